/*
 * Collects the table-level settings, validator and execution for one function definition on a
 * table asset, then hands itself to a FunctionDefinitionBuilderImpl. The filter, grouping,
 * linked-record and periodicity flags come from the parent level builder. This class adds the
 * validator and the execution supplier that the base builder reads back through its getters.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.function.execution.FunctionExecutionOnTable;
import com.valbenia.addon.dpra.function.validation.FunctionValidationOnTable;

import java.util.Objects;
import java.util.function.Supplier;

public final class FunctionDefinitionOnTableBuilder extends FunctionDefinitionOnTableLevelBuilder<FunctionDefinitionOnTableBuilder>
implements ValidationAwareBuilder<FunctionDefinitionOnTableBuilder, FunctionValidationOnTable>, ExecutionAwareBuilder<FunctionExecutionOnTable> {
    private FunctionValidationOnTable validator;
    private Supplier<FunctionExecutionOnTable> executionSupplier;

    FunctionDefinitionOnTableBuilder(final String code) {
        super(code);
    }

    @Override
    AssetType getAssetType() {
        return AssetType.TABLE;
    }

    @Override
    FunctionValidationOnTable getValidator() {
        return validator;
    }

    @Override
    public FunctionDefinitionOnTableBuilder onValidation(final FunctionValidationOnTable validation) {
        Objects.requireNonNull(validation);
        this.validator = validation;
        return this;
    }

    @Override
    Supplier<FunctionExecutionOnTable> getExecutionSupplier() {
        return executionSupplier;
    }

    @Override
    public FunctionDefinitionBuilder onExecution(final FunctionExecutionOnTable execution) {
        Objects.requireNonNull(execution);
        // Wraps the fixed instance in a supplier that hands back that same object on every call,
        // so both overloads store the same kind of value.
        return onExecution(() -> execution);
    }

    @Override
    public FunctionDefinitionBuilder onExecution(final Supplier<FunctionExecutionOnTable> supplier) {
        Objects.requireNonNull(supplier);
        this.executionSupplier = supplier;
        // Ends the chain: the returned type is not this builder, so onValidation and the table
        // flags must be chained before either onExecution call.
        return new FunctionDefinitionBuilderImpl(this);
    }
}
