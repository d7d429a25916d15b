/*
 * Looks up property records by formatted primary key, returning either their _Name field or a
 * DEXPropertyBean built from the record. Default keys are listed through the inherited
 * getDefaultByPrimaryKey using the _Uuid path.
 */
package com.valbenia.addon.adix.core.cache.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.Set;

public final class DEXPropertyTableReader extends DEXCommonTableReader<DEXPropertyBean> {

	public DEXPropertyTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * Returns null for an unknown key rather than an empty name.
	 */
	public String getPropertyName(String pkProperty) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), pkProperty);
		if (record == null)
			return null;
		return record.getString(DataExchangePaths._DataExchange_SemanticModel_Property._Name);
	}

	public Set<String> getDefaultPropertyPrimaryKey() {
		return getDefaultByPrimaryKey(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid);
	}

	/**
	 * The argument is used as a formatted primary key, and a missing record yields null instead of
	 * a bean.
	 */
	public DEXPropertyBean getDEXPropertyBean(String fkProperty) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), fkProperty);
		if (record == null)
			return null;
		return new DEXPropertyBean(record);
	}
}
