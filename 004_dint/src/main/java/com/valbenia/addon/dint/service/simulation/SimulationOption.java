/*
 * Holds mutable options for a simulation run: two boolean switches and three int values. Each is a
 * plain field with a getter and a setter. Until set, the booleans are false and the ints are 0.
 */
package com.valbenia.addon.dint.service.simulation;

public class SimulationOption {

  private boolean skipReportForNonBlockingConstraint;
  private boolean validateRecordOnly;
  /**
   * The setters accept any int, including zero and negative values; no range is checked here.
   */
  private int simulationStopped;
  private int simulationStoppedError;
  private int simulationStoppedWarning;

  public boolean isSkipReportForNonBlockingConstraint() {
    return skipReportForNonBlockingConstraint;
  }

  public void setSkipReportForNonBlockingConstraint(boolean skipReportForNonBlockingConstraint) {
    this.skipReportForNonBlockingConstraint = skipReportForNonBlockingConstraint;
  }

  public boolean isValidateRecordOnly() {
    return validateRecordOnly;
  }

  public void setValidateRecordOnly(boolean validateRecordOnly) {
    this.validateRecordOnly = validateRecordOnly;
  }

  public int getSimulationStopped() {
    return simulationStopped;
  }

  public void setSimulationStopped(int simulationStopped) {
    this.simulationStopped = simulationStopped;
  }

  public int getSimulationStoppedError() {
    return simulationStoppedError;
  }

  public void setSimulationStoppedError(int simulationStoppedError) {
    this.simulationStoppedError = simulationStoppedError;
  }

  public int getSimulationStoppedWarning() {
    return simulationStoppedWarning;
  }

  public void setSimulationStoppedWarning(int simulationStoppedWarning) {
    this.simulationStoppedWarning = simulationStoppedWarning;
  }
}
