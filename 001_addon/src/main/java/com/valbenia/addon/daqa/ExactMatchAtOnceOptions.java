package com.valbenia.addon.daqa;

/**
 * Holds only two flags that ExactMatchAtOnceContext also carries. Both stay false until set.
 */
@SuppressWarnings("javadoc")
public final class ExactMatchAtOnceOptions {

	private boolean cleanBatchOperationCode;
	private boolean automaticMergeActivated;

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
	 * @return true whenever the addon should do automatic merge according to the Survivorship Policy Function.
	 */
	public boolean isAutomaticMergeActivated() {
		return automaticMergeActivated;
	}
	public void setAutomaticMergeActivated(boolean automaticMergeActivated) {
		this.automaticMergeActivated = automaticMergeActivated;
	}
}
