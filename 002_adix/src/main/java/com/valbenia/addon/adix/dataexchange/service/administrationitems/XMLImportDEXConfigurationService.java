/*
 * Runs an XML import of a data exchange configuration in two stages on one progress object.
 * estimateNumberOfRecords first parses the imported file with an estimating SAX handler to count
 * records. execute then uses that count as the progress total and calls the data exchange service
 * only when the count is above zero. Before counting, initApplicationMapping fills the spec's
 * table mappings and the configuration spec's source tables, which the count's error path reads.
 * Errors found while counting are added to the progress object and logged instead of thrown.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelper;
import com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperFactory;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLImportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.SAXEstimatedXMLImportDEXConfigurationHandler;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;

/**
 * Service class to import DEX Configuration from XML File
 */
public final class XMLImportDEXConfigurationService extends BaseService<XMLImportDEXConfigurationContextState> {

	public XMLImportDEXConfigurationService(XMLImportDEXConfigurationContextState contextState, DEXCallback<XMLImportDEXConfigurationContextState> callback) {

		super(contextState, callback);
	}

	@Override
	protected void execute(ProgressInformation progressInformation)
			throws DataExchangeException, AdixException, Exception {

		// The cast assumes the caller passes an ImportProgressInformation; any other
		// ProgressInformation subclass fails here with a ClassCastException.
		ImportProgressInformation pi = (ImportProgressInformation) progressInformation;

		DataExchangeSpec dataExchangeSpec = pi.getDataExchangeSpec();
		int estimatedNumberOfRecords = this.estimateNumberOfRecords(pi, dataExchangeSpec);

		pi.setCurrent(0L);
		pi.setTotal(estimatedNumberOfRecords);
		pi.setProcessing(true);

		// A count of zero covers a null spec or file, a parse failure, a missing table path and an
		// empty file; each ends terminated with the no-record message, added after any message the
		// count already recorded.
		if (estimatedNumberOfRecords > 0) {

			pi.setProcessing(true);
			DataExchangeResult result = DataExchangeServiceFactory.getDataExchangeService().execute(dataExchangeSpec);
			pi.setResult(result);
			// Terminated is set only when hasFailed is false after the result is stored.
			if (!pi.hasFailed()) {
				pi.setTerminated(true);
			}

		} else {
			pi.setTerminated(true);
			pi.addErrorMessage(AdixErrorMessages.get_Import_NoRecordToImport());
		}

	}

	/**
	 * This method estimates how much records are there in each table of XML file
	 *
	 * @param pi -- ProgressInformation object
	 * @param spec -- XML DataExchange spec
	 * @return number of total records in XML file
	 */
	private int estimateNumberOfRecords(ImportProgressInformation pi, DataExchangeSpec spec)
			throws DataExchangeException {

		// A null spec, configuration spec or imported file yields zero with no error message of
		// its own, so execute reports only the no-record message.
		if (spec == null) {
			return 0;
		}

		XMLImportDataExchangeConfigurationSpec importSpec = (XMLImportDataExchangeConfigurationSpec) spec

				.getConfigurationSpec();

		if (importSpec == null) {
			return 0;
		}

		File importedFile = importSpec.getImportDataExchangeConfigurationSpec().getImportedFile();

		if (importedFile == null) {
			return 0;
		}

		// Must run before the parse: it sets the source tables on the configuration spec, and the
		// error branch below reads the first of them with get(0).
		this.initApplicationMapping(spec);

		SAXEstimatedXMLImportDEXConfigurationHandler estimatedFile =

				new SAXEstimatedXMLImportDEXConfigurationHandler(importSpec);

		try {

			SAXParser parser = SAXParserUtils.createSAXParser();

			// The stream is opened outside the inner try, so a missing file goes straight to the
			// catch below with no stream to close; once it is opened, the finally closes it even
			// when parsing throws.
			InputStream inputStream = new FileInputStream(importedFile);

			try {
				parser.parse(inputStream, estimatedFile);
			} finally {
				inputStream.close();
			}

			// Zero records in a file that is not empty means the first source table's XML path
			// never matched, so that path is named in the error; an empty file returns zero here
			// without a message.
			if (estimatedFile.getTotalRecords() == 0 && !estimatedFile.isEmptyXMLFile()) {

				XMLTable xmlTable = importSpec.getSourceTables().get(0);
				UserMessageRef errorMessage = DataExchangeErrorMessages
						.get_Import_Message_CannotFindXMLTablePathInImportFile(xmlTable.getXMLPath());
				pi.addErrorMessage(errorMessage);
				AdixLogger.getLoggingCategory().error(errorMessage);

				return 0;

			} else {

				return estimatedFile.getTotalRecords();
			}

		} catch (Exception ex) {

			// Any exception, including file and parse errors, becomes a user message in the
			// configuration spec's locale, is recorded and logged, and the count falls back to
			// zero so that execute skips the import.
			UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex,
					LocaleHelper.INSTACE.getLocaleFromConfigurationSpec(importSpec));
			pi.addErrorMessage(errorMessage);
			AdixLogger.getLoggingCategory().error(errorMessage, ex);
			return 0;
		}

	}

	/**
	 * Initializes application mapping
	 *
	 * @param spec -- DEX spec
	 * @throws DataExchangeException -- if any exception is encountered
	 */
	private void initApplicationMapping(DataExchangeSpec spec) throws DataExchangeException {
		XMLImportDataExchangeConfigurationSpec configurationSpec = (XMLImportDataExchangeConfigurationSpec) spec

				.getConfigurationSpec();

		// The XML import mapping helper builds table mappings from the configuration spec; they
		// are set on the spec's application mapping, and the source tables are then derived from
		// that same mapping.
		DataExchangeApplicationMappingHelper dexApplicationMappingHelper = DataExchangeApplicationMappingHelperFactory.getInstance()

				.getDataExchangeApplicationMappingHelper(ServiceType.XML_IMPORT);

		spec.getApplicationMapping()

				.setTableMappings(dexApplicationMappingHelper.getApplicationMapping(configurationSpec).getTableMappings());

		configurationSpec.setSourceTables(CommonUtils.getInstance().getDEXConfigSourceTables(spec.getApplicationMapping()));

	}

}
