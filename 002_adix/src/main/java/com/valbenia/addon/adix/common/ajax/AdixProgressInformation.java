/*
 * Tracks counted progress, the current step out of a total, and mirrors it from a
 * ProgressInformation it observes. update receives a ProgressInformationType event and copies the
 * matching value from the observable into this object or its spec; getWebString then serialises
 * the state for polling requests.
 */
package com.valbenia.addon.adix.common.ajax;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationType;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public final class AdixProgressInformation extends AbstractProgressInformation implements Observer {
	
	private int current;
	private int total;
	/**
	 * Raised on each getWebString call, so it counts how many times progress has been read.
	 */
	private int requestCounter;
	private boolean validationReportProcessing;
	
	
	public AdixProgressInformation(ProgressType progressType) {
		super(progressType);
		this.current = 0;
		this.requestCounter = 0;
		this.validationReportProcessing = false;
	}
	
	public AdixProgressInformation(ProgressType progressType, final int current, final int total) {
		super(progressType);
		this.current = current;
		this.total = total;
		this.requestCounter = 0;
	}
	
	public int getCurrent() {
		return current;
	}
	
	public int getTotal() {
		return total;
	}
	
	/**
	 * Adds the argument to the current step rather than replacing it: current 40 plus 10 gives 50.
	 */
	public void increaseCurrentStep(int current) {
		this.current += current;
		updateTimestamp();
	}
	
	public void setTotal(int total) {
		this.total = total;
		updateTimestamp();
	}

	public void setValidationReportProcessing(boolean validationReportProcessing) {
		this.validationReportProcessing = validationReportProcessing;
	}

	public boolean isValidationReportProcessing() {
		return validationReportProcessing;
	}

	@Override
	public String getWebString(){
		// Reading progress has a side effect: the counter rises on every call.
		++requestCounter;
		StringBuilder info = new StringBuilder();
		// Fields are semicolon-separated in a fixed order; with total 100, current 40, no message
		// and every flag false, the third request yields 3;100;40;false;false;;false;false.
		info.append(requestCounter).append(";")
			.append(total).append(";")
			.append(current).append(";")
			.append(hasFailed()).append(";")
			.append(isTerminated()).append(";")
			.append(getWaitingMessage()).append(";")
			.append(isCancel()).append(";")
			.append(isValidationReportProcessing());
		return info.toString();
	}
	
	public int getRequestCounter(){
		return requestCounter;
	}

	@Override
	public void update(Observable object, Object data) {
		// Notifications from any other kind of observable are ignored.
		if (!ProgressInformation.class.isInstance(object)) {
			return;
		}

		ProgressInformation observable = (ProgressInformation) object;
		ProgressInformationType type = (ProgressInformationType) data;

		switch (type) {
		case HAS_FAILED:
			setFailed(observable.hasFailed());
			break;
		case TERNIMATED:
			setTerminated(observable.isTerminated());
			break;
		case ERROR_MESSAGE:
			// Each pending error message is handed to the spec one at a time.
			Iterator<UserMessage> errors = observable.getErrorMessages();
			while (errors.hasNext()) {
				getProgressInfoSpec().setErrorMessages(errors.next());
			}
			break;
		case CURRENT_CHANGED:
			// Assigned directly, so unlike the other cases the timestamp is not refreshed; the
			// long count is narrowed to int with intValue.
			current = Long.valueOf(observable.getCurrent()).intValue();
			break;
		case TOTAL_CHANGED:
			setTotal(Long.valueOf(observable.getTotal()).intValue());
			break;
		case WAITING_MESSAGE:
			this.setWaitingMessage(observable.getWaitingMessage());
			break;
		case CANCELLED:
			this.setCancel(observable.isCancel());
			break;
		case VALIDATION_REPORT:
			this.setValidationReportProcessing(observable.isValidationReportProcessing());
			break;
		default:
			break;
		}

	}

}
