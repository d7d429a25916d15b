package com.valbenia.schema;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.schema.SchemaTypeName. */
public interface SchemaTypeName
{
    SchemaTypeName XS_STRING = new BuiltInSchemaTypeName("xs", "string", "String");

    SchemaTypeName XS_BOOLEAN = new BuiltInSchemaTypeName("xs", "boolean", "Boolean");

    SchemaTypeName XS_INTEGER = new BuiltInSchemaTypeName("xs", "integer", "Integer");

    SchemaTypeName XS_INT = new BuiltInSchemaTypeName("xs", "int", "Int");

    SchemaTypeName XS_DECIMAL = new BuiltInSchemaTypeName("xs", "decimal", "Decimal");

    SchemaTypeName XS_DATETIME = new BuiltInSchemaTypeName("xs", "dateTime", "Date and time");

    SchemaTypeName XS_DATE = new BuiltInSchemaTypeName("xs", "date", "Date");

    SchemaTypeName XS_TIME = new BuiltInSchemaTypeName("xs", "time", "Time");

    SchemaTypeName XS_NAME = new BuiltInSchemaTypeName("xs", "Name", "Name");

    SchemaTypeName XS_ANY_URI = new BuiltInSchemaTypeName("xs", "anyURI", "URI");

    SchemaTypeName OSD_TEXT = new BuiltInSchemaTypeName("osd", "text", "Text");

    SchemaTypeName OSD_PASSWORD = new BuiltInSchemaTypeName("osd", "password", "Password");

    SchemaTypeName OSD_STRING_HTML = new BuiltInSchemaTypeName("osd", "html", "HTML");

    SchemaTypeName OSD_LOCALE = new BuiltInSchemaTypeName("osd", "locale", "Locale");

    SchemaTypeName OSD_EMAIL = new BuiltInSchemaTypeName("osd", "email", "Email");

    SchemaTypeName OSD_RESOURCE = new BuiltInSchemaTypeName("osd", "resource", "Resource");

    SchemaTypeName OSD_UDA = new BuiltInSchemaTypeName("osd", "UDA", "User defined attribute");

    SchemaTypeName OSD_UDA_CATALOG = new BuiltInSchemaTypeName("osd", "UDACatalog", "User defined attribute catalog");

    SchemaTypeName OSD_COLOR = new BuiltInSchemaTypeName("osd", "color", "Color");

    SchemaTypeName OSD_DATASPACE_KEY = new BuiltInSchemaTypeName("osd", "dataspaceKey", "Dataspace key");

    SchemaTypeName OSD_DATASET_NAME = new BuiltInSchemaTypeName("osd", "datasetName", "Dataset name");

    /** The type's name without its namespace prefix, e.g. "string". */
    String getNameWithoutPrefix();

    UserMessage getBuiltInTypeLabel();
}
