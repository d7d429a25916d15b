/*
 * Represents one classification nature record with its code and label, both copied once in init.
 * getLabelDisplay returns the label as a user message or, when none is usable, the code wrapped as
 * an info message.
 */
package com.valbenia.addon.dqid.cache.bean.dec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class ReferenceDataClassificationNatureBean extends BeanModel {
    private String code;
    private Label label;

    public ReferenceDataClassificationNatureBean(Adaptation record) {
        super(record);
    }

    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();

        this.code = record.getString(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ClassificationNature._Code);
        this.label = (Label) record.get(DQIdConfigurationPaths._DataElementDefinition_ReferenceData_ClassificationNature._Label);
    }

    public String getCode() {
        return this.code;
    }

    public Label getLabel() {
        return this.label;
    }

    public UserMessage getLabelDisplay() {
        final UserMessage labelAsUserMessage = getLabel() == null ? null : getLabel().getLabelAsUserMessage();

        // The fallback covers two cases, no label at all and a label whose getLabelAsUserMessage
        // returns null; both return the code.
        if (getLabel() == null || labelAsUserMessage == null) {
            return UserMessage.createInfo(getCode());
        }
        return labelAsUserMessage;
    }
}
