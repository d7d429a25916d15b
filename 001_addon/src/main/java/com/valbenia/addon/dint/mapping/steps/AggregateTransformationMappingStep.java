package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;
import com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition;

/**
 * Mapping step implementation which apply on one or several input value(s) the transformation
 * defined by its Aggregate Transformation Definition Implementation.
 * <p>
 * {@link MappingLink} which links into an aggregate step are instantiated through any of following methods:
 * <ul>
 *   <li>{@link #withField(Field)}</li>
 *   <li>{@link #withConstant(String)}</li>
 *   <li>{@link #withAggregateOutput(AggregateTransformationMappingStep)}</li>
 *   <li>{@link #withConversionOutput(ConversionTransformationMappingStep)}</li>
 *   <li>{@link #withCrossReferenceOutput(CrossReferenceTransformationMappingStep)}</li>
 *   <li>{@link #withSplitOutput(SplitTransformationMappingStep, String)}
 *   and {@link #withSplitOutput(SplitTransformationMappingStep, int)}</li>
 * </ul>
 *
 * @param <SF>
 *     Source table field type
 * @param <TF>
 *     Target table field type
 * @see MappingStepBridge
 * @see MappingBridge
 * @see MappingLink
 */

public final class AggregateTransformationMappingStep<SF extends Field, TF extends Field>
    extends TransformationMappingStep<SF, TF> implements
    SingleOutputTransformableStep<SF, TF> {

  /**
   * All output methods delegate to this helper, so this class only adds the handling of several
   * inputs.
   */
  private final SingleOutputTransformableStep<SF, TF> singleOutputStep;
  /**
   * Input slots are numbered from 1. Each new link takes the current value, which then goes up by
   * one. For example, withField followed by withConstant links inputs 1 and 2 and leaves inputSize
   * at 3.
   */
  private int inputSize = 1;

  /**
   * The step registers itself with the context when constructed, so it is part of the mapping as
   * soon as it exists, even with no links.
   */
  AggregateTransformationMappingStep(AggregateTransformationDefinition<?, ?> transformation,
      TableMappingContext<SF, TF> tableMappingContext) {
    super(transformation, tableMappingContext);
    // This is assigned before registration, so the context never sees a step whose helper is
    // unset.
    this.singleOutputStep = new SingleOutputTransformableStepImpl<>(tableMappingContext, this);
    MappingBridge.addTransformationMappingStep(tableMappingContext, this);
  }

  @Override
  protected Type getType() {
    // The step is intermediate: it takes inputs and feeds another step or a target field.
    return Type.INTERMEDIATE_STEP;
  }

  /*
   * Accessors
   */

  /**
   * Return the input index given to the next connected mapping link.
   * This value starts at 1 and is incremented by each call to {@link #withMappingStep(MappingStep, int)}.
   *
   * @return the input index of the next connected mapping link
   */
  public int getInputSize() {
    return inputSize;
  }

  @Override
  public AggregateTransformationMappingStep<SF, TF> param(String paramName, String value) {
    super.setParamValue(paramName, value);
    return this;
  }

  /*
   * Input methods
   */

  /**
   * Connects the field to the input of this mapping step. It creates a {@link SourceFieldMappingStep} connected to the input
   */
  public AggregateTransformationMappingStep<SF, TF> withField(SF sourceField) {
    // Output index 0 is the single output of the created source field step.
    return withMappingStep(MappingStepBridge.newSourceFieldMappingStep(this.getTableMappingContext(), sourceField),
        0);
  }

  /**
   * Connects a constant to the input of this mapping step. It creates a {@link ConstantTransformationMappingStep} connected to the input
   */
  public AggregateTransformationMappingStep<SF, TF> withConstant(String value) {
    final ConstantTransformationMappingStep<SF, TF> constantFunctionStep = MappingStepBridge.newConstantTransformationMappingStep(this.getTableMappingContext());
    // The constant step reads its value from the "Param_Value" parameter, so the value is set
    // before linking.
    constantFunctionStep.param("Param_Value", value);
    return withMappingStep(constantFunctionStep, 0);
  }

  /**
   * Connects the output of a Conversion Mapping Step to the input of this mapping step
   *
   * @return this aggregate mapping step
   */
  public AggregateTransformationMappingStep<SF, TF> withConversionOutput(
      ConversionTransformationMappingStep<SF, TF> transformation) {
    return this.withMappingStep(transformation, 0);
  }

  /**
   * Connects the output of a Cross Reference Mapping Step to the input of this mapping step
   *
   * @return this aggregate mapping step
   */
  public AggregateTransformationMappingStep<SF, TF> withCrossReferenceOutput(
      CrossReferenceTransformationMappingStep<SF, TF> transformation) {
    return this.withMappingStep(transformation, 0);
  }

  /**
   * Connects the output of an Aggregate Mapping Step to the input of this mapping step
   *
   * @return this aggregate mapping step
   */
  public AggregateTransformationMappingStep<SF, TF> withAggregateOutput(
      AggregateTransformationMappingStep<SF, TF> transformation) {
    return this.withMappingStep(transformation, 0);
  }

  /**
   * Connects the rows of an output of a Split Mapping Step to the input of this mapping step
   *
   * @return this aggregate mapping step
   */
  public AggregateTransformationMappingStep<SF, TF> withSplitOutput(SplitTransformationMappingStep<SF, TF> transformation,
      String outputValueName) {
    // The name is resolved to an index and passed to the int overload, so both overloads run the
    // same index check.
    final int outputIndex = transformation.getOutputValueIndex(outputValueName);
    return withSplitOutput(transformation, outputIndex);
  }

  /**
   * Connects the rows of an output of a Split Mapping Step to the input of this mapping step
   *
   * @return this aggregate mapping step
   */
  public AggregateTransformationMappingStep<SF, TF> withSplitOutput(SplitTransformationMappingStep<SF, TF> transformation,
      int outputIndex) {
    // This check runs before the link is added and before inputSize changes.
    transformation.checkOutputValueIndex(outputIndex);
    return this.withMappingStep(transformation, outputIndex);
  }

  private AggregateTransformationMappingStep<SF, TF> withMappingStep(MappingStep<SF, TF> step, int outputIndex) {
    // Links the given output of step to input slot inputSize of this step. Connecting the same
    // step twice creates two links in different slots.
    MappingBridge.addMappingLink(getTableMappingContext(), new MappingLink(step, outputIndex, AggregateTransformationMappingStep.this, this.inputSize));
    // The increment comes after the link, so getInputSize always returns the slot the next link
    // will take.
    this.inputSize += 1;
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
   * Connects the output of this mapping step to the input of a Cross Reference Mapping Step
   *
   * @return the created cross reference step
   */
  @Override
  public CrossReferenceTransformationMappingStep<SF, TF> crossReference(CrossReferenceTransformationDefinition<?, ?> transformation) {
    return singleOutputStep.crossReference(transformation);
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
}
