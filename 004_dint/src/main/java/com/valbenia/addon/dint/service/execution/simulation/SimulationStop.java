/*
 * Describes when a simulation should halt: a stop type plus error and warning record thresholds,
 * which default to DO_NOT_STOP and zero.
 */
package com.valbenia.addon.dint.service.execution.simulation;

public class SimulationStop {

    private SimulationStopType simulationStopType = SimulationStopType.DO_NOT_STOP;
    /**
     * The thresholds are plain values; nothing here checks them against the stop type or rejects
     * negative numbers.
     */
    private int stopAfterErrorRecord;
    private int stopAfterWarningRecord;

    public SimulationStopType getSimulationStopType() {
        return this.simulationStopType;
    }

    public void setSimulationStopType(final SimulationStopType simulationStopType) {
        this.simulationStopType = simulationStopType;
    }

    public int getStopAfterErrorRecord() {
        return this.stopAfterErrorRecord;
    }

    public void setStopAfterErrorRecord(int stopAfterErrorRecord) {
        this.stopAfterErrorRecord = stopAfterErrorRecord;
    }

    public int getStopAfterWarningRecord() {
        return this.stopAfterWarningRecord;
    }

    public void setStopAfterWarningRecord(int stopAfterWarningRecord) {
        this.stopAfterWarningRecord = stopAfterWarningRecord;
    }
}
