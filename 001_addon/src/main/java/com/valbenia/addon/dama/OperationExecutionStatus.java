package com.valbenia.addon.dama;

/**
 * This class is used as result of an operation in DAM
 */
public final class OperationExecutionStatus {
	private final boolean		hasFailed;

	private final DAMException	damException;

	/**
	 * This constructor always marks failure, even when damException is null. Callers should test
	 * hasFailed, not the exception.
	 */
	public OperationExecutionStatus(final DAMException damException) {
		this.hasFailed = true;
		this.damException = damException;
	}

	public OperationExecutionStatus() {
		this.hasFailed = false;
		this.damException = null;
	}

	/**
	 * Has failed ?
	 * 
	 * @return true if the operation has failed
	 */
	public boolean hasFailed() {
		return hasFailed;
	}

	/**
	 * The DAMException if an error occurs, null else
	 * 
	 * @return DAMException
	 */
	public DAMException getDAMException() {
		return damException;
	}
}
