/*
 * Holds fixed schema paths for a rules and permissions configuration model, so other code can name
 * its nodes without writing path strings by hand. The outer interface builds one absolute chain
 * that starts from Path.parse("/root"); each constant there extends its parent constant by add
 * with one step name. Each nested class then extends one of those group constants by its own table
 * step and returns the result from getPathInSchema. The other constants in a nested class are
 * parsed from strings that begin with "./" and never include the table's absolute path. No method
 * takes input and no field is reassigned; every value is set during class initialisation.
 */
package com.valbenia.addon.rpfl;

import com.valbenia.schema.Path;

/**
 * As an interface, its fields are implicitly public, static and final and its nested classes
 * implicitly public and static, so the modifiers written on them below restate what the language
 * already applies rather than adding anything.
 */
public interface RpflConfigurationPaths
{
	/**
	 * Every absolute path in the file descends from this one, either through the add chain below
	 * or through a nested class's private table constant, so changing this string shifts all of
	 * them together.
	 */
	public static final Path _Root = Path.parse("/root");
	/**
	 * Interface fields are initialised in textual order, and each initialiser names its parent by
	 * simple name; moving a constant above the parent it extends would make the compiler reject it
	 * as an illegal forward reference.
	 */
	public static final Path _Configuration = _Root.add("configuration");
	/**
	 * Group under which every table of the nested classes is placed; eight constants below, from
	 * decDefinition to technicalData, each add one step directly to it.
	 */
	public static final Path _Configuration_RulesConfiguration = _Configuration.add("rulesConfiguration");
	/**
	 * Worked chain: parse gives the root, then configuration, rulesConfiguration and decDefinition
	 * are added in turn; the nested dec class later adds a fifth step, dec, to this constant.
	 */
	public static final Path _Configuration_RulesConfiguration_DecDefinition = _Configuration_RulesConfiguration.add("decDefinition");
	public static final Path _Configuration_RulesConfiguration_RuleDefinition = _Configuration_RulesConfiguration.add("ruleDefinition");
	public static final Path _Configuration_RulesConfiguration_RuleExecution = _Configuration_RulesConfiguration.add("ruleExecution");
	public static final Path _Configuration_RulesConfiguration_PermissionRules = _Configuration_RulesConfiguration.add("permissionRules");
	public static final Path _Configuration_RulesConfiguration_PermissionExecution = _Configuration_RulesConfiguration.add("permissionExecution");
	/**
	 * The logging branch is the only one that goes deeper at this level: businessRulesLogging and
	 * permissionRulesLogging each carry three leaf paths built by the same add chain, and the
	 * LoggingLevel class further down also hangs off this constant.
	 */
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration = _Configuration_RulesConfiguration.add("loggingConfiguration");
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration_BusinessRulesLogging = _Configuration_RulesConfiguration_LoggingConfiguration.add("businessRulesLogging");
	/**
	 * Leaf of the business rules logging branch; its parent is the businessRulesLogging constant,
	 * so any change to that step also moves this path and the two after it.
	 */
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration_BusinessRulesLogging_TraceOnBusinessRules = _Configuration_RulesConfiguration_LoggingConfiguration_BusinessRulesLogging.add("traceOnBusinessRules");
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration_BusinessRulesLogging_AutomaticArchive = _Configuration_RulesConfiguration_LoggingConfiguration_BusinessRulesLogging.add("automaticArchive");
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration_BusinessRulesLogging_StackTraceSize = _Configuration_RulesConfiguration_LoggingConfiguration_BusinessRulesLogging.add("stackTraceSize");
	/**
	 * Mirrors the business rules branch with the same automaticArchive and stackTraceSize step
	 * names; the leaves differ only in their parent, so editing a step string in one branch leaves
	 * the other branch as it was.
	 */
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration_PermissionRulesLogging = _Configuration_RulesConfiguration_LoggingConfiguration.add("permissionRulesLogging");
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration_PermissionRulesLogging_TraceOnPermissionRules = _Configuration_RulesConfiguration_LoggingConfiguration_PermissionRulesLogging.add("traceOnPermissionRules");
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration_PermissionRulesLogging_AutomaticArchive = _Configuration_RulesConfiguration_LoggingConfiguration_PermissionRulesLogging.add("automaticArchive");
	public static final Path _Configuration_RulesConfiguration_LoggingConfiguration_PermissionRulesLogging_StackTraceSize = _Configuration_RulesConfiguration_LoggingConfiguration_PermissionRulesLogging.add("stackTraceSize");
	/**
	 * Parent of the eleven reference tables declared from DomainOfRule through LogicalOperator;
	 * each of those nested classes adds its own single step to this constant.
	 */
	public static final Path _Configuration_RulesConfiguration_ReferenceData = _Configuration_RulesConfiguration.add("referenceData");
	/**
	 * Parent of the three tables at the end of the file, item, decByItem and decHierrachy, each
	 * added as one step.
	 */
	public static final Path _Configuration_RulesConfiguration_TechnicalData = _Configuration_RulesConfiguration.add("technicalData");
	
	/**
	 * Pairs the absolute path of the dec table with paths to nodes beneath it. The table path
	 * comes only from getPathInSchema; the underscore constants are parsed from strings beginning
	 * with "./" and are not built from the table path, so a caller needing both must combine them
	 * itself. The class keeps no state besides these constants.
	 */
	public final static class _Configuration_RulesConfiguration_DecDefinition_Dec
	{
		/**
		 * Returns the private constant instead of exposing it as a field. Calling this static
		 * method initialises the nested class first, so the private field below is already set
		 * even though it is declared after the method.
		 */
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_DecDefinition_Dec;
		}
		/**
		 * Reading the interface constant here is a use of a non-constant interface field, which
		 * forces the enclosing interface to initialise first; the whole parent chain therefore
		 * exists before this add runs.
		 */
		private final static Path _Configuration_RulesConfiguration_DecDefinition_Dec = _Configuration_RulesConfiguration_DecDefinition.add("dec");

		/**
		 * Each path in this block is parsed from a complete string rather than added to a parent
		 * constant, so none of them carries a link to the table path or to each other.
		 */
		public static final Path _Code = Path.parse("./code");
		public static final Path _BusinessCode = Path.parse("./businessCode");
		public static final Path _Label = Path.parse("./label");
		/**
		 * Nested fields repeat their group's prefix in full: the locale constant is parsed from
		 * the whole ./label/localizedDocumentations/locale string, not derived from _Label, so
		 * renaming the label group means editing all four label strings.
		 */
		public static final Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
		public static final Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
		public static final Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
		/**
		 * Same layout as the label group with one extra leaf, description; locale, label and
		 * description all sit directly under the localizedDocumentations step.
		 */
		public static final Path _DescriptionGroup = Path.parse("./descriptionGroup");
		public static final Path _DescriptionGroup_LocalizedDocumentations = Path.parse("./descriptionGroup/localizedDocumentations");
		public static final Path _DescriptionGroup_LocalizedDocumentations_Locale = Path.parse("./descriptionGroup/localizedDocumentations/locale");
		public static final Path _DescriptionGroup_LocalizedDocumentations_Label = Path.parse("./descriptionGroup/localizedDocumentations/label");
		public static final Path _DescriptionGroup_LocalizedDocumentations_Description = Path.parse("./descriptionGroup/localizedDocumentations/description");
		public static final Path _FKDECType = Path.parse("./FKDECType");
		/**
		 * The dataset group holds three leaves, dataspace, dataset and datamodel; _Dataset_Dataset
		 * repeats the step name at two depths, so the constant name, not the last step alone,
		 * tells the two nodes apart.
		 */
		public static final Path _Dataset = Path.parse("./dataset");
		public static final Path _Dataset_Dataspace = Path.parse("./dataset/dataspace");
		public static final Path _Dataset_Dataset = Path.parse("./dataset/dataset");
		public static final Path _Dataset_Datamodel = Path.parse("./dataset/datamodel");
		/**
		 * isTable, isField and isService each have child steps of their own; isField is the only
		 * one with more than one, four in all.
		 */
		public static final Path _IsTable = Path.parse("./isTable");
		public static final Path _IsTable_Table = Path.parse("./isTable/table");
		public static final Path _IsField = Path.parse("./isField");
		public static final Path _IsField_Field = Path.parse("./isField/field");
		public static final Path _IsField_IsMandatory = Path.parse("./isField/isMandatory");
		public static final Path _IsField_ComputedValue = Path.parse("./isField/computedValue");
		public static final Path _IsField_MultiValue = Path.parse("./isField/multiValue");
		public static final Path _IsService = Path.parse("./isService");
		public static final Path _IsService_Service = Path.parse("./isService/service");
	}
	
	/**
	 * Paths for the rule table: identity and text steps, attachment and type steps, an optional
	 * script group, the implementation group, and a dependency group that nests four named steps
	 * below the dot, the deepest relative structure in the file.
	 */
	public final static class _Configuration_RulesConfiguration_RuleDefinition_Rule
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_RuleDefinition_Rule;
		}
		/**
		 * Chain for this table is root, configuration, rulesConfiguration, ruleDefinition, then
		 * rule; the RuleDomain and RuleSetRule classes add their own steps to the same
		 * ruleDefinition constant, so the three tables are siblings.
		 */
		private final static Path _Configuration_RulesConfiguration_RuleDefinition_Rule = _Configuration_RulesConfiguration_RuleDefinition.add("rule");

		public static final Path _Code = Path.parse("./code");
		public static final Path _ImplementationType = Path.parse("./implementationType");
		public static final Path _IsUseScript = Path.parse("./isUseScript");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Desciption = Path.parse("./desciption");
		/**
		 * FKDECAttachment and fieldAttachment are separate steps at the same depth; the permission
		 * rule class keeps the first but has a scope step in place of the second.
		 */
		public static final Path _FKDECAttachment = Path.parse("./FKDECAttachment");
		public static final Path _FieldAttachment = Path.parse("./fieldAttachment");
		/**
		 * This step is RuleType at the top level, while the implementation group below has its own
		 * ruleType leaf; the two constants address different nodes and are not interchangeable.
		 */
		public static final Path _RuleType = Path.parse("./RuleType");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _IsMandatory = Path.parse("./isMandatory");
		public static final Path _FKErrorType = Path.parse("./FKErrorType");
		public static final Path _ErrorMessageText = Path.parse("./errorMessageText");
		/**
		 * errorMessageText has its two leaves, locale and label, directly beneath it, with no
		 * localizedDocumentations step between them as the dec class's label group has.
		 */
		public static final Path _ErrorMessageText_Locale = Path.parse("./errorMessageText/locale");
		public static final Path _ErrorMessageText_Label = Path.parse("./errorMessageText/label");
		public static final Path _Script = Path.parse("./script");
		public static final Path _Script_Content = Path.parse("./script/content");
		/**
		 * The implementation block from here to propertyData/errorMessage is repeated string for
		 * string in six classes: this one, rule execution, simple expression, permission rule,
		 * permission rule execution and permission simple expression context. Each class parses
		 * its own Path objects, so a change to those node names has to be made in all six places.
		 */
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_RuleName = Path.parse("./implementation/ruleName");
		public static final Path _Implementation_RuleType = Path.parse("./implementation/ruleType");
		public static final Path _Implementation_ApplyTo = Path.parse("./implementation/applyTo");
		public static final Path _Implementation_InputData = Path.parse("./implementation/inputData");
		public static final Path _Implementation_OutputData = Path.parse("./implementation/outputData");
		/**
		 * The group constant is listed alongside its three leaves, key, value and errorMessage, so
		 * both the group node and each leaf can be addressed.
		 */
		public static final Path _Implementation_PropertyData = Path.parse("./implementation/propertyData");
		public static final Path _Implementation_PropertyData_Key = Path.parse("./implementation/propertyData/key");
		public static final Path _Implementation_PropertyData_Value = Path.parse("./implementation/propertyData/value");
		public static final Path _Implementation_PropertyData_ErrorMessage = Path.parse("./implementation/propertyData/errorMessage");
		/**
		 * dependencyMode sits directly under dependency, while event, dataspace, dataset, table
		 * and field sit four steps down, under dependencies and then dependencyInformation.
		 */
		public static final Path _Dependency = Path.parse("./dependency");
		public static final Path _Dependency_DependencyMode = Path.parse("./dependency/dependencyMode");
		public static final Path _Dependency_Dependencies = Path.parse("./dependency/dependencies");
		public static final Path _Dependency_Dependencies_DependencyInformation = Path.parse("./dependency/dependencies/dependencyInformation");
		public static final Path _Dependency_Dependencies_DependencyInformation_Event = Path.parse("./dependency/dependencies/dependencyInformation/event");
		public static final Path _Dependency_Dependencies_DependencyInformation_Dataspace = Path.parse("./dependency/dependencies/dependencyInformation/dataspace");
		public static final Path _Dependency_Dependencies_DependencyInformation_Dataset = Path.parse("./dependency/dependencies/dependencyInformation/dataset");
		public static final Path _Dependency_Dependencies_DependencyInformation_Table = Path.parse("./dependency/dependencies/dependencyInformation/table");
		public static final Path _Dependency_Dependencies_DependencyInformation_Field = Path.parse("./dependency/dependencies/dependencyInformation/field");
	}
	
	/**
	 * Two steps, FKDomainOfRule and FKRule; the table path is ruleDefinition plus ruleDomain,
	 * parallel to the rule table itself.
	 */
	public final static class _Configuration_RulesConfiguration_RuleDefinition_RuleDomain
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_RuleDefinition_RuleDomain;
		}
		private final static Path _Configuration_RulesConfiguration_RuleDefinition_RuleDomain = _Configuration_RulesConfiguration_RuleDefinition.add("ruleDomain");

		public static final Path _FKDomainOfRule = Path.parse("./FKDomainOfRule");
		public static final Path _FKRule = Path.parse("./FKRule");
	}
	
	/**
	 * Same five-field shape as the permission rules set content class further down, but the active
	 * step here is isActiveRule rather than isActive, so a string written for one table does not
	 * match the other.
	 */
	public final static class _Configuration_RulesConfiguration_RuleDefinition_RuleSetRule
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_RuleDefinition_RuleSetRule;
		}
		private final static Path _Configuration_RulesConfiguration_RuleDefinition_RuleSetRule = _Configuration_RulesConfiguration_RuleDefinition.add("ruleSetRule");

		public static final Path _FKRuleSet = Path.parse("./FKRuleSet");
		public static final Path _FKRule = Path.parse("./FKRule");
		public static final Path _Order = Path.parse("./order");
		public static final Path _IsActiveRule = Path.parse("./isActiveRule");
		public static final Path _OrderForHierarchy = Path.parse("./orderForHierarchy");
	}
	
	/**
	 * The group, this class and its table step are all named ruleExecution, so the absolute path
	 * ends in that name twice: root, configuration, rulesConfiguration, ruleExecution,
	 * ruleExecution.
	 */
	public final static class _Configuration_RulesConfiguration_RuleExecution_RuleExecution
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_RuleExecution_RuleExecution;
		}
		private final static Path _Configuration_RulesConfiguration_RuleExecution_RuleExecution = _Configuration_RulesConfiguration_RuleExecution.add("ruleExecution");

		public static final Path _Code = Path.parse("./code");
		public static final Path _FKDECExecution = Path.parse("./FKDECExecution");
		public static final Path _FKRule = Path.parse("./FKRule");
		public static final Path _FKRuleSet = Path.parse("./FKRuleSet");
		public static final Path _Context = Path.parse("./context");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _ValidityDate = Path.parse("./validityDate");
		public static final Path _ExpiryDate = Path.parse("./expiryDate");
		public static final Path _IsContext = Path.parse("./isContext");
		/**
		 * Only this execution table has an FKWhen step; the permission rule execution class
		 * otherwise has the same steps, with permission-prefixed rule and rule set steps in place
		 * of FKRule and FKRuleSet.
		 */
		public static final Path _FKWhen = Path.parse("./FKWhen");
		public static final Path _FKDatasetContext = Path.parse("./FKDatasetContext");
		public static final Path _Profile = Path.parse("./profile");
		public static final Path _AssociationContext = Path.parse("./associationContext");
		/**
		 * The script step here is written Script with a capital S, where the rule, permission rule
		 * and permission rule execution classes use script; its content leaf sits under the
		 * spelling this class uses.
		 */
		public static final Path _Script = Path.parse("./Script");
		public static final Path _Script_Content = Path.parse("./Script/content");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_RuleName = Path.parse("./implementation/ruleName");
		public static final Path _Implementation_RuleType = Path.parse("./implementation/ruleType");
		public static final Path _Implementation_ApplyTo = Path.parse("./implementation/applyTo");
		public static final Path _Implementation_InputData = Path.parse("./implementation/inputData");
		public static final Path _Implementation_OutputData = Path.parse("./implementation/outputData");
		public static final Path _Implementation_PropertyData = Path.parse("./implementation/propertyData");
		public static final Path _Implementation_PropertyData_Key = Path.parse("./implementation/propertyData/key");
		public static final Path _Implementation_PropertyData_Value = Path.parse("./implementation/propertyData/value");
		public static final Path _Implementation_PropertyData_ErrorMessage = Path.parse("./implementation/propertyData/errorMessage");
	}
	
	/**
	 * Five steps: FKRuleExecution, FKSimpleExpression and FKLogicalOperator, plus order and
	 * orderForHierarchy; the permission context class later in the file has the same shape with
	 * permission-prefixed steps for the first two.
	 */
	public final static class _Configuration_RulesConfiguration_RuleExecution_RuleExecutionContext
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_RuleExecution_RuleExecutionContext;
		}
		/**
		 * Hangs off the same ruleExecution group constant as the execution table and the simple
		 * expression table, so all three share the first four steps of their absolute path.
		 */
		private final static Path _Configuration_RulesConfiguration_RuleExecution_RuleExecutionContext = _Configuration_RulesConfiguration_RuleExecution.add("ruleExecutionContext");

		public static final Path _FKRuleExecution = Path.parse("./FKRuleExecution");
		public static final Path _FKSimpleExpression = Path.parse("./FKSimpleExpression");
		public static final Path _FKLogicalOperator = Path.parse("./FKLogicalOperator");
		public static final Path _Order = Path.parse("./order");
		public static final Path _OrderForHierarchy = Path.parse("./orderForHierarchy");
	}
	
	/**
	 * field and field2 are separate steps at the same depth as fieldType, FKComparisonOperator and
	 * value; the permission simple expression context class repeats this list but has
	 * FKDECAttachment where this one has FKDECExecution.
	 */
	public final static class _Configuration_RulesConfiguration_RuleExecution_SimpleExpression
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_RuleExecution_SimpleExpression;
		}
		private final static Path _Configuration_RulesConfiguration_RuleExecution_SimpleExpression = _Configuration_RulesConfiguration_RuleExecution.add("simpleExpression");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _FKDECExecution = Path.parse("./FKDECExecution");
		public static final Path _Field = Path.parse("./field");
		public static final Path _FieldType = Path.parse("./fieldType");
		public static final Path _FKComparisonOperator = Path.parse("./FKComparisonOperator");
		public static final Path _Value = Path.parse("./value");
		public static final Path _Field2 = Path.parse("./field2");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_RuleName = Path.parse("./implementation/ruleName");
		public static final Path _Implementation_RuleType = Path.parse("./implementation/ruleType");
		public static final Path _Implementation_ApplyTo = Path.parse("./implementation/applyTo");
		public static final Path _Implementation_InputData = Path.parse("./implementation/inputData");
		public static final Path _Implementation_OutputData = Path.parse("./implementation/outputData");
		public static final Path _Implementation_PropertyData = Path.parse("./implementation/propertyData");
		public static final Path _Implementation_PropertyData_Key = Path.parse("./implementation/propertyData/key");
		public static final Path _Implementation_PropertyData_Value = Path.parse("./implementation/propertyData/value");
		public static final Path _Implementation_PropertyData_ErrorMessage = Path.parse("./implementation/propertyData/errorMessage");
	}
	
	/**
	 * Follows the rule table's layout down to the implementation group, with a scope step where
	 * the rule class has fieldAttachment and no error message or dependency steps. It ends with a
	 * classicAccessRule group holding a single accessRule leaf.
	 */
	public final static class _Configuration_RulesConfiguration_PermissionRules_PermissionRule
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_PermissionRules_PermissionRule;
		}
		/**
		 * Chain is root, configuration, rulesConfiguration, permissionRules, permissionRule; the
		 * permission rule domain and permission rules set content classes add their steps to the
		 * same permissionRules constant.
		 */
		private final static Path _Configuration_RulesConfiguration_PermissionRules_PermissionRule = _Configuration_RulesConfiguration_PermissionRules.add("permissionRule");

		public static final Path _Code = Path.parse("./code");
		public static final Path _ImplementationType = Path.parse("./implementationType");
		public static final Path _IsUseScript = Path.parse("./isUseScript");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
		public static final Path _FKDECAttachment = Path.parse("./FKDECAttachment");
		public static final Path _Scope = Path.parse("./scope");
		public static final Path _RuleType = Path.parse("./RuleType");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _Script = Path.parse("./script");
		public static final Path _Script_Content = Path.parse("./script/content");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_RuleName = Path.parse("./implementation/ruleName");
		public static final Path _Implementation_RuleType = Path.parse("./implementation/ruleType");
		public static final Path _Implementation_ApplyTo = Path.parse("./implementation/applyTo");
		public static final Path _Implementation_InputData = Path.parse("./implementation/inputData");
		public static final Path _Implementation_OutputData = Path.parse("./implementation/outputData");
		public static final Path _Implementation_PropertyData = Path.parse("./implementation/propertyData");
		public static final Path _Implementation_PropertyData_Key = Path.parse("./implementation/propertyData/key");
		public static final Path _Implementation_PropertyData_Value = Path.parse("./implementation/propertyData/value");
		public static final Path _Implementation_PropertyData_ErrorMessage = Path.parse("./implementation/propertyData/errorMessage");
		/**
		 * The group and its only leaf are both listed, so either node can be addressed; no other
		 * class in the file has a classicAccessRule step.
		 */
		public static final Path _ClassicAccessRule = Path.parse("./classicAccessRule");
		public static final Path _ClassicAccessRule_AccessRule = Path.parse("./classicAccessRule/accessRule");
	}
	
	/**
	 * Two steps, FKDomain and FKPermissionRule; the rule domain class has the same pairing but
	 * names its domain step FKDomainOfRule.
	 */
	public final static class _Configuration_RulesConfiguration_PermissionRules_PermissionRuleDomain
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_PermissionRules_PermissionRuleDomain;
		}
		private final static Path _Configuration_RulesConfiguration_PermissionRules_PermissionRuleDomain = _Configuration_RulesConfiguration_PermissionRules.add("permissionRuleDomain");

		public static final Path _FKDomain = Path.parse("./FKDomain");
		public static final Path _FKPermissionRule = Path.parse("./FKPermissionRule");
	}
	
	/**
	 * Five steps: FKPermissionRulesSet and FKPermissionRule, then order, isActive and
	 * orderForHierarchy, matching the rule set rule table apart from the active step's name.
	 */
	public final static class _Configuration_RulesConfiguration_PermissionRules_PermissionRulesSetContent
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_PermissionRules_PermissionRulesSetContent;
		}
		private final static Path _Configuration_RulesConfiguration_PermissionRules_PermissionRulesSetContent = _Configuration_RulesConfiguration_PermissionRules.add("permissionRulesSetContent");

		public static final Path _FKPermissionRulesSet = Path.parse("./FKPermissionRulesSet");
		public static final Path _FKPermissionRule = Path.parse("./FKPermissionRule");
		public static final Path _Order = Path.parse("./order");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _OrderForHierarchy = Path.parse("./orderForHierarchy");
	}
	
	/**
	 * The table path ends permissionExecution, permissionRuleExecution; the permission context and
	 * permission simple expression context classes below extend the same permissionExecution
	 * constant.
	 */
	public final static class _Configuration_RulesConfiguration_PermissionExecution_PermissionRuleExecution
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_PermissionExecution_PermissionRuleExecution;
		}
		private final static Path _Configuration_RulesConfiguration_PermissionExecution_PermissionRuleExecution = _Configuration_RulesConfiguration_PermissionExecution.add("permissionRuleExecution");

		public static final Path _Code = Path.parse("./code");
		public static final Path _FKDECExecution = Path.parse("./FKDECExecution");
		public static final Path _FKPermissionRule = Path.parse("./FKPermissionRule");
		public static final Path _FKPermissionRulesSet = Path.parse("./FKPermissionRulesSet");
		/**
		 * context, isContext, FKDatasetContext and associationContext are four distinct steps at
		 * the same depth, the same set the rule execution class declares.
		 */
		public static final Path _Context = Path.parse("./context");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _ValidityDate = Path.parse("./validityDate");
		public static final Path _ExpiryDate = Path.parse("./expiryDate");
		public static final Path _IsContext = Path.parse("./isContext");
		public static final Path _FKDatasetContext = Path.parse("./FKDatasetContext");
		public static final Path _Profile = Path.parse("./profile");
		public static final Path _AssociationContext = Path.parse("./associationContext");
		public static final Path _Script = Path.parse("./script");
		public static final Path _Script_Content = Path.parse("./script/content");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_RuleName = Path.parse("./implementation/ruleName");
		public static final Path _Implementation_RuleType = Path.parse("./implementation/ruleType");
		public static final Path _Implementation_ApplyTo = Path.parse("./implementation/applyTo");
		public static final Path _Implementation_InputData = Path.parse("./implementation/inputData");
		public static final Path _Implementation_OutputData = Path.parse("./implementation/outputData");
		public static final Path _Implementation_PropertyData = Path.parse("./implementation/propertyData");
		public static final Path _Implementation_PropertyData_Key = Path.parse("./implementation/propertyData/key");
		public static final Path _Implementation_PropertyData_Value = Path.parse("./implementation/propertyData/value");
		public static final Path _Implementation_PropertyData_ErrorMessage = Path.parse("./implementation/propertyData/errorMessage");
	}
	
	/**
	 * Mirrors the rule execution context class step for step, with FKPermissionRuleExecution and
	 * FKPermissionSimpleExpressionContext in place of its first two steps; FKLogicalOperator,
	 * order and orderForHierarchy keep the same names.
	 */
	public final static class _Configuration_RulesConfiguration_PermissionExecution_PermissionContext
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_PermissionExecution_PermissionContext;
		}
		private final static Path _Configuration_RulesConfiguration_PermissionExecution_PermissionContext = _Configuration_RulesConfiguration_PermissionExecution.add("permissionContext");

		public static final Path _FKPermissionRuleExecution = Path.parse("./FKPermissionRuleExecution");
		public static final Path _FKPermissionSimpleExpressionContext = Path.parse("./FKPermissionSimpleExpressionContext");
		public static final Path _FKLogicalOperator = Path.parse("./FKLogicalOperator");
		public static final Path _Order = Path.parse("./order");
		public static final Path _OrderForHierarchy = Path.parse("./orderForHierarchy");
	}
	
	/**
	 * Same step list as the simple expression class, code through field2 followed by the
	 * implementation group, with FKDECAttachment in place of FKDECExecution.
	 */
	public final static class _Configuration_RulesConfiguration_PermissionExecution_PermissionSimpleExpressionContext
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_PermissionExecution_PermissionSimpleExpressionContext;
		}
		private final static Path _Configuration_RulesConfiguration_PermissionExecution_PermissionSimpleExpressionContext = _Configuration_RulesConfiguration_PermissionExecution.add("permissionSimpleExpressionContext");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _FKDECAttachment = Path.parse("./FKDECAttachment");
		public static final Path _Field = Path.parse("./field");
		public static final Path _FieldType = Path.parse("./fieldType");
		public static final Path _FKComparisonOperator = Path.parse("./FKComparisonOperator");
		public static final Path _Value = Path.parse("./value");
		public static final Path _Field2 = Path.parse("./field2");
		public static final Path _Implementation = Path.parse("./implementation");
		public static final Path _Implementation_RuleName = Path.parse("./implementation/ruleName");
		public static final Path _Implementation_RuleType = Path.parse("./implementation/ruleType");
		public static final Path _Implementation_ApplyTo = Path.parse("./implementation/applyTo");
		public static final Path _Implementation_InputData = Path.parse("./implementation/inputData");
		public static final Path _Implementation_OutputData = Path.parse("./implementation/outputData");
		public static final Path _Implementation_PropertyData = Path.parse("./implementation/propertyData");
		public static final Path _Implementation_PropertyData_Key = Path.parse("./implementation/propertyData/key");
		public static final Path _Implementation_PropertyData_Value = Path.parse("./implementation/propertyData/value");
		public static final Path _Implementation_PropertyData_ErrorMessage = Path.parse("./implementation/propertyData/errorMessage");
	}
	
	/**
	 * The table step and its first relative step are both LoggingLevel, so the table path and that
	 * node's path end in the same name. The other three steps here are parsed strings with no link
	 * to the add-built logging leaves in the outer interface, so editing one set leaves the other
	 * as it was.
	 */
	public final static class _Configuration_RulesConfiguration_LoggingConfiguration_LoggingLevel
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_LoggingConfiguration_LoggingLevel;
		}
		private final static Path _Configuration_RulesConfiguration_LoggingConfiguration_LoggingLevel = _Configuration_RulesConfiguration_LoggingConfiguration.add("LoggingLevel");

		public static final Path _LoggingLevel = Path.parse("./LoggingLevel");
		public static final Path _Trace = Path.parse("./trace");
		public static final Path _AutomaticArchive = Path.parse("./automaticArchive");
		public static final Path _StactTraceSize = Path.parse("./stactTraceSize");
	}
	
	/**
	 * The only reference table with a localized group: nameGroup/localizedDocumentations holds
	 * locale, label and description, the same leaf names as the dec class's descriptionGroup.
	 */
	public final static class _Configuration_RulesConfiguration_ReferenceData_DomainOfRule
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_DomainOfRule;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_DomainOfRule = _Configuration_RulesConfiguration_ReferenceData.add("domainOfRule");

		public static final Path _Code = Path.parse("./code");
		public static final Path _NameGroup = Path.parse("./nameGroup");
		public static final Path _NameGroup_LocalizedDocumentations = Path.parse("./nameGroup/localizedDocumentations");
		public static final Path _NameGroup_LocalizedDocumentations_Locale = Path.parse("./nameGroup/localizedDocumentations/locale");
		public static final Path _NameGroup_LocalizedDocumentations_Label = Path.parse("./nameGroup/localizedDocumentations/label");
		public static final Path _NameGroup_LocalizedDocumentations_Description = Path.parse("./nameGroup/localizedDocumentations/description");
	}
	
	/**
	 * FKRuleDomainParent and FKRuleDomainChild name the two ends of a pair, with an order step;
	 * the decHierrachy table at the end of the file uses a parent and child pair of steps without
	 * an order step.
	 */
	public final static class _Configuration_RulesConfiguration_ReferenceData_DomainOfRuleHierarchy
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_DomainOfRuleHierarchy;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_DomainOfRuleHierarchy = _Configuration_RulesConfiguration_ReferenceData.add("domainOfRuleHierarchy");

		public static final Path _FKRuleDomainParent = Path.parse("./FKRuleDomainParent");
		public static final Path _FKRuleDomainChild = Path.parse("./FKRuleDomainChild");
		public static final Path _Order = Path.parse("./order");
	}
	
	/**
	 * Six steps; the permission rules set class below has the same six plus restrictionMode, with
	 * description written there as description and here as descrition.
	 */
	public final static class _Configuration_RulesConfiguration_ReferenceData_RuleSet
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_RuleSet;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_RuleSet = _Configuration_RulesConfiguration_ReferenceData.add("ruleSet");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Descrition = Path.parse("./descrition");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _FkDEC = Path.parse("./fkDEC");
		public static final Path _AssociationRules = Path.parse("./associationRules");
	}
	
	/**
	 * Only this set table has a restrictionMode step; the rest of its steps follow the rule set
	 * class.
	 */
	public final static class _Configuration_RulesConfiguration_ReferenceData_PermissionRulesSet
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_PermissionRulesSet;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_PermissionRulesSet = _Configuration_RulesConfiguration_ReferenceData.add("permissionRulesSet");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
		public static final Path _IsActive = Path.parse("./isActive");
		public static final Path _RestrictionMode = Path.parse("./restrictionMode");
		public static final Path _FkDEC = Path.parse("./fkDEC");
		public static final Path _AssociationRules = Path.parse("./associationRules");
	}
	
	/**
	 * Four steps, with dataspace and dataset as plain steps at the top level, unlike the dec class
	 * where they sit under a dataset group.
	 */
	public final static class _Configuration_RulesConfiguration_ReferenceData_DataContext
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_DataContext;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_DataContext = _Configuration_RulesConfiguration_ReferenceData.add("dataContext");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Dataspace = Path.parse("./dataspace");
		public static final Path _Dataset = Path.parse("./dataset");
		public static final Path _Description = Path.parse("./description");
	}
	
	/**
	 * The when, type of rule and type of error classes each declare the same three steps, code,
	 * label and description, but under different table steps, so their absolute paths differ only
	 * in the last step.
	 */
	public final static class _Configuration_RulesConfiguration_ReferenceData_When
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_When;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_When = _Configuration_RulesConfiguration_ReferenceData.add("when");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Description = Path.parse("./description");
	}
	
	public final static class _Configuration_RulesConfiguration_ReferenceData_TypeOfRule
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_TypeOfRule;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_TypeOfRule = _Configuration_RulesConfiguration_ReferenceData.add("typeOfRule");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Description = Path.parse("./description");
	}
	
	public final static class _Configuration_RulesConfiguration_ReferenceData_TypeOfError
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_TypeOfError;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_TypeOfError = _Configuration_RulesConfiguration_ReferenceData.add("typeOfError");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Description = Path.parse("./description");
	}
	
	/**
	 * The dec type, comparison operator and logical operator classes share the steps code, name
	 * and description, using name where the three classes above use label.
	 */
	public final static class _Configuration_RulesConfiguration_ReferenceData_DecType
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_DecType;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_DecType = _Configuration_RulesConfiguration_ReferenceData.add("decType");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
	}
	
	public final static class _Configuration_RulesConfiguration_ReferenceData_ComparisonOperator
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_ComparisonOperator;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_ComparisonOperator = _Configuration_RulesConfiguration_ReferenceData.add("comparisonOperator");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
	}
	
	public final static class _Configuration_RulesConfiguration_ReferenceData_LogicalOperator
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_ReferenceData_LogicalOperator;
		}
		private final static Path _Configuration_RulesConfiguration_ReferenceData_LogicalOperator = _Configuration_RulesConfiguration_ReferenceData.add("logicalOperator");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
	}
	
	/**
	 * Two steps, code and label; the item step added here is the one the decByItem table below
	 * points at through its fkItem step name.
	 */
	public final static class _Configuration_RulesConfiguration_TechnicalData_Item
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_TechnicalData_Item;
		}
		private final static Path _Configuration_RulesConfiguration_TechnicalData_Item = _Configuration_RulesConfiguration_TechnicalData.add("item");

		public static final Path _Code = Path.parse("./code");
		public static final Path _Label = Path.parse("./label");
	}
	
	/**
	 * Two steps, fkItem and fkDEC, both at the top level of the table.
	 */
	public final static class _Configuration_RulesConfiguration_TechnicalData_DecByItem
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_TechnicalData_DecByItem;
		}
		private final static Path _Configuration_RulesConfiguration_TechnicalData_DecByItem = _Configuration_RulesConfiguration_TechnicalData.add("decByItem");

		public static final Path _FkItem = Path.parse("./fkItem");
		public static final Path _FkDEC = Path.parse("./fkDEC");
	}
	
	/**
	 * Two steps, fkDECParrent and fkDECChild, written as they stand; the table step decHierrachy
	 * is spelled the same way in the add call and in this class's name.
	 */
	public final static class _Configuration_RulesConfiguration_TechnicalData_DecHierrachy
	{
		public static Path getPathInSchema()
		{
			return _Configuration_RulesConfiguration_TechnicalData_DecHierrachy;
		}
		private final static Path _Configuration_RulesConfiguration_TechnicalData_DecHierrachy = _Configuration_RulesConfiguration_TechnicalData.add("decHierrachy");

		public static final Path _FkDECParrent = Path.parse("./fkDECParrent");
		public static final Path _FkDECChild = Path.parse("./fkDECChild");
	}
	

}
