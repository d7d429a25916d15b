/*
 * Maps one classification nature row: a code written as the only key field and a private Label
 * value. loadValues fills both, and getAdaptationTablePath locates the table. Outside code reaches
 * the label only through getDisplayLabel.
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
 * Bean that store definition of a "Classification Nature" Data that can be assigned as an expected value for a Data
 * Quality Result Row.
 * <BR>
 *
 */

public final class Indicator_ReferenceData_ClassificationNature extends DAOBean {

    public Indicator_ReferenceData_ClassificationNature(AdaptationTable containerTable) {
        super(containerTable);
    }

    public Indicator_ReferenceData_ClassificationNature(Adaptation containerDataset) {
        super(containerDataset);
    }

    public void setCode(String code) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_ClassificationNature._Code,
                code);
    }

    public String getCode() {
        return (String) getPrimaryKey(
                DQIdConfigurationPaths._Indicator_ReferenceData_ClassificationNature._Code);
    }

    private Label getLabel() {
        return (Label) getValue(DQIdConfigurationPaths._Indicator_ReferenceData_ClassificationNature._Label);
    }

    private void setLabel(Label label) {
        putValue(DQIdConfigurationPaths._Indicator_ReferenceData_ClassificationNature._Label, label);
    }

    /**
     * Prefers the label's UserMessage when both the Label and its message exist. The fallback
     * formats the whole primary key from the inherited no-argument getPrimaryKey, not getCode, so
     * its text follows that key's format. The code is the only field this class sets through
     * putPrimaryKey.
     */
    public UserMessage getDisplayLabel() {
        if (getLabel() != null && getLabel().getLabelAsUserMessage() != null) {
            return getLabel().getLabelAsUserMessage();
        } else {
            return UserMessage.createInfo(getPrimaryKey().format());
        }
    }

    /**
     * Reads the code before the label. Both casts fail at this point if the record holds another
     * type.
     */
    @Override
    protected void loadValues(Adaptation record) {
        setCode((String) record
                .get(DQIdConfigurationPaths._Indicator_ReferenceData_ClassificationNature._Code));
        setLabel((Label) record
                .get(DQIdConfigurationPaths._Indicator_ReferenceData_ClassificationNature._Label));

    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_ReferenceData_ClassificationNature.getPathInSchema();
    }
}
