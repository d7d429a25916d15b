/*
 * Storage scope of a purge; isAll, isProduction and isTest each compare this constant by identity.
 */
package com.valbenia.addon.dqid.service.purgeindicator;

/**
 * Purge indicator storage.
 *
 */
public enum PurgeIndicatorStorageEnum {

	ALL,
	PRODUCTION,
	TEST;

	public boolean isProduction() {

		return this == PRODUCTION;
	}

	public boolean isTest() {

		return this == TEST;
	}

	public boolean isAll() {

		return this == ALL;
	}

}
