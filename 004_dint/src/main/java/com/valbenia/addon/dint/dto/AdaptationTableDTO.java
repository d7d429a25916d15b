/*
 * Pairs a dataset table's display label with its schema path, as a plain bean built either empty
 * and filled by setters, or with both values at once.
 */
package com.valbenia.addon.dint.dto;

/**
 * A table of a dataset: its label and its path in the schema.
 */
public class AdaptationTableDTO
{
    private String label;
    private String path;

    public AdaptationTableDTO()
    {
    }

    public AdaptationTableDTO(String label, String path)
    {
        this.label = label;
        this.path = path;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getPath()
    {
        return this.path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }
}
