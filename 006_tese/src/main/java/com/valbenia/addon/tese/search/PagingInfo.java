/*
 * Maps table path strings to TabInfo in a HashMap. setTabInfo replaces any existing entry,
 * getTabInfoForTable returns null for unknown paths, and getTabs exposes the live map.
 */
package com.valbenia.addon.tese.search;

import java.util.HashMap;
import java.util.Map;

public final class PagingInfo
{
    private final Map<String, TabInfo> tabs = new HashMap<>();

    /**
     * @return the tabs
     */
    public Map<String, TabInfo> getTabs()
    {
        return tabs;
    }

    public TabInfo getTabInfoForTable(String tablePath)
    {
        return tabs.get(tablePath);
    }

    public void setTabInfo(String tablePath, TabInfo tabInfo)
    {
        tabs.put(tablePath, tabInfo);
    }
}
