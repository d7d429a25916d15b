package com.valbenia.addon.daqa.crosswalk;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Set;

/**
 * The Class CrosswalkAdditionalResultAdaptationFilter.
 */
public final class CrosswalkAdditionalResultAdaptationFilter implements AdaptationFilter {

	/** The crosswalk result table. */
	private final AdaptationTable crosswalkResultTable;

	/** The current dataspace. */
	private final String currentDataspace;

	/** The current dataset. */
	private final String currentDataset;

	/** The current table. */
	private final String currentTable;

	/** The user ID. */
	private final String userID;

	/** The primary keys. */
	private final Set<String> primaryKeys;

	/**
	 * Instantiates a new crosswalk additional result adaptation filter.
	 *
	 * @param crosswalkResultTable the crosswalk result table
	 * @param dataspace the dataspace
	 * @param dataset the dataset
	 * @param table the table
	 * @param userID the user ID
	 * @param primaryKeys the primary keys
	 */
	public CrosswalkAdditionalResultAdaptationFilter(final AdaptationTable crosswalkResultTable, final String dataspace,
			final String dataset, final String table, final String userID, final Set<String> primaryKeys) {
		super();
		this.crosswalkResultTable = crosswalkResultTable;
		this.currentDataspace = dataspace;
		this.currentDataset = dataset;
		this.currentTable = table;
		this.userID = userID;
		this.primaryKeys = primaryKeys;
	}

	/* (non-Javadoc)
	 * @see com.onwbp.adaptation.AdaptationFilter#accept(com.onwbp.adaptation.Adaptation)
	 */
	@Override
	public boolean accept(Adaptation record) {
		// Each additional-result record links to a crosswalk result record by its key string; a
		// record with no link can never match, so it is rejected.
		String fkCrosswalkResult = record.getString(CrosswalkResultPaths._CrosswalkAdditionalResult._FkSourceRecord);
		if (AddonStringUtils.isEmpty(fkCrosswalkResult)) {
			return false;
		}

		// Any exception, for instance a key string that cannot be parsed or a null constructor
		// value reaching equals below, rejects this one record instead of failing the whole
		// request.
		try {
			Adaptation crosswalkResultRecord = this.crosswalkResultTable
					.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkCrosswalkResult));
			if (crosswalkResultRecord == null) {
				return false;
			}

			// Retrieve source information from crosswalk result table record
			String dataspace = crosswalkResultRecord.getString(CrosswalkResultPaths._Crosswalk._SourceDataspace);
			String dataset = crosswalkResultRecord.getString(CrosswalkResultPaths._Crosswalk._SourceDataset);
			String table = crosswalkResultRecord.getString(CrosswalkResultPaths._Crosswalk._SourceTable);
			String user = crosswalkResultRecord.getString(CrosswalkResultPaths._Crosswalk._User);

			String fkSourceRecord = crosswalkResultRecord.getString(CrosswalkResultPaths._Crosswalk._SourceRecord);
			if (AddonStringUtils.isEmpty(fkSourceRecord)) {
				return false;
			}

			// An empty key set means no restriction on source record. Otherwise the key must equal
			// one of the PrimaryKey.format() strings built by the caller.
			if (!this.primaryKeys.isEmpty() && !this.primaryKeys.contains(fkSourceRecord)) {
				return false;
			}

			// All four values come from the linked crosswalk result record, so an additional
			// result is kept only when its parent belongs to this table and user.
			return this.currentDataspace.equals(dataspace) && this.currentDataset.equals(dataset)
					&& this.currentTable.equals(table) && this.userID.equals(user);
		} catch (Exception ex) {
			return false;
		}
	}

}
