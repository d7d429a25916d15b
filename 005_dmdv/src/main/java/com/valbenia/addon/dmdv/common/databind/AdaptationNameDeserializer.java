/*
 * Turns a JSON string back into an AdaptationName with forName, the reverse of
 * AdaptationNameSerializer, which writes getStringName.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.misc.StringUtils;

import java.lang.reflect.Type;

import javax.json.bind.serializer.DeserializationContext;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.stream.JsonParser;

public final class AdaptationNameDeserializer implements JsonbDeserializer<AdaptationName> {

  @Override
  public AdaptationName deserialize(JsonParser jsonParser, DeserializationContext context,
      Type type) {
    String valueAsString = jsonParser.getString();
    // An empty value maps to null instead of being passed to forName, so an absent name stays
    // absent.
    if (StringUtils.isEmpty(valueAsString)) {
      return null;
    }
    return AdaptationName.forName(valueAsString);
  }
}
