package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.dataexchange.DataExchangeSpec;

public class DataExchangeProgressInformation extends ProgressInformation
{
	private int current;
	private int total;
	private int requestCounter;
	private DataExchangeSpec dataExchangeSpec;
	
	public DataExchangeProgressInformation() {
		current = 0;
		total = 0;
		requestCounter = 0;
	}
	
	public DataExchangeProgressInformation(int current, int total) {
		this.current = current;
		this.total = total;
		requestCounter = 0;
	}

	final public int getCurrent() {
		return current;
	}

	final public int getTotal() {
		return total;
	}

	/**
	 * Clamps current to the range 0..total against the total set at this moment.
	 */
	final public void setCurrent(int current) {
		this.current = current;
		if( this.current < 0 )
			this.current = 0;
		if( this.current > total )
			this.current = total;
		this.updateTimestamp();
	}
	
	/**
	 * Stops at total, so extra calls once total is reached leave current unchanged.
	 */
	final public void increaseCurrent()
	{
		this.current += 1;
		if( this.current < 0 )
			this.current = 0;
		if( this.current > total )
			this.current = total;
		this.updateTimestamp();
	}
	
	final public void setTotal(int total) {
		this.total = total;
		this.updateTimestamp();
	}

	final public DataExchangeSpec getDataExchangeSpec() {
		return dataExchangeSpec;
	}

	final public void setDataExchangeSpec(DataExchangeSpec dataExchangeSpec) {
		this.dataExchangeSpec = dataExchangeSpec;
	}
	
	final public int getRequestCounter() {
		return requestCounter;
	}
	
	/**
	 * Each call increments requestCounter before building the reply, so reading the status has a
	 * side effect. The reply is "counter;total;current;failed;terminated;message", for example
	 * "3;10;4;false;false;Please wait".
	 */
	@Override
	final public String getWebString() {
		requestCounter += 1;
		StringBuilder sb = new StringBuilder();
		sb.append(requestCounter).append(";");
		sb.append(total).append(";");
		sb.append(current).append(";");
		sb.append(hasFailed()).append(";");
		sb.append(isTerminated()).append(";");
		sb.append(getWaitingMessage());
		return sb.toString(); 
	}
}
