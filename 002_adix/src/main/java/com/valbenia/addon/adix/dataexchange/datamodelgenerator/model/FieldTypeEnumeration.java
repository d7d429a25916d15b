/*
 * Supplies the allowed values for a field-type choice in the schema: getValues lists the label of
 * each registered FieldType, in ALL_FIELD_TYPES order, and these labels are exactly the strings
 * FieldType.parse(String) matches.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FieldTypeEnumeration implements ConstraintEnumeration
{

  @Override
  public void checkOccurrence(Object occurrenceValue, ValueContextForValidation vc) throws InvalidSchemaException
  {
  }

  @Override
  public void setup(ConstraintContext context) {
    // nothing

  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vc) throws InvalidSchemaException {
    // nothing
    return "";
  }

  @Override
  public String displayOccurrence(Object occurrenceValue, ValueContext vc, Locale locale) throws InvalidSchemaException
  {
    // A null occurrence is shown as an empty string; any other value is shown through its
    // toString, so a stored label displays unchanged.
    if (occurrenceValue == null)
    {
      return "";
    }
    return occurrenceValue.toString();
  }

  @SuppressWarnings("rawtypes")
  @Override
  public List getValues(ValueContext vc) throws InvalidSchemaException
  {
    List<String> values = new ArrayList<>();

    List<FieldType> fieldTypes = FieldType.ALL_FIELD_TYPES;

    for (FieldType fieldType: fieldTypes)
    {
      values.add(fieldType.getValueInExcel());
    }
    return values;
  }
}
