package com.valbenia.addon.dqid.common;

/**
 * <b> DATA QUALITY INTELLIGENT DASHBOARD</b> </br>
 * </br>
 * Class <i>{@link FrequencyType}</i> has different enumeration types for
 * frequency of calculation in the Calculation </br>
 * Plan.
 * 
 */

public final class FrequencyType {

	/**
	 * Instances are the three constants only, so identity comparison is valid.
	 */
	private final String value;
	public static final FrequencyType REAL_TIME = new FrequencyType("[ON] cf01");
	public static final FrequencyType TIMELINE = new FrequencyType("[ON] cf02");
	public static final FrequencyType ON_DEMAND = new FrequencyType("[ON] cf03");

	private FrequencyType(String value) {
		this.value = value;
	}

	/**
	 * parses the value to frequency type
	 * 
	 * @param type value
	 * @return frequency type
	 */
	public static FrequencyType parse(String type) {
		// Only an exact match of a constant's value is accepted. Null or any other string throws
		// IllegalArgumentException.
		if (REAL_TIME.value.equals(type))
			return REAL_TIME;
		else if (TIMELINE.value.equals(type))
			return TIMELINE;
		else if (ON_DEMAND.value.equals(type))
			return ON_DEMAND;
		else {
			throw new IllegalArgumentException();
		}
	}

	public boolean isRealTime() {
		return REAL_TIME == this;
	}

	public boolean isTimeline() {
		return TIMELINE == this;
	}

	public boolean isOnDemand() {
		return ON_DEMAND == this;
	}

	public String getValue() {
		return value;
	}

}
