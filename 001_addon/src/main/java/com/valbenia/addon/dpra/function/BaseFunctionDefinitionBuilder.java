/*
 * Collects the settings shared by all function definitions through fluent setters: code, label,
 * description, inputs, outputs and the alert flag. Subclasses supply the asset type, capability
 * flags, validator and execution supplier through abstract package-private getters. Every setter
 * returns get(), the builder typed as its concrete subclass, so chained calls keep access to
 * subclass methods. build() checks the required parts and passes the builder to
 * BuiltinFunctionDefinition, whose constructor reads each getter once. It is reached through
 * FunctionDefinitionBuilderImpl after a subclass's onExecution has stored the execution supplier.
 */
package com.valbenia.addon.dpra.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.function.execution.FunctionExecution;
import com.valbenia.addon.dpra.function.validation.FunctionValidation;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * T is the concrete subclass itself, which lets get() and the fluent setters return that subclass
 * type without casts at the call site.
 */
public abstract class BaseFunctionDefinitionBuilder<T extends BaseFunctionDefinitionBuilder<T>> {

    private final String code;
    private final List<InputDefinition> inputDefinitions = new LinkedList<>();
    private final List<OutputDefinition> outputDefinitions = new LinkedList<>();
    /**
     * Holds an info message built from the code until withLabel replaces it.
     */
    private UserMessage label;
    /**
     * build does not check this, so it stays null when withDescription is never called.
     */
    private UserMessage description;
    /**
     * Starts true; disableAlert sets it to false and no method sets it back.
     */
    private boolean alertSupported = true;

    BaseFunctionDefinitionBuilder(String code) {
        this.code = code;
        this.label = UserMessage.createInfo(code);
    }

    /**
     * @see FunctionDefinition#getCode()
     */
    final String getCode() {
        return this.code;
    }

    /**
     * @see FunctionDefinition#getLabel()
     */
    final UserMessage getLabel() {
        return this.label;
    }

    /**
     * @see FunctionDefinition#getLabel()
     */
    public final T withLabel(String labelValue) {
        // Wraps the plain text in an info message, the same kind of message the constructor uses
        // for the default label.
        return withLabel(UserMessage.createInfo(labelValue));
    }

    /**
     * @see FunctionDefinition#getLabel()
     */
    public final T withLabel(UserMessage localizedLabel) {
        Objects.requireNonNull(localizedLabel);
        this.label = localizedLabel;
        return get();
    }

    /**
     * @see FunctionDefinition#getDescription()
     */
    final UserMessage getDescription() {
        return this.description;
    }

    /**
     * @see FunctionDefinition#getDescription()
     */
    public final T withDescription(String descriptionValue) {
        return withDescription(UserMessage.createInfo(descriptionValue));
    }

    /**
     * @see FunctionDefinition#getDescription()
     */
    public final T withDescription(UserMessage localizedDescription) {
        Objects.requireNonNull(localizedDescription);
        this.description = localizedDescription;
        return get();
    }

    /**
     * @see FunctionDefinition#getAssetType()
     */
    abstract AssetType getAssetType();

    /**
     * @see FunctionDefinition#getInputDefinitions()
     */
    public final T withInputs(InputDefinition... inputs) {
        // Each call replaces the inputs from earlier calls, so calling with no arguments leaves
        // the function with no inputs.
        this.inputDefinitions.clear();
        for (InputDefinition input : inputs) {
            if (input == null) {
                throw new IllegalArgumentException("Input definition must be not null.");
            }
            this.inputDefinitions.add(input);
        }
        return get();
    }

    /**
     * @see FunctionDefinition#getInputDefinitions()
     */
    final List<InputDefinition> getInputDefinitions() {
        // This is a read-only view over the live list; BuiltinFunctionDefinition copies it before
        // keeping it.
        return Collections.unmodifiableList(this.inputDefinitions);
    }

    /**
     * @see FunctionDefinition#getOutputDefinitions()
     */
    public final T withOutputs(OutputDefinition... outputs) {
        // Each call replaces the outputs from earlier calls, and an empty array is rejected
        // because build requires at least one output.
        this.outputDefinitions.clear();
        if (outputs.length <= 0) {
            throw new IllegalArgumentException("At least one output must be defined.");
        }
        for (OutputDefinition output : outputs) {
            if (output == null) {
                throw new IllegalArgumentException("Output definition must be not null.");
            }
            this.outputDefinitions.add(output);
        }
        return get();
    }

    /**
     * @see FunctionDefinition#getOutputDefinitions()
     */
    final List<OutputDefinition> getOutputDefinitions() {
        return Collections.unmodifiableList(this.outputDefinitions);
    }

    /**
     * @see FunctionDefinition#isFilterSupported()
     */
    abstract boolean isFilterSupported();

    /**
     * @see FunctionDefinitionOnTableLevelBuilder#withGrouping()
     */
    abstract boolean isGroupingSupported();

    /**
     * @see FunctionDefinitionOnTableLevelBuilder#withComputationPeriodicity()
     */
    abstract boolean isComputationPeriodicitySupported();

    /**
     * @see FunctionDefinition#isLinkedRecordSupported()
     */
    abstract boolean isLinkedRecordSupported();

    /**
     * @see FunctionDefinition#isAlertSupported()
     */
    final boolean isAlertSupported() {
        return this.alertSupported;
    }

    /**
     * @see FunctionDefinition#isAlertSupported()
     */
    public final T disableAlert() {
        this.alertSupported = false;
        return get();
    }

    /**
     * @see FunctionDefinition#getValidation()
     */
    abstract FunctionValidation getValidator();

    /**
     * @see FunctionDefinition#getExecution()
     */
    abstract <E extends FunctionExecution> Supplier<E> getExecutionSupplier();

    /**
     * The checks run in the order code, label, asset type, outputs, execution supplier, and the
     * first one that fails throws IllegalStateException. Description and validator are not
     * checked, so both may be null in the result.
     */
    final FunctionDefinition build() {
        if (AddonStringUtils.isEmpty(this.code)) {
            throw new IllegalStateException("Code must be defined.");
        } else if (this.label == null) {
            throw new IllegalStateException("Label must be defined for function " + this.code);
        } else if (getAssetType() == null) {
            throw new IllegalStateException("Asset type must be defined for function " + this.code);
        } else if (outputDefinitions.isEmpty()) {
            throw new IllegalStateException("Outputs must be defined for function " + this.code);
        } else if (getExecutionSupplier() == null) {
            throw new IllegalStateException("Execution supplier must be defined for function " + this.code);
        }
        // The new definition copies the lists and captures every other value now, so later setter
        // calls on this builder do not change it.
        return new BuiltinFunctionDefinition(this);
    }

    /**
     * This unchecked cast holds only while each subclass declares itself as T. For example,
     * FunctionDefinitionOnDatasetBuilder extends
     * BaseFunctionDefinitionBuilder<FunctionDefinitionOnDatasetBuilder>.
     */
    final T get() {
        //noinspection unchecked
        return (T) this;
    }

}
