/*
 * Collects the records an indicator points to, each identified by its XPath predicate string,
 * together with the reporting paths that matter for it. Records can be added as adaptations, which
 * are turned into predicates, or as predicates directly; null records and empty predicates are
 * ignored. The insertion-ordered map is both what getLinkedItems returns and the source of the
 * record count.
 */
package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LinkedRecord {

	public static final Path Oid = DQIdReportingPaths._LinkedRecord._Oid;

	public static final Path FKIndicator = DQIdReportingPaths._LinkedRecord._FkIndicator;

	public static final Path FKDEC = DQIdReportingPaths._LinkedRecord._FkDEC;

	public static final Path Dataspace = DQIdReportingPaths._LinkedRecord._Dataspace;

	public static final Path Dataset = DQIdReportingPaths._LinkedRecord._Dataset;

	public static final Path TablePath = DQIdReportingPaths._LinkedRecord._Table;

	public static final Path RecordPredicate = DQIdReportingPaths._LinkedRecord._RecordPredicate;

	public static final Path ExecutionTime = DQIdReportingPaths._LinkedRecord._ExecutionTime;

	/**
	 * Keys are predicates in first-insertion order; a value is null when the predicate was added
	 * without paths.
	 */
	private final Map<String, Set<Path>> recordPredicates = new LinkedHashMap<>();

	public void addRelevantRecord(final Adaptation record) {

		if (record == null) {
			return;
		}

		this.addRelevantRecordPredicate(record.toXPathPredicateString());
	}

	public void addRelevantRecordPredicate(final String predicate) {
		if (AddonStringUtils.isEmpty(predicate)) {
			return;
		}

		this.recordPredicates.put(predicate, null);
	}

	public void addRelevantRecord(final Adaptation record, final List<Path> reportingPaths) {

		if (record == null) {
			return;
		}

		this.addRelevantRecordPredicate(record.toXPathPredicateString(), reportingPaths);
	}

	public void addRelevantRecordPredicate(final String predicate, final List<Path> reportingPaths) {

		if (AddonStringUtils.isEmpty(predicate)) {
			return;
		}

		// Paths for one predicate accumulate: adding "p" with [A] and then "p" with [B] leaves one
		// entry mapped to {A, B}, so the count stays 1.
		Set<Path> paths = this.recordPredicates.get(predicate);
		if (paths == null) {
			paths = new HashSet<>(reportingPaths);
			this.recordPredicates.put(predicate, paths);
		}

		paths.addAll(reportingPaths);

	}

	public Map<String, Set<Path>> getLinkedItems() {
		return this.recordPredicates;
	}

	public int getNumberRelevantRecords() {
		// Counts distinct predicates, not calls.
		return this.recordPredicates.size();
	}

}
