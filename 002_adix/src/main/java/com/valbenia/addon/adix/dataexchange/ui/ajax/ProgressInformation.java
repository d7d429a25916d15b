package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * Hold all information about a process.
 * This information can contain current/total. It is cacheable and observable information
 */
public abstract class ProgressInformation extends Observable {
	/**
	 * Kept between 0 and total by setCurrent and increaseCurrent; setTotal does not re-clamp it,
	 * so lowering the total leaves current above it until the next position change.
	 */
	private long current;
	private long total;
	private int requestCounter;
	private boolean cancel;

	private boolean failed;
	private boolean terminated;
	private boolean processing;
	private boolean validationReportProcessing;

	/**
	 * Starts at 0. Refreshed by stop, cancel, position, total and validation-report changes, but
	 * not by setProcessing, waiting messages or error and warning messages.
	 */
	private long lastUpdate;

	private String waitingMessage;
	private final List<UserMessage> errorMessages;
	private final List<UserMessage> warningMessages;

	/**
	 * @param current Current position
	 * @param total Total
	 */
	public ProgressInformation(int current, int total) {
		this.current = current;
		this.total = total;
		this.requestCounter = 0;
		this.waitingMessage = "";
		this.errorMessages = new ArrayList<>();
		this.warningMessages = new ArrayList<>();
		this.cancel = false;
		this.validationReportProcessing = false;
	}

	/**
	 * Construct a new progress information with default values.
	 */
	public ProgressInformation() {
		this(0, 0);
	}

	/**
	 * Check if the process has failed or not
	 * @return true if the process has failed
	 */
	public final boolean hasFailed(){
		return this.failed;
	}

	/**
	 * Check if the process is terminated
	 * @return true if the process is terminated
	 */
	public final boolean isTerminated(){
		return this.terminated;
	}

	/**
	 * Check if the process is processing
	 * @return true if the process is processing
	 */
	public final boolean isProcessing(){
		return this.processing;
	}

	/**
	 * Indicates that the process has failed.
	 * @param failed indicates the process has failed
	 */
	public final void setFailed(boolean failed) {
		this.failed = failed;
		// Failing or terminating always clears processing. setProcessing(true) is the only way
		// failed and terminated are reset.
		this.processing = false;
		updateTimestamp();
		// Observable only notifies when the changed flag is set, and it clears the flag
		// afterwards, so setChanged must come right before each notifyObservers.
		this.setChanged();
		this.notifyObservers(ProgressInformationType.HAS_FAILED);
	}

	/**
	 * Indicates that the process has finished.
	 * @param terminated indicates the process has finished
	 */
	public final void setTerminated(boolean terminated){
		this.terminated = terminated;
		this.processing = false;
		updateTimestamp();

		this.setChanged();
		this.notifyObservers(ProgressInformationType.TERNIMATED);
	}

	/**
	 * Indicates the process is processing or not.
	 * @param processing indicates the process is processing or not
	 */
	public final void setProcessing(boolean processing){
		this.processing = processing;
		// Restarting clears both stop flags so isStop returns false again and
		// ProgressInformationCache.isLaunched treats the entry as running.
		if(this.processing){
			this.terminated = false;
			this.failed = false;
		}
		
		this.setChanged();
		this.notifyObservers(ProgressInformationType.PROCESSING);
	}


	/**
	 * @return true if process is finished
	 */
	public final boolean isStop(){
		// Cancelling alone does not make this true; only failed or terminated do.
		return this.terminated || this.failed;
	}

	/**
	 * Update the last access timestamp
	 */
	protected final void updateTimestamp(){
		this.lastUpdate = System.currentTimeMillis();
	}

	/**
	 * Return true if the process has failed or terminated and the progress information has not changed for more than 1 hour, else false.
	 * @return true if the progress information can be removed
	 */
	public final boolean mustBeRemoved(){
		// 3600000 ms is one hour. An entry that is neither failed nor terminated never expires,
		// however old its timestamp.
		return (hasFailed() || isTerminated()) && System.currentTimeMillis() - this.lastUpdate > 3600000;
	}

	/**
	 * Set the waiting message
	 * @param message Message to give to the user to wait (Example: Executing rule - Step 1/2 - Get related records)
	 */
	public final void setWaitingMessage(String message) {
		// Null or empty becomes "", so the web string never contains "null" in the message field.
		this.waitingMessage = AddonStringUtils.isEmpty(message) ? "" : message;
		this.setChanged();
		this.notifyObservers(ProgressInformationType.WAITING_MESSAGE);
	}

	/**
	 * Return the waiting message
	 * @return the waiting message
	 */
	public final String getWaitingMessage() {
		return this.waitingMessage;
	}

	/**
	 * Add an error message to the error list.
	 * @param userMessage Error message to add
	 */
	public final void addErrorMessage(UserMessage userMessage){
		this.errorMessages.add(userMessage);
		this.setChanged();
		this.notifyObservers(ProgressInformationType.ERROR_MESSAGE);
	}

	/**
	 * Return an iterator on the list of error messages
	 * @return An iterator on the list of error messages
	 */
	public final Iterator<UserMessage> getErrorMessages(){
		// The iterator runs over the internal list, so adding a message while iterating makes
		// ArrayList fail on the next call to next().
		return this.errorMessages.iterator();
	}

	/**
	 * Delete all error messages.
	 */
	public final void removeAllErrorMessages(){
		this.errorMessages.clear();
		this.setChanged();
		this.notifyObservers(ProgressInformationType.ERROR_MESSAGE);
	}

	/**
	 * Add a warning message to the warning list.
	 * @param userMessage Warning message to add
	 */
	public final void addWarningMessage(UserMessage userMessage){
		this.warningMessages.add(userMessage);
		this.setChanged();
		this.notifyObservers(ProgressInformationType.WARNING_MESSAGE);
	}

	/**
	 * Return an iterator on the list of warning messages
	 * @return An iterator on the list of warning messages
	 */
	public final Iterator<UserMessage> getWarningMessages(){
		return this.warningMessages.iterator();
	}

	/**
	 * Delete all warning messages.
	 */
	public final void removeAllWarningMessages(){
		this.warningMessages.clear();
		this.setChanged();
		this.notifyObservers(ProgressInformationType.WARNING_MESSAGE);
	}

	/**
	 * Return information transformed in a semicolon separated value.
	 * Useful for Ajax call web system
	 * @return Information in a semicolon separated value
	 */
	public abstract String getWebString();

	/**
	 * Return the current position
	 * @return Current position
	 */
	public final long getCurrent() {
		return this.current;
	}

	/**
	 * Return the total
	 * @return Total
	 */
	public final long getTotal() {
		return this.total;
	}

	/**
	 * Set the current position
	 * @param current new the current position
	 */
	public final void setCurrent(long current) {
		this.current = current;
		// Clamp below first, then above. With total 10, setCurrent(15) gives 10 and setCurrent(-3)
		// gives 0. If total is negative, current ends at total.
		if(this.current < 0){
			this.current = 0;
		}
		if(this.current > this.total){
			this.current = this.total;
		}
		updateTimestamp();
		this.setChanged();
		this.notifyObservers(ProgressInformationType.CURRENT_CHANGED);
	}

	/**
	 * Increase the current position
	 */
	public final void increaseCurrent() {
		// Calling this at current == total leaves current unchanged but still refreshes the
		// timestamp and notifies.
		this.current++;
		if(this.current < 0){
			this.current = 0;
		}
		if(this.current > this.total){
			this.current = this.total;
		}
		updateTimestamp();
		this.setChanged();
		this.notifyObservers(ProgressInformationType.CURRENT_CHANGED);
	}

	/**
	 * Set the total
	 * @param total the total
	 */
	public final void setTotal(long total) {
		this.total = total;
		updateTimestamp();
		this.setChanged();
		this.notifyObservers(ProgressInformationType.TOTAL_CHANGED);
	}

	/**
	 * Check if the current process is cancel or not
	 * @return true if the current process is cancel
	 */
	public final boolean isCancel() {
		return this.cancel;
	}

	/**
	 * Cancel current process
	 * @param cancel indicates the current process is cancel
	 */
	public final void setCancel(boolean cancel) {
		this.cancel = cancel;
		this.validationReportProcessing = false;
		// This notifies PROCESSING before the CANCELLED event below, so observers receive two
		// events. Failed and terminated are left as they are.
		setProcessing(false);
		updateTimestamp();
		this.setChanged();
		this.notifyObservers(ProgressInformationType.CANCELLED);
	}

	/**
	 * Check if the current process is processing validation report or not
	 * @return true if the current process is processing validation report
	 */
	public boolean isValidationReportProcessing() {
		return this.validationReportProcessing;
	}

	/**
	 * Indicates the current process is processing validation report or not
	 * @param validationReportProcessing indicates the current process is processing validation report
	 */
	public void setValidationReportProcessing(boolean validationReportProcessing) {
		this.validationReportProcessing = validationReportProcessing;
		updateTimestamp();
		this.setChanged();
		this.notifyObservers(ProgressInformationType.VALIDATION_REPORT);
	}

	/**
	 * Return the request counter.
	 * The counter can be used in the web system to know if an information is new or not than the last one.
	 * @return the request counter
	 */
	public final int getRequestCounter() {
		return this.requestCounter;
	}

	/**
	 * Return information transformed in a semicolon separated value.
	 * Useful for Ajax call web system
	 * @param inPercentage true if we want the information in percentage
	 * @return Information in a semicolon separated value
	 */
	protected final String getWebString(boolean inPercentage) {
		// Incremented on every call, even when nothing changed, so the client can tell each
		// response apart. It is an int and wraps after Integer.MAX_VALUE calls.
		this.requestCounter++;

		long newTotal = this.total;
		long newCurrent = this.current;

		if(inPercentage){
			// 100D forces floating-point division. For example, current 3 and total 8 give
			// round(37.5) = 38. A zero total reports 0.
			newCurrent = (this.total == 0) ? 0 : Math.round((100D * this.current) / this.total);
			newTotal = 100;
		}

		final StringBuilder sb = new StringBuilder();
		// The client reads eight fields in this fixed order: counter, total, current, failed,
		// terminated, message, cancel, validationReportProcessing. The message is appended as is.
		sb.append(this.requestCounter).append(";").
		append(newTotal).append(";").
		append(newCurrent).append(";").
		append(hasFailed()).append(";").
		append(isTerminated()).append(";").
		append(getWaitingMessage()).append(";").
		append(this.cancel).append(";").
		append(this.validationReportProcessing);

		return sb.toString();
	}

	/**
	 * Add error messages.
	 * @param userMessages Error messages
	 */
	public final void addErrorMessages(Iterator<UserMessage> userMessages){
		// Each message notifies observers separately. The iterator must not be null.
		while(userMessages.hasNext()){
			final UserMessage msg = userMessages.next();
			addErrorMessage(msg);
		}
	}

	/**
	 * Add warning messages.
	 * @param userMessages Warning messages
	 */
	public final void addWarningMessages(Iterator<UserMessage> userMessages){
		while(userMessages.hasNext()){
			final UserMessage msg = userMessages.next();
			addWarningMessage(msg);
		}
	}

}
