/*
 * Estimates the record count of an imported XML file by streaming it through a SAX parser with a
 * SAXEstimatedImportXMLHandler, which tallies records as it goes. The tally becomes the result
 * once parsing completes. A non-XML configuration or a missing file yields an empty result.
 */
package com.valbenia.addon.adix.core.filerowcounter;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.SAXEstimatedImportXMLHandler;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;

public final class XMLFileRowCounter implements FileRowCounter {
    @Override
    public FileRowCounterResult estimate(DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
        if (!XMLImportConfigurationSpec.class.isInstance(dataExchangeSpec.getConfigurationSpec())) {
            return new FileRowCounterResult();
        }
        XMLImportConfigurationSpec configurationSpec = (XMLImportConfigurationSpec)dataExchangeSpec.getConfigurationSpec();
        if (configurationSpec.getImportedFile() == null) {
            return new FileRowCounterResult();
        }
        try {
            SAXEstimatedImportXMLHandler estimatedFile = new SAXEstimatedImportXMLHandler(configurationSpec);
            SAXParser parser = SAXParserUtils.createSAXParser();
            // The stream is closed in the finally block whether parsing succeeds or throws. The
            // handler's count is read only after a complete parse.
            InputStream inputStream = new FileInputStream(configurationSpec.getImportedFile());
            try {
                parser.parse(inputStream, estimatedFile);
            } finally {
                inputStream.close();
            }
            int totalRecords = estimatedFile.getTotalRecords();
            return new FileRowCounterResult(totalRecords);
        } catch (DataExchangeException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            throw ex;
        } catch (Exception ex) {
            UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex, LocaleHelper.INSTACE.getLocaleFromConfigurationSpec((ConfigurationSpec)configurationSpec));
            AdixLogger.getLoggingCategory().error(errorMessage, ex);
            throw new DataExchangeException(errorMessage);
        } //end of catch
    }
}
