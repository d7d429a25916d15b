/*
 * Maps one classification row, keyed by both a classification nature reference and a code, each
 * written through putPrimaryKey. A Label is stored as a plain value. loadValues fills the three
 * fields from a record, and getAdaptationTablePath names the table. The label is kept private and
 * only exposed through getDisplayLabel, which turns it into a UserMessage for display.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

/**
 * Bean that store definition of a "Classification" Data that can be assigned as an expected value for a Data Quality
 * Result Row.
 * <BR>
 *
 */

public final class Indicator_ReferenceData_Classification extends DAOBean {

    public Indicator_ReferenceData_Classification(AdaptationTable containerTable) {
        super(containerTable);
    }

    public Indicator_ReferenceData_Classification(Adaptation containerDataset) {
        super(containerDataset);
    }

    public String getFKClassificationNature() {
        return (String) getPrimaryKey(
                DQIdConfigurationPaths._Indicator_ReferenceData_Classification._FKClassificationNature);
    }

    public void setFKClassificationNature(String fkClassificationNature) {
        putPrimaryKey(
                DQIdConfigurationPaths._Indicator_ReferenceData_Classification._FKClassificationNature,
                fkClassificationNature);
    }

    public void setCode(String code) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_Classification._Code, code);
    }

    public String getCode() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_Classification._Code);
    }

    /**
     * Private, so outside code reaches the label only through getDisplayLabel, which covers a
     * missing label.
     */
    private Label getLabel() {
        return (Label) getValue(DQIdConfigurationPaths._Indicator_ReferenceData_Classification._Label);
    }

    private void setLabel(Label label) {
        putValue(DQIdConfigurationPaths._Indicator_ReferenceData_Classification._Label, label);
    }

    /**
     * Uses the label's own message only when both the Label and its UserMessage are non-null.
     * Otherwise it falls back to an info message built from the code. For example, with no label
     * and a code of "MISSING", the result is an info message created from "MISSING".
     */
    public UserMessage getDisplayLabel() {
        if (getLabel() != null && getLabel().getLabelAsUserMessage() != null) {
            return getLabel().getLabelAsUserMessage();
        } else {
            return UserMessage.createInfo(getCode());
        }
    }

    @Override
    protected void loadValues(Adaptation record) {
        setFKClassificationNature((String) record
                .get(DQIdConfigurationPaths._Indicator_ReferenceData_Classification._FKClassificationNature));
        setCode((String) record.get(DQIdConfigurationPaths._Indicator_ReferenceData_Classification._Code));
        setLabel((Label) record.get(DQIdConfigurationPaths._Indicator_ReferenceData_Classification._Label));
    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_ReferenceData_Classification.getPathInSchema();
    }
}
