package com.valbenia.addon.daqa.crosswalk;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class CrosswalkExecutionResult.
 */
public final class CrosswalkExecutionResult {
	
	/** The Constant GET_CROSSWALK_RESULT_FOR_TABLE. */
	private final String GET_CROSSWALK_RESULT_FOR_TABLE = CrosswalkResultPaths._Crosswalk._SourceDataspace.format()
			+ " = {0} and " + CrosswalkResultPaths._Crosswalk._SourceDataset.format() + " = {1} and "
			+ CrosswalkResultPaths._Crosswalk._SourceTable.format() + " = {2} and "
			+ CrosswalkResultPaths._Crosswalk._User.format() + " = {3}";
	
	/** The Constant GET_LIST_CROSSWALK_RESULT_FOR_A_SOURCE_RECORD. */
	private final String GET_LIST_CROSSWALK_RESULT_FOR_A_SOURCE_RECORD = CrosswalkResultPaths._Crosswalk._SourceDataspace.format()
			+ " = {0} and " + CrosswalkResultPaths._Crosswalk._SourceDataset.format() + " = {1} and "
			+ CrosswalkResultPaths._Crosswalk._SourceTable.format() + " = {2} and "
			+ CrosswalkResultPaths._Crosswalk._SourceRecord.format() + " = {3} and "
			+ CrosswalkResultPaths._Crosswalk._User.format() + " = {4}";

	/** The crosswalk dataset result. */
	private Adaptation crosswalkDatasetResult;

	/** The source table. */
	private AdaptationTable sourceTable;

	/** The target tables. */
	private List<Path> targetTables;

	/** The target fields. */
	private Map<Path, List<SchemaNode>> targetFields;

	/** The session. */
	private Session session;

	/** The source records. */
	private List<PrimaryKey> sourceRecords;

	/** The source pks. */
	private Set<String> sourcePks;

	/** The crosswalk results. */
	private Map<PrimaryKey, List<CrosswalkTableResult>> crosswalkResults;

	/**
	 * Sets the crosswalk dataset result.
	 *
	 * @param crosswalkDatasetResult the new crosswalk dataset result
	 */
	protected void setCrosswalkDatasetResult(Adaptation crosswalkDatasetResult) {
		this.crosswalkDatasetResult = crosswalkDatasetResult;
	}

	/**
	 * Sets the source table.
	 *
	 * @param sourceTable the new source table
	 */
	protected void setSourceTable(AdaptationTable sourceTable) {
		this.sourceTable = sourceTable;
	}

	/**
	 * Sets the session.
	 *
	 * @param session the new session
	 */
	protected void setSession(Session session) {
		this.session = session;
	}

	/**
	 * Sets the soure records.
	 *
	 * @param sourceRecords the new soure records
	 */
	protected void setSoureRecords(List<PrimaryKey> sourceRecords) {
		this.sourceRecords = sourceRecords;
		// The key set is rebuilt on each call, so it always matches the latest list. A null list
		// throws here.
		this.sourcePks = new HashSet<String>();
		for (PrimaryKey sourceRecord : this.sourceRecords) {
			this.sourcePks.add(sourceRecord.format());
		}
	}

	/**
	 * Sets the crosswalk searching results.
	 *
	 * @param crosswalkResults the crosswalk results
	 */
	protected void setCrosswalkSearchingResults(Map<PrimaryKey, List<CrosswalkTableResult>> crosswalkResults) {
		this.crosswalkResults = crosswalkResults;
	}

	/**
	 * Sets the target tables.
	 *
	 * @param targetTables the new target tables
	 */
	protected void setTargetTables(List<Path> targetTables) {
		this.targetTables = targetTables;
	}

	/**
	 * Sets the target fields.
	 *
	 * @param targetFields the target fields
	 */
	protected void setTargetFields(Map<Path, List<SchemaNode>> targetFields) {
		this.targetFields = targetFields;
	}

	/**
	 * Gets the crosswalk results.
	 *
	 * @return the crosswalk results
	 */
	public RequestResult getCrosswalkResults() {
		// Returns null, not an empty result, when no result dataset was set or the table is
		// missing.
		if (this.crosswalkDatasetResult == null) {
			return null;
		}

		// Retrieve crosswalk_result table
		final AdaptationTable crosswalkTable = this.crosswalkDatasetResult
				.getTable(CrosswalkResultPaths._Crosswalk.getPathInSchema());
		if (crosswalkTable == null) {
			return null;
		}

		// Connected user reference
		String userId = this.session.getUserReference().getUserId();
		// A task launched from a script runs as the system user. The attribute then holds the id
		// of the user who launched it, so results are filtered for that user rather than for the
		// system user.
		if (this.session.isSystemUser()
				&& this.session.getAttribute("scriptTaskLauncherUserIdSessionKey") != null) {
			// Get the real user who launched the task
			userId = (String) this.session.getAttribute("scriptTaskLauncherUserIdSessionKey");
		}

		// perform restriction on source table
		String aPredicate = getRequest(this.GET_CROSSWALK_RESULT_FOR_TABLE,
				new String[] { this.sourceTable.getContainerAdaptation().getHome().getKey().format(),
						this.sourceTable.getContainerAdaptation().getAdaptationName().getStringName(),
						this.sourceTable.getTablePath().format(), userId });

		// There are three cases. With no source records, every result for the table and user is
		// returned. With one record, the key is added to the predicate. With several, a filter
		// checks the key set and the predicate on each record.
		if (this.sourceRecords.isEmpty()) {
			return crosswalkTable.createRequestResult(aPredicate);
		} else if (this.sourceRecords.size() == 1) {
			// The arguments must follow the placeholder order of the pattern, with the record key
			// at {3} and the user at {4}.
			aPredicate = getRequest(this.GET_LIST_CROSSWALK_RESULT_FOR_A_SOURCE_RECORD,
					new String[] { this.sourceTable.getContainerAdaptation().getHome().getKey().format(),
							this.sourceTable.getContainerAdaptation().getAdaptationName().getStringName(),
							this.sourceTable.getTablePath().format(), this.sourceRecords.get(0).format(), userId });
			return crosswalkTable.createRequestResult(aPredicate);
		} else {
			// Several source records: filter on the set of source keys plus the table predicate
			final Request request = crosswalkTable.createRequest();
			// sourcePks holds the formatted keys built in setSoureRecords, so that setter must run
			// before this method.
			request.setSpecificFilter(new CrosswalkResultAdaptationFilter(this.sourcePks, aPredicate));
			return request.execute();
		}

	}

	/**
	 * Gets the crosswalk additional results.
	 *
	 * @return the crosswalk additional results
	 */
	public RequestResult getCrosswalkAdditionalResults() {
		if (this.crosswalkDatasetResult == null) {
			return null;
		}

		// retrieve crosswalk_additional_result table
		final AdaptationTable crosswalkAdditionalTable = this.crosswalkDatasetResult
				.getTable(CrosswalkResultPaths._CrosswalkAdditionalResult.getPathInSchema());
		if (crosswalkAdditionalTable == null) {
			return null;
		}

		// Connected user reference
		String userId = this.session.getUserReference().getUserId();
		if (this.session.isSystemUser()
				&& this.session.getAttribute("scriptTaskLauncherUserIdSessionKey") != null) {
			// Get the real user who launched the task
			userId = (String) this.session.getAttribute("scriptTaskLauncherUserIdSessionKey");
		}

		// If this table is missing, the filter fails on every lookup, catches the exception and
		// rejects every record, so the result is empty.
		final AdaptationTable crosswalkResultTable = this.crosswalkDatasetResult
				.getTable(CrosswalkResultPaths._Crosswalk.getPathInSchema());
		// perform restriction on source table
		final Request additionalRequest = crosswalkAdditionalTable.createRequest();
		// An empty sourcePks does not limit the result by source record; only dataspace, dataset,
		// table and user apply.
		additionalRequest.setSpecificFilter(new CrosswalkAdditionalResultAdaptationFilter(crosswalkResultTable,
				this.sourceTable.getContainerAdaptation().getHome().getKey().format(),
				this.sourceTable.getContainerAdaptation().getAdaptationName().getStringName(),
				this.sourceTable.getTablePath().format(), userId, this.sourcePks));
		return additionalRequest.execute();
	}

	/**
	 * Gets the results.
	 *
	 * @param key    the key
	 * @param tablePath the table path
	 * @return the results
	 */
	public CrosswalkTableResult getResults(final PrimaryKey key, final Path tablePath) {
		final List<CrosswalkTableResult> tableResults = this.crosswalkResults.get(key);
		if (tableResults == null || tablePath == null) {
			return null;
		}

		for (CrosswalkTableResult tableResult : tableResults) {
			// Tables are matched by their formatted path string, not by Path equality, and the
			// first match wins.
			if (tablePath.format().equals(tableResult.getTable().getTablePath().format())) {
				return tableResult;
			}
		}

		return null;
	}

	/**
	 * Gets the results.
	 *
	 * @param key  the key
	 * @return the results
	 */
	public List<CrosswalkTableResult> getResults(final PrimaryKey key) {
		return this.crosswalkResults.get(key);
	}

	/**
	 * Gets the source table.
	 *
	 * @return the source table
	 */
	public AdaptationTable getSourceTable() {
		return this.sourceTable;
	}

	/**
	 * Gets the source records.
	 *
	 * @return the source records
	 */
	public List<PrimaryKey> getSourceRecords() {
		return this.sourceRecords;
	}

	/**
	 * Gets the target tables.
	 *
	 * @return the target tables
	 */
	public List<Path> getTargetTables() {
		return this.targetTables;
	}

	/**
	 * Gets the target fields.
	 *
	 * @param table the table
	 * @return the target fields
	 */
	public List<SchemaNode> getTargetFields(Path table) {
		// Returns null when no field map was set or when the table has no entry.
		if (this.targetFields == null) {
			return null;
		}

		return this.targetFields.get(table);
	}

	/**
	 * Builds the request predicate, encoding each non-empty parameter as a literal.
	 *
	 * @param request the request
	 * @param rawparamList the rawparam list
	 * @return the string
	 */
	private String getRequest(final String request, final Object[] rawparamList) {
		int length = rawparamList.length;
		String[] params = new String[length];
		for (int i = 0; i < length; i++) {
			String rawParam = (String) rawparamList[i];
			// Only non-empty values are encoded as delimited literals, so quotes inside a value
			// cannot break the predicate. Empty or null values are inserted as they are.
			params[i] = (AddonStringUtils.isEmpty(rawParam)) ? rawParam
					: XPathExpressionHelper.encodeLiteralStringWithDelimiters(rawParam);
		}

		// The values are substituted, not parsed as pattern text, so quotes in encoded values are
		// kept. Only the pattern's own quotes would be treated specially.
		MessageFormat format = new MessageFormat(request);
		return format.format(params);
	}

}
