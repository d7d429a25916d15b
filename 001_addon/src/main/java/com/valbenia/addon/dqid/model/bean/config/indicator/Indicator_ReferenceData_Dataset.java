/*
 * Maps one dataset reference row, keyed by a dataspace and a dataset name that are both written
 * through putPrimaryKey. It also reports whether either one is the "*" wildcard. loadValues fills
 * both keys from a record, and getAdaptationTablePath names the table.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

/**
 * Bean that store a reference to a dataspace and a dataset; "*" stands for all of them.
 * <BR>
 *
 */

public final class Indicator_ReferenceData_Dataset extends DAOBean {

    public Indicator_ReferenceData_Dataset(AdaptationTable containerTable) {
        super(containerTable);
    }

    public Indicator_ReferenceData_Dataset(Adaptation containerDataset) {
        super(containerDataset);
    }

    public String getDataspace() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_DataSet._DataSpace);
    }

    public void setDataspace(String dataspace) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_DataSet._DataSpace, dataspace);
    }

    public String getDataset() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_DataSet._DataSet);
    }

    public void setDataset(String dataset) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_ReferenceData_DataSet._DataSet, dataset);
    }

    /**
     * Calls equals on the literal "*" rather than on the value, so a null dataspace yields false
     * instead of throwing. A dataspace of "*" yields true, and any named dataspace yields false.
     */
    public boolean isAllDataspaces() {
        return "*".equals(getDataspace());
    }

    /**
     * Same wildcard test for the dataset, independent of the dataspace. A row with dataspace "*"
     * and a named dataset counts as all dataspaces but not all datasets.
     */
    public boolean isAllDatasets() {
        return "*".equals(getDataset());
    }

    @Override
    protected void loadValues(Adaptation record) {
        setDataspace((String) record
                .get(DQIdConfigurationPaths._Indicator_ReferenceData_DataSet._DataSpace));
        setDataset((String) record.get(DQIdConfigurationPaths._Indicator_ReferenceData_DataSet._DataSet));
    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_ReferenceData_DataSet.getPathInSchema();
    }
}
