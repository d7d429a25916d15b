/*
 * Parses the input file named in the progress information's spec with a SAX parser and a
 * DMLParseXMLHandlerForDataModel built on that spec. It shows a waiting message first and advances
 * the progress count once parsing succeeds. Parser configuration, file and SAX failures are turned
 * into a DataModelException carrying a user message, and the input stream is closed in the finally
 * block.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.core.DMLHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.DMLParseXMLHandlerForDataModel;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.dml.DataModelException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXException;

public final class XMLParser {

	/**
	 * Supplies the spec and receives the waiting message and the progress step.
	 */
	private final DMLGenerateFromFileProgressInformation pi;
	/**
	 * Used only to format the waiting message.
	 */
	private final Locale locale;
	
	public XMLParser(DMLGenerateFromFileProgressInformation pi,Locale locale){
		this.pi = pi;
		this.locale = locale;
	}

	//-------------------------------------------------------------------------
	public void execute() throws DataModelException{
        DMLGenerateFromFileSpec generateFromFileSpec = pi.getDMLGenerateFromFileSpec();
        File file = generateFromFileSpec.getDmlSource().getInputFile();
        InputStream inputStream = null;
        try {
            pi.setWaitingMessage(DataModelerInfoMessages.get_Ui_Import_Message_ParseXMLWaiting().formatMessage(locale));
            SAXParser parser = SAXParserUtils.createSAXParser();
            DMLParseXMLHandlerForDataModel xmlHandler = new DMLParseXMLHandlerForDataModel(generateFromFileSpec);
            inputStream = new FileInputStream(file);
            parser.parse(inputStream,xmlHandler);
            // Reached only when parse returns without an exception, so the progress count is not
            // advanced on failure.
            pi.increaseCurrent();
        } catch (ParserConfigurationException ex){
        	throw new DataModelException(DataModelerErrorMessages.get_Import_Error_IncorrectXMLFormat());
        } catch (UTFDataFormatException ex){
        	throw new DataModelException(DataModelerErrorMessages.get_Import_Error_IncorrectXMLFormat());
        } catch (DataExchangeSAXException ex){
        	// Passes on the user message the exception already carries.
        	throw new DataModelException(ex.getUserMessage());
        } catch (FileNotFoundException ex){
        	throw new DataModelException(DataModelerErrorMessages.get_Exceptions_FileNotFound(ex));
        } catch (IOException ex){
        	throw new DataModelException(DataModelerErrorMessages.get_Error_CannotOpenFile(file.getName()));
        } catch (SAXException ex) {
        	// Only this generic SAX case is logged. Its message is built by DMLHelper from the
        	// exception and the format error message.
        	UserMessage  errorMessage = DMLHelper.getInstance().getErrorMessageFromSAXException(ex,DataModelerErrorMessages.get_Import_Error_IncorrectXMLFormat());
        	DMLLogger.getLoggingCategory().error(errorMessage,ex);
            throw new DataModelException(errorMessage);
        } finally {
        	try {
				// Null when the failure happened before the file was opened.
				if (inputStream != null){
					inputStream.close();
				}
			} catch (IOException ex){
	        	// Because this is thrown from finally, it replaces any DataModelException already
	        	// propagating.
	        	throw new DataModelException(DataModelerErrorMessages.get_Error_CannotOpenFile(file.getName()));
	        }
        }
	}
}
