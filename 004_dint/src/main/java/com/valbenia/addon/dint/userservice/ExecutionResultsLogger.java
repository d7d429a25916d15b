/*
 * Writes an execution summary and per-table details for one data integration run to the add-on's
 * logging category. The constructor fixes the action, service level, and source and target types
 * for the run. Each call to log prints the header lines, the total record count and the timing
 * from the given result and duration. It then calls showExecutionResultDetailLog, which walks the
 * result's table mapping results in the order its iterator returns them.
 */
package com.valbenia.addon.dint.userservice;

import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.service.LoggingCategory;

import java.util.Iterator;

public final class ExecutionResultsLogger
{

  private final ServiceType serviceType;
  private final ServiceLevel serviceLevel;

  private final DataSourceType fromSourceType;
  private final DataSourceType toSourceType;

  public ExecutionResultsLogger(ServiceType serviceType, ServiceLevel serviceLevel,
      DataSourceType fromSourceType, DataSourceType toSourceType)
  {
    this.serviceType = serviceType;
    this.serviceLevel = serviceLevel;
    this.fromSourceType = fromSourceType;
    this.toSourceType = toSourceType;
  }

  public void log(DataIntegrationExecutionResultsImpl result, long durationTime)
  {
    final LoggingCategory loggingCategory = DintLogger.getLoggingCategory();
    loggingCategory.info("========== DATA INTEGRATION EXECUTION SUMMARY ==========");
    loggingCategory
        .info("\t* ACTION: " + this.serviceType.getLabel() + " on " + this.serviceLevel);
    loggingCategory.info("\t* FROM: " + this.fromSourceType.getCode() + " to "
        + this.toSourceType.getCode());

    int processedRecordNumber = result.getTotalRecordProcessed();
    loggingCategory.info("\t* NB. OF RECORDS: " + processedRecordNumber);

    // Integer division turns the millisecond duration into whole seconds and truncates. For
    // example, 2500 ms gives 2 sec, so 100 records report 50.0 records/sec.
    long durationInSecond = (durationTime / 1000);
    // Any run under 1000 ms yields 0 seconds, so this branch logs a warning instead and no
    // throughput is computed from a zero divisor.
    if (durationInSecond == 0)
    {
      loggingCategory.warn("\t* TOTAL TIME PROCESSED = 0.");
    }
    else
    {
      loggingCategory.info("\t* TOTAL TIME PROCESSED: " + durationInSecond + " sec");
      // Multiplying by 1.0 forces floating-point division, so 5 records over 2 sec logs 2.5 rather
      // than 2.
      loggingCategory
          .info("\t* THROUGHPUT: " + (1.0 * processedRecordNumber) / durationInSecond + " records/sec");
    }

    showExecutionResultDetailLog(result);
  }

  private void showExecutionResultDetailLog(DataIntegrationExecutionResultsImpl result)
  {
    final LoggingCategory loggingCategory = DintLogger.getLoggingCategory();
    loggingCategory.info("========== DATA INTEGRATION EXECUTION DETAIL ==========");
    Iterator<TableMappingResult> resultIterators = result.get();
    while (resultIterators.hasNext())
    {
      final TableMappingResult tableMappingResult = resultIterators.next();
      // show result
      loggingCategory.info("\t *TARGET TABLE: " + tableMappingResult.getTargetTable().getLabel());
      loggingCategory.info(
          "\t *NB. OF INSERTED RECORDS: " + tableMappingResult.getNumberOfInsertedRecords());
      loggingCategory
          .info("\t *NB. OF UPDATED RECORDS: " + tableMappingResult.getNumberOfUpdatedRecords());
      loggingCategory
          .info("\t *NB. OF DELETED RECORDS: " + tableMappingResult.getNumberOfDeletedRecords());
      loggingCategory
          .info("\t *NB. OF SKIPPED RECORDS: " + tableMappingResult.getNumberOfSkippedRecords());
      // The INVALID label is filled from the failed-record count.
      loggingCategory
          .info("\t *NB. OF INVALID RECORDS: " + tableMappingResult.getNumberOfFailedRecords());

      // The empty line separates one table's block of counts from the next.
      loggingCategory.info("");
    }
  }
}
