/*
 * Declares the parameters of a configurable cross-reference transformation: a dataspace key, a
 * dataset name, a table path, source and target field paths, and a flag for ignoring failed
 * lookups. Those parameter names are wired into the function built in getFunction. It can be
 * obtained in two ways. One is a shared instance whose input and output default to the string
 * type. The other is a factory that builds a fresh instance with caller-chosen input and output
 * data types. The function receives only parameter names, never values.
 */
package com.valbenia.addon.dint.service.transformation.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.dint.transformation.crossreference.CrossReference;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;

import java.util.List;

public final class DynamicCrossReference extends
    CrossReferenceTransformationDefinition<Object, Object> {

  /**
   * Kept as a named constant because it is used twice: for the parameter definition and for the
   * function setter. That keeps the two in step, while the other names are read back with getName.
   */
  private static final String LOOKUP_FAILURE_IGNORED_PARAM = "Param_LookupFailureIgnored";
  /**
   * Shared instance built with the default string-typed input and output definitions below. Its
   * definitions are not replaced, since only fresh instances from the typed factory get new ones.
   */
  private static final DynamicCrossReference INSTANCE = new DynamicCrossReference();
  /**
   * The five location parameters default to an empty string, and the failure flag below defaults
   * to the text false.
   */
  private static final ParameterDefinition PARAM_DATASPACE = new ParameterDefinition("Param_DataspaceKey",
                                                                                     DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Dataspace_Label(),
                                                                                     DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Dataspace_Description(),
                                                                                     "");
  private static final ParameterDefinition PARAM_DATASET = new ParameterDefinition("Param_DatasetName",
                                                                                   DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Dataset_Label(),
                                                                                   DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Dataset_Description(),
                                                                                   "");
  private static final ParameterDefinition PARAM_TABLE = new ParameterDefinition("Param_TablePath",
                                                                                 DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Table_Label(),
                                                                                 DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Table_Description(),
                                                                                 "");
  private static final ParameterDefinition PARAM_SOURCE_FIELD = new ParameterDefinition("Param_SourceFieldPath",
                                                                                        DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Sourcefield_Label(),
                                                                                        DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Sourcefield_Description(),
                                                                                        "");

  private static final ParameterDefinition PARAM_TARGET_FIELD = new ParameterDefinition("Param_TargetFieldPath",
                                                                                        DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Targetfield_Label(),
                                                                                        DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Targetfield_Description(),
                                                                                        "");
  private static final ParameterDefinition PARAM_LOOKUP_FAILURE_IGNORED = new ParameterDefinition(LOOKUP_FAILURE_IGNORED_PARAM,
                                                                                                  DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_IgnoreLookupUnsuccess_Label(),
                                                                                                  DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_IgnoreLookupUnsuccess_Description(),
                                                                                                  Boolean.FALSE
                                                                                                      .toString());

  public static DynamicCrossReference getInstance() {
    return INSTANCE;
  }

  /**
   * Each call returns a new instance, so instances with different types share no state. Here the
   * definitions are named Input and Output, rather than Input_Value and Output_Value as in the
   * field defaults.
   */
  public static DynamicCrossReference getInstance(DataType inputDataType, DataType outputDataType) {
    DynamicCrossReference dynamicCrossReference = new DynamicCrossReference();
    // These assignments run after the constructor has applied the field initializers, so they
    // replace the string-typed defaults on this new instance only.
    dynamicCrossReference.inputDef = new InputDefinition("Input",
                                                         DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Input_Name(),
                                                         DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Input_Description(),
                                                         inputDataType,
                                                         false);
    dynamicCrossReference.outputDef = new OutputDefinition("Output",
                                                           DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Output_Name(),
                                                           DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Output_Description(),
                                                           outputDataType,
                                                           false);
    return dynamicCrossReference;
  }

  /**
   * Private, so instances come only from the two getInstance methods.
   */
  private DynamicCrossReference() {
  }

  /**
   * Default input used by the shared instance. Instances from the typed factory overwrite both
   * this field and the output field below.
   */
  private InputDefinition inputDef = new InputDefinition("Input_Value",
                                                         DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Input_Name(),
                                                         DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Input_Description(),
                                                         DefaultDataTypes.STRING,
                                                         false);
  private OutputDefinition outputDef = new OutputDefinition("Output_Value",
                                                            DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Output_Name(),
                                                            DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Output_Description(),
                                                            DefaultDataTypes.STRING,
                                                            false);

  @Override
  public String getCode() {
    // Reuses the template code of the CrossReference definition rather than a code of its own.
    return CrossReference.getInstance().getCodeForTemplate();
  }

  @Override
  public UserMessage getLabel() {
    return DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Label();
  }

  @Override
  public UserMessage getDescription() {
    return DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Description();
  }

  @Override
  public InputDefinition getInputDefinition() {
    // Returns the per-instance definition, so callers see the data type chosen through the typed
    // factory.
    return this.inputDef;
  }

  @Override
  public OutputDefinition getOutputDefinition() {
    return this.outputDef;
  }

  @Override
  public List<ParameterDefinition> getParameterDefinitions() {
    // The six names listed here are the same ones passed to the function in getFunction. Adding or
    // renaming a parameter means changing both places.
    return CollectionUtils.toUnmodifiableList(PARAM_DATASPACE,
                                              PARAM_DATASET,
                                              PARAM_TABLE,
                                              PARAM_SOURCE_FIELD,
                                              PARAM_TARGET_FIELD,
                                              PARAM_LOOKUP_FAILURE_IGNORED);
  }

  @Override
  public TransformationFunction<Object, Object> getFunction() {
    // Each call builds a new function and passes it the parameter names through chained setters.
    // The lookup-failure name comes from the constant, and the rest come from the definitions'
    // getName.
    return new BuiltinDynamicCrossReferenceTransformationFunction()
        .setDataSpaceParamName(PARAM_DATASPACE.getName())
        .setDataSetParamName(PARAM_DATASET.getName())
        .setTableParamName(PARAM_TABLE.getName())
        .setSourceFieldParamName(PARAM_SOURCE_FIELD.getName())
        .setTargetFieldParamName(PARAM_TARGET_FIELD.getName())
        .setLookupFailureIgnoredParamName(LOOKUP_FAILURE_IGNORED_PARAM);
  }
}
