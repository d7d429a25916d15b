/*
 * Writes any NodeModel as a one-key object keyed by its runtime class name, so the concrete node
 * type is recorded beside its fields, which the context serializes.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModel;

import javax.json.bind.serializer.JsonbSerializer;
import javax.json.bind.serializer.SerializationContext;
import javax.json.stream.JsonGenerator;

public class NodeModelSerializer implements JsonbSerializer<NodeModel> {

  @Override
  public void serialize(NodeModel model, JsonGenerator generator, SerializationContext ctx) {

    generator.writeStartObject();
    ctx.serialize(model.getClass().getName(), model, generator);
    generator.writeEnd();

  }


}
