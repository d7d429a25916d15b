/*
 * Builds the selectable list of path types from the PathType enum values and shows each stored
 * value as plain text. Lists are built fresh on every call.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Provides the values of all path types.
 * 
 *
 */
public final class PathTypeEnumeration extends CommonEnumeration {

  @Override
  public String displayOccurrence(Object aValue, ValueContext vContext, Locale locale)
      throws InvalidSchemaException {
    // A null value displays as an empty string; any other value is shown through String.valueOf,
    // without locale-specific labels.
    if (aValue == null) {
      return "";
    }

    return String.valueOf(aValue);
  }

  @Override
  public List<String> getValues(ValueContext vContext) throws InvalidSchemaException {
    final List<String> pathTypes = new ArrayList<>();

    // The list follows PathType's declaration order, with one entry per constant, holding its
    // getValue() code.
    for (final PathType pathType : PathType.values()) {
      pathTypes.add(pathType.getValue());
    }

    return pathTypes;
  }

}
