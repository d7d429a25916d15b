/*
 * Abstract base that holds the one AdaptationTable a reader is built over; getRepository walks
 * from that table to its container dataset, then its home, then the repository.
 */
package com.valbenia.addon.dqid.cache;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.Repository;

/***********************************
 * Base class for readers bound to a table
 */
public abstract class DQIDTableReader {

	private final AdaptationTable table;

	public DQIDTableReader(AdaptationTable table) {
		super();
		this.table = table;

	}

	public AdaptationTable getTable() {
		return table;
	}

	protected final Repository getRepository() {
		return getTable().getContainerAdaptation().getHome().getRepository();
	}


}
