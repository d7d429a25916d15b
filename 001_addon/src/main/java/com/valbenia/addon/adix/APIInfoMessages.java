/*
 * Builds info-level user messages from message keys. Each getter pairs one key constant with the
 * bundle base name and this class's loader in a new UserMessageRefXML, passing no parameters. Keys
 * come in label and description pairs for each SQL mapping option, plus one key for the object
 * schema type. Nothing is cached, so each call returns a fresh reference.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public final class APIInfoMessages  {
    
    /**
     * This is the bundle base name shared by every message, and it equals this class's fully
     * qualified name.
     */
    public static final String BASE_NAME = "com.valbenia.addon.adix.APIInfoMessages";
    
    /**
     * The loader is captured once at class initialisation and passed to every message reference.
     */
    public static final ClassLoader CLASS_LOADER = APIInfoMessages.class.getClassLoader();
    
    /**
     * Keys are dotted strings, and the constant names mirror them with a P prefix, underscores for
     * dots and capitalised segments. For example, PSqlMapping_MappingColumnNameWithSensitive_Label
     * maps to "sqlMapping.mappingColumnNameWithSensitive.label".
     */
    public static final String PDataexchange_Api_SchemaType_Object = "dataexchange.api.schemaType.object";
    /**
     * Each SQL mapping option has a description key and a label key, in sensitive and insensitive
     * forms, for column label, column name, and each of those with data type: eight options and
     * sixteen keys in all.
     */
    public static final String PSqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Description = "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.description";
    public static final String PSqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Label = "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.label";
    public static final String PSqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Description = "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.description";
    public static final String PSqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Label = "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.label";
    public static final String PSqlMapping_MappingColumnLabelWithInsensitive_Description = "sqlMapping.mappingColumnLabelWithInsensitive.description";
    public static final String PSqlMapping_MappingColumnLabelWithInsensitive_Label = "sqlMapping.mappingColumnLabelWithInsensitive.label";
    public static final String PSqlMapping_MappingColumnLabelWithSensitive_Description = "sqlMapping.mappingColumnLabelWithSensitive.description";
    public static final String PSqlMapping_MappingColumnLabelWithSensitive_Label = "sqlMapping.mappingColumnLabelWithSensitive.label";
    public static final String PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Description = "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.description";
    public static final String PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label = "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.label";
    public static final String PSqlMapping_MappingColumnNameAndDataTypeWithSensitive_Description = "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.description";
    public static final String PSqlMapping_MappingColumnNameAndDataTypeWithSensitive_Label = "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.label";
    public static final String PSqlMapping_MappingColumnNameWithInsensitive_Description = "sqlMapping.mappingColumnNameWithInsensitive.description";
    public static final String PSqlMapping_MappingColumnNameWithInsensitive_Label = "sqlMapping.mappingColumnNameWithInsensitive.label";
    public static final String PSqlMapping_MappingColumnNameWithSensitive_Description = "sqlMapping.mappingColumnNameWithSensitive.description";
    public static final String PSqlMapping_MappingColumnNameWithSensitive_Label = "sqlMapping.mappingColumnNameWithSensitive.label";

    // Static methods

    
    public static UserMessageRef get_Dataexchange_Api_SchemaType_Object() {
        // The empty array means the message carries no substitution arguments, and a new array is
        // built on each call.
        Object[] ps = new Object[ 0 ];
        // Severity is fixed at INFO, as it is for every message in this class.
        return new UserMessageRefXML( Severity.INFO, PDataexchange_Api_SchemaType_Object, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Description for the column label and data type mapping in its insensitive form; it is built
     * with the same steps as the getter above.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Description() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Description, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Label for the column label and data type mapping in its insensitive form.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Label() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Label, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Description for the sensitive form of the column label and data type mapping; it differs
     * from the insensitive getter only in the key.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Description() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Description, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Label for the sensitive form of the column label and data type mapping.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Label() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Label, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Description for the insensitive mapping on column label alone, without the data type.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithInsensitive_Description() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnLabelWithInsensitive_Description, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Label for the insensitive column label mapping; it pairs with the description getter just
     * above.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithInsensitive_Label() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnLabelWithInsensitive_Label, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Description for the sensitive column label mapping.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithSensitive_Description() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnLabelWithSensitive_Description, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Label for the sensitive column label mapping, the last of the label-based options.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithSensitive_Label() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnLabelWithSensitive_Label, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * First of the column name options: the description for column name and data type, insensitive
     * form.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Description() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Description, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Label for the insensitive column name and data type mapping.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Description for the sensitive column name and data type mapping.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithSensitive_Description() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnNameAndDataTypeWithSensitive_Description, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Label for the sensitive column name and data type mapping.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithSensitive_Label() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnNameAndDataTypeWithSensitive_Label, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Description for the insensitive mapping on column name alone.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameWithInsensitive_Description() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnNameWithInsensitive_Description, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Label for the insensitive column name mapping.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameWithInsensitive_Label() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnNameWithInsensitive_Label, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Description for the sensitive column name mapping.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameWithSensitive_Description() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnNameWithSensitive_Description, BASE_NAME, ps, CLASS_LOADER);
    }
        
    /**
     * Label for the sensitive column name mapping; like every getter here, it returns a new
     * reference per call.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameWithSensitive_Label() {
        Object[] ps = new Object[ 0 ];
        return new UserMessageRefXML( Severity.INFO, PSqlMapping_MappingColumnNameWithSensitive_Label, BASE_NAME, ps, CLASS_LOADER);
    }
}
