// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.service.Session;
import com.valbenia.ui.UIBodyWriter;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * A record's label on its table's page in the in-memory host: what the table's hierarchy label
 * renderer (h:hierarchyLabel) writes for it, else its label or name. The renderer writes through a
 * pane writer of the session.
 */
final class HostHierarchyLabel implements UILabelRendererForHierarchyContext
{
    private final Adaptation record;

    private final HostPaneWriter writer;

    private HostHierarchyLabel(final Session session, final Adaptation record)
    {
        this.record = record;
        this.writer = new HostPaneWriter(session);
    }

    /** The record's label, as HTML. */
    static String of(final Session session, final Adaptation record)
    {
        final UILabelRendererForHierarchy renderer = ((HostSchemaNode) record.getSchemaNode()).getHierarchyLabel();
        if (renderer == null)
        {
            return HostPaneWriter.escape(record.getLabelOrName(session.getLocale()));
        }
        final HostHierarchyLabel context = new HostHierarchyLabel(session, record);
        renderer.displayLabel(context);
        return context.writer.getHtml();
    }

    @Override
    public Adaptation getOccurrence()
    {
        return this.record;
    }

    /** The host's pages show no icon before a label: there is none to hide. */
    @Override
    public void setDefaultIconDisplayed(final boolean isDisplayed)
    {
    }

    @Override
    public Locale getLocale()
    {
        return this.writer.getLocale();
    }

    @Override
    public UIBodyWriter add(final String aString)
    {
        this.writer.add(aString);
        return this;
    }

    @Override
    public UIBodyWriter add(final int anInt)
    {
        this.writer.add(anInt);
        return this;
    }

    @Override
    public UIBodyWriter add(final UserMessage aMessage)
    {
        this.writer.add(aMessage);
        return this;
    }

    @Override
    public UIBodyWriter add_cr()
    {
        this.writer.add_cr();
        return this;
    }

    @Override
    public UIBodyWriter add_cr(final String aString)
    {
        this.writer.add_cr(aString);
        return this;
    }

    @Override
    public UIBodyWriter addJS(final String aScript)
    {
        this.writer.addJS(aScript);
        return this;
    }

    @Override
    public UIBodyWriter addJS_cr()
    {
        this.writer.addJS_cr();
        return this;
    }

    @Override
    public UIBodyWriter addJS_cr(final String aScript)
    {
        this.writer.addJS_cr(aScript);
        return this;
    }

    @Override
    public UIBodyWriter addSafeAttribute(final String aName, final String aValue)
    {
        this.writer.addSafeAttribute(aName, aValue);
        return this;
    }

    @Override
    public UIBodyWriter addSafeAttribute(final String aName, final UserMessage aValue)
    {
        this.writer.addSafeAttribute(aName, aValue);
        return this;
    }

    @Override
    public UIBodyWriter addSafeInnerHTML(final String aText)
    {
        this.writer.addSafeInnerHTML(aText);
        return this;
    }

    @Override
    public UIBodyWriter addSafeInnerHTML(final UserMessage aMessage)
    {
        this.writer.addSafeInnerHTML(aMessage);
        return this;
    }
}
