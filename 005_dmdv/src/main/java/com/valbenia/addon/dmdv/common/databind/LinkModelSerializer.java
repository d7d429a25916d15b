/*
 * Writes any LinkModel as a one-key object whose key is the runtime class name and whose value is
 * the link serialized by the context.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;

import javax.json.bind.serializer.JsonbSerializer;
import javax.json.bind.serializer.SerializationContext;
import javax.json.stream.JsonGenerator;

public class LinkModelSerializer implements JsonbSerializer<LinkModel> {

  @Override
  public void serialize(LinkModel model, JsonGenerator generator, SerializationContext ctx) {

    generator.writeStartObject();
    ctx.serialize(model.getClass().getName(), model, generator);
    generator.writeEnd();

  }

}
