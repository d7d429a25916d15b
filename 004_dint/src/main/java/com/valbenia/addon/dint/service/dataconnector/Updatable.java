package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.WritingContext;

import java.util.Iterator;

/**
 * Updates data persistence with a whole {@link RecordSet} or a single {@link Record}.
 * The implementation depends on the structure of {@link Record}.
 *
 */
public interface Updatable {
  /**
   * Updates data persistence with a {@link RecordSet}.
   *
   * @param recordSet Configured or calculated values of {@link Record}s to be inserted.
   * @throws DataIntegrationException thrown when error occurred with data integration process
   */
  default void persist(RecordSet recordSet, WritingContext writingContext) throws DataIntegrationException {
    // Default persists records one at a time, in iterator order. If one record throws, the loop
    // stops: earlier records have already gone to persist and later ones never do. An empty record
    // set does nothing. Implementations may override this to write in batches.
    Iterator<Record> records = recordSet.getRecords();
    
    while (records.hasNext()) {
      this.persist(records.next(), writingContext);
    }
  }

  /**
   * Updates data persistence with a single {@link Record}.
   *
   * @param rec Configured or calculated values of {@link Record} to be inserted.
   * @throws DataIntegrationException thrown when error occurred with data integration process
   */
  void persist(Record rec, WritingContext writingContext) throws DataIntegrationException;
  
  /**
   * Opens resources needed.
   *
   * @throws DataIntegrationException thrown when error occurred with data integration process
   */
  default void open(WritingContext writingContext) throws DataIntegrationException {
    // Do nothing
  }
  
  /**
   * Closes resources.
   *
   * @throws DataIntegrationException thrown when error occurred with data integration process
   */
  default void close(WritingContext writingContext) throws DataIntegrationException {
    // Do nothing
  }

}
