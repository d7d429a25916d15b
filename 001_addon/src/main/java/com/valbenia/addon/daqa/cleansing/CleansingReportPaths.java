/*
 * Schema path constants for the report tables. Each nested class names one table under the root,
 * built as _Root plus one step, and lists that table's fields as paths relative to a record of the
 * table. Table paths are private and reached only through getPathInSchema, while field paths are
 * public constants. Every step is case-sensitive, so the spelling here must match the schema
 * exactly.
 */
package com.valbenia.addon.daqa.cleansing;

import com.valbenia.schema.Path;

public interface CleansingReportPaths
{
	/**
	 * All table paths are built from this root, so changing it moves every table at once.
	 */
	public static final Path _Root=Path.parse("/root");
	
	public static final class _BigDataCleansingReport
	{
		/**
		 * Resolves to /root/BigDataCleansingReport.
		 */
		private static final Path _BigDataCleansingReport=_Root.add("BigDataCleansingReport");
	
		/**
		 * Returns the absolute table path; the ./ field paths below are relative, so they apply to
		 * a record of this table rather than to this path.
		 */
		public static Path getPathInSchema()
		{
			return _BigDataCleansingReport;
		}
		public static final Path _Oid=Path.parse("./oid");
		/**
		 * Generic group that the cleansing and profiling report tables share in the same shape:
		 * procedure code, operation, execution date, table path, dataspace, dataset and user.
		 */
		public static final Path _CleansingReportGenericFields=Path.parse("./CleansingReportGenericFields");
		public static final Path _CleansingReportGenericFields_CleansingProcedureCode=Path.parse("./CleansingReportGenericFields/cleansingProcedureCode");
		public static final Path _CleansingReportGenericFields_Operation=Path.parse("./CleansingReportGenericFields/operation");
		public static final Path _CleansingReportGenericFields_ExecutionDate=Path.parse("./CleansingReportGenericFields/executionDate");
		public static final Path _CleansingReportGenericFields_TablePath=Path.parse("./CleansingReportGenericFields/tablePath");
		public static final Path _CleansingReportGenericFields_Dataspace=Path.parse("./CleansingReportGenericFields/dataspace");
		public static final Path _CleansingReportGenericFields_Dataset=Path.parse("./CleansingReportGenericFields/dataset");
		public static final Path _CleansingReportGenericFields_User=Path.parse("./CleansingReportGenericFields/user");
		/**
		 * Cleansing-specific group: the field concerned, plus the counts and percentages of
		 * records to fix and of records already fixed.
		 */
		public static final Path _CleansingProcedureFields=Path.parse("./CleansingProcedureFields");
		public static final Path _CleansingProcedureFields_Field=Path.parse("./CleansingProcedureFields/field");
		public static final Path _CleansingProcedureFields_NumberOfRecordsToFix=Path.parse("./CleansingProcedureFields/numberOfRecordsToFix");
		public static final Path _CleansingProcedureFields_PercentageOfRecordsToFix=Path.parse("./CleansingProcedureFields/percentageOfRecordsToFix");
		public static final Path _CleansingProcedureFields_NumberOfFixedRecords=Path.parse("./CleansingProcedureFields/numberOfFixedRecords");
		public static final Path _CleansingProcedureFields_PercentageOfFixedRecords=Path.parse("./CleansingProcedureFields/percentageOfFixedRecords");
	}
	
	public static final class _BigDataProfilingReport
	{
		/**
		 * Resolves to /root/BigDataProfilingReport; this table has the generic group but, unlike
		 * the cleansing report, no field path and no fixed-record counts.
		 */
		private static final Path _BigDataProfilingReport=_Root.add("BigDataProfilingReport");
	
		public static Path getPathInSchema()
		{
			return _BigDataProfilingReport;
		}
		/**
		 * The generic field steps here match the cleansing table's one for one, so the same step
		 * names read the same values from either table.
		 */
		public static final Path _Oid=Path.parse("./oid");
		public static final Path _CleansingReportGenericFields=Path.parse("./CleansingReportGenericFields");
		public static final Path _CleansingReportGenericFields_CleansingProcedureCode=Path.parse("./CleansingReportGenericFields/cleansingProcedureCode");
		public static final Path _CleansingReportGenericFields_Operation=Path.parse("./CleansingReportGenericFields/operation");
		public static final Path _CleansingReportGenericFields_ExecutionDate=Path.parse("./CleansingReportGenericFields/executionDate");
		public static final Path _CleansingReportGenericFields_TablePath=Path.parse("./CleansingReportGenericFields/tablePath");
		public static final Path _CleansingReportGenericFields_Dataspace=Path.parse("./CleansingReportGenericFields/dataspace");
		public static final Path _CleansingReportGenericFields_Dataset=Path.parse("./CleansingReportGenericFields/dataset");
		public static final Path _CleansingReportGenericFields_User=Path.parse("./CleansingReportGenericFields/user");
		public static final Path _ProfilingFields=Path.parse("./ProfilingFields");
		public static final Path _ProfilingFields_NumberOfRecordsToFix=Path.parse("./ProfilingFields/numberOfRecordsToFix");
		public static final Path _ProfilingFields_PercentageOfRecordsToFix=Path.parse("./ProfilingFields/percentageOfRecordsToFix");
	}

	public static final class _UnusedRecord
	{
		/**
		 * The step is lowercase here, giving /root/unusedRecord, while the deprecated table below
		 * uses /root/DeprecatedRecord.
		 */
		private static final Path _UnusedRecord=_Root.add("unusedRecord");
	
		public static Path getPathInSchema()
		{
			return _UnusedRecord;
		}
		public static final Path _Oid=Path.parse("./oid");
		/**
		 * These use dataSpace and dataSet with a capital S, unlike the dataspace and dataset steps
		 * inside the generic report group.
		 */
		public static final Path _DataSpace=Path.parse("./dataSpace");
		public static final Path _DataSet=Path.parse("./dataSet");
		public static final Path _Table=Path.parse("./table");
		public static final Path _Record=Path.parse("./record");
		public static final Path _ExecutionDate=Path.parse("./executionDate");
		public static final Path _User=Path.parse("./user");
	}

	public static final class _DeprecatedRecord
	{
		private static final Path _DeprecatedRecord=_Root.add("DeprecatedRecord");
	
		public static Path getPathInSchema()
		{
			return _DeprecatedRecord;
		}
		/**
		 * Field steps match those of the unusedRecord table one for one.
		 */
		public static final Path _Oid=Path.parse("./oid");
		public static final Path _DataSpace=Path.parse("./dataSpace");
		public static final Path _DataSet=Path.parse("./dataSet");
		public static final Path _Table=Path.parse("./table");
		public static final Path _Record=Path.parse("./record");
		public static final Path _ExecutionDate=Path.parse("./executionDate");
		public static final Path _User=Path.parse("./user");
	}
	
	public static final class _FixRelationData
	{
		/**
		 * Resolves to /root/FixRelationData. Its fields name a table record, a join record and a
		 * relation record, each with its table and label, plus the link steps between them and a
		 * batch operation code.
		 */
		private static final Path _FixRelationData=_Root.add("FixRelationData");
	
		public static Path getPathInSchema()
		{
			return _FixRelationData;
		}
		public static final Path _Oid=Path.parse("./oid");
		public static final Path _BatchOperationCode=Path.parse("./batchOperationCode");
		public static final Path _Table=Path.parse("./table");
		public static final Path _Record=Path.parse("./record");
		public static final Path _ParentRecordLabel=Path.parse("./parentRecordLabel");
		public static final Path _JoinTable=Path.parse("./joinTable");
		public static final Path _JoinRecord=Path.parse("./joinRecord");
		public static final Path _JoinRecordLabel=Path.parse("./joinRecordLabel");
		public static final Path _LinkJoinToTable=Path.parse("./linkJoinToTable");
		public static final Path _LinkJoinToRelation=Path.parse("./linkJoinToRelation");
		public static final Path _RelationTable=Path.parse("./relationTable");
		public static final Path _RelationRecord=Path.parse("./relationRecord");
		public static final Path _RelationRecordLabel=Path.parse("./relationRecordLabel");
		public static final Path _LinkRelationToTable=Path.parse("./linkRelationToTable");
	}
	
	public static final class _MatchingStatistics
	{
		/**
		 * Lowercase step, giving /root/matchingStatistics; besides the dataspace, dataset, table
		 * and state, it holds a record count, a percentage and a date-time.
		 */
		private static final Path _MatchingStatistics=_Root.add("matchingStatistics");
	
		public static Path getPathInSchema()
		{
			return _MatchingStatistics;
		}
		public static final Path _Oid=Path.parse("./oid");
		public static final Path _DataSpace=Path.parse("./dataSpace");
		public static final Path _DataSet=Path.parse("./dataSet");
		public static final Path _Table=Path.parse("./table");
		public static final Path _State=Path.parse("./state");
		public static final Path _NumberOfRecords=Path.parse("./numberOfRecords");
		public static final Path _Percentage=Path.parse("./percentage");
		public static final Path _DateTime=Path.parse("./dateTime");
	}
}
