/*
 * Identifies a row by its source record. It provides a locale-specific label and falls back to the
 * formatted primary key when the record has no label.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;

import java.util.Locale;

public final class EBXRecordIdentifier implements RecordIdentifier {

  private final Adaptation adaptation;

  public EBXRecordIdentifier(Adaptation adaptation) {
    this.adaptation = adaptation;
  }

  @Override
  public String getLabel(Locale locale) {
    String label = adaptation.getLabel(locale);
    // Example: a record with no label for the locale and key 42 is labelled by the key's formatted
    // form.
    return StringUtils.isEmpty(label) ? adaptation.getOccurrencePrimaryKey().format() : label;
  }

  @Override
  public String toString() {
    return "EBXRecordIdentifier [adaptation=" + adaptation + "]";
  }

  public final Adaptation getAdaptation() {
    return adaptation;
  }

}
