/*
 * Estimates how many records an uploaded XML import file holds, and runs the XML import itself.
 * estimateNumberOfRecords builds the application mapping from the progress information and import
 * spec, streams the file through a SAX handler that tallies records against that mapping, and
 * returns the tally. When anything fails it returns 0 and adds an error message to the progress
 * information. execute later reads the spec back from that same progress information, hands it to
 * the data exchange import and stores the result there, so that object is the state both methods
 * share.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.importxml;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.ApplicationMapping;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.controller.imports.DataExchangeImportController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeFactory;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.service.ServiceContext;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * The Class DataExchangeImportXMLController.
 */
public final class DataExchangeImportXMLController extends DataExchangeImportController
{
	/**
	 * Instantiates a new data exchange import XML controller.
	 *
	 * @param srvCntxt
	 *          the srv cntxt
	 */
	public DataExchangeImportXMLController(ServiceContext srvCntxt)
	{
		super(srvCntxt);
	}

	@Override
	public int estimateNumberOfRecords(DataExchangeSpec specs)
	{
		try
		{
			// A null spec casts without error and is caught by the check below; a spec of another
			// type throws ClassCastException, which lands in the last catch and yields 0.
			DataExchangeImportSpec impSpecs = (DataExchangeImportSpec) specs;
			if (specs == null || impSpecs.getImportedFile() == null)
			{
				return 0;
			}
			
			ApplicationMapping applicationMapping = CommonUtils
			          .getInstance().initilizeConfigurations(getProgressInformation(), impSpecs);

			// Without table mappings the handler has nothing to count against, so this case is
			// treated as a failure and reported through the DataExchangeException catch.
			if (applicationMapping == null || applicationMapping.getTableMappings() == null)
			{
				throw new DataExchangeException(DataExchangeErrorMessages
				    .get_Export_Message_CannotRetrieveTableMapping());
			}

			final SAXEstimatedImportXMLHandler estimatedFile = new SAXEstimatedImportXMLHandler(
			    applicationMapping);

			final SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities or DTDs from the uploaded file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final SAXParser parser = factory.newSAXParser();

			// The try-with-resources block closes the file stream even when parse throws, before
			// the catch blocks run.
			try (InputStream is = new FileInputStream(impSpecs.getImportedFile()))
			{
				parser.parse(is, estimatedFile);
			}

			// This line is reached only after a full parse; a parse that aborts part way returns 0
			// from a catch instead of a partial count.
			return estimatedFile.getTotalRecords();
		}
		catch (DataExchangeSAXException ex)
		{
			// Each catch logs a user message, adds the same message to the progress information
			// and returns 0, so a caller cannot tell an empty file from a failed estimate by the
			// number alone.
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
			getProgressInformation().addErrorMessage(ex.getUserMessage());
			return 0;
		}
		catch (DataExchangeException ex)
		{
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
			getProgressInformation().addErrorMessage(ex.getUserMessage());
			return 0;
		}
		catch (Exception ex)
		{
			// Unexpected errors, including a wrong spec type and parser setup failures, are
			// reported with a generic message built from the exception.
			AdixLogger.getLoggingCategory().error(
			    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			getProgressInformation().addErrorMessage(
			    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			return 0;
		}
	}

	@Override
	public void execute() throws DataExchangeException
	{
		DataExchangeProgressInformation progressInfo = getProgressInformation();

		// The spec must already be stored in the progress information and must be an import spec;
		// errors from the import propagate to the caller instead of being turned into messages.
		DataExchangeImportSpec impSpecs = (DataExchangeImportSpec) progressInfo.getDataExchangeSpec();
		// Storing the result on the next line casts the progress information, so it must be an
		// ImportProgressInformation.
		DataExchangeImportResult importResult = DataExchangeFactory.getDataExchangeImport().execute(impSpecs);
		
		((ImportProgressInformation) progressInfo).setImportResults(importResult);
	}
	
}
