/*
 * Checks that XMLTag turns a tag with two bracketed attribute predicates into a map holding both
 * name/value pairs.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A tag of an XML path with its attribute filters.
 */
class XMLTagTest
{
    @Test
    void aTagWithTwoAttributeFiltersKeepsBoth() throws Exception
    {
        final Map<String, String> expected = new HashMap<>();
        expected.put("type", "book");
        expected.put("lang", "en");
        // HashMap equality ignores order, so the check holds whatever order getMapAttr keeps type
        // and lang in.
        assertEquals(expected, new XMLTag("item[@type='book'][@lang='en']").getMapAttr());
    }
}
