/*
 * Reads transformation function records by formatted primary key, either wrapping a record in a
 * bean or only checking that it exists. Default keys are collected through the inherited
 * getDefaultByPrimaryKey using the _Uuid path.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.Set;

public final class DEXTransformationFunctionTableReader
		extends DEXCommonTableReader<DEXTransformationFunctionBean> {

	public DEXTransformationFunctionTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * Returns null for a missing record, so getDEXTransformationFunctionBean yields null for an
	 * unknown key.
	 */
	private DEXTransformationFunctionBean getDEXTransformationFunctionBeanByAdaptation(Adaptation record) {
		if (record == null)
			return null;

		return new DEXTransformationFunctionBean(record);
	}

	public DEXTransformationFunctionBean getDEXTransformationFunctionBean(String pkTransformationFunction) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), pkTransformationFunction);
		return getDEXTransformationFunctionBeanByAdaptation(record);
	}

	/**
	 * Uses the same key lookup as getDEXTransformationFunctionBean but builds no bean.
	 */
	public boolean isTransformationFunctionExisted(String pkTransformationFunction) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), pkTransformationFunction);
		return record != null;
	}

	/**
	 * Only the _Uuid path is supplied here, and the inherited helper decides which keys count as
	 * defaults.
	 */
	public Set<String> getDefaultTransformationFunctionPrimaryKey() {
		return getDefaultByPrimaryKey(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid);
	}

}
