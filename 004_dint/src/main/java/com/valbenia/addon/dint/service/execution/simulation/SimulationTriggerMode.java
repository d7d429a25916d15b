/*
 * Lists the trigger modes a SimulationTriggerConfig can hold.
 */
package com.valbenia.addon.dint.service.execution.simulation;

public enum SimulationTriggerMode {
    DISABLED_ALL_TRIGGER,
    DISABLED_ADDON_TRIGGER,
    ENABLED_ALL_TRIGGER
}
