package com.valbenia.addon.hmfh.constants;

import com.valbenia.schema.Path;

/**
 * Holds the schema paths of the Hyperion Financial period tables, one nested class per table.
 * Nested classes of an interface are implicitly public and static, so callers reach them as
 * HmfhDefaultPaths._Root_Hyperion_Financial_Period without any instance.
 */
public interface HmfhDefaultPaths
{
  /**
   * Paths for the Period table. getPathInSchema() locates the table; the other constants are
   * relative to one record of it and only make sense against a Period record.
   */
  final class _Root_Hyperion_Financial_Period
  {
    /**
     * The field is declared below the getter, but that order is harmless. A static method can only
     * run after its class is initialised, so the field is already set when this returns.
     */
    public static Path getPathInSchema()           { return _Root_Hyperion_Financial_Period; }
    /**
     * Kept private so the table location can only be read through getPathInSchema(), the same
     * accessor every table class here offers.
     */
    private static final Path _Root_Hyperion_Financial_Period     = Path.parse("./root/Hyperion/Financial/Period");

    /**
     * Record-level paths start with "./" and are resolved from the record node. They are passed as
     * written to reads of a record's values, not joined onto the table path.
     */
    public static final Path _Name = Path.parse("./Name");
    // descriptionGroup Start
    public static final Path _DescriptionGroup = Path.parse("./descriptionGroup");
    /**
     * Children of descriptionGroup carry the group prefix. Dropping "descriptionGroup/" would
     * point at a top-level node of the same name instead.
     */
    public static final Path _DescriptionGroup_Locale = Path.parse("./descriptionGroup/locale");
    public static final Path _DescriptionGroup_Value = Path.parse("./descriptionGroup/value");
    // descriptionGroup End
    public static final Path _DescriptionDirect = Path.parse("./descriptionDirect");
    // Shared Start
    public static final Path _Shared = Path.parse("./Shared");
    /**
     * Everything under Shared resolves through that group. Moving a field out of Shared in the
     * schema means editing its literal here too.
     */
    public static final Path _Shared_AttributeType = Path.parse("./Shared/AttributeType");
    public static final Path _Shared_Comment = Path.parse("./Shared/Comment");
    /**
     * The FK prefix in the name is kept as the schema spells it; this constant only gives the node
     * path.
     */
    public static final Path _Shared_FKCurrency = Path.parse("./Shared/FKCurrency");
    public static final Path _Shared_DataStorage = Path.parse("./Shared/DataStorage");
    public static final Path _Shared_BSOMemberFormula = Path.parse("./Shared/BSOMemberFormula");
    public static final Path _Shared_SkipValue = Path.parse("./Shared/SkipValue");
    public static final Path _Shared_SmartList = Path.parse("./Shared/SmartList");
    public static final Path _Shared_TimeBalance = Path.parse("./Shared/TimeBalance");
    public static final Path _Shared_TwoPassCalc = Path.parse("./Shared/TwoPassCalc");
    public static final Path _Shared_UDA = Path.parse("./Shared/UDA");
    public static final Path _Shared_VarianceReporting = Path.parse("./Shared/VarianceReporting");
    public static final Path _Shared_PeriodType = Path.parse("./Shared/PeriodType");
    // Shared End
    public static final Path _FKDefaultParent = Path.parse("./FKDefaultParent");
    /**
     * This node name is lower-case, unlike most siblings, and the literal has to match the schema
     * node name exactly.
     */
    public static final Path _Order = Path.parse("./order");
    // Essbase Start
    public static final Path _Essbase = Path.parse("./Essbase");
    /**
     * Same pattern as Shared: each Essbase field is one group level below the record.
     */
    public static final Path _Essbase_AllowDuplicatesInDimension = Path.parse("./Essbase/AllowDuplicatesInDimension");
    public static final Path _Essbase_Compression = Path.parse("./Essbase/Compression");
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
    // Essbase End
    // Planning Start
    public static final Path _Planning = Path.parse("./Planning");
    /**
     * These three sit directly in Planning, while the constants below go one level deeper through
     * Planning/Common.
     */
    public static final Path _Planning_UseBegBalance = Path.parse("./Planning/UseBegBalance");
    public static final Path _Planning_DTSEnabled = Path.parse("./Planning/DTSEnabled");
    public static final Path _Planning_DTSGeneration = Path.parse("./Planning/DTSGeneration");
    // Planning Common Start
    public static final Path _Planning_Common = Path.parse("./Planning/Common");
    /**
     * Two group levels deep. The full "Planning/Common/" prefix is needed for the path to reach
     * the field.
     */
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
    /**
     * The numbered DataStorage and Consolidation fields of Period live under Planning/Common. The
     * unnumbered DataStorage is under Shared, so the two sets are not interchangeable.
     */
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
    // Planning Common End
    // Planning End
    public static final Path _Extension = Path.parse("./extension");
  }

  /**
   * Paths for the PeriodHierarchy table. Its record holds two period foreign keys plus
   * relationship fields, and these constants apply only to records of this table.
   */
  final class _Root_Hyperion_Financial_PeriodHierarchy
  {
    public static Path getPathInSchema()           { return _Root_Hyperion_Financial_PeriodHierarchy; }
    private static final Path _Root_Hyperion_Financial_PeriodHierarchy     = Path.parse("./root/Hyperion/Financial/PeriodHierarchy");
    
    /**
     * A hierarchy record references two periods through separate fields, FKPeriod and
     * FKChildPeriod. Swapping these constants would read the other end of the link.
     */
    public static final Path _FKPeriod = Path.parse("./FKPeriod");
    public static final Path _FKChildPeriod = Path.parse("./FKChildPeriod");
    /**
     * Lower-case node names, like "./order" in Period. Keep the literal's case as the schema
     * defines it.
     */
    public static final Path _Active = Path.parse("./active");
    public static final Path _ChildOrder = Path.parse("./childOrder");
    public static final Path _ParentOrder = Path.parse("./parentOrder");
    // RelationshipFields Start
    public static final Path _RelationshipFields = Path.parse("./RelationshipFields");  
    /**
     * Same field names as Period's Planning/Common group but under RelationshipFields. A Period
     * constant used on a hierarchy record would therefore miss the node.
     */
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
    // RelationshipFields End
    public static final Path _Extension = Path.parse("./extension");
  }

  /**
   * Paths for the PeriodDescription table. A record pairs a period key and an alias key with a
   * description value.
   */
  final class _Root_Hyperion_Financial_PeriodDescription
  {
    public static Path getPathInSchema()           { return _Root_Hyperion_Financial_PeriodDescription; }
    private static final Path _Root_Hyperion_Financial_PeriodDescription     = Path.parse("./root/Hyperion/Financial/PeriodDescription");

    /**
     * Same literal as PeriodHierarchy._FKPeriod. It resolves the same way only because both tables
     * name the node identically at record level.
     */
    public static final Path _FKPeriod = Path.parse("./FKPeriod");
    public static final Path _FKAlias = Path.parse("./FKAlias");
    public static final Path _Description = Path.parse("./Description");
  }
  
  /**
   * Paths for the PeriodSetting table. Its fields are split into Attributes, Properties and
   * ADSProperties groups, and every field constant carries its group prefix.
   */
  final class _Root_Hyperion_Financial_PeriodSetting
  {
    public static Path getPathInSchema()           { return _Root_Hyperion_Financial_PeriodSetting; }
    private static final Path _Root_Hyperion_Financial_PeriodSetting     = Path.parse("./root/Hyperion/Financial/PeriodSetting");

    // Attributes Start
    public static final Path _Attributes = Path.parse("./Attributes");
    /**
     * Unlike Period's top-level "./Name", the name here sits inside Attributes, so the two Name
     * constants are not interchangeable.
     */
    public static final Path _Attributes_Name = Path.parse("./Attributes/Name");
    public static final Path _Attributes_CSVersion = Path.parse("./Attributes/CSVersion");
    public static final Path _Attributes_Density = Path.parse("./Attributes/Density");
    public static final Path _Attributes_DimensionName = Path.parse("./Attributes/DimensionName");
    public static final Path _Attributes_DimensionType = Path.parse("./Attributes/DimensionType");
    public static final Path _Attributes_Origname = Path.parse("./Attributes/Origname");
    public static final Path _Attributes_DimensionAlias = Path.parse("./Attributes/DimensionAlias");
    public static final Path _Attributes_Comment = Path.parse("./Attributes/Comment");
    // Attributes End
    // Properties Start
    public static final Path _Properties = Path.parse("./Properties");
    /**
     * Plan1 to Plan5 variants are separate nodes, and each numbered constant addresses only its
     * own field.
     */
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
     * This node is named ConsolidationCX, so the ConsolidationCP constants of the other tables
     * cannot stand in for it.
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
    // Properties End
    // ADSProperties Start
    public static final Path _ADSProperties = Path.parse("./ADSProperties");
    /**
     * Fields of the ADSProperties group. Like the other groups, the prefix must match the schema
     * group name.
     */
    public static final Path _ADSProperties_MissingLabel = Path.parse("./ADSProperties/MissingLabel");
    public static final Path _ADSProperties_DisplayOrder = Path.parse("./ADSProperties/DisplayOrder");
    public static final Path _ADSProperties_GridMissingLabelType = Path.parse("./ADSProperties/GridMissingLabelType");
    public static final Path _ADSProperties_AutoGenId = Path.parse("./ADSProperties/AutoGenId");
    public static final Path _ADSProperties_SmartListLabel = Path.parse("./ADSProperties/SmartListLabel");
    public static final Path _ADSProperties_AttributeDataType = Path.parse("./ADSProperties/AttributeDataType");
    public static final Path _ADSProperties_DimTwoPassCalc = Path.parse("./ADSProperties/DimTwoPassCalc");
    // ADSProperties End
    public static final Path _Extension = Path.parse("./extension");
  }

}
