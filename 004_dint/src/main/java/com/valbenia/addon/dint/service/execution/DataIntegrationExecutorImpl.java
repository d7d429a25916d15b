/*
 * Runs a data integration spec as a set of ETL pipelines made by a DataIntegrationPipelineBuilder,
 * either for real or as a simulation, and gathers per-table results. The shared private execute
 * opens every reader and writer holder and sets the total record count on the progress tracker. It
 * then drains the pipeline collection one pipeline at a time until the collection is empty or a
 * cancel is requested. When not simulating, a failed transaction tracked by an
 * ETLByTransactionManager drops all of that manager's pipelines at once. Finalizing every built
 * pipeline and closing the holders happen in finally blocks whatever the outcome, and template
 * specs go to dedicated template executors.
 */
package com.valbenia.addon.dint.service.execution;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationExecutor;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.Table;
import com.valbenia.addon.dint.service.dataconnector.ReaderDataSourceHolder;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.execution.template.CSVExportTemplateExecutorV2;
import com.valbenia.addon.dint.service.execution.template.CSVImportTemplateExecutorV2;
import com.valbenia.addon.dint.service.execution.template.ExcelExportTemplateExecutorV2;
import com.valbenia.addon.dint.service.execution.template.ExcelImportTemplateExecutorV2;
import com.valbenia.addon.dint.service.execution.template.SQLExportTemplateExecutor;
import com.valbenia.addon.dint.service.execution.template.SQLImportTemplateExecutor;
import com.valbenia.addon.dint.service.execution.template.transfer.EBXTransferTemplateExecutor;
import com.valbenia.addon.dint.template.CSVExportTemplateSpec;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;
import com.valbenia.addon.dint.template.ExcelExportTemplateSpec;
import com.valbenia.addon.dint.template.ExcelImportTemplateSpec;
import com.valbenia.addon.dint.template.SQLExportTemplateSpec;
import com.valbenia.addon.dint.template.SQLImportTemplateSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DataIntegrationExecutorImpl extends DataIntegrationExecutor
{
    /**
     * Single shared instance; the constructor is private, so getInstance is the only way to obtain
     * one.
     */
    private static final DataIntegrationExecutor INSTANCE = new DataIntegrationExecutorImpl();

    public static DataIntegrationExecutor getInstance()
    {
        return INSTANCE;
    }

    private DataIntegrationExecutorImpl()
    {
    }

    @Override
    public DataIntegrationExecutionResults execute(final DataIntegrationSpec spec) throws DataIntegrationException
    {
        // A fresh ProcessInformationManagement is used, so the caller cannot request cancellation
        // or read progress for this run.
        return execute(spec, new ProcessInformationManagement());
    }

    /**
     * Builds simulation pipelines from the spec and config, then runs them through the same shared
     * loop, with results typed as SimulationTableResult.
     */
    public static DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(final DataIntegrationSpec spec, final ProcessInformationManagement piManagement, final SimulationConfig simulationConfig) throws DataIntegrationException
    {
    	final DataIntegrationPipelineBuilder<ETLPipelineSimulationContext, SimulationTableResult> builder = DataIntegrationPipelineBuilder.getBuilderForSimulation(spec, simulationConfig);
        return execute(builder, piManagement);
    }
    
    public static DataIntegrationExecutionResultsImpl<TableMappingResultImpl> execute(final DataIntegrationSpec spec, final ProcessInformationManagement piManagement) throws DataIntegrationException
    {
    	final DataIntegrationPipelineBuilder<ETLPipelineContext, TableMappingResultImpl> builder = DataIntegrationPipelineBuilder.getBuilder(spec);
    	return execute(builder, piManagement);
    }
    
    private static <C extends AbstractETLPipelineContext<R>,R extends TableMappingResultImpl> DataIntegrationExecutionResultsImpl<R> execute(final DataIntegrationPipelineBuilder<C,R> builder, final ProcessInformationManagement piManagement) throws DataIntegrationException
    {
    	// The returned collection is the working queue: the loop below removes pipelines from it
    	// in place.
    	final Collection<ETLPipeline<C,R>> pipelines = builder.build();
    	// Snapshot of every built pipeline, so finalization also covers pipelines skipped by
    	// cancellation, dropped with a failed transaction, or never reached after an exception.
    	final Collection<ETLPipeline<C,R>> allPipelines = new ArrayList<>(pipelines);
        final Map<Table, R> tableMappingResults = new LinkedHashMap<>();
        // The insertion-ordered map is handed to the results object, which is returned to the
        // caller after the finally blocks run.
        final DataIntegrationExecutionResultsImpl<R> executionResults = new DataIntegrationExecutionResultsImpl<>(tableMappingResults);
        final List<WriterDatasourceHolder> dataSourceHolders = new LinkedList<>(builder.getDataSourceHolders());
        final Collection<ReaderDataSourceHolder<?>> readerSourceHolders = builder.getReaderDataSourceHolder();
        // Set only by the Exception handler and passed to finalizeProcess, which rethrows it after
        // finalizing every pipeline.
        DataIntegrationException pipelineException = null;
        final Map<ETLPipeline, ETLByTransactionManager> etlManagerByPipeline = builder.getEtlManagerByPipeline();
        try
        {
            DintLogger.getLoggingCategory().info("======= Start of the data process =======");
            // Readers and writers are opened before records are counted; if opening fails, the
            // catch wraps the failure and finally still tries to close every holder.
            openDataSources(dataSourceHolders, readerSourceHolders);
            // The total is summed over all pipelines once, before any pipeline runs.
            piManagement.setTotalRecordNumber(countTotalSourceRecord(pipelines));
            final boolean simulate = builder.isSimulate();
            while(pipelines.isEmpty() == false)
            {
            	// Always takes whichever pipeline the iterator yields first, because earlier
            	// iterations have already removed the pipelines they handled.
            	final ETLPipeline<C,R> pipeline = pipelines.iterator().next();
            	// Cancellation is checked only between pipelines, so a pipeline already running
            	// finishes; the rest are not executed but are still finalized.
            	if(piManagement.isCanceledRequest())
            	{
            		DintLogger.getLoggingCategory().info("===>>> Request cancel progress catched in DataIntegration execution.");
            		break;
            	}
            	final Collection<R> tableResults = pipeline.execute(piManagement);
            	// Results are recorded even when the transaction check below then reports a
            	// failure.
            	executionResults.add(tableResults);
            	final ETLByTransactionManager etlManager = etlManagerByPipeline.get(pipeline);
            	if(!simulate) {
                	// A pipeline with no manager has no transactional grouping, so
                	// transactionFailed is false and only this pipeline is removed.
                	final boolean transactionFailed = Objects.nonNull(etlManager) && etlManager.checkFailedTransactionAndUpdateResults(pipeline);
                	if(transactionFailed) {
                		// Drops every pipeline sharing the failed transaction so none of them
                		// runs, and continue skips the single removal below.
                		pipelines.removeAll(etlManager.getPipelines());
                		continue;
                	}
            	}
            	pipelines.remove(pipeline);
            }
        }
        catch(final Exception ex)
        {
            DintLogger.getLoggingCategory().error("Runtime exception occur: ", ex);
            // Any exception is wrapped with the general service message and remembered so that it
            // survives finalization.
            pipelineException = new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_General(), ex);
            throw pipelineException;
        }
        catch(final Error unexpectedError)
        {
            DintLogger.getLoggingCategory().error("Unexpected error occur: ", unexpectedError);
            // Errors are also converted into the checked DataIntegrationException, but
            // pipelineException stays null in this case.
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_General(), unexpectedError);
        }
        finally
        {
        	// The nested try makes closing the data sources run even when finalizeProcess throws.
        	try
        	{
        		finalizeProcess(allPipelines,pipelineException);
        	}
        	finally
        	{
        		closeDataSources(dataSourceHolders, piManagement,readerSourceHolders);
        		DintLogger.getLoggingCategory().info("======= End of the data process =======");
        	}
        }
        return executionResults;
    }

    /**
     * Finalizes every pipeline and keeps going after individual failures, logging each one and
     * keeping only the last. The exception from the main run takes precedence; a finalization
     * failure is thrown only when the run itself succeeded.
     */
    private static <C extends AbstractETLPipelineContext<R>,R extends TableMappingResultImpl> void finalizeProcess(final Collection<ETLPipeline<C,R>> pipelines,final DataIntegrationException originException) throws DataIntegrationException
    {
    	DataIntegrationException finalizeProcessException = null; 
    	for(final ETLPipeline<C,R> pipeline : pipelines)
    	{
    		try
    		{
    			pipeline.finalizePipeLineContext();
    		}
    		catch(DataIntegrationException ex)
    		{
    			finalizeProcessException = ex;
    			DintLogger.getLoggingCategory().error(ex.getUserMessage(),ex); 
    		}
    	}
    	if(originException!=null)
    	{
    		throw originException;
    	}
    	if(finalizeProcessException!=null)
    	{
    		throw finalizeProcessException;
    	}
    }
    
    /**
     * Adds up each pipeline's source record count, for example 10, 0 and 5 give 15; any failure
     * propagates to the caller's catch.
     */
    private static <C extends AbstractETLPipelineContext<R>,R extends TableMappingResultImpl> int countTotalSourceRecord(final Collection<ETLPipeline<C,R>> etlPipelines) throws DataIntegrationException
    {
        int res = 0;
        for (final ETLPipeline<?, ?> pipeline : etlPipelines)
        {
            res += pipeline.countTotalSourceRecord();
        }
        return res;
    }

    /**
     * Readers open before writers; if one open throws, the holders after it stay unopened, but
     * closeDataSources still visits them all.
     */
    private static void openDataSources(final List<WriterDatasourceHolder> dataSourceHolders, final Collection<ReaderDataSourceHolder<?>> readHolders) throws DataIntegrationException
    {
    	for(final ReaderDataSourceHolder<?> sourceHolder : readHolders)
    	{
    		sourceHolder.open();
    	}
    	for (final WriterDatasourceHolder datasource : dataSourceHolders)
    	{
    		datasource.open();
    	}
    }

    /**
     * Closes readers first, then writers. Each DataIntegrationException is logged and swallowed so
     * that one failing holder does not stop the others from closing. Writer holders also receive
     * the progress tracker.
     */
    private static void closeDataSources(final List<WriterDatasourceHolder> dataSourceHolders, final ProcessInformationManagement piManagement, final Collection<ReaderDataSourceHolder<?>> readerHolders)
    {
    	for(final ReaderDataSourceHolder<?> sourceHolder : readerHolders)
    	{
    		try
			{
    			sourceHolder.close();
			}
			catch (DataIntegrationException e)
			{
				DintLogger.getLoggingCategory().error("Exception occur when close source holder, just ignore.",e);
			}
    	}
        for (final WriterDatasourceHolder holder : dataSourceHolders)
        {
        	try
			{
				holder.close(piManagement);
			}
			catch (DataIntegrationException e)
			{
				DintLogger.getLoggingCategory().error("Exception occur when close target holder, just ignore.",e);
			}
        }
    }

    /**
     * Each template overload rejects a null spec with NullPointerException and delegates, creating
     * a new executor per call for CSV, Excel and EBX transfer specs.
     */
    public DataIntegrationExecutionResults execute(final CSVImportTemplateSpec spec) throws DataIntegrationException
    {
    	Objects.requireNonNull(spec);
        return new CSVImportTemplateExecutorV2().execute(spec);
    }

    public DataIntegrationExecutionResults execute(final ExcelExportTemplateSpec spec) throws DataIntegrationException
    {
    	Objects.requireNonNull(spec);
        return new ExcelExportTemplateExecutorV2().execute(spec);
    }

    public DataIntegrationExecutionResults execute(final CSVExportTemplateSpec spec) throws DataIntegrationException
    {
    	Objects.requireNonNull(spec);
        return new CSVExportTemplateExecutorV2().execute(spec);
    }

    public DataIntegrationExecutionResults execute(final ExcelImportTemplateSpec spec) throws DataIntegrationException
    {
    	Objects.requireNonNull(spec);
        return new ExcelImportTemplateExecutorV2().execute(spec);
    }

    public DataIntegrationExecutionResults execute(final EBXTransferTemplateSpec spec) throws DataIntegrationException
    {
    	Objects.requireNonNull(spec);
        return new EBXTransferTemplateExecutor().execute(spec);
    }

    public DataIntegrationExecutionResults execute(final SQLImportTemplateSpec spec) throws DataIntegrationException
    {
    	Objects.requireNonNull(spec);
        // SQL templates use a shared executor from getInstance instead of a new one per call.
        return SQLImportTemplateExecutor.getInstance().execute(spec);
    }

    public DataIntegrationExecutionResults execute(final SQLExportTemplateSpec spec) throws DataIntegrationException
    {
    	Objects.requireNonNull(spec);
        return SQLExportTemplateExecutor.getInstance().execute(spec);
    }
}
