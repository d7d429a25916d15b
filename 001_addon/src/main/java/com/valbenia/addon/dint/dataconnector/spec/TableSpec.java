/*
 * Root of all table specifications. Each subclass reports its data source type, which other
 * packages read through SpecBridge.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;

public abstract class TableSpec {
    protected abstract DataSourceType getDataSourceType();
}
