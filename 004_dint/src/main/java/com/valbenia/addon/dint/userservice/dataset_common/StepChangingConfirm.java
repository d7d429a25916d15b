/*
 * Three constants naming the processing, mapping and simulation steps.
 */
package com.valbenia.addon.dint.userservice.dataset_common;

public enum StepChangingConfirm{
	PROCESSING, MAPPING, SIMULATION
}
