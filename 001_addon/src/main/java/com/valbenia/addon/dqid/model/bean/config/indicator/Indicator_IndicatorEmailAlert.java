/*
 * Maps one row of the indicator email alert configuration table to a bean. The indicator reference
 * and the profile are written through putPrimaryKey, so they act as key fields, while the active
 * flag and the three address lists are plain values written through putValue. loadValues fills the
 * bean from a record by reading each field at its schema path and passing it through the matching
 * setter. getAdaptationTablePath names the table those paths belong to. The getters read back from
 * the same inherited storage, so a value is only visible after its setter or loadValues has run.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class Indicator_IndicatorEmailAlert extends DAOBean {

    public Indicator_IndicatorEmailAlert(AdaptationTable containerTable) {
        super(containerTable);
    }

    public Indicator_IndicatorEmailAlert(Adaptation containerDataset) {
        super(containerDataset);
    }

    public String getFKIndicator() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._FKIndicator);
    }

    public void setFKIndicator(String fkIndicator) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._FKIndicator,
                fkIndicator);
    }

    public String getProfile() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Profile);
    }

    public void setActive(Boolean active) {
        putValue(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._IsActive, active);
    }

    /**
     * Returns the Boolean object exactly as stored, so it can be null. Unboxing a null result
     * straight into a boolean would throw a NullPointerException.
     */
    public Boolean isActive() {
        return (Boolean) getValue(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._IsActive);
    }

    public void setProfile(String profile) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Profile, profile);
    }

    public void setRecipients(List<String> recipients) {
        putValue(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Recipients, recipients);
    }

    public void setCopies(List<String> copies) {
        putValue(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Copies, copies);
    }

    public void setBlankCopies(List<String> blankCopies) {
        putValue(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._BlankCopies, blankCopies);
    }

    /**
     * The cast is unchecked, so the element type of the list is not verified here. A non-String
     * element only fails later, when a caller reads it as a String.
     */
    @SuppressWarnings("unchecked")
    public List<String> getRecipients() {
        return (List<String>) getValue(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Recipients);
    }

    @SuppressWarnings("unchecked")
    public List<String> getCopies() {
        return (List<String>) getValue(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Copies);
    }

    @SuppressWarnings("unchecked")
    public List<String> getBlankCopies() {
        return (List<String>) getValue(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._BlankCopies);
    }

    /**
     * Copies the two key fields first and then the value fields. Each cast assumes the record
     * field holds that Java type, and a mismatch throws ClassCastException at this point.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void loadValues(Adaptation record) {
        setFKIndicator((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._FKIndicator));
        setProfile((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Profile));
        setActive((Boolean) record.get(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._IsActive));
        setRecipients((List<String>) record
                .get(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Recipients));
        setCopies((List<String>) record.get(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Copies));
        setBlankCopies((List<String>) record
                .get(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._BlankCopies));
    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_IndicatorEmailAlert.getPathInSchema();
    }
}
