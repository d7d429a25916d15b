package com.valbenia.addon.dex;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Map;

/**
 *<b>DataExchangeExportTableSpec</b> is object used to get the result in export operation of referential table.
 *{@link DataExchangeExportTableSpec} contains 2 information: one is
 *specification of data exchange which is applied to this table; The other is result of export operation.
 *
 *
 */
public final class DataExchangeExportTableSpec {

	/**
	 * Instances are built and filled only within this package; other callers can only read them.
	 */
	protected DataExchangeExportTableSpec()
	{

	}

    private DataExchangeSpec dataExchangeSpec;
    /**
     * Keyed by table node, each list holding that table's exported records; null until
     * setTablesContent is called.
     */
    private Map<SchemaNode,List<Adaptation>> tablesContent;
	/**
	 * Get specification of data exchange which is applied to this table.
	 *
	 * @return specification of data exchange
	 */
    public DataExchangeSpec getDataExchangeSpec() {
        return dataExchangeSpec;
    }

    protected void setDataExchangeSpec(DataExchangeSpec dataExchangeSpec) {
        this.dataExchangeSpec = dataExchangeSpec;
    }

	/**
	 * Get result of export operation of referential table.
	 *
	 * @return result of export operation
	 */
    public Map<SchemaNode,List<Adaptation>> getTablesContent() {
        // Returns the stored map itself, so changes to it are seen by every holder of this spec.
        return tablesContent;
    }

    protected void setTablesContent(Map<SchemaNode,List<Adaptation>> tablesContent) {
        this.tablesContent = tablesContent;
    }

}
