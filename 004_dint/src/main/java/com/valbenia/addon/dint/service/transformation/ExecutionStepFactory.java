/*
 * Turns mapping steps into the execution steps that run them, choosing a creator by the mapping
 * step's class. Source and target field steps become field execution steps holding their field.
 * Every transformation step class listed shares one creator, which builds a configuration context
 * from the step's parameters, size flags and output size and pairs it with the step's
 * transformation definition. Lookup uses the exact runtime class, so a subclass of a listed class
 * is rejected unless it is registered too.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.mapping.steps.AggregateTransformationMappingStep;
import com.valbenia.addon.dint.mapping.steps.ConstantTransformationMappingStep;
import com.valbenia.addon.dint.mapping.steps.ConversionTransformationMappingStep;
import com.valbenia.addon.dint.mapping.steps.CrossReferenceTransformationMappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.SplitTransformationMappingStep;
import com.valbenia.addon.dint.mapping.steps.TargetFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;
import com.valbenia.addon.dint.service.mapping.GenericTransformationMappingStep;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContextImpl;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

final class ExecutionStepFactory {
    /**
     * Filled once in the static block and only read after that.
     */
    private static final Map<Class<? extends MappingStep>, BiFunction<MappingStep, Session, ExecutionStep>> STEP_CREATORS_BY_CLASS = new HashMap<>();
    /**
     * Casts to TransformationMappingStep, so it must only be registered for classes of that type.
     */
    private static final BiFunction<MappingStep, Session, ExecutionStep> TRANSFORMATION_STEP_CREATOR = (mappingStep, session) -> {
        TransformationMappingStep transformationMappingStep = (TransformationMappingStep) mappingStep;
        // Passes along the session, the step's parameters, whether its input and output sizes are
        // unbounded, and its output size.
        TransformationConfigurationContext configurationContext = new TransformationConfigurationContextImpl(session,
                transformationMappingStep.getParams(),
                transformationMappingStep.hasUnboundedInputSize(),
                transformationMappingStep.hasUnboundedOutputSize(),
                transformationMappingStep.getOutputSize());

        return new TransformationExecutionStep(configurationContext,
               transformationMappingStep.getTransformationDefinition());
    };

    static {
        STEP_CREATORS_BY_CLASS.put(SourceFieldMappingStep.class,
                (mappingStep, session) -> new SourceFieldExecutionStep(((SourceFieldMappingStep) mappingStep).getField()));
        STEP_CREATORS_BY_CLASS.put(TargetFieldMappingStep.class,
                (mappingStep, session) -> new TargetFieldExecutionStep(((TargetFieldMappingStep) mappingStep).getField()));

        STEP_CREATORS_BY_CLASS.put(AggregateTransformationMappingStep.class, TRANSFORMATION_STEP_CREATOR);
        STEP_CREATORS_BY_CLASS.put(ConstantTransformationMappingStep.class, TRANSFORMATION_STEP_CREATOR);
        STEP_CREATORS_BY_CLASS.put(ConversionTransformationMappingStep.class, TRANSFORMATION_STEP_CREATOR);
        STEP_CREATORS_BY_CLASS.put(CrossReferenceTransformationMappingStep.class, TRANSFORMATION_STEP_CREATOR);
        STEP_CREATORS_BY_CLASS.put(GenericTransformationMappingStep.class, TRANSFORMATION_STEP_CREATOR);

        STEP_CREATORS_BY_CLASS.put(SplitTransformationMappingStep.class, TRANSFORMATION_STEP_CREATOR);
    }

    private ExecutionStepFactory() {
    }

    /**
     * Throws IllegalArgumentException naming the class when no creator is registered for the
     * step's exact class.
     */
    static ExecutionStep createExecutionStep(final MappingStep mappingStep, final Session session) {
        final Class<? extends MappingStep> mappingStepClass = mappingStep.getClass();
        final BiFunction<MappingStep, Session, ExecutionStep> stepCreator = ExecutionStepFactory.STEP_CREATORS_BY_CLASS.get(mappingStepClass);
        if (stepCreator == null) {
            throw new IllegalArgumentException("Unsupported mapping step: " + mappingStepClass.getName());
        }

        return stepCreator.apply(mappingStep, session);
    }
}
