/*
 * Groups the layout settings of an exported spreadsheet: title and subtitle templates, a data
 * template and a column-title template, and a table-border flag.
 * SpreadsheetExportConfigurationSpec builds a default instance; otherwise each field stays null or
 * false until set.
 */
package com.valbenia.addon.dex.configuration;

public final class SpreadsheetExportTemplate implements SpreadsheetTemplate
{
    private TitleTemplate    titleTemplate;
    private SubtitleTemplate subtitleTemplate;
    private boolean           tableBorderUsed;
    private DataTemplate        columnTitleTemplate;
    private DataTemplate        dataTemplate;

    public TitleTemplate getTitleTemplate()
    {
        return titleTemplate;
    }

    public void setTitleTemplate(TitleTemplate titleTemplate)
    {
        this.titleTemplate = titleTemplate;
    }

    public SubtitleTemplate getSubtitleTemplate()
    {
        return subtitleTemplate;
    }

    public void setSubtitleTemplate(SubtitleTemplate subtitleTemplate)
    {
        this.subtitleTemplate = subtitleTemplate;
    }

    public DataTemplate getColumnTitleTemplate()
    {
        return columnTitleTemplate;
    }

    public void setColumnTitleTemplate(DataTemplate columnTitleTemplate)
    {
        this.columnTitleTemplate = columnTitleTemplate;
    }

    /**
     * Fulfils SpreadsheetTemplate with the general data template only, not the column-title one.
     */
    @Override
    public DataTemplate getDataTemplate()
    {
        return dataTemplate;
    }

    public void setDataTemplate(DataTemplate dataTemplate)
    {
        this.dataTemplate = dataTemplate;
    }

    public boolean isTableBorderUsed()
    {
        return tableBorderUsed;
    }

    public void setTableBorderUsed(boolean bordered)
    {
        this.tableBorderUsed = bordered;
    }
}
