/*
 * Resolves a schema node from the two fields SchemaNodeSerializer writes: the location is parsed
 * and resolved against the repository to a root node, then the path is looked up under it.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.lang.reflect.Type;

import javax.json.JsonObject;
import javax.json.bind.serializer.DeserializationContext;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.stream.JsonParser;

public final class SchemaNodeDeserializer implements JsonbDeserializer<SchemaNode> {

  @Override
  public SchemaNode deserialize(JsonParser jsonParser, DeserializationContext context,
      Type type) {
    // Both "schemaLocationFormat" and "path" must be string members; JsonObject.getString throws
    // when either is missing.
    JsonObject object = jsonParser.getObject();

    String jsonValueSchemaLocation = object.getString("schemaLocationFormat");
    SchemaLocation schemaLocation = SchemaLocation.parse(jsonValueSchemaLocation);
    SchemaNode locationRootNode = AddonSchemaUtils.getSchemaNode(schemaLocation,
        DMDVFactory.getInstance().getRepository());

    String jsonValuePath = object.getString("path");

    // The path is taken relative to the location's root, matching getPathInSchema on the writing
    // side.
    return locationRootNode.getNode(Path.parse(jsonValuePath));
  }
}
