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
    // Writes name/value pairs, so the caller must already have opened an object.
    for (Locale locale : DMDVFactory.getInstance().getRepository().getLocales()) {
      jsonGenerator.write(locale.toString(), labelLocalized.getLabel(locale));
    }
  }

}
