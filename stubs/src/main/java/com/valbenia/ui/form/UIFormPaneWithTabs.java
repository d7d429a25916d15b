package com.valbenia.ui.form;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.base.text.UserMessage;
import com.valbenia.ui.UIFormLabelSpec;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormPaneWithTabs. */
public class UIFormPaneWithTabs implements UIFormPane
{
    private final List<Tab> tabs = new ArrayList<>();

    public UIFormPaneWithTabs()
    {
    }

    public void addHomeTab(final UIFormPane pane)
    {
        this.tabs.add(0, new Tab(pane));
    }

    public void addTab(final String title, final UIFormPane pane)
    {
        final Tab tab = new Tab(pane);
        tab.setTitle(new UIFormLabelSpec(title));
        this.tabs.add(tab);
    }

    public void addTab(final UserMessage title, final UIFormPane pane)
    {
        final Tab tab = new Tab(pane);
        tab.setTitle(new UIFormLabelSpec(title));
        this.tabs.add(tab);
    }

    public void addTab(final Tab tab)
    {
        this.tabs.add(tab);
    }

    /**
     * Writes the list of the tabs (an item each, of id "tab_" + the tab's id where it has one, its title
     * the item's text), then the panes of the tabs one after the other, in the order they were added.
     */
    @Override
    public void writePane(final UIFormPaneWriter writer, final UIFormContext context)
    {
        writer.add("<ul class='tabs'>");
        for (final Tab tab : this.tabs)
        {
            writer.add("<li");
            if (tab.id != null)
                writer.addSafeAttribute("id", "tab_" + tab.id);
            writer.add(">");
            if (tab.title != null)
                writer.addSafeInnerHTML(tab.title.getLabel());
            writer.add("</li>");
        }
        writer.add("</ul>");
        for (final Tab tab : this.tabs)
        {
            writer.add("<div class='tab'>");
            tab.getPane().writePane(writer, context);
            writer.add("</div>");
        }
    }

    public static class Tab
    {
        private final UIFormPane pane;

        private String id;

        private UIFormLabelSpec title;

        public Tab(final UIFormPane pane)
        {
            this.pane = pane;
        }

        public UIFormPane getPane()
        {
            return this.pane;
        }

        public void setId(final String id)
        {
            this.id = id;
        }

        public void setTitle(final UIFormLabelSpec title)
        {
            this.title = title;
        }
    }
}
