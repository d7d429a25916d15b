/*
 * Supplies the choices for a field holding a data model location: getValues collects the schemas
 * used in the context's repository, drops any whose node cannot be resolved and any add-on model
 * whose first child carries the administrative annotation, then returns the formatted locations
 * sorted. displayOccurrence turns a stored location string back into readable text for a locale.
 * The occurrence check, setup and user documentation do nothing.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DataModelEnumeration implements ConstraintEnumeration
{
  private static final String ADMINISTRATIVE_ANNOTATION = "@administrative";

  @Override
  public void checkOccurrence(final Object aValue,
      final ValueContextForValidation aValidationContext) throws InvalidSchemaException
  {
    // No exception
  }

  @Override
  public void setup(final ConstraintContext aConstraint)
  {
  }

  @Override
  public String toUserDocumentation(final Locale userLocale, final ValueContext aContext)
      throws InvalidSchemaException
  {
    return "";
  }

  @Override
  public String displayOccurrence(final Object value, final ValueContext aContext,
      final Locale locale) throws InvalidSchemaException
  {
    // A null value is shown as an empty string instead of being parsed.
    if (value == null)
    {
      return "";
    }
    // The value is expected in the format produced by SchemaLocation.format in getValues, so parse
    // can rebuild the location.
    return SchemaLocation.parse(value.toString()).toStringInfo(locale);
  }

  @Override
  public List<String> getValues(final ValueContext aContext) throws InvalidSchemaException
  {
    final Repository repository = aContext.getHome().getRepository();
    final List<SchemaLocation> usedSchemas = AddonSchemaUtils.getUsedSchemas(repository);
    final List<String> returnedValues = new ArrayList<>();
    for (final SchemaLocation schemaLocation : usedSchemas)
    {
      // The node is resolved first because the administrative check reads its first child's
      // information; a null node ends the condition before any child is read.
      final SchemaNode dataModelNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
      // Skip missing models and administrative add-on models
      if (dataModelNode == null
          || (AddonSchemaUtils.isAddonSchema(schemaLocation, repository)
              && dataModelNode.getNodeChildren()[0] != null
              && dataModelNode.getNodeChildren()[0].getInformation() != null
              && ADMINISTRATIVE_ANNOTATION
                  .equals(dataModelNode.getNodeChildren()[0].getInformation().getInformation())))
      {
        continue;
      }
      returnedValues.add(schemaLocation.format());
    }
    // Sorting comes after filtering, so the choices follow the order given by CommonUtils, not the
    // repository order.
    return CommonUtils.getInstance().sortListString(returnedValues);
  }
}
