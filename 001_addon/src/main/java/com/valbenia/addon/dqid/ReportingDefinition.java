/*
 * Abstract description of a reporting table layout. Subclasses supply the schema path of each
 * standard reporting column, and each instance also keeps a two-way mapping between output column
 * paths and output parameter names. Both maps are LinkedHashMaps kept in step by
 * addPathAssociation, so iteration follows insertion order and each path and each name appears at
 * most once. Flags tell which views the reporting supports: the analytic view is fixed at
 * construction, while pie, bar and digital chart support start as true and can be switched off
 * later.
 */
package com.valbenia.addon.dqid;

import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Identifies the reporting paths for both Flat or Big Data
 * reporting structures
 */
public abstract class ReportingDefinition {

	/**
	 * Forward map from column path to parameter name; its key set backs both iterator and
	 * getOutputParameterPaths.
	 */
	private final Map<Path, String> outputParameterByPathMap = new LinkedHashMap<>();
	/**
	 * Reverse map from parameter name to column path, so a lookup from either side needs no scan.
	 */
	private final Map<String, Path> pathByOutputParameterMap = new LinkedHashMap<>();
	private final boolean analyticViewSupported;
	private boolean pieChartViewSupported = true;
	private boolean barChartViewSupported = true;
	private boolean digitalChartViewSupported = true;

	/**
	 * Tells which reporting structure this definition describes; ReportingDefinitionBridge uses it
	 * to pick the DAO bean class.
	 */
	public abstract boolean isFlatData();

	/**
	 * The no-argument form enables the analytic view.
	 */
	protected ReportingDefinition() {
		this.analyticViewSupported = true;
	}

	protected ReportingDefinition(boolean analyticViewSupported) {
		this.analyticViewSupported = analyticViewSupported;
	}

	/**
	 * Every check runs before either put, so a rejected association leaves both maps unchanged and
	 * in step; adding path A for "count" and then path B for "count" fails on the duplicate name.
	 */
	public final void addPathAssociation(Path path, String parameterDefinitionName){
		if (path == null) {
			throw new IllegalArgumentException("Output path cannot be null");
		}
		if (parameterDefinitionName == null) {
			throw new IllegalArgumentException("Output parameter name cannot be null");
		}
		if (this.outputParameterByPathMap.containsKey(path)) {
			throw new IllegalArgumentException("Duplicate output path");
		}
		if (this.pathByOutputParameterMap.containsKey(parameterDefinitionName)) {
			throw new IllegalArgumentException("Duplicate output parameter name");
		}

		this.outputParameterByPathMap.put(path, parameterDefinitionName);
		this.pathByOutputParameterMap.put(parameterDefinitionName, path);
	}

	public final String getParameterDefinitionNameForPath(Path path) {
		return this.outputParameterByPathMap.get(path);
	}

	public final Path getPathForParameterDefinition(String parameterName) {
		return this.pathByOutputParameterMap.get(parameterName);
	}

	public final boolean hasPath(Path path) {
		return this.outputParameterByPathMap.containsKey(path);
	}

	/**
	 * Yields output paths in the order they were associated.
	 */
	public final Iterator<Path> iterator() {
		return this.outputParameterByPathMap.keySet().iterator();
	}

	/**
	 * Returns the map's live key set rather than a copy, so callers see associations added later.
	 */
	protected final Set<Path> getOutputParameterPaths() {
		return this.outputParameterByPathMap.keySet();
	}

	public final void setDigitalChartViewSupported(boolean digitalChartViewSupported) {
		this.digitalChartViewSupported = digitalChartViewSupported;
	}

	public final void setPieChartViewSupported(boolean pieChartViewSupported) {
		this.pieChartViewSupported = pieChartViewSupported;
	}

	public final void setBarChartViewSupported(boolean barChartViewSupported) {
		this.barChartViewSupported = barChartViewSupported;
	}

	public final boolean isAnalyticViewSupported() {
		return this.analyticViewSupported;
	}

	public final boolean isDigitalChartViewSupported() {
		return this.digitalChartViewSupported;
	}

	public final boolean isPieChartViewSupported() {
		return this.pieChartViewSupported;
	}

	public final boolean isBarChartViewSupported() {
		return this.barChartViewSupported;
	}

	/**
	 * Each getter from here on gives the path of one standard column in the reporting table,
	 * supplied by the concrete layout.
	 */
	public abstract Path getReportingTablePathInSchema();

	public abstract Path getOidPath();

	public abstract Path getExecutionUUIDPath();

	public abstract Path getExecutionTimePath();

	public abstract Path getSequenceNumberPath();

	public abstract Path getWatchdogRaisedPath();

	public abstract Path getAutoEmailSentPath();

	public abstract Path getLanguagePath();

	public abstract Path getUserPath();

	public abstract Path getEmailOwnerPath();

	public abstract Path getOperationPath();

	public abstract Path getIndicatorCodePath();

	public abstract Path getIndicatorNamePath();

	public abstract Path getFkDECPath();

	public abstract Path getDECCodePath();

	public abstract Path getDataspacePath();

	public abstract Path getDatasetPath();

	public abstract Path getTablePath();

	public abstract Path getTableCodePath();

	public abstract Path getTableNamePath();

	public abstract Path getTableLinkPath();

	public abstract Path getTableFilterPredicatePath();

	public abstract Path getGroupPath();

	public abstract Path getGroupCodePath();

	public abstract Path getGroupNamePath();

	public abstract Path getFieldPath();

	public abstract Path getFieldCodePath();

	public abstract Path getFieldNamePath();

	public abstract Path getRecordPredicatePath();

	public abstract Path getRecordLinkPath();

	public abstract Path getWorkflowPublicationNamePath();

	public abstract Path getWorkflowPublicationKeyPath();

	public abstract Path getOperationKeyPath();

	public abstract Path getPeriodicityOfControlPath();

	public abstract Path getPeriodicityOfControlLabelPath();

	public abstract Path getPeriodStartDatePath();

	public abstract Path getPeriodEndDatePath();

	public abstract Path getMinThresholdPath();

	public abstract Path getMaxThresholdPath();

	/**
	 * Thresholds have separate decimal columns next to the plain minimum and maximum ones.
	 */
	public abstract Path getMinThresholdDecimalPath();

	public abstract Path getMaxThresholdDecimalPath();

	public abstract Path getToleranceNumberPath();

	public abstract Path getValidityStatusPath();

	public abstract Path getIntervalFormatPath();

	public abstract Path getLinkedRecordPath();

	public abstract Path getWatchdogIndicatorResultsPath();

	public abstract Path getRemovedPath();

	public abstract Path getGroupingFieldPath();

	public abstract Path getGroupingValuePath();
}
