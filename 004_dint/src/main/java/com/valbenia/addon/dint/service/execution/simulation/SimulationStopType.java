/*
 * Lists the stop policies a SimulationStop can hold; DO_NOT_STOP is its default.
 */
package com.valbenia.addon.dint.service.execution.simulation;

public enum SimulationStopType {
    DO_NOT_STOP,
    STOP_AT_THE_FIRST_ERROR,
    STOP_AT_THE_FIRST_WARNING,
    STOP_AT_CUSTOMIZE_MODE
}
