package com.valbenia.addon.dqid;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.controller.dto.DynamicReportParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * The context for the execution of a given {@link IndicatorDefinition}.
 */
public abstract class IndicatorExecutionContext
{
    private final String                 executionId;
    /**
     * Owned by the context and never replaced. setIndicatorCodes copies entries into it, so later
     * changes to the caller's list are not seen here.
     */
    private final List<PrimaryKey>       indicatorCodes = new ArrayList<PrimaryKey>();
    /**
     * Not final: set and cleared through IndicatorExecutionContextBridge, and null while no
     * dynamic-report generation is running.
     */
    private DynamicReportParameters dynamicReportParams;
    
    /**
     * Protected constructor.
     */
    protected IndicatorExecutionContext(String executionId)
    {
        this.executionId = executionId;
    }

    /**
     * Indicates if the context is related to an "On-Demand" execution.
     * 
     * @return {@code true} if it's an "On-Demand" execution, {@code false} otherwise.
     */
    public abstract boolean isOnDemand();
    
    /**
     * Indicates if the context is related to an health-check execution (aka 'probe').
     * 
     * @return {@code true} if it's an health-check execution, {@code false} otherwise.
     */
    public abstract boolean isOnProbe();

    /**
     * Returns the properties of the execution environment.
     * 
     * @return The properties of the execution environment.
     * @see IndicatorExecutionEnvironment
     */
    public abstract IndicatorExecutionEnvironment getExecutionEnvironment();
    
    /**
     * Sets the primary keys of the indicator codes addressed by this context.
     * <p>
     * Any previously set keys are replaced; {@code null} clears them.
     * 
     * @param indicatorCodes The primary keys of the indicator codes addressed by this context.
     */
    public final void setIndicatorCodes(List<PrimaryKey> indicatorCodes)
    {
        // Clearing first makes each call a replacement rather than an append, so a null argument
        // leaves the list empty.
        this.indicatorCodes.clear();
        if (indicatorCodes != null)
        {
            this.indicatorCodes.addAll(indicatorCodes);
        }
    }
    
    /**
     * Returns the primary keys of the indicator codes addressed by this context.
     * 
     * @return The primary keys of the indicator codes addressed by this context.
     */
    public final List<PrimaryKey> getIndicatorCodes()
    {
        // This returns the internal list, not a copy, so changes a caller makes to it change this
        // context.
        return this.indicatorCodes;
    }

    /**
     * Returns the context execution identifier.
     * 
     * @return The context execution identifier.
     */
    public final String getExecutionId()
    {
        return this.executionId;
    }

    /**
     * Returns the parameters used for the currently running dynamic-report
     * generation.
     * 
     * @return The dynamic report generation parameters or {@code null} if
     *         unavailable.
     */
    protected DynamicReportParameters getDynamicReportParams() {
        return this.dynamicReportParams;
    }

    protected void setDynamicReportParams(DynamicReportParameters dynamicReportParams) {
        this.dynamicReportParams = dynamicReportParams;
    }
}
