package com.valbenia.addon.hmfh.constants;

import com.valbenia.schema.Path;

/**
 * Default schema paths of the Hyperion data model.
 */
public interface HmfhDefaultPaths {

	/**
	 * Each nested class pairs one table's absolute path with the paths of its fields. The table
	 * path starts at the schema root, but every field path starts at a record of that table. A
	 * field constant therefore resolves only against a record of its own table, never against the
	 * data set root.
	 */
	public static final class _Root_Hyperion_Financial_Custom2 { 
	 
		/**
		 * This is parsed once, when the class is first used. Every string in this file must match
		 * the node names in the data model exactly, including case, or lookups with it find no
		 * node. Renaming a constant never changes the node it points to; only the string does.
		 */
		private static final Path _Root_Hyperion_Financial_Custom2 = Path.parse("./root/Hyperion/Financial/Custom2"); 

		/**
		 * This returns the same Path instance on every call. Use it to reach the table, then apply
		 * the field constants below to that table's records.
		 */
		public static Path getPathInSchema(){ 

			return _Root_Hyperion_Financial_Custom2; 

		} 

		/**
		 * Node names mix case: "Name" is capitalized while "descriptionGroup", "order" and
		 * "extension" are not. Copy them exactly as they stand.
		 */
		public static final Path _Name = Path.parse("./Name");
		/**
		 * This is the path of a group node. The constants with the same prefix address the leaves
		 * inside it. Each leaf string spells out its full path from the record rather than being
		 * built from this constant. Renaming the group means editing every prefixed string as
		 * well.
		 */
		public static final Path _DescriptionGroup = Path.parse("./descriptionGroup");
		public static final Path _DescriptionGroup_Locale = Path.parse("./descriptionGroup/locale");
		public static final Path _DescriptionGroup_Value = Path.parse("./descriptionGroup/value");
		public static final Path _DescriptionDirect = Path.parse("./descriptionDirect");
		/**
		 * This is the group for the Shared fields. Its leaves follow with the "_Shared_" prefix,
		 * under the same rule as the other groups: each one holds its own full string.
		 */
		public static final Path _Shared = Path.parse("./Shared");
		public static final Path _Shared_AttributeType = Path.parse("./Shared/AttributeType");
		public static final Path _Shared_Comment = Path.parse("./Shared/Comment");
		public static final Path _Shared_FKCurrency = Path.parse("./Shared/FKCurrency");
		/**
		 * The unnumbered data storage field sits under Shared. The Planning/Common group holds
		 * only the numbered variants 2, 4, 8 and 16, so there is no
		 * "./Planning/Common/DataStorage".
		 */
		public static final Path _Shared_DataStorage = Path.parse("./Shared/DataStorage");
		public static final Path _Shared_BSOMemberFormula = Path.parse("./Shared/BSOMemberFormula");
		public static final Path _Shared_SkipValue = Path.parse("./Shared/SkipValue");
		public static final Path _Shared_SmartList = Path.parse("./Shared/SmartList");
		public static final Path _Shared_TimeBalance = Path.parse("./Shared/TimeBalance");
		public static final Path _Shared_TwoPassCalc = Path.parse("./Shared/TwoPassCalc");
		public static final Path _Shared_UDA = Path.parse("./Shared/UDA");
		public static final Path _Shared_VarianceReporting = Path.parse("./Shared/VarianceReporting");
		public static final Path _Shared_PeriodType = Path.parse("./Shared/PeriodType");
		public static final Path _FKDefaultParent = Path.parse("./FKDefaultParent");
		public static final Path _IsCalculated = Path.parse("./IsCalculated");
		public static final Path _FKSecurityClass = Path.parse("./FKSecurityClass");
		public static final Path _SubmissionGroup = Path.parse("./SubmissionGroup");
		public static final Path _SwitchSignForFlow = Path.parse("./SwitchSignForFlow");
		public static final Path _SwitchTypeForFlow = Path.parse("./SwitchTypeForFlow");
		public static final Path _UserDefined1 = Path.parse("./UserDefined1");
		public static final Path _UserDefined2 = Path.parse("./UserDefined2");
		public static final Path _UserDefined3 = Path.parse("./UserDefined3");
		public static final Path _Order = Path.parse("./order");
		public static final Path _Essbase = Path.parse("./Essbase");
		public static final Path _Essbase_AllowDuplicatesInDimension = Path.parse("./Essbase/AllowDuplicatesInDimension");
		public static final Path _Essbase_Compression = Path.parse("./Essbase/Compression");
		/**
		 * "./Essbase/Consolidation" and "./Planning/Common/Consolidation" are separate nodes that
		 * share a last step. Pick the constant by its group, not by the field name alone.
		 */
		public static final Path _Essbase_Consolidation = Path.parse("./Essbase/Consolidation");
		public static final Path _Essbase_CurrencyConversion = Path.parse("./Essbase/CurrencyConversion");
		public static final Path _Essbase_CurrencyCategory = Path.parse("./Essbase/CurrencyCategory");
		public static final Path _Essbase_DimensionSolveOrder = Path.parse("./Essbase/DimensionSolveOrder");
		public static final Path _Essbase_DimensionSortOrder = Path.parse("./Essbase/DimensionSortOrder");
		public static final Path _Essbase_ExpenseReporting = Path.parse("./Essbase/ExpenseReporting");
		public static final Path _Essbase_FormatString = Path.parse("./Essbase/FormatString");
		public static final Path _Essbase_FullyQualifiedSharedMember = Path.parse("./Essbase/FullyQualifiedSharedMember");
		public static final Path _Essbase_HierarchyType = Path.parse("./Essbase/HierarchyType");
		public static final Path _Essbase_ASOMemberFormula = Path.parse("./Essbase/ASOMemberFormula");
		public static final Path _Essbase_MemberSolveOrder = Path.parse("./Essbase/MemberSolveOrder");
		public static final Path _Essbase_NamedLevel = Path.parse("./Essbase/NamedLevel");
		public static final Path _Essbase_NamedGeneration = Path.parse("./Essbase/NamedGeneration");
		public static final Path _Essbase_PrimaryLevelWeighting = Path.parse("./Essbase/PrimaryLevelWeighting");
		public static final Path _Essbase_SecondaryLevelWeighting = Path.parse("./Essbase/SecondaryLevelWeighting");
		public static final Path _Essbase_Type = Path.parse("./Essbase/Type");
		/**
		 * "./Planning" is a group that holds only the nested "Common" group. The planning leaves
		 * therefore sit two levels below the record.
		 */
		public static final Path _Planning = Path.parse("./Planning");
		public static final Path _Planning_Common = Path.parse("./Planning/Common");
		public static final Path _Planning_Common_Plan1Name = Path.parse("./Planning/Common/Plan1Name");
		public static final Path _Planning_Common_Plan2Name = Path.parse("./Planning/Common/Plan2Name");
		public static final Path _Planning_Common_Plan3Name = Path.parse("./Planning/Common/Plan3Name");
		public static final Path _Planning_Common_PlanWrkforceName = Path.parse("./Planning/Common/PlanWrkforceName");
		public static final Path _Planning_Common_PlanCapexName = Path.parse("./Planning/Common/PlanCapexName");
		public static final Path _Planning_Common_PlanHCPName = Path.parse("./Planning/Common/PlanHCPName");
		public static final Path _Planning_Common_AppValidForPlan1 = Path.parse("./Planning/Common/AppValidForPlan1");
		public static final Path _Planning_Common_AppValidForPlan2 = Path.parse("./Planning/Common/AppValidForPlan2");
		public static final Path _Planning_Common_AppValidForPlan3 = Path.parse("./Planning/Common/AppValidForPlan3");
		public static final Path _Planning_Common_AppValidForWrkforce = Path.parse("./Planning/Common/AppValidForWrkforce");
		public static final Path _Planning_Common_AppValidForCapex = Path.parse("./Planning/Common/AppValidForCapex");
		public static final Path _Planning_Common_AppValidForHCP = Path.parse("./Planning/Common/AppValidForHCP");
		public static final Path _Planning_Common_DateFormat = Path.parse("./Planning/Common/DateFormat");
		public static final Path _Planning_Common_DefaultCurrency = Path.parse("./Planning/Common/DefaultCurrency");
		public static final Path _Planning_Common_MultiCurrency = Path.parse("./Planning/Common/MultiCurrency");
		public static final Path _Planning_Common_BaseTimePeriod = Path.parse("./Planning/Common/BaseTimePeriod");
		public static final Path _Planning_Common_WeeksDistribution = Path.parse("./Planning/Common/WeeksDistribution");
		public static final Path _Planning_Common_WeeksDistributionMember = Path.parse("./Planning/Common/WeeksDistributionMember");
		public static final Path _Planning_Common_AppStartYear = Path.parse("./Planning/Common/AppStartYear");
		public static final Path _Planning_Common_StartMonth = Path.parse("./Planning/Common/StartMonth");
		public static final Path _Planning_Common_DefaultAliasTable = Path.parse("./Planning/Common/DefaultAliasTable");
		public static final Path _Planning_Common_DataStorage2 = Path.parse("./Planning/Common/DataStorage2");
		public static final Path _Planning_Common_DataStorage4 = Path.parse("./Planning/Common/DataStorage4");
		public static final Path _Planning_Common_DataStorage8 = Path.parse("./Planning/Common/DataStorage8");
		public static final Path _Planning_Common_DataStorage16 = Path.parse("./Planning/Common/DataStorage16");
		public static final Path _Planning_Common_Consolidation = Path.parse("./Planning/Common/Consolidation");
		public static final Path _Planning_Common_Consolidation2 = Path.parse("./Planning/Common/Consolidation2");
		public static final Path _Planning_Common_Consolidation4 = Path.parse("./Planning/Common/Consolidation4");
		public static final Path _Planning_Common_ConsolidationWF = Path.parse("./Planning/Common/ConsolidationWF");
		public static final Path _Planning_Common_ConsolidationCP = Path.parse("./Planning/Common/ConsolidationCP");
		public static final Path _Planning_Common_ConsolidationHCP = Path.parse("./Planning/Common/ConsolidationHCP");
		public static final Path _Planning_Common_DataType = Path.parse("./Planning/Common/DataType");
		/**
		 * The same "./extension" string appears in each class as a separate constant. Use the
		 * constant of the table whose record is being read.
		 */
		public static final Path _Extension = Path.parse("./extension");
   
	} 

	/**
	 * These are the paths of the Custom2Hierarchy table. Its records carry "FKCustom2" and
	 * "FKChildCustom2" along with ordering, activity and relationship fields.
	 */
	public static final class _Root_Hyperion_Financial_Custom2Hierarchy { 
	 
		private static final Path _Root_Hyperion_Financial_Custom2Hierarchy = Path.parse("./root/Hyperion/Financial/Custom2Hierarchy"); 

		public static Path getPathInSchema(){ 

			return _Root_Hyperion_Financial_Custom2Hierarchy; 

		} 

		/**
		 * This is the same relative string as "./FKCustom2" in the Custom2Description class. It
		 * still resolves only against records of this table.
		 */
		public static final Path _FKCustom2 = Path.parse("./FKCustom2");
		public static final Path _FKChildCustom2 = Path.parse("./FKChildCustom2");
		public static final Path _Active = Path.parse("./active");
		public static final Path _ChildOrder = Path.parse("./childOrder");
		public static final Path _ParentOrder = Path.parse("./parentOrder");
		/**
		 * This group holds the relationship-level copies of the consolidation, validity and data
		 * storage fields. Their paths differ from the same-named fields in the Custom2 table,
		 * which sit under "./Planning/Common" or "./Shared".
		 */
		public static final Path _RelationshipFields = Path.parse("./RelationshipFields");
		public static final Path _RelationshipFields_AggregationWeight = Path.parse("./RelationshipFields/AggregationWeight");
		public static final Path _RelationshipFields_Consolidation = Path.parse("./RelationshipFields/Consolidation");
		public static final Path _RelationshipFields_Consolidation2 = Path.parse("./RelationshipFields/Consolidation2");
		public static final Path _RelationshipFields_Consolidation4 = Path.parse("./RelationshipFields/Consolidation4");
		public static final Path _RelationshipFields_ConsolidationWF = Path.parse("./RelationshipFields/ConsolidationWF");
		public static final Path _RelationshipFields_ConsolidationCP = Path.parse("./RelationshipFields/ConsolidationCP");
		public static final Path _RelationshipFields_ConsolidationHCP = Path.parse("./RelationshipFields/ConsolidationHCP");
		public static final Path _RelationshipFields_AppValidForPlan1 = Path.parse("./RelationshipFields/AppValidForPlan1");
		public static final Path _RelationshipFields_AppValidForPlan2 = Path.parse("./RelationshipFields/AppValidForPlan2");
		public static final Path _RelationshipFields_AppValidForPlan3 = Path.parse("./RelationshipFields/AppValidForPlan3");
		public static final Path _RelationshipFields_AppValidForWrkforce = Path.parse("./RelationshipFields/AppValidForWrkforce");
		public static final Path _RelationshipFields_AppValidForCapex = Path.parse("./RelationshipFields/AppValidForCapex");
		public static final Path _RelationshipFields_AppValidForHCP = Path.parse("./RelationshipFields/AppValidForHCP");
		public static final Path _RelationshipFields_DataStorage = Path.parse("./RelationshipFields/DataStorage");
		public static final Path _RelationshipFields_DataStorage2 = Path.parse("./RelationshipFields/DataStorage2");
		public static final Path _RelationshipFields_DataStorage4 = Path.parse("./RelationshipFields/DataStorage4");
		public static final Path _RelationshipFields_DataStorage8 = Path.parse("./RelationshipFields/DataStorage8");
		public static final Path _RelationshipFields_DataStorage16 = Path.parse("./RelationshipFields/DataStorage16");
		public static final Path _RelationshipFields_IsPrimary = Path.parse("./RelationshipFields/IsPrimary");
		public static final Path _Extension = Path.parse("./extension");
   
	} 

	/**
	 * These are the paths of the Custom2Description table, whose records carry "FKCustom2",
	 * "FKAlias" and "Description" directly, with no groups.
	 */
	public static final class _Root_Hyperion_Financial_Custom2Description { 
	 
		private static final Path _Root_Hyperion_Financial_Custom2Description = Path.parse("./root/Hyperion/Financial/Custom2Description"); 

		public static Path getPathInSchema(){ 

			return _Root_Hyperion_Financial_Custom2Description; 

		} 

		public static final Path _FKCustom2 = Path.parse("./FKCustom2");
		public static final Path _FKAlias = Path.parse("./FKAlias");
		public static final Path _Description = Path.parse("./Description");
   
	} 

	/**
	 * These are the paths of the Custom2Setting table. Its fields sit in three groups (Attributes,
	 * Properties and ADSProperties), so every leaf path here is two steps deep.
	 */
	public static final class _Root_Hyperion_Financial_Custom2Setting { 
	 
		private static final Path _Root_Hyperion_Financial_Custom2Setting = Path.parse("./root/Hyperion/Financial/Custom2Setting"); 

		public static Path getPathInSchema(){ 

			return _Root_Hyperion_Financial_Custom2Setting; 

		} 

		/**
		 * Like the other groups, this one holds its own full leaf strings. Moving or renaming
		 * "Attributes" in the model means editing each "./Attributes/..." entry too.
		 */
		public static final Path _Attributes = Path.parse("./Attributes");
		public static final Path _Attributes_Name = Path.parse("./Attributes/Name");
		public static final Path _Attributes_CSVersion = Path.parse("./Attributes/CSVersion");
		public static final Path _Attributes_Density = Path.parse("./Attributes/Density");
		public static final Path _Attributes_DimensionName = Path.parse("./Attributes/DimensionName");
		public static final Path _Attributes_DimensionType = Path.parse("./Attributes/DimensionType");
		public static final Path _Attributes_Origname = Path.parse("./Attributes/Origname");
		public static final Path _Attributes_DimensionAlias = Path.parse("./Attributes/DimensionAlias");
		public static final Path _Attributes_Comment = Path.parse("./Attributes/Comment");
		public static final Path _Properties = Path.parse("./Properties");
		public static final Path _Properties_Plan1Density = Path.parse("./Properties/Plan1Density");
		public static final Path _Properties_Plan2Density = Path.parse("./Properties/Plan2Density");
		public static final Path _Properties_Plan3Density = Path.parse("./Properties/Plan3Density");
		public static final Path _Properties_Plan4Density = Path.parse("./Properties/Plan4Density");
		public static final Path _Properties_Plan5Density = Path.parse("./Properties/Plan5Density");
		public static final Path _Properties_EnumOrder1 = Path.parse("./Properties/EnumOrder1");
		public static final Path _Properties_EnumOrder2 = Path.parse("./Properties/EnumOrder2");
		public static final Path _Properties_EnumOrder3 = Path.parse("./Properties/EnumOrder3");
		public static final Path _Properties_EnumOrder4 = Path.parse("./Properties/EnumOrder4");
		public static final Path _Properties_EnumOrder5 = Path.parse("./Properties/EnumOrder5");
		public static final Path _Properties_Plan1PerfOrder = Path.parse("./Properties/Plan1PerfOrder");
		public static final Path _Properties_Plan2PerfOrder = Path.parse("./Properties/Plan2PerfOrder");
		public static final Path _Properties_Plan3PerfOrder = Path.parse("./Properties/Plan3PerfOrder");
		public static final Path _Properties_Plan4PerfOrder = Path.parse("./Properties/Plan4PerfOrder");
		public static final Path _Properties_Plan5PerfOrder = Path.parse("./Properties/Plan5PerfOrder");
		public static final Path _Properties_ApplySecurity = Path.parse("./Properties/ApplySecurity");
		public static final Path _Properties_Consolidation = Path.parse("./Properties/Consolidation");
		public static final Path _Properties_Consolidation2 = Path.parse("./Properties/Consolidation2");
		public static final Path _Properties_Consolidation4 = Path.parse("./Properties/Consolidation4");
		public static final Path _Properties_ConsolidationWF = Path.parse("./Properties/ConsolidationWF");
		/**
		 * In this table the node is "ConsolidationCX", while the Custom2 and Custom2Hierarchy
		 * tables use "ConsolidationCP". Each string must follow the node name of its own table, so
		 * do not copy these paths from one class to another.
		 */
		public static final Path _Properties_ConsolidationCX = Path.parse("./Properties/ConsolidationCX");
		public static final Path _Properties_ConsolidationHCP = Path.parse("./Properties/ConsolidationHCP");
		public static final Path _Properties_AppValidForPlan1 = Path.parse("./Properties/AppValidForPlan1");
		public static final Path _Properties_AppValidForPlan2 = Path.parse("./Properties/AppValidForPlan2");
		public static final Path _Properties_AppValidForPlan3 = Path.parse("./Properties/AppValidForPlan3");
		public static final Path _Properties_AppValidForWrkforce = Path.parse("./Properties/AppValidForWrkforce");
		public static final Path _Properties_AppValidForCapex = Path.parse("./Properties/AppValidForCapex");
		public static final Path _Properties_AppValidForHCP = Path.parse("./Properties/AppValidForHCP");
		public static final Path _Properties_DataStorage = Path.parse("./Properties/DataStorage");
		public static final Path _Properties_DataStorage2 = Path.parse("./Properties/DataStorage2");
		public static final Path _Properties_DataStorage4 = Path.parse("./Properties/DataStorage4");
		public static final Path _Properties_DataStorage8 = Path.parse("./Properties/DataStorage8");
		public static final Path _Properties_DataStorage16 = Path.parse("./Properties/DataStorage16");
		public static final Path _Properties_DataType = Path.parse("./Properties/DataType");
		public static final Path _Properties_Currency = Path.parse("./Properties/Currency");
		public static final Path _Properties_AliasDefault = Path.parse("./Properties/AliasDefault");
		public static final Path _Properties_LongAlias = Path.parse("./Properties/LongAlias");
		/**
		 * This group's leaves follow below with the "_ADSProperties_" prefix, and each one carries
		 * its own full string.
		 */
		public static final Path _ADSProperties = Path.parse("./ADSProperties");
		public static final Path _ADSProperties_MissingLabel = Path.parse("./ADSProperties/MissingLabel");
		public static final Path _ADSProperties_DisplayOrder = Path.parse("./ADSProperties/DisplayOrder");
		public static final Path _ADSProperties_GridMissingLabelType = Path.parse("./ADSProperties/GridMissingLabelType");
		public static final Path _ADSProperties_AutoGenId = Path.parse("./ADSProperties/AutoGenId");
		public static final Path _ADSProperties_SmartListLabel = Path.parse("./ADSProperties/SmartListLabel");
		public static final Path _ADSProperties_AttributeDataType = Path.parse("./ADSProperties/AttributeDataType");
		public static final Path _ADSProperties_DimTwoPassCalc = Path.parse("./ADSProperties/DimTwoPassCalc");
		public static final Path _Extension = Path.parse("./extension");
   
	} 

}
