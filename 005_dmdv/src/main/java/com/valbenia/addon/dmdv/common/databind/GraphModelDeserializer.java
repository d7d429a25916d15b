package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.model.graphmodel.dto.SchemaNodeDTO;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.GraphModelImpl;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelDisplayImpl;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.NodeModelDisplayImpl;

import java.lang.reflect.Type;

import javax.json.JsonObject;
import javax.json.JsonValue;
import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;
import javax.json.bind.JsonbConfig;
import javax.json.bind.serializer.DeserializationContext;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.stream.JsonParser;

/**
 * Rebuilds the graph from the object GraphModelSerializer writes: under the class name, an object
 * with "nodes" and "links" maps; both keys must be present.
 */
public class GraphModelDeserializer implements JsonbDeserializer<GraphModelImpl> {

  @Override
  public GraphModelImpl deserialize(JsonParser parser, DeserializationContext ctx, Type type) {
    GraphModelImpl rs = new GraphModelImpl();

    // Creates a Jsonb instance that keeps null values
    JsonbConfig nillableConfig = new JsonbConfig().withNullValues(Boolean.TRUE);
    // One Jsonb instance is used for every node and link and is closed in the finally block.
    Jsonb jsonb = JsonbBuilder.create(nillableConfig);
    try {

      // Builds json object
      JsonObject asJsonObject = parser.getObject().getJsonObject(GraphModelImpl.class.getName());

      // Retrieves json nodes
      JsonObject nodeJsonValue = asJsonObject.get("nodes").asJsonObject();

      // Iterate on json nodes
      for (String key : nodeJsonValue.keySet()) {

        // Retrieves json node
        NodeModelDisplayImpl fromJson = jsonb.fromJson(nodeJsonValue.get(key).toString(), NodeModelDisplayImpl.class);
        rs.addNode(fromJson);

        // Retrieves schema node
        JsonValue jsonValue = nodeJsonValue.get(key).asJsonObject().get("nodeSpecification")
            .asJsonObject().get("schemaNode");
        // If schema node is not null
        if (jsonValue != null && !JsonValue.NULL.equals(jsonValue)) {
          // Retrieves schema node info
          JsonObject schemaNodeJsonStr = jsonValue.asJsonObject();
          // The schema node is copied across as location format and path, and both string fields
          // are required.
          SchemaNodeDTO schemaNodeDTO = new SchemaNodeDTO();
          schemaNodeDTO
          .setSchemaLocationFormat(schemaNodeJsonStr.getString("schemaLocationFormat"));
          schemaNodeDTO.setPath(schemaNodeJsonStr.getString("path"));
          // Sets schema node
          fromJson.getNodeSpecification()
          .setSchemaNodeAsString(schemaNodeDTO);
        }
      }

      // Retrieves json links
      JsonObject linkJsonValue = asJsonObject.get("links").asJsonObject();

      // Iterate on json links
      for (String key : linkJsonValue.keySet()) {
        LinkModelDisplayImpl fromJson = jsonb.fromJson(linkJsonValue.get(key).toString(), LinkModelDisplayImpl.class);
        // Link keys must be decimal integers, such as "3", or parseInt throws
        // NumberFormatException.
        fromJson.setKey(Integer.parseInt(key));
        rs.addLink(fromJson);
      }

    } finally {
      // A failure while closing is logged, not thrown, so it cannot hide the result or an earlier
      // exception.
      try {
        jsonb.close();
      } catch (Exception ex) {
        DMDVLogger.logException(ex);
      }
    }

    return rs;
  }
}
