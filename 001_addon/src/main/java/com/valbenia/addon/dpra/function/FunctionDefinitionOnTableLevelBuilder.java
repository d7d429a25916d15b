/*
 * Holds the four capability flags shared by table-level function builders. Each flag starts false,
 * and a with... call turns it on with no way back to false. The with... methods return get() so
 * chaining keeps the concrete subtype T, while the final is...Supported overrides report the flags
 * to the base builder.
 */
package com.valbenia.addon.dpra.function;

public abstract class FunctionDefinitionOnTableLevelBuilder<T extends BaseFunctionDefinitionBuilder<T>> extends BaseFunctionDefinitionBuilder<T> {
    private boolean filterSupported;
    private boolean groupingSupported;
    private boolean linkedRecordSupported;
    private boolean computationPeriodicity;

    FunctionDefinitionOnTableLevelBuilder(final String code) {
        super(code);
    }

    @Override
    final boolean isFilterSupported() {
        return filterSupported;
    }

    public final T withFilter() {
        this.filterSupported = true;
        return get();
    }

    @Override
    final boolean isGroupingSupported() {
        return groupingSupported;
    }

    /**
     * Package-private, unlike withFilter and withLinkedRecord, so only code in this package can
     * turn on grouping; the same holds for withComputationPeriodicity.
     */
    final T withGrouping() {
        this.groupingSupported = true;
        return get();
    }

    @Override
    final boolean isComputationPeriodicitySupported() {
        return computationPeriodicity;
    }

    final T withComputationPeriodicity() {
        this.computationPeriodicity = true;
        return get();
    }

    @Override
    final boolean isLinkedRecordSupported() {
        return linkedRecordSupported;
    }

    /**
     * Activates support for linked records.
     *
     * @return the current builder instance to support defining additional
     *         attributes
     */
    public final T withLinkedRecord() {
        this.linkedRecordSupported = true;
        return get();
    }
}
