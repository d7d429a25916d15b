package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DQIdException;

/**
 * <p>Implementation to use instead of {@link Indicator} when the computation of the indicator should be done in a workflow.</p>
 */
public abstract class WorkflowIndicator extends Indicator {


    /**
     * Indicator measure to perform.
     *
     * @param context  The context in which this indicator is executed.
     *
     * @return the set of values composing the indicator report.
     *
     * @throws DQIdException
     */
    public abstract IndicatorReport execute(final WorkflowIndicatorExecutionContext context) throws DQIdException;
}
