/*
 * Restricts a field to validator class names and displays each one by its localized label.
 * getValues concatenates the names from the validator catalog in the dex.validator package with
 * those from the one in the dataexchange.validator package. displayOccurrence searches the first
 * catalog, then the second, wrapping a hit from the second in ValidatorDefinitionAdapter. The
 * occurrence check, setup and documentation do nothing.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.apihelper.ValidatorDefinitionAdapter;
import com.valbenia.addon.dex.validator.ValidatorCatalogBridge;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class ValidatorAllImplementations implements ConstraintEnumeration
{
  @Override
  public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
  {

  }

  @Override
  public void setup(ConstraintContext context)
  {
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    return "";
  }

  @Override
  public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
  {
    // The value is a validator class name, which is the key for both catalog lookups.
    String className = (String) value;
    
    //  Try finding using new API
    ValidatorDefinition valsDef = ValidatorCatalogBridge.INSTANCE.getValidatorDefinition(className);
    if (valsDef == null)
    {
      //  Try finding using old API
      com.valbenia.addon.dataexchange.validator.ValidatorDefinition oldValsDef = com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge.getValidatorDefinition(className);
      if (oldValsDef == null)
      {
        // A name unknown to both catalogs is displayed as the class name itself.
        return className;
      }
      valsDef = new ValidatorDefinitionAdapter(oldValsDef);
    }

    UserMessage labelMessage = valsDef.getLabel();
    if (labelMessage == null)
    {
      // A definition with no label is displayed as an empty string.
      return "";
    }
    return labelMessage.formatMessage(locale);
  }

  @SuppressWarnings(
  { "unchecked", "rawtypes" })
  @Override
  public List getValues(ValueContext context) throws InvalidSchemaException
  {
    // The list returned by the first catalog is extended in place, so it must accept additions.
    List<String> allValidator = ValidatorCatalogBridge.INSTANCE.getAllValidators();

    //  Add Validators using the old API
    allValidator.addAll(com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge.getAllValidators());
    // Names present in both catalogs appear twice in the result.
    return allValidator;
  }

}
