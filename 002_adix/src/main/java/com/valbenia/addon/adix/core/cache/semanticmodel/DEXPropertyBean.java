/*
 * Keeps the name, the removed flag and the occurrence primary key of a semantic-model property
 * record, copied from the record in load.
 */
package com.valbenia.addon.adix.core.cache.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXPropertyBean extends DEXBean {
	private String name;
	private boolean removed;
	private PrimaryKey primaryKey;

	public DEXPropertyBean(Adaptation record) {
		super(record);
	}

	/**
	 * The fields have no initializers, so values assigned here are kept even if load runs from the
	 * DEXBean constructor.
	 */
	@Override
	public void load(Adaptation record) {
		this.name = record.getString(DataExchangePaths._DataExchange_SemanticModel_Property._Name);
		this.removed = record
				.get_boolean(DataExchangePaths._DataExchange_SemanticModel_Property._IsRemoved);

		this.primaryKey = record.getOccurrencePrimaryKey();
	}

	public String getName() {
		return name;
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public boolean isRemoved() {
		return removed;
	}

}
