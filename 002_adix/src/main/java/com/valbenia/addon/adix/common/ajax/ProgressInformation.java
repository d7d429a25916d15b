package com.valbenia.addon.adix.common.ajax;

/**
 * <p>
 * This class is used to store the progress information of running procedure.
 * </p>
 * 
 * <p>
 * When some procedures need a long time to be completed, there should be some
 * way to get the latest progress information (how many records have been
 * processed, how many more records need to be processed etc.)
 * </p>
 * 
 * <p>
 * We use an instance <code>ProgressInformation</code> to hold this data and a
 * {@link ProgressType} to indicate the type information
 * </p>
 * 
 * @see ProgressType
 * 
 */
public final class ProgressInformation extends AbstractProgressInformation {
	/**
	 * Current Progress.
	 * 
	 */
	private int current;

	/**
	 * Total progress information.
	 * 
	 */
	private int total;

	/**
	 * Request counter.
	 * 
	 */
	private int requestCounter;

	/**
	 * Constructor
	 * 
	 * @param type
	 *            Progress Type Information
	 */
	public ProgressInformation(final ProgressType type) {
		// This constructor leaves total at 0 until setTotal is called.
		super(type);
		current = 0;
		requestCounter = 0;
	}

	/**
	 * Constructor
	 * 
	 * @param type
	 *            Progress Type Information
	 * @param cur
	 *            Current information
	 * @param total
	 *            Total information
	 */
	public ProgressInformation(final ProgressType type, final int cur,
			final int total) {
		super(type);
		this.current = cur;
		this.total = total;
		requestCounter = 0;
	}

	/**
	 * Get the current progress.
	 * 
	 * @return int
	 */
	public int getCurrent() {
		return current;
	}

	/**
	 * Get the total progress.
	 * 
	 * @return int
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * Adds the given step to the current progress value.
	 * 
	 * @param cur
	 *            Step to add to the current value
	 */
	public void setCurrent(final int cur) {
		// The step is added, not assigned. Two calls of setCurrent(5) leave current at 10, and a
		// negative step lowers it.
		this.current += cur;
		updateTimestamp();
	}

	/**
	 * Set the total value.
	 * 
	 * @param total
	 *            Total value
	 */
	public void setTotal(final int total) {
		this.total = total;
		updateTimestamp();
	}

	/**
	 * Returns the string used to display on web.
	 * 
	 * @return String
	 */
	@Override
	public String getWebString() {
		// The counter goes up on every call, so each poll gets a new number and the first call
		// gets 1. Example output: "1;100;40;false;false;" followed by the waiting message.
		this.requestCounter++;
		return this.requestCounter + ";" + this.total + ";" + this.current + ";"
				+ this.hasFailed() + ";" + this.isTerminated() + ";"
				+ this.getWaitingMessage();
	}

	/**
	 * Returns the request number which is used at the web client side.
	 * 
	 * @return int
	 */
	public int getRequestCounter() {
		// Reading the counter here does not increment it; only getWebString does.
		return this.requestCounter;
	}

}
