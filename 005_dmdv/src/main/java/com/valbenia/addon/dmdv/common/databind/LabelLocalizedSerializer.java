/*
 * Writes a localized label as a JSON object, the form LabelLocalizedDeserializer reads back.
 */
package com.valbenia.addon.dmdv.common.databind;

import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;

import java.util.Locale;

import javax.json.bind.serializer.JsonbSerializer;
import javax.json.bind.serializer.SerializationContext;
import javax.json.stream.JsonGenerator;

public final class LabelLocalizedSerializer implements JsonbSerializer<LabelLocalized> {

  @Override
  public void serialize(LabelLocalized labelLocalized, JsonGenerator jsonGenerator,
      SerializationContext context) {
    // One object of name/value pairs, one per locale.
    jsonGenerator.writeStartObject();
    // Keys come from locale.toString(), for example "fr_FR" for Locale.FRANCE; the deserializer
    // walks the same repository locale list, so keys match only if both sides see the same
    // locales.
    for (Locale locale : DMDVFactory.getInstance().getRepository().getLocales()) {
      jsonGenerator.write(locale.toString(), labelLocalized.getLabel(locale));
    }
    jsonGenerator.writeEnd();
  }

}
