package com.valbenia.addon.dpra.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.function.execution.FunctionExecution;
import com.valbenia.addon.dpra.function.validation.FunctionValidation;

import java.util.Collections;
import java.util.List;

/**
 * Describes a function.
 * <p>
 * Use one of the following methods to start building a new {@link FunctionDefinition} instance:
 * <ul>
 *     <li>{@link #onDataspace(String)}</li>
 *     <li>{@link #onDataset(String)}</li>
 *     <li>{@link #onTable(String)}</li>
 *     <li>{@link #onField(String)}</li>
 *     <li>{@link #onWorkflow(String)}</li>
 * </ul>
 */
public interface FunctionDefinition {

    /**
     * Creates a new builder of a function on a dataspace.
     *
     * @param code the technical code
     *
     * @return a new instance of {@link FunctionDefinitionOnDataspaceBuilder}
     */
    static FunctionDefinitionOnDataspaceBuilder onDataspace(String code) {
        // Each factory returns a new builder whose asset type is fixed by the method used. build
        // later rejects an empty code.
        return new FunctionDefinitionOnDataspaceBuilder(code);
    }

    /**
     * Creates a new builder of a function on a dataset.
     *
     * @param code the technical code
     *
     * @return a new instance of {@link FunctionDefinitionOnDatasetBuilder}
     */
    static FunctionDefinitionOnDatasetBuilder onDataset(String code) {
        return new FunctionDefinitionOnDatasetBuilder(code);
    }

    /**
     * Creates a new builder of a function on a table.
     *
     * @param code the technical code
     *
     * @return a new instance of {@link FunctionDefinitionOnTableBuilder}
     */
    static FunctionDefinitionOnTableBuilder onTable(String code) {
        return new FunctionDefinitionOnTableBuilder(code);
    }

    /**
     * Creates a new builder of a function on a field.
     *
     * @param code the technical code
     *
     * @return a new instance of {@link FunctionDefinitionOnFieldBuilder}
     */
    static FunctionDefinitionOnFieldBuilder onField(String code) {
        return new FunctionDefinitionOnFieldBuilder(code);
    }

    /**
     * Creates a new builder of a function on a workflow.
     *
     * @param code the technical code
     *
     * @return a new instance of {@link FunctionDefinitionOnWorkflowBuilder}
     */
    static FunctionDefinitionOnWorkflowBuilder onWorkflow(String code) {
        return new FunctionDefinitionOnWorkflowBuilder(code);
    }

    /**
     * Provides the technical code of the function.
     *
     * @return the technical code
     */
    String getCode();

    /**
     * Provides the label message of the function.
     *
     * @return the label message
     */
    UserMessage getLabel();

    /**
     * Provides the description message of the function.
     *
     * @return the description message
     */
    UserMessage getDescription();

    /**
     * An enumerated value describing the asset type of the function.
     *
     * @return the asset type
     */
    AssetType getAssetType();

    /**
     * The inputs/parameters of the function.
     * <p>
     * Should NOT be null.
     * <p>
     * Default is empty list (no input).
     *
     * @return the function inputs
     */
    default List<InputDefinition> getInputDefinitions() {
        // Functions that take parameters must override this. The default is an empty list, never
        // null.
        return Collections.emptyList();
    }

    /**
     * At least one output/result field of the function.
     * <p>
     * Should NOT be null.
     *
     * @return the outputs
     */
    List<OutputDefinition> getOutputDefinitions();

    /**
     * Whether the function supports filters.
     * <p>
     * Default is false.
     *
     * @return true if filters are supported
     */
    default boolean isFilterSupported() {
        // The dataspace and dataset builders always report false here.
        return false;
    }

    /**
     * Whether the function supports linked records.
     * <p>
     * Default is false.
     *
     * @return true if linked records are supported
     */
    default boolean isLinkedRecordSupported() {
        return false;
    }

    /**
     * Whether the function supports alerts.
     * <p>
     * Default is true
     *
     * @return true if alerts are supported for this function
     */
    default boolean isAlertSupported() {
        // Builders keep alerts on unless disableAlert is called.
        return true;
    }

    /**
     * Used to compute validation result.
     * <p>
     * May be null if no validation is needed.
     * <p>
     * Default is null.
     *
     * @return the validation
     */
    default FunctionValidation getValidation() {
        // A null result means no validation is run, so callers must check for null before use.
        return null;
    }

    /**
     * Used to compute the function result.
     * <p>
     * A new instance of {@link FunctionExecution} must be created for each call.
     * <p>
     * Should NOT be null.
     *
     * @return the execution
     */
    FunctionExecution getExecution();

}
