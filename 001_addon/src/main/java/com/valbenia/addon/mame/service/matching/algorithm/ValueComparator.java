package com.valbenia.addon.mame.service.matching.algorithm;

/**
 * Comparator for values of a given type.
<br>
 *
 * @param <U>  This comparator's value type.
 */
public abstract class ValueComparator<U> {

  /* Private final fields */
  private final String name;
  

  /**
   * Constructor with the unique name of the value comparator.
   * 
   * @param aName The unique name of the value comparator.
   */
  public ValueComparator(String aName) {
    // The name is stored as given, null included. Nothing here checks uniqueness, and
    // getUniqueName is final, so subclasses cannot change it.
    this.name = aName;
  }

  /**
   * @return The comparator name.
   */
  public final String getUniqueName() {
    return this.name;
  }

  /**
   * Normalize the value
   * @param aValue the value to normalize
   * @return the normalized value
   */
  public abstract U normalizeValue(Object aValue);

  /**
   * Compare two normalized values and return a Score.
   * 
   * @param anElement1   The first element to compare.
   * @param anElement2   The second element to compare.
   * @return A Score instance.
   */
  public abstract Score compareNormalizedValues(U anElement1, U anElement2);
}
