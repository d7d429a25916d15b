/*
 * Holds a data model, a table path and a format type as plain strings with getters and setters.
 * All three start null, and nothing here validates or links their values.
 */
package com.valbenia.addon.dint.dto;

public class MessagingPreviewFormatDTO
{
    private String dataModel;
    private String tablePath;
    private String formatType;

    public String getDataModel()
    {
        return this.dataModel;
    }

    public void setDataModel(String dataModel)
    {
        this.dataModel = dataModel;
    }

    public String getTablePath()
    {
        return this.tablePath;
    }

    public void setTablePath(String tablePath)
    {
        this.tablePath = tablePath;
    }

    public String getFormatType()
    {
        return this.formatType;
    }

    public void setFormatType(String formatType)
    {
        this.formatType = formatType;
    }
}
