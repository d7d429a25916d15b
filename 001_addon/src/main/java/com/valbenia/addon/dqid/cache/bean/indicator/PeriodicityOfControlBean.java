/*
 * Caches one periodicity-of-control reference record as a bean that holds its primary key, code
 * and label, read in init.
 */
package com.valbenia.addon.dqid.cache.bean.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class PeriodicityOfControlBean extends BeanModel {

    public PeriodicityOfControlBean(Adaptation record) {
        super(record);
    }

    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();
        this.code = record.getString(DQIdConfigurationPaths._Indicator_ReferenceData_PeriodicityOfControl._Code);
        this.label = (Label)record.get(DQIdConfigurationPaths._Indicator_ReferenceData_PeriodicityOfControl._Label);
    }

    private String code;
    public String getCode() { return this.code; }

    private Label label;
    public Label getLabel() { return this.label; }
    /**
     * Uses the stored label when there is one; otherwise the code is wrapped as an info message,
     * so an unlabelled record is displayed as its code.
     */
    public UserMessage displayLabel(){
        if( this.getLabel() == null ){ return UserMessage.createInfo(this.getCode());}
        return this.getLabel().getLabelAsUserMessage();
    }
}
