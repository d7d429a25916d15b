package com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader;

import com.valbenia.addon.dint.schema.EBXField;

import java.util.Locale;

/**
 * Read a label value from an Enum field in an EBX record
 *
 */
public final class EnumLabelFieldReader extends AbstractLabelFieldReaderForEBX {
  private final EBXField field;

  /**
   * Label rendering is inherited. This class only binds the enum field whose node is displayed.
   */
  public EnumLabelFieldReader(EBXField field, Locale locale) {
    super(locale);
    this.field = field;
  }

  @Override
  public EBXField getField() {
    return field;
  }
}
