/*
 * Closed set of application types, each wrapping a fixed label string. parse maps a stored label
 * back to its shared instance, which is what lets the is* methods compare by identity. values
 * lists the five selectable types and leaves UNKNOWN out.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import java.util.ArrayList;
import java.util.List;

/**
 * The private constructor means only the six constants below can exist, so == is a valid equality
 * test.
 */
public final class ApplicationType {

    public final static ApplicationType EBX = new ApplicationType("[ON] EBX");
    public final static ApplicationType XML = new ApplicationType("[ON] XML");
    public final static ApplicationType CSV = new ApplicationType("[ON] CSV");
    public final static ApplicationType EXCEL = new ApplicationType("[ON] Excel");
    public final static ApplicationType DEFAULT_XML = new ApplicationType("[ON] DefaultXML");
    public final static ApplicationType UNKNOWN = new ApplicationType("[ON] Undefined");

    private final String value;

    private ApplicationType(String value) {
        this.value = value;
    }

    /**
     * Builds a new list on every call, in the order EBX, XML, DEFAULT_XML, CSV, EXCEL; changing it
     * does not affect other callers, and UNKNOWN is never included.
     */
    public static List<ApplicationType> values() {
        List<ApplicationType> result = new ArrayList<>();
        result.add(EBX);
        result.add(XML);
        result.add(DEFAULT_XML);
        result.add(CSV);
        result.add(EXCEL);
        return result;
    }

    /**
     * Exact, case-sensitive match with the constant as the receiver of equals, so null or an
     * unmatched label such as "[ON] xml" returns UNKNOWN instead of throwing.
     */
    public static ApplicationType parse(String value) {
        if (EBX.value.equals(value)) {
            return EBX;
        }
        if (CSV.value.equals(value)) {
            return CSV;
        }
        if (XML.value.equals(value)) {
            return XML;
        }
        if (DEFAULT_XML.value.equals(value)) {
            return DEFAULT_XML;
        }
        if (EXCEL.value.equals(value)) {
            return EXCEL;
        }

        return UNKNOWN;
    }

    public boolean isEBX() {
        return this == EBX;
    }

    public boolean isXML() {
        return this == XML;
    }

    public boolean isDefaultXML() {
        return this == DEFAULT_XML;
    }

    public boolean isCSV() {
        return this == CSV;
    }

    public boolean isExcel() {
        return this == EXCEL;
    }

    public boolean isUnknown() {
        return this == UNKNOWN;
    }

    public String getValue() {
        return this.value;
    }

}
