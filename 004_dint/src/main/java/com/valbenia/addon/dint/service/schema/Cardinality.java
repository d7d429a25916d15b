/*
 * A serializable holder for an occurrence range: minimum, maximum and an unlimited flag, all
 * changeable through setters. The no-argument constructor leaves them at 0, 0 and false.
 */
package com.valbenia.addon.dint.service.schema;

import java.io.Serializable;

public final class Cardinality implements Serializable {

	private int minOccurence;

	private int maxOccurence;

	private boolean unlimitedOccurence;

	public Cardinality() {

	}

	public Cardinality(int minOccurence, int maxOccurence, boolean unlimitedOccurence) {
		this.minOccurence = minOccurence;
		this.maxOccurence = maxOccurence;
		this.unlimitedOccurence = unlimitedOccurence;
	}

	/**
	 * Reads only maxOccurence: a value of 2 or more gives true, while 0 or 1 gives false, whatever
	 * the unlimited flag holds.
	 */
	public boolean isMultiValue() {
		return maxOccurence > 1;
	}

	public final void setMinOccurence(int minOccurence) {
		this.minOccurence = minOccurence;
	}

	public final void setMaxOccurence(int maxOccurence) {
		this.maxOccurence = maxOccurence;
	}

	public final void setUnlimitedOccurence(boolean unlimitedOccurence) {
		this.unlimitedOccurence = unlimitedOccurence;
	}

	public final int getMinOccurence() {
		return minOccurence;
	}

	public final int getMaxOccurence() {
		return maxOccurence;
	}

	public final boolean isUnlimitedOccurence() {
		return unlimitedOccurence;
	}

}
