/*
 * Base class for beans mapped to table records. It holds the record's creation time,
 * last-modification time and schema node, which only same-package code can set because the setters
 * are package-private. The factory fills these when it reads or saves a bean, and save compares
 * the stored modification time to detect edits made by others.
 */
package com.valbenia.addon.common.persistence;

import com.valbenia.schema.SchemaNode;

import java.util.Date;
import java.util.Locale;

/**
 * This class must be extended by each class to map
 */
public abstract class PersistedBean {

	private Date creationTime;
	private Date lastModificationTime;
	private SchemaNode schemaNode;

	/**
	 * Older alias for the last-modification time; reads and writes go to the same field.
	 */
	@Deprecated
	public final Date getTimestamp() {
		return this.getLastModificationTime();
	}

	@Deprecated
	final void setTimestamp(Date pTimestamp) {
		this.setLastModificationTime(pTimestamp);
	}

	public final Date getLastModificationTime() {
		return this.lastModificationTime;
	}

	final void setLastModificationTime(Date pLastModificationTime) {
		this.lastModificationTime = pLastModificationTime;
	}

	public final Date getCreationTime() {
		return this.creationTime;
	}

	final void setCreationTime(Date pcreationTime) {
		this.creationTime = pcreationTime;
	}

	public final SchemaNode getSchemaNode() {
		return this.schemaNode;
	}

	final void setSchemaNode(SchemaNode pSchemaNode) {
		this.schemaNode = pSchemaNode;
	}

	public final String getLabelOrName(PersistedContext pContext, Locale pLocale) throws Exception {
		return new PersistedEntityFactory(pContext).getAdaptation(this).getLabelOrName(pLocale);
	}


}
