/*
 * Returns a field's raw value from a record, unchanged, by reading it through the field's schema
 * node, with no label rendering.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.schema.EBXField;

/**
 * Read a normal field in an EBX record
 *
 */
public final class NormalFieldReader implements EBXFieldReader {
  private final EBXField field;

  public NormalFieldReader(EBXField field) {
    this.field = field;
  }

  @Override
  public EBXField getField() {
    return field;
  }

  @Override
  public Object readValue(Adaptation record) {
    return record.get(field.getSchemaNode());
  }
}
