/*
 * Maps one probe row: a code written as the primary key and a Label value. loadValues fills both
 * from a record, and getAdaptationTablePath locates the table.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

/**
 * Bean that store definition of a "Probe" that are defined for some Indicator.
 * <BR>
 *
 */

public final class Indicator_Probe extends DAOBean {

    public Indicator_Probe(AdaptationTable containerTable) {
        super(containerTable);
    }

    public Indicator_Probe(Adaptation containerDataset) {
        super(containerDataset);
    }

    public String getCode() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_Probe._Code);
    }

    public void setCode(String code) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_Probe._Code, code);
    }

    public Label getLabel() {
        return (Label) getValue(DQIdConfigurationPaths._Indicator_Probe._Label);
    }

    /**
     * Private, so the label can only be set from loadValues. Outside callers can read it through
     * getLabel but cannot change it.
     */
    private void setLabel(Label label) {
        putValue(DQIdConfigurationPaths._Indicator_Probe._Label, label);
    }

    /**
     * Sets the code before the label. The casts assume a String code and a Label object in the
     * record.
     */
    @Override
    protected void loadValues(Adaptation record) {
        setCode((String) record.get(DQIdConfigurationPaths._Indicator_Probe._Code));
        setLabel((Label) record.get(DQIdConfigurationPaths._Indicator_Probe._Label));
    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_Probe.getPathInSchema();
    }
}
