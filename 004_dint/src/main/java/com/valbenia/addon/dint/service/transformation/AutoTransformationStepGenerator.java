/*
 * Works out which automatic transformation step, if any, must sit between two linked mapping steps
 * so that values flow from one to the other. getTransformationStep first records the output side
 * of the link's source step and the input side of its target step in instance fields. It then
 * picks a single/list shape from the multi-valued and unbounded flags, and a conversion function
 * when the data type codes differ. A null result means the link needs no step. Each call
 * overwrites the shared fields, so one instance must not serve two links at the same time.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStepBridge;
import com.valbenia.addon.dint.mapping.steps.TargetFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.mapping.GenericTransformationMappingStep;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationBridge;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.dint.transformation.conversion.ListToList;
import com.valbenia.addon.dint.transformation.conversion.ListToSingleValue;
import com.valbenia.addon.dint.transformation.conversion.SingleValueToList;
import com.valbenia.addon.dint.transformation.conversion.SingleValueToSingleValue;
import com.valbenia.service.Session;

import java.util.List;

public final class AutoTransformationStepGenerator {
    /**
     * Passed unchanged to the conversion catalog whenever a data type conversion function is
     * looked up.
     */
    private final Session session;
    private final DataFormatOptions dataFormats;
    /**
     * The fields below describe the link currently being resolved; the "output" flags belong to
     * the source step and the "input" flags to the target step.
     */
    private MappingStep fromStep;
    private DataType fromType;
    private boolean multiValuedOutput;
    private boolean unboundedOutputSize;
    private MappingStep toStep;
    private DataType toType;
    private boolean multiValuedInput;
    private boolean unboundedInputSize;

    public AutoTransformationStepGenerator(final Session session, final DataFormatOptions dataFormats) {
        this.session = session;
        this.dataFormats = dataFormats;
    }

    /**
     * Fills the from-side fields first and the to-side fields second, because every builder called
     * by getAutoTransform reads both sides.
     */
    public TransformationMappingStep getTransformationStep(final MappingLink mappingLink) {
        this.fromStep = mappingLink.getFrom();
        this.fromType = this.fromStep.getOutputDataType();
        this.multiValuedOutput = this.fromStep.hasMultiValuedOutput();
        this.unboundedOutputSize = this.fromStep.hasUnboundedOutputSize();
        // For a transformation step, the step's own output flags are replaced by those of one
        // child output definition when the definition has children.
        if (this.fromStep instanceof TransformationMappingStep) {
            final TransformationMappingStep step = (TransformationMappingStep) this.fromStep;
            final List<OutputDefinition> childrenOutputs = TransformationBridge
                    .getChildrenDefinitions(step.getTransformationDefinition().getOutputDefinition());
            if (!childrenOutputs.isEmpty()) {
                // The link's from index selects the child; an index outside the child list makes
                // List.get throw IndexOutOfBoundsException.
                final OutputDefinition outputDefinition = childrenOutputs.get(mappingLink.getFromIndex());
                this.fromType = outputDefinition.getType();
                this.multiValuedOutput = outputDefinition.isMultiValued();
                this.unboundedOutputSize = outputDefinition.isUnbounded();
            }
        }

        this.toStep = mappingLink.getTo();
        this.toType = this.toStep.getInputDataType();
        this.multiValuedInput = this.toStep.hasMultiValuedInput();
        this.unboundedInputSize = this.toStep.hasUnboundedInputSize();
        // Same override as above for the target side, with the child chosen by the link's to
        // index.
        if (this.toStep instanceof TransformationMappingStep) {
            final TransformationMappingStep step = (TransformationMappingStep) this.toStep;
            final List<InputDefinition> childrenInputs = TransformationBridge
                    .getChildrenDefinitions(step.getTransformationDefinition().getInputDefinition());
            if (!childrenInputs.isEmpty()) {
                final InputDefinition inputDefinition = childrenInputs.get(mappingLink.getToIndex());
                this.toType = inputDefinition.getType();
                this.multiValuedInput = inputDefinition.isMultiValued();
                this.unboundedInputSize = inputDefinition.isUnbounded();
            }
        }

        return getAutoTransform();
    }

    /**
     * Chooses the shape from the source side first: a multi-valued output always goes through the
     * multi-valued branch, whatever the target is. A single value feeding a multi-valued EBX field
     * on a target field step gets its own step type; every other single value goes to the
     * single-valued branch.
     */
    private TransformationMappingStep getAutoTransform() {
        if (this.multiValuedOutput) {
            return getTransformationStepFromMultiValuedStep();
        } else if (this.isToMultiValueEBXFieldMapping(toStep, multiValuedInput)) {
            Field field = ((TargetFieldMappingStep) toStep).getField();
            return getSingleToMultiValueEBXFieldTransformationStep((EBXField)field);
        } else {
            return getTransformationStepFromSingleValuedStep();
        }
    }

    /**
     * True only when the target takes a multi-valued input, is a target field step, and its field
     * is an EBXField.
     */
    private boolean isToMultiValueEBXFieldMapping(MappingStep<?, ?> toStep, boolean multiValuedInput) {
        if (multiValuedInput && toStep instanceof TargetFieldMappingStep) {
            Field field = ((TargetFieldMappingStep) toStep).getField();
            return field instanceof EBXField;
        }
        return false;
    }

    /**
     * Picks the shape from the four size flags. For example, an unbounded list into an unbounded
     * multi-valued input gives ListToList, an unbounded list into a bounded or single input gives
     * ListToSingleValue, and a bounded multi-valued output feeding a single input gives
     * SingleValueToSingleValue.
     */
    private TransformationMappingStep getTransformationStepFromMultiValuedStep() {
        if (this.unboundedOutputSize) {
            if (this.multiValuedInput) {
                if (this.unboundedInputSize) {
                    return getListToListTransformationStep();
                } else {
                    return getListToSingleTransformationStep();
                }
            } else {
                return getListToSingleTransformationStep();
            }
        } else {
            if (this.multiValuedInput) {
                if (this.unboundedInputSize) {
                    return getSingleToListTransformationStep();
                } else {
                    return getSingleToSingleTransformationStep();
                }
            } else {
                return getSingleToSingleTransformationStep();
            }
        }
    }

    /**
     * Follows the same rules as getSingleToListTransformationStep, but the function also receives
     * the target EBX field.
     */
    private TransformationMappingStep getSingleToMultiValueEBXFieldTransformationStep(EBXField field) {
        final boolean typesCompatible = this.checkTypeCompatibility(this.fromType, this.toType);
        // With matching types and a bounded target the value can pass straight through, so no step
        // is made.
        if (typesCompatible && !this.unboundedInputSize) {
            return null;
        }

        final TransformationFunction<Object, Object> conversionFunction;
        if (typesCompatible) {
            // With matching types only the size changes, so the step gets a null conversion
            // function.
            conversionFunction = null;
        } else {
            conversionFunction = this.getDataTypeConversionFunction(this.fromType, this.toType);
        }
        final SingleValueToMultiValueEBXField singleValueToListFunction = new SingleValueToMultiValueEBXField(conversionFunction, field);
        // The step reads one value and produces a multi-valued result, so only its output is
        // flagged as multi-valued.
        singleValueToListFunction.setInput(this.fromType, false);
        singleValueToListFunction.setOutput(this.toType, true);

        TransformationMappingStep transformationMappingStep = new GenericTransformationMappingStep(singleValueToListFunction);
        // Input is a single value, so it is bounded; the output is unbounded exactly when the
        // target input is.
        MappingStepBridge.setUnboundedInputSize(transformationMappingStep, false);
        MappingStepBridge.setUnboundedOutputSize(transformationMappingStep, this.unboundedInputSize);

        return transformationMappingStep;
    }

    private TransformationMappingStep getTransformationStepFromSingleValuedStep() {
        if (this.multiValuedInput) {
            return getSingleToListTransformationStep();
        } else {
            return getSingleToSingleTransformationStep();
        }
    }

    /**
     * Builds a step only when the types differ; matching types pass straight through.
     */
    private TransformationMappingStep getSingleToSingleTransformationStep() {
        if (this.checkTypeCompatibility(this.fromType, this.toType)) {
            // no transformation needed
            return null;
        }

        final TransformationFunction<Object, Object> conversionFunction = this.getDataTypeConversionFunction(this.fromType, this.toType);
        final SingleValueToSingleValue singleValueToSingleValueFunction = new SingleValueToSingleValue(conversionFunction);
        singleValueToSingleValueFunction.setInput(this.fromType, false);
        singleValueToSingleValueFunction.setOutput(this.toType, false);

        // Both input and output are single values, so no size flags are set on this step.
        return new GenericTransformationMappingStep((TransformationDefinition) singleValueToSingleValueFunction);
    }

    /**
     * Returns null when the types match and the target input is bounded. With matching types and
     * an unbounded target it still builds a SingleValueToList with a null conversion function, and
     * the step's output is marked unbounded.
     */
    private TransformationMappingStep getSingleToListTransformationStep() {
        final boolean typesCompatible = this.checkTypeCompatibility(this.fromType, this.toType);
        if (typesCompatible && !this.unboundedInputSize) {
            return null;
        }

        final TransformationFunction<Object, Object> conversionFunction;
        if (typesCompatible) {
            conversionFunction = null;
        } else {
            conversionFunction = this.getDataTypeConversionFunction(this.fromType, this.toType);
        }
        final SingleValueToList singleValueToListFunction = new SingleValueToList(conversionFunction);
        singleValueToListFunction.setInput(this.fromType, false);
        singleValueToListFunction.setOutput(this.toType, true);

        TransformationMappingStep transformationMappingStep = new GenericTransformationMappingStep((TransformationDefinition) singleValueToListFunction);
        MappingStepBridge.setUnboundedInputSize(transformationMappingStep, false);
        MappingStepBridge.setUnboundedOutputSize(transformationMappingStep, this.unboundedInputSize);

        return transformationMappingStep;
    }

    /**
     * The mirror of the single-to-list case. Matching types into a bounded source list need no
     * step, while an unbounded source list always gets a ListToSingleValue, converting only when
     * the types differ.
     */
    private TransformationMappingStep getListToSingleTransformationStep() {
        final boolean typesCompatible = this.checkTypeCompatibility(this.fromType, this.toType);
        if (typesCompatible && !this.unboundedOutputSize) {
            return null;
        }

        final TransformationFunction<Object, Object> conversionFunction;
        if (typesCompatible) {
            conversionFunction = null;
        } else {
            conversionFunction = this.getDataTypeConversionFunction(this.fromType, this.toType);
        }
        final ListToSingleValue listToSingleValueFunction = new ListToSingleValue(conversionFunction);
        listToSingleValueFunction.setInput(this.fromType, true);
        listToSingleValueFunction.setOutput(this.toType, false);

        TransformationMappingStep transformationMappingStep = new GenericTransformationMappingStep((TransformationDefinition) listToSingleValueFunction);
        // The step's input size follows the source output's boundedness; its output is a single
        // value, so it is bounded.
        MappingStepBridge.setUnboundedInputSize(transformationMappingStep, this.unboundedOutputSize);
        MappingStepBridge.setUnboundedOutputSize(transformationMappingStep, false);

        return transformationMappingStep;
    }

    /**
     * Skips the step when both sides have the same boundedness and compatible types. If either the
     * boundedness or the types differ, a ListToList step is built whose input and output sizes
     * copy the source and target flags.
     */
    private TransformationMappingStep getListToListTransformationStep() {
        final boolean bothUnbounded = this.unboundedOutputSize && this.unboundedInputSize;
        final boolean bothBounded = !this.unboundedOutputSize && !this.unboundedInputSize;
        final boolean typesCompatible = this.checkTypeCompatibility(this.fromType, this.toType);
        if ((bothUnbounded || bothBounded) && typesCompatible) {
            return null;
        }

        final TransformationFunction<Object, Object> conversionFunction;
        if (typesCompatible) {
            conversionFunction = null;
        } else {
            conversionFunction = this.getDataTypeConversionFunction(this.fromType, this.toType);
        }
        final ListToList listToListFunction = new ListToList(conversionFunction);
        listToListFunction.setInput(this.fromType, true);
        listToListFunction.setOutput(this.toType, true);

        TransformationMappingStep transformationMappingStep = new GenericTransformationMappingStep((TransformationDefinition) listToListFunction);
        MappingStepBridge.setUnboundedInputSize(transformationMappingStep, this.unboundedOutputSize);
        MappingStepBridge.setUnboundedOutputSize(transformationMappingStep, this.unboundedInputSize);

        return transformationMappingStep;
    }

    /**
     * Types are compatible when either side is the "any" type or both type codes are equal. For
     * example, codes "string" and "string" match, while "string" and "date" need a conversion
     * function.
     */
    private boolean checkTypeCompatibility(final DataType fromType, final DataType toType) {
        final String fromTypeCode = fromType.getCode();
        final String toTypeCode = toType.getCode();
        return DefaultDataTypes.isAnyType(fromType) ||
               DefaultDataTypes.isAnyType(toType) ||
               fromTypeCode.equals(toTypeCode);
    }

    /**
     * Delegates to the shared conversion catalog, using this generator's session and data format
     * options, and casts the result to an Object-to-Object function.
     */
    private TransformationFunction<Object, Object> getDataTypeConversionFunction(final DataType fromType, final DataType toType) {
        return (TransformationFunction<Object, Object>) AutoDataTypeConversionCatalog.getInstance()
                .findConversionFunction(this.session, this.dataFormats, fromType, toType);
    }
}
