package com.valbenia.addon.daqa;

/**
 * Plain mutable settings holder with no validation. Until a setter runs, maximumNumberOfMatch is
 * 0, state and batchOperationCode are null, and every flag is false.
 */
@SuppressWarnings("javadoc")
public final class ExactMatchAtOnceContext {

	private int maximumNumberOfMatch;
	private MatchingState state;
	private boolean cleanBatchOperationCode;
	private String batchOperationCode;
	private boolean automaticMerge;
	private boolean inMemory;

	/**
	 * @return the matching state
	 */
	public MatchingState getState() {
		return state;
	}
	/**
	 * null is accepted and stored as is.
	 */
	public void setState(MatchingState state) {
		this.state = state;
	}

	/**
	 * @return true whenever the batch operation code of all submitted records should be cleaned
	 */
	public boolean isCleanBatchOperationCode() {
		return cleanBatchOperationCode;
	}
	public void setCleanBatchOperationCode(boolean cleanBatchOperationCode) {
		this.cleanBatchOperationCode = cleanBatchOperationCode;
	}

	/**
	 * @return this string will be added in each submitted record batch operation code field.  Could be null and ignored.
	 */
	public String getBatchOperationCode() {
		return batchOperationCode;
	}
	public void setBatchOperationCode(String batchOperationCode) {
		this.batchOperationCode = batchOperationCode;
	}


	/**
	 * @return true whenever the addon should do automatic merge according to the Survivorship Policy Function.
	 */
	public boolean isAutomaticMerge() {
		return automaticMerge;
	}
	public void setAutomaticMerge(boolean automaticMerge) {
		this.automaticMerge = automaticMerge;
	}

	/**
	 * @return true when we should manage results in memory
	 */
	public boolean isInMemory() {
		return inMemory;
	}
	public void setInMemory(boolean inMemory) {
		this.inMemory = inMemory;
	}

	/**
	 * @return the maximum number of matches
	 */
	public int getMaximumNumberOfMatch() {
		return maximumNumberOfMatch;
	}
	/**
	 * Any int is stored here, including zero or negative values. Nothing in this class bounds it.
	 */
	public void setMaximumNumberOfMatch(int maximumNumberOfMatch) {
		this.maximumNumberOfMatch = maximumNumberOfMatch;
	}
}
