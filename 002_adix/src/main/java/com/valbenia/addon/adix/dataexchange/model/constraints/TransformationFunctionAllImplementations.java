/*
 * Restricts a field to transformation function class names and shows each one by its localized
 * label. getValues merges names from the catalog in the dex.transformation package, the name of
 * AdixTransformerFunctionAdapter, and names from the catalog in the dataexchange.transformation
 * package. displayOccurrence looks a name up in the first catalog and falls back to the second,
 * wrapping a hit from the second in TransformationFunctionDefinitionAdapter so both share one
 * interface. The occurrence check, setup and documentation do nothing.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter;
import com.valbenia.addon.adix.core.apihelper.TransformationFunctionDefinitionAdapter;
import com.valbenia.addon.dex.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class TransformationFunctionAllImplementations implements ConstraintEnumeration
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
    // The stored value is the class name used as the catalog lookup key.
    String className = (String) value;

    //  Try finding using new API
    TransformationDefinition transDef = TransformationCatalogBridge.INSTANCE.getTransformationDefinition(className);
    if (transDef == null)
    {
      //  Try finding using old API
      com.valbenia.addon.dataexchange.transformation.TransformationDefinition oldTransDef = com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge.getTransformationDefinition(className);
      if (oldTransDef == null)
      {
        // A name found in neither catalog is displayed as the raw class name.
        return className;
      }
      transDef = new TransformationFunctionDefinitionAdapter(oldTransDef);
    }

    UserMessage labelMessage = transDef.getLabel();
    if (labelMessage == null)
    {
      // A definition without a label is displayed as an empty string, not as its class name.
      return "";
    }
    return labelMessage.formatMessage(locale);
  }

  @SuppressWarnings(
  { "unchecked", "rawtypes" })
  @Override
  public List getValues(ValueContext context) throws InvalidSchemaException
  {
    List<String> allTransformations = TransformationCatalogBridge.INSTANCE.getAllTransformations();
    // The list returned by the catalog is extended in place, so it must accept additions.
    allTransformations.add(AdixTransformerFunctionAdapter.class.getName());

    //  Add transformations using the old API
    allTransformations.addAll(com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge.getAllTransformations());
    // Duplicate names appearing in both catalogs are not removed.
    return allTransformations;
  }

}
