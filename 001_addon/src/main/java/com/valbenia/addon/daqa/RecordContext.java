/*
 * Wraps a record with its procedure context and an optional workflow context, to be passed to
 * MatchingOperations. The constructor refuses to build an instance unless the add-on dataspace,
 * its configuration dataset and an enabled activation all exist. The predicate and the crosswalk
 * persistence flag are set publicly after construction. The trigger context, batch operation code
 * and in-memory flag are protected and reach other packages only through RecordContextBridge.
 */
package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.AddonActivation;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.service.ProcedureContext;

public final class RecordContext
{
    private final Adaptation record;
    private final ProcedureContext procedureContext;
    private final String workflowContext;
    private String predicate;


    // Trigger execution context set through RecordContextBridge
    private TableTriggerExecutionContext triggerContext;
    

    
    /**
     * Null until set through RecordContextBridge.
     */
    private String batchOperationCode;


    /**
     * Starts false and only changes through RecordContextBridge.setIsInmemory.
     */
    private boolean isInMemory = false;
    
    
    /**
     * Delegates with a null workflow context, so the same activation check runs.
     */
    public RecordContext( Adaptation record, ProcedureContext procedureContext ) 
    {
    	this(record, null, procedureContext);
    }

    public RecordContext( Adaptation record, String workflowContext, ProcedureContext procedureContext )
    {
        super();
        // Check: the activation must be enabled
        AdaptationHome daqaHome = record.getHome().getRepository().lookupHome( APIConstants.DATASPACE_NAME );
        // The dataspace is looked up in the repository of the record's own home. A missing
        // dataspace, a missing configuration dataset or a disabled activation each throw
        // IllegalStateException with the same message.
        if ( daqaHome == null )
        {
        	throw new IllegalStateException("Addon is not activated.");
        }
        Adaptation configurationRecord = daqaHome.findAdaptationOrNull( APIConstants.NEW_CONFIGURATION_DATASET_NAME );
        if ( configurationRecord == null )
        {
        	throw new IllegalStateException("Addon is not activated.");
        }
        AddonActivation addonActivation = AddonActivation.getActivation( configurationRecord );
        if ( addonActivation.isDisabled() )
        {
        	throw new IllegalStateException("Addon is not activated.");
        }
        
        // Fields are assigned only after every check passes, so no instance exists for an inactive
        // add-on.
        this.record = record;
        this.workflowContext = workflowContext;
        this.procedureContext = procedureContext;
    }

    public Adaptation getRecord()
    {
        // Re-resolves the stored record on every call instead of returning it as given to the
        // constructor.
        return record.getUpToDateInstance();
    }

    public ProcedureContext getProcedureContext()
    {
        return procedureContext;
    }

    public String getWorkflowContext()
    {
        return workflowContext;
    }

    public MatchingState getState()
    {
        // Reads the state from the stored record, not from getUpToDateInstance as getRecord does.
        // MatchingStateFactory must already be initialized; otherwise getInstance returns null and
        // this call throws NullPointerException.
        return MatchingStateFactory.getInstance().parse( record.getString( DaqaMetaDataPaths._DaqaMetaData_State ) );
    }

    public void setPredicate( String predicate )
    {
        this.predicate = predicate;
    }

    public String getPredicate()
    {
        return predicate;
    }

    /**
     * Defaults to true, so persistence stays on unless a caller turns it off.
     */
    private boolean crosswalkResultPersistenceActivated = true;

    public void setCrosswalkResultPersistenceActivated( boolean crosswalkResultPersisted )
    {
        this.crosswalkResultPersistenceActivated = crosswalkResultPersisted;
    }

    public boolean isCrosswalkResultPersistenceActivated()
    {
        return crosswalkResultPersistenceActivated;
    }


    protected TableTriggerExecutionContext getTriggerContext()
    {
        return triggerContext;
    }

    protected void setTriggerContext( TableTriggerExecutionContext triggerContext )
    {
        this.triggerContext = triggerContext;
    }


    protected void setBatchOperationCode( String batchOperationCode )
    {
        this.batchOperationCode = batchOperationCode;
    }


    protected String getBatchOperationCode()
    {
        return this.batchOperationCode;
    }


    protected void setInMemory( boolean isInMemory )
    {
        this.isInMemory = isInMemory;
    }
    
    
    protected boolean isInMemory()
    {
        return this.isInMemory;
    }


}
