/*
 * Reads a link by handing the parser back to the binding context with LinkModelDisplayImpl as the
 * target type, so the link's fields are mapped by the Jsonb runtime rather than by hand.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelDisplayImpl;

import java.lang.reflect.Type;

import javax.json.bind.serializer.DeserializationContext;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.stream.JsonParser;

public class LinkModelDeserializer implements JsonbDeserializer<LinkModelDisplayImpl> {

  @Override
  public LinkModelDisplayImpl deserialize(JsonParser parser, DeserializationContext ctx, Type type) {
    return ctx.deserialize(LinkModelDisplayImpl.class, parser);
  }
}
