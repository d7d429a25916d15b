/*
 * Maps the mode strings "onevent" and "ondemand", matched regardless of case, to constants; an
 * unknown or null mode throws IllegalArgumentException, and toString returns the lowercase string.
 */
package com.valbenia.addon.dint.service.messaging.constants;

public enum ProducerMode {
	ON_EVENT("onevent"), ON_DEMAND("ondemand");

	private final String mode;

	public static ProducerMode get(String mode) {
		for (ProducerMode producerMode : ProducerMode.values()) {
			if (producerMode.mode.equalsIgnoreCase(mode)) {
				return producerMode;
			}
		}
		throw new IllegalArgumentException("Producer mode not supported: " + mode);
	}

	ProducerMode(String mode) {
		this.mode = mode;
	}

	public String toString() {
		return mode;
	}
}
