/*
 * Takes a fixed snapshot of a function definition from a builder. The constructor calls each
 * builder getter once, copies the input and output lists into new ArrayLists and keeps the
 * execution supplier. The getters return these stored values, with the lists wrapped read-only.
 * getExecution asks the supplier for an execution on each call instead of storing one.
 */
package com.valbenia.addon.dpra.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.function.execution.FunctionExecution;
import com.valbenia.addon.dpra.function.validation.FunctionValidation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public final class BuiltinFunctionDefinition implements FunctionDefinition {

    private final String code;
    private final UserMessage label;
    private final UserMessage description;
    private final AssetType assetType;
    private final List<InputDefinition> inputDefinitions;
    private final List<OutputDefinition> outputDefinitions;
    private final boolean filterSupported;
    private final boolean computationPeriodicitySupported;
    private final boolean groupingSupported;
    private final boolean linkedRecordSupported;
    private final boolean alertSupported;
    private final FunctionValidation validation;
    private final Supplier<FunctionExecution> executionSupplier;

    /**
     * Called by BaseFunctionDefinitionBuilder.build after the required code, label, asset type,
     * outputs and execution supplier have been checked.
     */
    BuiltinFunctionDefinition(BaseFunctionDefinitionBuilder<?> builder) {
        this.code = builder.getCode();
        this.label = builder.getLabel();
        this.description = builder.getDescription();
        this.assetType = builder.getAssetType();
        // Copying here means a later withInputs or withOutputs on the same builder cannot change
        // this definition.
        this.inputDefinitions = new ArrayList<>(builder.getInputDefinitions());
        this.outputDefinitions = new ArrayList<>(builder.getOutputDefinitions());
        this.filterSupported = builder.isFilterSupported();
        this.computationPeriodicitySupported = builder.isComputationPeriodicitySupported();
        this.groupingSupported = builder.isGroupingSupported();
        this.linkedRecordSupported = builder.isLinkedRecordSupported();
        this.alertSupported = builder.isAlertSupported();
        this.validation = builder.getValidator();
        this.executionSupplier = builder.getExecutionSupplier();
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public UserMessage getLabel() {
        return label;
    }

    @Override
    public UserMessage getDescription() {
        return description;
    }

    @Override
    public AssetType getAssetType() {
        return assetType;
    }

    @Override
    public List<InputDefinition> getInputDefinitions() {
        return Collections.unmodifiableList(this.inputDefinitions);
    }

    @Override
    public List<OutputDefinition> getOutputDefinitions() {
        return Collections.unmodifiableList(this.outputDefinitions);
    }

    @Override
    public boolean isFilterSupported() {
        return filterSupported;
    }

    /**
     * This method and isGroupingSupported are not declared in FunctionDefinition, so callers need
     * this concrete type to read the periodicity and grouping flags.
     */
    public boolean isComputationPeriodicitySupported() {
        return computationPeriodicitySupported;
    }

    public boolean isGroupingSupported() {
        return groupingSupported;
    }

    @Override
    public boolean isLinkedRecordSupported() {
        return linkedRecordSupported;
    }

    @Override
    public boolean isAlertSupported() {
        return alertSupported;
    }

    @Override
    public FunctionValidation getValidation() {
        return this.validation;
    }

    /**
     * Returns whatever the stored supplier yields. When the builder received a single execution
     * object, the supplier returns that same object on every call.
     */
    @Override
    public FunctionExecution getExecution() {
        return this.executionSupplier.get();
    }
}
