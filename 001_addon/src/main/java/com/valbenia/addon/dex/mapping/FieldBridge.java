package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * Static entry points to the protected setters of the field classes for code outside this package.
 */
public final class FieldBridge {

    private FieldBridge() {
        super();
    }

    /**
     * Sets Field's index
     * 
     * @param column which need be set
     * @param index
     * @return void
     */
    public static void setIndex(Field column, int index) {
        // Only CSVField and SpreadsheetField are changed; any other type is silently ignored. The
        // overload is chosen at compile time, so an EBXField or XMLField held as a Field lands
        // here and is left unchanged.
        if (CSVField.class.isInstance(column)) {
            ((CSVField) column).setIndex(index);
        }
        if (SpreadsheetField.class.isInstance(column)) {
            ((SpreadsheetField) column).setIndex(index);
        }
    }

    /**
     * Sets EBXField's index
     * 
     * @param column
     * @param index
     * @return void
     */
    public static void setIndex(EBXField column, int index) {
        // Chosen only when the static type is EBXField, which includes EBXLinkField.
        column.setIndex(index);
    }

    /**
     * Sets EBXField's name
     * 
     * @param column
     * @param name
     * @return void
     */
    public static void setName(EBXField column, String name) {
        column.setName(name);
    }

    /**
     * Sets EBXField's label
     * 
     * @param column
     * @param label
     * @return void
     */
    public static void setLabel(EBXField column, String label) {
        column.setLabel(label);
    }

    /**
     * Sets XMLField's index
     * 
     * @param column
     * @param index
     * @return void
     */
    public static void setIndex(XMLField column, int index) {
        column.setIndex(index);
    }

    /**
     * Sets formattedLabel
     * 
     * @param ebxColumn
     * @param formattedLabel
     * @return void
     */
    public static void setFormattedLabel(EBXField ebxColumn, String formattedLabel) {
        ebxColumn.setFormattedLabel(formattedLabel);
    }

    /**
     * Gets formattedLabel
     * 
     * @param ebxColumn
     * @return String
     */
    public static String getFormattedLabel(EBXField ebxColumn) {
        return ebxColumn.getFormattedLabel();
    }

    /**
     * Clones a EBXLinkField
     * 
     * @param ebxColumn the instance need be copied.
     * @return EBXLinkField
     * @throws DataExchangeException
     */
    public static EBXLinkField clone(EBXLinkField ebxColumn) throws DataExchangeException {
        // Deep copy along the referenceField chain; see EBXLinkField.copy.
        return ebxColumn.copy();
    }

    /**
     * Sets field attribute
     * 
     * @param field
     * @param noSourceField
     * @return void
     */
    public static void setSQLFieldNoSource(SQLField field, boolean noSourceField) {
        // Passing false clears the attribute to null, not to some other value. The same holds for
        // each setter below.
        field.setFieldAttribute(noSourceField ? FieldAttribute.NO_SOURCE_FIELD : null);
    }

    /**
     * Validates field attribute
     * 
     * @param field
     * @return boolean
     */
    public static boolean isSQLFieldNoSource(SQLField field) {
        return FieldAttribute.NO_SOURCE_FIELD == field.getFieldAttribute();
    }

    /**
     * Sets field attribute to EBX Field
     * 
     * @param field
     * @param noSourceField
     * @return void
     */
    public static void setEBXFieldNoSource(EBXField field, boolean noSourceField) {
        field.setFieldAttribute(noSourceField ? FieldAttribute.NO_SOURCE_FIELD : null);
    }

    /**
     * Validates field attribute of an EBX
     * 
     * @param field
     * @return boolean
     */
    public static boolean isEBXFieldNoSource(EBXField field) {
        return FieldAttribute.NO_SOURCE_FIELD == field.getFieldAttribute();
    }

    /**
     * Sets field attribute to XML Field
     * 
     * @param field
     * @param noSourceField
     * @return void
     */
    public static void setXMLFieldNoSource(XMLField field, boolean noSourceField) {
        field.setFieldAttribute(noSourceField ? FieldAttribute.NO_SOURCE_FIELD : null);
    }

    /**
     * Validates field attribute of an XML Field
     * 
     * @param field
     * @return boolean
     */
    public static boolean isXMLFieldNoSource(XMLField field) {
        return FieldAttribute.NO_SOURCE_FIELD == field.getFieldAttribute();
    }

    /**
     * Sets field attribute to CSV Field
     * 
     * @param field
     * @param noSourceField
     * @return void
     */
    public static void setCSVFieldNoSource(CSVField field, boolean noSourceField) {
        field.setFieldAttribute(noSourceField ? FieldAttribute.NO_SOURCE_FIELD : null);
    }

    /**
     * Validates field attribute of an CSV Field
     * 
     * @param field
     * @return boolean
     */
    public static boolean isCSVFieldNoSource(CSVField field) {
        return FieldAttribute.NO_SOURCE_FIELD == field.getFieldAttribute();
    }

    /**
     * Sets field attribute to Spredsheet Field
     * 
     * @param field
     * @param noSourceField
     * @return void
     */
    public static void setSpreadsheetFieldNoSource(SpreadsheetField field, boolean noSourceField) {
        field.setFieldAttribute(noSourceField ? FieldAttribute.NO_SOURCE_FIELD : null);
    }

    /**
     * Validates field attribute of an Spredsheet Field
     * 
     * @param field
     * @return boolean
     */
    public static boolean isSpreadsheetFieldNoSource(SpreadsheetField field) {
        return FieldAttribute.NO_SOURCE_FIELD == field.getFieldAttribute();
    }

}
