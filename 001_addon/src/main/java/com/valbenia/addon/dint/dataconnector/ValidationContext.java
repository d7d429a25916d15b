package com.valbenia.addon.dint.dataconnector;

/**
 * Context information provided to
 * {@link com.valbenia.addon.dint.dataconnector.TableWriter#validate(ValidationContext)}.
 *
 * @see com.valbenia.addon.dint.dataconnector.TableWriter#validate(ValidationContext)
 */
public class ValidationContext {

  /**
   * Number of source records handed to TableWriter.validate. It is stored as given, with no range
   * check.
   */
  private final int numberOfSourceRecords;

  /**
   * Creates a new validation context.
   *
   * @param numberOfSourceRecords the total number of source records
   *
   * @see com.valbenia.addon.dint.dataconnector.TableWriter#validate(ValidationContext)
   */
  public ValidationContext(int numberOfSourceRecords) {
    this.numberOfSourceRecords = numberOfSourceRecords;
  }

  /**
   * Returns the total number of source records.
   *
   * @return the total number of source records.
   */
  public int getNbOfSourceRecords() {
    // The value given to the constructor, unchanged.
    return numberOfSourceRecords;
  }

}
