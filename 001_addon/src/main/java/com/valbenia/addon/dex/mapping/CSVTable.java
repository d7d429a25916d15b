/*
 * A named CSV file viewed as a table of CSVField columns. The name is required and fixed, while
 * the field list can be replaced at any time. getFields creates an empty list the first time it is
 * needed, so callers always get a list they can add to. Equality and the hash code use the name
 * alone, so two tables with the same name are equal whatever their fields.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSV file seen as a table: its name and its columns, the CSV fields.
 */
public final class CSVTable implements Table<CSVField> {

    private List<CSVField> fields;

    private final String name;

    public CSVTable(final String name) throws DataExchangeException {
        this(name, null);
    }

    public CSVTable(final String name, final List<CSVField> fields) throws DataExchangeException {
        // A name that AddonStringUtils.isEmpty judges empty makes construction fail with a
        // DataExchangeException before any field is set.
        if (AddonStringUtils.isEmpty(name)) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }
        this.name = name;
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public void setFields(final List<CSVField> fields) {
        this.fields = fields;
    }

    @Override
    public List<CSVField> getFields() {
        // The lazily created list is kept, so columns added to the returned list stay in the
        // table. After setFields(null), the next call takes this path again and starts a new empty
        // list.
        if (fields == null) {
            fields = new ArrayList<>();
        }
        return fields;
    }

    @Override
    public int hashCode() {
        return 31 + name.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return name.equals(((CSVTable) obj).name);
    }

}
