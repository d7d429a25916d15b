/*
 * Holds fixed keys for the add-on's dataspaces and datasets (configuration, audit logging,
 * transaction logging and publication), plus English labels for rule and schema kinds. Each
 * dataspace key is paired with a dataset persistent name. The three logging and publication pairs
 * use the same name for dataspace and dataset; the configuration pair does not.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

public final class Constants {
	
	/**
	 * Private so the class cannot be instantiated; it only carries constants.
	 */
	private Constants() {
		//private constructor
	}

	/**
	 * Keys are created once, when the class loads. Changing a name here points every user of the
	 * constant at a different home or dataset.
	 */
	public static final BranchKey RPFL_CONFIGURATION_DATASPACE = HomeKey.forBranchName("ebx-addon-rpfl");
	public static final AdaptationReference RPFL_DATASET_CONFIGURATION = AdaptationReference.forPersistentName("ebx-addon-rpfl-1.0");
	public static final BranchKey RPFL_AUDIT_RULES_LOGGING_DATASPACE = HomeKey.forBranchName("ebx-addon-rpfl-audit-logging");
	public static final AdaptationReference RPFL_AUDIT_RULES_LOGGING_DATASET = AdaptationReference.forPersistentName("ebx-addon-rpfl-audit-logging");
	public static final BranchKey RPFL_TRANSACTION_RULES_LOGGING_DATASPACE = HomeKey.forBranchName("ebx-addon-rpfl-trans-logging");
	public static final AdaptationReference RPFL_TRANSACTION_RULES_LOGGING_DATASET = AdaptationReference.forPersistentName("ebx-addon-rpfl-trans-logging");
	public static final BranchKey RPFL_PUBLICATION_DATASPACE = HomeKey.forBranchName("ebx-addon-rpfl-publication");
	public static final AdaptationReference RPFL_PUBLICATION_DATASET = AdaptationReference.forPersistentName("ebx-addon-rpfl-publication");
	
	/**
	 * These are fixed English strings, not localized; APIInfoMessages holds localized keys for the
	 * same six kinds plus a result description.
	 */
	public static final String RECORD = "Record";
	public static final String DATASET_OR_RECORD = "Data set or record";
	public static final String SESSION = "Session";
	public static final String NODE = "Node";
	public static final String ACCESS_PERMISSION = "Access permission";
	public static final String ACTION_PERMISSION = "Action permission";
	public static final String RESULT = "Result";	
}
