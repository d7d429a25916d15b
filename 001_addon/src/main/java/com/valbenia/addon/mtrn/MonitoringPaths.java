/*
 * Schema paths for the monitoring table and its fields, built with the platform Path type.
 * _Monitoring is the absolute table path under /root. Every other constant is relative, starting
 * with ./, and must be resolved against a record of that table. Each of the input, working and
 * output parameter groups has one path for the group and two for its name and value children.
 */
package com.valbenia.addon.mtrn;

import com.valbenia.schema.Path;

public final class MonitoringPaths
{
	/*
	 * ROOT
	 */
	public final static Path _Monitoring = Path.parse("/root").add("Monitoring");

	/*
	 * ROOT/MONITORING
	 */
	public final static Path Uuid = Path.parse("./uuid");

	public final static Path RepositoryID = Path.parse("./repositoryID");

	public final static Path FkOperation = Path.parse("./fkOperation");

	public final static Path CreationDate = Path.parse("./creationDate");

	public final static Path BusinessId = Path.parse("./businessId");
	
	public final static Path FkState = Path.parse("./fkState");

	public final static Path FkStopCause = Path.parse("./fkStopCause");

	public final static Path FkStatus = Path.parse("./fkStatus");
	
	public final static Path SecondaryStatus = Path.parse("./secondaryStatus");

	public final static Path Record = Path.parse("./record");

	public final static Path Table = Path.parse("./table");

	public final static Path DataSet = Path.parse("./dataSet");

	public final static Path DataSpace = Path.parse("./dataSpace");

	public final static Path UserRequester = Path.parse("./userRequester");

	public final static Path UserKiller = Path.parse("./userKiller");

	public final static Path StartDateTime = Path.parse("./startDateTime");

	public final static Path LastModificationDate = Path.parse("./lastModificationDate");

	public final static Path EndDateTime = Path.parse("./endDateTime");

	public final static Path Percentage = Path.parse("./percentage");
	
	public final static Path LastSuspendedDateTime = Path.parse("./lastSuspendedDateTime");

	public final static Path LastRestartDateTime = Path.parse("./lastRestartDateTime");

	public final static Path TotalUsedTimeInMinutes = Path.parse("./totalUsedTimeInMinutes");

	public final static Path MaxDurationInMinutes = Path.parse("./maxDurationInMinutes");
	
	public final static Path EndCode = Path.parse("./endCode");

	public final static Path WaitToBeKill = Path.parse("./waitToBeKill");

	public final static Path InputParameters = Path.parse("./inputParameters");

	/**
	 * The name and value paths repeat the group prefix, so they are resolved from the record
	 * itself and not from one entry of the group.
	 */
	public final static Path InputParameters_Name = Path.parse("./inputParameters/name");

	public final static Path InputParameters_Value = Path.parse("./inputParameters/value");

	/**
	 * Working parameters use the same group, name and value layout as the input and output
	 * parameters.
	 */
	public final static Path WorkingParameters = Path.parse("./workingParameters");

	public final static Path WorkingParameters_Name = Path.parse("./workingParameters/name");

	public final static Path WorkingParameters_Value = Path.parse("./workingParameters/value");

	public final static Path OutputParameters = Path.parse("./outputParameters");

	public final static Path OutputParameters_Name = Path.parse("./outputParameters/name");

	public final static Path OutputParameters_Value = Path.parse("./outputParameters/value");
	
}
