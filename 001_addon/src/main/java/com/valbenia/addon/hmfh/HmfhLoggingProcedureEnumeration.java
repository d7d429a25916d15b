/*
 * A fixed set of four procedure constants, one per logged operation kind plus UNKNOWN. The private
 * constructor means no other instances exist, which is what lets the isConvert, isExport and
 * isImport checks compare by identity.
 */
package com.valbenia.addon.hmfh;

/**
 * Enum {@link HmfhLoggingProcedureEnumeration}. This enum contains all kinds of procedure for logging.
 */
public final class HmfhLoggingProcedureEnumeration {


	/*** The procedure. */
    private final String value;

    public static final HmfhLoggingProcedureEnumeration IMPORT = new HmfhLoggingProcedureEnumeration("Import");
    public static final HmfhLoggingProcedureEnumeration EXPORT = new HmfhLoggingProcedureEnumeration("Export");
    public static final HmfhLoggingProcedureEnumeration CONVERT = new HmfhLoggingProcedureEnumeration("Convert");
    public static final HmfhLoggingProcedureEnumeration UNKNOWN = new HmfhLoggingProcedureEnumeration("UNKNOWN");

    /**
     * Matches the exact, case-sensitive text, so parse("Export") gives EXPORT while "export" or
     * null falls through to UNKNOWN, as does "UNKNOWN" itself.
     */
    public static HmfhLoggingProcedureEnumeration parse(String value) {
        if (HmfhLoggingProcedureEnumeration.IMPORT.value.equals(value)) {
            return HmfhLoggingProcedureEnumeration.IMPORT;
        }
        if (HmfhLoggingProcedureEnumeration.EXPORT.value.equals(value)) {
            return HmfhLoggingProcedureEnumeration.EXPORT;
        }
        if (HmfhLoggingProcedureEnumeration.CONVERT.value.equals(value)) {
            return HmfhLoggingProcedureEnumeration.CONVERT;
        }
        return HmfhLoggingProcedureEnumeration.UNKNOWN;
    }

    private HmfhLoggingProcedureEnumeration(String value) {
        this.value = value;
    }

    /**
     * Returns the text parse matches on, so parse(getValue()) gives back the same constant for all
     * four.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * @return convert
     */
    public boolean isConvert() {
        return this == HmfhLoggingProcedureEnumeration.CONVERT;
    }

    /**
     * @return export
     */
    public boolean isExport() {
        return this == HmfhLoggingProcedureEnumeration.EXPORT;
    }

    /**
     * @return import
     */
    public boolean isImport() {
        return this == HmfhLoggingProcedureEnumeration.IMPORT;
    }

}
