/*
 * Groups the options of a simulation run: whether to skip validation, whether to validate imported
 * records only, which triggers to disable and when to stop. The defaults keep validation on, limit
 * it to imported records, disable all triggers and use a SimulationStop that never stops.
 */
package com.valbenia.addon.dint.service.execution.simulation;

public class SimulationConfig {
    private boolean skipValidation;
    private boolean validateImportedRecordOnly = true;
    /**
     * DISABLED_ALL_TRIGGER is the only mode that SimulationTriggerConfig.applyTriggerConfig
     * handles without throwing.
     */
    private SimulationTriggerConfig simulationTriggerConfig = new SimulationTriggerConfig(SimulationTriggerMode.DISABLED_ALL_TRIGGER);
    private SimulationStop simulationStop = new SimulationStop();

    public boolean isSkipValidation() {
        return skipValidation;
    }

    public void setSkipValidation(final boolean skipValidation) {
        this.skipValidation = skipValidation;
    }

    public boolean isValidateImportedRecordOnly() {
        return validateImportedRecordOnly;
    }

    public void setValidateImportedRecordOnly(boolean validateImportedRecordOnly) {
        this.validateImportedRecordOnly = validateImportedRecordOnly;
    }

    public SimulationStop getSimulationStop() {
        return simulationStop;
    }

    public void setSimulationStop(SimulationStop simulationStop) {
        this.simulationStop = simulationStop;
    }

    public SimulationTriggerConfig getTriggerConfig() {
        return simulationTriggerConfig;
    }

    public void setTriggerConfig(SimulationTriggerConfig simulationTriggerConfig) {
        this.simulationTriggerConfig = simulationTriggerConfig;
    }
}
