/*
 * Writes an AdaptationName as its plain string name, which AdaptationNameDeserializer reads back
 * through forName.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.onwbp.adaptation.AdaptationName;

import javax.json.bind.serializer.JsonbSerializer;
import javax.json.bind.serializer.SerializationContext;
import javax.json.stream.JsonGenerator;

public final class AdaptationNameSerializer implements JsonbSerializer<AdaptationName> {

  @Override
  public void serialize(AdaptationName adaptationName, JsonGenerator jsonGenerator,
      SerializationContext context) {
    // A null name produces no output at all, not a JSON null.
    if (adaptationName != null) {
      jsonGenerator.write(adaptationName.getStringName());
    }
  }

}
