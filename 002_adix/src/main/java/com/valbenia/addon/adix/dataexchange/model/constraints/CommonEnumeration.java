/*
 * Base for this package's enumerations. It fixes occurrence checking and setup as no-ops and user
 * documentation as an empty string, all declared final. getValues and displayOccurrence are left
 * to subclasses.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public abstract class CommonEnumeration implements ConstraintEnumeration
{
  
  @Override
  public final void checkOccurrence(
      Object aObject,
      ValueContextForValidation vContext)
      throws InvalidSchemaException
  {
    
  }
  
  @Override
  public final void setup(
      ConstraintContext cContext)
  {
  }
  
  @Override
  public final String toUserDocumentation(
      Locale locale,
      ValueContext vContext)
      throws InvalidSchemaException
  {
    return "";
  }
  
}
