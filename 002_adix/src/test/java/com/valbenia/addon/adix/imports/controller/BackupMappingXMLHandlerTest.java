/*
 * Parses a mapping saved in the older, indented XML format through XMLReaderFactory against the
 * Book table's root node. It checks that the date format of its single simple mapping lands on the
 * title field's entry in the resulting MappingStore.
 */
package com.valbenia.addon.adix.imports.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.common.XMLReaderFactory;
import com.valbenia.addon.adix.imports.mapping.MappingStore;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

/**
 * A mapping saved in the old format, read back as an import preference of that format is.
 */
class BackupMappingXMLHandlerTest
{
    @Test
    void anIndentedMappingKeepsItsDateFormat() throws Exception
    {
        final SchemaNode book = AdixHost.dataset("adix-library", "backup-mapping-library")
            .getTable(Path.parse("/root/Book")).getTableOccurrenceRootNode();
        // The indentation leaves whitespace text between elements. The simple mapping's column is
        // empty and only mainColumn names /title, yet the date format must still reach that field.
        final String saved = String.join("\n",
            "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>",
            "<adix>",
            "  <mapping>",
            "    <mainColumn>/title</mainColumn>",
            "    <simpleMapping>",
            "      <column></column>",
            "      <headerNo>2</headerNo>",
            "      <dateFormat>dd/MM/yyyy</dateFormat>",
            "    </simpleMapping>",
            "  </mapping>",
            "</adix>");

        final MappingStore store = XMLReaderFactory.getMappingInfo(new InputSource(new StringReader(saved)), book);

        // The store's map is keyed by schema node, so the lookup resolves /title from the same
        // table root used for parsing.
        assertEquals("dd/MM/yyyy", store.getListMapping().get(book.getNode(Path.parse("/title"))).getDateFormat());
    }
}
