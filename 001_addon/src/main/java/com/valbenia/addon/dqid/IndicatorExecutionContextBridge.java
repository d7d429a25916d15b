package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.controller.dto.DynamicReportParameters;
import com.valbenia.service.Session;

/**
 * Bridge.
 * 
 * @see IndicatorExecutionContext
 */
public final class IndicatorExecutionContextBridge
{
    
    /**
     * Holds static helpers only and is never instantiated.
     */
    private IndicatorExecutionContextBridge()
    {
       // Not used.
    }
    
    
    /**
     * Return a clone of the given {@link DECIndicatorExecutionContext}.
     * <p>
     * A probe context is returned as is.
     * 
     * @param context the indicator execution context to be cloned.
     * @param newDataset the dataset of the new environment, or {@code null} to keep the dataspace of the given context.
     * @param newTable the table of the new environment.
     * @return the clone of the given {@link DECIndicatorExecutionContext}.
     */
    public static DECIndicatorExecutionContext cloneDECIndicatorExecutionContext(DECIndicatorExecutionContext context, Adaptation newDataset, AdaptationTable newTable)
    {
        // Probe contexts are shared, not copied: the caller gets the same instance, and changes to
        // it affect the original.
        if (context.isOnProbe())
        {
            return context;
        }
        
        DECIndicatorExecutionEnvironment executionEnvironment = context.getExecutionEnvironment();
        
        Session session = executionEnvironment.getSession();
        DECIndicatorExecutionEnvironment newExecutionEnvironment;
        
        // Without a new dataset, the new environment is built from the old session and home only,
        // and newTable is ignored.
        if (newDataset == null)
        {
            newExecutionEnvironment = new DECIndicatorExecutionEnvironment(session, executionEnvironment.getHome());
        }
        else
        {
            newExecutionEnvironment = new DECIndicatorExecutionEnvironment(session, newDataset, newTable);
        }
        
        // Every clone is on-demand, since probe contexts returned above. It keeps the original
        // execution id, but its dynamic-report parameters start unset.
        DECIndicatorExecutionContextOnDemand newContext = new DECIndicatorExecutionContextOnDemand(context.getExecutionId(), newExecutionEnvironment);
        // setIndicatorCodes copies the keys, so the clone's list is independent of the original's.
        newContext.setIndicatorCodes(context.getIndicatorCodes());
        return newContext;
    }
    
    /**
     * Return the dynamic-report generation parameters.
     * 
     * @param executionContext The execution context of the 'aggregate
     *            value-part' being executed.
     * @return The dynamic report generation parameters or {@code null} if
     *         unavailable.
     */
    public static DynamicReportParameters getDynamicReportParameters(
	    IndicatorExecutionContext executionContext) {
	// The getter and setter are protected; this public bridge lets code in other packages reach
	// them.
	return executionContext.getDynamicReportParams();
    }

    /**
     * Sets the dynamic-report generation parameters.
     * 
     * @param executionContext The execution context of the 'aggregate
     *            value-part' being executed.
     * @param dynamicReportParameters The parameters of dynamic-report's
     *            generation or {@code null} to remove them.
     */
    public static void setDynamicReportParameters(
	    IndicatorExecutionContext executionContext,
	    DynamicReportParameters dynamicReportParameters) {
	executionContext.setDynamicReportParams(dynamicReportParameters);
    }
}
