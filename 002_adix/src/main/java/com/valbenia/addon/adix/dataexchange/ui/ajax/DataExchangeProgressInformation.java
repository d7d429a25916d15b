/*
 * Progress state for a data exchange run: it holds the run's DataExchangeSpec, lets callers set
 * current and total as int, and renders the progress as one semicolon-separated line for the
 * browser's polling script.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.dataexchange.DataExchangeSpec;

public class DataExchangeProgressInformation extends ProgressInformation
{
	private DataExchangeSpec dataExchangeSpec;
	
	public DataExchangeProgressInformation() {
	}
	
	public DataExchangeProgressInformation(int current, int total) {
		super(current, total);
	}

	final public void setCurrent(int current) {
		setCurrent((long) current);
	}
	
	final public void setTotal(int total) {
		setTotal((long) total);
	}

	final public DataExchangeSpec getDataExchangeSpec() {
		return dataExchangeSpec;
	}

	final public void setDataExchangeSpec(DataExchangeSpec dataExchangeSpec) {
		this.dataExchangeSpec = dataExchangeSpec;
	}
	
	@Override
	final public String getWebString() {
		// The counter appended below is read after this call, so it already counts the current
		// request; the string this call returns is dropped.
		getWebString(false); // only to increment requestCounter, which ProgressInformation keeps
		StringBuilder sb = new StringBuilder();
		sb.append(getRequestCounter()).append(";");
		sb.append(getTotal()).append(";");
		sb.append(getCurrent()).append(";");
		sb.append(hasFailed()).append(";");
		sb.append(isTerminated()).append(";");
		sb.append(getWaitingMessage());
		return sb.toString(); 
	}
}
