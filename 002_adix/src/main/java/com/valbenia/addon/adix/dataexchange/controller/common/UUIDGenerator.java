package com.valbenia.addon.adix.dataexchange.controller.common;

import com.valbenia.instance.Repository;

import java.util.UUID;

/**
 * The Class UUIDGenerator.
 */
public final class UUIDGenerator {

	/** The uuid. */
	private final String uuid;

	/** The code. */
	private final String code;

	/**
	 * Instantiates a new UUID generator.
	 *
	 * @param repository
	 *            the repository
	 */
	public UUIDGenerator(final Repository repository) {
		final String randomUUID = UUID.randomUUID().toString().toUpperCase();
		// This is the repository id in hex, an underscore, and the upper-cased random UUID, e.g.
		// "<hex>_3F2A9C1E-...".
		this.uuid = repository.getDeclaration().getRepositoryId().formatToHexString() + "_" + randomUUID;

		// UUID.toString() always yields 36 characters, so code is the first five, e.g. "3F2A9".
		if (randomUUID.length() > 5) {
			this.code = randomUUID.substring(0, 5);
		} else {
			this.code = randomUUID;
		}
	}

	/**
	 * Gets the UUID.
	 *
	 * @return the UUID
	 */
	public String getUUID() {
		return this.uuid;
	}

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public String getCode() {
		return this.code;
	}
}
