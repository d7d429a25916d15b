package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.bean.ReportingLabelContainer;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.util.Locale;

/**
 * Reporting_ComputationFrequency DAO bean
 */
public final class Reporting_ComputationFrequency extends DAOBeanForRelationalModel implements ReportingLabelContainer {
    
    /**
     * Constructor
     * 
     * @param containerTable
     * 
     */
    public Reporting_ComputationFrequency(final AdaptationTable containerTable) {

        super(containerTable);
    }

    /**
     * Constructor
     * 
     * @param containerDataset
     * 
     */
    public Reporting_ComputationFrequency(final Adaptation containerDataset) {

        super(containerDataset);
    }
    
    /**
     * Returns the getCode field
     * @return The getCode field
     */
    public String getCode() {
        // The code is stored as the primary key of a computation frequency row.
        return (String) getPrimaryKey(DQIdReportingPaths._ComputationFrequency._Code);   
    }

    /**
     * Sets a value for the getCode field
     * @param object
     */
    public void setCode(String object) {
        this.putPrimaryKey(DQIdReportingPaths._ComputationFrequency._Code, object);    
    }
    
    /**
     * Returns the getLanguage01 field
     * @return The getLanguage01 field
     */
    @Override
	public Locale getLanguage01() {
        // Three language and label slots follow the ReportingLabelContainer contract. Label 01
        // shares its index with language 01, and likewise for 02 and 03.
        return (Locale) getValue(DQIdReportingPaths._ComputationFrequency._Language01);   
    }

    /**
     * Sets a value for the getLanguage01 field
     * @param object
     */
    @Override
	public void setLanguage01(Locale object) {
        // Each language and its label are set separately, so nothing here keeps a pair in step or
        // requires both slots to be filled.
        this.putValue(DQIdReportingPaths._ComputationFrequency._Language01, object);    
    }

    /**
     * Returns the getLabel01 field
     * @return The getLabel01 field
     */
    @Override
	public String getLabel01() {
        // Labels are plain strings with no fallback, so an unset slot reads as whatever the bean
        // holds for that path.
        return (String) getValue(DQIdReportingPaths._ComputationFrequency._Label01);   
    }

    /**
     * Sets a value for the getLabel01 field
     * @param object
     */
    @Override
	public void setLabel01(String object) {
        this.putValue(DQIdReportingPaths._ComputationFrequency._Label01, object);    
    }
    
    /**
     * Returns the getLanguage02 field
     * @return The getLanguage02 field
     */
    @Override
	public Locale getLanguage02() {
        return (Locale) getValue(DQIdReportingPaths._ComputationFrequency._Language02);   
    }

    /**
     * Sets a value for the getLanguage02 field
     * @param object
     */
    @Override
	public void setLanguage02(Locale object) {
        this.putValue(DQIdReportingPaths._ComputationFrequency._Language02, object);    
    }

    /**
     * Returns the getLabel02 field
     * @return The getLabel02 field
     */
    @Override
	public String getLabel02() {
        return (String) getValue(DQIdReportingPaths._ComputationFrequency._Label02);   
    }

    /**
     * Sets a value for the getLabel02 field
     * @param object
     */
    @Override
	public void setLabel02(String object) {
        this.putValue(DQIdReportingPaths._ComputationFrequency._Label02, object);    
    }
    
    /**
     * Returns the getLanguage03 field
     * @return The getLanguage03 field
     */
    @Override
	public Locale getLanguage03() {
        return (Locale) getValue(DQIdReportingPaths._ComputationFrequency._Language03);   
    }

    /**
     * Sets a value for the getLanguage03 field
     * @param object
     */
    @Override
	public void setLanguage03(Locale object) {
        this.putValue(DQIdReportingPaths._ComputationFrequency._Language03, object);    
    }
    
    /**
     * Returns the getLabel03 field
     * @return The getLabel03 field
     */
    @Override
	public String getLabel03() {
        return (String) getValue(DQIdReportingPaths._ComputationFrequency._Label03);   
    }

    /**
     * Sets a value for the getLabel03 field
     * @param object
     */
    @Override
	public void setLabel03(String object) {
        this.putValue(DQIdReportingPaths._ComputationFrequency._Label03, object);    
    }
    
    @Override
    protected Path getAdaptationTablePath() {
        
        // Binds this bean to the computation frequency table of the reporting schema.
        return DQIdReportingPaths._ComputationFrequency.getPathInSchema();
    }
}
