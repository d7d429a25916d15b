package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Abstract class to extend in order to check if field contexts are filled.
 * </p>
 */
public abstract class MatchingPolicyContextChecker
{
    /** List of {@link FieldContext} used to determine if the matching policy is executed. */
    private List < FieldContext > fieldContexts = new ArrayList < FieldContext >();

    /** {@link Session} used to check */
    private Session session;
    
    
    /** 
     * Use {@link #isMatchingPolicyContextConditionsMet(Adaptation)} instead.    
     * 
     * @param linkRecord The link record
     */
	@Deprecated
    public abstract boolean isMatchingPolicyContextFilled( Adaptation linkRecord );

    /**
     * Checks if the conditions to engage matching are met or not 
     *
     * @param linkRecord The link record
     */
    public boolean isMatchingPolicyContextConditionsMet( Adaptation linkRecord )
    {
    	// The default accepts every record, so matching always runs unless a subclass overrides
    	// this.
    	return true;
    }

    /**
     * Checks if the conditions to engage matching are met or not 
     *
     * @param recordContext The transient record context
     */
    public boolean isMatchingPolicyContextConditionsMet( TransientRecordContext recordContext )
    {
    	// The default accepts every transient record. Subclasses override it to add conditions.
    	return true;
    }    
    
    
    /**
     * Returns the stored list itself. It is empty until setup has run through
     * MatchingPolicyContextCheckerBridge.
     */
    public List < FieldContext > getFieldContexts()
    {
        return fieldContexts;
    }

    /**
     * Null until MatchingPolicyContextCheckerBridge.setup has run.
     */
    public Session getSession()
    {
        return session;
    }

    protected final void setFieldContexts( List < FieldContext > fieldContexts )
    {
        this.fieldContexts = fieldContexts;
    }

    protected final void setSession( Session session )
    {
        this.session = session;
    }

}
