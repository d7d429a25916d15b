package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.ValueContext;

import java.math.BigDecimal;

/**
 * <p>
 * MatchingRecord class. This class handle all the DAQA attributes.
 * </p>
 * 
 */
public class MatchingRecord
{

    /** The value context for handling DAQA informations */
    private final ValueContext vc;

    /**
     * The constructor using a value context with all daqa fields
     * 
     * @param valueContext
     *        the value context for handling DAQA informations
     */
    public MatchingRecord( ValueContext valueContext )
    {
        // Reads and writes go straight to this value context.
        this.vc = valueContext;
    }

    /**
     * The constructor using an adaptation (convert adaptation as matching record)
     * 
     * @param adaptation
     *        the adaptation to be converted as matching record
     */
    public MatchingRecord( Adaptation adaptation )
    {
        // Takes a value context from the adaptation once. Later getters read from this context,
        // not from the adaptation.
        this.vc = adaptation.createValueContext();
    }

    /**
     * Return the cluster id (null if not in a cluster)
     * 
     * @return the cluster id (null if not in a cluster)
     */
    public Integer getClusterId()
    {
        // Null when the record is in no cluster. The stored value must be an Integer, or the cast
        // fails.
        return (Integer) this.vc.getValue( DaqaMetaDataPaths._DaqaMetaData_ClusterId );
    }

    /**
     * The score (can be null)
     * 
     * @return the score (can be null)
     */
    public BigDecimal getScore()
    {
        // Null when no score is stored.
        return (BigDecimal) this.vc.getValue( DaqaMetaDataPaths._DaqaMetaData_Score );
    }

    /**
     * The DAQA state
     * 
     * @return the DAQA state
     */
    public MatchingState getState()
    {
        // Needs MatchingStateFactory to be initialized first, because getInstance returns null
        // before init.
        return MatchingStateFactory.getInstance().parse( (String) this.vc.getValue( DaqaMetaDataPaths._DaqaMetaData_State ) );
    }

}
