package com.valbenia.addon.dpra.function;

/**
 * Build the definition of new {@link FunctionDefinition} instances.
 */
public interface FunctionDefinitionBuilder {
    /**
     * The builders behind this throw IllegalStateException when a required part is missing.
     */
    FunctionDefinition build();
}
