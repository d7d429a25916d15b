/*
 * Typed bean over the periodicity-of-control reporting table, holding a string code as primary key
 * plus three language and label pairs. Each accessor forwards to the base class getValue,
 * putValue, getPrimaryKey or putPrimaryKey with a DQIdReportingPaths._PeriodicityOfControl path
 * and casts what it reads. Implementing ReportingLabelContainer lets label-handling code fill or
 * read the three pairs without knowing which table they belong to.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.bean.ReportingLabelContainer;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.util.Locale;

public final class Reporting_PeriodicityOfControl extends DAOBeanForRelationalModel implements ReportingLabelContainer

{
    /**
     * Neither constructor calls addIgnorePath, unlike the Oid-keyed beans in this package, so no
     * path of this table is registered that way.
     */
    public Reporting_PeriodicityOfControl(AdaptationTable containerTable)
    {
        super(containerTable);
    }

    public Reporting_PeriodicityOfControl(Adaptation containerDataset)
    {
        super(containerDataset);
    }

    /**
     * Reads the code as a primary key part; getCode reads the same _Code path through getValue
     * instead.
     */
    public String getCodePK()
    {
        return (String) getPrimaryKey(DQIdReportingPaths._PeriodicityOfControl._Code);
    }

    public void setCodePK(String value)
    {
        putPrimaryKey(DQIdReportingPaths._PeriodicityOfControl._Code, value);
    }

    
    /**
     * @return the identifier of this label.
     */
    public String getCode()
    {
        return (String) getValue(DQIdReportingPaths._PeriodicityOfControl._Code);
    }

    /**
     * Slot 01 pairs this Locale with getLabel01, and slots 02 and 03 follow the same pattern. The
     * cast throws ClassCastException if the stored value is not a Locale.
     */
    @Override
    public Locale getLanguage01()
    {
        return (Locale) getValue(DQIdReportingPaths._PeriodicityOfControl._Language01);
    }

    @Override
    public void setLanguage01(Locale value)
    {
        putValue(DQIdReportingPaths._PeriodicityOfControl._Language01, value);
    }

    @Override
    public String getLabel01()
    {
        return (String) getValue(DQIdReportingPaths._PeriodicityOfControl._Label01);
    }

    @Override
    public void setLabel01(String value)
    {
        putValue(DQIdReportingPaths._PeriodicityOfControl._Label01, value);
    }

    @Override
    public Locale getLanguage02()
    {
        return (Locale) getValue(DQIdReportingPaths._PeriodicityOfControl._Language02);
    }

    @Override
    public void setLanguage02(Locale value)
    {
        putValue(DQIdReportingPaths._PeriodicityOfControl._Language02, value);
    }

    @Override
    public String getLabel02()
    {
        return (String) getValue(DQIdReportingPaths._PeriodicityOfControl._Label02);
    }

    @Override
    public void setLabel02(String value)
    {
        putValue(DQIdReportingPaths._PeriodicityOfControl._Label02, value);
    }

    @Override
    public Locale getLanguage03()
    {
        return (Locale) getValue(DQIdReportingPaths._PeriodicityOfControl._Language03);
    }

    @Override
    public void setLanguage03(Locale value)
    {
        putValue(DQIdReportingPaths._PeriodicityOfControl._Language03, value);
    }

    @Override
    public String getLabel03()
    {
        return (String) getValue(DQIdReportingPaths._PeriodicityOfControl._Label03);
    }

    @Override
    public void setLabel03(String value)
    {
        putValue(DQIdReportingPaths._PeriodicityOfControl._Label03, value);
    }

    /**
     * Gives the base class the schema path of the periodicity table this bean is bound to.
     */
    @Override
    protected Path getAdaptationTablePath()
    {
        return DQIdReportingPaths._PeriodicityOfControl.getPathInSchema();
    }
}
