package com.valbenia.addon.hmfh.constants;

import com.valbenia.schema.Path;

/**
 * Path constants for the Scenario tables of the data model, one nested class per table.
 * getPathInSchema gives the table's location from the schema root. The field constants are
 * relative ("./" prefix) and are resolved from a record of that same table, so they must not be
 * appended to another class's table path or resolved from the root.
 */
public interface HmfhDefaultPaths
{

    /**
     * Classes nested in an interface are implicitly public and static. Final keeps callers from
     * extending them. This class holds the record fields of the Scenario table.
     */
    final public class _Root_Hyperion_Financial_Scenario
    {
        /**
         * The string is only parsed, never checked against the model at compile time. It is
         * case-sensitive and must match the table's declared location exactly, or lookups built on
         * it will not resolve.
         */
        private static final Path _Root_Hyperion_Financial_Scenario = Path.parse("./root/Hyperion/Financial/Scenario");

        /**
         * Returns the one Path held in the private field, which is parsed once when the class is
         * initialised. Every call yields that same instance.
         */
        public static Path getPathInSchema()
        {
            return _Root_Hyperion_Financial_Scenario;
        }

        /**
         * Constant names follow the path: segments are joined with "_" and each starts upper-case.
         * For example "./Shared/FKCurrency" becomes _Shared_FKCurrency and "./order" becomes
         * _Order. Keep this rule when adding a field so callers can find constants by path.
         */
        public final static Path _Name = Path.parse("./Name");
        /**
         * Group node. The locale and value constants below repeat the literal
         * "./descriptionGroup/" prefix, so renaming the group means editing every child string as
         * well.
         */
        public final static Path _DescriptionGroup = Path.parse("./descriptionGroup");
        public final static Path _DescriptionGroup_Locale = Path.parse("./descriptionGroup/locale");
        public final static Path _DescriptionGroup_Value = Path
            .parse("./descriptionGroup/value");
        public final static Path _DescriptionDirect = Path.parse("./descriptionDirect");
        /**
         * Group node for the Shared fields. Each child constant spells out "./Shared/" itself
         * rather than being derived from this one.
         */
        public final static Path _Shared = Path.parse("./Shared");
        public final static Path _Shared_AttributeType = Path.parse("./Shared/AttributeType");
        public final static Path _Shared_Comment = Path.parse("./Shared/Comment");
        public final static Path _Shared_FKCurrency = Path.parse("./Shared/FKCurrency");
        public final static Path _Shared_DataStorage = Path.parse("./Shared/DataStorage");
        public final static Path _Shared_BSOMemberFormula = Path
            .parse("./Shared/BSOMemberFormula");
        public final static Path _Shared_SkipValue = Path.parse("./Shared/SkipValue");
        public final static Path _Shared_SmartList = Path.parse("./Shared/SmartList");
        public final static Path _Shared_TimeBalance = Path.parse("./Shared/TimeBalance");
        public final static Path _Shared_TwoPassCalc = Path.parse("./Shared/TwoPassCalc");
        public final static Path _Shared_UDA = Path.parse("./Shared/UDA");
        public final static Path _Shared_VarianceReporting = Path
            .parse("./Shared/VarianceReporting");
        public final static Path _Shared_PeriodType = Path.parse("./Shared/PeriodType");
        public final static Path _ConsolidateYTD = Path.parse("./ConsolidateYTD");
        public final static Path _FKDefaultFrequency = Path.parse("./FKDefaultFrequency");
        public final static Path _FKDefFreqForICTrans = Path.parse("./FKDefFreqForICTrans");
        public final static Path _FKDefaultParent = Path.parse("./FKDefaultParent");
        public final static Path _DefaultView = Path.parse("./DefaultView");
        public final static Path _EnableDataAudit = Path.parse("./EnableDataAudit");
        public final static Path _HfmEnableProcessManagement = Path
            .parse("./HfmEnableProcessManagement");
        public final static Path _MaximumReviewLevel = Path.parse("./MaximumReviewLevel");
        public final static Path _PhasedSubStartYear = Path.parse("./PhasedSubStartYear");
        public final static Path _FKSecurityClass = Path.parse("./FKSecurityClass");
        public final static Path _UserDefined1 = Path.parse("./UserDefined1");
        public final static Path _UserDefined2 = Path.parse("./UserDefined2");
        public final static Path _UserDefined3 = Path.parse("./UserDefined3");
        public final static Path _UsesLineItems = Path.parse("./UsesLineItems");
        public final static Path _ZeroViewForAdj = Path.parse("./ZeroViewForAdj");
        public final static Path _ZeroViewForNonAdj = Path.parse("./ZeroViewForNonAdj");
        /**
         * The node names here are lower-case ("order", "extension") while most others start
         * upper-case. Copy the casing exactly, because paths are matched as written.
         */
        public final static Path _Order = Path.parse("./order");
        /**
         * Group node for the Essbase fields. Its children repeat "./Essbase/" literally.
         */
        public final static Path _Essbase = Path.parse("./Essbase");
        public final static Path _Essbase_AllowDuplicatesInDimension = Path
            .parse("./Essbase/AllowDuplicatesInDimension");
        public final static Path _Essbase_Compression = Path.parse("./Essbase/Compression");
        public final static Path _Essbase_Consolidation = Path
            .parse("./Essbase/Consolidation");
        public final static Path _Essbase_CurrencyConversion = Path
            .parse("./Essbase/CurrencyConversion");
        public final static Path _Essbase_CurrencyCategory = Path
            .parse("./Essbase/CurrencyCategory");
        public final static Path _Essbase_DimensionSolveOrder = Path
            .parse("./Essbase/DimensionSolveOrder");
        public final static Path _Essbase_DimensionSortOrder = Path
            .parse("./Essbase/DimensionSortOrder");
        public final static Path _Essbase_ExpenseReporting = Path
            .parse("./Essbase/ExpenseReporting");
        public final static Path _Essbase_FormatString = Path.parse("./Essbase/FormatString");
        public final static Path _Essbase_FullyQualifiedSharedMember = Path
            .parse("./Essbase/FullyQualifiedSharedMember");
        public final static Path _Essbase_HierarchyType = Path
            .parse("./Essbase/HierarchyType");
        public final static Path _Essbase_ASOMemberFormula = Path
            .parse("./Essbase/ASOMemberFormula");
        public final static Path _Essbase_MemberSolveOrder = Path
            .parse("./Essbase/MemberSolveOrder");
        public final static Path _Essbase_NamedLevel = Path.parse("./Essbase/NamedLevel");
        public final static Path _Essbase_NamedGeneration = Path
            .parse("./Essbase/NamedGeneration");
        public final static Path _Essbase_PrimaryLevelWeighting = Path
            .parse("./Essbase/PrimaryLevelWeighting");
        public final static Path _Essbase_SecondaryLevelWeighting = Path
            .parse("./Essbase/SecondaryLevelWeighting");
        public final static Path _Essbase_Type = Path.parse("./Essbase/Type");
        /**
         * Group node for the Planning fields. It contains the nested Common group declared further
         * down.
         */
        public final static Path _Planning = Path.parse("./Planning");
        public final static Path _Planning_EnableProcessManagement = Path
            .parse("./Planning/EnableProcessManagement");
        public final static Path _Planning_StartYear = Path.parse("./Planning/StartYear");
        public final static Path _Planning_EndYear = Path.parse("./Planning/EndYear");
        public final static Path _Planning_StartPeriod = Path.parse("./Planning/StartPeriod");
        public final static Path _Planning_EndPeriod = Path.parse("./Planning/EndPeriod");
        public final static Path _Planning_UseBegBalance = Path
            .parse("./Planning/UseBegBalance");
        public final static Path _Planning_ExchangeRateTable = Path
            .parse("./Planning/ExchangeRateTable");
        /**
         * Second-level group. Children carry the full "./Planning/Common/" prefix, so a rename at
         * either level must be applied to every constant under it.
         */
        public final static Path _Planning_Common = Path.parse("./Planning/Common");
        public final static Path _Planning_Common_Plan1Name = Path
            .parse("./Planning/Common/Plan1Name");
        public final static Path _Planning_Common_Plan2Name = Path
            .parse("./Planning/Common/Plan2Name");
        public final static Path _Planning_Common_Plan3Name = Path
            .parse("./Planning/Common/Plan3Name");
        public final static Path _Planning_Common_PlanWrkforceName = Path
            .parse("./Planning/Common/PlanWrkforceName");
        public final static Path _Planning_Common_PlanCapexName = Path
            .parse("./Planning/Common/PlanCapexName");
        public final static Path _Planning_Common_PlanHCPName = Path
            .parse("./Planning/Common/PlanHCPName");
        public final static Path _Planning_Common_AppValidForPlan1 = Path
            .parse("./Planning/Common/AppValidForPlan1");
        public final static Path _Planning_Common_AppValidForPlan2 = Path
            .parse("./Planning/Common/AppValidForPlan2");
        public final static Path _Planning_Common_AppValidForPlan3 = Path
            .parse("./Planning/Common/AppValidForPlan3");
        public final static Path _Planning_Common_AppValidForWrkforce = Path
            .parse("./Planning/Common/AppValidForWrkforce");
        public final static Path _Planning_Common_AppValidForCapex = Path
            .parse("./Planning/Common/AppValidForCapex");
        public final static Path _Planning_Common_AppValidForHCP = Path
            .parse("./Planning/Common/AppValidForHCP");
        public final static Path _Planning_Common_DateFormat = Path
            .parse("./Planning/Common/DateFormat");
        public final static Path _Planning_Common_DefaultCurrency = Path
            .parse("./Planning/Common/DefaultCurrency");
        public final static Path _Planning_Common_MultiCurrency = Path
            .parse("./Planning/Common/MultiCurrency");
        public final static Path _Planning_Common_BaseTimePeriod = Path
            .parse("./Planning/Common/BaseTimePeriod");
        public final static Path _Planning_Common_WeeksDistribution = Path
            .parse("./Planning/Common/WeeksDistribution");
        public final static Path _Planning_Common_WeeksDistributionMember = Path
            .parse("./Planning/Common/WeeksDistributionMember");
        public final static Path _Planning_Common_AppStartYear = Path
            .parse("./Planning/Common/AppStartYear");
        public final static Path _Planning_Common_StartMonth = Path
            .parse("./Planning/Common/StartMonth");
        public final static Path _Planning_Common_DefaultAliasTable = Path
            .parse("./Planning/Common/DefaultAliasTable");
        public final static Path _Planning_Common_DataStorage2 = Path
            .parse("./Planning/Common/DataStorage2");
        public final static Path _Planning_Common_DataStorage4 = Path
            .parse("./Planning/Common/DataStorage4");
        public final static Path _Planning_Common_DataStorage8 = Path
            .parse("./Planning/Common/DataStorage8");
        public final static Path _Planning_Common_DataStorage16 = Path
            .parse("./Planning/Common/DataStorage16");
        public final static Path _Planning_Common_Consolidation = Path
            .parse("./Planning/Common/Consolidation");
        public final static Path _Planning_Common_Consolidation2 = Path
            .parse("./Planning/Common/Consolidation2");
        public final static Path _Planning_Common_Consolidation4 = Path
            .parse("./Planning/Common/Consolidation4");
        public final static Path _Planning_Common_ConsolidationWF = Path
            .parse("./Planning/Common/ConsolidationWF");
        public final static Path _Planning_Common_ConsolidationCP = Path
            .parse("./Planning/Common/ConsolidationCP");
        public final static Path _Planning_Common_ConsolidationHCP = Path
            .parse("./Planning/Common/ConsolidationHCP");
        public final static Path _Planning_Common_DataType = Path
            .parse("./Planning/Common/DataType");
        /**
         * Extension node of the Scenario table. The ScenarioHierarchy and ScenarioSetting classes
         * declare the same relative string, and each resolves it only within its own table.
         */
        public final static Path _Extension = Path.parse("./extension");
    }


    /**
     * Record fields of the ScenarioHierarchy table. Its root path is separate from the Scenario
     * table's, so Scenario field constants do not apply to these records.
     */
    final public class _Root_Hyperion_Financial_ScenarioHierarchy
    {
        private static final Path _Root_Hyperion_Financial_ScenarioHierarchy = Path
            .parse("./root/Hyperion/Financial/ScenarioHierarchy");

        public static Path getPathInSchema()
        {
            return _Root_Hyperion_Financial_ScenarioHierarchy;
        }

        /**
         * Same path string as _FKScenario in ScenarioDescription, but the two belong to different
         * tables. Qualify it with the class name when both are imported.
         */
        public final static Path _FKScenario = Path.parse("./FKScenario");
        public final static Path _FKChildScenario = Path.parse("./FKChildScenario");
        public final static Path _Active = Path.parse("./active");
        public final static Path _ChildOrder = Path.parse("./childOrder");
        public final static Path _ParentOrder = Path.parse("./parentOrder");
        /**
         * Group node for the relationship-level fields. Every child repeats
         * "./RelationshipFields/" literally.
         */
        public final static Path _RelationshipFields = Path.parse("./RelationshipFields");
        public final static Path _RelationshipFields_Consolidation = Path
            .parse("./RelationshipFields/Consolidation");
        public final static Path _RelationshipFields_Consolidation2 = Path
            .parse("./RelationshipFields/Consolidation2");
        public final static Path _RelationshipFields_Consolidation4 = Path
            .parse("./RelationshipFields/Consolidation4");
        public final static Path _RelationshipFields_ConsolidationWF = Path
            .parse("./RelationshipFields/ConsolidationWF");
        public final static Path _RelationshipFields_ConsolidationCP = Path
            .parse("./RelationshipFields/ConsolidationCP");
        public final static Path _RelationshipFields_ConsolidationHCP = Path
            .parse("./RelationshipFields/ConsolidationHCP");
        public final static Path _RelationshipFields_AppValidForPlan1 = Path
            .parse("./RelationshipFields/AppValidForPlan1");
        public final static Path _RelationshipFields_AppValidForPlan2 = Path
            .parse("./RelationshipFields/AppValidForPlan2");
        public final static Path _RelationshipFields_AppValidForPlan3 = Path
            .parse("./RelationshipFields/AppValidForPlan3");
        public final static Path _RelationshipFields_AppValidForWrkforce = Path
            .parse("./RelationshipFields/AppValidForWrkforce");
        public final static Path _RelationshipFields_AppValidForCapex = Path
            .parse("./RelationshipFields/AppValidForCapex");
        public final static Path _RelationshipFields_AppValidForHCP = Path
            .parse("./RelationshipFields/AppValidForHCP");
        public final static Path _RelationshipFields_DataStorage = Path
            .parse("./RelationshipFields/DataStorage");
        public final static Path _RelationshipFields_DataStorage2 = Path
            .parse("./RelationshipFields/DataStorage2");
        public final static Path _RelationshipFields_DataStorage4 = Path
            .parse("./RelationshipFields/DataStorage4");
        public final static Path _RelationshipFields_DataStorage8 = Path
            .parse("./RelationshipFields/DataStorage8");
        public final static Path _RelationshipFields_DataStorage16 = Path
            .parse("./RelationshipFields/DataStorage16");
        public final static Path _RelationshipFields_IsPrimary = Path
            .parse("./RelationshipFields/IsPrimary");
        public final static Path _Extension = Path.parse("./extension");
    }


    /**
     * Record fields of the ScenarioDescription table, which has only three fields and no extension
     * node.
     */
    final public class _Root_Hyperion_Financial_ScenarioDescription
    {
        private static final Path _Root_Hyperion_Financial_ScenarioDescription = Path
            .parse("./root/Hyperion/Financial/ScenarioDescription");

        public static Path getPathInSchema()
        {
            return _Root_Hyperion_Financial_ScenarioDescription;
        }

        /**
         * Shares its name and string with the ScenarioHierarchy constant. Resolve it only against
         * a ScenarioDescription record.
         */
        public final static Path _FKScenario = Path.parse("./FKScenario");
        public final static Path _FKAlias = Path.parse("./FKAlias");
        public final static Path _Description = Path.parse("./Description");
    }


    /**
     * Record fields of the ScenarioSetting table, arranged in three groups: Attributes, Properties
     * and ADSProperties.
     */
    final public class _Root_Hyperion_Financial_ScenarioSetting
    {
        private static final Path _Root_Hyperion_Financial_ScenarioSetting = Path
            .parse("./root/Hyperion/Financial/ScenarioSetting");

        public static Path getPathInSchema()
        {
            return _Root_Hyperion_Financial_ScenarioSetting;
        }

        /**
         * Group node. Its children repeat "./Attributes/" literally, so a rename must touch each
         * of them.
         */
        public final static Path _Attributes = Path.parse("./Attributes");
        public final static Path _Attributes_Name = Path.parse("./Attributes/Name");
        public final static Path _Attributes_CSVersion = Path.parse("./Attributes/CSVersion");
        public final static Path _Attributes_Density = Path.parse("./Attributes/Density");
        public final static Path _Attributes_DimensionName = Path
            .parse("./Attributes/DimensionName");
        public final static Path _Attributes_DimensionType = Path
            .parse("./Attributes/DimensionType");
        public final static Path _Attributes_Origname = Path.parse("./Attributes/Origname");
        public final static Path _Attributes_DimensionAlias = Path
            .parse("./Attributes/DimensionAlias");
        public final static Path _Attributes_Comment = Path.parse("./Attributes/Comment");
        /**
         * Group node. Its children repeat "./Properties/" literally, including the numbered
         * Density, EnumOrder and PerfOrder series.
         */
        public final static Path _Properties = Path.parse("./Properties");
        public final static Path _Properties_Plan1Density = Path
            .parse("./Properties/Plan1Density");
        public final static Path _Properties_Plan2Density = Path
            .parse("./Properties/Plan2Density");
        public final static Path _Properties_Plan3Density = Path
            .parse("./Properties/Plan3Density");
        public final static Path _Properties_Plan4Density = Path
            .parse("./Properties/Plan4Density");
        public final static Path _Properties_Plan5Density = Path
            .parse("./Properties/Plan5Density");
        public final static Path _Properties_EnumOrder1 = Path.parse("./Properties/EnumOrder1");
        public final static Path _Properties_EnumOrder2 = Path.parse("./Properties/EnumOrder2");
        public final static Path _Properties_EnumOrder3 = Path.parse("./Properties/EnumOrder3");
        public final static Path _Properties_EnumOrder4 = Path.parse("./Properties/EnumOrder4");
        public final static Path _Properties_EnumOrder5 = Path.parse("./Properties/EnumOrder5");
        public final static Path _Properties_Plan1PerfOrder = Path
            .parse("./Properties/Plan1PerfOrder");
        public final static Path _Properties_Plan2PerfOrder = Path
            .parse("./Properties/Plan2PerfOrder");
        public final static Path _Properties_Plan3PerfOrder = Path
            .parse("./Properties/Plan3PerfOrder");
        public final static Path _Properties_Plan4PerfOrder = Path
            .parse("./Properties/Plan4PerfOrder");
        public final static Path _Properties_Plan5PerfOrder = Path
            .parse("./Properties/Plan5PerfOrder");
        public final static Path _Properties_ApplySecurity = Path
            .parse("./Properties/ApplySecurity");
        public final static Path _Properties_Consolidation = Path
            .parse("./Properties/Consolidation");
        public final static Path _Properties_Consolidation2 = Path
            .parse("./Properties/Consolidation2");
        public final static Path _Properties_Consolidation4 = Path
            .parse("./Properties/Consolidation4");
        public final static Path _Properties_ConsolidationWF = Path
            .parse("./Properties/ConsolidationWF");
        public final static Path _Properties_ConsolidationCX = Path
            .parse("./Properties/ConsolidationCX");
        public final static Path _Properties_ConsolidationHCP = Path
            .parse("./Properties/ConsolidationHCP");
        public final static Path _Properties_AppValidForPlan1 = Path
            .parse("./Properties/AppValidForPlan1");
        public final static Path _Properties_AppValidForPlan2 = Path
            .parse("./Properties/AppValidForPlan2");
        public final static Path _Properties_AppValidForPlan3 = Path
            .parse("./Properties/AppValidForPlan3");
        public final static Path _Properties_AppValidForWrkforce = Path
            .parse("./Properties/AppValidForWrkforce");
        public final static Path _Properties_AppValidForCapex = Path
            .parse("./Properties/AppValidForCapex");
        public final static Path _Properties_AppValidForHCP = Path
            .parse("./Properties/AppValidForHCP");
        public final static Path _Properties_DataStorage = Path
            .parse("./Properties/DataStorage");
        public final static Path _Properties_DataStorage2 = Path
            .parse("./Properties/DataStorage2");
        public final static Path _Properties_DataStorage4 = Path
            .parse("./Properties/DataStorage4");
        public final static Path _Properties_DataStorage8 = Path
            .parse("./Properties/DataStorage8");
        public final static Path _Properties_DataStorage16 = Path
            .parse("./Properties/DataStorage16");
        public final static Path _Properties_DataType = Path.parse("./Properties/DataType");
        public final static Path _Properties_Currency = Path.parse("./Properties/Currency");
        public final static Path _Properties_AliasDefault = Path
            .parse("./Properties/AliasDefault");
        public final static Path _Properties_LongAlias = Path.parse("./Properties/LongAlias");
        /**
         * Group node. Its children repeat "./ADSProperties/" literally.
         */
        public final static Path _ADSProperties = Path.parse("./ADSProperties");
        public final static Path _ADSProperties_MissingLabel = Path
            .parse("./ADSProperties/MissingLabel");
        public final static Path _ADSProperties_DisplayOrder = Path
            .parse("./ADSProperties/DisplayOrder");
        public final static Path _ADSProperties_GridMissingLabelType = Path
            .parse("./ADSProperties/GridMissingLabelType");
        public final static Path _ADSProperties_AutoGenId = Path
            .parse("./ADSProperties/AutoGenId");
        public final static Path _ADSProperties_SmartListLabel = Path
            .parse("./ADSProperties/SmartListLabel");
        public final static Path _ADSProperties_AttributeDataType = Path
            .parse("./ADSProperties/AttributeDataType");
        public final static Path _ADSProperties_DimTwoPassCalc = Path
            .parse("./ADSProperties/DimTwoPassCalc");
        public final static Path _Extension = Path.parse("./extension");
    }

}
