/*
 * Holds the shared state of a long-running task that the UI polls: cancel, failed and terminated
 * flags, a waiting message and the time of the last change. The flag setters refresh the
 * timestamp, which mustBeRemoved uses to expire finished entries, while subclasses supply the text
 * sent back to the browser.
 */
package com.valbenia.addon.adix.common.ajax;

import com.valbenia.addon.utils.AddonStringUtils;

public abstract class AbstractProgressInformation{
	

	private boolean cancel;
	private boolean failed;
	private boolean terminated;
	private long lastUpdate;
	private String waitingMessage;
	final private ProgressInformationSpec progressInforSpec;
	
		
	public AbstractProgressInformation(ProgressType progressType) {
		// Import, simulation and upload-file progress get an import spec, export gets an export
		// spec, and any other type gets the base spec.
		this.progressInforSpec = progressType.isProgresImport() || progressType.isProgresSimulation() || progressType.isProgresUploadFile()
				? new ImportProgressInformationSpec() : progressType.isProgresExport() ? new ExportProgressInformationSpec() : new ProgressInformationSpec();
		this.waitingMessage = "";
		this.cancel = false;
	}

	public boolean getFailed(){
		return failed;
	}
		
	public boolean hasFailed(){
		return failed;
	}
	
	public boolean isTerminated(){
		return terminated;
	}
		
	public void setFailed(boolean isFailed){
		this.failed = isFailed;
		updateTimestamp();
	}
	
	public void setTerminated(boolean isTerminated){
		this.terminated = isTerminated;
		updateTimestamp();
	}
	
	public final void setCancel(boolean isCancel){
		this.cancel = isCancel;
		updateTimestamp();
	}

	/**
	 * Cancel is not counted here; a cancelled task reports stop only once it is also flagged
	 * failed or terminated.
	 */
	public boolean isStop(){
		return terminated || failed ;
	}
	
	public final boolean isCancel(){
		return cancel;
	}
	
	protected void updateTimestamp(){
		lastUpdate = System.currentTimeMillis();
	}

	public abstract String getWebString();
	
	public boolean mustBeRemoved(){
		// once failed or terminated, information is kept for 1 hour after the last update
		return (hasFailed() || isTerminated()) && System.currentTimeMillis()-lastUpdate > 3600*1000;
	}


	public ProgressInformationSpec getProgressInfoSpec() {
		return progressInforSpec;
	}

	public void setWaitingMessage(String waitingMessage) {
		// Empty input is stored as an empty string, which getWebString output then shows as an
		// empty field.
		this.waitingMessage = AddonStringUtils.isEmpty(waitingMessage) ? "" : waitingMessage;
	}


	public String getWaitingMessage() {
		return waitingMessage;
	}

	
}
