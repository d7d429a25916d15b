package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.DECIndicatorExecutionContextOnDemand;
import com.valbenia.addon.dqid.DECIndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.DataElementConcept;
import com.valbenia.addon.dqid.WorkflowIndicatorExecutionContext;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.service.Session;

import java.util.UUID;

/**
 * Class that represents the execution environment of execution for dashboard: workflow &amp; DEC indicator
 * context on demand.
 * 
 *
 */
public final class DashboardExecutionEnvironment extends ExecutionEnvironment {
	/**
	 * Mutable and left out of equals and hashCode, so changing it does not change the object's
	 * identity in sets or maps.
	 */
	private boolean globalMode;
	private final boolean workflowOnlyMode;
	
	public DashboardExecutionEnvironment( final Session session, final AdaptationHome currentDataspace, 
											final Adaptation currentDataset, final AdaptationTable currentTable) {
		// Defaults to workflowOnlyMode false.
		this( session, currentDataspace, currentDataset, currentTable, false);
	}
	
	public DashboardExecutionEnvironment( final Session session, final AdaptationHome currentDataspace, 
			final Adaptation currentDataset, final AdaptationTable currentTable, final boolean workflowOnlyMode) {
		super( session, currentDataspace, currentDataset, currentTable);
		this.workflowOnlyMode = workflowOnlyMode;
	}
	
	
	public boolean isWorkflowOnlyMode() {
		return this.workflowOnlyMode;
	}
	
	/**
	 * Sets the value of the given global mode value. 
	 * 
	 * @param globalMode the <b>isGlobalMode</b> value to set
	 */
	public void setGlobalMode( final boolean globalMode) {
		this.globalMode = globalMode;
	}

	
	/**
	 * @return the result for <b>isGlobalMode</b> attribute
	 * @see #setGlobalMode(boolean)
	 */
	public boolean isGlobalMode() {
		return this.globalMode;
	}
	
	/**
	 * Gets the indicator execution environment for on-demand indicator.
	 * 
	 * @return the {@link DECIndicatorExecutionEnvironment} instance
	 */
	public DECIndicatorExecutionEnvironment getDECIndicatorExecutionEnvironment() {
		return IndicatorExecutionContextFactory.getInstance().getDECIndicatorExecutionEnvironment( this.currentDataspace, this.currentDataset, this.currentTable, this.session);
	}
	
	/**
	 * Gets the DEC execution context for on-demand DEC indicator.
	 * 
	 * @param dataElementConcept the DEC instance to get the indicators for on-demand use case.
	 * @return the {@link DECIndicatorExecutionContextOnDemand} instance
	 */
	public DECIndicatorExecutionContextOnDemand getDECIndicatorExecutionContext( DataElementConcept dataElementConcept) {
		//	Data element concept type detection
		DECType type = dataElementConcept.getDECType();
		DECIndicatorExecutionEnvironment environment;
		// A dataspace DEC is bound to the dataspace only; the current dataset and table are
		// ignored.
		if ( type.isDataspace()) {	//	-	for dataspace type
			environment = new DECIndicatorExecutionEnvironment( session, currentDataspace);
		} else {
			AdaptationTable dataTable;
			if ( type.isDataset()) {	//	-	for dataset type
				dataTable = null;	//	no target table
			} else {	//	-	for table type
				// A table DEC resolves its table from the current dataset, so currentDataset must
				// not be null for table-type DECs.
				dataTable = this.currentDataset.getTable( dataElementConcept.getTargetTablePath());
			}
			environment = new DECIndicatorExecutionEnvironment( session, this.currentDataset, dataTable);
		}
		// Each call builds a new context with its own random UUID, even for the same DEC.
		return new DECIndicatorExecutionContextOnDemand(UUID.randomUUID().toString(), environment) ;
	}

	/**
	 * Gets the workflow execution context for on-demand indicator.
	 * 
	 * @return the {@link WorkflowIndicatorExecutionContext} instance
	 */
	public WorkflowIndicatorExecutionContext getWorkflowIndicatorExecutionContext() {
		return IndicatorExecutionContextFactory.getInstance().getWorkflowIndicatorExecutionContext( this.repository, this.session);
	}
	
	
	/**
	 * Tests if it's called on dataspace or not.
	 * 
	 * @return true if it's at the dataspace level.
	 */
	public boolean isCalledOnDataspace() {
		// True only at dataspace level: a dataspace is set and no dataset is.
		return currentDataspace != null && currentDataset == null;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the dataspace key, dataset name and table path while equals compares the objects
		// themselves. Keep these fields in step with equals.
		result = prime * result + (currentDataspace == null ? 0 : this.currentDataspace.getKey().hashCode());
		result = prime * result + (currentDataset == null ? 0 : this.currentDataset.getAdaptationName().hashCode());
		result = prime * result + (currentTable == null ? 0 : this.currentTable.getTablePath().hashCode());
		// The booleans hash as in Boolean.hashCode: 1231 for true and 1237 for false.
		result = prime * result + (workflowOnlyMode ? 1231 : 1237);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// Exact class match, so subclasses never compare equal.
		if (getClass() != obj.getClass()) return false;
		DashboardExecutionEnvironment other = (DashboardExecutionEnvironment) obj;
		if (currentDataset == null) {
			if (other.currentDataset != null) return false;
		} else if (!currentDataset.equals(other.currentDataset)) {
			return false;
		}
		if (currentDataspace == null) {
			if (other.currentDataspace != null) return false;
		} else if (!this.currentDataspace.equals(other.currentDataspace)) {
			return false;
		}
		if (currentTable == null) {
			if (other.currentTable != null) return false;
		} else if (!this.currentTable.equals(other.currentTable)) {
			return false;
		}
		if (workflowOnlyMode != other.workflowOnlyMode) return false;
		return true;
	}
}
