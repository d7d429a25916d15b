/*
 * Thread that, once started, resets the schema at the given location in the given repository
 * through AddonSchemaUtils; calling run directly instead of start does the reset on the caller's
 * thread.
 */
package com.valbenia.addon.tese.search;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;

public final class DataModelModifierService extends Thread {

	private SchemaLocation schemaLocation;
	private Repository repository;

	public DataModelModifierService(SchemaLocation schemaLocation, Repository repository) {
		this.schemaLocation = schemaLocation;
		this.repository = repository;
	}

	@Override
	public void run() {
		 AddonSchemaUtils.resetSchema(this.schemaLocation, this.repository);
	}
}
