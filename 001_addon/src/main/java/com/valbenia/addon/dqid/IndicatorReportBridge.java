/*
 * Static pass-throughs that expose IndicatorReport's protected members, reachable because both
 * classes share a package, to callers in other packages. Each method only forwards to the report.
 */
package com.valbenia.addon.dqid;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Bridge.
 * 
 * @see IndicatorReport
 */
public final class IndicatorReportBridge
{
	
	private IndicatorReportBridge()
	{
		// Not used.
	}
	
	public static void setIndicatorDefinition(IndicatorReport indicatorReport, IndicatorDefinition indicatorDefinition)
	{
		indicatorReport.setIndicatorDefinition(indicatorDefinition);
	}
	
	public static IndicatorDefinition getIndicatorDefinition(IndicatorReport indicatorReport)
	{
		return indicatorReport.getIndicatorDefinition();
	}
	
	public static ReportingDefinition getReportingDefinition(IndicatorReport report)
	{
		return IndicatorDefinitionBridge.getReportingDefinition(report.getIndicatorDefinition());
	}
	
	public static void setExecutionDate(IndicatorReport report, Date executionDate)
	{
		report.setExecutionDate(executionDate);
	}
	
	public static void setAutomatic(IndicatorReport report, boolean auto)
	{
		report.setAutomatic(auto);
	}
	
	/**
	 * Builds a new map grouped by sequence on each call, so changing the map or its lists leaves
	 * the report's own value list unchanged.
	 */
	public static Map<Integer, List<IndicatorValue>> getIndicatorValuesOrdered_bySequence(IndicatorReport report)
	{
		return report.getIndicatorValuesOrdered_bySequence();
	}
	
}
