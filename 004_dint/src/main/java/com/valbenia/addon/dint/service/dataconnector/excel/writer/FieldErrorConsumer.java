/*
 * Callback taking a source field and its row; ExcelUpdatable passes one that does nothing.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.schema.Field;

import org.apache.poi.ss.usermodel.Row;

@FunctionalInterface
public interface FieldErrorConsumer {

  void writeCellErrorStyle(Field sourceField, Row row);
}
