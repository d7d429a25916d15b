/*
 * Holds one link between a data element concept and a classification as two foreign-key strings.
 * init copies them from the record once, along with the primary key, and the getters return them
 * unchanged.
 */
package com.valbenia.addon.dqid.cache.bean.dec;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class DecClassificationBean extends BeanModel {
    private String fkDataElementConcept;
    private String fkClassification;

    public DecClassificationBean(Adaptation record) {
        super(record);
    }

    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();

        this.fkDataElementConcept = record.getString(DQIdConfigurationPaths._DataElementDefinition_DecClassification._FKDataElementConcept);
        this.fkClassification = record.getString(DQIdConfigurationPaths._DataElementDefinition_DecClassification._FKClassification);
    }

    public String getFKDataElementConcept() {
        return this.fkDataElementConcept;
    }

    public String getFKClassification() {
        return this.fkClassification;
    }
}
