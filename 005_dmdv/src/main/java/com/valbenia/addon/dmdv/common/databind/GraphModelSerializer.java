/*
 * Wraps a graph in a one-key object keyed by its runtime class name, the key
 * GraphModelDeserializer looks up, with the model's own fields serialized by the context as the
 * value.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.GraphModelImpl;

import javax.json.bind.serializer.JsonbSerializer;
import javax.json.bind.serializer.SerializationContext;
import javax.json.stream.JsonGenerator;

public class GraphModelSerializer implements JsonbSerializer<GraphModelImpl> {

  @Override
  public void serialize(GraphModelImpl model, JsonGenerator generator, SerializationContext ctx) {

    generator.writeStartObject();
    ctx.serialize(model.getClass().getName(), model, generator);
    generator.writeEnd();

  }

}
