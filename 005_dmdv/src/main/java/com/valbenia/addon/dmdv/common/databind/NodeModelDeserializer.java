/*
 * Reads a node by handing the parser back to the binding context with NodeModelDisplayImpl as the
 * target type, leaving the mapping of its fields to the Jsonb runtime.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.NodeModelDisplayImpl;

import java.lang.reflect.Type;

import javax.json.bind.serializer.DeserializationContext;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.stream.JsonParser;

public class NodeModelDeserializer implements JsonbDeserializer<NodeModelDisplayImpl> {

  @Override
  public NodeModelDisplayImpl deserialize(JsonParser parser, DeserializationContext ctx,
      Type type) {
    return ctx.deserialize(NodeModelDisplayImpl.class, parser);
  }
}
