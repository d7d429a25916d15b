/*
 * Caches one reference-data storage record, holding a dataspace key, a dataset name, a label and a
 * default flag. The dataspace and dataset are resolved against a Repository on demand.
 * getStorageDataset builds on getStorageDataspace, so a dataset is found only after its dataspace
 * resolves.
 */
package com.valbenia.addon.dqid.cache.bean.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

public final class IndicatorReferenceDataStorageBean extends BeanModel {

    public IndicatorReferenceDataStorageBean(Adaptation record) {
        super(record);
    }

    /**
     * Unlike IndicatorDefinitionBean, this init makes no null check, so the record must be
     * non-null.
     */
    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();
        this.dataspace = record.getString(DQIdConfigurationPaths._Indicator_ReferenceData_Storage._DataSpace);
        this.dataset = record.getString(DQIdConfigurationPaths._Indicator_ReferenceData_Storage._DataSet);
        this.label = (Label)record.get(DQIdConfigurationPaths._Indicator_ReferenceData_Storage._Label);
        this.isDefault = (Boolean)record.get(DQIdConfigurationPaths._Indicator_ReferenceData_Storage._IsDefault);
    }

    private Label label;
    public Label getLabel() { return this.label; }
    public UserMessage getLabelMessage(){
        if(this.getLabel() == null ) { return null;}
        else {return this.getLabel().getLabelAsUserMessage();	}
    }
    /**
     * Without a label, falls back to the formatted primary key as an info message, or to an empty
     * string when no key was read, so an unlabelled record still displays something.
     */
    public UserMessage getDisplayLabel(){
        if(this.getLabel() == null ){return UserMessage.createInfo( (this.getPrimaryKey() == null ? "": this.getFormatedPk() ) );}
        return this.getLabel().getLabelAsUserMessage();
    }

    private String dataspace;
    public String getDataspace() {return this.dataspace; }
    /**
     * Returns null for an empty dataspace column; otherwise the stored string is parsed as a
     * HomeKey and looked up in the given repository.
     */
    public AdaptationHome getStorageDataspace(Repository repository) {
        if(AddonStringUtils.isEmpty(this.getDataspace())){return null; }
        return repository.lookupHome( HomeKey.parse(this.getDataspace()) );
    }

    private String dataset;
    public String getDataset() {return this.dataset;}
    /**
     * Returns null when the dataspace does not resolve or the dataset column is empty. Otherwise
     * the dataset is searched by name in that dataspace, and findAdaptationOrNull gives null when
     * it is absent.
     */
    public Adaptation getStorageDataset(Repository repository) {
        AdaptationHome storageDataspace = this.getStorageDataspace(repository);
        if(storageDataspace == null || AddonStringUtils.isEmpty(this.getDataset())) {return null;}
        return storageDataspace.findAdaptationOrNull(AdaptationName.forName(this.getDataset()));
    }

    private Boolean isDefault;
    public Boolean isDefault() { return this.isDefault; }
}
