package com.valbenia.addon.dint.transformation;

/**
 * Used by transformation definitions which have attributes need to be validated.
 *
 */
public abstract class ValidatableDefinition {

  /**
   * Returning false makes TransformationRegistryImpl reject the definition with
   * IllegalArgumentException.
   */
  protected abstract boolean isValid();

}
