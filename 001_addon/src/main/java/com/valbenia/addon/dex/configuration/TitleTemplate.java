/*
 * Describes the spreadsheet title: its text, whether it is written, and its data template. The
 * export configuration defaults it to empty text with titleExported true.
 */
package com.valbenia.addon.dex.configuration;

public final class TitleTemplate
{
    private DataTemplate dataTemplate;
    private boolean       titleExported;
    private String      title;

    public DataTemplate getDataTemplate()
    {
        return dataTemplate;
    }

    public void setDataTemplate(DataTemplate dataTemplate)
    {
        this.dataTemplate = dataTemplate;
    }

    public boolean isTitleExported()
    {
        return titleExported;
    }

    public void setTitleExported(boolean titleExported)
    {
        this.titleExported = titleExported;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

}
