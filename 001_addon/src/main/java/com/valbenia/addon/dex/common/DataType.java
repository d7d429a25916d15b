package com.valbenia.addon.dex.common;

import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.List;

/**
 * The Enum DataType.
 *
 * The declaration order is important in order to find the corresponding enumeration for
 * a schema type name (First found will be used as result).
 *
 **/
public enum DataType {

    /**
     * Declaration order matters: parse(SchemaTypeName) returns the first constant whose schema
     * type matches. STRING and UNKNOWN both use XS_STRING, so STRING must stay above UNKNOWN.
     */
    BOOLEAN("[ON] BOOLEAN", SchemaTypeName.XS_BOOLEAN),

    DATE("[ON] DATE", SchemaTypeName.XS_DATE),

    DECIMAL("[ON] DECIMAL", SchemaTypeName.XS_DECIMAL),

    DATETIME("[ON] DATETIME", SchemaTypeName.XS_DATETIME),

    EMAIL("[ON] EMAIL", SchemaTypeName.OSD_EMAIL),

    HTML("[ON] HTML", SchemaTypeName.OSD_STRING_HTML),

    INT("[ON] INT", SchemaTypeName.XS_INT),

    LOCALE("[ON] LOCALE", SchemaTypeName.OSD_LOCALE),

    PASSWORD("[ON] PASSWORD", SchemaTypeName.OSD_PASSWORD),

    STRING("[ON] STRING", SchemaTypeName.XS_STRING),

    NAME("[ON] NAME", SchemaTypeName.XS_NAME),

    TIME("[ON] TIME", SchemaTypeName.XS_TIME),

    TEXT("[ON] TEXT", SchemaTypeName.OSD_TEXT),

    ANYURI("[ON] ANYURI", SchemaTypeName.XS_ANY_URI),

    RESOURCE("[ON] RESOURCE", SchemaTypeName.OSD_RESOURCE),

    /**
     * Because UNKNOWN is declared last, parse(SchemaTypeName) never picks it for XS_STRING. It is
     * only ever returned as the fallback, and it still reports XS_STRING as its schema type.
     */
    UNKNOWN("[ON] Undefined", SchemaTypeName.XS_STRING);

    /** The value. */
    private final String value;

    /** The schema type name. */
    private final SchemaTypeName schemaTypeName;

    /**
     * Instantiates a new data type.
     *
     * @param value the value
     * @param schemaTypeName the schema type name
     */
    private DataType(final String value, final SchemaTypeName schemaTypeName) {
        this.value = value;
        this.schemaTypeName = schemaTypeName;
    }

    /**
     * Parses the given schema type name.
     *
     * @param schemaTypeName the schema type name
     * @return the data type
     */
    public static DataType parse(final SchemaTypeName schemaTypeName) {
        // XS_INTEGER has no constant of its own, so it is folded into INT before the scan. Without
        // this it would fall through to UNKNOWN.
        if (SchemaTypeName.XS_INTEGER == schemaTypeName) {
            return INT;
        }

        // Schema type names are compared by identity, and the first match in declaration order
        // wins.
        for (final DataType datetype : values()) {
            if (datetype.schemaTypeName == schemaTypeName) {
                return datetype;
            }
        }
        // A null or unmatched schema type name yields UNKNOWN rather than null.
        return UNKNOWN;
    }

    /**
     * Parses the given value.
     *
     * @param pValue the value
     * @return the data type
     */
    public static DataType parse(final String pValue) {
        for (final DataType datetype : values()) {
            // Exact, case-sensitive match against the label, for example "[ON] INT". A null
            // argument matches nothing and returns UNKNOWN.
            if (datetype.value.equals(pValue)) {
                return datetype;
            }
        }
        return UNKNOWN;
    }

    /**
     * Parses the given SQL data type.
     *
     * @param sqlDataType the sql data type
     * @return the list of compatible data types.
     */
    public static List<DataType> parse(final SQLDataType sqlDataType) {
        // List order is preference order, closest type first. For example, INTEGER gives [INT,
        // DECIMAL] while DECIMAL gives [DECIMAL, INT].
        final List<DataType> datetypes = new ArrayList<DataType>();
        // Switching on a null enum throws NullPointerException, so sqlDataType must not be null.
        switch (sqlDataType) {
            case BOOLEAN:
            case BIT:
                datetypes.add(BOOLEAN);
                break;
            case INTEGER:
            case SMALLINT:
            case TINYINT:
            case BIGINT:
                datetypes.add(INT);
                datetypes.add(DECIMAL);
                break;
            case DECIMAL:
            case NUMERIC:
            case DOUBLE:
            case FLOAT:
            case REAL:
                datetypes.add(DECIMAL);
                datetypes.add(INT);
                break;
            case CHAR:
            case VARCHAR:
            case NCHAR:
            case NVARCHAR:
                datetypes.add(STRING);
                datetypes.add(TEXT);
                break;
            case LONGVARCHAR:
            case LONGNVARCHAR:
            case CLOB:
            case NCLOB:
                datetypes.add(TEXT);
                break;
            case TIMESTAMP:
            case DATE:
            case TIME:
                datetypes.add(DATETIME);
                datetypes.add(DATE);
                datetypes.add(TIME);
                break;
            // SQL types not listed here yield an empty list, not UNKNOWN.
            default: // Do nothing.
        }
        return datetypes;
    }

    /**
     * Checks if is unknown.
     *
     * @return true, if is unknown
     */
    public boolean isUnknown() {
        return this == UNKNOWN;
    }

    /**
     * Accessor on field 'value'.
     *
     * @return value.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Accessor on field 'schemaTypeName'.
     *
     * @return schemaTypeName.
     */
    public SchemaTypeName getSchemaTypeName() {
        return this.schemaTypeName;
    }

}
