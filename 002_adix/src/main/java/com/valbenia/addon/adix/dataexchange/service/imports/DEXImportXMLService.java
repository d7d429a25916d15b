/*
 * Runs an XML import as a background task and reports progress, totals, errors and the result
 * through the ImportProgressInformation passed to execute. execute first estimates the record
 * count by SAX-parsing the imported file, then either ends at once or hands the spec to the data
 * exchange service. The estimate calls initApplicationMapping before it parses, so the spec
 * already holds a mapping when execute reaches generateMapping. That mapping comes from the file
 * header when one is used and valid, and from the default XML application otherwise.
 * generateMapping keeps a mapping whose source is an XML application and rebuilds any other for
 * the current table only.
 */
package com.valbenia.addon.adix.dataexchange.service.imports;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.ImportXMLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.SAXEstimatedImportXMLHandler;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.XMLFileHeaderHelper;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXException;

public final class DEXImportXMLService extends BaseService<ImportXMLContextState> {

	public DEXImportXMLService(ImportXMLContextState contextState, DEXCallback<ImportXMLContextState> callback) {
		super(contextState, callback);
	}

	@Override
	protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {

		// The caller must pass an ImportProgressInformation, or this cast throws
		// ClassCastException.
		ImportProgressInformation pi = (ImportProgressInformation) progressInformation;

		DataExchangeSpec dexSpec = pi.getDataExchangeSpec();
		// Parse and lookup problems in the estimate are added to pi and give 0 rather than
		// throwing, but a DataExchangeException from the mapping step propagates out of execute.
		int estimatedNumberOfRecords = estimateNumberOfRecords(pi, dexSpec);
		pi.setCurrent(0);
		pi.setTotal(estimatedNumberOfRecords);
		pi.setProcessing(true);

		// Example: an empty file in REPLACE_ALL_CONTENT mode (estimate 0, replace true) still goes
		// on to the service, while 0 records in any other mode ends the task without calling it.
		if (estimatedNumberOfRecords <= 0 && !isReplaceContent(dexSpec)) {
			pi.setTerminated(true);
		} else {
			// Depends on the mapping that initApplicationMapping stored during the estimate, and
			// throws when that mapping is absent or has no table mappings.
			generateMapping(dexSpec);
			DataExchangeResult result = DataExchangeServiceFactory.getDataExchangeService().execute(dexSpec);
			pi.setResult(result);
			// Termination is set here only when no failure has been recorded on pi.
			if (!pi.hasFailed()) {
				pi.setTerminated(true);
			}
		}
	}

	/**
	 * Returns the count from the SAX handler, or 0 when there is no config spec, no file, no match
	 * for the table path, or a parse error. Errors are logged and added to pi when pi is non-null.
	 */
	private int estimateNumberOfRecords(ProgressInformation pi, DataExchangeSpec dexSpec) throws DataExchangeException {

		XMLImportConfigurationSpec importSpec = (XMLImportConfigurationSpec) dexSpec.getConfigurationSpec();

		if (importSpec == null) {
			return 0;
		}
		File importedFile = importSpec.getImportedFile();
		if (importedFile == null) {
			return 0;
		}

		// Runs outside the try, so its validation errors reach the caller instead of becoming
		// messages. It also leaves the mapping on dexSpec as a side effect.
		initApplicationMapping(dexSpec);

		SAXEstimatedImportXMLHandler estimatedFile = new SAXEstimatedImportXMLHandler(importSpec);
		InputStream inputStream = null;
		try {
			SAXParser parser = SAXParserUtils.createSAXParser();
			inputStream = new FileInputStream(importedFile);
			// The inner finally closes the stream even when parse throws, and the outer catches
			// then turn that exception into a message.
			try {
				parser.parse(inputStream, estimatedFile);
			} finally {
				inputStream.close();
			}

			// Zero records in a file that is not empty means the first source table's XML path was
			// never matched, which is reported as an error. A truly empty file returns 0 with no
			// error.
			if (estimatedFile.getTotalRecords() == 0 && !estimatedFile.isEmptyXMLFile()) {
				XMLTable xmlTable = importSpec.getSourceTables().get(0);
				UserMessageRef errorMessage = DataExchangeErrorMessages.get_Import_Message_CannotFindXMLTablePathInImportFile(xmlTable.getXMLPath());
				AdixLogger.getLoggingCategory().error(errorMessage);
				if (pi != null) {
					pi.addErrorMessage(errorMessage);
				}
				return 0;
			}
			return estimatedFile.getTotalRecords();

		} catch (SAXException ex) {
			UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex, LocaleHelper.INSTACE.getLocaleFromContextState(contextState));
			AdixLogger.getLoggingCategory().error(errorMessage, ex);
			if (pi != null) {
				pi.addErrorMessage(errorMessage);
			}
			return 0;
		} catch (Exception ex) {
			UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			AdixLogger.getLoggingCategory().error(errorMessage);
			if (pi != null) {
				pi.addErrorMessage(errorMessage);
			}
			return 0;
		}
	}

	/**
	 * Builds the mapping from the XML source to the current table and stores it on dexSpec. The
	 * source type stays DEFAULT_XML unless the header is used and passes checkXMLFileHeader, in
	 * which case the header's application type is parsed.
	 */
	private void initApplicationMapping(DataExchangeSpec dexSpec) throws DataExchangeException {

		XMLImportConfigurationSpec configSpec = (XMLImportConfigurationSpec) dexSpec.getConfigurationSpec();
		File importFile = configSpec.getImportedFile();

		ApplicationType applicationType = ApplicationType.DEFAULT_XML;
		boolean hasCorrectXMLHeader = false;
		XMLFileHeaderHelper xmlFileHeader = null;

		// A header that is missing or fails the check is not an error here. It just leaves
		// hasCorrectXMLHeader false and the type DEFAULT_XML.
		if (configSpec.isHeaderUsed()) {
			xmlFileHeader = APIHelperUtils.getInstance().getXMLFileHeader(importFile, LocaleHelper.INSTACE.getLocaleFromConfigurationSpec((ConfigurationSpec) configSpec));
			hasCorrectXMLHeader = xmlFileHeader != null
					&& APIHelperUtils.getInstance().checkXMLFileHeader(configSpec, xmlFileHeader);
			if (hasCorrectXMLHeader) {
				applicationType = ApplicationType.parse(xmlFileHeader.getApplicationType());
			}
		}
		// Only XML or default XML types get past this point, so a header naming any other type is
		// rejected.
		if (!applicationType.isXML() && !applicationType.isDefaultXML()) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidApplicationType());
		}

		// The target set holds at most one path, the current table. It is left empty when there is
		// no current table.
		List<Path> tablePaths = new ArrayList<>();
		AdaptationTable table = configSpec.getCurrentTable();
		if (table != null) {
			tablePaths.add(table.getTablePath());
		}

		Adaptation dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
		CommonApplication ebxApp = CommonUtils.getInstance().getEBXCommonApplication(dexDataset, configSpec.getCurrentDataset(), configSpec.getSession().getLocale());
		Set<Path> ebxTablePaths = new LinkedHashSet<>(tablePaths);

		String xmlLogicalName = ebxApp.getLogicalName();
		String xmlUniversalName = ebxApp.getUniversalName();

		// Only a valid XML-type header replaces the source names. With DEFAULT_XML, the XML side
		// reuses the target application's logical and universal names.
		if (hasCorrectXMLHeader && applicationType.isXML()) {
			xmlLogicalName = xmlFileHeader.getApplicationName();

			// Three lookups each throw their own validation error when they fail: the header's
			// application name, the application-by-type entry keyed by that application's
			// formatted primary key and the type, and the target's logical name.
			DEXApplicationBean xmlApplication = DEXCacheFactory.getDEXCache().getApplicationTableReader().getDEXApplicationBeanByLogicalName(xmlLogicalName);
			if (xmlApplication == null) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplicationName(xmlLogicalName));
			}
			xmlUniversalName = xmlApplication.getUniversalName();

			DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
			DEXApplicationByTypeBean xmlApplicationByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(xmlApplication.getPrimaryKey().format(), applicationType);

			if (xmlApplicationByType == null) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
			}

			if (AddonStringUtils.isEmpty(ebxApp.getLogicalName())) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
			}
		}

		CommonApplication xmlApp = new CommonApplication(xmlLogicalName, applicationType);
		xmlApp.setUniversalName(xmlUniversalName);

		ApplicationMapping<XMLField, EBXField> applicationMappingForXMLImport = APIHelperUtils.getInstance().getApplicationMappingForXMLImport(configSpec, xmlApp, ebxApp,
				ebxTablePaths, null, false);

		dexSpec.setApplicationMapping(applicationMappingForXMLImport);
	}

	/**
	 * Needs a mapping with at least one table mapping. The regeneration branch also needs
	 * getCurrentTable to be non-null, unlike initApplicationMapping, which tolerates a missing
	 * table.
	 */
	@SuppressWarnings("unchecked")
	private void generateMapping(DataExchangeSpec dexSpec) throws DataExchangeException {

		ApplicationMapping<XMLField, EBXField> applicationMapping = (ApplicationMapping<XMLField, EBXField>) dexSpec.getApplicationMapping();
		if (applicationMapping == null || applicationMapping.getTableMappings().isEmpty()) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
		}

		CommonApplication sourceApplication = applicationMapping.getSourceApplication();
		if (sourceApplication.getApplicationType().isXML()) {
			// A mapping from an XML application is kept as is
			return;
		}

		// Regenerate the mapping for the current table
		XMLImportConfigurationSpec importSpec = (XMLImportConfigurationSpec) dexSpec.getConfigurationSpec();
		Set<Path> tablePaths = new LinkedHashSet<>();
		tablePaths.add(importSpec.getCurrentTable().getTablePath());

		// The existing table mappings are passed back in with the flag set to true when the
		// mapping is rebuilt for the single current table.
		applicationMapping = APIHelperUtils.getInstance().getApplicationMappingForXMLImport(importSpec, sourceApplication, applicationMapping.getTargetApplication(), tablePaths,
				applicationMapping.getTableMappings(), true);

		dexSpec.setApplicationMapping(applicationMapping);
	}

	/**
	 * False when there is no config spec, so a missing spec never forces the import to run.
	 */
	private boolean isReplaceContent(DataExchangeSpec dexSpec) {

		XMLImportConfigurationSpec importSpec = (XMLImportConfigurationSpec) dexSpec.getConfigurationSpec();
		return importSpec != null && ImportMode.REPLACE_ALL_CONTENT.equals(importSpec.getImportMode());
	}

}
