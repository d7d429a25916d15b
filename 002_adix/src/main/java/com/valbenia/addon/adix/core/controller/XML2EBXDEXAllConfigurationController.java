/*
 * Imports an XML file into a dataset according to an application mapping, running inside a
 * procedure so that all writes share one procedure context. execute(spec) stores the spec and its
 * configuration, then has CommonUtils run this object as a Procedure. The procedure callback
 * builds the data source, data target and XML-path lookups, configures the context, and SAX-parses
 * the imported file with the data source as the handler. The lookups built here are read by the
 * inherited startTable and group handling. Exchange and SAX errors from initialization, parsing or
 * the final check are logged and stored as the result's error message instead of being thrown.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.ImportXMLResult;
import com.valbenia.addon.adix.core.source.XMLDEXAllConfigurationDataSource;
import com.valbenia.addon.adix.core.source.XMLDEXCommonConfigurationDataSource;
import com.valbenia.addon.adix.core.target.XMLImportDEXAllConfigurationDataTarget;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXParseException;

public final class XML2EBXDEXAllConfigurationController extends XML2EBXDEXCommonConfigurationController implements Procedure {

	public XML2EBXDEXAllConfigurationController(ImportProgressInformation progressInformationIn) throws DataExchangeException {
		super(progressInformationIn);
	}
	
	/**
	 * Entry point. spec and configSpec must be stored before the procedure runs, because
	 * initialize and the callback read both fields. The returned result is whatever the callback
	 * left in this.result, so failures caught there come back as an error message on the result
	 * rather than as an exception.
	 */
	@Override
	public final DataExchangeResult execute(DataExchangeSpec spec) throws DataExchangeException {
		this.spec = spec;
		this.configSpec = (XMLImportDataExchangeConfigurationSpec) spec.getConfigurationSpec();
		CommonUtils.getInstance().processProcedure(configSpec.getSession(), configSpec.getCurrentDataset().getHome(), this);
		return this.result;
	}
	
	/**
	 * Procedure callback. pContext is stored first because initialize passes it to the data target
	 * and startApplication configures it.
	 */
	@Override
	public void execute(ProcedureContext pContext) throws Exception {
		this.pContext = pContext;
		FileInputStream fileInputStream = null;
		
		// The outer catches handle initialize failures, such as a missing file or a data source
		// that cannot be built, and also exceptions from endApplication. When initialize did not
		// get far enough to create one, they build a bare ImportXMLResult to carry the error.
		try {
			this.initialize(spec);
			try {
				this.startApplication();
				fileInputStream = new FileInputStream(configSpec.getImportDataExchangeConfigurationSpec().getImportedFile());
				SAXParser parser = SAXParserUtils.createSAXParser();
				// The data source built in initialize is the SAX handler, so it receives every
				// parse event of the file.
				parser.parse(fileInputStream, (XMLDEXCommonConfigurationDataSource) this.dataSource);
			} catch (SAXParseException | ParserConfigurationException ex) {
				UserMessage userMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex, LocaleHelper.INSTACE.getLocaleFromConfigurationSpec((ConfigurationSpec) configSpec));
				AdixLogger.getLoggingCategory().error(userMessage, ex);
				addErrorMessageToResult(userMessage);
			} finally {
				this.endApplication();
			}
		} catch (DataExchangeException ex) {
			UserMessage userMessage = ex.getUserMessage();
			AdixLogger.getLoggingCategory().error(userMessage);
			if (result == null) {
				ApplicationMapping applicationMapping = spec.getApplicationMapping();
				this.result = new ImportXMLResult(applicationMapping.getSourceApplication(), applicationMapping.getTargetApplication());
			}
			
			DataExchangeResultBridge.setErrorMessage(result, userMessage);
		}  catch (DataExchangeSAXException ex) {
			UserMessage userMessage = ex.getUserMessage();
			AdixLogger.getLoggingCategory().error(userMessage);
			if (result == null) {
				ApplicationMapping applicationMapping = spec.getApplicationMapping();
				this.result = new ImportXMLResult(applicationMapping.getSourceApplication(), applicationMapping.getTargetApplication());
			}

			DataExchangeResultBridge.setErrorMessage(result, userMessage);
		} finally {
			// The stream is still null when the failure happened before the file was opened, for
			// example in initialize.
			if (fileInputStream != null) {
				fileInputStream.close();
			}
		}
	}
	
	private void addErrorMessageToResult(UserMessage errorMessage) {
		if (result == null) {
			ApplicationMapping applicationMapping = spec.getApplicationMapping();
			this.result = new ImportXMLResult(applicationMapping.getSourceApplication(), applicationMapping.getTargetApplication());
		}
		
		DataExchangeResultBridge.setErrorMessage(result, errorMessage);
	}

	/**
	 * The order matters: the data source and target must exist before the result is taken from the
	 * target, and the mapping lookups and result map must be ready before parsing calls startTable
	 * and endTable.
	 */
	@Override
	protected void initialize(DataExchangeSpec spec) throws DataExchangeException {
		if (progressInformation != null) {
			progressInformation.setWaitingMessage(DataExchangeInfoMessages.get_Ui_Message_Import_DefaultXMLWaitingMessage().formatMessage(configSpec.getSession().getLocale()));
		}
		
		// A configuration without an imported file is rejected before any data source is created.
		if (configSpec.getImportDataExchangeConfigurationSpec().getImportedFile() == null) {
			throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(null));
		}
		
		try {
			this.dataSource = new XMLDEXAllConfigurationDataSource(this, (XMLImportDataExchangeConfigurationSpec) spec.getConfigurationSpec());
		} catch (DataExchangeSAXException ex) {
			throw new DataExchangeException(ex.getUserMessage());
		}
		
		this.dataTarget = new XMLImportDEXAllConfigurationDataTarget(spec, pContext);
		this.result = (ImportXMLResult) this.dataTarget.getDataExchangeResult();
		
		// Load table mapping
		this.loadTableMappingByXMLPath();
		// A LinkedHashMap keeps the per-table results in the order in which each table node first
		// ended, so processImportResults reports them in that order.
		this.xmlImportResults = new LinkedHashMap<>();
	}
	
	/**
	 * Rebuilds both lookups from scratch on each initialize, so mappings from an earlier run are
	 * not kept.
	 */
	private void loadTableMappingByXMLPath() throws DataExchangeException {
		this.tableMappingByXMLPath = new HashMap<>();
		this.fieldMappingByXMLPath = new HashMap<>();
		Iterator<TableMapping<XMLField, EBXField>> iterator = spec.getApplicationMapping().getTableMappings().iterator();
		while (iterator.hasNext()) {
			TableMapping<XMLField, EBXField> tableMapping = iterator.next();
			// A mapping lacking a source or target table cannot be matched or written, so it is
			// left out of the lookup.
			if (tableMapping == null || tableMapping.getSourceTable() == null || tableMapping.getTargetTable() == null) {
				continue;
			}
			
			// The key holds only the table path, with the other two parts null. If two mappings
			// produce equal keys, the later one replaces the earlier.
			XMLPath xmlPath = new XMLPath(((XMLTable) tableMapping.getSourceTable()).getXMLPath(), null, null);
			this.tableMappingByXMLPath.put(xmlPath, tableMapping);
			
			// initiate field mappings in order to use it later
			this.loadFieldMappingByXMLPath(tableMapping.getFieldMappings());
		}
	}
	
	private void loadFieldMappingByXMLPath(FieldMappingList<XMLField, EBXField> fieldMappingList) throws DataExchangeException {
		Iterator<FieldMapping<XMLField, EBXField>> iterator = fieldMappingList.iterator();
		while (iterator.hasNext()) {
			FieldMapping<XMLField, EBXField> fieldMapping = iterator.next();
			if (fieldMapping.getTargetField().getSchemaNode().isAssociationNode()) {
				// This removes the mapping from the table mapping's own list, not a copy.
				// transform, which iterates the same list, therefore never sees fields that target
				// association nodes.
				iterator.remove();
				continue;
			}
			// The key holds only the field path. Field mappings from all tables share this one
			// map, so an equal path in a later table overwrites the earlier entry.
			XMLPath sourceField = new XMLPath(null, null, fieldMapping.getSourceField().getXMLPath());
			this.fieldMappingByXMLPath.put(sourceField, fieldMapping);
		}
	}

	/**
	 * Copies every non-null per-table result into the overall result, in the insertion order of
	 * xmlImportResults.
	 */
	@Override
	protected void processImportResults() {
		for(ImportResult importResult: xmlImportResults.values()) {
			if (importResult == null) {
				continue;
			}
			
			DataExchangeResultBridge.setImportResult(result, importResult);
		}
	}

}
