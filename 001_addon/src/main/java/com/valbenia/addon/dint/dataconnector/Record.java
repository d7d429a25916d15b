package com.valbenia.addon.dint.dataconnector;

import com.valbenia.addon.dint.schema.Field;

/**
 * A record object represents a tabular data.
 * <P>
 * It provides the {@link RecordIdentifier} to identify the tabular data.
 */
public abstract class Record {

  /**
   * Return the identifier of this tabular data.
   *
   * @return the identifier of this tabular data.
   */
  public abstract RecordIdentifier getIdentifier();

  /**
   * Return the value corresponding to a given target field.
   *
   * @param targetField a Target field of a Target table specification.
   *
   * @return the value corresponding to a given target field.
   */
  public abstract Object getValue(Field targetField);
}
