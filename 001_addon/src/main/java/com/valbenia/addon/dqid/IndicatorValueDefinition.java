/*
 * Gathers under short names the schema paths of the columns in the execution value part table, the
 * table that IndicatorStorageImpl returns from getIndicatorValueTable. Each constant aliases the
 * matching generated path, so code that writes indicator values can name fields without spelling
 * out the reporting path class.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

public final class IndicatorValueDefinition {

	public static final Path Oid = DQIdReportingPaths._ExecutionValuePart._Oid;

	public static final Path FkExecutionValueIndicator = DQIdReportingPaths._ExecutionValuePart._FKExecutionValueIndicator;

	public static final Path Timestamp = DQIdReportingPaths._ExecutionValuePart._Timestamp;

	public static final Path SequenceNumber = DQIdReportingPaths._ExecutionValuePart._SequenceNumber;

	public static final Path OrderInTheSequence = DQIdReportingPaths._ExecutionValuePart._OrderInTheSequence;

	public static final Path Value = DQIdReportingPaths._ExecutionValuePart._Value;

	public static final Path OutputDescription = DQIdReportingPaths._ExecutionValuePart._OutputDescription;

	public static final Path Type = DQIdReportingPaths._ExecutionValuePart._Type;

	public static final Path GroupingValue = DQIdReportingPaths._ExecutionValuePart._GroupingValue;

}
