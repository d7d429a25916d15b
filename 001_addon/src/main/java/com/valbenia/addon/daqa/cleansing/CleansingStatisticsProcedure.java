/*
 * Base for the computation behind a cleansing procedure: setup stores the definition context,
 * which stays null until then, and calculate turns an execution context into reports.
 */
package com.valbenia.addon.daqa.cleansing;

import java.util.List;

public abstract class CleansingStatisticsProcedure 
{
	private CleansingProcedureDefinitionContext context;
	
	protected final void setup(CleansingProcedureDefinitionContext context)
	{
		this.context = context;
	}
	
	abstract public List<CleansingReport> calculate(final CleansingExecutionContext executionContext);
	
	public final CleansingProcedureDefinitionContext getCleansingProcedureDefinitionContext()
	{	
		return context;
	}
	
}
