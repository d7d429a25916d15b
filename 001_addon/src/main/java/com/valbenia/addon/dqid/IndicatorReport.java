package com.valbenia.addon.dqid;

import com.onwbp.adaptation.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The logical persistent form of a report containing the values (one for each 'aggregate value-part') of an indicator.
 * 
 * @see IndicatorValue
 */
public final class IndicatorReport
{
    /**
     * Values are kept in insertion order, and duplicates are allowed.
     */
    private final List<IndicatorValue> indicatorValues;
    private Date executionDate;
    private IndicatorDefinition indicatorDefinition;
    private boolean auto;
    private boolean alertRaisedByWatchdog;
    private PrimaryKey primaryKeyOfPreviousIndicatorReport;
    /**
     * Keyed by sequence, then by order within that sequence. For example, get(2).get(0) is the
     * previous value key at order 0 of sequence 2.
     */
    private final Map<Integer, Map<Integer, PrimaryKey>> primaryKeysOfPreviousIndicatorValuesBySequence = new HashMap<Integer, Map<Integer,PrimaryKey>>();
    /**
     * Both the "BigData" and the "ReportingRecord" accessors read and write this one map, so a key
     * set through either name is returned by both getters.
     */
    private final Map<Integer, PrimaryKey> primaryKeysOfPreviousReportingRecordBySequence = new HashMap<Integer, PrimaryKey>();
    /**
     * Linked records by sequence.
     */
    private final Map<Integer, LinkedRecord> linkedRecords;

    /**
     * Public constructor.
     */
    public IndicatorReport()
    {
        this.indicatorValues = new ArrayList<IndicatorValue>();
        this.primaryKeyOfPreviousIndicatorReport = null;
        this.linkedRecords = new HashMap<Integer, LinkedRecord>();
    }

    /**
     * Adds a single value to the report.
     * 
     * @param indicatorValue
     *            value to be added to the report.
     * @see #addValues(List)
     */
    public void addValue(IndicatorValue indicatorValue)
    {
        this.indicatorValues.add(indicatorValue);
    }

    /**
     * Adds several values to the report.
     * 
     * @param indicatorValues
     *            list of values to be added to the report.
     * @see #addValue(IndicatorValue)
     */
    public void addValues(List<IndicatorValue> indicatorValues)
    {
        // Values are appended with no duplicate check; a null list throws NullPointerException.
        this.indicatorValues.addAll(indicatorValues);
    }

    /**
     * Returns the report execution date.
     * 
     * @return The report execution date.
     */
    public Date getExecutionDate()
    {
        return this.executionDate;
    }

    /**
     * Returns the code of the indicator definition corresponding to the report.
     * 
     * @return The code of the corresponding indicator definition.
     * @see IndicatorDefinition
     */
    public String getIndicatorDefinitionCode()
    {
        // Throws NullPointerException if no indicator definition has been set yet.
        return this.indicatorDefinition.getCode();
    }

    /**
     * Returns the code of the indicator definition corresponding to the report.
     * <p>
     * Same as {@link #getIndicatorDefinitionCode()}
     *
     * @return The code of the associated indicator definition.
     * @see IndicatorDefinition
     */
    public String getIndicatorDefinitionClass()
    {
        return this.getIndicatorDefinitionCode();
    }

    /**
     * Returns the values currently added to the report.
     * 
     * @return The values currently added to the report.
     */
    public List<IndicatorValue> getIndicatorValues()
    {
        // The live list is returned, so changes by a caller alter this report.
        return this.indicatorValues;
    }

    /**
     * Indicates if alerts were raised for this report.
     * 
     * @return true if alerts were raised for this report, false otherwise.
     */
    public boolean isAlertRaisedByWatchdog()
    {
        return this.alertRaisedByWatchdog;
    }

    /**
     * Indicates if it is an automatic (probe) report or not.
     * 
     * @return true if it is an automatic report, false otherwise.
     */
    public boolean isAutomatic()
    {
        return this.auto;
    }

    /**
     * Sets the flag giving the information of whether alerts were raised for
     * this report or not.
     * 
     * @param alertRaised
     *            true if alerts were raised, false otherwise.
     * @see #isAlertRaisedByWatchdog()
     */
    public void setAlertRaisedByWatchdog(boolean alertRaised)
    {
        this.alertRaisedByWatchdog = alertRaised;
    }

    /**
     * Allows to set a flag in order to indicate whether the report
     * corresponding to this indicator was created (or not) in an automatic
     * context (using a probe).
     * 
     * @param auto
     *            the flag indicating whether the report was created in an
     *            automatic context.
     */
    protected void setAutomatic(boolean auto)
    {
        this.auto = auto;
    }

    /**
     * Sets the report execution date.
     * 
     * @param executionDate
     *            the report execution date.
     */
    protected void setExecutionDate(Date executionDate)
    {
        this.executionDate = executionDate;
    }

    /**
     * Sets the indicator definition used to create the report.
     * 
     * @param indicatorDefinition
     *            The indicator definition used to create the report.
     */
    protected void setIndicatorDefinition(IndicatorDefinition indicatorDefinition)
    {
        this.indicatorDefinition = indicatorDefinition;
    }

    /**
     * Returns the primary key of the indicator report previous to the current
     * one.
     * 
     * @return The primary key of the indicator report previous to the current
     *         one.
     */
    public PrimaryKey getPrimaryKeyOfPreviousIndicatorReport()
    {
        return this.primaryKeyOfPreviousIndicatorReport;
    }

    /**
     * Sets the primary key of the indicator report previous to the current one.
     * 
     * @param previousIndicatorReportPrimaryKey
     *            the primary key of the indicator report previous to the current
     *            one.
     */
    public void setPrimaryKeyOfPreviousIndicatorReport(PrimaryKey previousIndicatorReportPrimaryKey)
    {
        this.primaryKeyOfPreviousIndicatorReport = previousIndicatorReportPrimaryKey;
    }
    
    /**
     * Returns {@code Map<Integer, PrimaryKey>} of previous indicator value PK by order in the given sequence.
     * 
     * @param sequence the sequence
     * @return {@code Map<Integer, PrimaryKey>} of previous indicator value PK by order in the sequence
     *         or {@code null} if none was set for this sequence.
     */
    private Map<Integer, PrimaryKey> getPrimaryKeysOfPreviousIndicatorValuesBySequence(int sequence)
    {
        return this.primaryKeysOfPreviousIndicatorValuesBySequence.get(sequence);
    }
    
    /**
     * Returns the primary key of the previous indicator value for the given
     * sequence and order.
     * 
     * @param sequence the sequence
     * @param order  the order
     * @return The primary key of the previous indicator value or
     *         {@code null} if none was set.
     */
    public PrimaryKey getPrimaryKeysOfPreviousIndicatorValuesBySequenceAndOrder(int sequence, int order)
    {
        Map<Integer, PrimaryKey> primaryKeysOfPreviousIndicatorValuesByOrder = getPrimaryKeysOfPreviousIndicatorValuesBySequence(sequence);
        // Null when nothing was stored for this sequence. A stored map may also lack the order,
        // which returns null as well.
        if(primaryKeysOfPreviousIndicatorValuesByOrder == null)
        {
            return null;
        }
        else
        {
            return primaryKeysOfPreviousIndicatorValuesByOrder.get(order);
        }
    }
    
    /**
     * The caller's map is stored as is, not copied, and replaces any earlier map for this
     * sequence. Later changes to that map are seen here.
     */
    public void setPrimaryKeysOfPreviousIndicatorValuesBySequenceAndOrder(int sequence, Map<Integer, PrimaryKey> primaryKeyOfPreviousIndicatorValueByOrder)
    {
        this.primaryKeysOfPreviousIndicatorValuesBySequence.put(sequence, primaryKeyOfPreviousIndicatorValueByOrder);
    }

    /**
     * Returns the primary key of the previous Big Data record for the given
     * sequence.
     * 
     * @param sequence the sequence
     * @return The primary key of the previous Big Data record or
     *         {@code null} if none was set.
     */
    public PrimaryKey getPrimaryKeyOfPreviousBigDataBySequence(int sequence)
    {
        // Reads the same map as getPrimaryKeyOfPreviousReportingRecordBySequence.
        return this.primaryKeysOfPreviousReportingRecordBySequence.get(sequence);
    }

    /**
     * Sets the primary key of the previous Big Data record for the given
     * sequence.
     * 
     * @param sequence the sequence
     * @param primaryKeyOfPrevious
     *            the primary key of the previous Big Data record.
     */
    public void setPrimaryKeyOfPreviousBigDataReportBySequence(int sequence, PrimaryKey primaryKeyOfPrevious)
    {
        this.primaryKeysOfPreviousReportingRecordBySequence.put(sequence, primaryKeyOfPrevious);
    }

    public PrimaryKey getPrimaryKeyOfPreviousReportingRecordBySequence(int sequence)
    {
        return this.primaryKeysOfPreviousReportingRecordBySequence.get(sequence);
    }
    
    public void setPrimaryKeyOfPreviousReportingRecordBySequence(int sequence,PrimaryKey primaryKeyOfPreviousReportingRecord)
    {
        this.primaryKeysOfPreviousReportingRecordBySequence.put(sequence, primaryKeyOfPreviousReportingRecord);
    }

    /**
     * A new map is built on each call. Each list keeps the insertion order of indicatorValues,
     * while the order of sequence keys is undefined. Sequences 1, 2, 1 give {1: [v0, v2], 2:
     * [v1]}.
     */
    protected Map<Integer, List<IndicatorValue>> getIndicatorValuesOrdered_bySequence()
    {
	Map<Integer, List<IndicatorValue>> result = new HashMap<Integer, List<IndicatorValue>>();
	for (IndicatorValue value : indicatorValues)
	{
	    Integer sequence = value.getSequence();
	    List<IndicatorValue> values = result.get(sequence);
	    // The first value seen for a sequence creates that sequence's list.
	    if (values == null)
	    {
		values = new ArrayList<IndicatorValue>();
		values.add(value);
		result.put(sequence, values);
	    }
	    else
	    {
		values.add(value);
	    }
	}

	return result;
    }

    /**
     * Method returning true if the current IndicatorReport contains no
     * {@link LinkedRecord} or false if there are linkedRecords associated to it.
     * 
     * @return true if the current IndicatorReport contains no
     *         {@link LinkedRecord} or false if there are linkedRecords
     *         associated to it.
     */
    public boolean noLinkedRecord() {
	return this.linkedRecords.isEmpty();
    }
    
    /**
     * @return an iterator of entries of {@link LinkedRecord}.
     * @see #noLinkedRecord()
     * @see #addLinkedRecord(int, LinkedRecord)
     */
    public Iterator<Map.Entry<Integer /*Sequence*/, LinkedRecord>> getLinkedRecords(){
    	// The iterator runs over the live entry set, so its remove() drops records from this
    	// report. HashMap gives no iteration order.
    	return linkedRecords.entrySet().iterator();
    	
    }

    /**
     * Method adding a {@link LinkedRecord} in the linkedRecords {@link Map} of this.
     * Records that are {@code null} or have no relevant records are ignored.
     * 
     * @param sequence
     *            the sequence of the Linked record
     * @param linkedRecord
     *            the {@link LinkedRecord}
     * @see #noLinkedRecord()
     * @see #getLinkedRecords()
     */
    public void addLinkedRecord(int sequence, LinkedRecord linkedRecord) {
	// Null records and records with zero relevant records are dropped, so noLinkedRecord stays
	// true when nothing relevant was added.
	if (linkedRecord != null && linkedRecord.getNumberRelevantRecords() != 0) {
	    linkedRecords.put(sequence, linkedRecord);
	}
    }

    /**
     * @return the {@link IndicatorDefinition} corresponding to this
     *         IndicatorReport.
     */
    protected IndicatorDefinition getIndicatorDefinition() {
        return indicatorDefinition;
    }

}
