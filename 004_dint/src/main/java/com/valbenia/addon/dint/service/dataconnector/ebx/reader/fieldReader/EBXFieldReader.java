/*
 * Each reader names its field and extracts that field's value from a record.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.schema.EBXField;

public interface EBXFieldReader {
  EBXField getField();
  Object readValue(Adaptation record);
}
