package com.valbenia.addon.dmdv.data;

import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

/**
 * Interface to manage record values from a specific path
 * 
 *
 */
public interface Record {

  /**
   * Get a value from the given path. The given path will be considered locally from the
   * current record.
   * 
   * @param path path to the content
   * @return content of the path related to the current record
   * @throws PathAccessException if methods cannot return the content of the path
   */
  Object get(Path path) throws PathAccessException;
}
