/*
 * Mutable holder for the value limits of one parameter: three capability flags that start false,
 * plus a minimum and a maximum kept as text that stay null until set.
 */
package com.valbenia.addon.dqid;

public final class ParameterConstraint {

	private boolean undefinedValueSupported = false;

	private boolean negativeSupported = false;

	private boolean unboundedSupported = false;

	/**
	 * Neither bound is parsed, nor checked against the other, in this class.
	 */
	private String minValue;

	private String maxValue;

	public boolean isUndefinedValueSupported() {
		return this.undefinedValueSupported;
	}

	public void setUndefinedValueSupported(final boolean undefinedValueSupported) {
		this.undefinedValueSupported = undefinedValueSupported;
	}

	public boolean isNegativeSupported() {
		return this.negativeSupported;
	}

	public void setNegativeSupported(final boolean negativeSupported) {
		this.negativeSupported = negativeSupported;
	}

	public boolean isUnboundedSupported() {
		return unboundedSupported;
	}

	public void setUnboundedSupported(boolean unboundedSupported) {
		this.unboundedSupported = unboundedSupported;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}
}
