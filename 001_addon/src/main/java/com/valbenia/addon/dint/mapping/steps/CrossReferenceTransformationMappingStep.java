package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;
import com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition;

/**
 * Mapping step implementation which apply on input value the transformation defined by its
 * Cross Reference Transformation Definition Implementation.
 *
 * @param <SF>
 *     Source table field type
 * @param <TF>
 *     Target table field type
 * @see MappingStepBridge
 * @see MappingBridge
 * @see MappingLink
 */
public final class CrossReferenceTransformationMappingStep<SF extends Field, TF extends Field>
    extends TransformationMappingStep<SF, TF> implements
    SingleOutputTransformableStep<SF, TF> {

  /**
   * This helper creates the following step and links this step's single output to it.
   */
  private final SingleOutputTransformableStep<SF, TF> singleOutputStep;

  CrossReferenceTransformationMappingStep(CrossReferenceTransformationDefinition<?, ?> transformation,
      TableMappingContext<SF, TF> tableMappingContext) {
    super(transformation, tableMappingContext);
    // This is assigned before registration, so the context never sees the step with its helper
    // unset.
    this.singleOutputStep = new SingleOutputTransformableStepImpl<>(tableMappingContext, this);
    // Every cross reference step created joins the context here, even if it is never linked.
    MappingBridge.addTransformationMappingStep(tableMappingContext, this);
  }

  @Override
  protected Type getType() {
    // The step is intermediate: it takes one input and feeds another step or a target field.
    return Type.INTERMEDIATE_STEP;
  }

  @Override
  public CrossReferenceTransformationMappingStep<SF, TF> param(String paramName, String value) {
    // The return type is covariant, so a parameter call can be followed directly by another
    // connection method.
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
  public ConversionTransformationMappingStep<SF, TF> convert(
      ConversionTransformationDefinition<?, ?> transformation) {
    return singleOutputStep.convert(transformation);
  }

  /**
   * Connects the output of this mapping step to the input of an Aggregate Mapping Step
   *
   * @return the created aggregate step
   */
  @Override
  public AggregateTransformationMappingStep<SF, TF> aggregate(
      AggregateTransformationDefinition<?, ?> transformation) {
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
   * Connects the output of this mapping step to the input of an additional Cross Reference Mapping Step
   *
   * @return the created cross reference step
   */
  @Override
  public CrossReferenceTransformationMappingStep<SF, TF> crossReference(
      CrossReferenceTransformationDefinition<?, ?> transformation) {
    // Each call creates a new cross reference step that takes this step's output as its input.
    return singleOutputStep.crossReference(transformation);
  }
}
