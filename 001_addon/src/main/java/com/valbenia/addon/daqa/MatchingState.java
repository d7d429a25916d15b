package com.valbenia.addon.daqa;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.daqa.common.DaqaStateBridge;
import com.valbenia.addon.daqa.i18n.DaqaAPIInfoMessages;

/**
 * <p>
 * <b><u>States of a record</u></b>
 * 
 * <p>
 * MatchingState :
 * <ul>
 * <li><b>START</b></li>
 * <li><b>UNMATCHED</b></li>
 * <li><b>TO_BE_MATCHED</b></li>
 * <li><b>SUSPECT</b></li>
 * <li><b>PIVOT</b></li>
 * <li><b>GOLDEN</b></li>
 * <li><b>MERGED</b></li>
 * <li><b>SUSPICIOUS</b></li>
 * <li><b>DELETED</b></li>
 * <li><b>END</b></li>
 * </ul>
 * </p>
 * 
 * {@link com.valbenia.addon.daqa.MatchingRecord#getState()}
 * 
 */
public interface MatchingState
{

    /**
     * Start
     */

    public static final MatchingState START      = DaqaStateBridge.newDaqaState( "Start", DaqaAPIInfoMessages.get_Daqa_States_Start() );

    /**
     * Deleted
     */

    public static final MatchingState DELETED    = DaqaStateBridge.newDaqaState( "Deleted", DaqaAPIInfoMessages.get_Daqa_States_Deleted() );

    /**
     * Unmatched
     */

    public static final MatchingState UNMATCHED  = DaqaStateBridge.newDaqaState( "Unmatched", DaqaAPIInfoMessages.get_Daqa_States_Unmatched() );

    /**
     * To Be Matched
     */

    public static final MatchingState                            TO_BE_MATCHED  = DaqaStateBridge.newDaqaState( "To be matched",
                                                                                        DaqaAPIInfoMessages.get_Daqa_States_ToBeMatched() );

    /**
     * Suspect
     */

    public static final MatchingState SUSPECT    = DaqaStateBridge.newDaqaState( "Suspect", DaqaAPIInfoMessages.get_Daqa_States_Suspect() );

    /**
     * Pivot
     */

    public static final MatchingState PIVOT      = DaqaStateBridge.newDaqaState( "Pivot", DaqaAPIInfoMessages.get_Daqa_States_Pivot() );

    /**
     * Golden
     */

    public static final MatchingState GOLDEN     = DaqaStateBridge.newDaqaState( "Golden", DaqaAPIInfoMessages.get_Daqa_States_Golden() );

    /**
     * Merged
     */

    public static final MatchingState MERGED     = DaqaStateBridge.newDaqaState( "Merged", DaqaAPIInfoMessages.get_Daqa_States_Merged() );

    /**
     * Suspicious
     */
    public static final MatchingState SUSPICIOUS     = DaqaStateBridge.newDaqaState( "Suspicious", DaqaAPIInfoMessages.get_Daqa_States_Suspicious() );
    
    /**
     * End
     */
    public static final MatchingState END        = DaqaStateBridge.newDaqaState( "End", DaqaAPIInfoMessages.get_Daqa_States_End() );

    /** If the state is unmatched */
    public boolean isUnmatched();

    /** If the state is to be matched */
    public boolean isToBeMatched();

    /** If the state is suspected */
    public boolean isSuspect();

    /** If the state is pivot */
    public boolean isPivot();

    /** If the state is golden */
    public boolean isGolden();

    /** If the state is merged */
    public boolean isMerged();

    /** If the state is deleted */
    public boolean isDeleted();

    /** If the state is suspicious */
    public boolean isSuspicious();
    
    /** Returns the state value */
    public String getValue();

    /** Returns the label */
    public UserMessage getLabel();

}
