package com.valbenia.addon.dqid.controller;

import com.valbenia.addon.dqid.DECIndicatorExecutionContextOnDemand;
import com.valbenia.addon.dqid.DECIndicatorExecutionContextOnProbe;
import com.valbenia.addon.dqid.IndicatorsExecutionResult;
import com.valbenia.addon.dqid.WorkflowIndicatorExecutionContext;

/**
 * Controller interface that manages the logic of Data quality &amp; Indicators add-on.
 * <p>
 * We can call "execution" the action to run DataElementConcept of to retrieve the matching IndicatorInformationBean
 * 
 *
 */
public interface IndicatorController {
	
	/**
	 * Called when an execution occurs in an on-demand situation for workflow.
	 * 
	 * @param workflowContext the execution context for workflow
	 * @return the execution result, see {@link IndicatorsExecutionResult}
	 */
	public IndicatorsExecutionResult executeOnDemand( WorkflowIndicatorExecutionContext workflowContext);
	
	
	/**
	 * Called when an execution occurs for on-demand mode.
	 * <p>This method is invoked for DataElementConcepts.
	 * 
	 * @param decContext the DEC execution context for on-demand
	 * @return the execution result, see {@link IndicatorsExecutionResult}
	 */
	public IndicatorsExecutionResult executeOnDemand( DECIndicatorExecutionContextOnDemand decContext);
	
	/**
	 * Called when an execution occurs in an on-probe situation.
	 * <p>This method is invoked to execute the pre-defined indicator.
	 *
	 * @param decContext the DEC execution context for on-probe
	 * @return the execution result, see {@link IndicatorsExecutionResult}
	 */
	public IndicatorsExecutionResult executeOnProbe( DECIndicatorExecutionContextOnProbe decContext);
	
	
}
