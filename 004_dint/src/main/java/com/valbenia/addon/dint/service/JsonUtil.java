package com.valbenia.addon.dint.service;

import com.onwbp.com.fasterxml.jackson.core.JsonProcessingException;
import com.onwbp.com.fasterxml.jackson.databind.ObjectMapper;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

/**
 * Util class for json operation like preview json structure of EBX.
 *
 */
public class JsonUtil {

    /**
     * Gets information about the related EBX table.
     *
     * @param ebxTable
     *            the table instance.
     *
     * @return table information.
     */
    public static JsonObject getJsonTableInform(EBXTableImpl ebxTable) {
        // Produces the keys label, dataspace, dataset and path. Path is the table path in its
        // formatted form.
        JsonObjectBuilder builderForTable = Json.createObjectBuilder();

        EBXSchemaPath schemaPath = ebxTable.getPath();
        builderForTable.add("label", ebxTable.getLabel());
        builderForTable.add("dataspace", schemaPath.getDataspace());
        builderForTable.add("dataset", schemaPath.getDataset());
        builderForTable.add("path", schemaPath.getTablePath().format());

        return builderForTable.build();
    }

    /**
     * Creates the structure preview of the given EBX table.
     *
     * @param ebxTable
     *            the EBX table instance.
     *
     * @return
     */
    public static String createStructurePreview(EBXTableImpl ebxTable) {
        // The result has the shape {"table_information": {...}, "value": {...}}. "value" maps each
        // hierarchy field's formatted path to its sample structure.
        JsonObjectBuilder builder = Json.createObjectBuilder();
        builder.add("table_information", getJsonTableInform(ebxTable));

        JsonObjectBuilder builderForRecord = Json.createObjectBuilder();
        ebxTable.getHierarchyFields()
                .forEach(field -> builderForRecord.add(field.getPath().format(), createStructurePreview(field)));

        builder.add("value", builderForRecord.build());

        JsonObject jsonObject = builder.build();

        // The javax.json object is parsed again by Jackson only so it can be pretty-printed. A
        // parse failure is logged and rethrown unchecked.
        try {
            ObjectMapper mapper = new ObjectMapper();
            Object json = mapper.readValue(jsonObject.toString(), Object.class);
            return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);
        } catch (JsonProcessingException ex) {
            DintLogger.getLoggingCategory().error("Cannot create json structure preview for ebx table due to exception.", ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gets embedded structure.
     *
     * @param field
     *
     * @return
     */
    private static JsonValue createStructurePreview(EBXBaseField field) {
        // Multi-occurrence means maxOccurs above 1. Such fields become arrays that hold at most
        // one sample element.
        boolean multiOccur = field.getSchemaNode().getMaxOccurs() > 1;
        boolean complex = field.isComplex();

        if (field.isForeignKey()) {
            EBXForeignKeyField fk = (EBXForeignKeyField) field;
            boolean fkGroup = !fk.getChildrenForeignKeyFields().isEmpty();

            // A foreign key with child key fields becomes an object of its key parts. A foreign
            // key without children falls through and is handled like any other field.
            if (fkGroup) {
                JsonObjectBuilder builderForFk = Json.createObjectBuilder();
                for (EBXBaseField childField : field.getChildrenForeignKeyFields()) {
                    builderForFk.add(childField.getPath().format(), createStructurePreview(childField));
                }

                JsonObject fkValue = builderForFk.build();
                if (multiOccur) {
                    return Json.createArrayBuilder().add(fkValue).build();
                }

                return fkValue;
            }
        }

        JsonArrayBuilder arrayBuilder = null;
        JsonObjectBuilder builderForComplex = null;

        if (multiOccur) {
            arrayBuilder = Json.createArrayBuilder();
        }

        if (complex) {
            builderForComplex = Json.createObjectBuilder();
            for (EBXBaseField childField : field.getChildFields()) {
                // Default field path is absolute not relative to the parent. However, it need to use parent path to define
                // child path.
                builderForComplex.add(getRelativeChildPath(field.getPath(), childField.getPath()), createStructurePreview(childField));
            }
        }

        // Multi and simple gives an empty array. Multi and complex gives an array with one object.
        // Complex alone gives an object, and a simple single field gives JSON null.
        if (multiOccur && !complex) {
            return arrayBuilder.build();
        } else if (multiOccur && complex) {
            return arrayBuilder.add(builderForComplex.build()).build();
        } else if (complex) {
            return builderForComplex.build();
        } else {
            return JsonValue.NULL;
        }
    }

    /**
     * Return the relative path.
     *
     * @param parentPath
     *            parent EBX schema path.
     * @param childPath
     *            child EBX schema path.
     *
     * @return child relative path.
     */
    private static String getRelativeChildPath(SchemaPath parentPath, SchemaPath childPath) {
        String formatParentPath = parentPath.format();
        String formatChildPath = childPath.format();
        // Example: if the parent formats as "/root/group" and the child as "/root/group/leaf", the
        // result is "/leaf". indexOf matches anywhere in the child, not only at its start.
        int index = formatChildPath.indexOf(formatParentPath);
        // If the parent text is not found, the whole child path is returned unchanged.
        if (index < 0) {
            // Fallback because child path is not start with parent path.
            index = 0;
        } else {
            index += formatParentPath.length();
        }

        return formatChildPath.substring(index);
    }

    private JsonUtil() {
        // Utility class does not need public constructor.
    }

}
