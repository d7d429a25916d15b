/*
 * Maps one row of the indicator view table, which links an indicator and a storage to a data view
 * string. The indicator and storage references are both written through putPrimaryKey, so together
 * they key the row. The data view is a plain value. loadValues fills all three from a record, and
 * getAdaptationTablePath gives the table the field paths belong to.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

/**
 * Bean that store the data view of an Indicator for a given storage.
 * <BR>
 *
 */

public final class Indicator_IndicatorView extends DAOBean {

    public Indicator_IndicatorView(Adaptation containerDataset) {
        super(containerDataset);
    }

    public Indicator_IndicatorView(AdaptationTable containerTable) {
        super(containerTable);
    }

    public String getFKIndicator() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorView._FKIndicator);
    }

    public void setFKIndicator(String fkIndicator) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorView._FKIndicator, fkIndicator);
    }

    public String getFKStorage() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorView._FKStorage);
    }

    public void setFKStorage(String fkStorage) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorView._FKStorage, fkStorage);
    }

    public String getDataView() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_IndicatorView._DataView);
    }

    public void setDataView(String dataView) {
        putValue(DQIdConfigurationPaths._Indicator_IndicatorView._DataView, dataView);
    }

    /**
     * Reads the two key fields before the data view. Each value is passed unchanged to its setter,
     * including null.
     */
    @Override
    protected void loadValues(Adaptation record) {
        setFKIndicator((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorView._FKIndicator));
        setFKStorage((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorView._FKStorage));
        setDataView((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorView._DataView));
    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_IndicatorView.getPathInSchema();
    }
}
