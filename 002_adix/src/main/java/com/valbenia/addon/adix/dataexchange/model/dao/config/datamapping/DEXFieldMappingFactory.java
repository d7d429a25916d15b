package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.Severity;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_DataMapping_FieldMapping;

import java.util.List;

/**
 * Stateless singleton, so one shared instance serves all callers.
 */
public final class DEXFieldMappingFactory {

	/** Singleton */
	private static final DEXFieldMappingFactory INSTANCE = new DEXFieldMappingFactory();

	/** Private constructor to avoid instantiation. */
	private DEXFieldMappingFactory() {
		super();
	}

	/**
	 * Return singleton instance.
	 */
	public static DEXFieldMappingFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Return a {@link DEXFieldMapping} for given source and target field mapping.
	 *
	 * @param dataset
	 *            The dataset
	 * @param fkSourceField
	 *            FK to source field
	 * @param fkTargetField
	 *            FK to target field
	 * @param isCheckValidation
	 *            When true, it will check the adaptation validation.
	 * @return A {@link DEXFieldMapping}, or null when none is found
	 */
	public DEXFieldMapping getDataExchangeFieldMapping(Adaptation dataset, String fkSourceField, String fkTargetField,
			boolean isCheckValidation) {
		// This bean only carries the two FK values for the request and receives the loaded record.
		// The FKs are put on it before the request is built over their paths.
		final DEXFieldMapping fieldMapping = new DEXFieldMapping(dataset);

		fieldMapping.setFKFieldSource(fkSourceField);
		fieldMapping.setFKFieldTarget(fkTargetField);

		// Request on source and target fields
		final StringBuilder request = fieldMapping.createSimpleRequest(_DataExchange_DataMapping_FieldMapping._FKFieldSource,
				_DataExchange_DataMapping_FieldMapping._FKFieldTarget);

		// Run the request
		final RequestResult requestResult = fieldMapping.getRequestResult(request);
		try {
			Adaptation record = null;
			// Only the first matching record is used. Any further matches for the same source and
			// target pair are ignored.
			if ((record = requestResult.nextAdaptation()) != null) {
				// FieldMapping has been found - load data
				fieldMapping.load(record);

				// The validation flag is only set when asked for, because reading the validation
				// report has a cost. Otherwise it keeps the bean's default.
				if (isCheckValidation) {
					final boolean invalidValidation = record.getValidationReport().hasItemsOfSeverity(Severity.ERROR);
					fieldMapping.setInvalidValidation(invalidValidation);
				}

				return fieldMapping;
			}
		} finally {
			// The result is closed on every path, including the early return with a found record.
			requestResult.close();
		}

		return null;
	}

	/**
	 * Returns true when the tables of both <code>fkSourceField</code> and <code>fkTargetField</code> have an application type that is not selected.
	 */
	public boolean isNotSelectedMapping(String fkSourceField, String fkTargetField, List<ApplicationType> selectedApplicationTypes) {

		// Returns false as soon as either field or either table is missing from the cache. It
		// returns true only when both tables resolve and neither application type is in the list.
		// With an empty list, any fully resolved pair returns true. When the source type is
		// selected, the target lookups are skipped.
		DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
		DEXFieldBean srcFieldBean = fieldTblInd.getDEXFieldBean(fkSourceField);
		if (srcFieldBean == null) {
			return false;
		}
		DEXTableReader tableTblInd = DEXCacheFactory.getDEXCache().getTableReader();
		DEXTableBean srcTableBean = tableTblInd.getDEXTableBean(srcFieldBean.getTable());
		if (srcTableBean == null) {
			return false;
		}
		if (selectedApplicationTypes.contains(srcTableBean.getApplicationType())) {
			return false;
		}
		DEXFieldBean tarFieldBean = fieldTblInd.getDEXFieldBean(fkTargetField);
		if (tarFieldBean == null) {
			return false;
		}
		DEXTableBean tarTableBean = tableTblInd.getDEXTableBean(tarFieldBean.getTable());
		if (tarTableBean == null) {
			return false;
		}

		return !selectedApplicationTypes.contains(tarTableBean.getApplicationType());

	}

}
