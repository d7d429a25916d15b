/*
 * Maps a fixed set of dynamic value types onto XML Schema built-in type names, and parses or
 * formats values through AddonXsFormats using that mapping. Names, labels and both conversions all
 * derive from getSchemaTypeName. A new constant therefore needs a matching case there, or it is
 * treated as a string. Reverse lookups, from a name or from a schema type, fall back to STRING
 * when nothing matches.
 */
package com.valbenia.addon.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.schema.SchemaTypeName;

import java.util.HashSet;
import java.util.Set;

public enum DynamicDataType {
    BIGDECIMAL, BOOLEAN, DATE, DATETIME, INTEGER, STRING, TIME;

    public String getName() {
        return getSchemaTypeName().getNameWithoutPrefix();
    }

    public UserMessage getLabel() {
        return getSchemaTypeName().getBuiltInTypeLabel();
    }

    /**
     * Creates a fresh AddonXsFormats on each call and parses the text against this constant's
     * schema type.
     */
    public Object parse(String formatedValue) {
        AddonXsFormats xsformat = new AddonXsFormats();
        return xsformat.parse(formatedValue, getSchemaTypeName());
    }

    // 格式化
    public String format(Object value) {
        AddonXsFormats xsformat = new AddonXsFormats();
        return xsformat.formatOccurrenceToUnsafeXMLString(value, getSchemaTypeName());
    }

    /**
     * The seven constants each have a case, so the default branch only matters for a constant
     * added later, which would map to xs:string.
     */
    public SchemaTypeName getSchemaTypeName() {
        switch (this) {
            case BIGDECIMAL:
                return SchemaTypeName.XS_DECIMAL;
            case BOOLEAN:
                return SchemaTypeName.XS_BOOLEAN;
            case DATE:
                return SchemaTypeName.XS_DATE;
            case DATETIME:
                return SchemaTypeName.XS_DATETIME;
            case TIME:
                return SchemaTypeName.XS_TIME;
            case STRING:
                return SchemaTypeName.XS_STRING;
            case INTEGER:
                return SchemaTypeName.XS_INTEGER;
            default:
                return SchemaTypeName.XS_STRING;
        }
    }

    /**
     * Compares against getName, the schema type name without its prefix, not the enum constant
     * name; unknown or null input returns STRING.
     */
    public static DynamicDataType parseToDynamicType(String datatype) {
        for (DynamicDataType type : DynamicDataType.values()) {
            if (type.getName().equals(datatype)) {
                return type;
            }
        }

        return DynamicDataType.STRING;
    }

    public boolean isBoolean() {
        return this == BOOLEAN;
    }

    public boolean isDate() {
        return this == DATE;
    }

    public boolean isDateTime() {
        return this == DATETIME;
    }

    public boolean isBigDecimal() {
        return this == BIGDECIMAL;
    }

    public boolean isInteger() {
        return this == INTEGER;
    }

    public boolean isString() {
        return this == STRING;
    }

    public boolean isTime() {
        return this == TIME;
    }

    /**
     * XS_INT has no constant of its own, so it is mapped to INTEGER before the general search; any
     * other unmatched type gives STRING.
     */
    public static DynamicDataType getDataType(SchemaTypeName schemaTypeName) {
        if (SchemaTypeName.XS_INT.equals(schemaTypeName)) {
            return DynamicDataType.INTEGER;
        } else {
            for (DynamicDataType type : DynamicDataType.values()) {
                if (type.getSchemaTypeName().equals(schemaTypeName)) {
                    return type;
                }
            }

            return DynamicDataType.STRING;
        }
    }

    /**
     * Builds a new mutable set holding each constant's schema type name on every call.
     */
    public static Set<String> getAllDataTypeName() {
        Set<String> typeName = new HashSet();
        for (DynamicDataType type : DynamicDataType.values()) {
            typeName.add(type.getName());
        }

        return typeName;
    }
}
