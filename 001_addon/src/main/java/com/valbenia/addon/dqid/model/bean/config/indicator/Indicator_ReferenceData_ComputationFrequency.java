/*
 * Maps one computation frequency row: a code as its key field and a Label value. Because it
 * implements ConfigurationLabelContainer, getLabel and setLabel are public here. It defines
 * equality by code alone, so instances can be compared and used in hash-based collections no
 * matter which record they were loaded from or what label they carry.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.ConfigurationLabelContainer;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

/**
 * Bean that store definition of a "Business" Data frequencies that are defined for some Indicator.
 * <BR>
 *
 */

public final class Indicator_ReferenceData_ComputationFrequency extends DAOBean
        implements ConfigurationLabelContainer {

    public Indicator_ReferenceData_ComputationFrequency(AdaptationTable containerTable) {
        super(containerTable);
    }

    public Indicator_ReferenceData_ComputationFrequency(Adaptation containerDataset) {
        super(containerDataset);
    }

    public String getCode() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_ComputationFrequency._Code);
    }

    public void setCode(String code) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_ComputationFrequency._Code,
                code);
    }

    @Override
    public Label getLabel() {
        return (Label) getValue(DQIdConfigurationPaths._Indicator_ReferenceData_ComputationFrequency._Label);
    }

    @Override
    public void setLabel(Label label) {
        putValue(DQIdConfigurationPaths._Indicator_ReferenceData_ComputationFrequency._Label, label);
    }

    @Override
    protected void loadValues(Adaptation record) {
        setCode((String) record
                .get(DQIdConfigurationPaths._Indicator_ReferenceData_ComputationFrequency._Code));
        setLabel((Label) record
                .get(DQIdConfigurationPaths._Indicator_ReferenceData_ComputationFrequency._Label));
    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_ReferenceData_ComputationFrequency.getPathInSchema();
    }

    /**
     * Equal only to another instance of this class with the same code. Because the class is final,
     * isInstance matches exactly this class, and a null argument gives false. Two beans with code
     * "DAILY" are equal even if their labels differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (getClass().isInstance(obj)) {
            return getCode().equals(((Indicator_ReferenceData_ComputationFrequency) obj).getCode());
        } else {
            return false;
        }
    }

    /**
     * Hashes the code alone, matching equals so that equal beans share a hash.
     */
    @Override
    public int hashCode() {
        return getCode().hashCode();
    }
}
