/*
 * Holds fixed schema path constants for three dimensions, Custom2, Scenario and Period, each split
 * into four nested classes for members, hierarchy links, descriptions and settings, twelve in all.
 * Every nested class keeps one private root path, read through its static getPathInSchema, and a
 * set of public paths that start with './' and name fields below a record without repeating the
 * root. Group paths such as _Shared sit beside their leaf paths such as _Shared_UDA. Each field
 * name joins its path's segments with underscores after capitalizing each segment's first letter.
 * No state changes after class initialization and no call order is needed: each nested class is
 * initialized on its own first use, so touching one does not parse the others' paths.
 */
package com.valbenia.addon.hmfh.constants;

import com.valbenia.schema.Path;

/**
 * Default schema paths of the Hyperion data model.
 */
public interface HmfhDefaultPaths {

	/**
	 * Member-level paths for the Custom2 dimension. Beside the core shared with the Scenario and
	 * Period member classes (Name, the descriptionGroup and descriptionDirect fields, the Shared
	 * and Essbase groups, FKDefaultParent, order, Planning/Common and extension), it alone
	 * declares IsCalculated, SubmissionGroup, SwitchSignForFlow and SwitchTypeForFlow. A class
	 * declared inside an interface is implicitly static, so it is reached as
	 * HmfhDefaultPaths._Root_Hyperion_Financial_Custom2 without any enclosing instance.
	 */
	public static final class _Root_Hyperion_Financial_Custom2 { 
	 
		/**
		 * Private, so code outside the class reaches it only through getPathInSchema. Unlike the
		 * field paths below, it carries the full './root/Hyperion/Financial/' prefix. As a static
		 * final initializer it runs when the class is first initialized; if Path.parse threw here,
		 * that initialization would fail with ExceptionInInitializerError, and every later use of
		 * the class would get NoClassDefFoundError.
		 */
		private static final Path _Root_Hyperion_Financial_Custom2 = Path.parse("./root/Hyperion/Financial/Custom2"); 

		/**
		 * Returns the root path stored in the field of the same name. In an expression, Java
		 * resolves that simple name to the field rather than to the enclosing class, so the return
		 * yields the Path and not a type. Each call hands back the one object stored at
		 * initialization, so every caller holds a reference to the same instance.
		 */
		public static Path getPathInSchema(){ 

			return _Root_Hyperion_Financial_Custom2; 

		} 

		/**
		 * _Name and every path after it omit the root prefix and begin with './'. The class never
		 * joins them to getPathInSchema, so any caller that needs the full location must combine
		 * the two itself. Each one is parsed once during class initialization and kept in a public
		 * static final field.
		 */
		public static final Path _Name = Path.parse("./Name");
		/**
		 * The group path is declared next to its two leaves, locale and value, so code can address
		 * either the whole group or one part of it. The stored segment is spelled
		 * 'descriptionGroup' with a lower-case d. The capital D exists only in the Java field
		 * name, so any lookup by text must use the path string.
		 */
		public static final Path _DescriptionGroup = Path.parse("./descriptionGroup");
		public static final Path _DescriptionGroup_Locale = Path.parse("./descriptionGroup/locale");
		public static final Path _DescriptionGroup_Value = Path.parse("./descriptionGroup/value");
		/**
		 * _DescriptionDirect is a sibling of the descriptionGroup group, not one of its leaves:
		 * its path has no '/descriptionGroup' segment.
		 */
		public static final Path _DescriptionDirect = Path.parse("./descriptionDirect");
		/**
		 * _Shared opens a group of twelve leaves, AttributeType through PeriodType. The Scenario
		 * and Period member classes repeat them with identical relative strings, so a helper
		 * written against one member class's Shared paths gets equal path text from the other two.
		 */
		public static final Path _Shared = Path.parse("./Shared");
		public static final Path _Shared_AttributeType = Path.parse("./Shared/AttributeType");
		public static final Path _Shared_Comment = Path.parse("./Shared/Comment");
		public static final Path _Shared_FKCurrency = Path.parse("./Shared/FKCurrency");
		/**
		 * The unnumbered DataStorage leaf lives here under Shared. The Planning/Common group below
		 * holds only the numbered DataStorage2, 4, 8 and 16 variants, so reading the unnumbered
		 * value needs this path rather than a Planning one.
		 */
		public static final Path _Shared_DataStorage = Path.parse("./Shared/DataStorage");
		/**
		 * BSOMemberFormula sits under Shared, while ASOMemberFormula is a leaf of the Essbase
		 * group further down; the two have different parent segments.
		 */
		public static final Path _Shared_BSOMemberFormula = Path.parse("./Shared/BSOMemberFormula");
		public static final Path _Shared_SkipValue = Path.parse("./Shared/SkipValue");
		public static final Path _Shared_SmartList = Path.parse("./Shared/SmartList");
		public static final Path _Shared_TimeBalance = Path.parse("./Shared/TimeBalance");
		public static final Path _Shared_TwoPassCalc = Path.parse("./Shared/TwoPassCalc");
		public static final Path _Shared_UDA = Path.parse("./Shared/UDA");
		public static final Path _Shared_VarianceReporting = Path.parse("./Shared/VarianceReporting");
		public static final Path _Shared_PeriodType = Path.parse("./Shared/PeriodType");
		/**
		 * FKDefaultParent and order are top-level fields that all three member classes declare.
		 * The order segment is stored in lower case as './order', although the field is named
		 * _Order.
		 */
		public static final Path _FKDefaultParent = Path.parse("./FKDefaultParent");
		/**
		 * IsCalculated, SubmissionGroup, SwitchSignForFlow and SwitchTypeForFlow appear only in
		 * this Custom2 member class. Code that walks member paths generically across the three
		 * dimensions will find no counterpart for them in the Scenario or Period classes.
		 */
		public static final Path _IsCalculated = Path.parse("./IsCalculated");
		/**
		 * _FKSecurityClass and the three UserDefined paths after it also exist, with the same
		 * relative strings, in the Scenario member class, but the Period member class declares
		 * none of them.
		 */
		public static final Path _FKSecurityClass = Path.parse("./FKSecurityClass");
		public static final Path _SubmissionGroup = Path.parse("./SubmissionGroup");
		public static final Path _SwitchSignForFlow = Path.parse("./SwitchSignForFlow");
		public static final Path _SwitchTypeForFlow = Path.parse("./SwitchTypeForFlow");
		public static final Path _UserDefined1 = Path.parse("./UserDefined1");
		public static final Path _UserDefined2 = Path.parse("./UserDefined2");
		public static final Path _UserDefined3 = Path.parse("./UserDefined3");
		public static final Path _Order = Path.parse("./order");
		/**
		 * _Essbase groups eighteen leaves, from AllowDuplicatesInDimension to Type. The same
		 * eighteen relative strings recur, in the same order, in the Scenario and Period member
		 * classes.
		 */
		public static final Path _Essbase = Path.parse("./Essbase");
		public static final Path _Essbase_AllowDuplicatesInDimension = Path.parse("./Essbase/AllowDuplicatesInDimension");
		public static final Path _Essbase_Compression = Path.parse("./Essbase/Compression");
		/**
		 * _Essbase_Consolidation is one of several Consolidation paths in this class;
		 * Planning/Common has its own unnumbered Consolidation and five suffixed variants. They
		 * differ only in their parent segment and share the Path type, so picking the wrong
		 * constant compiles and reads a different field.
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
		 * In this class, _Planning has no direct leaves; every Planning child here is under the
		 * nested Common group. The Scenario and Period member classes, by contrast, declare direct
		 * Planning leaves before their Common group.
		 */
		public static final Path _Planning = Path.parse("./Planning");
		/**
		 * The Common group lists six plan-name leaves and then six AppValidFor leaves. Both lists
		 * run in the same order, Plan1, Plan2, Plan3, Wrkforce, Capex, HCP, so the n-th name leaf
		 * lines up with the n-th AppValidFor leaf; for example, PlanCapexName and AppValidForCapex
		 * are both fifth.
		 */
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
		/**
		 * DateFormat through DefaultAliasTable are single leaves of the Common group, with no
		 * numbered or plan-specific variants.
		 */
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
		 * The numbered storage variants run 2, 4, 8, 16. The hierarchy and setting classes repeat
		 * these four suffixes and also add an unnumbered DataStorage leaf, which this Common group
		 * leaves to the Shared group.
		 */
		public static final Path _Planning_Common_DataStorage2 = Path.parse("./Planning/Common/DataStorage2");
		public static final Path _Planning_Common_DataStorage4 = Path.parse("./Planning/Common/DataStorage4");
		public static final Path _Planning_Common_DataStorage8 = Path.parse("./Planning/Common/DataStorage8");
		public static final Path _Planning_Common_DataStorage16 = Path.parse("./Planning/Common/DataStorage16");
		/**
		 * Six Consolidation leaves follow: the unnumbered one, then 2, 4, WF, CP and HCP. The
		 * hierarchy classes use the same six suffixes under RelationshipFields, while the setting
		 * classes have ConsolidationCX in the position that holds CP here.
		 */
		public static final Path _Planning_Common_Consolidation = Path.parse("./Planning/Common/Consolidation");
		public static final Path _Planning_Common_Consolidation2 = Path.parse("./Planning/Common/Consolidation2");
		public static final Path _Planning_Common_Consolidation4 = Path.parse("./Planning/Common/Consolidation4");
		public static final Path _Planning_Common_ConsolidationWF = Path.parse("./Planning/Common/ConsolidationWF");
		public static final Path _Planning_Common_ConsolidationCP = Path.parse("./Planning/Common/ConsolidationCP");
		public static final Path _Planning_Common_ConsolidationHCP = Path.parse("./Planning/Common/ConsolidationHCP");
		/**
		 * DataType is the last Common leaf. The setting classes have their own DataType leaf under
		 * Properties, which is a different relative path.
		 */
		public static final Path _Planning_Common_DataType = Path.parse("./Planning/Common/DataType");
		/**
		 * Nine of the twelve nested classes end with an _Extension path; the three description
		 * classes have none. The text './extension' is identical in every class, so the string
		 * alone does not say which table it belongs to; only the class it is taken from does.
		 */
		public static final Path _Extension = Path.parse("./extension");
   
	} 

	/**
	 * Paths for Custom2 hierarchy links. Each record has two reference fields, FKCustom2 and
	 * FKChildCustom2, an active flag, childOrder and parentOrder, plus a RelationshipFields group.
	 * The Scenario and Period hierarchy classes have the same layout, with their own dimension
	 * name in the two reference fields.
	 */
	public static final class _Root_Hyperion_Financial_Custom2Hierarchy { 
	 
		/**
		 * Root of the Custom2Hierarchy table. Like the member root, it is private, exposed only
		 * through getPathInSchema, and parsed together with every public path of this class on the
		 * class's first use.
		 */
		private static final Path _Root_Hyperion_Financial_Custom2Hierarchy = Path.parse("./root/Hyperion/Financial/Custom2Hierarchy"); 

		/**
		 * Same pattern as the member class: the simple name in the return resolves to the private
		 * field, not the class, and the single stored object is returned on every call.
		 */
		public static Path getPathInSchema(){ 

			return _Root_Hyperion_Financial_Custom2Hierarchy; 

		} 

		/**
		 * _FKCustom2 and _FKChildCustom2 differ only by the 'Child' segment and have the same Path
		 * type, so swapping the two constants compiles and silently reads the other field. The
		 * text './FKCustom2' also appears in the description class, but there it is a separate
		 * constant tied to a different root.
		 */
		public static final Path _FKCustom2 = Path.parse("./FKCustom2");
		public static final Path _FKChildCustom2 = Path.parse("./FKChildCustom2");
		/**
		 * active, childOrder and parentOrder are stored with lower-case first letters, unlike the
		 * RelationshipFields group that follows. All three Java names capitalize the first letter,
		 * so lookups by text must use the path strings.
		 */
		public static final Path _Active = Path.parse("./active");
		public static final Path _ChildOrder = Path.parse("./childOrder");
		public static final Path _ParentOrder = Path.parse("./parentOrder");
		/**
		 * Here RelationshipFields holds nineteen leaves: AggregationWeight, six Consolidation
		 * variants, six AppValidFor variants, five DataStorage variants and IsPrimary (1 + 6 + 6 +
		 * 5 + 1).
		 */
		public static final Path _RelationshipFields = Path.parse("./RelationshipFields");
		/**
		 * AggregationWeight is declared only in this Custom2 hierarchy class. The Scenario and
		 * Period hierarchy classes start their RelationshipFields list at Consolidation, which
		 * leaves them eighteen leaves each.
		 */
		public static final Path _RelationshipFields_AggregationWeight = Path.parse("./RelationshipFields/AggregationWeight");
		public static final Path _RelationshipFields_Consolidation = Path.parse("./RelationshipFields/Consolidation");
		public static final Path _RelationshipFields_Consolidation2 = Path.parse("./RelationshipFields/Consolidation2");
		public static final Path _RelationshipFields_Consolidation4 = Path.parse("./RelationshipFields/Consolidation4");
		public static final Path _RelationshipFields_ConsolidationWF = Path.parse("./RelationshipFields/ConsolidationWF");
		public static final Path _RelationshipFields_ConsolidationCP = Path.parse("./RelationshipFields/ConsolidationCP");
		public static final Path _RelationshipFields_ConsolidationHCP = Path.parse("./RelationshipFields/ConsolidationHCP");
		/**
		 * The AppValidFor leaves repeat the six suffixes of the member class's Planning/Common
		 * group, Plan1 through HCP, in the same order. They sit under RelationshipFields, though,
		 * so their relative strings differ from the member ones even where the last segment
		 * matches.
		 */
		public static final Path _RelationshipFields_AppValidForPlan1 = Path.parse("./RelationshipFields/AppValidForPlan1");
		public static final Path _RelationshipFields_AppValidForPlan2 = Path.parse("./RelationshipFields/AppValidForPlan2");
		public static final Path _RelationshipFields_AppValidForPlan3 = Path.parse("./RelationshipFields/AppValidForPlan3");
		public static final Path _RelationshipFields_AppValidForWrkforce = Path.parse("./RelationshipFields/AppValidForWrkforce");
		public static final Path _RelationshipFields_AppValidForCapex = Path.parse("./RelationshipFields/AppValidForCapex");
		public static final Path _RelationshipFields_AppValidForHCP = Path.parse("./RelationshipFields/AppValidForHCP");
		/**
		 * Unlike Planning/Common in the member class, this group includes the unnumbered
		 * DataStorage leaf ahead of the 2, 4, 8 and 16 variants, making five.
		 */
		public static final Path _RelationshipFields_DataStorage = Path.parse("./RelationshipFields/DataStorage");
		public static final Path _RelationshipFields_DataStorage2 = Path.parse("./RelationshipFields/DataStorage2");
		public static final Path _RelationshipFields_DataStorage4 = Path.parse("./RelationshipFields/DataStorage4");
		public static final Path _RelationshipFields_DataStorage8 = Path.parse("./RelationshipFields/DataStorage8");
		public static final Path _RelationshipFields_DataStorage16 = Path.parse("./RelationshipFields/DataStorage16");
		/**
		 * IsPrimary is the final RelationshipFields leaf in all three hierarchy classes.
		 */
		public static final Path _RelationshipFields_IsPrimary = Path.parse("./RelationshipFields/IsPrimary");
		public static final Path _Extension = Path.parse("./extension");
   
	} 

	/**
	 * Paths for Custom2 description records: three single-segment fields, with no groups and no
	 * extension path.
	 */
	public static final class _Root_Hyperion_Financial_Custom2Description { 
	 
		/**
		 * Root of the Custom2Description table; private and returned by getPathInSchema.
		 */
		private static final Path _Root_Hyperion_Financial_Custom2Description = Path.parse("./root/Hyperion/Financial/Custom2Description"); 

		public static Path getPathInSchema(){ 

			return _Root_Hyperion_Financial_Custom2Description; 

		} 

		/**
		 * FKAlias and Description complete each record alongside FKCustom2. Because no path here
		 * has a second segment, a description record has no nested groups to walk.
		 */
		public static final Path _FKCustom2 = Path.parse("./FKCustom2");
		public static final Path _FKAlias = Path.parse("./FKAlias");
		public static final Path _Description = Path.parse("./Description");
   
	} 

	/**
	 * Paths for Custom2 setting records, in three groups, Attributes, Properties and
	 * ADSProperties, plus an extension path. The Scenario and Period setting classes repeat this
	 * layout with identical leaf strings. Only the class, and the root returned by its
	 * getPathInSchema, tells the three apart.
	 */
	public static final class _Root_Hyperion_Financial_Custom2Setting { 
	 
		/**
		 * Root of the Custom2Setting table; private, read through getPathInSchema, and parsed with
		 * the rest of the class on first use.
		 */
		private static final Path _Root_Hyperion_Financial_Custom2Setting = Path.parse("./root/Hyperion/Financial/Custom2Setting"); 

		public static Path getPathInSchema(){ 

			return _Root_Hyperion_Financial_Custom2Setting; 

		} 

		/**
		 * Attributes has eight leaves, from Name to Comment. Attributes/Name is not the member
		 * classes' top-level './Name', and Attributes/Comment is not './Shared/Comment', so
		 * matching on the last segment alone would mix them up.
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
		/**
		 * Properties has thirty-seven leaves. The per-plan leaves at its start run from 1 to 5
		 * (Plan1Density to Plan5Density, EnumOrder1 to EnumOrder5, Plan1PerfOrder to
		 * Plan5PerfOrder). The AppValidFor leaves further down use Plan1 to Plan3 plus Wrkforce,
		 * Capex and HCP instead, so Plan4Density exists but there is no AppValidForPlan4.
		 */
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
		/**
		 * ApplySecurity is a single Properties leaf with no per-plan variants; it sits between the
		 * PerfOrder run and the Consolidation run.
		 */
		public static final Path _Properties_ApplySecurity = Path.parse("./Properties/ApplySecurity");
		/**
		 * The six Consolidation leaves here include ConsolidationCX in the position where the
		 * member and hierarchy classes have ConsolidationCP. A setting path built from a hierarchy
		 * leaf's suffix by string would therefore not match this one.
		 */
		public static final Path _Properties_Consolidation = Path.parse("./Properties/Consolidation");
		public static final Path _Properties_Consolidation2 = Path.parse("./Properties/Consolidation2");
		public static final Path _Properties_Consolidation4 = Path.parse("./Properties/Consolidation4");
		public static final Path _Properties_ConsolidationWF = Path.parse("./Properties/ConsolidationWF");
		public static final Path _Properties_ConsolidationCX = Path.parse("./Properties/ConsolidationCX");
		public static final Path _Properties_ConsolidationHCP = Path.parse("./Properties/ConsolidationHCP");
		public static final Path _Properties_AppValidForPlan1 = Path.parse("./Properties/AppValidForPlan1");
		public static final Path _Properties_AppValidForPlan2 = Path.parse("./Properties/AppValidForPlan2");
		public static final Path _Properties_AppValidForPlan3 = Path.parse("./Properties/AppValidForPlan3");
		public static final Path _Properties_AppValidForWrkforce = Path.parse("./Properties/AppValidForWrkforce");
		public static final Path _Properties_AppValidForCapex = Path.parse("./Properties/AppValidForCapex");
		public static final Path _Properties_AppValidForHCP = Path.parse("./Properties/AppValidForHCP");
		/**
		 * Like RelationshipFields, Properties holds the unnumbered DataStorage plus the 2, 4, 8
		 * and 16 variants, five in all.
		 */
		public static final Path _Properties_DataStorage = Path.parse("./Properties/DataStorage");
		public static final Path _Properties_DataStorage2 = Path.parse("./Properties/DataStorage2");
		public static final Path _Properties_DataStorage4 = Path.parse("./Properties/DataStorage4");
		public static final Path _Properties_DataStorage8 = Path.parse("./Properties/DataStorage8");
		public static final Path _Properties_DataStorage16 = Path.parse("./Properties/DataStorage16");
		public static final Path _Properties_DataType = Path.parse("./Properties/DataType");
		/**
		 * Currency is a direct Properties leaf. It is a different path from the member classes'
		 * Shared/FKCurrency and Planning/Common/DefaultCurrency.
		 */
		public static final Path _Properties_Currency = Path.parse("./Properties/Currency");
		public static final Path _Properties_AliasDefault = Path.parse("./Properties/AliasDefault");
		public static final Path _Properties_LongAlias = Path.parse("./Properties/LongAlias");
		/**
		 * ADSProperties holds seven leaves, from MissingLabel to DimTwoPassCalc. DimTwoPassCalc is
		 * a separate path from the member classes' './Shared/TwoPassCalc'.
		 */
		public static final Path _ADSProperties = Path.parse("./ADSProperties");
		public static final Path _ADSProperties_MissingLabel = Path.parse("./ADSProperties/MissingLabel");
		public static final Path _ADSProperties_DisplayOrder = Path.parse("./ADSProperties/DisplayOrder");
		public static final Path _ADSProperties_GridMissingLabelType = Path.parse("./ADSProperties/GridMissingLabelType");
		public static final Path _ADSProperties_AutoGenId = Path.parse("./ADSProperties/AutoGenId");
		public static final Path _ADSProperties_SmartListLabel = Path.parse("./ADSProperties/SmartListLabel");
		public static final Path _ADSProperties_AttributeDataType = Path.parse("./ADSProperties/AttributeDataType");
		public static final Path _ADSProperties_DimTwoPassCalc = Path.parse("./ADSProperties/DimTwoPassCalc");
		/**
		 * Last path of the Custom2 setting class, outside all three groups.
		 */
		public static final Path _Extension = Path.parse("./extension");
   
	} 


    /**
     * Member-level paths for the Scenario dimension. It has the same core as the Custom2 member
     * class and identical Shared, Essbase and Planning/Common leaves. Its own additions are
     * ConsolidateYTD, FKDefaultFrequency, FKDefFreqForICTrans, DefaultView, EnableDataAudit,
     * HfmEnableProcessManagement, MaximumReviewLevel, PhasedSubStartYear, UsesLineItems, the two
     * ZeroView paths and seven direct Planning leaves. Declared 'final public class' inside the
     * interface, it is implicitly static, just like the Custom2 classes declared 'public static
     * final class'.
     */
    final public class _Root_Hyperion_Financial_Scenario
    {
        /**
         * Root of the Scenario table; private, read only through getPathInSchema, and parsed with
         * the rest of this class's constants on first use.
         */
        private static final Path _Root_Hyperion_Financial_Scenario = Path.parse("./root/Hyperion/Financial/Scenario");

        /**
         * Returns the stored root; as in the other classes, the simple name in the return means
         * the field, not the class of the same name.
         */
        public static Path getPathInSchema()
        {
            return _Root_Hyperion_Financial_Scenario;
        }

        public final static Path _Name = Path.parse("./Name");
        public final static Path _DescriptionGroup = Path.parse("./descriptionGroup");
        public final static Path _DescriptionGroup_Locale = Path.parse("./descriptionGroup/locale");
        /**
         * Declarations split over two lines are one method-call expression continued on the next
         * line; the resulting constant is the same as with the one-line form.
         */
        public final static Path _DescriptionGroup_Value = Path
            .parse("./descriptionGroup/value");
        public final static Path _DescriptionDirect = Path.parse("./descriptionDirect");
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
        /**
         * ConsolidateYTD, FKDefaultFrequency and FKDefFreqForICTrans are top-level leaves with no
         * counterpart in the Custom2 or Period member classes. FKDefaultParent, declared among
         * them, is shared by all three member classes.
         */
        public final static Path _ConsolidateYTD = Path.parse("./ConsolidateYTD");
        public final static Path _FKDefaultFrequency = Path.parse("./FKDefaultFrequency");
        public final static Path _FKDefFreqForICTrans = Path.parse("./FKDefFreqForICTrans");
        public final static Path _FKDefaultParent = Path.parse("./FKDefaultParent");
        /**
         * DefaultView, EnableDataAudit, HfmEnableProcessManagement, MaximumReviewLevel and
         * PhasedSubStartYear also exist only in this member class.
         */
        public final static Path _DefaultView = Path.parse("./DefaultView");
        public final static Path _EnableDataAudit = Path.parse("./EnableDataAudit");
        /**
         * HfmEnableProcessManagement is a top-level leaf and is separate from
         * Planning/EnableProcessManagement further down. The names differ by prefix and the paths
         * by parent, so each reads its own field.
         */
        public final static Path _HfmEnableProcessManagement = Path
            .parse("./HfmEnableProcessManagement");
        public final static Path _MaximumReviewLevel = Path.parse("./MaximumReviewLevel");
        public final static Path _PhasedSubStartYear = Path.parse("./PhasedSubStartYear");
        /**
         * FKSecurityClass and UserDefined1 to 3 match the Custom2 member class's relative strings
         * exactly.
         */
        public final static Path _FKSecurityClass = Path.parse("./FKSecurityClass");
        public final static Path _UserDefined1 = Path.parse("./UserDefined1");
        public final static Path _UserDefined2 = Path.parse("./UserDefined2");
        public final static Path _UserDefined3 = Path.parse("./UserDefined3");
        /**
         * UsesLineItems, ZeroViewForAdj and ZeroViewForNonAdj appear in no other class.
         */
        public final static Path _UsesLineItems = Path.parse("./UsesLineItems");
        public final static Path _ZeroViewForAdj = Path.parse("./ZeroViewForAdj");
        public final static Path _ZeroViewForNonAdj = Path.parse("./ZeroViewForNonAdj");
        public final static Path _Order = Path.parse("./order");
        /**
         * The eighteen Essbase leaves that follow are the same strings, in the same order, as in
         * the Custom2 and Period member classes.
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
         * Here _Planning has seven direct leaves before its Common group: EnableProcessManagement,
         * StartYear, EndYear, StartPeriod, EndPeriod, UseBegBalance and ExchangeRateTable. Of
         * these, only UseBegBalance also appears in the Period member class, with the same
         * relative string './Planning/UseBegBalance'.
         */
        public final static Path _Planning = Path.parse("./Planning");
        public final static Path _Planning_EnableProcessManagement = Path
            .parse("./Planning/EnableProcessManagement");
        /**
         * StartYear/EndYear and StartPeriod/EndPeriod are direct Planning leaves. They differ from
         * Planning/Common/AppStartYear and Planning/Common/StartMonth, which sit one level deeper.
         */
        public final static Path _Planning_StartYear = Path.parse("./Planning/StartYear");
        public final static Path _Planning_EndYear = Path.parse("./Planning/EndYear");
        public final static Path _Planning_StartPeriod = Path.parse("./Planning/StartPeriod");
        public final static Path _Planning_EndPeriod = Path.parse("./Planning/EndPeriod");
        public final static Path _Planning_UseBegBalance = Path
            .parse("./Planning/UseBegBalance");
        public final static Path _Planning_ExchangeRateTable = Path
            .parse("./Planning/ExchangeRateTable");
        /**
         * The Common group matches the one in the Custom2 member class leaf for leaf and string
         * for string, so a relative Path taken from either class has equal text.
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
        /**
         * ConsolidationCP here sits where the setting classes have ConsolidationCX, as in the
         * other member classes.
         */
        public final static Path _Planning_Common_ConsolidationWF = Path
            .parse("./Planning/Common/ConsolidationWF");
        public final static Path _Planning_Common_ConsolidationCP = Path
            .parse("./Planning/Common/ConsolidationCP");
        public final static Path _Planning_Common_ConsolidationHCP = Path
            .parse("./Planning/Common/ConsolidationHCP");
        public final static Path _Planning_Common_DataType = Path
            .parse("./Planning/Common/DataType");
        /**
         * Last Scenario member path, outside every group.
         */
        public final static Path _Extension = Path.parse("./extension");
    }


    /**
     * Hierarchy-link paths for Scenario. The layout matches the Custom2 hierarchy class, but the
     * reference pair is FKScenario and FKChildScenario, and there is no AggregationWeight, which
     * leaves eighteen RelationshipFields leaves.
     */
    final public class _Root_Hyperion_Financial_ScenarioHierarchy
    {
        /**
         * Root of the ScenarioHierarchy table, exposed only through getPathInSchema.
         */
        private static final Path _Root_Hyperion_Financial_ScenarioHierarchy = Path
            .parse("./root/Hyperion/Financial/ScenarioHierarchy");

        public static Path getPathInSchema()
        {
            return _Root_Hyperion_Financial_ScenarioHierarchy;
        }

        /**
         * FKScenario and FKChildScenario share the Path type and differ only by 'Child', as in the
         * other hierarchy classes; swapping them compiles and reads the other field.
         */
        public final static Path _FKScenario = Path.parse("./FKScenario");
        public final static Path _FKChildScenario = Path.parse("./FKChildScenario");
        public final static Path _Active = Path.parse("./active");
        public final static Path _ChildOrder = Path.parse("./childOrder");
        public final static Path _ParentOrder = Path.parse("./parentOrder");
        public final static Path _RelationshipFields = Path.parse("./RelationshipFields");
        /**
         * The leaves from here start at Consolidation and are the same relative strings as in the
         * Period hierarchy class. A loop that expects AggregationWeight, as in the Custom2
         * hierarchy class, will not find it here.
         */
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
        /**
         * IsPrimary closes the RelationshipFields group, as it does in the Custom2 and Period
         * hierarchy classes.
         */
        public final static Path _RelationshipFields_IsPrimary = Path
            .parse("./RelationshipFields/IsPrimary");
        public final static Path _Extension = Path.parse("./extension");
    }


    /**
     * Three single-segment paths for Scenario description records, FKScenario, FKAlias and
     * Description, with no extension path.
     */
    final public class _Root_Hyperion_Financial_ScenarioDescription
    {
        /**
         * Root of the ScenarioDescription table, private and returned by getPathInSchema.
         */
        private static final Path _Root_Hyperion_Financial_ScenarioDescription = Path
            .parse("./root/Hyperion/Financial/ScenarioDescription");

        public static Path getPathInSchema()
        {
            return _Root_Hyperion_Financial_ScenarioDescription;
        }

        public final static Path _FKScenario = Path.parse("./FKScenario");
        public final static Path _FKAlias = Path.parse("./FKAlias");
        public final static Path _Description = Path.parse("./Description");
    }


    /**
     * Setting paths for Scenario, with the same three groups and identical leaf strings to the
     * Custom2 setting class, ConsolidationCX included. Only the root differs.
     */
    final public class _Root_Hyperion_Financial_ScenarioSetting
    {
        /**
         * Root of the ScenarioSetting table, parsed on this class's first use and read through
         * getPathInSchema.
         */
        private static final Path _Root_Hyperion_Financial_ScenarioSetting = Path
            .parse("./root/Hyperion/Financial/ScenarioSetting");

        public static Path getPathInSchema()
        {
            return _Root_Hyperion_Financial_ScenarioSetting;
        }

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
        public final static Path _Properties = Path.parse("./Properties");
        /**
         * Five plan-numbered Density leaves, then five EnumOrder and five PerfOrder leaves, all
         * numbered 1 to 5, as in the other setting classes.
         */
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
        /**
         * The setting classes spell this leaf ConsolidationCX, while the Scenario member and
         * hierarchy classes use ConsolidationCP in the same position.
         */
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
         * The seven ADSProperties leaves below are the same strings as in the Custom2 and Period
         * setting classes.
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

  /**
   * Member-level paths for the Period dimension. It has the same core and identical Shared,
   * Essbase and Planning/Common leaves as the other member classes. It has no FKSecurityClass or
   * UserDefined paths, and its only direct Planning leaves are UseBegBalance, DTSEnabled and
   * DTSGeneration. Although it is declared 'final class' with no access modifier, it is public and
   * static, as every member class of an interface is.
   */
  final class _Root_Hyperion_Financial_Period
  {
    /**
     * getPathInSchema is declared before the field it returns. That compiles because a method body
     * may name a static field declared later, and it returns the parsed root because the class's
     * static initializers have finished before any outside caller can run it. No initializer in
     * this class calls the method.
     */
    public static Path getPathInSchema()           { return _Root_Hyperion_Financial_Period; }
    /**
     * Root of the Period table; private, read through the method above, and parsed with every
     * other path of this class on first use.
     */
    private static final Path _Root_Hyperion_Financial_Period     = Path.parse("./root/Hyperion/Financial/Period");

    /**
     * The Start and End comments below bracket each group's leaves. From _Name to the
     * FKDefaultParent path, the layout matches the Custom2 and Scenario member classes.
     */
    public static final Path _Name = Path.parse("./Name");
    // descriptionGroup Start
    public static final Path _DescriptionGroup = Path.parse("./descriptionGroup");
    public static final Path _DescriptionGroup_Locale = Path.parse("./descriptionGroup/locale");
    public static final Path _DescriptionGroup_Value = Path.parse("./descriptionGroup/value");
    // descriptionGroup End
    public static final Path _DescriptionDirect = Path.parse("./descriptionDirect");
    // Shared Start
    public static final Path _Shared = Path.parse("./Shared");
    public static final Path _Shared_AttributeType = Path.parse("./Shared/AttributeType");
    public static final Path _Shared_Comment = Path.parse("./Shared/Comment");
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
     * _Order directly follows FKDefaultParent here, because Period has none of the top-level
     * extras that the Custom2 and Scenario member classes place between these two.
     */
    public static final Path _Order = Path.parse("./order");
    // Essbase Start
    public static final Path _Essbase = Path.parse("./Essbase");
    /**
     * The eighteen Essbase leaves repeat, in order, the strings of the other two member classes.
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
     * UseBegBalance is the one direct Planning leaf that Period shares with Scenario; DTSEnabled
     * and DTSGeneration appear in no other class.
     */
    public static final Path _Planning_UseBegBalance = Path.parse("./Planning/UseBegBalance");
    public static final Path _Planning_DTSEnabled = Path.parse("./Planning/DTSEnabled");
    public static final Path _Planning_DTSGeneration = Path.parse("./Planning/DTSGeneration");
    // Planning Common Start
    public static final Path _Planning_Common = Path.parse("./Planning/Common");
    /**
     * The Common leaves from here to DataType match the other member classes' Common group string
     * for string.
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
   * Hierarchy-link paths for Period, with FKPeriod and FKChildPeriod as its reference pair and the
   * same eighteen RelationshipFields leaves as the Scenario hierarchy class.
   */
  final class _Root_Hyperion_Financial_PeriodHierarchy
  {
    /**
     * As in the Period member class, the method comes before the field it returns. The static
     * initializer has already stored the parsed root by the time any caller reaches the method.
     */
    public static Path getPathInSchema()           { return _Root_Hyperion_Financial_PeriodHierarchy; }
    private static final Path _Root_Hyperion_Financial_PeriodHierarchy     = Path.parse("./root/Hyperion/Financial/PeriodHierarchy");
    
    /**
     * FKPeriod and FKChildPeriod differ only by 'Child' and share a type, so swapping them
     * compiles and reads the other field.
     */
    public static final Path _FKPeriod = Path.parse("./FKPeriod");
    public static final Path _FKChildPeriod = Path.parse("./FKChildPeriod");
    public static final Path _Active = Path.parse("./active");
    public static final Path _ChildOrder = Path.parse("./childOrder");
    public static final Path _ParentOrder = Path.parse("./parentOrder");
    // RelationshipFields Start
    public static final Path _RelationshipFields = Path.parse("./RelationshipFields");  
    /**
     * The leaves start at Consolidation, with no AggregationWeight, matching the Scenario
     * hierarchy class string for string. Trailing spaces after some of these declarations do not
     * change the parsed strings.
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
    /**
     * IsPrimary is the last RelationshipFields leaf, as in the other two hierarchy classes.
     */
    public static final Path _RelationshipFields_IsPrimary = Path.parse("./RelationshipFields/IsPrimary"); 
    // RelationshipFields End
    public static final Path _Extension = Path.parse("./extension");
  }

  /**
   * Three single-segment paths for Period description records, FKPeriod, FKAlias and Description,
   * with no extension path.
   */
  final class _Root_Hyperion_Financial_PeriodDescription
  {
    /**
     * The root is returned from a field declared just below; the method can only be reached once
     * initialization has stored it.
     */
    public static Path getPathInSchema()           { return _Root_Hyperion_Financial_PeriodDescription; }
    private static final Path _Root_Hyperion_Financial_PeriodDescription     = Path.parse("./root/Hyperion/Financial/PeriodDescription");

    public static final Path _FKPeriod = Path.parse("./FKPeriod");
    public static final Path _FKAlias = Path.parse("./FKAlias");
    public static final Path _Description = Path.parse("./Description");
  }
  
  /**
   * Setting paths for Period, with the same Attributes, Properties and ADSProperties leaves as the
   * other two setting classes; only the root differs.
   */
  final class _Root_Hyperion_Financial_PeriodSetting
  {
    /**
     * Same ordering as the other Period classes: method first, then the private root it returns,
     * set during class initialization.
     */
    public static Path getPathInSchema()           { return _Root_Hyperion_Financial_PeriodSetting; }
    private static final Path _Root_Hyperion_Financial_PeriodSetting     = Path.parse("./root/Hyperion/Financial/PeriodSetting");

    // Attributes Start
    public static final Path _Attributes = Path.parse("./Attributes");
    /**
     * Eight Attributes leaves, Name to Comment. Attributes/Name and Attributes/Comment are
     * distinct from the member classes' './Name' and './Shared/Comment'.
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
     * The per-plan Density, EnumOrder and PerfOrder leaves run from 1 to 5, while AppValidFor
     * further down covers only Plan1 to Plan3 plus Wrkforce, Capex and HCP.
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
     * ConsolidationCX again takes the position that holds ConsolidationCP in the Period member and
     * hierarchy classes.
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
     * ADSProperties leaves, seven in all, the same strings as in the Custom2 and Scenario setting
     * classes.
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
