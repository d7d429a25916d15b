/*
 * Builds a function definition for a workflow asset: every table capability check answers false,
 * and only a validator and an execution supplier are set. The call order matches the table
 * builder: onValidation returns this builder for chaining, and an onExecution overload ends the
 * chain by returning a FunctionDefinitionBuilderImpl wrapping this builder.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.function.execution.FunctionExecutionOnWorkflow;
import com.valbenia.addon.dpra.function.validation.FunctionValidationOnWorkflow;

import java.util.Objects;
import java.util.function.Supplier;

public final class FunctionDefinitionOnWorkflowBuilder extends BaseFunctionDefinitionBuilder<FunctionDefinitionOnWorkflowBuilder>
implements ValidationAwareBuilder<FunctionDefinitionOnWorkflowBuilder, FunctionValidationOnWorkflow>,
ExecutionAwareBuilder<FunctionExecutionOnWorkflow> {
    private FunctionValidationOnWorkflow validator;
    private Supplier<FunctionExecutionOnWorkflow> executionSupplier;

    FunctionDefinitionOnWorkflowBuilder(final String code) {
        super(code);
    }

    @Override
    AssetType getAssetType() {
        return AssetType.WORKFLOW;
    }

    /**
     * Fixed false for filter, grouping, linked records and computation periodicity; this builder
     * does not extend the table-level builder that holds those flags, so nothing here can switch
     * them on.
     */
    @Override
    boolean isFilterSupported() {
        return false;
    }

    @Override
    boolean isGroupingSupported() {
        return false;
    }

    @Override
    boolean isLinkedRecordSupported() {
        return false;
    }

    @Override
    boolean isComputationPeriodicitySupported() {
        return false;
    }

    @Override
    FunctionValidationOnWorkflow getValidator() {
        return validator;
    }

    @Override
    public FunctionDefinitionOnWorkflowBuilder onValidation(final FunctionValidationOnWorkflow validation) {
        Objects.requireNonNull(validation);
        this.validator = validation;
        return this;
    }

    @Override
    Supplier<FunctionExecutionOnWorkflow> getExecutionSupplier() {
        return executionSupplier;
    }

    @Override
    public FunctionDefinitionBuilder onExecution(final FunctionExecutionOnWorkflow execution) {
        Objects.requireNonNull(execution);
        // Turns the single instance into a supplier that returns that same object each time, then
        // reuses the supplier overload.
        return onExecution(() -> execution);
    }

    @Override
    public FunctionDefinitionBuilder onExecution(final Supplier<FunctionExecutionOnWorkflow> supplier) {
        Objects.requireNonNull(supplier);
        this.executionSupplier = supplier;
        return new FunctionDefinitionBuilderImpl(this);
    }
}
