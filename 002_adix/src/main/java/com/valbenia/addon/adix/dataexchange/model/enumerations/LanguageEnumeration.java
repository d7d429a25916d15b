/*
 * Offers the schema's locales as the allowed values of a language field and shows a stored value
 * as a language name in the reader's locale.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class LanguageEnumeration implements ConstraintEnumeration {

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
    // A missing value shows the English language name rendered in the JVM's default locale, not in
    // the requested one.
    if (value == null) return Locale.ENGLISH.getDisplayName();
    Locale parseLocaleFromXMLSchemaOrJava =
        AddonDisplayPolicy.parseLocaleFromXMLSchemaOrJava(value.toString());
    return parseLocaleFromXMLSchemaOrJava.getDisplayName(locale);
  }

  @Override
  public List<Locale> getValues(ValueContext ctxt) throws InvalidSchemaException {

    return ctxt.getNode().getSchemaLocales();
  }
}
