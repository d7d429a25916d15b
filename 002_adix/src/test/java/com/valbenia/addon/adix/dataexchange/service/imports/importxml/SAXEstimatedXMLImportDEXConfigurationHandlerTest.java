/*
 * Parses a small XML document with the module's SAX parser, using
 * SAXEstimatedXMLImportDEXConfigurationHandler as the handler, and checks the handler's record
 * count. The spec names the source table /root/Application. The document nests two Application
 * elements under root inside a DataExchange element, so the expected total is 2.
 */
package com.valbenia.addon.adix.dataexchange.service.imports.importxml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.XMLTable;

/** The estimate of a data exchange configuration import: the records of the file under the DataExchange element. */
class SAXEstimatedXMLImportDEXConfigurationHandlerTest
{
    @Test
    void recordsUnderTheDataExchangeElementAreCounted() throws Exception
    {
        final ImportDataExchangeConfigurationSpec configuration = new ImportDataExchangeConfigurationSpec();
        // The handler is built from this configuration, which carries the session.
        configuration.setSession(AdixHost.session());
        final XMLImportDataExchangeConfigurationSpec spec = new XMLImportDataExchangeConfigurationSpec(configuration);
        // Only Application elements under /root are counted as records.
        spec.setSourceTables(List.of(new XMLTable("/root/Application")));
        // The handler accumulates its count during parsing; getTotalRecords is read only after
        // parse returns.
        final SAXEstimatedXMLImportDEXConfigurationHandler handler = new SAXEstimatedXMLImportDEXConfigurationHandler(spec);

        final String file = "<DataExchange><root><Application><uuid>A1</uuid></Application>"
            + "<Application><uuid>A2</uuid></Application></root></DataExchange>";
        // The text is encoded to UTF-8 bytes so the parser reads a byte stream, as it would from a
        // file.
        SAXParserUtils.createSAXParser().parse(new ByteArrayInputStream(file.getBytes(StandardCharsets.UTF_8)), handler);

        assertEquals(2, handler.getTotalRecords());
    }
}
