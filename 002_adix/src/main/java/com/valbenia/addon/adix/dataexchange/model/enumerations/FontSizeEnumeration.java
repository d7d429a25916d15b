/*
 * Offers whole-number font sizes from 8 to 72 as the allowed values of a field and builds a new
 * list on each request. No validation is done, and display shows the value's text.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FontSizeEnumeration implements ConstraintEnumeration {

  @Override
  public void checkOccurrence(Object aValue, ValueContextForValidation aValidationContext)
      throws InvalidSchemaException {}

  @Override
  public void setup(ConstraintContext context) {}

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext ctxt)
      throws InvalidSchemaException {
    return "";
  }

  @Override
  public String displayOccurrence(Object value, ValueContext ctxt, Locale locale)
      throws InvalidSchemaException {
    if (value == null) {
      return "";
    }
    return value.toString();
  }

  @Override
  public List<Integer> getValues(ValueContext ctxt) throws InvalidSchemaException {
    ArrayList<Integer> listFontSizes = new ArrayList<>();
    // Both bounds are inclusive, which gives 65 values (8, 9 and so on up to 72), stored as
    // Integer rather than String.
    for (int i = 8; i <= 72; i++) {
      listFontSizes.add(i);
    }
    return listFontSizes;
  }
}
