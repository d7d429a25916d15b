/*
 * Mutable holder for the outcome of a simulation: a single table result, a multi-table results set
 * and a file of invalid data. resetResult clears all three together.
 */
package com.valbenia.addon.dint.userservice;

import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;

import java.io.File;

public final class SimulationContext {

    private SimulationTableResult result;
    private DataIntegrationExecutionResultsImpl<SimulationTableResult> results;
    private File invalidDataFile;

    public void resetResult() {
        result = null;
        results = null;
        invalidDataFile = null;
    }

    public boolean hasResult() {
        return result != null;
    }

    public boolean hasResults() {
        return results != null;
    }

    /**
     * Throws IllegalArgumentException while the result is unset or after resetResult, so callers
     * should check hasResult first. getResults behaves the same way with hasResults.
     */
    public final SimulationTableResult getResult() {
        if (hasResult()) {
            return result;
        }
        throw new IllegalArgumentException("Simulation result isn't set yet.");
    }

    public final void setResult(SimulationTableResult result) {
        this.result = result;
    }

    /**
     * Unlike the two result getters, this one does not throw and may return null after a reset.
     */
    public File getInvalidDataFile() {
        return invalidDataFile;
    }

    public void setInvalidDataFile(File invalidDataFile) {
        this.invalidDataFile = invalidDataFile;
    }

    public final DataIntegrationExecutionResultsImpl<SimulationTableResult> getResults() {
        if (hasResults()) {
            return results;
        }
        throw new IllegalArgumentException("Simulation results aren't set yet.");
    }

    public final void setResults(DataIntegrationExecutionResultsImpl<SimulationTableResult> results) {
        this.results = results;
    }
}
