/*
 * Reads a localized label from a JSON object keyed by locale strings, the shape
 * LabelLocalizedSerializer writes.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;

import java.lang.reflect.Type;
import java.util.Locale;

import javax.json.JsonObject;
import javax.json.bind.serializer.DeserializationContext;
import javax.json.bind.serializer.JsonbDeserializer;
import javax.json.stream.JsonParser;

public final class LabelLocalizedDeserializer implements JsonbDeserializer<LabelLocalized> {

  @Override
  public LabelLocalized deserialize(JsonParser jsonParser, DeserializationContext context,
      Type type) {
    LabelLocalized labelLocalized = new LabelLocalized();
    JsonObject node = jsonParser.getObject();

    // Only the repository's locales are read, under keys such as "en_US" for Locale.US; other keys
    // are ignored, and JsonObject.getString throws if a listed locale is missing.
    for (Locale locale : DMDVFactory.getInstance().getRepository().getLocales()) {
      labelLocalized.setLabel(locale, node.getString(locale.toString()));
    }
    return labelLocalized;
  }
}
