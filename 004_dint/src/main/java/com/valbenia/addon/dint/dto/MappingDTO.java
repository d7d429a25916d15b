/*
 * Wraps either a table-level graphical mapping or a dataset mapping. Each constructor stores its
 * argument, leaves the other mapping null and sets the matching service level, TABLE or DATASET.
 * setServiceLevel changes only the level; the final mapping fields keep what the constructor set.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.ServiceLevel;

public final class MappingDTO
{
    private ServiceLevel serviceLevel;

    private final GraphicalMappingDTO graphicalMapping;
    private final DatasetMappingDTO datasetMapping;
    public MappingDTO(GraphicalMappingDTO graphicalMapping)
    {
        this.serviceLevel = ServiceLevel.TABLE;
        this.graphicalMapping = graphicalMapping;
        this.datasetMapping = null;
    }

    public MappingDTO(DatasetMappingDTO datasetMapping)
    {
        this.serviceLevel = ServiceLevel.DATASET;
        this.datasetMapping = datasetMapping;
        this.graphicalMapping = null;
    }

    public ServiceLevel getServiceLevel()
    {
        return this.serviceLevel;
    }

    public void setServiceLevel(ServiceLevel serviceLevel)
    {
        this.serviceLevel = serviceLevel;
    }

    public GraphicalMappingDTO getGraphicalMapping()
    {
        return this.graphicalMapping;
    }

    public DatasetMappingDTO getDatasetMapping()
    {
        return this.datasetMapping;
    }

}
