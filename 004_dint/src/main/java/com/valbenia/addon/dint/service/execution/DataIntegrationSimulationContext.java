/*
 * Counts errors and warnings across all pipelines of one simulation run and decides, from the
 * configured stop mode, when the run should stop. The stop predicate is built once in the
 * constructor but reads the counters on each call, so it reflects the increments made so far.
 */
package com.valbenia.addon.dint.service.execution;

import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.execution.simulation.SimulationStop;
import com.valbenia.addon.dint.service.execution.simulation.SimulationTriggerConfig;

import java.util.function.BooleanSupplier;

public final class DataIntegrationSimulationContext {
	private final SimulationConfig config;

	private final BooleanSupplier stopSupplier;

	private int totalWarning;

	private int totalError;

	public DataIntegrationSimulationContext(final SimulationConfig config) {
		this.config = config;
		this.stopSupplier = createStopSupplier();
	}

	public void increaseErrorNumber() {
		this.totalError++;
	}

	public void increaseWarningNumber() {
		this.totalWarning++;
	}

	public final BooleanSupplier getStopSupplier() {
		return this.stopSupplier;
	}

	public SimulationTriggerConfig getTriggerConfig() {
		return this.config.getTriggerConfig();
	}

	public boolean isSkipValidation() {
		return this.config.isSkipValidation();
	}

	private BooleanSupplier createStopSupplier() {
		final SimulationStop simulationStop = this.config.getSimulationStop();
		// First-error and first-warning modes stop once the matching counter reaches 1. Customize
		// mode stops when either configured threshold is reached, and any other mode never stops.
		switch (simulationStop.getSimulationStopType()) {
		case STOP_AT_THE_FIRST_ERROR:
			return () -> stopProcessByError(1);
		case STOP_AT_THE_FIRST_WARNING:
			return () -> stopProcessByWarning(1);
		case STOP_AT_CUSTOMIZE_MODE: {
			final int stopAfterErrorRecord = simulationStop.getStopAfterErrorRecord();
			final int stopAfterWarningRecord = simulationStop.getStopAfterWarningRecord();
			return () -> stopProcessByError(stopAfterErrorRecord) || stopProcessByWarning(stopAfterWarningRecord);
		}
		default:
			return () -> false;
		}
	}

	/**
	 * A threshold below 1 disables this check; for example, with 0 warnings and 3 errors
	 * configured, only the third error stops the run.
	 */
	private boolean stopProcessByWarning(final int numberOfWarningRecords) {
		if (numberOfWarningRecords < 1) {
			return false;
		}
		return this.totalWarning >= numberOfWarningRecords;
	}

	private boolean stopProcessByError(final int numberOfErrorRecords) {
		if (numberOfErrorRecords < 1) {
			return false;
		}
		return this.totalError >= numberOfErrorRecords;
	}

}
