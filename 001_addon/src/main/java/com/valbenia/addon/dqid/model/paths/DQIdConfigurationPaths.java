/*
 * Holds the schema paths of a configuration data model as Path constants that are built once, when
 * each type is first initialised, and are only read after that. The top-level constants form a
 * tree of groups. _Root is parsed from "/root", and each group is derived from its parent with
 * add, so _Indicator_ReferenceData is _Root, then "Indicator", then "ReferenceData". Each nested
 * class stands for one table. It holds a private absolute table path, derived from a group
 * constant and returned by getPathInSchema, plus public field paths parsed from "./" strings that
 * are relative to a record of that table. Callers pair a table path with the field constants of
 * the same class; nothing here looks up or checks data.
 */
package com.valbenia.addon.dqid.model.paths;

import com.valbenia.schema.Path;

/**
 * Schema paths of the DQId configuration data model.
 */
public interface DQIdConfigurationPaths
{
	/**
	 * Base of every absolute path in this interface. Each group below descends from it through
	 * add, and every nested class builds its table path from a group with add rather than parsing
	 * an absolute string, so editing this one literal moves every table path at once. Fields of an
	 * interface are implicitly public, static and final, so the modifiers on these lines only
	 * restate that.
	 */
	public static final Path _Root = Path.parse("/root");
	
	/**
	 * First-level group built from _Root. Its ReferenceData and TechnicalData children are derived
	 * from it on the next two lines. Interface field initialisers run in declaration order, and
	 * the compiler rejects a forward reference by simple name, so a child group must stay below
	 * its parent. The extra indentation of child lines is only visual: the hierarchy comes from
	 * which constant add is called on.
	 */
	public static final Path _DataElementDefinition = _Root.add("DataElementDefinition");
		/**
		 * Parent of the DataElementConceptType, Classification, ClassificationNature,
		 * ValidityStatus and BusinessType tables further down. For example, adding
		 * "DataElementConceptType" to this path gives
		 * /root/DataElementDefinition/ReferenceData/DataElementConceptType.
		 */
		public static final Path _DataElementDefinition_ReferenceData = _DataElementDefinition.add("ReferenceData");
		/**
		 * Parent of the three tables DECHierarchyRelationship, DECHierarchyType and
		 * DECByHierarchyType. They sit one level deeper than DataElementConcept and
		 * DecClassification, which hang directly off _DataElementDefinition.
		 */
		public static final Path _DataElementDefinition_TechnicalData = _DataElementDefinition.add("TechnicalData");
	
	/**
	 * Holds the Indicator, IndicatorView, IndicatorDec, IndicatorActiveOnDataSet,
	 * IndicatorEmailAlert, IndicatorClassification and Probe tables directly. The table named
	 * Indicator therefore ends up at /root/Indicator/Indicator, with the segment repeated.
	 */
	public static final Path _Indicator = _Root.add("Indicator");
		/**
		 * Parent of eight reference tables: Classification, ClassificationNature,
		 * PeriodicityOfControl, ComputationFrequency, DataSet, EmailTemplate, Configuration and
		 * Storage. Classification and ClassificationNature also exist under
		 * _DataElementDefinition_ReferenceData. Their parents differ, so their absolute paths
		 * differ even though their field constants match.
		 */
		public static final Path _Indicator_ReferenceData = _Indicator.add("ReferenceData");
	
	/**
	 * Holds the WatchdogIndicator, Context, SimpleExpression and CorrelatedWatchdogIndicator
	 * tables directly. It also holds two subgroups, built on the next two lines.
	 */
	public static final Path _WatchdogIndicatorConfiguration = _Root.add("WatchdogIndicatorConfiguration");
		/**
		 * The segment text is "emailSubscription" with a lower-case e, although the constant name
		 * capitalises it. The literal decides the path, so code that builds this path by hand must
		 * use that spelling. Parent of the WatchdogIndicatorEmailSubscription and
		 * CorrelatedWatchdogIndicatorEmailSubscription tables.
		 */
		public static final Path _WatchdogIndicatorConfiguration_EmailSubscription = _WatchdogIndicatorConfiguration.add("emailSubscription");
		/**
		 * Parent of the ComparisonOperator, LogicalOperator and EmailTemplate tables. That
		 * EmailTemplate carries the same field constants as the one under
		 * _Indicator_ReferenceData, but it lives at a different absolute path.
		 */
		public static final Path _WatchdogIndicatorConfiguration_ReferenceData = _WatchdogIndicatorConfiguration.add("ReferenceData");
	
	/**
	 * Has no ReferenceData subgroup. Its four tables, IndicatorUserProfileDefaultPermission,
	 * IndicatorPermission, IndicatorPermissionByDEC and DataSet, hang directly off this path.
	 */
	public static final Path _PermissionDomain = _Root.add("PermissionDomain");
	
	/**
	 * Parent of the UserPreference, IndicatorsPreference and PreferenceIndicatorsList tables. None
	 * of them has label or localized documentation fields.
	 */
	public static final Path _Preference = _Root.add("Preference");
	
	/**
	 * Parent of six tables. Two of them, "synthesisClassification" and "synthesisIndicatorLabel",
	 * are added with a lower-case first letter, while the other four start with a capital.
	 */
	public static final Path _Synthesis = _Root.add("Synthesis");
	
	/**
	 * Holds the Dashboard, DashboardSection, DashboardSectionIndicatorTile,
	 * DashboardSectionComposition, DashboardUserProfile, DashboardTemplate and Favorite tables
	 * directly. The Dashboard table sits at /root/Dashboard/Dashboard.
	 */
	public static final Path _Dashboard = _Root.add("Dashboard");
		/**
		 * Parent of the Context, SectionType, DisplayMode, ExportConfiguration and ExportTemplate
		 * tables.
		 */
		public static final Path _Dashboard_ReferenceData = _Dashboard.add("ReferenceData");
	
	/**
	 * Parent of the ChartPreferences, TilePreference and ChartPreferenceTemplate tables.
	 */
	public static final Path _UserGraphPreference = _Root.add("UserGraphPreference");
	
	/**
	 * Parent of the ConfigurationCheck and VersionCheck tables. These are the last group of the
	 * tree, declared just before the nested table classes.
	 */
	public static final Path _WorkingData = _Root.add("WorkingData");
	
	/**
	 * Table paths for DataElementConcept, located at
	 * /root/DataElementDefinition/DataElementConcept. Nested types of an interface are implicitly
	 * static. This class is initialised on first use of getPathInSchema or any of its fields, and
	 * because its private path reads _DataElementDefinition, that first use also initialises the
	 * enclosing interface.
	 */
	public static final class _DataElementDefinition_DataElementConcept
	{
		/**
		 * The private field reuses the class's own name, which compiles because Java keeps field
		 * and type names in separate namespaces. It is reachable from outside only through
		 * getPathInSchema. Because it is derived with add, it follows any edit to _Root or to the
		 * group segment.
		 */
		private static final Path _DataElementDefinition_DataElementConcept = _DataElementDefinition.add("DataElementConcept");
		
		/**
		 * Returns the same absolute table path object on every call, without building anything
		 * new. To address a field, pair this path with one of the relative constants below, for
		 * example _Code for the ./code field of a DataElementConcept record.
		 */
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_DataElementConcept;
		}
		
		/**
		 * Every field path from here down starts with "./", so it is relative to a record of this
		 * table rather than to the schema root. The same "./code" text appears as a separate Path
		 * object in many other classes, and nothing in this file ties a field constant to its own
		 * table.
		 */
		public static final Path _Code = Path.parse("./code");
		public static final Path _BusinessCode = Path.parse("./businessCode");
		/**
		 * The label group is followed by three paths reaching inside it, one segment at a time.
		 * localizedDocumentations sits under label, and locale and label sit under that, so the
		 * deepest path is ./label/localizedDocumentations/label, where label appears twice.
		 */
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		/**
		 * The description group has the same shape as label, plus a third leaf, description, under
		 * localizedDocumentations. That makes four constants below the group instead of three.
		 */
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_LocalizedDocumentations = Path.parse("./description/localizedDocumentations");
		public static final Path _Description_LocalizedDocumentations_Locale = Path.parse("./description/localizedDocumentations/locale");
		public static final Path _Description_LocalizedDocumentations_Label = Path.parse("./description/localizedDocumentations/label");
		public static final Path _Description_LocalizedDocumentations_Description = Path.parse("./description/localizedDocumentations/description");
		/**
		 * labelDashboard repeats the label group's layout exactly, with locale and label under
		 * localizedDocumentations, under a different top segment.
		 */
		public static final Path _LabelDashboard = Path.parse("./labelDashboard");
		public static final Path _LabelDashboard_LocalizedDocumentations = Path.parse("./labelDashboard/localizedDocumentations");
		public static final Path _LabelDashboard_LocalizedDocumentations_Locale = Path.parse("./labelDashboard/localizedDocumentations/locale");
		public static final Path _LabelDashboard_LocalizedDocumentations_Label = Path.parse("./labelDashboard/localizedDocumentations/label");
		/**
		 * The segment keeps the upper-case FK prefix, and the literal, not the constant name, is
		 * what the path uses. Some tables below use a lower-case fk prefix instead, so prefixes
		 * cannot be assumed across classes.
		 */
		public static final Path _FKDataElementConceptType = Path.parse("./FKDataElementConceptType");
		public static final Path _DataElement = Path.parse("./dataElement");
		/**
		 * The dataSet group holds the dataSpace and dataSet leaves. _DataSet_DataSet therefore
		 * resolves to ./dataSet/dataSet, a child sharing its parent's segment. In
		 * _Indicator_ReferenceData_DataSet, the same two names are top-level fields instead.
		 */
		public static final Path _DataSet = Path.parse("./dataSet");
		public static final Path _DataSet_DataSpace = Path.parse("./dataSet/dataSpace");
		public static final Path _DataSet_DataSet = Path.parse("./dataSet/dataSet");
		/**
		 * From here to isPermissionRule, each "is" group is followed by the leaves it contains.
		 * isTable holds table and code; isField holds field, isPK and code. The two code leaves
		 * have different parents, so the paths differ.
		 */
		public static final Path _IsTable = Path.parse("./isTable");
		public static final Path _IsTable_Table = Path.parse("./isTable/table");
		public static final Path _IsTable_Code = Path.parse("./isTable/code");
		public static final Path _IsField = Path.parse("./isField");
		public static final Path _IsField_Field = Path.parse("./isField/field");
		public static final Path _IsField_IsPK = Path.parse("./isField/isPK");
		public static final Path _IsField_Code = Path.parse("./isField/code");
		/**
		 * isGroup's second leaf is groupCode, not code, unlike the code leaves under isTable and
		 * isField above.
		 */
		public static final Path _IsGroup = Path.parse("./isGroup");
		public static final Path _IsGroup_Group = Path.parse("./isGroup/group");
		public static final Path _IsGroup_GroupCode = Path.parse("./isGroup/groupCode");
		/**
		 * isWorkflow holds two leaves, workflow and task. The next three groups hold one leaf
		 * each.
		 */
		public static final Path _IsWorkflow = Path.parse("./isWorkflow");
		public static final Path _IsWorkflow_Workflow = Path.parse("./isWorkflow/workflow");
		public static final Path _IsWorkflow_Task = Path.parse("./isWorkflow/task");
		public static final Path _IsOperation = Path.parse("./isOperation");
		public static final Path _IsOperation_Operation = Path.parse("./isOperation/operation");
		public static final Path _IsBusiness = Path.parse("./isBusiness");
		public static final Path _IsBusiness_BusinessRule = Path.parse("./isBusiness/businessRule");
		public static final Path _IsPermissionRule = Path.parse("./isPermissionRule");
		public static final Path _IsPermissionRule_PermissionRule = Path.parse("./isPermissionRule/permissionRule");
		/**
		 * From here to the end of the class, the fields are flat single-segment paths with no
		 * nesting. Two of them carry the FK prefix, and the rest are plain names such as the four
		 * date fields and order.
		 */
		public static final Path _FKValidityStatus = Path.parse("./FKValidityStatus");
		public static final Path _FKBusinessType = Path.parse("./FKBusinessType");
		public static final Path _ProfileOwner = Path.parse("./profileOwner");
		public static final Path _ProfileAdministrator = Path.parse("./profileAdministrator");
		public static final Path _CreationDate = Path.parse("./creationDate");
		public static final Path _ValidityStartDate = Path.parse("./validityStartDate");
		public static final Path _ValidityEndDate = Path.parse("./validityEndDate");
		public static final Path _ExpirationDate = Path.parse("./expirationDate");
		public static final Path _Order = Path.parse("./order");
	}
	/**
	 * Table path /root/DataElementDefinition/DecClassification. It holds just two FK-prefixed
	 * field paths, FKDataElementConcept and FKClassification.
	 */
	public static final class _DataElementDefinition_DecClassification
	{
		/**
		 * Derived from the first-level group itself, not from its ReferenceData or TechnicalData
		 * children, so this table is a sibling of DataElementConcept.
		 */
		private static final Path _DataElementDefinition_DecClassification = _DataElementDefinition.add("DecClassification");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_DecClassification;
		}
		
		public static final Path _FKDataElementConcept = Path.parse("./FKDataElementConcept");
		public static final Path _FKClassification = Path.parse("./FKClassification");
	}
	/**
	 * Table path /root/DataElementDefinition/ReferenceData/DataElementConceptType. Its fields are
	 * code plus a label group and a labelDashboard group, with the same segment layout as those
	 * groups in DataElementConcept.
	 */
	public static final class _DataElementDefinition_ReferenceData_DataElementConceptType
	{
		private static final Path _DataElementDefinition_ReferenceData_DataElementConceptType = _DataElementDefinition_ReferenceData.add("DataElementConceptType");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_ReferenceData_DataElementConceptType;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _LabelDashboard = Path.parse("./labelDashboard");
		public static final Path _LabelDashboard_LocalizedDocumentations = Path.parse("./labelDashboard/localizedDocumentations");
		public static final Path _LabelDashboard_LocalizedDocumentations_Locale = Path.parse("./labelDashboard/localizedDocumentations/locale");
		public static final Path _LabelDashboard_LocalizedDocumentations_Label = Path.parse("./labelDashboard/localizedDocumentations/label");
	}
	/**
	 * Same six field constants, in the same order, as _Indicator_ReferenceData_Classification
	 * further down. Only getPathInSchema tells the two tables apart: this one returns
	 * /root/DataElementDefinition/ReferenceData/Classification.
	 */
	public static final class _DataElementDefinition_ReferenceData_Classification
	{
		private static final Path _DataElementDefinition_ReferenceData_Classification = _DataElementDefinition_ReferenceData.add("Classification");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_ReferenceData_Classification;
		}
		
		/**
		 * Unlike most reference tables here, this one lists an FK field before code. The order of
		 * the constants does not affect the paths.
		 */
		public static final Path _FKClassificationNature = Path.parse("./FKClassificationNature");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Holds code plus the label group with locale and label under localizedDocumentations. The
	 * same five-constant layout recurs in ValidityStatus, BusinessType, DECHierarchyType, Probe
	 * and several other reference tables below.
	 */
	public static final class _DataElementDefinition_ReferenceData_ClassificationNature
	{
		private static final Path _DataElementDefinition_ReferenceData_ClassificationNature = _DataElementDefinition_ReferenceData.add("ClassificationNature");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_ReferenceData_ClassificationNature;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/DataElementDefinition/ReferenceData/ValidityStatus. Its fields use the
	 * code-and-label layout described for ClassificationNature.
	 */
	public static final class _DataElementDefinition_ReferenceData_ValidityStatus
	{
		private static final Path _DataElementDefinition_ReferenceData_ValidityStatus = _DataElementDefinition_ReferenceData.add("ValidityStatus");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_ReferenceData_ValidityStatus;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/DataElementDefinition/ReferenceData/BusinessType. It is the last table
	 * built from _DataElementDefinition_ReferenceData.
	 */
	public static final class _DataElementDefinition_ReferenceData_BusinessType
	{
		private static final Path _DataElementDefinition_ReferenceData_BusinessType = _DataElementDefinition_ReferenceData.add("BusinessType");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_ReferenceData_BusinessType;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/DataElementDefinition/TechnicalData/DECHierarchyRelationship. Its two
	 * fields use a lower-case fk prefix, "./fkChildDEC" and "./fkParentDEC", unlike the FK prefix
	 * in DataElementConcept. Anything building these paths from text must follow each literal.
	 */
	public static final class _DataElementDefinition_TechnicalData_DECHierarchyRelationship
	{
		private static final Path _DataElementDefinition_TechnicalData_DECHierarchyRelationship = _DataElementDefinition_TechnicalData.add("DECHierarchyRelationship");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_TechnicalData_DECHierarchyRelationship;
		}
		
		public static final Path _FkChildDEC = Path.parse("./fkChildDEC");
		public static final Path _FkParentDEC = Path.parse("./fkParentDEC");
	}
	/**
	 * Table path /root/DataElementDefinition/TechnicalData/DECHierarchyType. It has the
	 * code-and-label layout of the reference tables, even though it sits under TechnicalData.
	 */
	public static final class _DataElementDefinition_TechnicalData_DECHierarchyType
	{
		private static final Path _DataElementDefinition_TechnicalData_DECHierarchyType = _DataElementDefinition_TechnicalData.add("DECHierarchyType");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_TechnicalData_DECHierarchyType;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/DataElementDefinition/TechnicalData/DECByHierarchyType. It holds two
	 * lower-case fk field paths, fkHierarchyType and fkDEC.
	 */
	public static final class _DataElementDefinition_TechnicalData_DECByHierarchyType
	{
		private static final Path _DataElementDefinition_TechnicalData_DECByHierarchyType = _DataElementDefinition_TechnicalData.add("DECByHierarchyType");
		
		public static Path getPathInSchema()
		{
			return _DataElementDefinition_TechnicalData_DECByHierarchyType;
		}
		
		public static final Path _FkHierarchyType = Path.parse("./fkHierarchyType");
		public static final Path _FkDEC = Path.parse("./fkDEC");
	}
	/**
	 * The largest table, at /root/Indicator/Indicator. Its fields fall into nested groups:
	 * implementation, label, description, relevantRecord, dashboard, PeriodicityOfControlWatchdog,
	 * configuredSynthesis, probeFilter, defaultLabel and defaultDescription. These groups are
	 * mixed with flat single-segment fields.
	 */
	public static final class _Indicator_Indicator
	{
		private static final Path _Indicator_Indicator = _Indicator.add("Indicator");
		
		public static Path getPathInSchema()
		{
			return _Indicator_Indicator;
		}
		
		public static final Path _Code = Path.parse("./code");
		/**
		 * The implementation group's children are listed next. bespokeParams is itself a group, so
		 * its key, value and values leaves sit three segments deep, for example
		 * ./implementation/bespokeParams/key.
		 */
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_IndicatorDefinition = Path.parse("./implementation/indicatorDefinition");
		public static final Path _Implementation_OutputParameters = Path.parse("./implementation/outputParameters");
		public static final Path _Implementation_BespokeParams = Path.parse("./implementation/bespokeParams");
		public static final Path _Implementation_BespokeParams_Key = Path.parse("./implementation/bespokeParams/key");
		public static final Path _Implementation_BespokeParams_Value = Path.parse("./implementation/bespokeParams/value");
		public static final Path _Implementation_BespokeParams_Values = Path.parse("./implementation/bespokeParams/values");
		/**
		 * These three are direct children of implementation, siblings of bespokeParams rather than
		 * children of it.
		 */
		public static final Path _Implementation_JavaClass = Path.parse("./implementation/javaClass");
		public static final Path _Implementation_StorageProcedure = Path.parse("./implementation/storageProcedure");
		public static final Path _Implementation_StorageTable = Path.parse("./implementation/storageTable");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _FKStorage = Path.parse("./FKStorage");
		public static final Path _FKDataElementConceptType = Path.parse("./FKDataElementConceptType");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_LocalizedDocumentations = Path.parse("./description/localizedDocumentations");
		public static final Path _Description_LocalizedDocumentations_Locale = Path.parse("./description/localizedDocumentations/locale");
		public static final Path _Description_LocalizedDocumentations_Label = Path.parse("./description/localizedDocumentations/label");
		public static final Path _Description_LocalizedDocumentations_Description = Path.parse("./description/localizedDocumentations/description");
		/**
		 * relevantRecord holds isActive and an options group with key and values leaves. The same
		 * five constants appear again in IndicatorDec.
		 */
		public static final Path _RelevantRecord = Path.parse("./relevantRecord");
		public static final Path _RelevantRecord_IsActive = Path.parse("./relevantRecord/isActive");
		public static final Path _RelevantRecord_Options = Path.parse("./relevantRecord/options");
		public static final Path _RelevantRecord_Options_Key = Path.parse("./relevantRecord/options/key");
		public static final Path _RelevantRecord_Options_Values = Path.parse("./relevantRecord/options/values");
		/**
		 * The dashboard group has one child, output, giving ./dashboard/output.
		 */
		public static final Path _Dashboard = Path.parse("./dashboard");
		public static final Path _Dashboard_Output = Path.parse("./dashboard/output");
		public static final Path _PieChartOptions = Path.parse("./pieChartOptions");
		public static final Path _FKBarChartDefaultPeriodicity = Path.parse("./FKBarChartDefaultPeriodicity");
		public static final Path _FKComputationFrequencyCompute = Path.parse("./FKComputationFrequencyCompute");
		public static final Path _ScheduleForTimeline = Path.parse("./scheduleForTimeline");
		public static final Path _FKNotSaveTheOutcome = Path.parse("./FKNotSaveTheOutcome");
		public static final Path _ScheduleForTimelineOnSave = Path.parse("./scheduleForTimelineOnSave");
		/**
		 * The group segment starts with a capital P, unlike the lower-case groups around it, and
		 * the literal must be kept as written for the path to match the schema text. Below it sit
		 * one FK leaf, two switches and four threshold leaves: the plain pair minThreshold and
		 * maxThreshold, and the pair suffixed Decimal. The last leaf is the long numberOfTolerance
		 * name.
		 */
		public static final Path _PeriodicityOfControlWatchdog = Path.parse("./PeriodicityOfControlWatchdog");
		public static final Path _PeriodicityOfControlWatchdog_FKPeriodicityOfControl = Path.parse("./PeriodicityOfControlWatchdog/FKPeriodicityOfControl");
		public static final Path _PeriodicityOfControlWatchdog_WatchdogOn = Path.parse("./PeriodicityOfControlWatchdog/watchdogOn");
		public static final Path _PeriodicityOfControlWatchdog_ThresholdOn = Path.parse("./PeriodicityOfControlWatchdog/thresholdOn");
		public static final Path _PeriodicityOfControlWatchdog_MinThreshold = Path.parse("./PeriodicityOfControlWatchdog/minThreshold");
		public static final Path _PeriodicityOfControlWatchdog_MaxThreshold = Path.parse("./PeriodicityOfControlWatchdog/maxThreshold");
		public static final Path _PeriodicityOfControlWatchdog_MinThresholdDecimal = Path.parse("./PeriodicityOfControlWatchdog/minThresholdDecimal");
		public static final Path _PeriodicityOfControlWatchdog_MaxThresholdDecimal = Path.parse("./PeriodicityOfControlWatchdog/maxThresholdDecimal");
		public static final Path _PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl = Path.parse("./PeriodicityOfControlWatchdog/numberOfToleranceAppliedToPeriodicityOfControl");
		/**
		 * configuredSynthesis holds synthesisOn, useAverage, sequence and an FK leaf.
		 * IndicatorSynthesisPreference has the same four names, but there they are single-segment
		 * fields, not children of a group.
		 */
		public static final Path _ConfiguredSynthesis = Path.parse("./configuredSynthesis");
		public static final Path _ConfiguredSynthesis_SynthesisOn = Path.parse("./configuredSynthesis/synthesisOn");
		public static final Path _ConfiguredSynthesis_UseAverage = Path.parse("./configuredSynthesis/useAverage");
		public static final Path _ConfiguredSynthesis_Sequence = Path.parse("./configuredSynthesis/sequence");
		public static final Path _ConfiguredSynthesis_FKSynthesisClassification = Path.parse("./configuredSynthesis/FKSynthesisClassification");
		/**
		 * probeFilter holds FKProbe plus the four leaves new, update, delete and programmatic.
		 * Java keywords cannot be identifiers, so new becomes the constant _ProbeFilter_New, while
		 * the path segment stays "new".
		 */
		public static final Path _ProbeFilter = Path.parse("./probeFilter");
		public static final Path _ProbeFilter_FKProbe = Path.parse("./probeFilter/FKProbe");
		public static final Path _ProbeFilter_New = Path.parse("./probeFilter/new");
		public static final Path _ProbeFilter_Update = Path.parse("./probeFilter/update");
		public static final Path _ProbeFilter_Delete = Path.parse("./probeFilter/delete");
		public static final Path _ProbeFilter_Programmatic = Path.parse("./probeFilter/programmatic");
		public static final Path _SaveLastValueOnlyOnReportTable = Path.parse("./saveLastValueOnlyOnReportTable");
		public static final Path _SaveLastValueOnlyOnBigReportTable = Path.parse("./saveLastValueOnlyOnBigReportTable");
		public static final Path _OnEmailAlert = Path.parse("./onEmailAlert");
		public static final Path _FKEmailTemplate = Path.parse("./FKEmailTemplate");
		/**
		 * defaultLabel and defaultDescription mirror the label and description groups above,
		 * segment for segment, under different top names.
		 */
		public static final Path _DefaultLabel = Path.parse("./defaultLabel");
		public static final Path _DefaultLabel_LocalizedDocumentations = Path.parse("./defaultLabel/localizedDocumentations");
		public static final Path _DefaultLabel_LocalizedDocumentations_Locale = Path.parse("./defaultLabel/localizedDocumentations/locale");
		public static final Path _DefaultLabel_LocalizedDocumentations_Label = Path.parse("./defaultLabel/localizedDocumentations/label");
		public static final Path _DefaultDescription = Path.parse("./defaultDescription");
		public static final Path _DefaultDescription_LocalizedDocumentations = Path.parse("./defaultDescription/localizedDocumentations");
		public static final Path _DefaultDescription_LocalizedDocumentations_Locale = Path.parse("./defaultDescription/localizedDocumentations/locale");
		public static final Path _DefaultDescription_LocalizedDocumentations_Label = Path.parse("./defaultDescription/localizedDocumentations/label");
		public static final Path _DefaultDescription_LocalizedDocumentations_Description = Path.parse("./defaultDescription/localizedDocumentations/description");
		/**
		 * A single segment with a capital W, matching the name of the WatchdogIndicator table.
		 * This is only a relative field path; the table's absolute path comes from
		 * _WatchdogIndicatorConfiguration_WatchdogIndicator.getPathInSchema.
		 */
		public static final Path _WatchdogIndicator = Path.parse("./WatchdogIndicator");
		/**
		 * enableGrouping is a top-level field of this table. In IndicatorDec the same name sits
		 * inside groupingOptions, as ./groupingOptions/enableGrouping.
		 */
		public static final Path _EnableGrouping = Path.parse("./enableGrouping");
	}
	/**
	 * Table path /root/Indicator/IndicatorView. It holds four flat field paths, FKIndicator,
	 * FKStorage, dataView and decType.
	 */
	public static final class _Indicator_IndicatorView
	{
		private static final Path _Indicator_IndicatorView = _Indicator.add("IndicatorView");
		
		public static Path getPathInSchema()
		{
			return _Indicator_IndicatorView;
		}
		
		public static final Path _FKIndicator = Path.parse("./FKIndicator");
		public static final Path _FKStorage = Path.parse("./FKStorage");
		public static final Path _DataView = Path.parse("./dataView");
		public static final Path _DecType = Path.parse("./decType");
	}
	/**
	 * Table path /root/Indicator/IndicatorDec. It repeats several of the Indicator table's groups:
	 * label, description, relevantRecord, PeriodicityOfControlWatchdog and the two saveLastValue
	 * fields. Its implementation group holds only indicatorDefinition and bespokeParams.
	 */
	public static final class _Indicator_IndicatorDec
	{
		private static final Path _Indicator_IndicatorDec = _Indicator.add("IndicatorDec");
		
		public static Path getPathInSchema()
		{
			return _Indicator_IndicatorDec;
		}
		
		public static final Path _FKIndicator = Path.parse("./FKIndicator");
		public static final Path _FKDataElementConcept = Path.parse("./FKDataElementConcept");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_LocalizedDocumentations = Path.parse("./description/localizedDocumentations");
		public static final Path _Description_LocalizedDocumentations_Locale = Path.parse("./description/localizedDocumentations/locale");
		public static final Path _Description_LocalizedDocumentations_Label = Path.parse("./description/localizedDocumentations/label");
		public static final Path _Description_LocalizedDocumentations_Description = Path.parse("./description/localizedDocumentations/description");
		public static final Path _XpathPredicate = Path.parse("./xpathPredicate");
		/**
		 * groupingOptions holds seven leaves: enableGrouping, groupingField, orderBy,
		 * maximumNumberOfGroups, groupPriority, otherGroupName and displayOptions. Each is one
		 * segment under the group.
		 */
		public static final Path _GroupingOptions = Path.parse("./groupingOptions");
		public static final Path _GroupingOptions_EnableGrouping = Path.parse("./groupingOptions/enableGrouping");
		public static final Path _GroupingOptions_GroupingField = Path.parse("./groupingOptions/groupingField");
		public static final Path _GroupingOptions_OrderBy = Path.parse("./groupingOptions/orderBy");
		public static final Path _GroupingOptions_MaximumNumberOfGroups = Path.parse("./groupingOptions/maximumNumberOfGroups");
		public static final Path _GroupingOptions_GroupPriority = Path.parse("./groupingOptions/groupPriority");
		public static final Path _GroupingOptions_OtherGroupName = Path.parse("./groupingOptions/otherGroupName");
		public static final Path _GroupingOptions_DisplayOptions = Path.parse("./groupingOptions/displayOptions");
		public static final Path _FkDataSetContext = Path.parse("./fkDataSetContext");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_IndicatorDefinition = Path.parse("./implementation/indicatorDefinition");
		public static final Path _Implementation_BespokeParams = Path.parse("./implementation/bespokeParams");
		public static final Path _Implementation_BespokeParams_Key = Path.parse("./implementation/bespokeParams/key");
		public static final Path _Implementation_BespokeParams_Value = Path.parse("./implementation/bespokeParams/value");
		public static final Path _Implementation_BespokeParams_Values = Path.parse("./implementation/bespokeParams/values");
		public static final Path _FKStorage = Path.parse("./FKStorage");
		public static final Path _RelevantRecord = Path.parse("./relevantRecord");
		public static final Path _RelevantRecord_IsActive = Path.parse("./relevantRecord/isActive");
		public static final Path _RelevantRecord_Options = Path.parse("./relevantRecord/options");
		public static final Path _RelevantRecord_Options_Key = Path.parse("./relevantRecord/options/key");
		public static final Path _RelevantRecord_Options_Values = Path.parse("./relevantRecord/options/values");
		public static final Path _PeriodicityOfControlWatchdog = Path.parse("./PeriodicityOfControlWatchdog");
		public static final Path _PeriodicityOfControlWatchdog_FKPeriodicityOfControl = Path.parse("./PeriodicityOfControlWatchdog/FKPeriodicityOfControl");
		public static final Path _PeriodicityOfControlWatchdog_WatchdogOn = Path.parse("./PeriodicityOfControlWatchdog/watchdogOn");
		public static final Path _PeriodicityOfControlWatchdog_ThresholdOn = Path.parse("./PeriodicityOfControlWatchdog/thresholdOn");
		public static final Path _PeriodicityOfControlWatchdog_MinThreshold = Path.parse("./PeriodicityOfControlWatchdog/minThreshold");
		public static final Path _PeriodicityOfControlWatchdog_MaxThreshold = Path.parse("./PeriodicityOfControlWatchdog/maxThreshold");
		public static final Path _PeriodicityOfControlWatchdog_MinThresholdDecimal = Path.parse("./PeriodicityOfControlWatchdog/minThresholdDecimal");
		public static final Path _PeriodicityOfControlWatchdog_MaxThresholdDecimal = Path.parse("./PeriodicityOfControlWatchdog/maxThresholdDecimal");
		public static final Path _PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl = Path.parse("./PeriodicityOfControlWatchdog/numberOfToleranceAppliedToPeriodicityOfControl");
		public static final Path _SaveLastValueOnlyOnReportTable = Path.parse("./saveLastValueOnlyOnReportTable");
		public static final Path _SaveLastValueOnlyOnBigReportTable = Path.parse("./saveLastValueOnlyOnBigReportTable");
		/**
		 * businessAxis holds key and a nested label group, so its locale and label leaves sit four
		 * segments deep, for example ./businessAxis/label/localizedDocumentations/locale. These
		 * are the deepest relative paths in this file.
		 */
		public static final Path _BusinessAxis = Path.parse("./businessAxis");
		public static final Path _BusinessAxis_Key = Path.parse("./businessAxis/key");
		public static final Path _BusinessAxis_Label = Path.parse("./businessAxis/label");
		public static final Path _BusinessAxis_Label_LocalizedDocumentations = Path.parse("./businessAxis/label/localizedDocumentations");
		public static final Path _BusinessAxis_Label_LocalizedDocumentations_Locale = Path.parse("./businessAxis/label/localizedDocumentations/locale");
		public static final Path _BusinessAxis_Label_LocalizedDocumentations_Label = Path.parse("./businessAxis/label/localizedDocumentations/label");
		/**
		 * executionOption holds a single leaf, isActive. It is distinct from the other isActive
		 * paths because the parent segment differs.
		 */
		public static final Path _ExecutionOption = Path.parse("./executionOption");
		public static final Path _ExecutionOption_IsActive = Path.parse("./executionOption/isActive");
	}
	/**
	 * Table path /root/Indicator/IndicatorActiveOnDataSet. It holds two FK field paths,
	 * FKIndicator and FKDataSet.
	 */
	public static final class _Indicator_IndicatorActiveOnDataSet
	{
		private static final Path _Indicator_IndicatorActiveOnDataSet = _Indicator.add("IndicatorActiveOnDataSet");
		
		public static Path getPathInSchema()
		{
			return _Indicator_IndicatorActiveOnDataSet;
		}
		
		public static final Path _FKIndicator = Path.parse("./FKIndicator");
		public static final Path _FKDataSet = Path.parse("./FKDataSet");
	}
	/**
	 * Table path /root/Indicator/IndicatorEmailAlert. The recipients, copies, blankCopies and
	 * isActive field texts match those of both email subscription tables under
	 * WatchdogIndicatorConfiguration. This table adds profile and FKIndicator.
	 */
	public static final class _Indicator_IndicatorEmailAlert
	{
		private static final Path _Indicator_IndicatorEmailAlert = _Indicator.add("IndicatorEmailAlert");
		
		public static Path getPathInSchema()
		{
			return _Indicator_IndicatorEmailAlert;
		}
		
		public static final Path _FKIndicator = Path.parse("./FKIndicator");
		public static final Path _Profile = Path.parse("./profile");
		public static final Path _Recipients = Path.parse("./recipients");
		public static final Path _Copies = Path.parse("./copies");
		public static final Path _BlankCopies = Path.parse("./blankCopies");
		public static final Path _IsActive = Path.parse("./isActive");
	}
	/**
	 * Table path /root/Indicator/IndicatorClassification. It has the same two-field shape as
	 * DecClassification, with FKIndicator in place of FKDataElementConcept.
	 */
	public static final class _Indicator_IndicatorClassification
	{
		private static final Path _Indicator_IndicatorClassification = _Indicator.add("IndicatorClassification");
		
		public static Path getPathInSchema()
		{
			return _Indicator_IndicatorClassification;
		}
		
		public static final Path _FKIndicator = Path.parse("./FKIndicator");
		public static final Path _FKClassification = Path.parse("./FKClassification");
	}
	/**
	 * Table path /root/Indicator/Probe. Its fields use the code-and-label layout.
	 */
	public static final class _Indicator_Probe
	{
		private static final Path _Indicator_Probe = _Indicator.add("Probe");
		
		public static Path getPathInSchema()
		{
			return _Indicator_Probe;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Same field constants as _DataElementDefinition_ReferenceData_Classification. The private
	 * path is built from _Indicator_ReferenceData instead, giving
	 * /root/Indicator/ReferenceData/Classification.
	 */
	public static final class _Indicator_ReferenceData_Classification
	{
		private static final Path _Indicator_ReferenceData_Classification = _Indicator_ReferenceData.add("Classification");
		
		public static Path getPathInSchema()
		{
			return _Indicator_ReferenceData_Classification;
		}
		
		public static final Path _FKClassificationNature = Path.parse("./FKClassificationNature");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Indicator/ReferenceData/ClassificationNature. Its fields match the
	 * DataElementDefinition table of the same name.
	 */
	public static final class _Indicator_ReferenceData_ClassificationNature
	{
		private static final Path _Indicator_ReferenceData_ClassificationNature = _Indicator_ReferenceData.add("ClassificationNature");
		
		public static Path getPathInSchema()
		{
			return _Indicator_ReferenceData_ClassificationNature;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Indicator/ReferenceData/PeriodicityOfControl. Its fields use the
	 * code-and-label layout.
	 */
	public static final class _Indicator_ReferenceData_PeriodicityOfControl
	{
		private static final Path _Indicator_ReferenceData_PeriodicityOfControl = _Indicator_ReferenceData.add("PeriodicityOfControl");
		
		public static Path getPathInSchema()
		{
			return _Indicator_ReferenceData_PeriodicityOfControl;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Indicator/ReferenceData/ComputationFrequency. Its fields use the
	 * code-and-label layout.
	 */
	public static final class _Indicator_ReferenceData_ComputationFrequency
	{
		private static final Path _Indicator_ReferenceData_ComputationFrequency = _Indicator_ReferenceData.add("ComputationFrequency");
		
		public static Path getPathInSchema()
		{
			return _Indicator_ReferenceData_ComputationFrequency;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Indicator/ReferenceData/DataSet. Here dataSpace and dataSet are flat
	 * fields, whereas in DataElementConcept they sit inside a dataSet group.
	 */
	public static final class _Indicator_ReferenceData_DataSet
	{
		private static final Path _Indicator_ReferenceData_DataSet = _Indicator_ReferenceData.add("DataSet");
		
		public static Path getPathInSchema()
		{
			return _Indicator_ReferenceData_DataSet;
		}
		
		public static final Path _DataSpace = Path.parse("./dataSpace");
		public static final Path _DataSet = Path.parse("./dataSet");
	}
	/**
	 * Table path /root/Indicator/ReferenceData/EmailTemplate. The email group has locale, label
	 * and description leaves, the same layout as the description groups elsewhere. The watchdog
	 * EmailTemplate class repeats these constants exactly.
	 */
	public static final class _Indicator_ReferenceData_EmailTemplate
	{
		private static final Path _Indicator_ReferenceData_EmailTemplate = _Indicator_ReferenceData.add("EmailTemplate");
		
		public static Path getPathInSchema()
		{
			return _Indicator_ReferenceData_EmailTemplate;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Email = Path.parse("./email");
		public static final Path _Email_LocalizedDocumentations = Path.parse("./email/localizedDocumentations");
		public static final Path _Email_LocalizedDocumentations_Locale = Path.parse("./email/localizedDocumentations/locale");
		public static final Path _Email_LocalizedDocumentations_Label = Path.parse("./email/localizedDocumentations/label");
		public static final Path _Email_LocalizedDocumentations_Description = Path.parse("./email/localizedDocumentations/description");
	}
	/**
	 * Table path /root/Indicator/ReferenceData/Configuration. All six fields are flat single
	 * segments, starting with "./oid" in lower case.
	 */
	public static final class _Indicator_ReferenceData_Configuration
	{
		private static final Path _Indicator_ReferenceData_Configuration = _Indicator_ReferenceData.add("Configuration");
		
		public static Path getPathInSchema()
		{
			return _Indicator_ReferenceData_Configuration;
		}
		
		public static final Path _Oid = Path.parse("./oid");
		public static final Path _EmailSender = Path.parse("./emailSender");
		public static final Path _BaseURI = Path.parse("./baseURI");
		public static final Path _MaxNrGeneratedGraphs = Path.parse("./maxNrGeneratedGraphs");
		public static final Path _DynamicGraphGeneration = Path.parse("./dynamicGraphGeneration");
		public static final Path _ShowFilterResultsByUser = Path.parse("./showFilterResultsByUser");
	}
	/**
	 * Table path /root/Indicator/ReferenceData/Storage. Its fields are oid, a label group,
	 * dataSpace, dataSet and isDefault.
	 */
	public static final class _Indicator_ReferenceData_Storage
	{
		private static final Path _Indicator_ReferenceData_Storage = _Indicator_ReferenceData.add("Storage");
		
		public static Path getPathInSchema()
		{
			return _Indicator_ReferenceData_Storage;
		}
		
		public static final Path _Oid = Path.parse("./oid");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _DataSpace = Path.parse("./dataSpace");
		public static final Path _DataSet = Path.parse("./dataSet");
		public static final Path _IsDefault = Path.parse("./isDefault");
	}
	/**
	 * Table path /root/WatchdogIndicatorConfiguration/WatchdogIndicator. The implementation group
	 * has one leaf, indicatorDefinition. The other fields are flat, and the fk prefixes here are
	 * lower case.
	 */
	public static final class _WatchdogIndicatorConfiguration_WatchdogIndicator
	{
		private static final Path _WatchdogIndicatorConfiguration_WatchdogIndicator = _WatchdogIndicatorConfiguration.add("WatchdogIndicator");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_WatchdogIndicator;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _FkIndicatorDefinition = Path.parse("./fkIndicatorDefinition");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_IndicatorDefinition = Path.parse("./implementation/indicatorDefinition");
		public static final Path _FkEmailTemplate = Path.parse("./fkEmailTemplate");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _IndicatorWatchdogThreshold = Path.parse("./indicatorWatchdogThreshold");
		public static final Path _WatchdogThreshold = Path.parse("./watchdogThreshold");
		/**
		 * "./Context" starts with a capital C, the same text as the sibling table built from
		 * _WatchdogIndicatorConfiguration.add("Context"). This constant is relative, however,
		 * while that table path is absolute.
		 */
		public static final Path _Context = Path.parse("./Context");
	}
	/**
	 * Table path /root/WatchdogIndicatorConfiguration/Context. It holds three lower-case fk fields
	 * and orderForHierarchy.
	 */
	public static final class _WatchdogIndicatorConfiguration_Context
	{
		private static final Path _WatchdogIndicatorConfiguration_Context = _WatchdogIndicatorConfiguration.add("Context");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_Context;
		}
		
		public static final Path _FkWatchdogIndicator = Path.parse("./fkWatchdogIndicator");
		public static final Path _FkSimpleExpression = Path.parse("./fkSimpleExpression");
		public static final Path _FkLogicalOperator = Path.parse("./fkLogicalOperator");
		public static final Path _OrderForHierarchy = Path.parse("./orderForHierarchy");
	}
	/**
	 * Table path /root/WatchdogIndicatorConfiguration/SimpleExpression. Its fields are code, an fk
	 * field, an implementation group with indicatorDefinition, and the flat leaves output1,
	 * fkComparisonOperator, value and output2.
	 */
	public static final class _WatchdogIndicatorConfiguration_SimpleExpression
	{
		private static final Path _WatchdogIndicatorConfiguration_SimpleExpression = _WatchdogIndicatorConfiguration.add("SimpleExpression");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_SimpleExpression;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _FkIndicatorDefinition = Path.parse("./fkIndicatorDefinition");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_IndicatorDefinition = Path.parse("./implementation/indicatorDefinition");
		public static final Path _Output1 = Path.parse("./output1");
		public static final Path _FkComparisonOperator = Path.parse("./fkComparisonOperator");
		public static final Path _Value = Path.parse("./value");
		public static final Path _Output2 = Path.parse("./output2");
	}
	/**
	 * Table path /root/WatchdogIndicatorConfiguration/CorrelatedWatchdogIndicator. The
	 * watchdogsToCorrelate group holds three lower-case fk leaves. The remaining fields are flat
	 * apart from the label group.
	 */
	public static final class _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicator
	{
		private static final Path _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicator = _WatchdogIndicatorConfiguration.add("CorrelatedWatchdogIndicator");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicator;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _FKStorage = Path.parse("./FKStorage");
		public static final Path _IsTimeless = Path.parse("./isTimeless");
		public static final Path _CorrelationTime = Path.parse("./correlationTime");
		public static final Path _SupressConcurrentWatchdogIndicatorEmail = Path.parse("./supressConcurrentWatchdogIndicatorEmail");
		public static final Path _FkEmailTemplate = Path.parse("./fkEmailTemplate");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _WatchdogsToCorrelate = Path.parse("./watchdogsToCorrelate");
		public static final Path _WatchdogsToCorrelate_FkWatchdogIndicator = Path.parse("./watchdogsToCorrelate/fkWatchdogIndicator");
		public static final Path _WatchdogsToCorrelate_FkIndicatorOnDEC = Path.parse("./watchdogsToCorrelate/fkIndicatorOnDEC");
		public static final Path _WatchdogsToCorrelate_FkLogicalOperator = Path.parse("./watchdogsToCorrelate/fkLogicalOperator");
		public static final Path _Expression = Path.parse("./expression");
	}
	/**
	 * Built from the emailSubscription subgroup, so the table path is
	 * /root/WatchdogIndicatorConfiguration/emailSubscription/WatchdogIndicatorEmailSubscription,
	 * with the lower-case segment in the middle.
	 */
	public static final class _WatchdogIndicatorConfiguration_EmailSubscription_WatchdogIndicatorEmailSubscription
	{
		private static final Path _WatchdogIndicatorConfiguration_EmailSubscription_WatchdogIndicatorEmailSubscription = _WatchdogIndicatorConfiguration_EmailSubscription.add("WatchdogIndicatorEmailSubscription");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_EmailSubscription_WatchdogIndicatorEmailSubscription;
		}
		
		public static final Path _FkWatchdogIndicator = Path.parse("./fkWatchdogIndicator");
		public static final Path _Recipients = Path.parse("./recipients");
		public static final Path _Copies = Path.parse("./copies");
		public static final Path _BlankCopies = Path.parse("./blankCopies");
		public static final Path _IsActive = Path.parse("./isActive");
	}
	/**
	 * A sibling of the previous table under emailSubscription, with the same four trailing fields.
	 * It leads with fkCorrelatedWatchdogIndicator instead of fkWatchdogIndicator.
	 */
	public static final class _WatchdogIndicatorConfiguration_EmailSubscription_CorrelatedWatchdogIndicatorEmailSubscription
	{
		private static final Path _WatchdogIndicatorConfiguration_EmailSubscription_CorrelatedWatchdogIndicatorEmailSubscription = _WatchdogIndicatorConfiguration_EmailSubscription.add("CorrelatedWatchdogIndicatorEmailSubscription");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_EmailSubscription_CorrelatedWatchdogIndicatorEmailSubscription;
		}
		
		public static final Path _FkCorrelatedWatchdogIndicator = Path.parse("./fkCorrelatedWatchdogIndicator");
		public static final Path _Recipients = Path.parse("./recipients");
		public static final Path _Copies = Path.parse("./copies");
		public static final Path _BlankCopies = Path.parse("./blankCopies");
		public static final Path _IsActive = Path.parse("./isActive");
	}
	/**
	 * Table path /root/WatchdogIndicatorConfiguration/ReferenceData/ComparisonOperator. Here
	 * description is one flat segment, not a localized group as in DataElementConcept.
	 */
	public static final class _WatchdogIndicatorConfiguration_ReferenceData_ComparisonOperator
	{
		private static final Path _WatchdogIndicatorConfiguration_ReferenceData_ComparisonOperator = _WatchdogIndicatorConfiguration_ReferenceData.add("ComparisonOperator");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_ReferenceData_ComparisonOperator;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
	}
	/**
	 * Holds the same three flat field texts, code, name and description, as ComparisonOperator. It
	 * lives at its own path, /root/WatchdogIndicatorConfiguration/ReferenceData/LogicalOperator.
	 */
	public static final class _WatchdogIndicatorConfiguration_ReferenceData_LogicalOperator
	{
		private static final Path _WatchdogIndicatorConfiguration_ReferenceData_LogicalOperator = _WatchdogIndicatorConfiguration_ReferenceData.add("LogicalOperator");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_ReferenceData_LogicalOperator;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
	}
	/**
	 * Table path /root/WatchdogIndicatorConfiguration/ReferenceData/EmailTemplate. Its field
	 * constants repeat _Indicator_ReferenceData_EmailTemplate exactly.
	 */
	public static final class _WatchdogIndicatorConfiguration_ReferenceData_EmailTemplate
	{
		private static final Path _WatchdogIndicatorConfiguration_ReferenceData_EmailTemplate = _WatchdogIndicatorConfiguration_ReferenceData.add("EmailTemplate");
		
		public static Path getPathInSchema()
		{
			return _WatchdogIndicatorConfiguration_ReferenceData_EmailTemplate;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Email = Path.parse("./email");
		public static final Path _Email_LocalizedDocumentations = Path.parse("./email/localizedDocumentations");
		public static final Path _Email_LocalizedDocumentations_Locale = Path.parse("./email/localizedDocumentations/locale");
		public static final Path _Email_LocalizedDocumentations_Label = Path.parse("./email/localizedDocumentations/label");
		public static final Path _Email_LocalizedDocumentations_Description = Path.parse("./email/localizedDocumentations/description");
	}
	/**
	 * Table path /root/PermissionDomain/IndicatorUserProfileDefaultPermission. The permission
	 * group, with isExecutionPermitted and isQueryPermitted, recurs in the next two tables.
	 */
	public static final class _PermissionDomain_IndicatorUserProfileDefaultPermission
	{
		private static final Path _PermissionDomain_IndicatorUserProfileDefaultPermission = _PermissionDomain.add("IndicatorUserProfileDefaultPermission");
		
		public static Path getPathInSchema()
		{
			return _PermissionDomain_IndicatorUserProfileDefaultPermission;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _UseDQIndicatorPermission = Path.parse("./useDQIndicatorPermission");
		public static final Path _Permission = Path.parse("./permission");
		public static final Path _Permission_IsExecutionPermitted = Path.parse("./permission/isExecutionPermitted");
		public static final Path _Permission_IsQueryPermitted = Path.parse("./permission/isQueryPermitted");
	}
	/**
	 * Table path /root/PermissionDomain/IndicatorPermission. It adds an indicator link and two
	 * data set fields to userProfile and the permission group.
	 */
	public static final class _PermissionDomain_IndicatorPermission
	{
		private static final Path _PermissionDomain_IndicatorPermission = _PermissionDomain.add("IndicatorPermission");
		
		public static Path getPathInSchema()
		{
			return _PermissionDomain_IndicatorPermission;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _FkIndicator = Path.parse("./fkIndicator");
		public static final Path _FkDataSetPermitted = Path.parse("./fkDataSetPermitted");
		public static final Path _AllDataSetPermitted = Path.parse("./allDataSetPermitted");
		public static final Path _Permission = Path.parse("./permission");
		public static final Path _Permission_IsExecutionPermitted = Path.parse("./permission/isExecutionPermitted");
		public static final Path _Permission_IsQueryPermitted = Path.parse("./permission/isQueryPermitted");
	}
	/**
	 * Table path /root/PermissionDomain/IndicatorPermissionByDEC. It has no userProfile field and
	 * holds two fk fields plus the permission group.
	 */
	public static final class _PermissionDomain_IndicatorPermissionByDEC
	{
		private static final Path _PermissionDomain_IndicatorPermissionByDEC = _PermissionDomain.add("IndicatorPermissionByDEC");
		
		public static Path getPathInSchema()
		{
			return _PermissionDomain_IndicatorPermissionByDEC;
		}
		
		public static final Path _FkIndicatorPermission = Path.parse("./fkIndicatorPermission");
		public static final Path _FkDECPermitted = Path.parse("./fkDECPermitted");
		public static final Path _Permission = Path.parse("./permission");
		public static final Path _Permission_IsExecutionPermitted = Path.parse("./permission/isExecutionPermitted");
		public static final Path _Permission_IsQueryPermitted = Path.parse("./permission/isQueryPermitted");
	}
	/**
	 * Table path /root/PermissionDomain/DataSet. Its three flat fields are oid, dataSpace and
	 * dataSet.
	 */
	public static final class _PermissionDomain_DataSet
	{
		private static final Path _PermissionDomain_DataSet = _PermissionDomain.add("DataSet");
		
		public static Path getPathInSchema()
		{
			return _PermissionDomain_DataSet;
		}
		
		public static final Path _Oid = Path.parse("./oid");
		public static final Path _DataSpace = Path.parse("./dataSpace");
		public static final Path _DataSet = Path.parse("./dataSet");
	}
	/**
	 * Table path /root/Preference/UserPreference. Its three flat fields are userProfile,
	 * FKIndicatorsPreference and autoLoad.
	 */
	public static final class _Preference_UserPreference
	{
		private static final Path _Preference_UserPreference = _Preference.add("UserPreference");
		
		public static Path getPathInSchema()
		{
			return _Preference_UserPreference;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _FKIndicatorsPreference = Path.parse("./FKIndicatorsPreference");
		public static final Path _AutoLoad = Path.parse("./autoLoad");
	}
	/**
	 * Table path /root/Preference/IndicatorsPreference. Its identifier field is "./oId" with a
	 * capital I, unlike the "./oid" literals in other tables.
	 */
	public static final class _Preference_IndicatorsPreference
	{
		private static final Path _Preference_IndicatorsPreference = _Preference.add("IndicatorsPreference");
		
		public static Path getPathInSchema()
		{
			return _Preference_IndicatorsPreference;
		}
		
		public static final Path _OId = Path.parse("./oId");
		public static final Path _Name = Path.parse("./name");
	}
	/**
	 * Table path /root/Preference/PreferenceIndicatorsList. It holds two FK fields,
	 * FKIndicatorsPreference and FKIndicator.
	 */
	public static final class _Preference_PreferenceIndicatorsList
	{
		private static final Path _Preference_PreferenceIndicatorsList = _Preference.add("PreferenceIndicatorsList");
		
		public static Path getPathInSchema()
		{
			return _Preference_PreferenceIndicatorsList;
		}
		
		public static final Path _FKIndicatorsPreference = Path.parse("./FKIndicatorsPreference");
		public static final Path _FKIndicator = Path.parse("./FKIndicator");
	}
	/**
	 * Added with the lower-case segment "synthesisClassification", so the table path is
	 * /root/Synthesis/synthesisClassification, whatever the capitalised class name suggests. Its
	 * fields use the code-and-label layout.
	 */
	public static final class _Synthesis_SynthesisClassification
	{
		private static final Path _Synthesis_SynthesisClassification = _Synthesis.add("synthesisClassification");
		
		public static Path getPathInSchema()
		{
			return _Synthesis_SynthesisClassification;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Synthesis/SynthesisPreference. The seven fields from colorOfTrue to sortAsc
	 * repeat, text for text, the tail of SynthesisDefaultTemplate.
	 */
	public static final class _Synthesis_SynthesisPreference
	{
		private static final Path _Synthesis_SynthesisPreference = _Synthesis.add("SynthesisPreference");
		
		public static Path getPathInSchema()
		{
			return _Synthesis_SynthesisPreference;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _FKSynthesisTemplate = Path.parse("./FKSynthesisTemplate");
		public static final Path _Active = Path.parse("./active");
		public static final Path _Automatic = Path.parse("./automatic");
		public static final Path _ColorOfTrue = Path.parse("./colorOfTrue");
		public static final Path _ColorOfFalse = Path.parse("./colorOfFalse");
		public static final Path _ColorOfUndefined = Path.parse("./colorOfUndefined");
		public static final Path _ColorOfRate = Path.parse("./colorOfRate");
		public static final Path _ColorOfRateBorder = Path.parse("./colorOfRateBorder");
		public static final Path _FKOptionDate = Path.parse("./FKOptionDate");
		public static final Path _SortAsc = Path.parse("./sortAsc");
	}
	/**
	 * Table path /root/Synthesis/IndicatorSynthesisPreference. synthesisOn, useAverage and
	 * sequence are flat fields here, while the Indicator table nests them under
	 * configuredSynthesis.
	 */
	public static final class _Synthesis_IndicatorSynthesisPreference
	{
		private static final Path _Synthesis_IndicatorSynthesisPreference = _Synthesis.add("IndicatorSynthesisPreference");
		
		public static Path getPathInSchema()
		{
			return _Synthesis_IndicatorSynthesisPreference;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _FKIndicator = Path.parse("./FKIndicator");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_IndicatorDefinition = Path.parse("./implementation/indicatorDefinition");
		public static final Path _SynthesisOn = Path.parse("./synthesisOn");
		public static final Path _UseAverage = Path.parse("./useAverage");
		public static final Path _Sequence = Path.parse("./sequence");
		public static final Path _FKClassificationNature = Path.parse("./FKClassificationNature");
		public static final Path _DayTimeFormat = Path.parse("./dayTimeFormat");
	}
	/**
	 * Also added with a lower-case segment, giving /root/Synthesis/synthesisIndicatorLabel. Its
	 * first field, indicatorDefinition, is flat, not under an implementation group.
	 */
	public static final class _Synthesis_SynthesisIndicatorLabel
	{
		private static final Path _Synthesis_SynthesisIndicatorLabel = _Synthesis.add("synthesisIndicatorLabel");
		
		public static Path getPathInSchema()
		{
			return _Synthesis_SynthesisIndicatorLabel;
		}
		
		public static final Path _IndicatorDefinition = Path.parse("./indicatorDefinition");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Synthesis/SynthesisDefaultTemplate. It has code and a label group, followed
	 * by the same colour, date option and sort fields as SynthesisPreference.
	 */
	public static final class _Synthesis_SynthesisDefaultTemplate
	{
		private static final Path _Synthesis_SynthesisDefaultTemplate = _Synthesis.add("SynthesisDefaultTemplate");
		
		public static Path getPathInSchema()
		{
			return _Synthesis_SynthesisDefaultTemplate;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _ColorOfTrue = Path.parse("./colorOfTrue");
		public static final Path _ColorOfFalse = Path.parse("./colorOfFalse");
		public static final Path _ColorOfUndefined = Path.parse("./colorOfUndefined");
		public static final Path _ColorOfRate = Path.parse("./colorOfRate");
		public static final Path _ColorOfRateBorder = Path.parse("./colorOfRateBorder");
		public static final Path _FKOptionDate = Path.parse("./FKOptionDate");
		public static final Path _SortAsc = Path.parse("./sortAsc");
	}
	/**
	 * Table path /root/Synthesis/OptionDate. Its fields use the code-and-label layout.
	 */
	public static final class _Synthesis_OptionDate
	{
		private static final Path _Synthesis_OptionDate = _Synthesis.add("OptionDate");
		
		public static Path getPathInSchema()
		{
			return _Synthesis_OptionDate;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Dashboard/Dashboard. All fields of DashboardTemplate reappear here. This
	 * table adds isContext, FKContext, FKDashboardTemplate and fkExportConfiguration.
	 */
	public static final class _Dashboard_Dashboard
	{
		private static final Path _Dashboard_Dashboard = _Dashboard.add("Dashboard");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_Dashboard;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _IsContext = Path.parse("./isContext");
		public static final Path _FKContext = Path.parse("./FKContext");
		public static final Path _FKDashboardTemplate = Path.parse("./FKDashboardTemplate");
		/**
		 * labelIfNoResult is a localized group with the same layout as label, giving paths such as
		 * ./labelIfNoResult/localizedDocumentations/locale.
		 */
		public static final Path _LabelIfNoResult = Path.parse("./labelIfNoResult");
		public static final Path _LabelIfNoResult_LocalizedDocumentations = Path.parse("./labelIfNoResult/localizedDocumentations");
		public static final Path _LabelIfNoResult_LocalizedDocumentations_Locale = Path.parse("./labelIfNoResult/localizedDocumentations/locale");
		public static final Path _LabelIfNoResult_LocalizedDocumentations_Label = Path.parse("./labelIfNoResult/localizedDocumentations/label");
		public static final Path _ColorIfNoResult = Path.parse("./colorIfNoResult");
		public static final Path _ThresholdMaxColor = Path.parse("./thresholdMaxColor");
		public static final Path _ThresholdMinColor = Path.parse("./thresholdMinColor");
		public static final Path _ThresholdBooleanColor = Path.parse("./thresholdBooleanColor");
		public static final Path _FkExportConfiguration = Path.parse("./fkExportConfiguration");
		public static final Path _DisplayPreviousResult = Path.parse("./displayPreviousResult");
	}
	/**
	 * Table path /root/Dashboard/DashboardSection. It holds code, a label group and two FK fields.
	 */
	public static final class _Dashboard_DashboardSection
	{
		private static final Path _Dashboard_DashboardSection = _Dashboard.add("DashboardSection");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_DashboardSection;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _FKSectionType = Path.parse("./FKSectionType");
		public static final Path _FKDECDefinition = Path.parse("./FKDECDefinition");
	}
	/**
	 * Table path /root/Dashboard/DashboardSectionIndicatorTile. All fields are flat. Its
	 * "./pieChartOptions" is plural, while TilePreference uses the singular "./pieChartOption", so
	 * the two literals differ.
	 */
	public static final class _Dashboard_DashboardSectionIndicatorTile
	{
		private static final Path _Dashboard_DashboardSectionIndicatorTile = _Dashboard.add("DashboardSectionIndicatorTile");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_DashboardSectionIndicatorTile;
		}
		
		public static final Path _FKDashboardSection = Path.parse("./FKDashboardSection");
		public static final Path _FKIndicatorOnDEC = Path.parse("./FKIndicatorOnDEC");
		public static final Path _TileSize = Path.parse("./tileSize");
		public static final Path _FKAllowedDisplayModes = Path.parse("./FKAllowedDisplayModes");
		public static final Path _FKDisplayMode = Path.parse("./FKDisplayMode");
		public static final Path _Output = Path.parse("./output");
		public static final Path _PieChartOptions = Path.parse("./pieChartOptions");
		public static final Path _AutomaticRefresh = Path.parse("./automaticRefresh");
		public static final Path _FilterResultsByUser = Path.parse("./filterResultsByUser");
		public static final Path _TileOrderInSection = Path.parse("./tileOrderInSection");
		public static final Path _SeparateTilesByGroup = Path.parse("./separateTilesByGroup");
		public static final Path _HideWhenInactive = Path.parse("./hideWhenInactive");
	}
	/**
	 * Table path /root/Dashboard/DashboardSectionComposition. It holds two FK fields and an order
	 * field.
	 */
	public static final class _Dashboard_DashboardSectionComposition
	{
		private static final Path _Dashboard_DashboardSectionComposition = _Dashboard.add("DashboardSectionComposition");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_DashboardSectionComposition;
		}
		
		public static final Path _FKDashboard = Path.parse("./FKDashboard");
		public static final Path _FKDashboardSection = Path.parse("./FKDashboardSection");
		public static final Path _OrderSectionInDashboard = Path.parse("./orderSectionInDashboard");
	}
	/**
	 * Table path /root/Dashboard/DashboardUserProfile. All six fields are flat single segments.
	 */
	public static final class _Dashboard_DashboardUserProfile
	{
		private static final Path _Dashboard_DashboardUserProfile = _Dashboard.add("DashboardUserProfile");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_DashboardUserProfile;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _FKDashboard = Path.parse("./FKDashboard");
		public static final Path _IsDefault = Path.parse("./isDefault");
		public static final Path _FKDataStorageDefault = Path.parse("./FKDataStorageDefault");
		public static final Path _IsDataStorageSelectable = Path.parse("./isDataStorageSelectable");
		public static final Path _CanEditAxisLabelOnChart = Path.parse("./canEditAxisLabelOnChart");
	}
	/**
	 * Table path /root/Dashboard/DashboardTemplate. It carries the display fields that the
	 * Dashboard table repeats, without the context, template and export links.
	 */
	public static final class _Dashboard_DashboardTemplate
	{
		private static final Path _Dashboard_DashboardTemplate = _Dashboard.add("DashboardTemplate");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_DashboardTemplate;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _LabelIfNoResult = Path.parse("./labelIfNoResult");
		public static final Path _LabelIfNoResult_LocalizedDocumentations = Path.parse("./labelIfNoResult/localizedDocumentations");
		public static final Path _LabelIfNoResult_LocalizedDocumentations_Locale = Path.parse("./labelIfNoResult/localizedDocumentations/locale");
		public static final Path _LabelIfNoResult_LocalizedDocumentations_Label = Path.parse("./labelIfNoResult/localizedDocumentations/label");
		public static final Path _ColorIfNoResult = Path.parse("./colorIfNoResult");
		public static final Path _ThresholdMaxColor = Path.parse("./thresholdMaxColor");
		public static final Path _ThresholdMinColor = Path.parse("./thresholdMinColor");
		public static final Path _ThresholdBooleanColor = Path.parse("./thresholdBooleanColor");
		public static final Path _DisplayPreviousResult = Path.parse("./displayPreviousResult");
	}
	/**
	 * Table path /root/Dashboard/Favorite. It holds userProfile, two FK fields and an order field.
	 */
	public static final class _Dashboard_Favorite
	{
		private static final Path _Dashboard_Favorite = _Dashboard.add("Favorite");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_Favorite;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _FKDashboardSectionIndicatorTile = Path.parse("./FKDashboardSectionIndicatorTile");
		public static final Path _FKDashboard = Path.parse("./FKDashboard");
		public static final Path _OrderFavoriteSection = Path.parse("./orderFavoriteSection");
	}
	/**
	 * Absolute path: "/root/Dashboard/ReferenceData/Context".
	 */
	public static final class _Dashboard_ReferenceData_Context
	{
		/**
		 * Field literals here are "./dataspace" and "./dataset", all in lower case, while most
		 * other tables spell "./dataSpace" and "./dataSet". The literal text is what each Path
		 * holds.
		 */
		private static final Path _Dashboard_ReferenceData_Context = _Dashboard_ReferenceData.add("Context");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_ReferenceData_Context;
		}
		
		public static final Path _Oid = Path.parse("./oid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Dataspace = Path.parse("./dataspace");
		public static final Path _Dataset = Path.parse("./dataset");
		public static final Path _Table = Path.parse("./table");
	}
	/**
	 * Table path /root/Dashboard/ReferenceData/SectionType. Its fields use the code-and-label
	 * layout.
	 */
	public static final class _Dashboard_ReferenceData_SectionType
	{
		private static final Path _Dashboard_ReferenceData_SectionType = _Dashboard_ReferenceData.add("SectionType");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_ReferenceData_SectionType;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Dashboard/ReferenceData/DisplayMode. Its fields use the code-and-label
	 * layout.
	 */
	public static final class _Dashboard_ReferenceData_DisplayMode
	{
		private static final Path _Dashboard_ReferenceData_DisplayMode = _Dashboard_ReferenceData.add("DisplayMode");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_ReferenceData_DisplayMode;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
	}
	/**
	 * Table path /root/Dashboard/ReferenceData/ExportConfiguration. It holds code, companyName and
	 * a lower-case fk field.
	 */
	public static final class _Dashboard_ReferenceData_ExportConfiguration
	{
		private static final Path _Dashboard_ReferenceData_ExportConfiguration = _Dashboard_ReferenceData.add("ExportConfiguration");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_ReferenceData_ExportConfiguration;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _CompanyName = Path.parse("./companyName");
		public static final Path _FkExportTemplate = Path.parse("./fkExportTemplate");
	}
	/**
	 * Table path /root/Dashboard/ReferenceData/ExportTemplate. It holds two flat fields, code and
	 * xsltTemplate.
	 */
	public static final class _Dashboard_ReferenceData_ExportTemplate
	{
		private static final Path _Dashboard_ReferenceData_ExportTemplate = _Dashboard_ReferenceData.add("ExportTemplate");
		
		public static Path getPathInSchema()
		{
			return _Dashboard_ReferenceData_ExportTemplate;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _XsltTemplate = Path.parse("./xsltTemplate");
	}
	/**
	 * Table path /root/UserGraphPreference/ChartPreferences. Its last six fields, lineWidth
	 * through colorPrevious, match ChartPreferenceTemplate's text for text.
	 */
	public static final class _UserGraphPreference_ChartPreferences
	{
		private static final Path _UserGraphPreference_ChartPreferences = _UserGraphPreference.add("ChartPreferences");
		
		public static Path getPathInSchema()
		{
			return _UserGraphPreference_ChartPreferences;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _FKIndicator = Path.parse("./FKIndicator");
		public static final Path _FKChartPreferenceTemplate = Path.parse("./FKChartPreferenceTemplate");
		public static final Path _LineWidth = Path.parse("./lineWidth");
		public static final Path _PointRadius = Path.parse("./pointRadius");
		public static final Path _ColorTooltip = Path.parse("./colorTooltip");
		public static final Path _Colors = Path.parse("./colors");
		public static final Path _ColorActual = Path.parse("./colorActual");
		public static final Path _ColorPrevious = Path.parse("./colorPrevious");
	}
	/**
	 * Table path /root/UserGraphPreference/TilePreference. The first field is "./UserProfile" with
	 * a capital U, while other tables use "./userProfile", so the two literals are not the same
	 * text.
	 */
	public static final class _UserGraphPreference_TilePreference
	{
		private static final Path _UserGraphPreference_TilePreference = _UserGraphPreference.add("TilePreference");
		
		public static Path getPathInSchema()
		{
			return _UserGraphPreference_TilePreference;
		}
		
		public static final Path _UserProfile = Path.parse("./UserProfile");
		public static final Path _FKIndicatorInSection = Path.parse("./FKIndicatorInSection");
		public static final Path _FKAllowedDisplayModes = Path.parse("./FKAllowedDisplayModes");
		public static final Path _FKDisplayMode = Path.parse("./FKDisplayMode");
		public static final Path _Output = Path.parse("./output");
		public static final Path _PieChartOption = Path.parse("./pieChartOption");
		public static final Path _AutomaticRefresh = Path.parse("./automaticRefresh");
		public static final Path _FilterResultsByUser = Path.parse("./filterResultsByUser");
		public static final Path _DisplayTabularView = Path.parse("./displayTabularView");
		/**
		 * The timeSlice group holds two leaves, periodicity and fromDate. It is the only nested
		 * group in this table.
		 */
		public static final Path _TimeSlice = Path.parse("./timeSlice");
		public static final Path _TimeSlice_Periodicity = Path.parse("./timeSlice/periodicity");
		public static final Path _TimeSlice_FromDate = Path.parse("./timeSlice/fromDate");
	}
	/**
	 * Table path /root/UserGraphPreference/ChartPreferenceTemplate. It holds code, a label group
	 * and the six chart fields shared with ChartPreferences.
	 */
	public static final class _UserGraphPreference_ChartPreferenceTemplate
	{
		private static final Path _UserGraphPreference_ChartPreferenceTemplate = _UserGraphPreference.add("ChartPreferenceTemplate");
		
		public static Path getPathInSchema()
		{
			return _UserGraphPreference_ChartPreferenceTemplate;
		}
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		public static final Path _LineWidth = Path.parse("./lineWidth");
		public static final Path _PointRadius = Path.parse("./pointRadius");
		public static final Path _ColorTooltip = Path.parse("./colorTooltip");
		public static final Path _Colors = Path.parse("./colors");
		public static final Path _ColorActual = Path.parse("./colorActual");
		public static final Path _ColorPrevious = Path.parse("./colorPrevious");
	}
	/**
	 * Table path /root/WorkingData/ConfigurationCheck. It mixes "./dataSpace" with a capital S and
	 * "./dataset" in lower case within one table.
	 */
	public static final class _WorkingData_ConfigurationCheck
	{
		private static final Path _WorkingData_ConfigurationCheck = _WorkingData.add("ConfigurationCheck");
		
		public static Path getPathInSchema()
		{
			return _WorkingData_ConfigurationCheck;
		}
		
		public static final Path _Oid = Path.parse("./oid");
		public static final Path _User = Path.parse("./user");
		public static final Path _Timestamp = Path.parse("./timestamp");
		public static final Path _DataSpace = Path.parse("./dataSpace");
		public static final Path _Dataset = Path.parse("./dataset");
		public static final Path _TableName = Path.parse("./tableName");
		public static final Path _FieldName = Path.parse("./fieldName");
	}
	/**
	 * Table path /root/WorkingData/VersionCheck, the last nested class. All six fields are flat
	 * single segments, from majorVersion to existing.
	 */
	public static final class _WorkingData_VersionCheck
	{
		private static final Path _WorkingData_VersionCheck = _WorkingData.add("VersionCheck");
		
		public static Path getPathInSchema()
		{
			return _WorkingData_VersionCheck;
		}
		
		/**
		 * Path.parse runs inside this class's static initialiser. If it threw for one of these
		 * strings, the first use of the class would fail with ExceptionInInitializerError, and
		 * later uses with NoClassDefFoundError. The same holds for every nested class here.
		 */
		public static final Path _MajorVersion = Path.parse("./majorVersion");
		public static final Path _MinorVersion = Path.parse("./minorVersion");
		public static final Path _MinorVersionIncrement = Path.parse("./minorVersionIncrement");
		public static final Path _BuildNumber = Path.parse("./buildNumber");
		public static final Path _InstallationDate = Path.parse("./installationDate");
		public static final Path _Existing = Path.parse("./existing");
	}
	
}
