/*
 * Declares path constants for the DQIdConfiguration schema, grouped by the node they belong to.
 * The top-level constants are absolute paths: _Root is parsed from "/root", and every other one is
 * built from it by chained add calls. Each nested class holds one private absolute node path,
 * built by adding a step to an outer group constant and returned by getPathInSchema(). Next to it
 * are public field paths parsed from strings that begin with "./", which name fields beneath that
 * node. All state is static and final and is set once during class initialization, in the order
 * the fields are written.
 */
package com.valbenia.addon.dqid.model.paths;

import com.valbenia.schema.Path;

/**
 * <p>
 * Provides access to constants of paths in the schema DQIdConfiguration.
 * </p>
 */
public interface DQIdConfigurationPaths_CWI
{
 

  /**
   * The only absolute path parsed from text; every other absolute path reaches it through add.
   * Fields of an interface are initialized in the order they are written, so this line must stay
   * above every constant that reads it. Nothing in the file ever reassigns it, because interface
   * fields are final.
   */
  public final static Path _Root = Path.parse("/root");
  /**
   * Parents are read through the qualified name DQIdConfigurationPaths_CWI._Root, and a qualified
   * read of a field declared later still compiles. If this line were moved above _Root, it would
   * read null during initialization, the add call would throw NullPointerException, and
   * initialization of the whole interface would fail. As written, "/root" plus the step
   * "DataElementDefinition" gives /root/DataElementDefinition.
   */
  public final static Path _DataElementDefinition = DQIdConfigurationPaths_CWI._Root.add("DataElementDefinition");
  /**
   * add is called on the DataElementDefinition constant, not on _Root, so this line depends on the
   * line above having been initialized first. The result,
   * /root/DataElementDefinition/ReferenceData, is the parent of the five DataElementDefinition
   * reference-data classes further down.
   */
  public final static Path _DataElementDefinition_ReferenceData = DQIdConfigurationPaths_CWI._DataElementDefinition.add("ReferenceData");
  /**
   * Second group root, also one step below _Root. Its ReferenceData child is declared on the next
   * line, which keeps the rule that a parent is always declared before the constants derived from
   * it.
   */
  public final static Path _Indicator = DQIdConfigurationPaths_CWI._Root.add("Indicator");
  /**
   * The node /root/Indicator/ReferenceData, the parent of the nine Indicator reference-data
   * classes from Classification through Storage. It is a different node from the
   * DataElementDefinition ReferenceData path above, even though the last step is the same.
   */
  public final static Path _Indicator_ReferenceData = DQIdConfigurationPaths_CWI._Indicator.add("ReferenceData");
  /**
   * This group and the two after it get no ReferenceData child here. Their nested classes call add
   * directly on these constants, so their nodes sit exactly two steps below /root.
   */
  public final static Path _PermissionDomain = DQIdConfigurationPaths_CWI._Root.add("PermissionDomain");
  public final static Path _Preference = DQIdConfigurationPaths_CWI._Root.add("Preference");
  public final static Path _Synthesis = DQIdConfigurationPaths_CWI._Root.add("Synthesis");
  /**
   * The Dashboard group root. Its ReferenceData child on the next line is the parent of the
   * Context, SectionType and DisplayMode classes.
   */
  public final static Path _Dashboard = DQIdConfigurationPaths_CWI._Root.add("Dashboard");
  public final static Path _Dashboard_ReferenceData = DQIdConfigurationPaths_CWI._Dashboard.add("ReferenceData");
  /**
   * The UserGraphPreference group root. Its three nested classes (ChartPreferences,
   * TilePreference, ChartPreferenceTemplate) each add one step to this constant.
   */
  public final static Path _UserGraphPreference = DQIdConfigurationPaths_CWI._Root.add("UserGraphPreference");
  /**
   * The WatchdogIndicatorConfiguration group root. It has six direct node classes and, through the
   * ReferenceData child declared next, three more.
   */
  public final static Path _WatchdogIndicatorConfiguration = DQIdConfigurationPaths_CWI._Root.add("WatchdogIndicatorConfiguration");
  public final static Path _WatchdogIndicatorConfiguration_ReferenceData = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration.add("ReferenceData");
  /**
   * The last top-level group. Only _WorkingData_ConfigurationCheck builds on it, giving
   * /root/WorkingData/ConfigurationCheck.
   */
  public final static Path _WorkingData = DQIdConfigurationPaths_CWI._Root.add("WorkingData");
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../DataElementDefinition</i>.
   */
  static public final class _DataElementDefinition_DataElementConcept
  {
    /**
     * Evaluates to /root/DataElementDefinition/DataElementConcept. It reads a non-constant static
     * field of the outer interface, and that read makes the JVM initialize the interface first. So
     * the parent is never null here, whichever class a caller touches first. The field is private,
     * so the only way to reach it is through getPathInSchema.
     */
    private static final Path _DataElementDefinition_DataElementConcept = DQIdConfigurationPaths_CWI._DataElementDefinition.add("DataElementConcept");
    /**
     * Returns the Path stored when the class was initialized, so repeated calls hand back the same
     * reference and nothing is rebuilt. The relative constants below name fields beneath the node
     * it returns.
     */
    public static Path getPathInSchema()
    { return _DataElementDefinition_DataElementConcept;
    }

    /**
     * Field paths begin with "./" and so are written relative to a node, unlike the absolute
     * "/root" paths. None of them reads the private node path, so their relative order inside the
     * class does not matter for initialization. The text alone does not say which table a field
     * belongs to, which is why every class keeps its own set beside its node path.
     */
    public final static Path _Code = Path.parse("./code");
    public final static Path _BusinessCode = Path.parse("./businessCode");
    public final static Path _Label = Path.parse("./label");
    /**
     * Constant names map step by step onto the parsed text. For example,
     * _Label_LocalizedDocumentations_Locale splits on underscores into Label,
     * LocalizedDocumentations and Locale, which match "./label/localizedDocumentations/locale"
     * with the first letter of each step in lower case. The string, not the name, is what gets
     * parsed.
     */
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _Description = Path.parse("./description");
    /**
     * The description group has three leaves (locale, label and description), one more than the
     * label group above. Code that walks localized entries cannot assume that every documentation
     * group has the same leaves.
     */
    public final static Path _Description_LocalizedDocumentations = Path.parse("./description/localizedDocumentations");
    public final static Path _Description_LocalizedDocumentations_Locale = Path.parse("./description/localizedDocumentations/locale");
    public final static Path _Description_LocalizedDocumentations_Label = Path.parse("./description/localizedDocumentations/label");
    public final static Path _Description_LocalizedDocumentations_Description = Path.parse("./description/localizedDocumentations/description");
    /**
     * A third localized group with the same two leaves as label. It is a separate subtree, so
     * reading _Label_LocalizedDocumentations_Label never reaches the labelDashboard values.
     */
    public final static Path _LabelDashboard = Path.parse("./labelDashboard");
    public final static Path _LabelDashboard_LocalizedDocumentations = Path.parse("./labelDashboard/localizedDocumentations");
    public final static Path _LabelDashboard_LocalizedDocumentations_Locale = Path.parse("./labelDashboard/localizedDocumentations/locale");
    public final static Path _LabelDashboard_LocalizedDocumentations_Label = Path.parse("./labelDashboard/localizedDocumentations/label");
    /**
     * The step text keeps the upper-case "FK" prefix exactly as written. Other classes in the file
     * use a lower-case "fk" prefix in their step strings, so a step has to be copied from its own
     * constant and not retyped by pattern.
     */
    public final static Path _FKDataElementConceptType = Path.parse("./FKDataElementConceptType");
    public final static Path _DataElement = Path.parse("./dataElement");
    public final static Path _DataSet = Path.parse("./dataSet");
    /**
     * The step "dataSet" appears twice on the next line, once as the group and once as its own
     * child. So _DataSet names the group and _DataSet_DataSet names a leaf one level deeper,
     * "./dataSet/dataSet", while _DataSet_DataSpace is that leaf's sibling.
     */
    public final static Path _DataSet_DataSpace = Path.parse("./dataSet/dataSpace");
    public final static Path _DataSet_DataSet = Path.parse("./dataSet/dataSet");
    /**
     * Each "is…" entry from here down is a group constant followed by its children. isTable has
     * two children, isField three (field, isPK, code), isGroup two, isWorkflow two, and
     * isOperation, isBusiness and isPermissionRule one each.
     */
    public final static Path _IsTable = Path.parse("./isTable");
    public final static Path _IsTable_Table = Path.parse("./isTable/table");
    public final static Path _IsTable_Code = Path.parse("./isTable/code");
    public final static Path _IsField = Path.parse("./isField");
    public final static Path _IsField_Field = Path.parse("./isField/field");
    /**
     * A leaf two steps deep, "./isField/isPK", distinct from _IsField_Code on the next line even
     * though both hang under isField.
     */
    public final static Path _IsField_IsPK = Path.parse("./isField/isPK");
    public final static Path _IsField_Code = Path.parse("./isField/code");
    public final static Path _IsGroup = Path.parse("./isGroup");
    public final static Path _IsGroup_Group = Path.parse("./isGroup/group");
    public final static Path _IsGroup_GroupCode = Path.parse("./isGroup/groupCode");
    public final static Path _IsWorkflow = Path.parse("./isWorkflow");
    public final static Path _IsWorkflow_Workflow = Path.parse("./isWorkflow/workflow");
    public final static Path _IsWorkflow_Task = Path.parse("./isWorkflow/task");
    public final static Path _IsOperation = Path.parse("./isOperation");
    public final static Path _IsOperation_Operation = Path.parse("./isOperation/operation");
    public final static Path _IsBusiness = Path.parse("./isBusiness");
    public final static Path _IsBusiness_BusinessRule = Path.parse("./isBusiness/businessRule");
    public final static Path _IsPermissionRule = Path.parse("./isPermissionRule");
    public final static Path _IsPermissionRule_PermissionRule = Path.parse("./isPermissionRule/permissionRule");
    /**
     * Like the FKDataElementConceptType path above, these two steps keep the upper-case "FK"
     * prefix. They are single-step paths directly under the node, not under any group.
     */
    public final static Path _FKValidityStatus = Path.parse("./FKValidityStatus");
    public final static Path _FKBusinessType = Path.parse("./FKBusinessType");
    public final static Path _ProfileOwner = Path.parse("./profileOwner");
    public final static Path _ProfileAdministrator = Path.parse("./profileAdministrator");
    /**
     * Four single-step leaves that sit beside each other under the node with no grouping. Each
     * resolves independently of the others.
     */
    public final static Path _CreationDate = Path.parse("./creationDate");
    public final static Path _ValidityStartDate = Path.parse("./validityStartDate");
    public final static Path _ValidityEndDate = Path.parse("./validityEndDate");
    public final static Path _ExpirationDate = Path.parse("./expirationDate");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../DataElementDefinition</i>.
   */
  static public final class _DataElementDefinition_DecClassification
  {
    /**
     * Evaluates to /root/DataElementDefinition/DecClassification, a sibling of DataElementConcept
     * under the same group. The class defines just two relative field paths and no label or code
     * fields.
     */
    private static final Path _DataElementDefinition_DecClassification = DQIdConfigurationPaths_CWI._DataElementDefinition.add("DecClassification");
    public static Path getPathInSchema()
    { return _DataElementDefinition_DecClassification;
    }

    /**
     * Both step strings use the upper-case "FK" prefix. Neither is nested under a group, so each
     * is a single step below the node.
     */
    public final static Path _FKDataElementConcept = Path.parse("./FKDataElementConcept");
    public final static Path _FKClassification = Path.parse("./FKClassification");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../DataElementDefinition/ReferenceData</i>.
   */
  static public final class _DataElementDefinition_ReferenceData_DataElementConceptType
  {
    /**
     * A three-step node path: /root, then DataElementDefinition, then ReferenceData, then
     * DataElementConceptType. It depends on the ReferenceData constant declared near the top,
     * which is initialized before this class because reading it triggers the interface's
     * initialization.
     */
    private static final Path _DataElementDefinition_ReferenceData_DataElementConceptType = DQIdConfigurationPaths_CWI._DataElementDefinition_ReferenceData.add("DataElementConceptType");
    public static Path getPathInSchema()
    { return _DataElementDefinition_ReferenceData_DataElementConceptType;
    }

    /**
     * This class repeats the label group used in DataElementConcept and also has the
     * labelDashboard group, but no description group. Its constants are separate Path values from
     * the identically written strings in other classes, each produced by its own parse call.
     */
    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _LabelDashboard = Path.parse("./labelDashboard");
    public final static Path _LabelDashboard_LocalizedDocumentations = Path.parse("./labelDashboard/localizedDocumentations");
    public final static Path _LabelDashboard_LocalizedDocumentations_Locale = Path.parse("./labelDashboard/localizedDocumentations/locale");
    public final static Path _LabelDashboard_LocalizedDocumentations_Label = Path.parse("./labelDashboard/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../DataElementDefinition/ReferenceData</i>.
   */
  static public final class _DataElementDefinition_ReferenceData_Classification
  {
    /**
     * The node /root/DataElementDefinition/ReferenceData/Classification. The Indicator group
     * declares another Classification class whose field strings are identical but whose parent is
     * /root/Indicator/ReferenceData, so the two node paths differ only in their second step.
     */
    private static final Path _DataElementDefinition_ReferenceData_Classification = DQIdConfigurationPaths_CWI._DataElementDefinition_ReferenceData.add("Classification");
    public static Path getPathInSchema()
    { return _DataElementDefinition_ReferenceData_Classification;
    }

    /**
     * The one field path here outside the code and label pattern. Its step keeps the upper-case
     * "FK" prefix and sits directly under the node.
     */
    public final static Path _FKClassificationNature = Path.parse("./FKClassificationNature");
    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../DataElementDefinition/ReferenceData</i>.
   */
  static public final class _DataElementDefinition_ReferenceData_ClassificationNature
  {
    /**
     * The node /root/DataElementDefinition/ReferenceData/ClassificationNature. Its field paths are
     * the code leaf plus the two-leaf label group, with no labelDashboard group.
     */
    private static final Path _DataElementDefinition_ReferenceData_ClassificationNature = DQIdConfigurationPaths_CWI._DataElementDefinition_ReferenceData.add("ClassificationNature");
    public static Path getPathInSchema()
    { return _DataElementDefinition_ReferenceData_ClassificationNature;
    }

    /**
     * The same five strings recur across many reference-data classes in the file. Each class
     * parses its own, so editing one class's strings leaves the others unchanged.
     */
    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../DataElementDefinition/ReferenceData</i>.
   */
  static public final class _DataElementDefinition_ReferenceData_ValidityStatus
  {
    /**
     * The node /root/DataElementDefinition/ReferenceData/ValidityStatus, built the same way as its
     * siblings from the shared ReferenceData parent.
     */
    private static final Path _DataElementDefinition_ReferenceData_ValidityStatus = DQIdConfigurationPaths_CWI._DataElementDefinition_ReferenceData.add("ValidityStatus");
    public static Path getPathInSchema()
    { return _DataElementDefinition_ReferenceData_ValidityStatus;
    }

    /**
     * The code leaf followed by the two-leaf label group. The class has no other fields.
     */
    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../DataElementDefinition/ReferenceData</i>.
   */
  static public final class _DataElementDefinition_ReferenceData_BusinessType
  {
    /**
     * The last DataElementDefinition reference-data node:
     * /root/DataElementDefinition/ReferenceData/BusinessType.
     */
    private static final Path _DataElementDefinition_ReferenceData_BusinessType = DQIdConfigurationPaths_CWI._DataElementDefinition_ReferenceData.add("BusinessType");
    public static Path getPathInSchema()
    { return _DataElementDefinition_ReferenceData_BusinessType;
    }

    /**
     * The same code-and-label set as ValidityStatus above. Both classes resolve these strings
     * against their own node path, so a field path from one class combined with the other class's
     * node names a different place.
     */
    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator</i>.
   */
  static public final class _Indicator_Indicator
  {
    /**
     * The step "Indicator" is added to the group that is also named "Indicator", so the node path
     * is /root/Indicator/Indicator. It is two steps below /root and is not to be confused with the
     * one-step _Indicator constant.
     */
    private static final Path _Indicator_Indicator = DQIdConfigurationPaths_CWI._Indicator.add("Indicator");
    public static Path getPathInSchema()
    { return _Indicator_Indicator;
    }

    public final static Path _Code = Path.parse("./code");
    /**
     * A group with five children. One of them, bespokeParams, is itself a group with the three
     * leaves key, value and values, so _Implementation_BespokeParams_Values lies three steps below
     * the node.
     */
    public final static Path _Implementation = Path.parse("./implementation");
    public final static Path _Implementation_IndicatorDefinition = Path.parse("./implementation/indicatorDefinition");
    public final static Path _Implementation_OutputParameters = Path.parse("./implementation/outputParameters");
    public final static Path _Implementation_BespokeParams = Path.parse("./implementation/bespokeParams");
    public final static Path _Implementation_BespokeParams_Key = Path.parse("./implementation/bespokeParams/key");
    public final static Path _Implementation_BespokeParams_Value = Path.parse("./implementation/bespokeParams/value");
    public final static Path _Implementation_BespokeParams_Values = Path.parse("./implementation/bespokeParams/values");
    public final static Path _Implementation_JavaClass = Path.parse("./implementation/javaClass");
    public final static Path _Implementation_StorageProcedure = Path.parse("./implementation/storageProcedure");
    /**
     * A single-step isActive directly under the node. The relevantRecord group further down also
     * has an isActive leaf, "./relevantRecord/isActive", which is a different field.
     */
    public final static Path _IsActive = Path.parse("./isActive");
    public final static Path _FKStorage = Path.parse("./FKStorage");
    public final static Path _FKDataElementConceptType = Path.parse("./FKDataElementConceptType");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _Description = Path.parse("./description");
    public final static Path _Description_LocalizedDocumentations = Path.parse("./description/localizedDocumentations");
    public final static Path _Description_LocalizedDocumentations_Locale = Path.parse("./description/localizedDocumentations/locale");
    public final static Path _Description_LocalizedDocumentations_Label = Path.parse("./description/localizedDocumentations/label");
    public final static Path _Description_LocalizedDocumentations_Description = Path.parse("./description/localizedDocumentations/description");
    /**
     * A group with two children: an isActive leaf, and an options subgroup with its own key and
     * values leaves. Unlike bespokeParams, options has no "value" leaf, only "values".
     */
    public final static Path _RelevantRecord = Path.parse("./relevantRecord");
    public final static Path _RelevantRecord_IsActive = Path.parse("./relevantRecord/isActive");
    public final static Path _RelevantRecord_Options = Path.parse("./relevantRecord/options");
    public final static Path _RelevantRecord_Options_Key = Path.parse("./relevantRecord/options/key");
    public final static Path _RelevantRecord_Options_Values = Path.parse("./relevantRecord/options/values");
    /**
     * The dashboard group holds two localized subgroups, label and defaultLabel, plus an output
     * leaf. Its deepest paths have four steps, for example dashboard, label,
     * localizedDocumentations, locale for _Dashboard_Label_LocalizedDocumentations_Locale.
     */
    public final static Path _Dashboard = Path.parse("./dashboard");
    public final static Path _Dashboard_Label = Path.parse("./dashboard/label");
    public final static Path _Dashboard_Label_LocalizedDocumentations = Path.parse("./dashboard/label/localizedDocumentations");
    public final static Path _Dashboard_Label_LocalizedDocumentations_Locale = Path.parse("./dashboard/label/localizedDocumentations/locale");
    public final static Path _Dashboard_Label_LocalizedDocumentations_Label = Path.parse("./dashboard/label/localizedDocumentations/label");
    public final static Path _Dashboard_DefaultLabel = Path.parse("./dashboard/defaultLabel");
    public final static Path _Dashboard_DefaultLabel_LocalizedDocumentations = Path.parse("./dashboard/defaultLabel/localizedDocumentations");
    public final static Path _Dashboard_DefaultLabel_LocalizedDocumentations_Locale = Path.parse("./dashboard/defaultLabel/localizedDocumentations/locale");
    public final static Path _Dashboard_DefaultLabel_LocalizedDocumentations_Label = Path.parse("./dashboard/defaultLabel/localizedDocumentations/label");
    public final static Path _Dashboard_Output = Path.parse("./dashboard/output");
    /**
     * From here on, single-step leaves alternate with groups. Two of the steps,
     * FKComputationFrequencyCompute and FKNotSaveTheOutcome, keep the upper-case "FK" prefix
     * exactly as written.
     */
    public final static Path _PieChartOptions = Path.parse("./pieChartOptions");
    public final static Path _FKComputationFrequencyCompute = Path.parse("./FKComputationFrequencyCompute");
    public final static Path _ScheduleForTimeline = Path.parse("./scheduleForTimeline");
    public final static Path _FKNotSaveTheOutcome = Path.parse("./FKNotSaveTheOutcome");
    public final static Path _ScheduleForTimelineOnSave = Path.parse("./scheduleForTimelineOnSave");
    /**
     * This group's step text begins with an upper-case "P", unlike most step strings, and every
     * child path repeats that exact spelling. It has eight leaves, and min and max thresholds each
     * appear twice, once plain and once with a Decimal suffix.
     */
    public final static Path _PeriodicityOfControlWatchdog = Path.parse("./PeriodicityOfControlWatchdog");
    public final static Path _PeriodicityOfControlWatchdog_FKPeriodicityOfControl = Path.parse("./PeriodicityOfControlWatchdog/FKPeriodicityOfControl");
    public final static Path _PeriodicityOfControlWatchdog_WatchdogOn = Path.parse("./PeriodicityOfControlWatchdog/watchdogOn");
    public final static Path _PeriodicityOfControlWatchdog_ThresholdOn = Path.parse("./PeriodicityOfControlWatchdog/thresholdOn");
    public final static Path _PeriodicityOfControlWatchdog_MinThreshold = Path.parse("./PeriodicityOfControlWatchdog/minThreshold");
    public final static Path _PeriodicityOfControlWatchdog_MaxThreshold = Path.parse("./PeriodicityOfControlWatchdog/maxThreshold");
    public final static Path _PeriodicityOfControlWatchdog_MinThresholdDecimal = Path.parse("./PeriodicityOfControlWatchdog/minThresholdDecimal");
    public final static Path _PeriodicityOfControlWatchdog_MaxThresholdDecimal = Path.parse("./PeriodicityOfControlWatchdog/maxThresholdDecimal");
    public final static Path _PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl = Path.parse("./PeriodicityOfControlWatchdog/numberOfToleranceAppliedToPeriodicityOfControl");
    /**
     * A group with four leaves. The last one keeps the upper-case "FK" prefix inside the group,
     * giving "./configuredSynthesis/FKSynthesisClassification".
     */
    public final static Path _ConfiguredSynthesis = Path.parse("./configuredSynthesis");
    public final static Path _ConfiguredSynthesis_SynthesisOn = Path.parse("./configuredSynthesis/synthesisOn");
    public final static Path _ConfiguredSynthesis_UseAverage = Path.parse("./configuredSynthesis/useAverage");
    public final static Path _ConfiguredSynthesis_Sequence = Path.parse("./configuredSynthesis/sequence");
    public final static Path _ConfiguredSynthesis_FKSynthesisClassification = Path.parse("./configuredSynthesis/FKSynthesisClassification");
    /**
     * The probeFilter group has one "FK"-prefixed leaf and four others named new, update, delete
     * and programmatic. All are two steps below the node.
     */
    public final static Path _ProbeFilter = Path.parse("./probeFilter");
    public final static Path _ProbeFilter_FKProbe = Path.parse("./probeFilter/FKProbe");
    public final static Path _ProbeFilter_New = Path.parse("./probeFilter/new");
    public final static Path _ProbeFilter_Update = Path.parse("./probeFilter/update");
    public final static Path _ProbeFilter_Delete = Path.parse("./probeFilter/delete");
    public final static Path _ProbeFilter_Programmatic = Path.parse("./probeFilter/programmatic");
    /**
     * Two single-step leaves whose names differ only by "Big". Each is a separate field directly
     * under the node.
     */
    public final static Path _SaveLastValueOnlyOnReportTable = Path.parse("./saveLastValueOnlyOnReportTable");
    public final static Path _SaveLastValueOnlyOnBigReportTable = Path.parse("./saveLastValueOnlyOnBigReportTable");
    public final static Path _OnEmailAlert = Path.parse("./onEmailAlert");
    public final static Path _FKEmailTemplate = Path.parse("./FKEmailTemplate");
    /**
     * defaultLabel mirrors the label group with leaves locale and label. The defaultDescription
     * group below mirrors description with the extra description leaf, so it has three leaves.
     */
    public final static Path _DefaultLabel = Path.parse("./defaultLabel");
    public final static Path _DefaultLabel_LocalizedDocumentations = Path.parse("./defaultLabel/localizedDocumentations");
    public final static Path _DefaultLabel_LocalizedDocumentations_Locale = Path.parse("./defaultLabel/localizedDocumentations/locale");
    public final static Path _DefaultLabel_LocalizedDocumentations_Label = Path.parse("./defaultLabel/localizedDocumentations/label");
    public final static Path _DefaultDescription = Path.parse("./defaultDescription");
    public final static Path _DefaultDescription_LocalizedDocumentations = Path.parse("./defaultDescription/localizedDocumentations");
    public final static Path _DefaultDescription_LocalizedDocumentations_Locale = Path.parse("./defaultDescription/localizedDocumentations/locale");
    public final static Path _DefaultDescription_LocalizedDocumentations_Label = Path.parse("./defaultDescription/localizedDocumentations/label");
    public final static Path _DefaultDescription_LocalizedDocumentations_Description = Path.parse("./defaultDescription/localizedDocumentations/description");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator</i>.
   */
  static public final class _Indicator_IndicatorView
  {
    /**
     * The node /root/Indicator/IndicatorView. It has four single-step fields and no groups.
     */
    private static final Path _Indicator_IndicatorView = DQIdConfigurationPaths_CWI._Indicator.add("IndicatorView");
    public static Path getPathInSchema()
    { return _Indicator_IndicatorView;
    }

    /**
     * The FKIndicator and FKStorage strings here match fields of the same name in other Indicator
     * classes. They are resolved against this class's own node.
     */
    public final static Path _FKIndicator = Path.parse("./FKIndicator");
    public final static Path _FKStorage = Path.parse("./FKStorage");
    public final static Path _DataView = Path.parse("./dataView");
    public final static Path _DecType = Path.parse("./decType");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator</i>.
   */
  static public final class _Indicator_IndicatorDec
  {
    /**
     * The node /root/Indicator/IndicatorDec. Many of its field strings match those in
     * _Indicator_Indicator, but not all: its implementation group lists only indicatorDefinition
     * and bespokeParams, with no outputParameters, javaClass or storageProcedure.
     */
    private static final Path _Indicator_IndicatorDec = DQIdConfigurationPaths_CWI._Indicator.add("IndicatorDec");
    public static Path getPathInSchema()
    { return _Indicator_IndicatorDec;
    }

    public final static Path _FKIndicator = Path.parse("./FKIndicator");
    public final static Path _FKDataElementConcept = Path.parse("./FKDataElementConcept");
    /**
     * Two children of implementation: indicatorDefinition as a leaf, and bespokeParams as a group
     * with key, value and values. This matches the layout of the same paths in
     * _Indicator_Indicator.
     */
    public final static Path _Implementation = Path.parse("./implementation");
    public final static Path _Implementation_IndicatorDefinition = Path.parse("./implementation/indicatorDefinition");
    public final static Path _Implementation_BespokeParams = Path.parse("./implementation/bespokeParams");
    public final static Path _Implementation_BespokeParams_Key = Path.parse("./implementation/bespokeParams/key");
    public final static Path _Implementation_BespokeParams_Value = Path.parse("./implementation/bespokeParams/value");
    public final static Path _Implementation_BespokeParams_Values = Path.parse("./implementation/bespokeParams/values");
    public final static Path _FKStorage = Path.parse("./FKStorage");
    public final static Path _RelevantRecord = Path.parse("./relevantRecord");
    public final static Path _RelevantRecord_IsActive = Path.parse("./relevantRecord/isActive");
    public final static Path _RelevantRecord_Options = Path.parse("./relevantRecord/options");
    public final static Path _RelevantRecord_Options_Key = Path.parse("./relevantRecord/options/key");
    public final static Path _RelevantRecord_Options_Values = Path.parse("./relevantRecord/options/values");
    /**
     * The same eight PeriodicityOfControlWatchdog leaves, in the same order and with the same
     * upper-case first step, as in _Indicator_Indicator. They are separate Path objects parsed
     * again for this class.
     */
    public final static Path _PeriodicityOfControlWatchdog = Path.parse("./PeriodicityOfControlWatchdog");
    public final static Path _PeriodicityOfControlWatchdog_FKPeriodicityOfControl = Path.parse("./PeriodicityOfControlWatchdog/FKPeriodicityOfControl");
    public final static Path _PeriodicityOfControlWatchdog_WatchdogOn = Path.parse("./PeriodicityOfControlWatchdog/watchdogOn");
    public final static Path _PeriodicityOfControlWatchdog_ThresholdOn = Path.parse("./PeriodicityOfControlWatchdog/thresholdOn");
    public final static Path _PeriodicityOfControlWatchdog_MinThreshold = Path.parse("./PeriodicityOfControlWatchdog/minThreshold");
    public final static Path _PeriodicityOfControlWatchdog_MaxThreshold = Path.parse("./PeriodicityOfControlWatchdog/maxThreshold");
    public final static Path _PeriodicityOfControlWatchdog_MinThresholdDecimal = Path.parse("./PeriodicityOfControlWatchdog/minThresholdDecimal");
    public final static Path _PeriodicityOfControlWatchdog_MaxThresholdDecimal = Path.parse("./PeriodicityOfControlWatchdog/maxThresholdDecimal");
    public final static Path _PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl = Path.parse("./PeriodicityOfControlWatchdog/numberOfToleranceAppliedToPeriodicityOfControl");
    public final static Path _SaveLastValueOnlyOnReportTable = Path.parse("./saveLastValueOnlyOnReportTable");
    public final static Path _SaveLastValueOnlyOnBigReportTable = Path.parse("./saveLastValueOnlyOnBigReportTable");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator</i>.
   */
  static public final class _Indicator_IndicatorActiveOnDataSet
  {
    /**
     * The node /root/Indicator/IndicatorActiveOnDataSet. Its two fields are single "FK"-prefixed
     * steps.
     */
    private static final Path _Indicator_IndicatorActiveOnDataSet = DQIdConfigurationPaths_CWI._Indicator.add("IndicatorActiveOnDataSet");
    public static Path getPathInSchema()
    { return _Indicator_IndicatorActiveOnDataSet;
    }

    public final static Path _FKIndicator = Path.parse("./FKIndicator");
    public final static Path _FKDataSet = Path.parse("./FKDataSet");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator</i>.
   */
  static public final class _Indicator_IndicatorEmailAlert
  {
    /**
     * The node /root/Indicator/IndicatorEmailAlert. All six of its field paths are single steps
     * with no grouping.
     */
    private static final Path _Indicator_IndicatorEmailAlert = DQIdConfigurationPaths_CWI._Indicator.add("IndicatorEmailAlert");
    public static Path getPathInSchema()
    { return _Indicator_IndicatorEmailAlert;
    }

    public final static Path _FKIndicator = Path.parse("./FKIndicator");
    public final static Path _Profile = Path.parse("./profile");
    public final static Path _Recipients = Path.parse("./recipients");
    public final static Path _Copies = Path.parse("./copies");
    public final static Path _BlankCopies = Path.parse("./blankCopies");
    public final static Path _IsActive = Path.parse("./isActive");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator</i>.
   */
  static public final class _Indicator_IndicatorClassification
  {
    /**
     * The node /root/Indicator/IndicatorClassification, with two single-step "FK" fields.
     */
    private static final Path _Indicator_IndicatorClassification = DQIdConfigurationPaths_CWI._Indicator.add("IndicatorClassification");
    public static Path getPathInSchema()
    { return _Indicator_IndicatorClassification;
    }

    public final static Path _FKIndicator = Path.parse("./FKIndicator");
    public final static Path _FKClassification = Path.parse("./FKClassification");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator</i>.
   */
  static public final class _Indicator_Probe
  {
    /**
     * The node /root/Indicator/Probe. Its fields are the code leaf and the two-leaf label group.
     */
    private static final Path _Indicator_Probe = DQIdConfigurationPaths_CWI._Indicator.add("Probe");
    public static Path getPathInSchema()
    { return _Indicator_Probe;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator/ReferenceData</i>.
   */
  static public final class _Indicator_ReferenceData_Classification
  {
    /**
     * The node /root/Indicator/ReferenceData/Classification. Its six field strings are identical,
     * in the same order, to those of _DataElementDefinition_ReferenceData_Classification, but the
     * node path differs at the second step.
     */
    private static final Path _Indicator_ReferenceData_Classification = DQIdConfigurationPaths_CWI._Indicator_ReferenceData.add("Classification");
    public static Path getPathInSchema()
    { return _Indicator_ReferenceData_Classification;
    }

    public final static Path _FKClassificationNature = Path.parse("./FKClassificationNature");
    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator/ReferenceData</i>.
   */
  static public final class _Indicator_ReferenceData_ClassificationNature
  {
    /**
     * The node /root/Indicator/ReferenceData/ClassificationNature, with the same field strings as
     * the DataElementDefinition class of the same leaf name.
     */
    private static final Path _Indicator_ReferenceData_ClassificationNature = DQIdConfigurationPaths_CWI._Indicator_ReferenceData.add("ClassificationNature");
    public static Path getPathInSchema()
    { return _Indicator_ReferenceData_ClassificationNature;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator/ReferenceData</i>.
   */
  static public final class _Indicator_ReferenceData_PeriodicityOfControl
  {
    /**
     * The node /root/Indicator/ReferenceData/PeriodicityOfControl. Its step here starts with an
     * upper-case "P", matching the group step used in the Indicator classes.
     */
    private static final Path _Indicator_ReferenceData_PeriodicityOfControl = DQIdConfigurationPaths_CWI._Indicator_ReferenceData.add("PeriodicityOfControl");
    public static Path getPathInSchema()
    { return _Indicator_ReferenceData_PeriodicityOfControl;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator/ReferenceData</i>.
   */
  static public final class _Indicator_ReferenceData_ComputationFrequency
  {
    /**
     * The node /root/Indicator/ReferenceData/ComputationFrequency, with the code leaf and the
     * two-leaf label group.
     */
    private static final Path _Indicator_ReferenceData_ComputationFrequency = DQIdConfigurationPaths_CWI._Indicator_ReferenceData.add("ComputationFrequency");
    public static Path getPathInSchema()
    { return _Indicator_ReferenceData_ComputationFrequency;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator/ReferenceData</i>.
   */
  static public final class _Indicator_ReferenceData_DataSet
  {
    /**
     * The node /root/Indicator/ReferenceData/DataSet. Its three single-step fields are oid,
     * dataSpace and dataSet; the PermissionDomain DataSet class has the same field strings under a
     * different parent.
     */
    private static final Path _Indicator_ReferenceData_DataSet = DQIdConfigurationPaths_CWI._Indicator_ReferenceData.add("DataSet");
    public static Path getPathInSchema()
    { return _Indicator_ReferenceData_DataSet;
    }

    public final static Path _Oid = Path.parse("./oid");
    public final static Path _DataSpace = Path.parse("./dataSpace");
    public final static Path _DataSet = Path.parse("./dataSet");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator/ReferenceData</i>.
   */
  static public final class _Indicator_ReferenceData_EmailTemplate
  {
    /**
     * The node /root/Indicator/ReferenceData/EmailTemplate. Its localized group is named email and
     * carries three leaves, locale, label and description, like the description groups elsewhere.
     */
    private static final Path _Indicator_ReferenceData_EmailTemplate = DQIdConfigurationPaths_CWI._Indicator_ReferenceData.add("EmailTemplate");
    public static Path getPathInSchema()
    { return _Indicator_ReferenceData_EmailTemplate;
    }

    public final static Path _Code = Path.parse("./code");
    /**
     * The email group rather than a label group holds the localized entries here. A lookup written
     * for "./label/..." finds nothing in this class.
     */
    public final static Path _Email = Path.parse("./email");
    public final static Path _Email_LocalizedDocumentations = Path.parse("./email/localizedDocumentations");
    public final static Path _Email_LocalizedDocumentations_Locale = Path.parse("./email/localizedDocumentations/locale");
    public final static Path _Email_LocalizedDocumentations_Label = Path.parse("./email/localizedDocumentations/label");
    public final static Path _Email_LocalizedDocumentations_Description = Path.parse("./email/localizedDocumentations/description");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator/ReferenceData</i>.
   */
  static public final class _Indicator_ReferenceData_Configuration
  {
    /**
     * The node /root/Indicator/ReferenceData/Configuration. All six of its field paths are single
     * steps directly under the node.
     */
    private static final Path _Indicator_ReferenceData_Configuration = DQIdConfigurationPaths_CWI._Indicator_ReferenceData.add("Configuration");
    public static Path getPathInSchema()
    { return _Indicator_ReferenceData_Configuration;
    }

    public final static Path _Oid = Path.parse("./oid");
    public final static Path _EmailSender = Path.parse("./emailSender");
    public final static Path _BaseURI = Path.parse("./baseURI");
    public final static Path _MaxNrGeneratedGraphs = Path.parse("./maxNrGeneratedGraphs");
    public final static Path _DynamicGraphGeneration = Path.parse("./dynamicGraphGeneration");
    public final static Path _ShowFilterResultsByUser = Path.parse("./showFilterResultsByUser");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Indicator/ReferenceData</i>.
   */
  static public final class _Indicator_ReferenceData_Storage
  {
    /**
     * The node /root/Indicator/ReferenceData/Storage. Besides oid and the label group, it carries
     * dataSpace, dataSet and isDefault as single-step fields.
     */
    private static final Path _Indicator_ReferenceData_Storage = DQIdConfigurationPaths_CWI._Indicator_ReferenceData.add("Storage");
    public static Path getPathInSchema()
    { return _Indicator_ReferenceData_Storage;
    }

    public final static Path _Oid = Path.parse("./oid");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _DataSpace = Path.parse("./dataSpace");
    public final static Path _DataSet = Path.parse("./dataSet");
    public final static Path _IsDefault = Path.parse("./isDefault");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../PermissionDomain</i>.
   */
  static public final class _PermissionDomain_IndicatorUserProfileDefaultPermission
  {
    /**
     * The node /root/PermissionDomain/IndicatorUserProfileDefaultPermission. Its permission group
     * has the two leaves isExecutionPermitted and isQueryPermitted.
     */
    private static final Path _PermissionDomain_IndicatorUserProfileDefaultPermission = DQIdConfigurationPaths_CWI._PermissionDomain.add("IndicatorUserProfileDefaultPermission");
    public static Path getPathInSchema()
    { return _PermissionDomain_IndicatorUserProfileDefaultPermission;
    }

    public final static Path _UserProfile = Path.parse("./userProfile");
    public final static Path _UseDQIndicatorPermission = Path.parse("./useDQIndicatorPermission");
    public final static Path _Permission = Path.parse("./permission");
    /**
     * The same two permission leaves appear under "./permission" in the two PermissionDomain
     * classes that follow. Each copy is resolved against its own node.
     */
    public final static Path _Permission_IsExecutionPermitted = Path.parse("./permission/isExecutionPermitted");
    public final static Path _Permission_IsQueryPermitted = Path.parse("./permission/isQueryPermitted");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../PermissionDomain</i>.
   */
  static public final class _PermissionDomain_IndicatorPermission
  {
    /**
     * The node /root/PermissionDomain/IndicatorPermission. Its step strings use a lower-case "fk"
     * prefix, unlike the "FK" used in most other classes.
     */
    private static final Path _PermissionDomain_IndicatorPermission = DQIdConfigurationPaths_CWI._PermissionDomain.add("IndicatorPermission");
    public static Path getPathInSchema()
    { return _PermissionDomain_IndicatorPermission;
    }

    public final static Path _UserProfile = Path.parse("./userProfile");
    /**
     * Written exactly as "./fkIndicator", lower-case "fk" included. Other classes spell a similar
     * field "./FKIndicator", so the two spellings are different strings.
     */
    public final static Path _FkIndicator = Path.parse("./fkIndicator");
    public final static Path _FkDataSetPermitted = Path.parse("./fkDataSetPermitted");
    public final static Path _AllDataSetPermitted = Path.parse("./allDataSetPermitted");
    public final static Path _Permission = Path.parse("./permission");
    public final static Path _Permission_IsExecutionPermitted = Path.parse("./permission/isExecutionPermitted");
    public final static Path _Permission_IsQueryPermitted = Path.parse("./permission/isQueryPermitted");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../PermissionDomain</i>.
   */
  static public final class _PermissionDomain_IndicatorPermissionByDEC
  {
    /**
     * The node /root/PermissionDomain/IndicatorPermissionByDEC. Its two "fk" fields are single
     * steps, followed by the shared permission group with two leaves.
     */
    private static final Path _PermissionDomain_IndicatorPermissionByDEC = DQIdConfigurationPaths_CWI._PermissionDomain.add("IndicatorPermissionByDEC");
    public static Path getPathInSchema()
    { return _PermissionDomain_IndicatorPermissionByDEC;
    }

    public final static Path _FkIndicatorPermission = Path.parse("./fkIndicatorPermission");
    public final static Path _FkDECPermitted = Path.parse("./fkDECPermitted");
    public final static Path _Permission = Path.parse("./permission");
    public final static Path _Permission_IsExecutionPermitted = Path.parse("./permission/isExecutionPermitted");
    public final static Path _Permission_IsQueryPermitted = Path.parse("./permission/isQueryPermitted");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../PermissionDomain</i>.
   */
  static public final class _PermissionDomain_DataSet
  {
    /**
     * The node /root/PermissionDomain/DataSet. Its field strings match
     * _Indicator_ReferenceData_DataSet, but its node sits under PermissionDomain with no
     * ReferenceData step.
     */
    private static final Path _PermissionDomain_DataSet = DQIdConfigurationPaths_CWI._PermissionDomain.add("DataSet");
    public static Path getPathInSchema()
    { return _PermissionDomain_DataSet;
    }

    public final static Path _Oid = Path.parse("./oid");
    public final static Path _DataSpace = Path.parse("./dataSpace");
    public final static Path _DataSet = Path.parse("./dataSet");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Preference</i>.
   */
  static public final class _Preference_UserPreference
  {
    /**
     * The node /root/Preference/UserPreference. Its three single-step fields are userProfile,
     * FKIndicatorsPreference and autoLoad.
     */
    private static final Path _Preference_UserPreference = DQIdConfigurationPaths_CWI._Preference.add("UserPreference");
    public static Path getPathInSchema()
    { return _Preference_UserPreference;
    }

    public final static Path _UserProfile = Path.parse("./userProfile");
    public final static Path _FKIndicatorsPreference = Path.parse("./FKIndicatorsPreference");
    public final static Path _AutoLoad = Path.parse("./autoLoad");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Preference</i>.
   */
  static public final class _Preference_IndicatorsPreference
  {
    /**
     * The node /root/Preference/IndicatorsPreference. Its first field is written "./oId" with an
     * upper-case "I", a different string from the "./oid" used by other classes.
     */
    private static final Path _Preference_IndicatorsPreference = DQIdConfigurationPaths_CWI._Preference.add("IndicatorsPreference");
    public static Path getPathInSchema()
    { return _Preference_IndicatorsPreference;
    }

    public final static Path _OId = Path.parse("./oId");
    public final static Path _Name = Path.parse("./name");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Preference</i>.
   */
  static public final class _Preference_PreferenceIndicatorsList
  {
    /**
     * The node /root/Preference/PreferenceIndicatorsList. It has two "FK" single-step fields.
     */
    private static final Path _Preference_PreferenceIndicatorsList = DQIdConfigurationPaths_CWI._Preference.add("PreferenceIndicatorsList");
    public static Path getPathInSchema()
    { return _Preference_PreferenceIndicatorsList;
    }

    public final static Path _FKIndicatorsPreference = Path.parse("./FKIndicatorsPreference");
    public final static Path _FKIndicator = Path.parse("./FKIndicator");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Synthesis</i>.
   */
  static public final class _Synthesis_SynthesisClassification
  {
    /**
     * The step text is "synthesisClassification", starting with a lower-case "s" while the
     * neighbouring Synthesis steps start upper-case. The added step is that exact string, whatever
     * the class name suggests.
     */
    private static final Path _Synthesis_SynthesisClassification = DQIdConfigurationPaths_CWI._Synthesis.add("synthesisClassification");
    public static Path getPathInSchema()
    { return _Synthesis_SynthesisClassification;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Synthesis</i>.
   */
  static public final class _Synthesis_SynthesisPreference
  {
    /**
     * The node /root/Synthesis/SynthesisPreference. Its fields are all single steps, including
     * five color leaves, an "FK" option-date reference and a sortAsc flag.
     */
    private static final Path _Synthesis_SynthesisPreference = DQIdConfigurationPaths_CWI._Synthesis.add("SynthesisPreference");
    public static Path getPathInSchema()
    { return _Synthesis_SynthesisPreference;
    }

    public final static Path _UserProfile = Path.parse("./userProfile");
    public final static Path _FKSynthesisTemplate = Path.parse("./FKSynthesisTemplate");
    public final static Path _Active = Path.parse("./active");
    public final static Path _Automatic = Path.parse("./automatic");
    /**
     * Five color fields that also appear in _Synthesis_SynthesisDefaultTemplate with the same
     * strings. They are separate Path objects resolved against different nodes.
     */
    public final static Path _ColorOfTrue = Path.parse("./colorOfTrue");
    public final static Path _ColorOfFalse = Path.parse("./colorOfFalse");
    public final static Path _ColorOfUndefined = Path.parse("./colorOfUndefined");
    public final static Path _ColorOfRate = Path.parse("./colorOfRate");
    public final static Path _ColorOfRateBorder = Path.parse("./colorOfRateBorder");
    public final static Path _FKOptionDate = Path.parse("./FKOptionDate");
    public final static Path _SortAsc = Path.parse("./sortAsc");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Synthesis</i>.
   */
  static public final class _Synthesis_IndicatorSynthesisPreference
  {
    /**
     * The node /root/Synthesis/IndicatorSynthesisPreference. Its implementation group has only the
     * indicatorDefinition leaf, unlike the Indicator classes where the same group holds more
     * children.
     */
    private static final Path _Synthesis_IndicatorSynthesisPreference = DQIdConfigurationPaths_CWI._Synthesis.add("IndicatorSynthesisPreference");
    public static Path getPathInSchema()
    { return _Synthesis_IndicatorSynthesisPreference;
    }

    public final static Path _UserProfile = Path.parse("./userProfile");
    public final static Path _FKIndicator = Path.parse("./FKIndicator");
    public final static Path _Implementation = Path.parse("./implementation");
    public final static Path _Implementation_IndicatorDefinition = Path.parse("./implementation/indicatorDefinition");
    public final static Path _SynthesisOn = Path.parse("./synthesisOn");
    public final static Path _UseAverage = Path.parse("./useAverage");
    public final static Path _Sequence = Path.parse("./sequence");
    public final static Path _FKClassificationNature = Path.parse("./FKClassificationNature");
    public final static Path _DayTimeFormat = Path.parse("./dayTimeFormat");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Synthesis</i>.
   */
  static public final class _Synthesis_SynthesisIndicatorLabel
  {
    /**
     * The step text is "synthesisIndicatorLabel", again starting with a lower-case "s". The node
     * path is /root/Synthesis/synthesisIndicatorLabel, spelled exactly as added.
     */
    private static final Path _Synthesis_SynthesisIndicatorLabel = DQIdConfigurationPaths_CWI._Synthesis.add("synthesisIndicatorLabel");
    public static Path getPathInSchema()
    { return _Synthesis_SynthesisIndicatorLabel;
    }

    /**
     * A single-step field, unlike the "./implementation/indicatorDefinition" path in other
     * classes, which is nested one level deeper.
     */
    public final static Path _IndicatorDefinition = Path.parse("./indicatorDefinition");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Synthesis</i>.
   */
  static public final class _Synthesis_SynthesisDefaultTemplate
  {
    /**
     * The node /root/Synthesis/SynthesisDefaultTemplate. After the code and label fields it
     * repeats the color, option-date and sort fields of SynthesisPreference, without userProfile,
     * active or automatic.
     */
    private static final Path _Synthesis_SynthesisDefaultTemplate = DQIdConfigurationPaths_CWI._Synthesis.add("SynthesisDefaultTemplate");
    public static Path getPathInSchema()
    { return _Synthesis_SynthesisDefaultTemplate;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _ColorOfTrue = Path.parse("./colorOfTrue");
    public final static Path _ColorOfFalse = Path.parse("./colorOfFalse");
    public final static Path _ColorOfUndefined = Path.parse("./colorOfUndefined");
    public final static Path _ColorOfRate = Path.parse("./colorOfRate");
    public final static Path _ColorOfRateBorder = Path.parse("./colorOfRateBorder");
    public final static Path _FKOptionDate = Path.parse("./FKOptionDate");
    public final static Path _SortAsc = Path.parse("./sortAsc");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Synthesis</i>.
   */
  static public final class _Synthesis_OptionDate
  {
    /**
     * The node /root/Synthesis/OptionDate, with the code leaf and the two-leaf label group.
     */
    private static final Path _Synthesis_OptionDate = DQIdConfigurationPaths_CWI._Synthesis.add("OptionDate");
    public static Path getPathInSchema()
    { return _Synthesis_OptionDate;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard</i>.
   */
  static public final class _Dashboard_Dashboard
  {
    /**
     * The node /root/Dashboard/Dashboard: the step "Dashboard" added to the group of the same
     * name, two steps below /root.
     */
    private static final Path _Dashboard_Dashboard = DQIdConfigurationPaths_CWI._Dashboard.add("Dashboard");
    public static Path getPathInSchema()
    { return _Dashboard_Dashboard;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _IsContext = Path.parse("./isContext");
    public final static Path _FKContext = Path.parse("./FKContext");
    public final static Path _FKDashboardTemplate = Path.parse("./FKDashboardTemplate");
    /**
     * A localized group laid out like label, with locale and label leaves, followed by four
     * single-step color fields. _Dashboard_DashboardTemplate uses the same set of strings.
     */
    public final static Path _LabelIfNoResult = Path.parse("./labelIfNoResult");
    public final static Path _LabelIfNoResult_LocalizedDocumentations = Path.parse("./labelIfNoResult/localizedDocumentations");
    public final static Path _LabelIfNoResult_LocalizedDocumentations_Locale = Path.parse("./labelIfNoResult/localizedDocumentations/locale");
    public final static Path _LabelIfNoResult_LocalizedDocumentations_Label = Path.parse("./labelIfNoResult/localizedDocumentations/label");
    public final static Path _ColorIfNoResult = Path.parse("./colorIfNoResult");
    public final static Path _ThresholdMaxColor = Path.parse("./thresholdMaxColor");
    public final static Path _ThresholdMinColor = Path.parse("./thresholdMinColor");
    public final static Path _ThresholdBooleanColor = Path.parse("./thresholdBooleanColor");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard</i>.
   */
  static public final class _Dashboard_DashboardSection
  {
    /**
     * The node /root/Dashboard/DashboardSection. Besides code and label it has two "FK"
     * single-step fields.
     */
    private static final Path _Dashboard_DashboardSection = DQIdConfigurationPaths_CWI._Dashboard.add("DashboardSection");
    public static Path getPathInSchema()
    { return _Dashboard_DashboardSection;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _FKSectionType = Path.parse("./FKSectionType");
    public final static Path _FKDECDefinition = Path.parse("./FKDECDefinition");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard</i>.
   */
  static public final class _Dashboard_DashboardSectionIndicatorTile
  {
    /**
     * The node /root/Dashboard/DashboardSectionIndicatorTile. All eight of its fields are single
     * steps; three are "FK" references and the rest are display settings such as output and
     * tileOrderInSection.
     */
    private static final Path _Dashboard_DashboardSectionIndicatorTile = DQIdConfigurationPaths_CWI._Dashboard.add("DashboardSectionIndicatorTile");
    public static Path getPathInSchema()
    { return _Dashboard_DashboardSectionIndicatorTile;
    }

    public final static Path _FKDashboardSection = Path.parse("./FKDashboardSection");
    public final static Path _FKIndicatorOnDEC = Path.parse("./FKIndicatorOnDEC");
    public final static Path _FKDisplayMode = Path.parse("./FKDisplayMode");
    public final static Path _Output = Path.parse("./output");
    public final static Path _PieChartOptions = Path.parse("./pieChartOptions");
    public final static Path _AutomaticRefresh = Path.parse("./automaticRefresh");
    public final static Path _FilterResultsByUser = Path.parse("./filterResultsByUser");
    public final static Path _TileOrderInSection = Path.parse("./tileOrderInSection");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard</i>.
   */
  static public final class _Dashboard_DashboardSectionComposition
  {
    /**
     * The node /root/Dashboard/DashboardSectionComposition, with two "FK" fields and an ordering
     * field, all single steps.
     */
    private static final Path _Dashboard_DashboardSectionComposition = DQIdConfigurationPaths_CWI._Dashboard.add("DashboardSectionComposition");
    public static Path getPathInSchema()
    { return _Dashboard_DashboardSectionComposition;
    }

    public final static Path _FKDashboard = Path.parse("./FKDashboard");
    public final static Path _FKDashboardSection = Path.parse("./FKDashboardSection");
    public final static Path _OrderSectionInDashboard = Path.parse("./orderSectionInDashboard");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard</i>.
   */
  static public final class _Dashboard_DashboardUserProfile
  {
    /**
     * The node /root/Dashboard/DashboardUserProfile. Its five fields are single steps, one of them
     * an "FK" default storage reference.
     */
    private static final Path _Dashboard_DashboardUserProfile = DQIdConfigurationPaths_CWI._Dashboard.add("DashboardUserProfile");
    public static Path getPathInSchema()
    { return _Dashboard_DashboardUserProfile;
    }

    public final static Path _UserProfile = Path.parse("./userProfile");
    public final static Path _FKDashboard = Path.parse("./FKDashboard");
    public final static Path _IsDefault = Path.parse("./isDefault");
    public final static Path _FKDataStorageDefault = Path.parse("./FKDataStorageDefault");
    public final static Path _IsDataStorageSelectable = Path.parse("./isDataStorageSelectable");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard</i>.
   */
  static public final class _Dashboard_DashboardTemplate
  {
    /**
     * The node /root/Dashboard/DashboardTemplate. Its field strings repeat those of
     * _Dashboard_Dashboard, minus isContext, FKContext and FKDashboardTemplate.
     */
    private static final Path _Dashboard_DashboardTemplate = DQIdConfigurationPaths_CWI._Dashboard.add("DashboardTemplate");
    public static Path getPathInSchema()
    { return _Dashboard_DashboardTemplate;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _LabelIfNoResult = Path.parse("./labelIfNoResult");
    public final static Path _LabelIfNoResult_LocalizedDocumentations = Path.parse("./labelIfNoResult/localizedDocumentations");
    public final static Path _LabelIfNoResult_LocalizedDocumentations_Locale = Path.parse("./labelIfNoResult/localizedDocumentations/locale");
    public final static Path _LabelIfNoResult_LocalizedDocumentations_Label = Path.parse("./labelIfNoResult/localizedDocumentations/label");
    public final static Path _ColorIfNoResult = Path.parse("./colorIfNoResult");
    public final static Path _ThresholdMaxColor = Path.parse("./thresholdMaxColor");
    public final static Path _ThresholdMinColor = Path.parse("./thresholdMinColor");
    public final static Path _ThresholdBooleanColor = Path.parse("./thresholdBooleanColor");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard/ReferenceData</i>.
   */
  static public final class _Dashboard_ReferenceData_Context
  {
    /**
     * The node /root/Dashboard/ReferenceData/Context. Its field strings are written "./dataspace"
     * and "./dataset" in all lower case, different strings from the "./dataSpace" and "./dataSet"
     * used by other classes.
     */
    private static final Path _Dashboard_ReferenceData_Context = DQIdConfigurationPaths_CWI._Dashboard_ReferenceData.add("Context");
    public static Path getPathInSchema()
    { return _Dashboard_ReferenceData_Context;
    }

    public final static Path _Oid = Path.parse("./oid");
    public final static Path _Dataspace = Path.parse("./dataspace");
    public final static Path _Dataset = Path.parse("./dataset");
    public final static Path _Table = Path.parse("./table");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard/ReferenceData</i>.
   */
  static public final class _Dashboard_ReferenceData_SectionType
  {
    /**
     * The node /root/Dashboard/ReferenceData/SectionType, with the code leaf and the two-leaf
     * label group.
     */
    private static final Path _Dashboard_ReferenceData_SectionType = DQIdConfigurationPaths_CWI._Dashboard_ReferenceData.add("SectionType");
    public static Path getPathInSchema()
    { return _Dashboard_ReferenceData_SectionType;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../Dashboard/ReferenceData</i>.
   */
  static public final class _Dashboard_ReferenceData_DisplayMode
  {
    /**
     * The node /root/Dashboard/ReferenceData/DisplayMode, with the same field strings as
     * SectionType.
     */
    private static final Path _Dashboard_ReferenceData_DisplayMode = DQIdConfigurationPaths_CWI._Dashboard_ReferenceData.add("DisplayMode");
    public static Path getPathInSchema()
    { return _Dashboard_ReferenceData_DisplayMode;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../UserGraphPreference</i>.
   */
  static public final class _UserGraphPreference_ChartPreferences
  {
    /**
     * The node /root/UserGraphPreference/ChartPreferences. Its last four fields use the same
     * strings as ChartPreferenceTemplate below.
     */
    private static final Path _UserGraphPreference_ChartPreferences = DQIdConfigurationPaths_CWI._UserGraphPreference.add("ChartPreferences");
    public static Path getPathInSchema()
    { return _UserGraphPreference_ChartPreferences;
    }

    public final static Path _UserProfile = Path.parse("./userProfile");
    public final static Path _FKIndicator = Path.parse("./FKIndicator");
    public final static Path _FKChartPreferenceTemplate = Path.parse("./FKChartPreferenceTemplate");
    public final static Path _LineWidth = Path.parse("./lineWidth");
    public final static Path _PointRadius = Path.parse("./pointRadius");
    public final static Path _ColorTooltip = Path.parse("./colorTooltip");
    public final static Path _Colors = Path.parse("./colors");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../UserGraphPreference</i>.
   */
  static public final class _UserGraphPreference_TilePreference
  {
    /**
     * The node /root/UserGraphPreference/TilePreference. Its user-profile field is written
     * "./UserProfile" with an upper-case "U", a different string from "./userProfile" elsewhere in
     * the file.
     */
    private static final Path _UserGraphPreference_TilePreference = DQIdConfigurationPaths_CWI._UserGraphPreference.add("TilePreference");
    public static Path getPathInSchema()
    { return _UserGraphPreference_TilePreference;
    }

    public final static Path _UserProfile = Path.parse("./UserProfile");
    public final static Path _FKIndicatorInSection = Path.parse("./FKIndicatorInSection");
    public final static Path _FKDisplayMode = Path.parse("./FKDisplayMode");
    public final static Path _Output = Path.parse("./output");
    /**
     * Written "./pieChartOption" in the singular, a different string from the "./pieChartOptions"
     * used by other classes.
     */
    public final static Path _PieChartOption = Path.parse("./pieChartOption");
    public final static Path _AutomaticRefresh = Path.parse("./automaticRefresh");
    public final static Path _FilterResultsByUser = Path.parse("./filterResultsByUser");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../UserGraphPreference</i>.
   */
  static public final class _UserGraphPreference_ChartPreferenceTemplate
  {
    /**
     * The node /root/UserGraphPreference/ChartPreferenceTemplate. Besides code and label it holds
     * lineWidth, pointRadius, colorTooltip and colors.
     */
    private static final Path _UserGraphPreference_ChartPreferenceTemplate = DQIdConfigurationPaths_CWI._UserGraphPreference.add("ChartPreferenceTemplate");
    public static Path getPathInSchema()
    { return _UserGraphPreference_ChartPreferenceTemplate;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _LineWidth = Path.parse("./lineWidth");
    public final static Path _PointRadius = Path.parse("./pointRadius");
    public final static Path _ColorTooltip = Path.parse("./colorTooltip");
    public final static Path _Colors = Path.parse("./colors");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_WatchdogIndicator
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/WatchdogIndicator. Its fields are single
     * steps, two of them with a lower-case "fk" prefix.
     */
    private static final Path _WatchdogIndicatorConfiguration_WatchdogIndicator = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration.add("WatchdogIndicator");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_WatchdogIndicator;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _IsActive = Path.parse("./isActive");
    public final static Path _FkIndicatorDefinition = Path.parse("./fkIndicatorDefinition");
    public final static Path _UseIndicatorDefinitionWatchdog = Path.parse("./useIndicatorDefinitionWatchdog");
    public final static Path _Expression = Path.parse("./expression");
    public final static Path _FkEmailTemplate = Path.parse("./fkEmailTemplate");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_SimpleExpression
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/SimpleExpression. It has six single-step
     * fields: output1 and output2 around a value and an "fk" comparison operator, plus code and an
     * "fk" indicator definition.
     */
    private static final Path _WatchdogIndicatorConfiguration_SimpleExpression = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration.add("SimpleExpression");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_SimpleExpression;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _FkIndicatorDefinition = Path.parse("./fkIndicatorDefinition");
    public final static Path _Output1 = Path.parse("./output1");
    public final static Path _Value = Path.parse("./value");
    public final static Path _FkComparisonOperator = Path.parse("./fkComparisonOperator");
    public final static Path _Output2 = Path.parse("./output2");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_Context
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/Context. It is a separate node from
     * /root/Dashboard/ReferenceData/Context even though its last step is the same.
     */
    private static final Path _WatchdogIndicatorConfiguration_Context = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration.add("Context");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_Context;
    }

    public final static Path _FkWatchdogIndicator = Path.parse("./fkWatchdogIndicator");
    public final static Path _FkSimpleExpression = Path.parse("./fkSimpleExpression");
    public final static Path _FkLogicalOperator = Path.parse("./fkLogicalOperator");
    /**
     * Two ordering fields, order and orderForHierarchy, both single steps. The
     * CorrelatedWatchdogIndicatorLogic class declares the same pair.
     */
    public final static Path _Order = Path.parse("./order");
    public final static Path _OrderForHierarchy = Path.parse("./orderForHierarchy");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicator
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/CorrelatedWatchdogIndicator. After code and
     * label it has eight single-step fields, among them FKStorage with the upper-case prefix.
     */
    private static final Path _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicator = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration.add("CorrelatedWatchdogIndicator");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicator;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Label = Path.parse("./label");
    public final static Path _Label_LocalizedDocumentations = Path.parse("./label/localizedDocumentations");
    public final static Path _Label_LocalizedDocumentations_Locale = Path.parse("./label/localizedDocumentations/locale");
    public final static Path _Label_LocalizedDocumentations_Label = Path.parse("./label/localizedDocumentations/label");
    public final static Path _FKStorage = Path.parse("./FKStorage");
    public final static Path _Expression = Path.parse("./expression");
    public final static Path _IndicatorsUsedForExecution = Path.parse("./indicatorsUsedForExecution");
    public final static Path _IsTimeless = Path.parse("./isTimeless");
    public final static Path _CorrelationTime = Path.parse("./correlationTime");
    public final static Path _SupressConcurrentWatchdogIndicatorEmail = Path.parse("./supressConcurrentWatchdogIndicatorEmail");
    public final static Path _EmailTemplate = Path.parse("./emailTemplate");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicatorLogic
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/CorrelatedWatchdogIndicatorLogic. It has four
     * "fk" reference fields and the order pair, all single steps.
     */
    private static final Path _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicatorLogic = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration.add("CorrelatedWatchdogIndicatorLogic");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_CorrelatedWatchdogIndicatorLogic;
    }

    public final static Path _FkCorrelatedWatchdogIndicator = Path.parse("./fkCorrelatedWatchdogIndicator");
    public final static Path _FkWatchdogIndicator = Path.parse("./fkWatchdogIndicator");
    public final static Path _FkLogicalOperator = Path.parse("./fkLogicalOperator");
    public final static Path _FkIndicatorOnDEC = Path.parse("./fkIndicatorOnDEC");
    public final static Path _Order = Path.parse("./order");
    public final static Path _OrderForHierarchy = Path.parse("./orderForHierarchy");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_WatchdogIndicatorEmailSubscription
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/WatchdogIndicatorEmailSubscription. It has two
     * single-step fields and no prefix on either.
     */
    private static final Path _WatchdogIndicatorConfiguration_WatchdogIndicatorEmailSubscription = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration.add("WatchdogIndicatorEmailSubscription");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_WatchdogIndicatorEmailSubscription;
    }

    public final static Path _WatchdogIndicator = Path.parse("./watchdogIndicator");
    public final static Path _Profile = Path.parse("./profile");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration/ReferenceData</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_ReferenceData_ComparisonOperator
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/ReferenceData/ComparisonOperator. Its fields
     * code, name and description are plain single steps, with no localized groups.
     */
    private static final Path _WatchdogIndicatorConfiguration_ReferenceData_ComparisonOperator = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration_ReferenceData.add("ComparisonOperator");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_ReferenceData_ComparisonOperator;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Name = Path.parse("./name");
    public final static Path _Description = Path.parse("./description");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration/ReferenceData</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_ReferenceData_LogicalOperator
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/ReferenceData/LogicalOperator, with the same
     * three field strings as ComparisonOperator.
     */
    private static final Path _WatchdogIndicatorConfiguration_ReferenceData_LogicalOperator = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration_ReferenceData.add("LogicalOperator");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_ReferenceData_LogicalOperator;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Name = Path.parse("./name");
    public final static Path _Description = Path.parse("./description");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WatchdogIndicatorConfiguration/ReferenceData</i>.
   */
  static public final class _WatchdogIndicatorConfiguration_ReferenceData_EmailTemplate
  {
    /**
     * The node /root/WatchdogIndicatorConfiguration/ReferenceData/EmailTemplate. Its field strings
     * match _Indicator_ReferenceData_EmailTemplate, but its node path differs at the second step.
     */
    private static final Path _WatchdogIndicatorConfiguration_ReferenceData_EmailTemplate = DQIdConfigurationPaths_CWI._WatchdogIndicatorConfiguration_ReferenceData.add("EmailTemplate");
    public static Path getPathInSchema()
    { return _WatchdogIndicatorConfiguration_ReferenceData_EmailTemplate;
    }

    public final static Path _Code = Path.parse("./code");
    public final static Path _Email = Path.parse("./email");
    public final static Path _Email_LocalizedDocumentations = Path.parse("./email/localizedDocumentations");
    public final static Path _Email_LocalizedDocumentations_Locale = Path.parse("./email/localizedDocumentations/locale");
    public final static Path _Email_LocalizedDocumentations_Label = Path.parse("./email/localizedDocumentations/label");
    public final static Path _Email_LocalizedDocumentations_Description = Path.parse("./email/localizedDocumentations/description");
  }
 
  /**
   * Provides access to a (nested subdirectory) schema node in <i>.../WorkingData</i>.
   */
  static public final class _WorkingData_ConfigurationCheck
  {
    /**
     * The node /root/WorkingData/ConfigurationCheck, the only class under the WorkingData group.
     */
    private static final Path _WorkingData_ConfigurationCheck = DQIdConfigurationPaths_CWI._WorkingData.add("ConfigurationCheck");
    public static Path getPathInSchema()
    { return _WorkingData_ConfigurationCheck;
    }

    /**
     * Seven single-step fields with no grouping. Here the dataset field is written "./dataset" in
     * lower case while dataSpace keeps its upper-case "S", so the two spellings follow no single
     * rule.
     */
    public final static Path _Oid = Path.parse("./oid");
    public final static Path _User = Path.parse("./user");
    public final static Path _Timestamp = Path.parse("./timestamp");
    public final static Path _DataSpace = Path.parse("./dataSpace");
    public final static Path _Dataset = Path.parse("./dataset");
    public final static Path _TableName = Path.parse("./tableName");
    public final static Path _FieldName = Path.parse("./fieldName");
  }
}
