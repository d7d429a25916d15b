/*
 * Maps registration status labels to constants, each carrying a numeric rating from 0 to 100.
 * parse matches labels exactly and returns UNKNOWN for anything else.
 */
package com.valbenia.addon.igov.enumerations;

public enum RegistrationStatusType {

	/**
	 * Ratings do not follow declaration order. Ascending by rating: RETIRED 0, CANDIDATE 25,
	 * RECORDED 50, QUALIFIED 75, STANDARD 100. Rank statuses by getRating, not by ordinal().
	 */
	CANDIDATE("[ON] Candidate", 25.0),

	QUALIFIED("[ON] Qualified", 75.0),

	RECORDED("[ON] Recorded", 50.0),

	RETIRED("[ON] Retired", 0.0),

	STANDARD("[ON] Standard", 100.0),

	/**
	 * UNKNOWN shares rating 0.0 with RETIRED, so a rating alone cannot tell them apart.
	 */
	UNKNOWN("unknown", 0.0);

	private final String value;

	private final double rating;

	private RegistrationStatusType(String value, double rating) {

		this.value = value;

		this.rating = rating;
	}

	public static RegistrationStatusType parse(final String value) {

		for (final RegistrationStatusType type : RegistrationStatusType.values()) {

			if (type.value.equals(value)) {

				return type;
			}
		}

		return RegistrationStatusType.UNKNOWN;
	}

	public boolean isCandidate() {

		return this == RegistrationStatusType.CANDIDATE;
	}

	public boolean isQualified() {

		return this == RegistrationStatusType.QUALIFIED;
	}

	public boolean isRecorded() {

		return this == RegistrationStatusType.RECORDED;
	}

	public boolean isRetired() {

		return this == RegistrationStatusType.RETIRED;
	}

	public boolean isStandard() {

		return this == RegistrationStatusType.STANDARD;
	}
	
	public boolean isUnknown() {
		
		return this == RegistrationStatusType.UNKNOWN;
	}

	@Override
	public String toString() {

		return value;
	}

	public double getRating() {

		return this.rating;
	}
}
