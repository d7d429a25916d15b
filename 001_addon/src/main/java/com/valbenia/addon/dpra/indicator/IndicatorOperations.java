package com.valbenia.addon.dpra.indicator;

import com.valbenia.addon.dpra.DPRAException;

import java.util.List;

/**
 * All operations are keyed by indicator identifier and report failures as DPRAException.
 */
public interface IndicatorOperations {

    /**
     * Execute a specific indicator identified by its identifier
     * @param indicatorId
     * @return the indicator execution
     */
    public IndicatorExecution execute(final String indicatorId) throws DPRAException;

    /**
     * Get the executions of an indicator with the specified order
     * 
     * @param indicatorId
     * @param queryParam
     * @return a list of indicator executions
     */
    public List<IndicatorExecution> getIndicatorExecutions(final String indicatorId, final QueryParam queryParam) throws DPRAException;


    /**
     * Takes no QueryParam, so the caller cannot choose the ordering used to decide which execution
     * is last.
     */
    public IndicatorExecution getLastIndicatorExecution(final String indicatorId) throws DPRAException;


}
