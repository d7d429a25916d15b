package com.valbenia.addon.dint.service;

import com.onwbp.com.fasterxml.jackson.core.JsonProcessingException;
import com.onwbp.com.fasterxml.jackson.databind.ObjectMapper;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.schema.SchemaPath;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;

import java.util.Optional;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

/**
 * Provides services for handling JSON conversions, including generating JSON structures from EBX
 * tables and creating deep copies of objects.
 */
public class JsonConvertService {

  /** Constructor. */
  private JsonConvertService() {}

  /**
   * Generates a JSON object containing information about a given EBX table.
   *
   * @param ebxTable the EBXTable for which to retrieve information.
   * @return a JsonObject representing the table's information.
   * @see #createStructurePreview(EBXTableImpl)
   */
  public static JsonObject getJsonTableInform(EBXTableImpl ebxTable) {
    JsonObjectBuilder builderForTable = Json.createObjectBuilder();
    EBXSchemaPath schemaPath = ebxTable.getPath();
    builderForTable.add("label", ebxTable.getLabel());
    builderForTable.add("dataspace", schemaPath.getDataspace());
    builderForTable.add("dataset", schemaPath.getDataset());
    builderForTable.add("path", schemaPath.getTablePath().format());
    return builderForTable.build();
  }

  /**
   * Creates a formatted JSON preview of the structure of an EBX table. The JSON includes table
   * metadata and its field hierarchy.
   *
   * @param ebxTable the EBXTable whose structure is to be previewed.
   * @return a pretty-printed JSON string representing the EBXTable structure.
   * @see #getJsonTableInform(EBXTableImpl)
   */
  public static String createStructurePreview(EBXTableImpl ebxTable) {
    // The table is first built with javax.json, then re-read by Jackson into plain maps and lists
    // so that Jackson's default pretty printer can format it.
    var builder = Json.createObjectBuilder();
    builder.add("table_information", getJsonTableInform(ebxTable));
    JsonObjectBuilder builderForRecord = Json.createObjectBuilder();
    // Top-level keys are the full formatted path of each hierarchy field. JsonObjectBuilder
    // replaces an earlier value when a key repeats, so fields with equal paths keep only the last
    // one.
    ebxTable
        .getHierarchyFields()
        .forEach(field -> builderForRecord.add(field.getPath().format(), createStructurePreview(field)));
    builder.add("value", builderForRecord.build());
    JsonObject jsonObject = builder.build();
    try {
      ObjectMapper mapper = new ObjectMapper();
      // A Jackson failure is logged, then rethrown unchecked, so callers never receive a partial
      // preview.
      Object json = mapper.readValue(jsonObject.toString(), Object.class);
      return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(json);
    } catch (JsonProcessingException ex) {
      DintLogger.getLoggingCategory()
          .error("Cannot create json structure preview for ebx table due to exception.", ex);
      throw new RuntimeException(ex);
    }
  }

  /** Creates a JsonValue representation of the given EBXBaseField structure. */
  private static JsonValue createStructurePreview(EBXBaseField field) {

    // A maxOccurs above 1 marks a list field. Its preview is an array holding at most one sample
    // element.
    boolean multiOccur = field.getSchemaNode().getMaxOccurs() > 1;
    boolean complex = field.isComplex();

    // Only a foreign key that has child foreign key fields gets its own object. A foreign key
    // without children falls through to the generic rules below.
    if (field.isForeignKey()) {
      var fk = (EBXForeignKeyField) field;
      boolean fkGroup = !fk.getChildrenForeignKeyFields().isEmpty();

      if (fkGroup) {
        JsonObjectBuilder builderForFk = Json.createObjectBuilder();
        // Unlike complex children below, these keys keep the child's full formatted path rather
        // than a path relative to the parent.
        for (var childField : field.getChildrenForeignKeyFields()) {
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
        builderForComplex.add(
            getRelativeChildPath(field.getPath(), childField.getPath()),
            createStructurePreview(childField));
      }
    }

    // Result by case: multi and simple gives [], multi and complex gives [{...}], complex alone
    // gives {...}, and a simple single value gives JSON null.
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
   * Returns the relative path of a child path by removing the parent path and everything before
   * it. If the parent's path is not found in the child path, the full child path is returned.
   *
   * @param parentPath the parent SchemaPath.
   * @param childPath the child SchemaPath relative to the parent.
   * @return the formatted relative path of the child.
   */
  private static String getRelativeChildPath(SchemaPath parentPath, SchemaPath childPath) {
    String formatParentPath = parentPath.format();
    String formatChildPath = childPath.format();
    // indexOf matches the parent text anywhere, not only as a prefix. For example, parent
    // "/root/group" and child "/root/group/name" give "/name", with the leading separator kept.
    int index = formatChildPath.indexOf(formatParentPath);
    if (index < 0) {
      index = 0;
    } else {
      index += formatParentPath.length();
    }
    return formatChildPath.substring(index);
  }

  /** Creates a deep copy of the given object using JSON serialization and deserialization. */
  public static <T> T copy(T object) {
    // The copy is deserialized into the object's runtime class, so a subclass instance is copied
    // as that subclass. If either conversion yields nothing, an IllegalArgumentException is thrown
    // rather than returning null.
    Optional<String> jsonObject = JsonUtil.convertToJson(object);
    if (jsonObject.isEmpty()) {
      throw new IllegalArgumentException("Cannot convert object to json");
    }
    Optional<T> cloneObjectOpt =
        JsonUtil.createFromJson(jsonObject.get(), (Class<T>) object.getClass());
    if (cloneObjectOpt.isEmpty()) {
      throw new IllegalArgumentException("Cannot convert json to object");
    }
    return cloneObjectOpt.get();
  }
}
