/*
 * Builds a relative documentation URL from page, optional section and advanced flag, with the
 * language of the context's, session's or writer's locale, or English when null; page "p", section
 * "s", advanced, French gives documentation/advanced/fr/p#s.
 */
package com.valbenia.i18n;

import java.util.Locale;
import java.util.Objects;

import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.form.widget.WidgetWriter;
import com.valbenia.userservice.UserServiceDisplayConfigurator;

/**
 * Stands in for the platform's API: com.valbenia.i18n.LinkToDocumentation, a page of the documentation with
 * an optional section. Its URL is "documentation/[advanced/]LANGUAGE/PAGE[#SECTION]".
 */
public final class LinkToDocumentation
{
    private final String page;

    private final String section;

    private final boolean advanced;

    /**
     * @param page the page, relative to the documentation root
     * @param section the anchor in the page, or null
     * @param advanced whether the page is in the advanced documentation
     */
    public LinkToDocumentation(final String page, final String section, final boolean advanced)
    {
        this.page = Objects.requireNonNull(page, "page");
        this.section = section;
        this.advanced = advanced;
    }

    public String getURL(final ServiceContext context)
    {
        return getURL(context.getLocale());
    }

    public String getURL(final UserServiceDisplayConfigurator configurator, final Session session)
    {
        return getURL(session.getLocale());
    }

    public String getURL(final WidgetWriter writer)
    {
        return getURL(writer.getLocale());
    }

    private String getURL(final Locale locale)
    {
        final StringBuilder sb = new StringBuilder("documentation/");
        if (this.advanced)
        {
            sb.append("advanced/");
        }
        sb.append(locale == null ? Locale.ENGLISH.getLanguage() : locale.getLanguage()).append('/').append(this.page);
        if (this.section != null)
        {
            sb.append('#').append(this.section);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof LinkToDocumentation))
        {
            return false;
        }
        final LinkToDocumentation other = (LinkToDocumentation) obj;
        return this.page.equals(other.page) && Objects.equals(this.section, other.section)
            && this.advanced == other.advanced;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.page, this.section, Boolean.valueOf(this.advanced));
    }

    @Override
    public String toString()
    {
        return this.page + (this.section == null ? "" : "#" + this.section);
    }
}
