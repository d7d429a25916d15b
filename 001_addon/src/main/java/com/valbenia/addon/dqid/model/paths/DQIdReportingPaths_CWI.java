package com.valbenia.addon.dqid.model.paths;

import com.valbenia.schema.Path;

/**
 * Interface containing constants that are Paths of the data model.
 */
public interface DQIdReportingPaths_CWI
{
	/**
	 * This is the schema root Path ("/root")  <BR/>
	 * In package "DQId reporting" <BR/>
	 */
	public static Path _Root = Path.parse("/root");

	/**
	 * This table is the direct brother of a DQID readable DataElementConcept
	 * <BR/>
	 */
	public static final class _DataElementConcept
	{
		/**
		* Table path
		**/
		private static final Path _DataElementConcept = DQIdReportingPaths_CWI._Root
				.add("DataElementConcept");

		/**
		 * Returns the absolute path of the DataElementConcept table, "/root/DataElementConcept".
		 * The field constants below are relative ("./code") and only address a node when resolved
		 * against a record or table node of this table. Pair them with this path when an absolute
		 * location is needed.
		 */
		public static Path getPathInSchema()
		{
			// _Root has no final modifier, but fields of an interface are implicitly final, so
			// this table path is built once from a root that cannot be reassigned. _Root is not a
			// compile-time constant, so reading it first initializes the enclosing interface, and
			// this path is never built from a null root. The segment "DataElementConcept" has to
			// stay equal to the table node name in the data model for the path to resolve.
			return _DataElementConcept;
		}

		/**
		 * Field "Code" :<BR/>
		 * Code <BR/>
		 * Label is "Code"  <BR/>
		 */
		public static final Path _Code = Path.parse("./code");

		/**
		 * Field "LastModification" :<BR/>
		 * LastModification <BR/>
		 * Label is "Last modification"  <BR/>
		 */
		public static final Path _LastModification = Path.parse("./lastModification");

		/**
		 * Field "DecType" :<BR/>
		 * Description <BR/>
		 * Label is "Description type"  <BR/>
		 */
		public static final Path _DecType = Path.parse("./decType");

		/**
		 * Field "TableCode" :<BR/>
		 * Table Code <BR/>
		 * Label is "Table code"  <BR/>
		 */
		public static final Path _TableCode = Path.parse("./tableCode");

		/**
		 * Field "TableLink" :<BR/>
		 * Table Link <BR/>
		 * Label is "Table link"  <BR/>
		 */
		public static final Path _TableLink = Path.parse("./tableLink");

		/**
		 * Field "GroupCode" :<BR/>
		 * Group Code <BR/>
		 * Label is "Group code"  <BR/>
		 */
		public static final Path _GroupCode = Path.parse("./groupCode");

		/**
		 * Field "FieldCode" :<BR/>
		 * Field Code <BR/>
		 * Label is "Field code"  <BR/>
		 */
		public static final Path _FieldCode = Path.parse("./fieldCode");

		/**
		 * Field "FieldLink" :<BR/>
		 * Field Link <BR/>
		 * Label is "Field link"  <BR/>
		 */
		public static final Path _FieldLink = Path.parse("./fieldLink");

		/**
		 * Field "Language01" :<BR/>
		 * Data element concept languages <BR/>
		 * Label is "Language 1"  <BR/>
		 */
		public static final Path _Language01 = Path.parse("./language01");

		/**
		 * Field "Label01" :<BR/>
		 * First data element concept label <BR/>
		 * Label is "Label 1"  <BR/>
		 */
		public static final Path _Label01 = Path.parse("./label01");

		/**
		 * Field "Language02" :<BR/>
		 * Data element concept languages <BR/>
		 * Label is "Language 2"  <BR/>
		 */
		public static final Path _Language02 = Path.parse("./language02");

		/**
		 * Field "Label02" :<BR/>
		 * Second data element concept label <BR/>
		 * Label is "Label 2"  <BR/>
		 */
		public static final Path _Label02 = Path.parse("./label02");

		/**
		 * Field "Language03" :<BR/>
		 * Data element concept languages <BR/>
		 * Label is "Language 3"  <BR/>
		 */
		public static final Path _Language03 = Path.parse("./language03");

		/**
		 * Field "Label03" :<BR/>
		 * Third data element concept label <BR/>
		 * Label is "Label 3"  <BR/>
		 */
		public static final Path _Label03 = Path.parse("./label03");

		/**
		 * Field "IsRemoved" :<BR/>
		 * Compute <BR/>
		 * Label is "Is removed"  <BR/>
		 */
		public static final Path _IsRemoved = Path.parse("./isRemoved");

		/**
		 * Field "ValidityStatus" :<BR/>
		 * Compute <BR/>
		 * Is Read Only <BR/>
		 * Label is "Validity status"  <BR/>
		 */
		public static final Path _ValidityStatus = Path.parse("./validityStatus");

		/**
		 * Field "OwnerEmail" :<BR/>
		 * Compute <BR/>
		 * Label is "Owner email"  <BR/>
		 */
		public static final Path _OwnerEmail = Path.parse("./ownerEmail");

	}

	/**
	 * This table is the direct brother of a DQID readable Indicator <BR/>
	 */
	public static final class _Indicator
	{
		/**
		* Table path
		**/
		private static final Path _Indicator = DQIdReportingPaths_CWI._Root.add("Indicator");

		/**
		 * Returns "/root/Indicator". Several relative field paths here, such as "./code",
		 * "./decType" and the language and label pairs, have the same text as in
		 * DataElementConcept. A field constant alone never tells which table it belongs to; the
		 * table comes from this path.
		 */
		public static Path getPathInSchema()
		{
			// The table path is private and built once when this class initializes, so every call
			// returns that same Path instance and this getter is the only way to reach it.
			return _Indicator;
		}

		/**
		 * Field "Code" :<BR/>
		 * Code <BR/>
		 * Label is "Code"  <BR/>
		 */
		public static final Path _Code = Path.parse("./code");

		/**
		 * Field "DecType" :<BR/>
		 * Description <BR/>
		 * Label is "Description type"  <BR/>
		 */
		public static final Path _DecType = Path.parse("./decType");

		/**
		 * Field "LastModification" :<BR/>
		 * LastModification <BR/>
		 * Label is "Last modification"  <BR/>
		 */
		public static final Path _LastModification = Path.parse("./lastModification");

		/**
		 * Field "Language01" :<BR/>
		 * Indicator languages <BR/>
		 * Label is "Language 1"  <BR/>
		 */
		public static final Path _Language01 = Path.parse("./language01");

		/**
		 * Field "Label01" :<BR/>
		 * First indicator label <BR/>
		 * Label is "Label 1"  <BR/>
		 */
		public static final Path _Label01 = Path.parse("./label01");

		/**
		 * Field "Language02" :<BR/>
		 * Indicator languages <BR/>
		 * Label is "Language 2"  <BR/>
		 */
		public static final Path _Language02 = Path.parse("./language02");

		/**
		 * Field "Label02" :<BR/>
		 * Second indicator label <BR/>
		 * Label is "Label 2"  <BR/>
		 */
		public static final Path _Label02 = Path.parse("./label02");

		/**
		 * Field "Language03" :<BR/>
		 * Indicator languages <BR/>
		 * Label is "Language 3"  <BR/>
		 */
		public static final Path _Language03 = Path.parse("./language03");

		/**
		 * Field "Label03" :<BR/>
		 * Third indicator label <BR/>
		 * Label is "Label 3"  <BR/>
		 */
		public static final Path _Label03 = Path.parse("./label03");

		/**
		 * Field "IsRemoved" :<BR/>
		 * Compute <BR/>
		 * Label is "Is removed"  <BR/>
		 */
		public static final Path _IsRemoved = Path.parse("./isRemoved");

	}

	/**
	 * This table is the direct brother of a DQID readable frequency <BR/>
	 */
	public static final class _PeriodicityOfControl
	{
		/**
		* Table path
		**/
		private static final Path _PeriodicityOfControl = DQIdReportingPaths_CWI._Root
				.add("PeriodicityOfControl");

		/**
		 * Returns "/root/PeriodicityOfControl". ExecutionValueIndicator and BigDataReport each
		 * hold a field named "./periodicityOfControl". That is a field inside those tables and
		 * shares only its text with this table name.
		 */
		public static Path getPathInSchema()
		{
			// Unlike Indicator and DataElementConcept, this table has no "./isRemoved" or
			// "./lastModification" field. Code shared across these reference tables must not
			// assume those paths exist here.
			return _PeriodicityOfControl;
		}

		/**
		 * Field "Code" :<BR/>
		 * Code <BR/>
		 * Is Read Only <BR/>
		 * Label is "Code"  <BR/>
		 */
		public static final Path _Code = Path.parse("./code");

		/**
		 * Field "Language01" :<BR/>
		 * Periodicity of control languages <BR/>
		 * Label is "Language 1"  <BR/>
		 */
		public static final Path _Language01 = Path.parse("./language01");

		/**
		 * Field "Label01" :<BR/>
		 * First periodicity of control label <BR/>
		 * Is Read Only <BR/>
		 * Label is "Label 1"  <BR/>
		 */
		public static final Path _Label01 = Path.parse("./label01");

		/**
		 * Field "Language02" :<BR/>
		 * Periodicity of control languages <BR/>
		 * Label is "Language 2"  <BR/>
		 */
		public static final Path _Language02 = Path.parse("./language02");

		/**
		 * Field "Label02" :<BR/>
		 * Secondy periodicity of control label <BR/>
		 * Is Read Only <BR/>
		 * Label is "Label 2"  <BR/>
		 */
		public static final Path _Label02 = Path.parse("./label02");

		/**
		 * Field "Language03" :<BR/>
		 * Periodicity of control languages <BR/>
		 * Label is "Language 3"  <BR/>
		 */
		public static final Path _Language03 = Path.parse("./language03");

		/**
		 * Field "Label03" :<BR/>
		 * Third periodicity of control label <BR/>
		 * Is Read Only <BR/>
		 * Label is "Label 3"  <BR/>
		 */
		public static final Path _Label03 = Path.parse("./label03");

	}

	/**
	 * This table is the direct brother of a DQID Refreshment frequency
	 * <BR/>
	 */
	public static final class _ComputationFrequency
	{
		/**
		* Table path
		**/
		private static final Path _ComputationFrequency = DQIdReportingPaths_CWI._Root
				.add("ComputationFrequency");

		/**
		 * Returns "/root/ComputationFrequency". Its field names (code plus three language and
		 * label pairs) are identical to those of PeriodicityOfControl, so the two tables differ
		 * only by this path. Passing the wrong table path with these field constants reads the
		 * other table with no compile-time error.
		 */
		public static Path getPathInSchema()
		{
			return _ComputationFrequency;
		}

		/**
		 * Field "Code" :<BR/>
		 * Code <BR/>
		 * Is Read Only <BR/>
		 * Label is "Code"  <BR/>
		 */
		public static final Path _Code = Path.parse("./code");

		/**
		 * Field "Language01" :<BR/>
		 * Refreshment frequency languages <BR/>
		 * Label is "Language 1"  <BR/>
		 */
		public static final Path _Language01 = Path.parse("./language01");

		/**
		 * Field "Label01" :<BR/>
		 * First refreshment frequency label <BR/>
		 * Is Read Only <BR/>
		 * Label is "Label 1"  <BR/>
		 */
		public static final Path _Label01 = Path.parse("./label01");

		/**
		 * Field "Language02" :<BR/>
		 * Refreshment frequency languages <BR/>
		 * Label is "Language 2"  <BR/>
		 */
		public static final Path _Language02 = Path.parse("./language02");

		/**
		 * Field "Label02" :<BR/>
		 * Second refreshment frequency label <BR/>
		 * Is Read Only <BR/>
		 * Label is "Label 2"  <BR/>
		 */
		public static final Path _Label02 = Path.parse("./label02");

		/**
		 * Field "Language03" :<BR/>
		 * Refreshment frequency languages <BR/>
		 * Label is "Language 3"  <BR/>
		 */
		public static final Path _Language03 = Path.parse("./language03");

		/**
		 * Field "Label03" :<BR/>
		 * Third refreshment frequency label <BR/>
		 * Is Read Only <BR/>
		 * Label is "Label 3"  <BR/>
		 */
		public static final Path _Label03 = Path.parse("./label03");

	}

	/**
	 * This table represents live indicator executions <BR/>
	 */
	public static final class _ExecutionValueIndicator
	{
		/**
		* Table path
		**/
		private static final Path _ExecutionValueIndicator = DQIdReportingPaths_CWI._Root
				.add("ExecutionValueIndicator");

		/**
		 * Returns "/root/ExecutionValueIndicator". Per its field description, a record here is
		 * keyed by "./oid" alone. The report tables further down combine oid with an execution
		 * date.
		 */
		public static Path getPathInSchema()
		{
			return _ExecutionValueIndicator;
		}

		/**
		 * Field "Oid" :<BR/>
		 * Compute: TP-FK    <BR/>
		 * Technical primary key of the ExecutionValueIndicator <BR/>
		 * Is Read Only <BR/>
		 * Label is "Oid"  <BR/>
		 */
		public static final Path _Oid = Path.parse("./oid");

		/**
		 * Field "FKIndicator" :<BR/>
		 * Compute: FK <BR/>
		 * Foreign Key on the Indicator <BR/>
		 * Is Read Only <BR/>
		 * Label is "Indicator (FK)"  <BR/>
		 */
		public static final Path _FKIndicator = Path.parse("./FKIndicator");

		/**
		 * Field "DataSpace" :<BR/>
		 * Dataspace reference of the assessment scope <BR/>
		 * Label is "Data space"  <BR/>
		 */
		public static final Path _DataSpace = Path.parse("./dataSpace");

		/**
		 * Field "DataSet" :<BR/>
		 * Dataset reference of the assessment scope <BR/>
		 * Label is "Data set"  <BR/>
		 */
		public static final Path _DataSet = Path.parse("./dataSet");

		/**
		 * Field "TablePath" :<BR/>
		 * Table path <BR/>
		 * Label is "Table path"  <BR/>
		 */
		public static final Path _TablePath = Path.parse("./tablePath");

		/**
		 * Field "GroupPath" :<BR/>
		 * Group path <BR/>
		 * Label is "Group path"  <BR/>
		 */
		public static final Path _GroupPath = Path.parse("./groupPath");

		/**
		 * Field "FieldPath" :<BR/>
		 * Field path <BR/>
		 * Label is "Field path"  <BR/>
		 */
		public static final Path _FieldPath = Path.parse("./fieldPath");

		/**
		 * Field "WorkflowPublicationKey" :<BR/>
		 * Workflow publication key <BR/>
		 * Label is "Workflow publication key"  <BR/>
		 */
		public static final Path _WorkflowPublicationKey = Path.parse("./workflowPublicationKey");

		/**
		 * Field "UserTaskKey" :<BR/>
		 * User task key <BR/>
		 * Label is "User task key"  <BR/>
		 */
		public static final Path _UserTaskKey = Path.parse("./userTaskKey");

		/**
		 * Field "OperationKey" :<BR/>
		 * Operation key <BR/>
		 * Label is "Operation key"  <BR/>
		 */
		public static final Path _OperationKey = Path.parse("./operationKey");

		/**
		 * Field "BusinessRuleKey" :<BR/>
		 * Business rule key <BR/>
		 * Label is "Business rule key"  <BR/>
		 */
		public static final Path _BusinessRuleKey = Path.parse("./businessRuleKey");

		/**
		 * Field "PermissionRuleKey" :<BR/>
		 * Permission rule key <BR/>
		 * Label is "Permission rule key"  <BR/>
		 */
		public static final Path _PermissionRuleKey = Path.parse("./permissionRuleKey");

		/**
		 * Field "RecordPredicate" :<BR/>
		 * Record predicate of the assessment scope <BR/>
		 * Label is "Record predicate"  <BR/>
		 */
		public static final Path _RecordPredicate = Path.parse("./recordPredicate");

		/**
		 * Field "FKDataElementConcept" :<BR/>
		 * Business objective linked to the indicator <BR/>
		 * Label is "Business objective (FK)"  <BR/>
		 */
		public static final Path _FKDataElementConcept = Path
				.parse("./FKDataElementConcept");

		/**
		 * Field "TimeStamp" :<BR/>
		 * The timestamp of the execution of the calculation <BR/>
		 * Label is "Execution date"  <BR/>
		 */
		public static final Path _TimeStamp = Path.parse("./timeStamp");

		/**
		 * Field "IsAutomatic" :<BR/>
		 * Is the execution manual or automatic?  <BR/>
		 * Automatic: true <BR/>
		 * Manual: false <BR/>
		 * Label is "Is automatic"  <BR/>
		 */
		public static final Path _IsAutomatic = Path.parse("./isAutomatic");

		/**
		 * Field "User" :<BR/>
		 * User who made the execution, only if it was manual <BR/>
		 * Label is "User"  <BR/>
		 */
		public static final Path _User = Path.parse("./user");

		/**
		 * Field "PeriodicityOfControl" :<BR/>
		 * Maximum expiration time for execution results <BR/>
		 * Label is "Periodicity of control"  <BR/>
		 */
		public static final Path _PeriodicityOfControl = Path.parse("./periodicityOfControl");

		/**
		 * Field "MinThreshold" :<BR/>
		 * Low limit for the quality level <BR/>
		 * Label is "Min expected integer value"  <BR/>
		 */
		public static final Path _MinThreshold = Path.parse("./minThreshold");

		/**
		 * Field "MaxThreshold" :<BR/>
		 * High limit for the quality level <BR/>
		 * Label is "Max expected integer value"  <BR/>
		 */
		public static final Path _MaxThreshold = Path.parse("./maxThreshold");

		/**
		 * Field "MinThresholdDecimal" :<BR/>
		 * Low limit of the expected quality level <BR/>
		 * Label is "Min expected decimal value"  <BR/>
		 */
		public static final Path _MinThresholdDecimal = Path.parse("./minThresholdDecimal");

		/**
		 * Field "MaxThresholdDecimal" :<BR/>
		 * High limit of the expected quality level <BR/>
		 * Label is "Max expected decimal value"  <BR/>
		 */
		public static final Path _MaxThresholdDecimal = Path.parse("./maxThresholdDecimal");

		/**
		 * Field "ToleranceNumber" :<BR/>
		 * Tolerance number <BR/>
		 * Label is "Tolerance number"  <BR/>
		 */
		public static final Path _ToleranceNumber = Path.parse("./toleranceNumber");

		/**
		 * Field "ExecutionId" :<BR/>
		 * Indicator Execution Id <BR/>
		 * Label is "Indicator Execution Id"  <BR/>
		 */
		public static final Path _ExecutionId = Path.parse("./executionId");

	}

	/**
	 * Table of the parts that make up one indicator execution result. Each part points back to its
	 * execution through "./FKExecutionValueIndicator". A part's position comes from
	 * "./sequenceNumber" together with "./orderInTheSequence", so both are needed to put the parts
	 * of one execution back in order.
	 */
	public static final class _ExecutionValuePart
	{
		/**
		* Table path
		**/
		private static final Path _ExecutionValuePart = DQIdReportingPaths_CWI._Root
				.add("ExecutionValuePart");

		/**
		 * Returns "/root/ExecutionValuePart". Its "./linkedRecord" field is described as a boolean
		 * flag on the part; it is not a path to the LinkedRecord table.
		 */
		public static Path getPathInSchema()
		{
			return _ExecutionValuePart;
		}

		/**
		 * Field "Oid" :<BR/>
		 * Compute <BR/>
		 * Is Read Only <BR/>
		 * Label is "Oid"  <BR/>
		 */
		public static final Path _Oid = Path.parse("./oid");

		/**
		 * Field "FKExecutionValueIndicator" :<BR/>
		 * Compute <BR/>
		 * Is Read Only <BR/>
		 * Label is "Execution value indicator (FK)"  <BR/>
		 */
		public static final Path _FKExecutionValueIndicator = Path
				.parse("./FKExecutionValueIndicator");

		/**
		 * Field "Timestamp" :<BR/>
		 * Date of the execution of the calculation <BR/>
		 * Label is "Timestamp"  <BR/>
		 */
		public static final Path _Timestamp = Path.parse("./timestamp");

		/**
		 * Field "SequenceNumber" :<BR/>
		 * Sequence of identification of the part in the general process of the execution of the
		 * calculation <BR/>
		 * Label is "Sequence number"  <BR/>
		 */
		public static final Path _SequenceNumber = Path.parse("./sequenceNumber");

		/**
		 * Field "OrderInTheSequence" :<BR/>
		 * Order number of the part in the sequence of the execution of the calculation <BR/>
		 * Label is "Order in the sequence"  <BR/>
		 */
		public static final Path _OrderInTheSequence = Path.parse("./orderInTheSequence");

		/**
		 * Field "Value" :<BR/>
		 * Value of the part that gathers the result of the execution corresponding to a value <BR/>
		 * Label is "Value"  <BR/>
		 */
		public static final Path _Value = Path.parse("./value");

		/**
		 * Field "OutputDescription" :<BR/>
		 * Text description of the result <BR/>
		 * Label is "Output description"  <BR/>
		 */
		public static final Path _OutputDescription = Path.parse("./outputDescription");

		/**
		 * Field "Type" :<BR/>
		 * Type of the part that reveals the meaning of its contents <BR/>
		 * Label is "Type"  <BR/>
		 */
		public static final Path _Type = Path.parse("./type");

		/**
		 * Field "LinkedRecord" :<BR/>
		 * Boolean to indicate if the part of the result is linked to record(s) <BR/>
		 * Label is "Linked record"  <BR/>
		 */
		public static final Path _LinkedRecord = Path.parse("./linkedRecord");

	}

	/**
	 * This table represents a daily report on the indicators result to be loaded into the datamart
	 * <BR/>
	 */
	public static final class _BigDataReport
	{
		/**
		* Table path
		**/
		private static final Path _BigDataReport = DQIdReportingPaths_CWI._Root.add("BigDataReport");

		/**
		 * Returns "/root/BigDataReport". Per the field descriptions, a record is identified by
		 * "./oid" and "./executionDate" together, so one oid can appear once per execution date,
		 * and a lookup by oid alone can match several records.
		 */
		public static Path getPathInSchema()
		{
			// Many field names here, such as "./minThreshold", "./toleranceNumber" and
			// "./recordPredicate", have the same text as in ExecutionValueIndicator. The constants
			// are separate fields in separate classes, so a rename in one class does not change
			// the other.
			return _BigDataReport;
		}

		/**
		 * Field "Oid" :<BR/>
		 * Compute : TP-FK - Part of the Watchdog indicator bigdata report's composite primary key (OID
		 * + execution date) <BR/>
		 * Is Read Only <BR/>
		 * Label is "Oid"  <BR/>
		 */
		public static final Path _Oid = Path.parse("./oid");

		/**
		 * Field "IndicatorCode" :<BR/>
		 */
		public static final Path _IndicatorCode = Path.parse("./indicatorCode");

		/**
		 * Field "IndicatorName" :<BR/>
		 */
		public static final Path _IndicatorName = Path.parse("./indicatorName");

		/**
		 * Field "Operation" :<BR/>
		 */
		public static final Path _Operation = Path.parse("./operation");

		/**
		 * Field "DataSpace" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Data space"  <BR/>
		 */
		public static final Path _DataSpace = Path.parse("./dataSpace");

		/**
		 * Field "DataSet" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Data set"  <BR/>
		 */
		public static final Path _DataSet = Path.parse("./dataSet");

		/**
		 * Field "TablePath" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Table path"  <BR/>
		 */
		public static final Path _TablePath = Path.parse("./tablePath");

		/**
		 * Field "GroupPath" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Group path"  <BR/>
		 */
		public static final Path _GroupPath = Path.parse("./groupPath");

		/**
		 * Field "FieldPath" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Field path"  <BR/>
		 */
		public static final Path _FieldPath = Path.parse("./fieldPath");

		/**
		 * Field "RecordPredicate" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Record predicate"  <BR/>
		 */
		public static final Path _RecordPredicate = Path.parse("./recordPredicate");

		/**
		 * Field "ExecutionDate" :<BR/>
		 * Compute : TP-FK - Part of the Watchdog indicator bigdata report's composite primary key (OID
		 * + execution date) <BR/>
		 * Label is "Execution date"  <BR/>
		 */
		public static final Path _ExecutionDate = Path.parse("./executionDate");

		/**
		 * Field "WatchdogRaise" :<BR/>
		 * Boolean: true if a watchdog report exists / false if it doesn't <BR/>
		 */
		public static final Path _WatchdogRaise = Path.parse("./watchdogRaise");

		/**
		 * Field "AutoEmailSent" :<BR/>
		 * Boolean to distinguish email sent automatically from email sent by the user <BR/>
		 * Auto: true <BR/>
		 * Manual: false <BR/>
		 */
		public static final Path _AutoEmailSent = Path.parse("./autoEmailSent");

		/**
		 * Field "SequenceNumber" :<BR/>
		 * Linking the sequence element to the descriptive data of the GroupOfField assessment <BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Sequence number</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _SequenceNumber = Path.parse("./sequenceNumber");

		/**
		 * Field "User" :<BR/>
		 * User who made the execution, only if it was manual <BR/>
		 * Label is "User"  <BR/>
		 */
		public static final Path _User = Path.parse("./user");

		/**
		 * Field "Language" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Language"  <BR/>
		 */
		public static final Path _Language = Path.parse("./language");

		/**
		 * Field "FkDEC" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Data element concept (FK)"  <BR/>
		 */
		public static final Path _FkDEC = Path.parse("./fkDEC");

		/**
		 * Field "TableDEC" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Table (DEC)"  <BR/>
		 */
		public static final Path _TableDEC = Path.parse("./tableDEC");

		/**
		 * Field "TableCode" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Table code"  <BR/>
		 */
		public static final Path _TableCode = Path.parse("./tableCode");

		/**
		 * Field "TableName" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Table name"  <BR/>
		 */
		public static final Path _TableName = Path.parse("./tableName");

		/**
		 * Field "TableLink" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Table link"  <BR/>
		 */
		public static final Path _TableLink = Path.parse("./tableLink");

		/**
		 * Field "GroupDEC" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Group (DEC)"  <BR/>
		 */
		public static final Path _GroupDEC = Path.parse("./groupDEC");

		/**
		 * Field "GroupCode" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Group code"  <BR/>
		 */
		public static final Path _GroupCode = Path.parse("./groupCode");

		/**
		 * Field "GroupName" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Group name"  <BR/>
		 */
		public static final Path _GroupName = Path.parse("./groupName");

		/**
		 * Field "FieldDEC" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Field (DEC)"  <BR/>
		 */
		public static final Path _FieldDEC = Path.parse("./fieldDEC");

		/**
		 * Field "FieldCode" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Field code"  <BR/>
		 */
		public static final Path _FieldCode = Path.parse("./fieldCode");

		/**
		 * Field "FieldName" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Field name"  <BR/>
		 */
		public static final Path _FieldName = Path.parse("./fieldName");

		/**
		 * Field "WorkflowDEC" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Workflow (DEC)"  <BR/>
		 */
		public static final Path _WorkflowDEC = Path.parse("./workflowDEC");

		/**
		 * Field "WorkflowPublicationName" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Workflow publication name"  <BR/>
		 */
		public static final Path _WorkflowPublicationName = Path
				.parse("./workflowPublicationName");

		/**
		 * Field "WorkflowPublicationKey" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Workflow publication key"  <BR/>
		 */
		public static final Path _WorkflowPublicationKey = Path.parse("./workflowPublicationKey");

		/**
		 * Field "UserTaskKey" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "User task key"  <BR/>
		 */
		public static final Path _UserTaskKey = Path.parse("./userTaskKey");

		/**
		 * Field "OperationKey" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Operation key"  <BR/>
		 */
		public static final Path _OperationKey = Path.parse("./operationKey");

		/**
		 * Field "OperationLabel" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Operation label"  <BR/>
		 */
		public static final Path _OperationLabel = Path.parse("./operationLabel");

		/**
		 * Field "BusinessRuleKey" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Business rule key"  <BR/>
		 */
		public static final Path _BusinessRuleKey = Path.parse("./businessRuleKey");

		/**
		 * Field "BusinessRuleLabel" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Business rule label"  <BR/>
		 */
		public static final Path _BusinessRuleLabel = Path.parse("./businessRuleLabel");

		/**
		 * Field "PermissionRuleKey" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Permission rule key"  <BR/>
		 */
		public static final Path _PermissionRuleKey = Path.parse("./permissionRuleKey");

		/**
		 * Field "PermissionRuleLabel" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Permission rule label"  <BR/>
		 */
		public static final Path _PermissionRuleLabel = Path.parse("./permissionRuleLabel");

		/**
		 * Field "RecordLink" :<BR/>
		 * Compute from the DataElementConcept <BR/>
		 * Label is "Record link"  <BR/>
		 */
		public static final Path _RecordLink = Path.parse("./recordLink");

		/**
		 * Field "PeriodicityOfControl" :<BR/>
		 * Maximum expiration time for execution results as ISO type  <BR/>
		 * Label is "Periodicity of control"  <BR/>
		 */
		public static final Path _PeriodicityOfControl = Path.parse("./periodicityOfControl");

		/**
		 * Field "PeriodicityOfControlLabel" :<BR/>
		 * Label for periodicity of control <BR/>
		 * Label is "Periodicity of control label"  <BR/>
		 */
		public static final Path _PeriodicityOfControlLabel = Path
				.parse("./periodicityOfControlLabel");

		/**
		 * Field "MinThreshold" :<BR/>
		 * Low limit for the quality level <BR/>
		 * Label is "Min expected integer value"  <BR/>
		 */
		public static final Path _MinThreshold = Path.parse("./minThreshold");

		/**
		 * Field "MaxThreshold" :<BR/>
		 * High limit for the quality level <BR/>
		 * Label is "Max expected integer value"  <BR/>
		 */
		public static final Path _MaxThreshold = Path.parse("./maxThreshold");

		/**
		 * Field "MinThresholdDecimal" :<BR/>
		 * Low limit of the expected quality level <BR/>
		 * Label is "Min expected decimal value"  <BR/>
		 */
		public static final Path _MinThresholdDecimal = Path.parse("./minThresholdDecimal");

		/**
		 * Field "MaxThresholdDecimal" :<BR/>
		 * High limit of the expected quality level <BR/>
		 * Label is "Max expected decimal value"  <BR/>
		 */
		public static final Path _MaxThresholdDecimal = Path.parse("./maxThresholdDecimal");

		/**
		 * Field "ToleranceNumber" :<BR/>
		 * Tolerance number <BR/>
		 * Label is "Tolerance number"  <BR/>
		 */
		public static final Path _ToleranceNumber = Path.parse("./toleranceNumber");

		/**
		 * Field "LastUpdateDate" :<BR/>
		 * Last update date of the table <BR/>
		 * Label is "Last update date"  <BR/>
		 */
		public static final Path _LastUpdateDate = Path.parse("./lastUpdateDate");

		/**
		 * Field "TableUpdated" :<BR/>
		 * Boolean to know if the table was updated in the last 24 hours <BR/>
		 */
		public static final Path _TableUpdated = Path.parse("./tableUpdated");

		/**
		 * Field "FieldUpdated" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Boolean to know if the field was updated in the last 24 hours</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _FieldUpdated = Path.parse("./fieldUpdated");

		/**
		 * Field "FieldEmpty" :<BR/>
		 * Boolean to know if the field value is empty <BR/>
		 */
		public static final Path _FieldEmpty = Path.parse("./fieldEmpty");

		/**
		 * Field "IsGoldenCreation" :<BR/>
		 * Golden creation <BR/>
		 */
		public static final Path _IsGoldenCreation = Path.parse("./isGoldenCreation");

		/**
		 * Field "IsGoldenModification" :<BR/>
		 * Boolean to know if the field was modified by the golden user <BR/>
		 */
		public static final Path _IsGoldenModification = Path.parse("./isGoldenModification");

		/**
		 * Field "TableCompletionRate" :<BR/>
		 * Number of records meeting the criteria (row without the field empty) / total number of
		 * records on the table  <BR/>
		 */
		public static final Path _TableCompletionRate = Path.parse("./tableCompletionRate");

		/**
		 * Field "AboveMaxHighestFrequency" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Quantity of frequency observations strictly greater than the expected maximum of highest frequency</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _AboveMaxHighestFrequency = Path.parse("./aboveMaxHighestFrequency");

		/**
		 * Field "BelowMinHighestFrequency" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Quantity of frequency observations strictly less than the expected
		 * minimum of highest frequency</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _BelowMinHighestFrequency = Path
				.parse("./belowMinHighestFrequency");

		/**
		 * Field "AboveMaxLowestFrequency" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Quantity of frequency observations which is strictly above the
		 * expected maximum of the lowest frequency </TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _AboveMaxLowestFrequency = Path.parse("./aboveMaxLowestFrequency");

		/**
		 * Field "BelowMinLowestFrequency" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Quantity of frequency observations strictly less than the expected
		 * minimum of lowest frequency</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _BelowMinLowestFrequency = Path.parse("./belowMinLowestFrequency");

		/**
		 * Field "MostFrequentValue" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Higher frequency (most frequent value)</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _MostFrequentValue = Path.parse("./mostFrequentValue");

		/**
		 * Field "MostFrequentFrequency" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Increase rate of a particular value</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _MostFrequentFrequency = Path.parse("./mostFrequentFrequency");

		/**
		 * Field "MostFrequentNbRecord" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Value of the highest frequency (most frequent value)</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _MostFrequentNbRecord = Path.parse("./mostFrequentNbRecord");

		/**
		 * Field "LeastFrequentValue" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Least Frequent value</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _LeastFrequentValue = Path.parse("./leastFrequentValue");

		/**
		 * Field "LeastFrequentFrequency" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Increase rate of a particular value</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _LeastFrequentFrequency = Path.parse("./leastFrequentFrequency");

		/**
		 * Field "LeastFrequentNbRecord" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Value of the least frequent frequency</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _LeastFrequentNbRecord = Path.parse("./leastFrequentNbRecord");

		/**
		 * Field "NumberOfCreations" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Total number of created rows on the snapshot scope over the last
		 * twenty four hours</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _NumberOfCreations = Path.parse("./numberOfCreations");

		/**
		 * Field "NumberUsersOfCreation" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Total number of different users who created rows on the snapshot scope
		 * over the last twenty four hours</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _NumberUsersOfCreation = Path.parse("./numberUsersOfCreation");

		/**
		 * Field "NumberOfModifications" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Total number of modified rows on the snapshot scope over the last
		 * twenty four hours</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _NumberOfModifications = Path.parse("./numberOfModifications");

		/**
		 * Field "NumberUsersOfModification" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Total number of different users who modified rows on the snapshot scope
		 * over the last twenty four hours</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _NumberUsersOfModification = Path.parse("./numberUsersOfModification");

		/**
		 * Field "NumberOfDeletions" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Total number of deleted rows on the snapshot scope over the last twenty
		 * four hours</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _NumberOfDeletions = Path.parse("./numberOfDeletions");

		/**
		 * Field "NumberUsersOfDeletion" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Total number of different users who deleted rows on the snapshot scope
		 * over the last twenty four hours</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _NumberUsersOfDeletion = Path.parse("./numberUsersOfDeletion");

		/**
		 * Field "TableFreshness" :<BR/>
		 * The closer the indicator is to 1, the more recent the table freshness is. If the value is
		 * less than 0 or more than 1 the data is too old.  <BR/>
		 */
		public static final Path _TableFreshness = Path.parse("./tableFreshness");

		/**
		 * Field "HighestActiveUser" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>User who performed the highest number of creations, modifications and
		 * deletions</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _HighestActiveUser = Path.parse("./highestActiveUser");

		/**
		 * Field "NbOperationsOfHighestActiveUser" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Total of creations, modifications and deletions of the active user</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _NbOperationsOfHighestActiveUser = Path
				.parse("./nbOperationsOfHighestActiveUser");

		/**
		 * Field "LowestActiveUser" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>User who performed the lowest number of creations, modifications and
		 * deletions</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _LowestActiveUser = Path.parse("./lowestActiveUser");

		/**
		 * Field "NbOperationsOfLowestActiveUser" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en-US</TD></TR>
		 * <TR><TD>value</TD><TD>Total of creations, modifications and deletions of the
		 * LowestActiveUser</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _NbOperationsOfLowestActiveUser = Path
				.parse("./nbOperationsOfLowestActiveUser");

		/**
		 * Field "ValueOutsideTheLimit" :<BR/>
		 * Quantity of field values which are strictly above/under expected min/max thresholds <BR/>
		 */
		public static final Path _ValueOutsideTheLimit = Path.parse("./valueOutsideTheLimit");

		/**
		 * Field "FieldDecimalValue" :<BR/>
		 * Field value that is out of the range <BR/>
		 */
		public static final Path _FieldDecimalValue = Path.parse("./fieldDecimalValue");

		/**
		 * Field "FieldStringValue" :<BR/>
		 */
		public static final Path _FieldStringValue = Path.parse("./fieldStringValue");

		/**
		 * Field "Group" :<BR/>
		 * Group of mandatory fields <BR/>
		 */
		public static final Path _Group = Path.parse("./group");

		/**
		 * Field "TrueValue" :<BR/>
		 * Number of 'TRUE' values in the value set <BR/>
		 */
		public static final Path _TrueValue = Path.parse("./trueValue");

		/**
		 * Field "FalseValue" :<BR/>
		 * Number of 'FALSE' values in the value set <BR/>
		 */
		public static final Path _FalseValue = Path.parse("./falseValue");

		/**
		 * Field "UndefinedValue" :<BR/>
		 * Number of 'UNDEFINED' values in the value set <BR/>
		 */
		public static final Path _UndefinedValue = Path.parse("./undefinedValue");

		/**
		 * Field "NumberOfTrue" :<BR/>
		 * Number of 'TRUE' values in the value set <BR/>
		 */
		public static final Path _NumberOfTrue = Path.parse("./numberOfTrue");

		/**
		 * Field "NumberOfFalse" :<BR/>
		 * Number of 'FALSE' values in the value set <BR/>
		 */
		public static final Path _NumberOfFalse = Path.parse("./numberOfFalse");

		/**
		 * Field "NumberOfUndefined" :<BR/>
		 * Number of 'UNDEFINED' values in the value set <BR/>
		 */
		public static final Path _NumberOfUndefined = Path.parse("./numberOfUndefined");

		/**
		 * Field "GroupOfFieldsCompletenessRate" :<BR/>
		 * Calculation of the completeness based on the channelled closure function.
		 * (PreThreshold/Threshold) = (Measured MIN/Threshold MIN)
		 * (Threshold/PreThreshold) = (Threshold MAX/Measured MAX)  <BR/>
		 */
		public static final Path _GroupOfFieldsCompletenessRate = Path
				.parse("./groupOfFieldsCompletenessRate");

		/**
		 * Field "MissingPatternValue" :<BR/>
		 * Set of values followed by a percentage and a number of records, for each value obtained when
		 * we execute a distinct values indicator report. <BR/>
		 */
		public static final Path _MissingPatternValue = Path.parse("./missingPatternValue");

		/**
		 * Field "NumberOfRecordsMissingValue" :<BR/>
		 * Number of records on the distinct values and their percentages <BR/>
		 */
		public static final Path _NumberOfRecordsMissingValue = Path
				.parse("./numberOfRecordsMissingValue");

		/**
		 * Field "BelowMinModifications" :<BR/>
		 * Quantity of modification observations which is strictly under the expected minimum level <BR/>
		 */
		public static final Path _BelowMinModifications = Path.parse("./belowMinModifications");

		/**
		 * Field "AboveMaxModifications" :<BR/>
		 * Quantity of modification observations which is strictly above the expected maximum level <BR/>
		 */
		public static final Path _AboveMaxModifications = Path.parse("./aboveMaxModifications");

		/**
		 * Field "NumberOfModificationsDuringThePeriod" :<BR/>
		 * Number of modifications done during the periodicity of control of each indicator <BR/>
		 */
		public static final Path _NumberOfModificationsDuringThePeriod = Path
				.parse("./numberOfModificationsDuringThePeriod");

		/**
		 * Field "OverseeCheck" :<BR/>
		 * The boolean value found at the execution <BR/>
		 */
		public static final Path _OverseeCheck = Path.parse("./overseeCheck");

		/**
		 * Field "OverseeStringValue" :<BR/>
		 * The string value found at the execution <BR/>
		 */
		public static final Path _OverseeStringValue = Path.parse("./overseeStringValue");

		/**
		 * Field "OverseeDateValue" :<BR/>
		 * The date value found at the execution <BR/>
		 */
		public static final Path _OverseeDateValue = Path.parse("./overseeDateValue");

		/**
		 * Field "OverseeDecimalValue" :<BR/>
		 * The decimal value found at the execution <BR/>
		 */
		public static final Path _OverseeDecimalValue = Path.parse("./overseeDecimalValue");

		/**
		 * Field "NumberOfMissingValue" :<BR/>
		 * Compute number of records which has empty fields <BR/>
		 */
		public static final Path _NumberOfMissingValue = Path.parse("./numberOfMissingValue");

		/**
		 * Field "PercentageOfMissingValue" :<BR/>
		 * Percentage of the number of records which has empty fields <BR/>
		 */
		public static final Path _PercentageOfMissingValue = Path
				.parse("./percentageOfMissingValue");

		/**
		 * Field "IsMissingTimeSeriesInTheFuture" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en</TD></TR>
		 * <TR><TD>value</TD><TD>Boolean to know if some records are present instead of successive time
		 * series</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _IsMissingTimeSeriesInTheFuture = Path
				.parse("./isMissingTimeSeriesInTheFuture");

		/**
		 * Field "MissingTimeRecordInTheFuture" :<BR/>
		 * A list of missing times series in the future <BR/>
		 */
		public static final Path _MissingTimeRecordInTheFuture = Path
				.parse("./missingTimeRecordInTheFuture");

		/**
		 * Field "ExceededTimeInTheFuture" :<BR/>
		 * A list of exceeded times series in the future <BR/>
		 */
		public static final Path _ExceededTimeInTheFuture = Path.parse("./exceededTimeInTheFuture");

		/**
		 * Field "IsMissingTimeSeriesInThePast" :<BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en</TD></TR>
		 * <TR><TD>value</TD><TD>Boolean to know if some records are present instead of successive time
		 * series</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _IsMissingTimeSeriesInThePast = Path
				.parse("./isMissingTimeSeriesInThePast");

		/**
		 * Field "MissingTimeRecordInThePast" :<BR/>
		 * A list of missing times series in the past <BR/>
		 */
		public static final Path _MissingTimeRecordInThePast = Path.parse("./missingTimeRecordInThePast");

		/**
		 * Field "ExceededTimeInThePast" :<BR/>
		 * A list of exceeded times series in the past <BR/>
		 */
		public static final Path _ExceededTimeInThePast = Path.parse("./exceededTimeInThePast");

		/**
		 * Field "DatasetCompletionRate" :<BR/>
		 * Formula for calculation of the completeness <BR/>
		 */
		public static final Path _DatasetCompletionRate = Path.parse("./datasetCompletionRate");

		/**
		 * Field "DatasetFreshness" :<BR/>
		 * The closer the indicator is to 1, the more recent the table freshness is. If the value is
		 * less than 0 or more than 1 the data is too old. <BR/>
		 */
		public static final Path _DatasetFreshness = Path.parse("./datasetFreshness");

		/**
		 * Field "NumberOfOpenDataspaces" :<BR/>
		 * Number of open dataspaces references on indicator scope which are closed at their end date <BR/>
		 */
		public static final Path _NumberOfOpenDataspaces = Path.parse("./numberOfOpenDataspaces");

		/**
		 * Field "NumberOfCloseDataspaces" :<BR/>
		 * Number of open dataspaces references on indicator scope which are closed at their end date <BR/>
		 */
		public static final Path _NumberOfCloseDataspaces = Path.parse("./numberOfCloseDataspaces");

		/**
		 * Field "NumberOfOpenVersions" :<BR/>
		 * Number of temporary dataspace which are erased <BR/>
		 */
		public static final Path _NumberOfOpenVersions = Path.parse("./numberOfOpenVersions");

		/**
		 * Field "NumberOfCloseVersions" :<BR/>
		 * Number of old temporary dataspaces <BR/>
		 */
		public static final Path _NumberOfCloseVersions = Path.parse("./numberOfCloseVersions");

		/**
		 * Field "DateDifference" :<BR/>
		 * Difference between the last modification date and the date of the most recent concurrent
		 * modifications <BR/>
		 */
		public static final Path _DateDifference = Path.parse("./dateDifference");

		/**
		 * Field "ValidityStatus" :<BR/>
		 * It is the status of the indicator based on the BdO or DET <BR/>
		 * Label is "Validity status"  <BR/>
		 */
		public static final Path _ValidityStatus = Path.parse("./validityStatus");

		/**
		 * Field "NbRecordsTable" :<BR/>
		 * Numbers of records in the table <BR/>
		 */
		public static final Path _NbRecordsTable = Path.parse("./nbRecordsTable");

		/**
		 * Field "NbActiveWorkflowPublications" :<BR/>
		 * Numbers of active workflow publications referenced on indicator scope <BR/>
		 */
		public static final Path _NbActiveWorkflowPublications = Path
				.parse("./nbActiveWorkflowPublications");

		/**
		 * Field "NbInactiveWorkflowPublications" :<BR/>
		 * Numbers of inactive workflow publications referenced on indicator scope <BR/>
		 */
		public static final Path _NbInactiveWorkflowPublications = Path
				.parse("./nbInactiveWorkflowPublications");

		/**
		 * Field "NbOpenWorkflowInstances" :<BR/>
		 * Numbers of opens workflow instances for the past 24 hours <BR/>
		 */
		public static final Path _NbOpenWorkflowInstances = Path.parse("./nbOpenWorkflowInstances");

		/**
		 * Field "NbAllocatedWorkItems" :<BR/>
		 * Numbers of allocated workItems for the past 24 hours <BR/>
		 */
		public static final Path _NbAllocatedWorkItems = Path.parse("./nbAllocatedWorkItems");

		/**
		 * Field "NbOfferedWorkItems" :<BR/>
		 * Numbers of offered workItems for the past 24 hours <BR/>
		 */
		public static final Path _NbOfferedWorkItems = Path.parse("./nbOfferedWorkItems");

		/**
		 * Field "NbStartedWorkItems" :<BR/>
		 * Numbers of started workItems for the past 24 hours <BR/>
		 */
		public static final Path _NbStartedWorkItems = Path.parse("./nbStartedWorkItems");

		/**
		 * Field "NbCompletedWorkItems" :<BR/>
		 * Numbers of completed workItems for the past 24 hours <BR/>
		 */
		public static final Path _NbCompletedWorkItems = Path.parse("./nbCompletedWorkItems");

		/**
		 * Field "NbErrorWorkItems" :<BR/>
		 * Numbers of error workItems for the past 24 hours <BR/>
		 */
		public static final Path _NbErrorWorkItems = Path.parse("./nbErrorWorkItems");

		/**
		 * Field "NbOfCompletedInstances" :<BR/>
		 * Numbers of closed workflow instances for the past 24 hours <BR/>
		 */
		public static final Path _NbOfCompletedInstances = Path.parse("./nbOfCompletedInstances");

		/**
		 * Field "AverageTime" :<BR/>
		 * Calculates the time for each workflow instance and average this time <BR/>
		 */
		public static final Path _AverageTime = Path.parse("./averageTime");

		/**
		 * Field "NbStartedTask" :<BR/>
		 * Number of user tasks started by the user <BR/>
		 */
		public static final Path _NbStartedTask = Path.parse("./nbStartedTask");

		/**
		 * Field "NbNotCompletedTask" :<BR/>
		 * Number of user tasks not completed by the user <BR/>
		 */
		public static final Path _NbNotCompletedTask = Path.parse("./nbNotCompletedTask");

		/**
		 * Field "FromDate" :<BR/>
		 * Filter start date for the user tasks completion rate <BR/>
		 */
		public static final Path _FromDate = Path.parse("./fromDate");

		/**
		 * Field "ToDate" :<BR/>
		 * Filter end date for the user tasks completion rate <BR/>
		 */
		public static final Path _ToDate = Path.parse("./toDate");

		/**
		 * Field "WorkflowUser" :<BR/>
		 * The workflow user <BR/>
		 */
		public static final Path _WorkflowUser = Path.parse("./workflowUser");

		/**
		 * Field "MatchingState" :<BR/>
		 * The state of matching records during the execution <BR/>
		 */
		public static final Path _MatchingState = Path.parse("./matchingState");

		/**
		 * Field "NbOfRecordsPerState" :<BR/>
		 * The number of records per state <BR/>
		 */
		public static final Path _NbOfRecordsPerState = Path.parse("./nbOfRecordsPerState");

		/**
		 * Field "PercentagePerState" :<BR/>
		 * The percentage of the number of records per state <BR/>
		 */
		public static final Path _PercentagePerState = Path.parse("./percentagePerState");

		/**
		 * Field "NumberOfErrors" :<BR/>
		 * The number of errors during field validation <BR/>
		 */
		public static final Path _NumberOfErrors = Path.parse("./numberOfErrors");

		/**
		 * Field "NumberOfWarnings" :<BR/>
		 * The number of warnings during field validation <BR/>
		 */
		public static final Path _NumberOfWarnings = Path.parse("./numberOfWarnings");

		/**
		 * Field "TranslationRate" :<BR/>
		 * To have the translation Rate Based on here the formula (nb Of Translated Labels / nb of labels
		 * defined on the dataSet) - base indicaotr on the display label <BR/>
		 */
		public static final Path _TranslationRate = Path.parse("./translationRate");

		/**
		 * Field "MtrnProductName" :<BR/>
		 * You have the exact mtrn prodcut name like : MDM, AAS, GUI, STEWARD,.. <BR/>
		 */
		public static final Path _MtrnProductName = Path.parse("./mtrnProductName");

		/**
		 * Field "NbOperationExecution" :<BR/>
		 * The number of operations execution <BR/>
		 */
		public static final Path _NbOperationExecution = Path.parse("./nbOperationExecution");

		/**
		 * Field "OperationAverageExecution" :<BR/>
		 * The average execution time of the operation <BR/>
		 */
		public static final Path _OperationAverageExecution = Path.parse("./operationAverageExecution");

		/**
		 * Field "NbOfSnapshotsWithoutDesc" :<BR/>
		 * Number of Snapshots without description <BR/>
		 */
		public static final Path _NbOfSnapshotsWithoutDesc = Path.parse("./nbOfSnapshotsWithoutDesc");

		/**
		 * Field "NbOfDataSpacesWithoutDesc" :<BR/>
		 * Number of dataSpaces without description <BR/>
		 */
		public static final Path _NbOfDataSpacesWithoutDesc = Path.parse("./nbOfDataSpacesWithoutDesc");

		/**
		 * Field "NbOfCreatedChildDataspaces" :<BR/>
		 * Number of created child dataSpaces within the effective duration <BR/>
		 */
		public static final Path _NbOfCreatedChildDataspaces = Path.parse("./nbOfCreatedChildDataspaces");

		/**
		 * Field "NbOfCreatedSnapshots" :<BR/>
		 * Number of created Snapshots within the effective duration <BR/>
		 */
		public static final Path _NbOfCreatedSnapshots = Path.parse("./nbOfCreatedSnapshots");

		/**
		 * Field "LifetimeOfDataspace" :<BR/>
		 * Lifetime of the dataspace based on the effective duration <BR/>
		 */
		public static final Path _LifetimeOfDataspace = Path.parse("./lifetimeOfDataspace");

		/**
		 * Field "DataspaceName" :<BR/>
		 * The name of the dataspace test <BR/>
		 */
		public static final Path _DataspaceName = Path.parse("./dataspaceName");

		/**
		 * Field "EmailOwner" :<BR/>
		 * The name of the object owner <BR/>
		 */
		public static final Path _EmailOwner = Path.parse("./emailOwner");

		/**
		 * Field "IntervalFormat" :<BR/>
		 * Interval Format <BR/>
		 */
		public static final Path _IntervalFormat = Path.parse("./intervalFormat");

		/**
		 * Field "ExecutionUUID" :<BR/>
		 * ExecutionUUID <BR/>
		 * Label is "Execution UUID"  <BR/>
		 */
		public static final Path _ExecutionUUID = Path.parse("./executionUUID");

		/**
		 * Field "LinkedRecord" :<BR/>
		 * Linked records <BR/>
		 */
		public static final Path _LinkedRecord = Path.parse("./linkedRecord");

	}

	/**
	 * This table represent the linked records <BR/>
	 */
	public static final class _LinkedRecord
	{
		/**
		* Table path
		**/
		private static final Path _LinkedRecord = DQIdReportingPaths_CWI._Root.add("LinkedRecord");

		/**
		 * Returns "/root/LinkedRecord". Per their descriptions, "./refersIndicatorValue" and
		 * "./refersBigData" are the foreign keys tying a linked record to an indicator value and
		 * to a BigDataReport record.
		 */
		public static Path getPathInSchema()
		{
			// Field names here are "./dataspace", "./dataset" and "./fkIndicator", while
			// ExecutionValueIndicator uses "./dataSpace", "./dataSet" and "./FKIndicator". Path
			// steps are matched by their exact text, so constants from one of these classes cannot
			// stand in for the other.
			return _LinkedRecord;
		}

		/**
		 * Field "Oid" :<BR/>
		 * Compute number <BR/>
		 */
		public static final Path _Oid = Path.parse("./oid");

		/**
		 * Field "FkIndicator" :<BR/>
		 * Compute indicator fk <BR/>
		 */
		public static final Path _FkIndicator = Path.parse("./fkIndicator");

		/**
		 * Field "FkDEC" :<BR/>
		 * Compute dec fk <BR/>
		 */
		public static final Path _FkDEC = Path.parse("./fkDEC");

		/**
		 * Field "RecordPredicate" :<BR/>
		 * Compute record predicate reference <BR/>
		 */
		public static final Path _RecordPredicate = Path.parse("./recordPredicate");

		/**
		 * Field "Dataspace" :<BR/>
		 * Compute dataspace reference <BR/>
		 */
		public static final Path _Dataspace = Path.parse("./dataspace");

		/**
		 * Field "Dataset" :<BR/>
		 * Compute dataset reference <BR/>
		 */
		public static final Path _Dataset = Path.parse("./dataset");

		/**
		 * Field "Table" :<BR/>
		 * Compute table reference <BR/>
		 */
		public static final Path _Table = Path.parse("./table");

		/**
		 * Field "Field" :<BR/>
		 * Compute Field reference <BR/>
		 */
		public static final Path _Field = Path.parse("./field");

		/**
		 * Field "ExecutionTime" :<BR/>
		 * Execution time reference <BR/>
		 */
		public static final Path _ExecutionTime = Path.parse("./executionTime");

		/**
		 * Field "AtLeastOnePurge" :<BR/>
		 * Compute datamaring bool for linked record reference <BR/>
		 */
		public static final Path _AtLeastOnePurge = Path.parse("./atLeastOnePurge");

		/**
		 * Field "RefersIndicatorValue" :<BR/>
		 * Foreign Key to Indicator Value <BR/>
		 */
		public static final Path _RefersIndicatorValue = Path.parse("./refersIndicatorValue");

		/**
		 * Field "RefersBigData" :<BR/>
		 * Foreign Key to Watchdog indicator BIgData <BR/>
		 */
		public static final Path _RefersBigData = Path.parse("./refersBigData");

	}

	/**
	 * This table represents the Watchdog indicator report associated to the Watchdog and DEC <BR/>
	 */
	public static final class _WatchdogIndicatorReport
	{
		/**
		* Table path
		**/
		private static final Path _WatchdogIndicatorReport = DQIdReportingPaths_CWI._Root
				.add("WatchdogIndicatorReport");

		/**
		 * Returns "/root/WatchdogIndicatorReport". A record is identified by "./oid" plus
		 * "./executionDate", and "./fkWatchdogIndicator" points to the watchdog it reports on.
		 */
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorReport;
		}

		/**
		 * Field "Oid" :<BR/>
		 * Compute: TP-FK  - Part of the composite primary key (OID + execution date) of the Watchdog
		 * indicator report <BR/>
		 * Is Read Only <BR/>
		 * Label is "Oid"  <BR/>
		 */
		public static final Path _Oid = Path.parse("./oid");

		/**
		 * Field "ExecutionDate" :<BR/>
		 * Compute: TP-FK  - Part of the composite primary key (OID + execution date) of the Watchdog
		 * indicator report <BR/>
		 * Label is "Execution date"  <BR/>
		 */
		public static final Path _ExecutionDate = Path.parse("./executionDate");

		/**
		 * Field "Result" :<BR/>
		 * Boolean indicating whether the watchdog has encountered a problem during execution or not <BR/>
		 */
		public static final Path _Result = Path.parse("./result");

		/**
		 * Field "FormattedSimpleExpression" :<BR/>
		 * SimpleExpression formatted to be displayed as so: 'Operation' 'Expected Value' <BR/>
		 */
		public static final Path _FormattedSimpleExpression = Path.parse("./formattedSimpleExpression");

		/**
		 * Field "FkWatchdogIndicator" :<BR/>
		 * Foreign key to the Watchdog represented by this Watchdog indicator report <BR/>
		 */
		public static final Path _FkWatchdogIndicator = Path.parse("./fkWatchdogIndicator");

	}

	/**
	 * This table represents the watchdog indicator bigdata report associated to the watchdog indicator
	 * report <BR/>
	 */
	public static final class _WatchdogIndicatorBigDataReport
	{
		/**
		* Table path
		**/
		private static final Path _WatchdogIndicatorBigDataReport = DQIdReportingPaths_CWI._Root
				.add("WatchdogIndicatorBigDataReport");

		/**
		 * Returns "/root/WatchdogIndicatorBigDataReport". This table only links two reports: one
		 * field references a WatchdogIndicatorReport record and the other a BigDataReport record.
		 * Per their descriptions, both fields are part of its composite key.
		 */
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorBigDataReport;
		}

		/**
		 * Field "FKWatchdogIndicatorReport" :<BR/>
		 * Compute  - Part of the Watchdog indicator bigdata report's composite primary key (OID +
		 * execution date) <BR/>
		 * Is Read Only <BR/>
		 * Label is "Watchdog indicator report (FK)"  <BR/>
		 * <TABLE BORDER=1>
		 * <TR><TD>langLabel</TD><TD>en</TD></TR>
		 * <TR><TD>value</TD><TD>Watchdog indicator report (FK)</TD></TR>
		 * </TABLE><BR/>
		 */
		public static final Path _FKWatchdogIndicatorReport = Path
				.parse("./FKWatchdogIndicatorReport");

		/**
		 * Field "FKBigDataReport" :<BR/>
		 * Compute  - Part of the Watchdog indicator bigdata report's composite primary key (OID +
		 * execution date) <BR/>
		 * Is Read Only <BR/>
		 * Label is "Big data report (FK)"  <BR/>
		 */
		public static final Path _FKBigDataReport = Path.parse("./FKBigDataReport");

	}

	/**
	 * This table represents the correlated Watchdog indicator report associated to the correlated
	 * Watchdog and DEC <BR/>
	 */
	public static final class _CorrelatedWatchdogIndicatorReport
	{
		/**
		* Table path
		**/
		private static final Path _CorrelatedWatchdogIndicatorReport = DQIdReportingPaths_CWI._Root
				.add("CorrelatedWatchdogIndicatorReport");

		/**
		 * Returns "/root/CorrelatedWatchdogIndicatorReport". Its field names mirror
		 * WatchdogIndicatorReport except for the foreign key, "./fkCorrelatedWatchdogIndicator"
		 * instead of "./fkWatchdogIndicator". Shared relative paths such as "./result" have the
		 * same text, so this table path decides which report is read.
		 */
		public static Path getPathInSchema()
		{
			return _CorrelatedWatchdogIndicatorReport;
		}

		/**
		 * Field "Oid" :<BR/>
		 * Part of the composite primary key (OID + execution date) of the correlated Watchdog indicator
		 * report  <BR/>
		 * Is Read Only <BR/>
		 * Label is "Oid"  <BR/>
		 */
		public static final Path _Oid = Path.parse("./oid");

		/**
		 * Field "ExecutionDate" :<BR/>
		 * Compute: TP-FK  - Part of the composite primary key (OID + execution date) of the correlated
		 * Watchdog indicator report <BR/>
		 * Label is "Execution date"  <BR/>
		 */
		public static final Path _ExecutionDate = Path.parse("./executionDate");

		/**
		 * Field "Result" :<BR/>
		 * Boolean indicating whether the correlated watchdog has encountered a problem during execution
		 * or not <BR/>
		 */
		public static final Path _Result = Path.parse("./result");

		/**
		 * Field "FormattedSimpleExpression" :<BR/>
		 * SimpleExpression formatted to be displayed as so: 'Operation' 'Expected Value' <BR/>
		 */
		public static final Path _FormattedSimpleExpression = Path.parse("./formattedSimpleExpression");

		/**
		 * Field "FkCorrelatedWatchdogIndicator" :<BR/>
		 * Foreign key to the correlated Watchdog represented by this correlated Watchdog indicator
		 * report <BR/>
		 */
		public static final Path _FkCorrelatedWatchdogIndicator = Path
				.parse("./fkCorrelatedWatchdogIndicator");

	}

	/**
	 * This table represents the correlated watchdog indicator report associated to the watchdog
	 * indicator report <BR/>
	 */
	public static final class _CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport
	{
		/**
		* Table path
		**/
		private static final Path _CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport = DQIdReportingPaths_CWI._Root
				.add("CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport");

		/**
		 * Returns "/root/CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport", the link table
		 * between a correlated watchdog indicator report and a watchdog indicator report, with one
		 * foreign key to each.
		 */
		public static Path getPathInSchema()
		{
			// "./FKWatchdogIndicatorReport" has the same text as the field in
			// WatchdogIndicatorBigDataReport. They are separate constants, so editing one leaves
			// the other untouched.
			return _CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport;
		}

		/**
		 * Field "FKCorrelatedWatchdogIndicatorReport" :<BR/>
		 * Compute: part of the Correlated watchdog indicator bigdata report's composite primary key (OID
		 * + execution date) <BR/>
		 * Label is "Correlated watchdog indicator report (FK)"  <BR/>
		 */
		public static final Path _FKCorrelatedWatchdogIndicatorReport = Path
				.parse("./FKCorrelatedWatchdogIndicatorReport");

		/**
		 * Field "FKWatchdogIndicatorReport" :<BR/>
		 * Part of the composite primary key (OID + execution date) of the correlated Watchdog  <BR/>
		 * Label is "Watchdog indicator report (FK)"  <BR/>
		 */
		public static final Path _FKWatchdogIndicatorReport = Path
				.parse("./FKWatchdogIndicatorReport");

	}

}
