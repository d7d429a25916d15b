/*
 * Describes the spreadsheet subtitle: its text, whether it is written, and its data template. The
 * export configuration defaults it to empty text with subtitleExported false, so it is left out
 * unless turned on.
 */
package com.valbenia.addon.dex.configuration;

public final class SubtitleTemplate
{
    private DataTemplate dataTemplate;
    private boolean       subtitleExported;
    private String      subtitle;

    public DataTemplate getDataTemplate()
    {
        return dataTemplate;
    }

    public void setDataTemplate(DataTemplate dataTemplate)
    {
        this.dataTemplate = dataTemplate;
    }

    public boolean isSubtitleExported()
    {
        return subtitleExported;
    }

    public void setSubtitleExported(boolean subtitleExported)
    {
        this.subtitleExported = subtitleExported;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }
}
