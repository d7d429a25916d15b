package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;

import java.util.List;

/**
 * Stores failed records which have not been written to data persistence.
 * The implementation depends on the persistence type.
 *
 */
public interface TableErrorWriter {

  /**
   * Performs operations needed to be done before processing a table.
   *
   * @throws DataIntegrationException thrown when error occurred with data integration process
   */
  void beforeProcess() throws DataIntegrationException;

  /**
   * Writes a failed record.
   *
   * @param rec The failed record
   * @param errorMessages Error messages
   */
  void write(Record rec, List<String> errorMessages);

  /**
   * Performs some operations needed to be done after the process.
   *
   * @throws DataIntegrationException thrown when error occurred with data integration process
   */
  void finalizeProcess() throws DataIntegrationException;
  
  /**
   * Builds a context for writing error records of one source table. No failed-write handler is
   * given, so handleFailedWrite must not be called on the returned context.
   */
  default WritingContextImpl createWritingContext(SourceTable sourceTable, ETLPipelineSpec spec) {
    // The source table serves as both sides of the mapping result.
    TableMappingResultImpl tableResultError = new TableMappingResultImpl(sourceTable.getTable(), sourceTable.getTable());
    return new WritingContextImpl(spec.getSession(), 
        spec.getDataFormatOptions(), 
        tableResultError, 
        null);
  }

}
