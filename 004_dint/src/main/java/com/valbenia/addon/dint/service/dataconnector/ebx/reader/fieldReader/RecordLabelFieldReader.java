/*
 * Returns the label of the whole record in the configured locale, as the record computes it,
 * rather than the value of any single field.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.schema.EBXField;

import java.util.Locale;

/**
 * Read the label of a record in EBX
 *
 */
public final class RecordLabelFieldReader implements EBXFieldReader {
  private final EBXField field;
  private final Locale locale;

  public RecordLabelFieldReader(EBXField field, Locale locale) {
    this.field = field;
    this.locale = locale;
  }

  @Override
  public EBXField getField() {
    return field;
  }

  @Override
  public Object readValue(Adaptation record) {
    return record.getLabel(locale);
  }
}
