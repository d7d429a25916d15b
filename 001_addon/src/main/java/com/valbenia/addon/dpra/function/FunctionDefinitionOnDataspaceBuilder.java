/*
 * Builds definitions of functions on a dataspace, with the asset type fixed to DATASPACE. All four
 * capability flags (filter, grouping, computation periodicity, linked record) return false, so the
 * built definition reports none of them. onValidation optionally sets a validator and keeps the
 * chain on this builder. Either onExecution overload stores an execution supplier and hands back a
 * wrapper whose only method, build, validates and creates the definition.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.function.execution.FunctionExecutionOnDataspace;
import com.valbenia.addon.dpra.function.validation.FunctionValidationOnDataspace;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Define a new {@link FunctionDefinition} on a dataspace.
 */
public final class FunctionDefinitionOnDataspaceBuilder
        extends BaseFunctionDefinitionBuilder<FunctionDefinitionOnDataspaceBuilder>
        implements ValidationAwareBuilder<FunctionDefinitionOnDataspaceBuilder, FunctionValidationOnDataspace>,
                   ExecutionAwareBuilder<FunctionExecutionOnDataspace> {

    /**
     * Left null when onValidation is never called; build does not require it.
     */
    private FunctionValidationOnDataspace validator;
    private Supplier<FunctionExecutionOnDataspace> executionSupplier;

    FunctionDefinitionOnDataspaceBuilder(String code) {
        super(code);
    }

    @Override
    AssetType getAssetType() {
        return AssetType.DATASPACE;
    }

    @Override
    boolean isFilterSupported() {
        return false;
    }

    @Override
    boolean isGroupingSupported() {
        return false;
    }

    @Override
    boolean isComputationPeriodicitySupported() {
        return false;
    }

    @Override
    boolean isLinkedRecordSupported() {
        return false;
    }

    @Override
    FunctionValidationOnDataspace getValidator() {
        return this.validator;
    }

    @Override
    public FunctionDefinitionOnDataspaceBuilder onValidation(FunctionValidationOnDataspace validation) {
        Objects.requireNonNull(validation);
        this.validator = validation;
        return this;
    }

    @Override
    Supplier<FunctionExecutionOnDataspace> getExecutionSupplier() {
        return this.executionSupplier;
    }

    @Override
    public FunctionDefinitionBuilder onExecution(FunctionExecutionOnDataspace execution) {
        Objects.requireNonNull(execution);
        // The lambda captures this one execution object, so the built definition returns it on
        // every getExecution call.
        return onExecution(() -> execution);
    }

    @Override
    public FunctionDefinitionBuilder onExecution(Supplier<FunctionExecutionOnDataspace> supplier) {
        Objects.requireNonNull(supplier);
        this.executionSupplier = supplier;
        // The wrapper holds this builder itself, so any change made to the builder before build is
        // called is still seen by build.
        return new FunctionDefinitionBuilderImpl(this);
    }

}
