/*
 * Static access to data that elements keep inside this package: an element's binding list and a
 * data table's rows as maps of column key to cell text.
 */
package com.valbenia.addon.dmdv.template.bean;

import java.util.List;
import java.util.Map;

public final class NodeTemplateBridge
{
    private NodeTemplateBridge()
    {
    }

    public static List<BindingValue> getBindingValue(NodeElement nodeElement)
    {
        return nodeElement.getBindingValues();
    }

    public static List<Map<String,String>> getTableData(NodeDataTable nodeTable)
    {
        return nodeTable.getTableData().getData();
    }
}
