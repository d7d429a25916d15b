package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.model.bean.result.ReportingDAOBean;
import com.valbenia.addon.dqid.model.bean.result.Reporting_CorrelatedWatchdogIndicatorReport_WatchdogIndicatorReport;
import com.valbenia.addon.dqid.model.bean.result.Reporting_LinkedItem;
import com.valbenia.addon.dqid.model.bean.result.Reporting_WatchdogIndicator_Reporting_Join;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Utility class to help interacting with indicator reporting dataset for records dedicated to a given reporting task.
 */
public final class ReportingUtilities {

    /**
     * Used only to locate computation storage; record lookups in the other methods use the
     * record's own container instead.
     */
    private final Repository repository;

    private ReportingUtilities(final Repository repository) {
        this.repository = repository;
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static ReportingUtilities getFromRepository(final Repository repository) {
        return new ReportingUtilities(repository);
    }

    /** Returns indicators' report data on computation storage related to the indicator report associated to the provided predicate. */
    public RequestResult getResultOfBigDataReport(final HomeKey storageHomeKey, final AdaptationName storageDatasetName, final String predicate) throws DQIdException {
        // providing the home key and the reporting dataset name enables to identify the computation result storage
        final IndicatorStorage storage = IndicatorStorageFactory.getStorage(repository, storageHomeKey, storageDatasetName);
        // Storage is resolved again on each call. The predicate is passed on unchanged, and the
        // caller owns the returned result and must close it.
        final AdaptationTable bigDataReportTable = storage.getBigDataReportTable();
        // using the table interface, you can now get data from input predicate
        return bigDataReportTable.createRequestResult(predicate);
    }

    /** Returns flattened data related to indicator's report computation inside storage related the indicator report matching input predicate. */
    public RequestResult getFlatDataResult(final HomeKey storageHomeKey, final AdaptationName storageDatasetName, final String predicate) throws DQIdException {
        // providing the home key and the reporting dataset name enables to identify the computation result storage
        final IndicatorStorage storage = IndicatorStorageFactory.getStorage(repository, storageHomeKey, storageDatasetName);
        final AdaptationTable flatDataReportTable = storage.getFlatDataReportTable();
        // using the table interface, you can now get data from input predicate
        return flatDataReportTable.createRequestResult(predicate);
    }

    /** Returns indicators' data on computation storage related to the indicator report associated to the provided predicate. */
    public RequestResult getResultOfIndicatorReport(final HomeKey storageHomeKey, final AdaptationName storageDatasetName, final String predicate) throws DQIdException {
        // providing the home key and the reporting dataset name enables to identify the computation result storage
        final IndicatorStorage storage = IndicatorStorageFactory.getStorage(repository, storageHomeKey, storageDatasetName);
        final AdaptationTable indicatorReportTable = storage.getIndicatorReportTable();
        // using the table interface, you can now get data from input predicate
        return indicatorReportTable.createRequestResult(predicate);
    }

    /** Returns indicator values on computation storage related to the indicator report matching provided predicate. */
    public RequestResult getResultOfIndicatorValue(final HomeKey storageHomeKey, final AdaptationName storageDatasetName, final String predicate) throws DQIdException {
        // providing the home key and the reporting dataset name enables to identify the computation result storage
        final IndicatorStorage storage = IndicatorStorageFactory.getStorage(repository, storageHomeKey, storageDatasetName);
        final AdaptationTable indicatorValueTable = storage.getIndicatorValueTable();
        // using the table interface, you can now get data from input predicate
        return indicatorValueTable.createRequestResult(predicate);
    }

    /**
     * Retrieves the relevant big data related to input reporting record.
     *
     * @param reportingRecord The reporting record.
     *
     * @return The result of the relevant big data.
     *
     * @throws DQIdException
     */
    public RequestResult getRelevantRecords(final Adaptation reportingRecord) throws DQIdException {
        // Null paths disable path filtering, so every linked item with a predicate counts.
        return this.getRelevantRecords(reportingRecord, null);
    }

    /**
     * Retrieves the relevant big data related to input reporting record. If the paths are provided only the relevant records related to the paths are provided.
     *
     * @param reportingRecord The reporting record.
     * @param reportingPaths  The paths for the big data reference to retrieve. If this list of paths are null or empty then all relevant big data are retrieved.
     *
     * @return The result of the relevant big data.
     */
    public RequestResult getRelevantRecords(final Adaptation reportingRecord, final Collection<Path> reportingPaths) {
        // A null record is rejected with an exception, while a record with no linked record gives
        // null.
        if (reportingRecord == null) {
            throw new IllegalArgumentException("Invalid record.");
        }
        final ReportingDAOBean reportingBean = ReportingDefinitionBridge.getReportingBean(reportingRecord);
        // The bean must be loaded from the record before getLinkedRecord is read.
        reportingBean.load(reportingRecord);
        final String fkLinkedRecord = reportingBean.getLinkedRecord();
        // No linked record yields null rather than an empty result, so callers must check for
        // null.
        if (AddonStringUtils.isEmpty(fkLinkedRecord)) {
            return null;
        }

        // Linked items are read from the same dataset as the reporting record, filtered on the
        // foreign key set just below.
        final Reporting_LinkedItem linkedItemBean = new Reporting_LinkedItem(reportingRecord.getContainer());
        linkedItemBean.setFKLinkedRecord(fkLinkedRecord);
        final RequestResult linkedItemResult = linkedItemBean.getRequestResult(linkedItemBean.createSimpleRequest(DQIdReportingPaths._LinkedItem._FkLinkedRecord));

        // The target table is named by the reporting definition, not by the linked items.
        final AdaptationTable targetTable = reportingBean.getTargetDataset().getTable(reportingBean.getTargetTablePath());

        return this.getRelevantRequestResult(linkedItemResult, targetTable, reportingPaths);
    }

    /**
     * Joins the predicates of the kept linked items with "or". For example, "./a='1'" and
     * "./b='2'" become "./a='1' or ./b='2'". Closes the passed result in all cases.
     */
    private RequestResult getRelevantRequestResult(final RequestResult linkedItemResult, final AdaptationTable targetTable, final Collection<Path> reportingPaths) {
        final StringBuilder request = new StringBuilder();
        try {
            Adaptation adaptation;
            while ((adaptation = linkedItemResult.nextAdaptation()) != null) {
                // Path filtering applies only when at least one path is given.
                if (reportingPaths != null && !reportingPaths.isEmpty()) {
                    boolean containsPath = false;
                    final String referencePaths = adaptation.getString(DQIdReportingPaths._LinkedItem._ReferenceBigDataPaths);
                    if (!AddonStringUtils.isEmpty(referencePaths)) {
                        for (final Path path : reportingPaths) {
                            // A path counts as referenced when its formatted text occurs anywhere
                            // in the stored string.
                            if (referencePaths.contains(path.format())) {
                                containsPath = true;
                                break;
                            }
                        }
                    } else {
                        // An item with no reference paths is kept whatever paths are requested.
                        containsPath = true;
                    }
                    if (!containsPath) {
                        continue;
                    }
                }
                final String predicate = adaptation.getString(DQIdReportingPaths._LinkedItem._RecordPredicate);
                // Items with an empty predicate add nothing and are skipped.
                if (AddonStringUtils.isEmpty(predicate)) {
                    continue;
                }
                // The separator goes only between terms, never before the first.
                if (request.length() > 0) {
                    request.append(" or ");
                }
                request.append(predicate);
            }
        } finally {
            // Closed here even if reading fails, so the caller must not reuse the result it passed
            // in.
            linkedItemResult.close();
        }

        // Null here too, so callers get null both for no linked record and for no usable
        // predicate.
        if (request.length() == 0) {
            // We can't find the relevant possible common reporting reference
            return null;
        }

        return targetTable.createRequestResult(request.toString());
    }

    /**
     * Returns the watchdog indicator reports joined to the reporting record. Dangling links are
     * skipped, and the list is empty, never null, when nothing matches.
     */
    public List<Adaptation> getWatchdogIndicatorReports(final Adaptation reportingRecord) {

        if (reportingRecord == null) {
            throw new IllegalArgumentException("Invalid record.");
        }

        final List<Adaptation> watchdogIndicatorReportRecords = new ArrayList<>();
        final Adaptation reportingDataset = reportingRecord.getContainer();
        final Reporting_WatchdogIndicator_Reporting_Join joiningBean = ReportingDefinitionBridge.getNewWatchdogIndicatorReportingJoinBean(reportingDataset, reportingRecord);
        // The join stores the reporting record's primary key in its formatted string form.
        joiningBean.setFKReporting(reportingRecord.getOccurrencePrimaryKey().format());

        final RequestResult rr = joiningBean.getRequestResult(joiningBean.createSimpleReportingRequest());
        final AdaptationTable watchdogIndicatorReportTable = reportingDataset.getTable(DQIdReportingPaths._WatchdogIndicatorReport.getPathInSchema());
        try {
            Adaptation record;
            while ((record = rr.nextAdaptation()) != null) {
                // The bean must be reloaded for each row before its foreign key is read.
                joiningBean.load(record);
                // The stored foreign key is a formatted primary key parsed back for lookup in the
                // same dataset.
                final PrimaryKey watchdogReportPK = PrimaryKey.parseString(joiningBean.getFKWatchdogIndicatorReport());
                final Adaptation watchdogIndicatorReportRecord = watchdogIndicatorReportTable.lookupAdaptationByPrimaryKey(watchdogReportPK);
                if (watchdogIndicatorReportRecord == null) {
                    continue;
                }
                watchdogIndicatorReportRecords.add(watchdogIndicatorReportRecord);
            }
        } finally {
            rr.close();
        }
        return watchdogIndicatorReportRecords;
    }

    /**
     * Same as above for a correlated report, except the foreign key is read straight from the row
     * without loading the bean.
     */
    public List<Adaptation> getCorrelatedWatchdogIndicatorReports(final Adaptation correlatedWatchdogReportRecord) {

        if (correlatedWatchdogReportRecord == null) {
            throw new IllegalArgumentException("Invalid record.");
        }

        final List<Adaptation> watchdogIndicatorReportRecords = new ArrayList<>();
        final Adaptation reportingDataset = correlatedWatchdogReportRecord.getContainer();

        final Reporting_CorrelatedWatchdogIndicatorReport_WatchdogIndicatorReport joiningBean = new Reporting_CorrelatedWatchdogIndicatorReport_WatchdogIndicatorReport(reportingDataset);
        joiningBean.setFKCorrelatedWatchdogIndicatorReport(correlatedWatchdogReportRecord.getOccurrencePrimaryKey().format());

        final RequestResult rr = joiningBean.getRequestResult(
                joiningBean.createSimpleRequest(DQIdReportingPaths._CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport._FKCorrelatedWatchdogIndicatorReport));
        final AdaptationTable watchdogIndicatorReportTable = reportingDataset.getTable(DQIdReportingPaths._WatchdogIndicatorReport.getPathInSchema());
        try {
            Adaptation record;
            while ((record = rr.nextAdaptation()) != null) {
                final PrimaryKey watchdogReportPK =
                        PrimaryKey.parseString(record.getString(DQIdReportingPaths._CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport._FKWatchdogIndicatorReport));
                final Adaptation watchdogIndicatorReportRecord = watchdogIndicatorReportTable.lookupAdaptationByPrimaryKey(watchdogReportPK);
                if (watchdogIndicatorReportRecord == null) {
                    continue;
                }
                watchdogIndicatorReportRecords.add(watchdogIndicatorReportRecord);
            }
        } finally {
            rr.close();
        }
        return watchdogIndicatorReportRecords;
    }
}
