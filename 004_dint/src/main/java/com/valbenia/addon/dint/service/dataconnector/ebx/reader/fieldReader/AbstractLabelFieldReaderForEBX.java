/*
 * Turns the raw value of one field of an EBX record into its display label in a fixed locale,
 * while subclasses decide which field is read by supplying getField. readValue looks up the
 * field's schema node, reads the record value and renders it with the record's own value context.
 * A list value is rendered element by element, so a multi-valued field yields a list of labels.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader.fieldReader;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class AbstractLabelFieldReaderForEBX implements EBXFieldReader {

  protected final Locale locale;

  AbstractLabelFieldReaderForEBX(Locale locale) {
    this.locale = locale;
  }

  @Override
  public Object readValue(Adaptation record) {
    // A null record yields null, not an error.
    if (record == null) {
      return null;
    }

    SchemaNode schemaNode = getField().getSchemaNode();
    Object fieldValue = record.get(schemaNode);
    ValueContext valueContext = record.createValueContext();

    // For example, a list [A, B] becomes a new list [label(A), label(B)], in the same order.
    if (fieldValue instanceof List) {
      List<Object> labelValues = new ArrayList<>();
      for (Object obj : (List<?>) fieldValue) {
        labelValues.add(schemaNode.displayOccurrence(obj, true, valueContext, locale));
      }
      return labelValues;

    } else {
      return schemaNode.displayOccurrence(fieldValue, true, valueContext, locale);
    }
  }

}
