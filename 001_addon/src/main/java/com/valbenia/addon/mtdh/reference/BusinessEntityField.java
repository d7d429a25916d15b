/*
 * Read-only view of an entity field exposing its schema Path, data type, key and display flags,
 * order and index; implementations define how fields compare.
 */
package com.valbenia.addon.mtdh.reference;

import com.valbenia.addon.mtdh.datatype.DynamicDataType;
import com.valbenia.addon.mtdh.datatype.NameByLocale;
import com.valbenia.schema.Path;

public interface BusinessEntityField extends Comparable<BusinessEntityField>
{
    public NameByLocale getName();
    public DynamicDataType getDataType();
    public boolean isKey();
    public int getOrder();
    public int getIndex();
    public Path getPath();
    public boolean isDisplayOnTabularView();
}
