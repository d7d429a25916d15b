/*
 * Names the schema locations of the reporting tables and their fields as Path constants, with one
 * nested class per table. Each class derives its table path from the shared _Root constant and
 * returns it from getPathInSchema, while its field constants are relative paths that begin with
 * "./" and carry no table name. A caller combines the two: the table path picks the table, and a
 * field constant of the same class picks a node inside one of its records. Every value is built by
 * Path.parse or add when its class is initialized, and every field is final, so the references
 * never change afterwards.
 */
package com.valbenia.addon.dqid.model.paths;

import com.valbenia.schema.Path;

/**
 * The interface holds nothing but constants and nested classes, so it is used by qualified name,
 * as in DQIdReportingPaths._FlatResult._Oid, without an instance. Interface fields are implicitly
 * public static final and member classes implicitly static, so the modifiers written below add
 * nothing. A class that implements this interface sees the nested class names unqualified.
 */
public interface DQIdReportingPaths
{
    
	/**
	 * Each nested class is initialized on its own, on first use, apart from the interface. Its
	 * private table path reads _Root, and _Root is not a compile-time constant, so that read
	 * initializes the interface first. Because of this, _Root being declared last in the interface
	 * cannot leave the table path built from null.
	 */
	static public final class _DataElementConcept
	{
		
		/**
		 * Returns the same static instance on every call. The method sits above the field it
		 * returns, but static fields are set during class initialization, before any caller
		 * outside the class can run the method.
		 */
		public  static Path getPathInSchema() {
			return _DataElementConcept;
		}
		
		/**
		 * Inside this class the simple name _DataElementConcept resolves to this field and not to
		 * the class, because Java prefers a variable over a type when an expression uses a bare
		 * name. The string passed to add must match the table node's name exactly, since field
		 * paths below are resolved under it.
		 */
		private static final Path _DataElementConcept = _Root.add("DataElementConcept");

		/**
		 * Field paths are relative and hold no table prefix. As a result, the same string, such as
		 * "./code", appears in several classes, and nothing in the type stops a constant from one
		 * class being used on a record of another table. Callers must take fields from the class
		 * of the table they read.
		 */
		public static final Path _Code  = Path.parse("./code");
		public static final Path _LastModification  = Path.parse("./lastModification");
		public static final Path _DecType  = Path.parse("./decType");
		public static final Path _TableCode  = Path.parse("./tableCode");
		public static final Path _TableLink  = Path.parse("./tableLink");
		public static final Path _GroupCode  = Path.parse("./groupCode");
		public static final Path _FieldCode  = Path.parse("./fieldCode");
		public static final Path _FieldLink  = Path.parse("./fieldLink");
		/**
		 * The label fields come as numbered language and label pairs, 01 to 03, and the same
		 * layout repeats in _Indicator, _PeriodicityOfControl and _ComputationFrequency. No path
		 * exists for a fourth pair, so supporting one means adding both constants in every class
		 * that needs it.
		 */
		public static final Path _Language01  = Path.parse("./language01");
		public static final Path _Label01  = Path.parse("./label01");
		public static final Path _Language02  = Path.parse("./language02");
		public static final Path _Label02  = Path.parse("./label02");
		public static final Path _Language03  = Path.parse("./language03");
		public static final Path _Label03  = Path.parse("./label03");
		/**
		 * "./isRemoved" is also declared in _Indicator, _FlatResult and _BigDataReport with the
		 * same spelling. A rename of the node has to be applied to each of those classes, because
		 * each parses its own copy of the string.
		 */
		public static final Path _IsRemoved  = Path.parse("./isRemoved");
		public static final Path _ValidityStatus  = Path.parse("./validityStatus");
		public static final Path _OwnerEmail  = Path.parse("./ownerEmail");
	}

	/**
	 * Declares a subset of the strings used by _DataElementConcept: code, decType,
	 * lastModification, the three language and label pairs, and isRemoved. It has no table, group
	 * or field codes, and no validityStatus or ownerEmail.
	 */
	static public final class _Indicator
	{
		
		public  static Path getPathInSchema() {
			return _Indicator;
		}
		
		/**
		 * Built the same way as the other table paths: add applied to _Root with the table's node
		 * name. If Path.parse or add throws while this line runs, class initialization fails and
		 * later uses of the class also fail.
		 */
		private static final Path _Indicator = _Root.add("Indicator");

		public static final Path _Code  = Path.parse("./code");
		public static final Path _DecType  = Path.parse("./decType");
		public static final Path _LastModification  = Path.parse("./lastModification");
		public static final Path _Language01  = Path.parse("./language01");
		public static final Path _Label01  = Path.parse("./label01");
		public static final Path _Language02  = Path.parse("./language02");
		public static final Path _Label02  = Path.parse("./label02");
		public static final Path _Language03  = Path.parse("./language03");
		public static final Path _Label03  = Path.parse("./label03");
		public static final Path _IsRemoved  = Path.parse("./isRemoved");
	}

	/**
	 * Declares the same seven field strings as _ComputationFrequency: code plus three language and
	 * label pairs. The two classes differ only in the table node name passed to add. Constants
	 * from one class therefore parse to the same relative paths as the other, but the table path
	 * they are applied under must still come from the matching class.
	 */
	static public final class _PeriodicityOfControl
	{
		
		public  static Path getPathInSchema() {
			return _PeriodicityOfControl;
		}
		
		/**
		 * This private field shares its name with public field constants "./periodicityOfControl"
		 * in _ExecutionValueIndicator, _FlatResult and _BigDataReport. Inside those classes the
		 * bare name _PeriodicityOfControl means their own field, so reaching this table requires
		 * the qualified class name.
		 */
		private static final Path _PeriodicityOfControl = _Root.add("PeriodicityOfControl");

		public static final Path _Code  = Path.parse("./code");
		public static final Path _Language01  = Path.parse("./language01");
		public static final Path _Label01  = Path.parse("./label01");
		public static final Path _Language02  = Path.parse("./language02");
		public static final Path _Label02  = Path.parse("./label02");
		public static final Path _Language03  = Path.parse("./language03");
		public static final Path _Label03  = Path.parse("./label03");
	}

	/**
	 * Has exactly the same field strings as _PeriodicityOfControl. Only the node name passed to
	 * add at the next declaration tells the two tables apart.
	 */
	static public final class _ComputationFrequency
	{
		
		public  static Path getPathInSchema() {
			return _ComputationFrequency;
		}
		
		/**
		 * The table path is the one value that separates this class from _PeriodicityOfControl, so
		 * its node name string must stay distinct.
		 */
		private static final Path _ComputationFrequency = _Root.add("ComputationFrequency");

		public static final Path _Code  = Path.parse("./code");
		public static final Path _Language01  = Path.parse("./language01");
		public static final Path _Label01  = Path.parse("./label01");
		public static final Path _Language02  = Path.parse("./language02");
		public static final Path _Label02  = Path.parse("./label02");
		public static final Path _Language03  = Path.parse("./language03");
		public static final Path _Label03  = Path.parse("./label03");
	}

	/**
	 * Holds the per-indicator execution settings. _ExecutionValuePart points back to this table
	 * through its FKExecutionValueIndicator path. Several strings here, including dataSpace,
	 * dataSet, the table, group and field paths, the workflow and rule keys, recordPredicate and
	 * the thresholds, appear with the same spelling in _FlatResult and _BigDataReport.
	 */
	static public final class _ExecutionValueIndicator
	{
		
		public  static Path getPathInSchema() {
			return _ExecutionValueIndicator;
		}
		
		private static final Path _ExecutionValueIndicator = _Root.add("ExecutionValueIndicator");

		public static final Path _Oid  = Path.parse("./oid");
		/**
		 * The node name keeps the upper-case FK prefix. _LinkedRecord spells its similar path
		 * "./fkIndicator", so the two strings are different and cannot be swapped between classes.
		 */
		public static final Path _FKIndicator  = Path.parse("./FKIndicator");
		public static final Path _DataSpace  = Path.parse("./dataSpace");
		public static final Path _DataSet  = Path.parse("./dataSet");
		public static final Path _TablePath  = Path.parse("./tablePath");
		public static final Path _GroupPath  = Path.parse("./groupPath");
		public static final Path _FieldPath  = Path.parse("./fieldPath");
		/**
		 * The workflow, user task, operation, business rule and permission rule key paths here
		 * match the strings of the same names in _FlatResult and _BigDataReport. Those two classes
		 * also declare label or name paths beside them, and this class declares none.
		 */
		public static final Path _WorkflowPublicationKey  = Path.parse("./workflowPublicationKey");
		public static final Path _UserTaskKey  = Path.parse("./userTaskKey");
		public static final Path _OperationKey  = Path.parse("./operationKey");
		public static final Path _BusinessRuleKey  = Path.parse("./businessRuleKey");
		public static final Path _PermissionRuleKey  = Path.parse("./permissionRuleKey");
		public static final Path _RecordPredicate  = Path.parse("./recordPredicate");
		public static final Path _FKDataElementConcept  = Path.parse("./FKDataElementConcept");
		/**
		 * Spelled "./timeStamp" with a capital S, while _ExecutionValuePart uses "./timestamp".
		 * Each string must match its own table's node, so neither constant can stand in for the
		 * other.
		 */
		public static final Path _TimeStamp  = Path.parse("./timeStamp");
		public static final Path _IsAutomatic  = Path.parse("./isAutomatic");
		public static final Path _User  = Path.parse("./user");
		/**
		 * A field path, not the _PeriodicityOfControl table. Within this class the bare name
		 * _PeriodicityOfControl resolves to this constant, because a variable name is preferred
		 * over a type name in an expression.
		 */
		public static final Path _PeriodicityOfControl  = Path.parse("./periodicityOfControl");
		public static final Path _PeriodStartDate  = Path.parse("./periodStartDate");
		public static final Path _PeriodEndDate  = Path.parse("./periodEndDate");
		/**
		 * Thresholds come as an integer pair and a decimal pair, minThreshold and maxThreshold
		 * followed by minThresholdDecimal and maxThresholdDecimal, plus toleranceNumber. The same
		 * five strings are repeated in _FlatResult and _BigDataReport.
		 */
		public static final Path _MinThreshold  = Path.parse("./minThreshold");
		public static final Path _MaxThreshold  = Path.parse("./maxThreshold");
		public static final Path _MinThresholdDecimal  = Path.parse("./minThresholdDecimal");
		public static final Path _MaxThresholdDecimal  = Path.parse("./maxThresholdDecimal");
		public static final Path _ToleranceNumber  = Path.parse("./toleranceNumber");
		public static final Path _ExecutionId  = Path.parse("./executionId");
		/**
		 * "./groupingField" is declared here and again in _FlatResult and _BigDataReport. The
		 * matching "./groupingValue" is not declared in this class. It lives in
		 * _ExecutionValuePart, _FlatResult and _BigDataReport.
		 */
		public static final Path _GroupingField  = Path.parse("./groupingField");
	}

	/**
	 * Holds the entries recorded under one _ExecutionValueIndicator row. It links back through
	 * FKExecutionValueIndicator and orders entries with sequenceNumber and orderInTheSequence.
	 */
	static public final class _ExecutionValuePart
	{
		
		public  static Path getPathInSchema() {
			return _ExecutionValuePart;
		}
		
		private static final Path _ExecutionValuePart = _Root.add("ExecutionValuePart");

		public static final Path _Oid  = Path.parse("./oid");
		/**
		 * The only path in this class named after another table. Its string keeps the same
		 * upper-case FK prefix used by _ExecutionValueIndicator's own FK paths.
		 */
		public static final Path _FKExecutionValueIndicator  = Path.parse("./FKExecutionValueIndicator");
		/**
		 * Lower-case "./timestamp", unlike "./timeStamp" in _ExecutionValueIndicator. Copying a
		 * constant between the two classes would point at a node the other table may not declare.
		 */
		public static final Path _Timestamp  = Path.parse("./timestamp");
		/**
		 * "./sequenceNumber" is also declared in _FlatResult and _BigDataReport. This class adds
		 * "./orderInTheSequence" as a second position inside a sequence.
		 */
		public static final Path _SequenceNumber  = Path.parse("./sequenceNumber");
		public static final Path _OrderInTheSequence  = Path.parse("./orderInTheSequence");
		public static final Path _Value  = Path.parse("./value");
		public static final Path _OutputDescription  = Path.parse("./outputDescription");
		public static final Path _Type  = Path.parse("./type");
		public static final Path _GroupingValue  = Path.parse("./groupingValue");
	}

	/**
	 * The widest table here. A block of named descriptive paths, shared in spelling with
	 * _BigDataReport, is followed by numbered typed slots, and the class ends with intervalFormat,
	 * validityStatus, isRemoved and the two grouping paths.
	 */
	static public final class _FlatResult
	{
		
		public  static Path getPathInSchema() {
			return _FlatResult;
		}
		
		private static final Path _FlatResult = _Root.add("FlatResult");

		public static final Path _Oid  = Path.parse("./oid");
		/**
		 * "./bigDataId" also appears in _WatchdogIndicatorFlatResult, the only other class that
		 * declares it.
		 */
		public static final Path _BigDataId  = Path.parse("./bigDataId");
		public static final Path _ExecutionUUID  = Path.parse("./executionUUID");
		public static final Path _ExecutionDate  = Path.parse("./executionDate");
		public static final Path _SequenceNumber  = Path.parse("./sequenceNumber");
		public static final Path _Operation  = Path.parse("./operation");
		/**
		 * Spelled "./watchdogRaised", while _BigDataReport declares "./watchdogRaise". The strings
		 * differ, so each constant belongs only with its own table.
		 */
		public static final Path _WatchdogRaised  = Path.parse("./watchdogRaised");
		public static final Path _AutoEmailSent  = Path.parse("./autoEmailSent");
		public static final Path _IndicatorCode  = Path.parse("./indicatorCode");
		public static final Path _IndicatorName  = Path.parse("./indicatorName");
		/**
		 * Lower-case "./fkDEC", the spelling shared with _BigDataReport, _LinkedRecord and
		 * _WatchdogIndicatorReport.
		 */
		public static final Path _FkDEC  = Path.parse("./fkDEC");
		public static final Path _DecCode  = Path.parse("./decCode");
		public static final Path _DataSpace  = Path.parse("./dataSpace");
		public static final Path _DataSet  = Path.parse("./dataSet");
		public static final Path _TablePath  = Path.parse("./tablePath");
		public static final Path _TableCode  = Path.parse("./tableCode");
		public static final Path _TableName  = Path.parse("./tableName");
		public static final Path _TableLink  = Path.parse("./tableLink");
		public static final Path _TableFilterPredicate  = Path.parse("./tableFilterPredicate");
		public static final Path _GroupPath  = Path.parse("./groupPath");
		public static final Path _GroupCode  = Path.parse("./groupCode");
		public static final Path _GroupName  = Path.parse("./groupName");
		public static final Path _FieldPath  = Path.parse("./fieldPath");
		public static final Path _FieldCode  = Path.parse("./fieldCode");
		public static final Path _FieldName  = Path.parse("./fieldName");
		public static final Path _RecordLink  = Path.parse("./recordLink");
		public static final Path _RecordPredicate  = Path.parse("./recordPredicate");
		public static final Path _WorkflowPublicationName =Path.parse("./workflowPublicationName");
		public static final Path _WorkflowPublicationKey  = Path.parse("./workflowPublicationKey");
		public static final Path _UserTaskKey  = Path.parse("./userTaskKey");
		public static final Path _OperationKey  = Path.parse("./operationKey");
		public static final Path _OperationLabel  = Path.parse("./operationLabel");
		public static final Path _BusinessRuleKey  = Path.parse("./businessRuleKey");
		public static final Path _BusinessRuleLabel  = Path.parse("./businessRuleLabel");
		public static final Path _PermissionRuleKey  = Path.parse("./permissionRuleKey");
		public static final Path _PermissionRuleLabel  = Path.parse("./permissionRuleLabel");
		/**
		 * "./language" is a single path here and in _BigDataReport, unlike the numbered language01
		 * to language03 paths of the lookup tables.
		 */
		public static final Path _Language  = Path.parse("./language");
		public static final Path _User  = Path.parse("./user");
		public static final Path _EmailOwner  = Path.parse("./emailOwner");
		public static final Path _PeriodicityOfControl  = Path.parse("./periodicityOfControl");
		public static final Path _PeriodicityOfControlLabel  = Path.parse("./periodicityOfControlLabel");
		public static final Path _PeriodStartDate  = Path.parse("./periodStartDate");
		public static final Path _PeriodEndDate  = Path.parse("./periodEndDate");
		public static final Path _MinThreshold  = Path.parse("./minThreshold");
		public static final Path _MaxThreshold  = Path.parse("./maxThreshold");
		public static final Path _MinThresholdDecimal  = Path.parse("./minThresholdDecimal");
		public static final Path _MaxThresholdDecimal  = Path.parse("./maxThresholdDecimal");
		public static final Path _ToleranceNumber  = Path.parse("./toleranceNumber");
		/**
		 * Inside this class the bare name _LinkedRecord refers to this field path and not to the
		 * nested class _LinkedRecord. Reaching that table's path from here needs the qualified
		 * name DQIdReportingPaths._LinkedRecord.
		 */
		public static final Path _LinkedRecord  = Path.parse("./linkedRecord");
		public static final Path _WatchdogIndicatorResults  = Path.parse("./watchdogIndicatorResults");
		/**
		 * The numbered slots run integer1 to integer10, bigDecimal1 to 10, string1 to 10,
		 * longString1 to 5, boolean1 to 10, date1 to 10, datetime1 to 10, percentage1 to 5,
		 * interval1 to 5 and userProfile1 to 5. A caller indexing a slot by number must stay
		 * within these bounds, since no constant exists past them.
		 */
		public static final Path _Integer1  = Path.parse("./integer1");
		public static final Path _Integer2  = Path.parse("./integer2");
		public static final Path _Integer3  = Path.parse("./integer3");
		public static final Path _Integer4  = Path.parse("./integer4");
		public static final Path _Integer5  = Path.parse("./integer5");
		public static final Path _Integer6  = Path.parse("./integer6");
		public static final Path _Integer7  = Path.parse("./integer7");
		public static final Path _Integer8  = Path.parse("./integer8");
		public static final Path _Integer9  = Path.parse("./integer9");
		public static final Path _Integer10  = Path.parse("./integer10");
		/**
		 * Ten decimal slots, bigDecimal1 through bigDecimal10, with the same numbering scheme as
		 * the integer slots above.
		 */
		public static final Path _BigDecimal1  = Path.parse("./bigDecimal1");
		public static final Path _BigDecimal2  = Path.parse("./bigDecimal2");
		public static final Path _BigDecimal3  = Path.parse("./bigDecimal3");
		public static final Path _BigDecimal4  = Path.parse("./bigDecimal4");
		public static final Path _BigDecimal5  = Path.parse("./bigDecimal5");
		public static final Path _BigDecimal6  = Path.parse("./bigDecimal6");
		public static final Path _BigDecimal7  = Path.parse("./bigDecimal7");
		public static final Path _BigDecimal8  = Path.parse("./bigDecimal8");
		public static final Path _BigDecimal9  = Path.parse("./bigDecimal9");
		public static final Path _BigDecimal10  = Path.parse("./bigDecimal10");
		/**
		 * Ten short string slots. The separate longString group below stops at five.
		 */
		public static final Path _String1  = Path.parse("./string1");
		public static final Path _String2  = Path.parse("./string2");
		public static final Path _String3  = Path.parse("./string3");
		public static final Path _String4  = Path.parse("./string4");
		public static final Path _String5  = Path.parse("./string5");
		public static final Path _String6  = Path.parse("./string6");
		public static final Path _String7  = Path.parse("./string7");
		public static final Path _String8  = Path.parse("./string8");
		public static final Path _String9  = Path.parse("./string9");
		public static final Path _String10  = Path.parse("./string10");
		/**
		 * Only five long string slots, longString1 to longString5, exist.
		 */
		public static final Path _LongString1  = Path.parse("./longString1");
		public static final Path _LongString2  = Path.parse("./longString2");
		public static final Path _LongString3  = Path.parse("./longString3");
		public static final Path _LongString4  = Path.parse("./longString4");
		public static final Path _LongString5  = Path.parse("./longString5");
		/**
		 * Ten boolean slots, boolean1 to boolean10.
		 */
		public static final Path _Boolean1  = Path.parse("./boolean1");
		public static final Path _Boolean2  = Path.parse("./boolean2");
		public static final Path _Boolean3  = Path.parse("./boolean3");
		public static final Path _Boolean4  = Path.parse("./boolean4");
		public static final Path _Boolean5  = Path.parse("./boolean5");
		public static final Path _Boolean6  = Path.parse("./boolean6");
		public static final Path _Boolean7  = Path.parse("./boolean7");
		public static final Path _Boolean8  = Path.parse("./boolean8");
		public static final Path _Boolean9  = Path.parse("./boolean9");
		public static final Path _Boolean10  = Path.parse("./boolean10");
		/**
		 * Ten date slots. The datetime group that follows is a separate set of ten with its own
		 * node names.
		 */
		public static final Path _Date1  = Path.parse("./date1");
		public static final Path _Date2  = Path.parse("./date2");
		public static final Path _Date3  = Path.parse("./date3");
		public static final Path _Date4  = Path.parse("./date4");
		public static final Path _Date5  = Path.parse("./date5");
		public static final Path _Date6  = Path.parse("./date6");
		public static final Path _Date7  = Path.parse("./date7");
		public static final Path _Date8  = Path.parse("./date8");
		public static final Path _Date9  = Path.parse("./date9");
		public static final Path _Date10  = Path.parse("./date10");
		/**
		 * Ten datetime slots, datetime1 to datetime10, separate from the date slots above.
		 */
		public static final Path _Datetime1  = Path.parse("./datetime1");
		public static final Path _Datetime2  = Path.parse("./datetime2");
		public static final Path _Datetime3  = Path.parse("./datetime3");
		public static final Path _Datetime4  = Path.parse("./datetime4");
		public static final Path _Datetime5  = Path.parse("./datetime5");
		public static final Path _Datetime6  = Path.parse("./datetime6");
		public static final Path _Datetime7  = Path.parse("./datetime7");
		public static final Path _Datetime8  = Path.parse("./datetime8");
		public static final Path _Datetime9  = Path.parse("./datetime9");
		public static final Path _Datetime10  = Path.parse("./datetime10");
		/**
		 * Five percentage slots, percentage1 to percentage5.
		 */
		public static final Path _Percentage1  = Path.parse("./percentage1");
		public static final Path _Percentage2  = Path.parse("./percentage2");
		public static final Path _Percentage3  = Path.parse("./percentage3");
		public static final Path _Percentage4  = Path.parse("./percentage4");
		public static final Path _Percentage5  = Path.parse("./percentage5");
		/**
		 * Five interval slots. intervalFormat, declared after the user profile slots, is a single
		 * path and is not numbered.
		 */
		public static final Path _Interval1  = Path.parse("./interval1");
		public static final Path _Interval2  = Path.parse("./interval2");
		public static final Path _Interval3  = Path.parse("./interval3");
		public static final Path _Interval4  = Path.parse("./interval4");
		public static final Path _Interval5  = Path.parse("./interval5");
		/**
		 * Five user profile slots end the numbered groups.
		 */
		public static final Path _UserProfile1  = Path.parse("./userProfile1");
		public static final Path _UserProfile2  = Path.parse("./userProfile2");
		public static final Path _UserProfile3  = Path.parse("./userProfile3");
		public static final Path _UserProfile4  = Path.parse("./userProfile4");
		public static final Path _UserProfile5  = Path.parse("./userProfile5");
		/**
		 * One format path shared by all five interval slots. _BigDataReport declares the same
		 * "./intervalFormat" string.
		 */
		public static final Path _IntervalFormat  = Path.parse("./intervalFormat");
		public static final Path _ValidityStatus  = Path.parse("./validityStatus");
		public static final Path _IsRemoved  = Path.parse("./isRemoved");
		/**
		 * The grouping pair, groupingField and groupingValue, closes this class the same way it
		 * appears in _BigDataReport.
		 */
		public static final Path _GroupingField  = Path.parse("./groupingField");
		public static final Path _GroupingValue  = Path.parse("./groupingValue");
	}

	/**
	 * Holds one named path per reported measure instead of numbered slots. Its opening descriptive
	 * paths largely repeat _FlatResult's strings. It adds paths _FlatResult lacks, such as
	 * tableDEC, groupDEC, fieldDEC and workflowDEC.
	 */
	static public final class _BigDataReport
	{
		
		public  static Path getPathInSchema() {
			return _BigDataReport;
		}
		
		/**
		 * Like every table path, this is resolved once at class initialization and returned as the
		 * same instance by getPathInSchema.
		 */
		private static final Path _BigDataReport = _Root.add("BigDataReport");

		public static final Path _Oid  = Path.parse("./oid");
		public static final Path _IndicatorCode  = Path.parse("./indicatorCode");
		public static final Path _IndicatorName  = Path.parse("./indicatorName");
		public static final Path _Operation  = Path.parse("./operation");
		public static final Path _DataSpace  = Path.parse("./dataSpace");
		public static final Path _DataSet  = Path.parse("./dataSet");
		public static final Path _TablePath  = Path.parse("./tablePath");
		public static final Path _GroupPath  = Path.parse("./groupPath");
		public static final Path _FieldPath  = Path.parse("./fieldPath");
		public static final Path _RecordPredicate  = Path.parse("./recordPredicate");
		public static final Path _ExecutionDate  = Path.parse("./executionDate");
		/**
		 * "./watchdogRaise" without the final d, unlike _FlatResult's "./watchdogRaised". Code
		 * moving values between the two tables must use each class's own constant.
		 */
		public static final Path _WatchdogRaise  = Path.parse("./watchdogRaise");
		public static final Path _AutoEmailSent  = Path.parse("./autoEmailSent");
		public static final Path _SequenceNumber  = Path.parse("./sequenceNumber");
		public static final Path _User  = Path.parse("./user");
		public static final Path _Language  = Path.parse("./language");
		public static final Path _FkDEC  = Path.parse("./fkDEC");
		public static final Path _DecCode  = Path.parse("./decCode");
		/**
		 * The tableDEC, groupDEC, fieldDEC and workflowDEC paths are declared only in this class.
		 */
		public static final Path _TableDEC  = Path.parse("./tableDEC");
		public static final Path _TableCode  = Path.parse("./tableCode");
		public static final Path _TableName  = Path.parse("./tableName");
		public static final Path _TableLink  = Path.parse("./tableLink");
		public static final Path _TableFilterPredicate  = Path.parse("./tableFilterPredicate");
		public static final Path _GroupDEC  = Path.parse("./groupDEC");
		public static final Path _GroupCode  = Path.parse("./groupCode");
		public static final Path _GroupName  = Path.parse("./groupName");
		public static final Path _FieldDEC  = Path.parse("./fieldDEC");
		public static final Path _FieldCode  = Path.parse("./fieldCode");
		public static final Path _FieldName  = Path.parse("./fieldName");
		public static final Path _WorkflowDEC  = Path.parse("./workflowDEC");
		public static final Path _WorkflowPublicationName  = Path.parse("./workflowPublicationName");
		public static final Path _WorkflowPublicationKey  = Path.parse("./workflowPublicationKey");
		public static final Path _UserTaskKey  = Path.parse("./userTaskKey");
		public static final Path _OperationKey  = Path.parse("./operationKey");
		public static final Path _OperationLabel  = Path.parse("./operationLabel");
		public static final Path _BusinessRuleKey  = Path.parse("./businessRuleKey");
		public static final Path _BusinessRuleLabel  = Path.parse("./businessRuleLabel");
		public static final Path _PermissionRuleKey  = Path.parse("./permissionRuleKey");
		public static final Path _PermissionRuleLabel  = Path.parse("./permissionRuleLabel");
		public static final Path _RecordLink  = Path.parse("./recordLink");
		public static final Path _PeriodicityOfControl  = Path.parse("./periodicityOfControl");
		public static final Path _PeriodicityOfControlLabel  = Path.parse("./periodicityOfControlLabel");
		public static final Path _PeriodStartDate  = Path.parse("./periodStartDate");
		public static final Path _PeriodEndDate  = Path.parse("./periodEndDate");
		public static final Path _MinThreshold  = Path.parse("./minThreshold");
		public static final Path _MaxThreshold  = Path.parse("./maxThreshold");
		public static final Path _MinThresholdDecimal  = Path.parse("./minThresholdDecimal");
		public static final Path _MaxThresholdDecimal  = Path.parse("./maxThresholdDecimal");
		public static final Path _ToleranceNumber  = Path.parse("./toleranceNumber");
		public static final Path _LastUpdateDate  = Path.parse("./lastUpdateDate");
		public static final Path _TableUpdated  = Path.parse("./tableUpdated");
		public static final Path _FieldUpdated  = Path.parse("./fieldUpdated");
		public static final Path _FieldEmpty  = Path.parse("./fieldEmpty");
		public static final Path _IsGoldenCreation  = Path.parse("./isGoldenCreation");
		public static final Path _IsGoldenModification  = Path.parse("./isGoldenModification");
		public static final Path _TableCompletionRate  = Path.parse("./tableCompletionRate");
		/**
		 * Frequency results come in above-max and below-min paths for highest and lowest
		 * frequency. The most and least frequent paths each carry a value, a frequency and a
		 * record count.
		 */
		public static final Path _AboveMaxHighestFrequency  = Path.parse("./aboveMaxHighestFrequency");
		public static final Path _BelowMinHighestFrequency  = Path.parse("./belowMinHighestFrequency");
		public static final Path _AboveMaxLowestFrequency  = Path.parse("./aboveMaxLowestFrequency");
		public static final Path _BelowMinLowestFrequency  = Path.parse("./belowMinLowestFrequency");
		public static final Path _MostFrequentValue  = Path.parse("./mostFrequentValue");
		public static final Path _MostFrequentFrequency  = Path.parse("./mostFrequentFrequency");
		public static final Path _MostFrequentNbRecord  = Path.parse("./mostFrequentNbRecord");
		public static final Path _LeastFrequentValue  = Path.parse("./leastFrequentValue");
		public static final Path _LeastFrequentFrequency  = Path.parse("./leastFrequentFrequency");
		public static final Path _LeastFrequentNbRecord  = Path.parse("./leastFrequentNbRecord");
		public static final Path _NumberOfCreations  = Path.parse("./numberOfCreations");
		public static final Path _NumberUsersOfCreation  = Path.parse("./numberUsersOfCreation");
		public static final Path _NumberOfModifications  = Path.parse("./numberOfModifications");
		public static final Path _NumberUsersOfModification  = Path.parse("./numberUsersOfModification");
		public static final Path _NumberOfDeletions  = Path.parse("./numberOfDeletions");
		public static final Path _NumberUsersOfDeletion  = Path.parse("./numberUsersOfDeletion");
		public static final Path _TotalNumberOfCreations  = Path.parse("./totalNumberOfCreations");
		public static final Path _TotalNumberOfModifications  = Path.parse("./totalNumberOfModifications");
		public static final Path _TotalNumberOfDeletions  = Path.parse("./totalNumberOfDeletions");
		public static final Path _AvgNumberOfCreations  = Path.parse("./avgNumberOfCreations");
		public static final Path _AvgNumberOfModifications  = Path.parse("./avgNumberOfModifications");
		public static final Path _AvgNumberOfDeletions  = Path.parse("./avgNumberOfDeletions");
		public static final Path _TableFreshness  = Path.parse("./tableFreshness");
		public static final Path _HighestActiveUser  = Path.parse("./highestActiveUser");
		public static final Path _NbOperationsOfHighestActiveUser  = Path.parse("./nbOperationsOfHighestActiveUser");
		public static final Path _LowestActiveUser  = Path.parse("./lowestActiveUser");
		public static final Path _NbOperationsOfLowestActiveUser  = Path.parse("./nbOperationsOfLowestActiveUser");
		public static final Path _ValueOutsideTheLimit  = Path.parse("./valueOutsideTheLimit");
		public static final Path _FieldDecimalValue  = Path.parse("./fieldDecimalValue");
		public static final Path _FieldStringValue  = Path.parse("./fieldStringValue");
		/**
		 * "./group" is a different node from "./groupPath", "./groupCode" and "./groupName"
		 * declared earlier in this class.
		 */
		public static final Path _Group  = Path.parse("./group");
		public static final Path _TrueValue  = Path.parse("./trueValue");
		public static final Path _FalseValue  = Path.parse("./falseValue");
		public static final Path _UndefinedValue  = Path.parse("./undefinedValue");
		public static final Path _NumberOfTrue  = Path.parse("./numberOfTrue");
		public static final Path _NumberOfFalse  = Path.parse("./numberOfFalse");
		public static final Path _NumberOfUndefined  = Path.parse("./numberOfUndefined");
		public static final Path _GroupOfFieldsCompletenessRate  = Path.parse("./groupOfFieldsCompletenessRate");
		public static final Path _MissingPatternValue  = Path.parse("./missingPatternValue");
		public static final Path _NumberOfRecordsMissingValue  = Path.parse("./numberOfRecordsMissingValue");
		public static final Path _BelowMinModifications  = Path.parse("./belowMinModifications");
		public static final Path _AboveMaxModifications  = Path.parse("./aboveMaxModifications");
		public static final Path _NumberOfModificationsDuringThePeriod  = Path.parse("./numberOfModificationsDuringThePeriod");
		public static final Path _OverseeCheck  = Path.parse("./overseeCheck");
		public static final Path _OverseeStringValue  = Path.parse("./overseeStringValue");
		public static final Path _OverseeDateValue  = Path.parse("./overseeDateValue");
		public static final Path _OverseeDecimalValue  = Path.parse("./overseeDecimalValue");
		public static final Path _NumberOfMissingValue  = Path.parse("./numberOfMissingValue");
		public static final Path _PercentageOfMissingValue  = Path.parse("./percentageOfMissingValue");
		public static final Path _IsMissingTimeSeriesInTheFuture  = Path.parse("./isMissingTimeSeriesInTheFuture");
		public static final Path _MissingTimeRecordInTheFuture  = Path.parse("./missingTimeRecordInTheFuture");
		public static final Path _ExceededTimeInTheFuture  = Path.parse("./exceededTimeInTheFuture");
		public static final Path _IsMissingTimeSeriesInThePast  = Path.parse("./isMissingTimeSeriesInThePast");
		public static final Path _MissingTimeRecordInThePast  = Path.parse("./missingTimeRecordInThePast");
		public static final Path _ExceededTimeInThePast  = Path.parse("./exceededTimeInThePast");
		public static final Path _DatasetCompletionRate  = Path.parse("./datasetCompletionRate");
		public static final Path _DatasetFreshness  = Path.parse("./datasetFreshness");
		public static final Path _NumberOfOpenDataspaces  = Path.parse("./numberOfOpenDataspaces");
		public static final Path _NumberOfCloseDataspaces  = Path.parse("./numberOfCloseDataspaces");
		public static final Path _NumberOfOpenVersions  = Path.parse("./numberOfOpenVersions");
		public static final Path _NumberOfCloseVersions  = Path.parse("./numberOfCloseVersions");
		public static final Path _DateDifference  = Path.parse("./dateDifference");
		public static final Path _ValidityStatus  = Path.parse("./validityStatus");
		public static final Path _NbRecordsTable  = Path.parse("./nbRecordsTable");
		public static final Path _NbActiveWorkflowPublications  = Path.parse("./nbActiveWorkflowPublications");
		public static final Path _NbInactiveWorkflowPublications  = Path.parse("./nbInactiveWorkflowPublications");
		public static final Path _NbOpenWorkflowInstances  = Path.parse("./nbOpenWorkflowInstances");
		public static final Path _NbAllocatedWorkItems  = Path.parse("./nbAllocatedWorkItems");
		public static final Path _NbOfferedWorkItems  = Path.parse("./nbOfferedWorkItems");
		public static final Path _NbStartedWorkItems  = Path.parse("./nbStartedWorkItems");
		public static final Path _NbCompletedWorkItems  = Path.parse("./nbCompletedWorkItems");
		public static final Path _NbErrorWorkItems  = Path.parse("./nbErrorWorkItems");
		public static final Path _NbOfCompletedInstances  = Path.parse("./nbOfCompletedInstances");
		public static final Path _AverageTime  = Path.parse("./averageTime");
		public static final Path _NbStartedTask  = Path.parse("./nbStartedTask");
		public static final Path _NbNotCompletedTask  = Path.parse("./nbNotCompletedTask");
		public static final Path _FromDate  = Path.parse("./fromDate");
		public static final Path _ToDate  = Path.parse("./toDate");
		public static final Path _WorkflowUser  = Path.parse("./workflowUser");
		public static final Path _MatchingState  = Path.parse("./matchingState");
		public static final Path _NbOfRecordsPerState  = Path.parse("./nbOfRecordsPerState");
		public static final Path _PercentagePerState  = Path.parse("./percentagePerState");
		public static final Path _NumberOfErrors  = Path.parse("./numberOfErrors");
		public static final Path _NumberOfWarnings  = Path.parse("./numberOfWarnings");
		public static final Path _TranslationRate  = Path.parse("./translationRate");
		public static final Path _MtrnProductName  = Path.parse("./mtrnProductName");
		public static final Path _NbOperationExecution  = Path.parse("./nbOperationExecution");
		public static final Path _OperationAverageExecution  = Path.parse("./operationAverageExecution");
		public static final Path _NbOfSnapshotsWithoutDesc  = Path.parse("./nbOfSnapshotsWithoutDesc");
		public static final Path _NbOfDataSpacesWithoutDesc  = Path.parse("./nbOfDataSpacesWithoutDesc");
		public static final Path _NbOfCreatedChildDataspaces  = Path.parse("./nbOfCreatedChildDataspaces");
		public static final Path _NbOfCreatedSnapshots  = Path.parse("./nbOfCreatedSnapshots");
		public static final Path _LifetimeOfDataspace  = Path.parse("./lifetimeOfDataspace");
		public static final Path _DataspaceName  = Path.parse("./dataspaceName");
		public static final Path _EmailOwner  = Path.parse("./emailOwner");
		public static final Path _IntervalFormat  = Path.parse("./intervalFormat");
		public static final Path _TaskName  = Path.parse("./taskName");
		public static final Path _Duration  = Path.parse("./duration");
		public static final Path _AverageDuration  = Path.parse("./averageDuration");
		public static final Path _NumberOfValue  = Path.parse("./numberOfValue");
		public static final Path _NumberOfNull  = Path.parse("./numberOfNull");
		public static final Path _NumberOfDifferentValue  = Path.parse("./numberOfDifferentValue");
		public static final Path _NumberOfUniqueValue  = Path.parse("./numberOfUniqueValue");
		public static final Path _NumberOfDuplicateValue  = Path.parse("./numberOfDuplicateValue");
		public static final Path _NumberOfValueEqualsToValue  = Path.parse("./numberOfValueEqualsToValue");
		public static final Path _HighestLength  = Path.parse("./highestLength");
		public static final Path _LowestLength  = Path.parse("./lowestLength");
		public static final Path _Average  = Path.parse("./average");
		public static final Path _Median  = Path.parse("./median");
		public static final Path _FirstQuartile  = Path.parse("./firstQuartile");
		public static final Path _ThirdQuartile  = Path.parse("./thirdQuartile");
		public static final Path _Range  = Path.parse("./range");
		public static final Path _NumberOfValidValue  = Path.parse("./numberOfValidValue");
		public static final Path _NumberOfInvalidValue  = Path.parse("./numberOfInvalidValue");
		public static final Path _NumberOfInvalidDate  = Path.parse("./numberOfInvalidDate");
		public static final Path _NumberOfStartDateNotBeforeEndDate  = Path.parse("./numberOfStartDateNotBeforeEndDate");
		public static final Path _NumberOfValueUnderMinimum  = Path.parse("./numberOfValueUnderMinimum");
		public static final Path _NumberOfValueAboveMaximum  = Path.parse("./numberOfValueAboveMaximum");
		public static final Path _NumberOfValueInInterval  = Path.parse("./numberOfValueInInterval");
		public static final Path _NbOfNullRelation  = Path.parse("./nbOfNullRelation");
		public static final Path _NbOfBrokenRelation  = Path.parse("./nbOfBrokenRelation");
		public static final Path _NbOfNormalRelation  = Path.parse("./nbOfNormalRelation");
		public static final Path _PercentageOfFulfillment  = Path.parse("./percentageOfFulfillment");
		public static final Path _NbOfRecordWithNullOrEmptyValue  = Path.parse("./nbOfRecordWithNullOrEmptyValue");
		/**
		 * "./executionUUID" sits near the end here but near the start in _FlatResult. Declaration
		 * order carries no meaning, because each constant is looked up by name.
		 */
		public static final Path _ExecutionUUID  = Path.parse("./executionUUID");
		/**
		 * As in _FlatResult, the bare name _LinkedRecord inside this class resolves to this field
		 * path, which hides the nested _LinkedRecord class.
		 */
		public static final Path _LinkedRecord  = Path.parse("./linkedRecord");
		public static final Path _WatchdogIndicatorResults  = Path.parse("./watchdogIndicatorResults");
		public static final Path _IsRemoved  = Path.parse("./isRemoved");
		public static final Path _GroupingField  = Path.parse("./groupingField");
		public static final Path _GroupingValue  = Path.parse("./groupingValue");
		/**
		 * These last five paths continue the value statistics declared earlier. Strings such as
		 * "./numberOfNotNullValue" and "./numberOfNull" are different nodes, so each must be used
		 * as written.
		 */
		public static final Path _NumberOfNotNullValue  = Path.parse("./numberOfNotNullValue");
		public static final Path _NumberOfDistinctValue  = Path.parse("./numberOfDistinctValue");
		public static final Path _NumberOfNotUniqueValue  = Path.parse("./numberOfNotUniqueValue");
		public static final Path _HighestValue  = Path.parse("./highestValue");
		public static final Path _LowestValue  = Path.parse("./lowestValue");
	}

	/**
	 * Holds the link records whose own children are the _LinkedItem rows. Its paths use lower-case
	 * "./dataspace", "./dataset", "./table" and "./field", unlike the "./dataSpace", "./dataSet",
	 * "./tablePath" and "./fieldPath" strings of the report classes.
	 */
	static public final class _LinkedRecord
	{
		
		public  static Path getPathInSchema() {
			return _LinkedRecord;
		}
		
		/**
		 * Built from _Root like the other table paths. Inside this class the bare name
		 * _LinkedRecord means this private field.
		 */
		private static final Path _LinkedRecord = _Root.add("LinkedRecord");

		public static final Path _Oid  = Path.parse("./oid");
		/**
		 * Lower-case fk prefix, so this string differs from _ExecutionValueIndicator's
		 * "./FKIndicator" even though both names point to an indicator.
		 */
		public static final Path _FkIndicator  = Path.parse("./fkIndicator");
		public static final Path _FkDEC  = Path.parse("./fkDEC");
		public static final Path _Dataspace  = Path.parse("./dataspace");
		public static final Path _Dataset  = Path.parse("./dataset");
		public static final Path _Table  = Path.parse("./table");
		public static final Path _Field  = Path.parse("./field");
		public static final Path _RecordPredicate  = Path.parse("./recordPredicate");
		public static final Path _ExecutionTime  = Path.parse("./executionTime");
		/**
		 * "./refersBigData" is declared only here and is the last path of this class.
		 */
		public static final Path _RefersBigData  = Path.parse("./refersBigData");
	}

	/**
	 * Holds four paths: oid, a link to _LinkedRecord through fkLinkedRecord, recordPredicate, and
	 * referenceBigDataPaths.
	 */
	static public final class _LinkedItem
	{
		
		public  static Path getPathInSchema() {
			return _LinkedItem;
		}
		
		private static final Path _LinkedItem = _Root.add("LinkedItem");

		public static final Path _Oid  = Path.parse("./oid");
		/**
		 * Lower-case "./fkLinkedRecord", matching the fk spelling used by _LinkedRecord's own link
		 * paths.
		 */
		public static final Path _FkLinkedRecord  = Path.parse("./fkLinkedRecord");
		public static final Path _RecordPredicate  = Path.parse("./recordPredicate");
		public static final Path _ReferenceBigDataPaths  = Path.parse("./referenceBigDataPaths");
	}

	/**
	 * Holds one watchdog evaluation result. The two join tables below refer to it through
	 * "./FKWatchdogIndicatorReport", and the correlated report does the same through its own join
	 * table.
	 */
	static public final class _WatchdogIndicatorReport
	{
		
		public  static Path getPathInSchema() {
			return _WatchdogIndicatorReport;
		}
		
		private static final Path _WatchdogIndicatorReport = _Root.add("WatchdogIndicatorReport");

		public static final Path _Oid  = Path.parse("./oid");
		public static final Path _ExecutionDate  = Path.parse("./executionDate");
		/**
		 * Lower-case fk spelling, while the join tables that point at this table use the
		 * upper-case FK prefix.
		 */
		public static final Path _FkWatchdogIndicator  = Path.parse("./fkWatchdogIndicator");
		public static final Path _FkDEC  = Path.parse("./fkDEC");
		public static final Path _FormattedSimpleExpression  = Path.parse("./formattedSimpleExpression");
		public static final Path _Result  = Path.parse("./result");
	}

	/**
	 * Declares only two field paths and no oid, both with upper-case FK names. One points to the
	 * watchdog indicator report and one to the big data report.
	 */
	static public final class _WatchdogIndicatorBigDataReport
	{
		
		public  static Path getPathInSchema() {
			return _WatchdogIndicatorBigDataReport;
		}
		
		private static final Path _WatchdogIndicatorBigDataReport = _Root.add("WatchdogIndicatorBigDataReport");

		/**
		 * The same "./FKWatchdogIndicatorReport" string is declared in
		 * _WatchdogIndicatorFlatResult and
		 * _CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport.
		 */
		public static final Path _FKWatchdogIndicatorReport  = Path.parse("./FKWatchdogIndicatorReport");
		public static final Path _FKBigDataReport  = Path.parse("./FKBigDataReport");
	}

	/**
	 * Declares exactly three field paths. Besides the two FK paths it adds "./bigDataId", the same
	 * string _FlatResult declares.
	 */
	static public final class _WatchdogIndicatorFlatResult
	{
		
		public  static Path getPathInSchema() {
			return _WatchdogIndicatorFlatResult;
		}
		
		private static final Path _WatchdogIndicatorFlatResult = _Root.add("WatchdogIndicatorFlatResult");

		public static final Path _FKWatchdogIndicatorReport  = Path.parse("./FKWatchdogIndicatorReport");
		public static final Path _FKFlatResult  = Path.parse("./FKFlatResult");
		public static final Path _BigDataId  = Path.parse("./bigDataId");
	}

	/**
	 * Mirrors _WatchdogIndicatorReport's oid, executionDate, formattedSimpleExpression and result
	 * paths. It uses fkCorrelatedWatchdogIndicator instead of fkWatchdogIndicator and fkDEC, and
	 * adds watchdogIndicatorResults.
	 */
	static public final class _CorrelatedWatchdogIndicatorReport
	{
		
		public  static Path getPathInSchema() {
			return _CorrelatedWatchdogIndicatorReport;
		}
		
		private static final Path _CorrelatedWatchdogIndicatorReport = _Root.add("CorrelatedWatchdogIndicatorReport");

		public static final Path _Oid  = Path.parse("./oid");
		public static final Path _ExecutionDate  = Path.parse("./executionDate");
		public static final Path _FkCorrelatedWatchdogIndicator  = Path.parse("./fkCorrelatedWatchdogIndicator");
		public static final Path _FormattedSimpleExpression  = Path.parse("./formattedSimpleExpression");
		public static final Path _Result  = Path.parse("./result");
		/**
		 * "./watchdogIndicatorResults" is also declared in _FlatResult and _BigDataReport with the
		 * same spelling.
		 */
		public static final Path _WatchdogIndicatorResults  = Path.parse("./watchdogIndicatorResults");
	}

	/**
	 * Declares only two FK paths and no oid. One links to _CorrelatedWatchdogIndicatorReport and
	 * one to _WatchdogIndicatorReport.
	 */
	static public final class _CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport
	{
		
		public  static Path getPathInSchema() {
			return _CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport;
		}
		
		private static final Path _CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport = _Root.add("CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport");

		public static final Path _FKCorrelatedWatchdogIndicatorReport  = Path.parse("./FKCorrelatedWatchdogIndicatorReport");
		public static final Path _FKWatchdogIndicatorReport  = Path.parse("./FKWatchdogIndicatorReport");
	}


	/**
	 * The shared base for every table path above. It is parsed when the interface is initialized,
	 * which the nested classes trigger by reading it. It is the only absolute path in the
	 * interface, and changing it moves every table path, since each one is derived from it by add.
	 */
	public final static Path _Root = Path.parse("/root");

}
