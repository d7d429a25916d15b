package com.valbenia.addon.daqa.crosswalk;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Map;

/**
 * The Class CrosswalkExecutionResultBridge.
 */
public final class CrosswalkExecutionResultBridge {

	/**
	 * Setup.
	 *
	 * @param crosswalkResult the crosswalk result
	 * @param session the session
	 * @param crosswalkDataset the crosswalk dataset
	 * @param sourceTable the source table
	 * @param sourceRecords the source records
	 * @param targetTables the target tables
	 * @param targetFields the target fields
	 * @param crosswalkResults the crosswalk results
	 */
	public static void setup(final CrosswalkExecutionResult crosswalkResult, final Session session,
			final Adaptation crosswalkDataset, final AdaptationTable sourceTable, final List<PrimaryKey> sourceRecords,
			final List<Path> targetTables, final Map<Path, List<SchemaNode>> targetFields,
			final Map<PrimaryKey, List<CrosswalkTableResult>> crosswalkResults) {
		// The setters are protected. This public class in the same package is the way to fill a
		// result from outside the package. The source records must not be null, because
		// setSoureRecords derives the key set from them.
		crosswalkResult.setCrosswalkDatasetResult(crosswalkDataset);
		// The session must be set before either get method runs, since both read the user from it.
		crosswalkResult.setSession(session);
		crosswalkResult.setSourceTable(sourceTable);
		crosswalkResult.setSoureRecords(sourceRecords);
		crosswalkResult.setTargetTables(targetTables);
		crosswalkResult.setTargetFields(targetFields);
		crosswalkResult.setCrosswalkSearchingResults(crosswalkResults);
	}
	
}
