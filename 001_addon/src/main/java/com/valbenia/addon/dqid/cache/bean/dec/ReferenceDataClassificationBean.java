/*
 * Represents one classification record with its code, its label and the key of its classification
 * nature. init copies these values once. getLabelDisplay turns the label into a user message for
 * display and falls back to the code when there is no usable label.
 */
package com.valbenia.addon.dqid.cache.bean.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class ReferenceDataClassificationBean extends BeanModel {
    private String code;
    private String fkClassificationNature;
    private Label label;

    public ReferenceDataClassificationBean(Adaptation record) {
        super(record);
    }

    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();

        this.code = record.getString(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_Classification._Code);
        this.fkClassificationNature = record.getString(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_Classification._FKClassificationNature);
        this.label = (Label) record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_Classification._Label);
    }

    public String getFKClassificationNature() {
        return this.fkClassificationNature;
    }

    public String getCode() {
        return this.code;
    }

    public Label getLabel() {
        return this.label;
    }

    public UserMessage getLabelDisplay() {
        // The label is converted only when present. If the label is absent or converts to null and
        // the code is C1, the result is an info message reading C1.
        final UserMessage labelAsUserMessage = getLabel() == null ? null : getLabel().getLabelAsUserMessage();

        if (getLabel() == null || labelAsUserMessage == null) {
            return UserMessage.createInfo(getCode());
        }
        return labelAsUserMessage;
    }
}
