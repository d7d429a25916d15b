/*
 * Writes a schema node as two name/value pairs, its schema location and its path in that schema,
 * which SchemaNodeDeserializer reads back.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.schema.SchemaNode;

import javax.json.bind.serializer.JsonbSerializer;
import javax.json.bind.serializer.SerializationContext;
import javax.json.stream.JsonGenerator;

public final class SchemaNodeSerializer implements JsonbSerializer<SchemaNode> {

  @Override
  public void serialize(SchemaNode schemaNode, JsonGenerator jsonGenerator,
      SerializationContext context) {
    // No object is opened here, so the caller must already be inside a JSON object; a null node
    // writes nothing.
    if (schemaNode != null) {
      jsonGenerator.write("schemaLocationFormat", schemaNode.getSchemaLocation().format());
      jsonGenerator.write("path", schemaNode.getPathInSchema().format());
    }
  }

}
