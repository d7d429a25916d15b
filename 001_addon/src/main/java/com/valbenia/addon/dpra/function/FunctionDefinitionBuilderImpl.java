/*
 * Wraps a configured base builder so that, after onExecution, callers can only call build, which
 * runs the base builder's checks.
 */
package com.valbenia.addon.dpra.function;

final class FunctionDefinitionBuilderImpl implements FunctionDefinitionBuilder {

    private final BaseFunctionDefinitionBuilder baseBuilder;

    public FunctionDefinitionBuilderImpl(final BaseFunctionDefinitionBuilder baseBuilder) {
        this.baseBuilder = baseBuilder;
    }

    @Override
    public FunctionDefinition build() {
        return this.baseBuilder.build();
    }
}
