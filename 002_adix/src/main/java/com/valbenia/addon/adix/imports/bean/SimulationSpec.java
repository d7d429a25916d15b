/*
 * Immutable pair of stop thresholds for a simulated import, set once in the constructor and only
 * read afterwards. The values are stored without any check, so any int, including other negative
 * numbers, is kept as given.
 */
package com.valbenia.addon.adix.imports.bean;

/**
 * 
 * The limits of a simulated import: the number of errors and of warnings after which the
 * simulation stops. -1 for both means no simulation (the import is done).
 *
 */
public final class SimulationSpec {

    private final int errors;

    private final int warnings;

    /**
     * Constructor.
     * 
     * @param errors
     *            The number of errors that stops the simulation.
     * @param warnings
     *            The number of warnings that stops the simulation.
     */
    public SimulationSpec(int errors, int warnings) {
        this.errors = errors;
        this.warnings = warnings;
    }

    public int getErrors() {
        return errors;
    }

    public int getWarnings() {
        return warnings;
    }
}
