/*
 * Holds the shared state of one pipeline run: session, format options, source table, target
 * tables, the current source record and the per-target result objects. Read, transform and write
 * failure handlers and the before and finalize callbacks can be replaced through setters. Each
 * starts as an empty instance, so callers can invoke them without setting one first. Subclasses
 * supply the writing context for each source and target pair and may override the simulation, stop
 * and skip-validation flags, which default to false here.
 */
package com.valbenia.addon.dint.service.execution;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.DataIntegrationBiConsumer;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractETLPipelineContext<R extends TableMappingResultImpl>
        implements PipelineTransformContext, ReadingContext{
	private final Session session;
	private final DataFormatOptions formatOptions;
	private final SourceTable sourceTable;
	private final List<TargetTable> targetTables;
	/**
	 * Results are kept in the order addTableResult receives them; processed-record counts are
	 * updated across this list.
	 */
	private final List<R> tableResults = new ArrayList<R>();
	private DataIntegrationBiConsumer<Record, List<UserMessage>> failedTransformRecordHandler = DataIntegrationBiConsumer
			.newEmptyInstance();
	private DataIntegrationBiConsumer<Record, List<UserMessage>> failedWriteRecordHandler = DataIntegrationBiConsumer
			.newEmptyInstance();
	private DataIntegrationBiConsumer<Record, List<UserMessage>> failedReadRecordHandler = DataIntegrationBiConsumer
			.newEmptyInstance();
	private DataIntegrationConsumer<Object> beforeHandler = DataIntegrationConsumer.newEmptyInstance();
	private DataIntegrationConsumer<Object> finalizeHandler = DataIntegrationConsumer.newEmptyInstance();
	/**
	 * Only one current record is held; each setSourceRecord call replaces the previous one.
	 */
	private Record sourceRecord;
	/**
	 * Placeholder passed to the before and finalize callbacks, whose consumer type needs an
	 * argument though no data is supplied.
	 */
	private final Object dumyObject = new Object();

	protected AbstractETLPipelineContext(SourceTable sourceTable, List<TargetTable> targetTables, Session session,
			DataFormatOptions formatOptions) {
		this.sourceTable = sourceTable;
		this.targetTables = targetTables;
		this.session = session;
		this.formatOptions = formatOptions;
	}

	/**
	 * Any exception from the callback propagates to the caller unchanged.
	 */
	public final void beforeProcess() throws DataIntegrationException {
		this.beforeHandler.accept(dumyObject);
	}

	public final void finalizeProcess() throws DataIntegrationException {
		this.finalizeHandler.accept(dumyObject);
	}

	public abstract WritingContextImpl getWritingContext(SourceTable sourceTable, TargetTable targetTable);

	public boolean isSimulationMode() {
		return false;
	}

	/**
	 * Forwards the failed record and its messages to the current write-failure handler; the
	 * handler receives no table path.
	 */
	public final void handleFailedWrite(Record rec, List<UserMessage> errorMessages, String targetTablePath)
			throws DataIntegrationException {
		this.failedWriteRecordHandler.accept(rec, errorMessages);
	}

	@Override
	public final Session getSession() {
		return this.session;
	}

	public final DataFormatOptions getFormatOptions() {
		return formatOptions;
	}

	public final DataIntegrationBiConsumer<Record, List<UserMessage>> getFailedReadRecordHandler() {
		return failedReadRecordHandler;
	}

	public final void setFailedReadRecordHandler(
			DataIntegrationBiConsumer<Record, List<UserMessage>> failedReadRecordHandler) {
		this.failedReadRecordHandler = failedReadRecordHandler;
	}

	public final DataIntegrationBiConsumer<Record, List<UserMessage>> getFailedTransformRecordHandler() {
		return failedTransformRecordHandler;
	}

	public final void setFailedTransformRecordHandler(
			DataIntegrationBiConsumer<Record, List<UserMessage>> failedTransformRecordHandler) {
		this.failedTransformRecordHandler = failedTransformRecordHandler;
	}

	public final DataIntegrationBiConsumer<Record, List<UserMessage>> getFailedWriteRecordHandler() {
		return failedWriteRecordHandler;
	}

	public final void setFailedWriteRecordHandler(
			DataIntegrationBiConsumer<Record, List<UserMessage>> failedWriteRecordHandler) {
		this.failedWriteRecordHandler = failedWriteRecordHandler;
	}

	public final void setBeforeHandler(DataIntegrationConsumer<Object> beforeHandler) {
		this.beforeHandler = beforeHandler;
	}

	public final void setFinalizeHandler(DataIntegrationConsumer<Object> finalizeHandler) {
		this.finalizeHandler = finalizeHandler;
	}

	/**
	 * Default never reports a stop request.
	 */
	public boolean isStop() {
		return false;
	}

	public final Record getSourceRecord() {
		return sourceRecord;
	}

	public final void setSourceRecord(Record sourceRecord) {
		this.sourceRecord = sourceRecord;
	}

	public final void addTableResult(R tableResult) {
		this.tableResults.add(tableResult);
	}

	public final List<R> getTableResults() {
		return tableResults;
	}

	/**
	 * Adds size to each table result whose fatal error message is null, so a table that has failed
	 * keeps its count. Example: with two results, one fatal, a size of 50 raises only the other by
	 * 50.
	 */
	@Override
	public final void increaseProcessedRecordNumber(int size) {
		this.tableResults.forEach(result -> {
			if (result.getFatalErrorMessage() == null) {
				result.increaseProcessedRecordNumber(size);
			}
		});
	}

	public boolean isSkipValidation() {
		return false;
	}
}
