package com.valbenia.userservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.valbenia.ui.UIFormLabelSpec;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceTabbedPane. */
public class UserServiceTabbedPane implements UserServicePane
{
    private final List<UserServiceTab> tabs = new ArrayList<>();

    /** Creates a tab without adding it: addTab or addAllTabs adds it. */
    public UserServiceTab newTab(final UserServicePane pane)
    {
        return new UserServiceTab(null, pane);
    }

    public UserServiceTab newTab(final UIFormLabelSpec title, final UserServicePane pane)
    {
        return new UserServiceTab(title, pane);
    }

    public UserServiceTab newTab(final String title, final UserServicePane pane)
    {
        return new UserServiceTab(new UIFormLabelSpec(title), pane);
    }

    public void addTab(final UserServiceTab tab)
    {
        this.tabs.add(tab);
    }

    public void addAllTabs(final UserServiceTab... tabs)
    {
        this.tabs.addAll(Arrays.asList(tabs));
    }

    /** Writes the panes of the tabs one after the other, in the order they were added. */
    @Override
    public void writePane(final UserServicePaneContext context, final UserServicePaneWriter writer)
    {
        for (final UserServiceTab tab : this.tabs)
        {
            tab.getPane().writePane(context, writer);
        }
    }
}
