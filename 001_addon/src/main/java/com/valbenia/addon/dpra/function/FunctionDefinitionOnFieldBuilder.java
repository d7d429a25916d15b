/*
 * Builds definitions of functions on a field, with the asset type fixed to FIELD. The filter,
 * grouping, computation periodicity and linked record flags come from
 * FunctionDefinitionOnTableLevelBuilder rather than from this class. onValidation stores an
 * optional validator and returns this builder. onExecution stores the execution supplier and
 * returns a wrapper that exposes only build.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.function.execution.FunctionExecutionOnField;
import com.valbenia.addon.dpra.function.validation.FunctionValidationOnField;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Define a new {@link FunctionDefinition} on a field.
 */
public final class FunctionDefinitionOnFieldBuilder
        extends FunctionDefinitionOnTableLevelBuilder<FunctionDefinitionOnFieldBuilder>
        implements ValidationAwareBuilder<FunctionDefinitionOnFieldBuilder, FunctionValidationOnField>,
                   ExecutionAwareBuilder<FunctionExecutionOnField> {

    /**
     * Null until onValidation is called; build does not require a validator.
     */
    private FunctionValidationOnField validator;
    private Supplier<FunctionExecutionOnField> executionSupplier;

    FunctionDefinitionOnFieldBuilder(String code) {
        super(code);
    }

    @Override
    AssetType getAssetType() {
        return AssetType.FIELD;
    }

    @Override
    FunctionValidationOnField getValidator() {
        return this.validator;
    }

    @Override
    public FunctionDefinitionOnFieldBuilder onValidation(FunctionValidationOnField validation) {
        Objects.requireNonNull(validation);
        this.validator = validation;
        return this;
    }

    @Override
    Supplier<FunctionExecutionOnField> getExecutionSupplier() {
        return this.executionSupplier;
    }

    @Override
    public FunctionDefinitionBuilder onExecution(FunctionExecutionOnField execution) {
        Objects.requireNonNull(execution);
        // The supplier lambda returns this same execution object each time the built definition's
        // getExecution is called.
        return onExecution(() -> execution);
    }

    @Override
    public FunctionDefinitionBuilder onExecution(Supplier<FunctionExecutionOnField> supplier) {
        Objects.requireNonNull(supplier);
        this.executionSupplier = supplier;
        // The wrapper references this builder, so build sees the builder's state as it is at the
        // moment build runs.
        return new FunctionDefinitionBuilderImpl(this);
    }
}
