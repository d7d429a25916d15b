package com.valbenia.addon.dint.userservice;

import com.valbenia.addon.dint.schema.Field;

/**
 * Has a single method, so callers can pass a lambda or a method reference.
 */
@FunctionalInterface
public interface FieldChecker<T extends Field>
{
  /**
   * Check whether the field can be linked/linking or not.
   *
   * @param field the input field.
   * @return true if the field can be linked/linking, otherwise false.
   */
  boolean isCanLink(T field);
}
