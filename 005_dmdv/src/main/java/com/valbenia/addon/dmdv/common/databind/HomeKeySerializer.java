/*
 * Writes a HomeKey as its formatted string, the form HomeKeyDeserializer parses back; a null key
 * writes nothing.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.instance.HomeKey;

import javax.json.bind.serializer.JsonbSerializer;
import javax.json.bind.serializer.SerializationContext;
import javax.json.stream.JsonGenerator;

public final class HomeKeySerializer implements JsonbSerializer<HomeKey> {

  @Override
  public void serialize(HomeKey homeKey, JsonGenerator jsonGenerator,
      SerializationContext context) {
    if (homeKey != null) {
      jsonGenerator.write(homeKey.format());
    }
  }

}
