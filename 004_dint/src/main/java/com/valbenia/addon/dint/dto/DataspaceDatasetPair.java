/*
 * Carries a dataspace name and a dataset name together as one mutable bean, filled either by
 * setters after the empty constructor or both at once.
 */
package com.valbenia.addon.dint.dto;

/**
 * A dataspace and a dataset of it, as the panes send them.
 */
public class DataspaceDatasetPair
{
    private String dataspace;
    private String dataset;

    public DataspaceDatasetPair()
    {
    }

    public DataspaceDatasetPair(String dataspace, String dataset)
    {
        this.dataspace = dataspace;
        this.dataset = dataset;
    }

    public String getDataspace()
    {
        return this.dataspace;
    }

    public void setDataspace(String dataspace)
    {
        this.dataspace = dataspace;
    }

    public String getDataset()
    {
        return this.dataset;
    }

    public void setDataset(String dataset)
    {
        this.dataset = dataset;
    }
}
