/*
 * Pairs the path that picks XML elements as rows with the XMLField list that describes their
 * columns. Identity rests on the path alone, and when no list was given the field list is created
 * on first read.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements of an XML file at one path, seen as a table whose fields are XML fields.
 */
public final class XMLTable implements Table<XMLField> {

    /**
     * May be null until getFields runs; a list passed in is stored as the same object, so later
     * changes the caller makes to it show here.
     */
    private List<XMLField> fields;

    private final String xmlPath;

    public XMLTable(final String xmlPath) throws DataExchangeException {
        this(xmlPath, null);
    }

    public XMLTable(final String xmlPath, final List<XMLField> fields) throws DataExchangeException {
        if (AddonStringUtils.isEmpty(xmlPath)) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidXMLTablePath());
        }
        this.xmlPath = xmlPath;
        this.fields = fields;
    }

    public String getXMLPath() {
        return xmlPath;
    }

    public void setFields(final List<XMLField> fields) {
        this.fields = fields;
    }

    @Override
    public List<XMLField> getFields() {
        // Storing the new list, not just returning it, lets callers add fields to the result and
        // find them on the next call; after setFields(null) a fresh empty list is made.
        if (fields == null) {
            fields = new ArrayList<>();
        }
        return fields;
    }

    @Override
    public int hashCode() {
        return 31 + xmlPath.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return xmlPath.equals(((XMLTable) obj).xmlPath);
    }

}
