/*
 * Counts for one indicator and DEC pair inside a PurgeIndicatorStorageResult, one int for each
 * kind of table the purge touches, such as report, value and flat data.
 */
package com.valbenia.addon.dqid.service.purgeindicator;

import com.onwbp.adaptation.PrimaryKey;

/**
 * Purge indicator stat item.
 *
 */
public interface PurgeIndicatorStorageResultItem {

	PrimaryKey getIndicator();

    PrimaryKey getDEC();

    int getNbRecordsInIndicatorReport();

    int getNbRecordsInIndicatorValue();

    int getNbRecordsInFlatData();

    int getNbRecordsInLinkedRecord();

    int getNbRecordsInWatchdogIndicator();

    int getNbRecordsInCorrelatedWatchdogIndicator();

}
