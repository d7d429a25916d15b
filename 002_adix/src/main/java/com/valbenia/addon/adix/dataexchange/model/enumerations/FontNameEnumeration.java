/*
 * Offers the font family names installed on the machine running the JVM as the allowed values of a
 * field, reading them from the AWT graphics environment each time the list is requested. No
 * validation is done, and display shows the value's text.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FontNameEnumeration implements ConstraintEnumeration {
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
  public List<String> getValues(ValueContext ctxt) throws InvalidSchemaException {
    // The result depends on the fonts installed on the host, so the list can differ between
    // servers; names keep the order AWT returns them in.
    String[] availableFontFamilyNames =
        GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    List<String> fontNames = new ArrayList<>();
    for (String fontName : availableFontFamilyNames) {
      fontNames.add(fontName);
    }
    return fontNames;
  }
}
