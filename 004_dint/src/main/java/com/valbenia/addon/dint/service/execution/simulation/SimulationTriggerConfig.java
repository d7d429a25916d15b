/*
 * Wraps one trigger mode and applies it to a procedure context.
 */
package com.valbenia.addon.dint.service.execution.simulation;

import com.valbenia.service.ProcedureContext;

public class SimulationTriggerConfig {
    private final SimulationTriggerMode simulationTriggerMode;

    public SimulationTriggerConfig(final SimulationTriggerMode simulationTriggerMode) {
        this.simulationTriggerMode = simulationTriggerMode;
    }

    /**
     * Handles only DISABLED_ALL_TRIGGER, by switching trigger activation off; any other mode, or
     * null, throws IllegalArgumentException.
     */
    public void applyTriggerConfig(final ProcedureContext procedureContext) {
        if(this.simulationTriggerMode == SimulationTriggerMode.DISABLED_ALL_TRIGGER) {
            procedureContext.setTriggerActivation(false);
        } else {
            throw new IllegalArgumentException("Not support trigger mode: " + this.simulationTriggerMode);
        }
    }
}
