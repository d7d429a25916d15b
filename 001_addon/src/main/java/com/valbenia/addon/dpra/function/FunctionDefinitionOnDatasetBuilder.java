/*
 * Builds definitions of functions on a dataset. The asset type is fixed to DATASET, and filter,
 * grouping, computation periodicity and linked record support are all reported as false.
 * onValidation stores an optional validator and returns this builder for further chaining.
 * onExecution ends the chain: it stores the execution supplier and returns a wrapper whose build
 * runs the base checks.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.function.execution.FunctionExecutionOnDataset;
import com.valbenia.addon.dpra.function.validation.FunctionValidationOnDataset;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Define a new {@link FunctionDefinition} on a dataset.
 */
public final class FunctionDefinitionOnDatasetBuilder
        extends BaseFunctionDefinitionBuilder<FunctionDefinitionOnDatasetBuilder>
        implements ValidationAwareBuilder<FunctionDefinitionOnDatasetBuilder, FunctionValidationOnDataset>,
                   ExecutionAwareBuilder<FunctionExecutionOnDataset> {

    /**
     * Stays null unless onValidation is called, which build accepts.
     */
    private FunctionValidationOnDataset validator;
    private Supplier<FunctionExecutionOnDataset> executionSupplier;

    FunctionDefinitionOnDatasetBuilder(String code) {
        super(code);
    }

    @Override
    AssetType getAssetType() {
        return AssetType.DATASET;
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
    FunctionValidationOnDataset getValidator() {
        return this.validator;
    }

    @Override
    public FunctionDefinitionOnDatasetBuilder onValidation(FunctionValidationOnDataset validation) {
        Objects.requireNonNull(validation);
        this.validator = validation;
        return this;
    }

    @Override
    Supplier<FunctionExecutionOnDataset> getExecutionSupplier() {
        return this.executionSupplier;
    }

    @Override
    public FunctionDefinitionBuilder onExecution(FunctionExecutionOnDataset execution) {
        Objects.requireNonNull(execution);
        // Wraps the single instance in a supplier lambda, so every getExecution call on the built
        // definition yields this same object.
        return onExecution(() -> execution);
    }

    @Override
    public FunctionDefinitionBuilder onExecution(Supplier<FunctionExecutionOnDataset> supplier) {
        Objects.requireNonNull(supplier);
        this.executionSupplier = supplier;
        // The wrapper keeps a reference to this builder, so build reads the builder's state as it
        // is when build is called, not as it was here.
        return new FunctionDefinitionBuilderImpl(this);
    }

}
