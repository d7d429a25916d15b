// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.service.Session;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * A record's label in the in-memory host. On its table's page: what the table's hierarchy label
 * renderer (h:hierarchyLabel) writes for it, else what its label renderer (h:label) writes, else its
 * label or name. Elsewhere (a foreign key's list, a form's title): the text its label renderer
 * writes, else its label or name. A renderer writes through a pane writer of the session.
 */
final class HostHierarchyLabel extends HostBodyWriter implements UILabelRendererForHierarchyContext
{
    private final Adaptation record;

    private HostHierarchyLabel(final Session session, final Adaptation record)
    {
        super(new HostPaneWriter(session));
        this.record = record;
    }

    /** The record's label on its table's page, as HTML. */
    static String of(final Session session, final Adaptation record)
    {
        final UILabelRendererForHierarchy renderer = ((HostSchemaNode) record.getSchemaNode()).getHierarchyLabel();
        if (renderer == null)
        {
            final String label = labelHtml(session, record);
            return label != null ? label : HostPaneWriter.escape(record.getLabelOrName(session.getLocale()));
        }
        final HostHierarchyLabel context = new HostHierarchyLabel(session, record);
        renderer.displayLabel(context);
        return context.writer.getHtml();
    }

    /** The record's label as text (its label renderer's HTML, its tags left out and its characters unescaped). */
    static String text(final Session session, final Adaptation record)
    {
        final String label = labelHtml(session, record);
        if (label == null)
            return record.getLabelOrName(session.getLocale());
        return StringEscapeUtils.unescapeHtml4(label.replaceAll("<[^>]*>", ""));
    }

    /** What the table's label renderer (h:label) writes for the record; null when it has none. */
    private static String labelHtml(final Session session, final Adaptation record)
    {
        final UILabelRenderer renderer = ((HostSchemaNode) record.getSchemaNode()).getLabelRenderer();
        if (renderer == null)
            return null;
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
}
