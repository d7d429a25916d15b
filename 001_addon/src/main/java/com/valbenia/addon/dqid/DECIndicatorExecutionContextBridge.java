/*
 * Derives an indicator execution context bound to another table from an existing one, keeping its
 * session, dataset, execution id and indicator codes. Probe contexts are passed through untouched,
 * so the table argument has no effect for them.
 */
package com.valbenia.addon.dqid;

import com.onwbp.adaptation.AdaptationTable;

public final class DECIndicatorExecutionContextBridge
{

  private DECIndicatorExecutionContextBridge()
  {
  }

  public static DECIndicatorExecutionContext cloneDECIndicatorExecutionContext(
      DECIndicatorExecutionContext aDECIndicatorExecutionContext,
      AdaptationTable anAdaptationTable)
  {
    // A context on probe is returned as is rather than copied, so callers may get back the same
    // object they passed in.
    if (aDECIndicatorExecutionContext.isOnProbe())
    {
      return aDECIndicatorExecutionContext;
    }

    DECIndicatorExecutionEnvironment newEnv = new DECIndicatorExecutionEnvironment(
        aDECIndicatorExecutionContext.getExecutionEnvironment().getSession(),
        aDECIndicatorExecutionContext.getExecutionEnvironment().getDataset(), anAdaptationTable);

    DECIndicatorExecutionContextOnDemand newContext = new DECIndicatorExecutionContextOnDemand(
        aDECIndicatorExecutionContext.getExecutionId(), newEnv);
    // Copying the indicator codes keeps the new on-demand context working on the same indicator
    // selection as the source context.
    newContext.setIndicatorCodes(aDECIndicatorExecutionContext.getIndicatorCodes());
    return newContext;
  }

}
