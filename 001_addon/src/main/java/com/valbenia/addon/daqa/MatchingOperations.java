package com.valbenia.addon.daqa;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.service.OperationException;

import java.util.List;
import java.util.Set;

/**
 * 
 * A <i>MatchingOperations</i> is all the registered methods used in business logic
 */

public interface MatchingOperations
{

    /**
     * Set the record's state to {@value MatchingState.UNMATCHED}, track user operation
     * 
     * @param recordContext
     *        the record to be processed
     * @throws OperationException
     *         an error occurred while processing
     */
    void setAtOnceUnmatched(RecordContext recordContext) throws OperationException;

    /**
     * Set the given records'state to {@value MatchingState.UNMATCHED}, track user operation
     * 
     * @param tableContext The context for the table used to process the records
     * @param unmatched List of states
     * @param isTrackUserOperation {@code true} if track user operation
     * @throws OperationException Operation exception
     * @see MatchingState
     */
    void setAtOnceUnmatched( TableContext tableContext, List < MatchingState > unmatched, boolean isTrackUserOperation ) throws OperationException;

    /**
     * Set the record's state to {@value MatchingState.TO_BE_MATCHED}, track user operation
     * 
     * @param recordContext
     *        the record to be processed
     * @throws OperationException
     *         an error occurred while processing
     */
    void setAtOnceToBeMatched( RecordContext recordContext ) throws OperationException;

    /**
     * Set the given records'state to {@value MatchingState.TO_BE_MATCHED}
     * @param tableContext The context for the table used to process the records
     * @param toBeMatched  List of states of records to be matched
     * @param isTrackUserOperation {@code true} if track user operation
     * @throws OperationException
     *         an error occurred while processing
     * @see MatchingState
     */
    void setAtOnceToBeMatched( TableContext tableContext, List < MatchingState > toBeMatched, boolean isTrackUserOperation ) throws OperationException;

    /**
     * Undelete the record
     * @param recordContext The context of the record to be undeleted
     * @throws OperationException
     * 				an error occurred while processing
     */
    void undelete( RecordContext recordContext ) throws OperationException;

    /**
     * Delete a record
     * @param recordContext The context of the record to be deleted
     * @throws OperationException If an operation is not handled correctly
     */
    void delete( RecordContext recordContext ) throws OperationException;

    /**
     * Adds a record to an existing cluster if the cluster exists
     * 
     * @param recordContext
     *        the record to be processed
     *        
     * @return the id of the cluster
     * @throws OperationException
     *         an error occurred while processing
     */
    int addIntoCluster( RecordContext recordContext ) throws OperationException;

    /**
     * Add a record into a cluster in a group if the cluster exists
     * 
     * @param recordContext
     *        the record to be processed
     * @param group
     *        The group number.
     * @throws OperationException
     *         an error occurred while processing
     */
    void addIntoCluster( RecordContext recordContext, int group ) throws OperationException;

    /**
     * Automatically merge the record
     * 
     * @param recordContext
     *        the record to be processed
     * @throws OperationException
     *         an error occurred while processing
     */
    void automaticMerge( RecordContext recordContext ) throws OperationException;

    /**
     * Align foreign key on pivot<br/>
     * This action reset foreign key from record to the pivot one<br/>
     * 
     * @param recordContext
     *        the record to be changed
     * @throws OperationException
     *         an error occurred while processing
     */
    void alignForeignKeys( RecordContext recordContext ) throws OperationException;

    /**
     * Match the cluster of the pivot record
     * @param recordContext
     *        the pivot record
     * @throws OperationException
     *         an error occurred while processing
     */            
    void matchCluster( RecordContext recordContext ) throws OperationException;

    /**
     * Set the record as definitive golden
     * 
     * @param recordContext
     *        the record to be changed
     * @throws OperationException
     *         an error occurred while processing
     */
    void setDefinitiveGolden( RecordContext recordContext ) throws OperationException;

    /**
     * Track user operation, set the status of the record to {@value MatchingState.GOLDEN}.
     * 
     * @param recordContext
     *        the record to be changed
     * @throws OperationException
     *         an error occurred while processing
     */
    void setGolden( RecordContext recordContext ) throws OperationException;

    /**
     * Unset the golden state of the record
     * 
     * @param recordContext
     *        the record to be changed
     * @throws OperationException
     *         an error occurred while processing
     */
    void unsetGolden( RecordContext recordContext ) throws OperationException;

    /**
     * Unset the golden state of the record and of the records depending on it
     * 
     * @param recordContext
     *        the record to be changed
     * @throws OperationException
     *         an error occurred while processing
     */
    void unsetGoldenRecursively( RecordContext recordContext ) throws OperationException;

    /**
     * Make the given record the pivot of its cluster
     *        
     * @param recordContext
     *        the record to be changed
     * @throws OperationException
     *         an error occurred while processing
     */
    void switchPivot( RecordContext recordContext ) throws OperationException;

    /**
     * Update the group and enable the "To be matched" workflow
     * 
     * @param recordContext
     *        the table to be processed
     * @param group
     *        the group to set
     * @param isTrackUserOperation
     *        to specify if the modification has been modified by a user
     * @param matchingStates
     *        the matching states to accept
     * @throws OperationException
     *         if an error occured while processing
     * @throws IllegalArgumentException
     *         if a MatchingRecordFilter is not properly implemented
     */
    void matchAtOnceToBeMatched( TableContext recordContext, int group, boolean isTrackUserOperation, List < MatchingState > matchingStates )
        throws OperationException, IllegalArgumentException;

    /**
     * Full mode: Update the group and enable the "To be matched" workflow
     * 
     * @param recordContext
     *        the table to be processed
     * @param group
     *        the group to be updated
     * @param isTrackUserOperation
     *        to specify if the modification has been modified by a user
     * @param matchingStates
     *        the matching states to accept
     * @throws OperationException
     *         an error occurred while processing
     * @throws IllegalArgumentException
     *         if a MatchingRecordFilter is not properly implemented
     */
    void matchAtOnceFullModeToBeMatched( TableContext recordContext, int group, boolean isTrackUserOperation, List < MatchingState > matchingStates )
        throws OperationException, IllegalArgumentException;

    /**
     * Massive update the groups and enable the "To be matched" workflow
     * 
     * @param recordContext
     *        the table to be processed
     * @param isTrackUserOperation
     *        to specify if the modification has been modified by a user
     * @param groups
     *        the set of group to be updated
     * @throws OperationException
     *         an error occurred while processing
     * @throws IllegalArgumentException
     *         if a MatchingRecordFilter is not properly implemented
     */
    void matchAtOnceToBeMatchedOnGroups( TableContext recordContext, boolean isTrackUserOperation, Set < Integer > groups ) throws OperationException,
        IllegalArgumentException;

    /**
     * Update the group and enable the "unmatched" workflow
     * 
     * @param recordContext
     *        the table to be processed
     * @param group
     *        the group to be updated
     * @param isTrackUserOperation
     *        to specify if the modification has been modified by a user
     * @param matchingStates
     *        the matching states to accept
     * @throws OperationException
     *         an error occurred while processing
     * @throws IllegalArgumentException
     *         if a MatchingRecordFilter is not properly implemented
     */
    void matchAtOnceUnmatched( TableContext recordContext, int group, boolean isTrackUserOperation, List < MatchingState > matchingStates )
        throws OperationException, IllegalArgumentException;

    /**
     * Full mode: Update the group and enable the "unmatched" workflow
     * 
     * @param recordContext
     *        the table to be processed
     * @param group
     *        the group to be updated
     * @param isTrackUserOperation
     *        to specify if the modification has been modified by a user
     * @param matchingStates
     *        the matching states to accept
     * @throws OperationException
     *         an error occurred while processing
     * @throws IllegalArgumentException
     *         if a MatchingRecordFilter is not properly implemented
     */
    void matchAtOnceFullModeUnmatched( TableContext recordContext, int group, boolean isTrackUserOperation, List < MatchingState > matchingStates )
        throws OperationException, IllegalArgumentException;

    /**
     * Massive update the groups and enable the "unmatched" workflow
     * 
     * @param recordContext
     *        the table to be processed
     * @param isTrackUserOperation
     *        to specify if the modification has been modified by a user
     * @param groups
     *        the set of group to be updated
     * @throws OperationException
     *         an error occurred while processing
     * @throws IllegalArgumentException
     *         if a MatchingRecordFilter is not properly implemented
     */
    void matchAtOnceUnmatchedOnGroups( TableContext recordContext, boolean isTrackUserOperation, Set < Integer > groups ) throws OperationException,
        IllegalArgumentException;

    /**
     * Remove the given record from the "not suspect with" records
     * 
     * @param recordContext
     *        The table to be processed
     * @param primaryKey
     *        the primary key of record.
     * @throws OperationException
     *         an error occurred while processing
     */
    void removeFromNotSuspectWith( TableContext recordContext, PrimaryKey primaryKey ) throws OperationException;

    /**
     * Set the record as not suspect.
     * 
     * @param recordContext
     *        the record to be changed
     * @throws OperationException
     *         an error occurs while processing
     */
    void setNotSuspect( RecordContext recordContext ) throws OperationException;
    
    /**
     * Set back the golden state of the record
     * 
     * @param recordContext
     *        the record to be processed
     * @throws OperationException
     *         an error occurred while processing
     */
    void setBackGolden( RecordContext recordContext ) throws OperationException;

    /**
     * Simulate the "matchTable" of a record<br/>
     * 
     * @param recordContext
     *        Record used to simulate the matchTable on
     * @return a list of SearchResult objects
     * @throws OperationException
     *         an error occurred while processing
     */
    List < SearchResult > simulateMatchTable( RecordContext recordContext ) throws OperationException;

    
    
   /**
    * <p>
    * Simulate the matchTable (Search Records similar to the recordContext) <br/>
    * 
    * @param recordContext
    * <b> A context for updates that wraps the new or simulated values, without existing in any dataspace/dataset</b>
    * @return a list of SearchResult objects
    * @throws OperationException
    *         an error occurred while processing
    */
    List < SearchResult > simulateMatchTable( TransientRecordContext recordContext ) throws OperationException;

   /**
    * <p>
    * Simulate the matchTable (Search Records similar to the searchContext) <br/>
    * 
    * @param searchContext
    *        the search context
    * @return a list of SearchResult objects
    * @throws OperationException
    *         an error occurred while processing
    */
    List < SearchResult > simulateMatchTable( SearchContext searchContext ) throws OperationException;    
    
    
    /**
     * <p>
     * Search similar records and create clusters accordingly
     * </p>
     * 
     * @param recordContext
     *        the record to be matched
     * @throws OperationException
     *         an error occurred while processing
     */
    void matchTable( RecordContext recordContext ) throws OperationException;

    /**
     * @param tableContext Table context
     * @param exactMatchAtOnceContext Exact match at once context
     * @throws OperationException Operation Exception
     */
    void exactMatchAtOnceToBeMatched( TableContext tableContext, ExactMatchAtOnceContext exactMatchAtOnceContext ) throws OperationException;


    /**
     * 
     * @param tableContext Table context
     * @param exactMatchAtOnceContext Exact match at once context
     * @throws OperationException Operation Exception
     */
    void exactMatchAtOnceUnmatched( TableContext tableContext, ExactMatchAtOnceContext exactMatchAtOnceContext ) throws OperationException;


    /**
     * @param recordContext Record context
     * @param exactMatchAtOnceOptions Exact match at once options
     * @throws OperationException Operation Exception
     */
    void exactMatchAtOnceToBeMatched( RecordContext recordContext, ExactMatchAtOnceOptions exactMatchAtOnceOptions ) throws OperationException;


    /**
     * @param recordContext Record context
     * @param exactMatchAtOnceOptions Exact match at once options
     * @throws OperationException Operation Exception
     */
    void exactMatchAtOnceUnmatched( RecordContext recordContext, ExactMatchAtOnceOptions exactMatchAtOnceOptions ) throws OperationException;

    
    /**
     * <p>
     * Load a cache with the specified parameters
     * </p>
     * 
     * @param loadCacheContext
     *        the cache loading parameters
     * @throws OperationException
     *         an error occurred while processing
     */
    void loadCache( LoadCacheContext loadCacheContext ) throws OperationException;

    
    
    

    /**
     * Update the group, and launch the unmatched workflow
     */
    void groupAtOnceUnmatched( TableContext table, int group, boolean isTrackOperation )
        throws OperationException;

    /**
     * Update the group, and launch the to be matched workflow
     */
    void groupAtOnceToBeMatched( TableContext table, int newGroup, boolean isTrackOperation )
        throws OperationException;


    /**
     * Launch the "To be Matched" on a table in parallel mode
     */
    void matchAtOnceToBeMatchedParallelMode( TableContext table, boolean isTrackOperation ) throws OperationException;


    /**
     * Launch the "unmatched" on a table in parallel mode
     */
    void matchAtOnceUnmatchedParallelMode( TableContext table, boolean isTrackOperation ) throws OperationException;


}
