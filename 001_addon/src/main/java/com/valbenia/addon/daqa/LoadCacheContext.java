/*
 * Parameters for loading a cache over one table: its locale, the matching policy codes to include,
 * a default-only flag and a workflow context. Construction first checks that the add-on is
 * activated and throws if it is not. The table and locale are then fixed, while the other options
 * are set afterwards through setters.
 */
package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonActivation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("javadoc")
public final class LoadCacheContext {

	private final AdaptationTable table;
	private final Locale locale;
	/**
	 * Filled through addMatchingPolicyCode. It is empty on construction and never null.
	 */
	private final List<String> matchingPolicyCodes = new ArrayList<>();
	private boolean defaultOnly;
	private String workflowContext;

	/**
	 * @return the defaultOnly
	 */
	public boolean isDefaultOnly() {
		return defaultOnly;
	}

	/**
	 * @param defaultOnly
	 *            the defaultOnly to set
	 */
	public void setDefaultOnly(boolean defaultOnly) {
		this.defaultOnly = defaultOnly;
	}

	/**
	 * @return the workflowContext
	 */
	public String getWorkflowContext() {
		return workflowContext;
	}

	/**
	 * @param workflowContext
	 *            the workflowContext to set
	 */
	public void setWorkflowContext(String workflowContext) {
		this.workflowContext = workflowContext;
	}


	public LoadCacheContext(AdaptationTable table, Locale locale) {
		super();

		// Runs before the fields are assigned. An inactive add-on therefore makes the constructor
		// throw, and no context exists.
		checkAddonAcctivated(table);

		this.table = table;
		this.locale = locale;
	}

	/**
	 * Fails at three points: the dataspace is missing from the table's repository, the
	 * configuration dataset is missing from that dataspace, or the activation read from the
	 * dataset is disabled. Each case throws the same IllegalStateException.
	 */
	private void checkAddonAcctivated(AdaptationTable table) {

		AdaptationHome home = table.getContainerAdaptation().getHome().getRepository().lookupHome(APIConstants.DATASPACE_NAME);
		if( home == null ) {
			throw new IllegalStateException("Addon is not activated.");
		}
		Adaptation dataset = home.findAdaptationOrNull(APIConstants.NEW_CONFIGURATION_DATASET_NAME);
		if( dataset == null ) {
			throw new IllegalStateException("Addon is not activated.");
		}

		AddonActivation activation = AddonActivation.getActivation(dataset);

		if( activation.isDisabled() ) {
			throw new IllegalStateException("Addon is not activated.");
		}

	}

	public void addMatchingPolicyCode(String code) {
		// The code is appended as given, with no check for duplicates or null.
		this.matchingPolicyCodes.add(code);
	}


	/**
	 * @return the matchingPolicyCodes
	 */
	public List<String> getMatchingPolicyCodes() {
		// Returns the internal list itself, so any change made by the caller alters this context.
		return matchingPolicyCodes;
	}

	/**
	 * @return the locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @return the table
	 */
	public AdaptationTable getTable() {
		return table;
	}
}
