package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;
import com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition;
import com.valbenia.addon.dint.transformation.supplier.Constant;

/**
 * Mapping step responsible for providing a constant value as input to another mapping step.
 * The value for the constant output is filled thanks to the transformation parameter "Param_Value"
 * provided with {@link #param(String, String)}.
 *
 * @param <SF>
 *     Source table field type
 * @param <TF>
 *     Target table field type
 * @see MappingStepBridge
 * @see MappingBridge
 * @see MappingLink
 */
public final class ConstantTransformationMappingStep<SF extends Field, TF extends Field>
    extends TransformationMappingStep<SF, TF> implements
    SingleOutputTransformableStep<SF, TF> {

  /**
   * This helper creates the next step and links this step's output to it. A constant step has no
   * input methods.
   */
  private final SingleOutputTransformableStep<SF, TF> singleOutputStep;

  ConstantTransformationMappingStep(TableMappingContext<SF, TF> tableMappingContext) {
    // Every constant step uses the Constant definition returned here. The value itself is held in
    // this step's parameters, not in the definition.
    super(Constant.getInstance(), tableMappingContext);
    // This is assigned before registration, so the context only sees a fully built step.
    this.singleOutputStep = new SingleOutputTransformableStepImpl<>(tableMappingContext, this);
    // Every constant step created joins the context here, even if its output is never linked.
    MappingBridge.addTransformationMappingStep(tableMappingContext, this);
  }

  @Override
  protected Type getType() {
    // The step is initial: it has no inputs and can only start a chain.
    return Type.INITIAL_STEP;
  }

  /**
   * Specify a parameter value of the constant transformation, such as the constant value itself.
   */
  @Override
  public ConstantTransformationMappingStep<SF, TF> param(String paramName, String value) {
    // It returns this step's own type so calls can chain, for example param("Param_Value",
    // v).toField(field).
    super.setParamValue(paramName, value);
    return this;
  }

  /*
   * Output methods
   */

  /**
   * Connects the output of this mapping step to the input of a Conversion Mapping Step
   *
   * @return the created conversion step
   */
  @Override
  public ConversionTransformationMappingStep<SF, TF> convert(ConversionTransformationDefinition<?, ?> transformation) {
    return singleOutputStep.convert(transformation);
  }

  /**
   * Connects the output of this mapping step to the input of an Aggregate Mapping Step
   *
   * @return the created aggregate step
   */
  @Override
  public AggregateTransformationMappingStep<SF, TF> aggregate(AggregateTransformationDefinition<?, ?> transformation) {
    return singleOutputStep.aggregate(transformation);
  }

  /**
   * Connects the output of this mapping step to the input of a Split Mapping Step
   *
   * @return the created split step
   */
  @Override
  public SplitTransformationMappingStep<SF, TF> split(SplitTransformationDefinition<?, ?> transformation) {
    return singleOutputStep.split(transformation);
  }

  /**
   * Connects the output of this mapping step to a Target Field Mapping Step
   *
   * @return the created target field step
   */
  @Override
  public TargetFieldMappingStep<SF, TF> toField(TF field) {
    return singleOutputStep.toField(field);
  }

  /**
   * Connects the output of this mapping step to the input of a Cross Reference Mapping Step
   *
   * @return the created cross reference step
   */
  @Override
  public CrossReferenceTransformationMappingStep<SF, TF> crossReference(CrossReferenceTransformationDefinition<?, ?> transformation) {
    return singleOutputStep.crossReference(transformation);
  }
}
