/*
 * Rebuilds a HomeKey from the string HomeKeySerializer writes with format, by passing it to
 * HomeKey.parse.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.instance.HomeKey;

import java.lang.reflect.Type;

import javax.json.bind.serializer.DeserializationContext;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.stream.JsonParser;

public final class HomeKeyDeserializer implements JsonbDeserializer<HomeKey> {

  @Override
  public HomeKey deserialize(JsonParser jsonParser, DeserializationContext context,
      Type type) {
    String valueAsString = jsonParser.getString();
    // An empty value yields null rather than reaching parse, so a key written as empty reads back
    // as null.
    if (StringUtils.isEmpty(valueAsString)) {
      return null;
    }
    return HomeKey.parse(valueAsString);
  }
}
