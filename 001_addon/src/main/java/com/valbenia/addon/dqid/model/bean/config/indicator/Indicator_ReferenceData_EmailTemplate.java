/*
 * Maps one email template row: a code as its key field and a LabelDescription value for the email.
 * loadValues fills both from a record, and getAdaptationTablePath locates the table.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

/**
 * Bean that store definition of an Email Template.
 * 
 */

public final class Indicator_ReferenceData_EmailTemplate extends DAOBean {

    public Indicator_ReferenceData_EmailTemplate(AdaptationTable containerTable) {
        super(containerTable);
    }

    public Indicator_ReferenceData_EmailTemplate(Adaptation containerDataset) {
        super(containerDataset);
    }

    public String getCode() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_EmailTemplate._Code);
    }

    public void setCode(String code) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_EmailTemplate._Code, code);
    }

    /**
     * The value is a LabelDescription rather than a Label, and unlike the private label setters
     * elsewhere it can be both read and written from outside.
     */
    public LabelDescription getEmail() {
        return (LabelDescription) getValue(DQIdConfigurationPaths._Indicator_ReferenceData_EmailTemplate._Email);
    }

    public void setEmail(LabelDescription email) {
        putValue(DQIdConfigurationPaths._Indicator_ReferenceData_EmailTemplate._Email, email);
    }

    /**
     * Sets the code before the email. The casts expect a String and a LabelDescription in the
     * record and throw ClassCastException on anything else.
     */
    @Override
    protected void loadValues(Adaptation record) {
        setCode((String) record.get(DQIdConfigurationPaths._Indicator_ReferenceData_EmailTemplate._Code));
        setEmail((LabelDescription) record.get(DQIdConfigurationPaths._Indicator_ReferenceData_EmailTemplate._Email));

    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_ReferenceData_EmailTemplate.getPathInSchema();
    }
}
