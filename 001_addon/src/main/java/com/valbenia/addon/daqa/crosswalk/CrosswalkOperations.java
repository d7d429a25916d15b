package com.valbenia.addon.daqa.crosswalk;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.daqa.RecordContext;
import com.valbenia.addon.daqa.TableContext;
import com.valbenia.service.OperationException;

import java.util.List;

/**
 * The Interface CrosswalkOperations.
 */
public interface CrosswalkOperations {

	/**
	 * Execute crosswalk.
	 *
	 * @param tableContext the table context
	 * @param targetTables the target tables
	 * @return the crosswalk execution result
	 * @throws OperationException the operation exception
	 */
	public CrosswalkExecutionResult executeCrosswalk(final TableContext tableContext, final List<AdaptationTable> targetTables) throws OperationException;
	
	/**
	 * Execute crosswalk.
	 *
	 * @param recordContext the record context
	 * @param tableContexts the table contexts
	 * @return the crosswalk execution result
	 * @throws OperationException the operation exception
	 */
	public CrosswalkExecutionResult executeCrosswalk(final RecordContext recordContext, final List<AdaptationTable> tableContexts) throws OperationException;
	
	/**
	 * Execute crosswalk.
	 *
	 * @param tableContext the table context
	 * @param crosswalkContext the crosswalk context
	 * @return the crosswalk execution result
	 * @throws OperationException the operation exception
	 */
	public CrosswalkExecutionResult executeCrosswalk(final TableContext tableContext, final CrosswalkContext crosswalkContext) throws OperationException;
}
