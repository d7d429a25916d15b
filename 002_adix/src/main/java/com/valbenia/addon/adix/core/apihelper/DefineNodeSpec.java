/*
 * Holds the per-table state used to relate schema nodes to file columns during import or export.
 * That state is the DEX cache readers, the table node, the mapping configuration key, the locale,
 * the import and Excel flags, and a map from column index to header. The readers are fetched once
 * from DEXCacheFactory when the object is built. getFieldNode turns a field bean's path into a
 * node under the table node. initColumnHeaderMapping loads the headers and flags that export
 * headers must be added if none result; putColumnHeaderMapping adds a header only at an unused
 * index.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final public class DefineNodeSpec {
	
	final private DEXFieldMappingConfigurationTableReader fieldMappingConfigurationTableIndex;

	final private DEXAdditionalFieldMappingTableReader additionalFieldMappingTableIndex;
	
	final private DEXFieldTableReader fieldTableIndex;
	
	final private DEXPathTableReader pathTableIndex;
	
	final private SchemaNode tableNode;
	
	final private String pkTableMappingConfiguration;
	
	/**
	 * Keyed by column index, so each index holds at most one header. Being a HashMap, it does not
	 * return headers in index order.
	 */
	final private Map<Integer, ColumnHeader> headerMapping;
	
	final private Locale locale;
	
	final private boolean isImport;
	
	final private boolean isExcel;
	
	/**
	 * The only non-final field. It is false until initColumnHeaderMapping leaves the map empty,
	 * and nothing sets it back to false.
	 */
	private boolean isNeedAddColumnHeader;
	
	private final Adaptation dexDataSet;
	
	public DefineNodeSpec(final Adaptation dexDataSet, 
	        final String pkTableMappingConfiguration, 
	        final SchemaNode tableNode, 
	        final Locale locale,
	        boolean isImport,
	        boolean isExcel) {
		this.dexDataSet = dexDataSet;
		// Each reader is fetched once here, and every later getter returns that same reader
		// object.
		this.fieldMappingConfigurationTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingConfigurationTableReader();	
		this.additionalFieldMappingTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();
		this.fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
		this.pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		this.headerMapping = new HashMap<>();
		this.pkTableMappingConfiguration = pkTableMappingConfiguration;
		this.tableNode = tableNode;
		this.locale = locale;
		this.isImport = isImport;
		this.isExcel = isExcel;
	}

	/**
	 * @return the fieldMappingConfigurationTableIndex
	 */
	public DEXFieldMappingConfigurationTableReader getFieldMappingConfigurationTableIndex() {
		return fieldMappingConfigurationTableIndex;
	}

	/**
	 * @return the additionalFieldMappingTableIndex
	 */
	public DEXAdditionalFieldMappingTableReader getAdditionalFieldMappingTableIndex() {
		return additionalFieldMappingTableIndex;
	}
	
	/**
	 * @return the fieldTableIndex
	 */
	public DEXFieldTableReader getFieldTableIndex() {
		return fieldTableIndex;
	}

	/**
	 * @return the pathTableIndex
	 */
	public DEXPathTableReader getPathTableIndex() {
		return pathTableIndex;
	}

	/**
	 * @return the pkTableMappingConfiguration
	 */
	public String getPkTableMappingConfiguration() {
		return pkTableMappingConfiguration;
	}
	
	/**
	 * @return the locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @return the isImport
	 */
	public boolean isImport() {
		return isImport;
	}

	/**
	 * @return the isExcel
	 */
	public boolean isExcel() {
		return isExcel;
	}
	
	/**
     * @return the isNeedAddColumnHeader
     */
    public boolean isAddColumnHeaderForExport() {
        return isNeedAddColumnHeader;
    }
    
    public Adaptation getDexDataSet() {
        return dexDataSet;
    }
	
	/**
	 * @param fieldBean
	 * @return the schema node of the field under the table node, or null if its path is unknown
	 */
	public SchemaNode getFieldNode(final DEXFieldBean fieldBean) {
        // The path bean is looked up by the field's path key; an unknown key yields null rather
        // than an exception.
        final DEXPathBean dexPathBean = this.pathTableIndex.getDEXPathBean(fieldBean.getPath());
        if (dexPathBean == null) {
            return null;
        }
        // The parsed path is prefixed with Path.SELF so that getNode resolves it relative to the
        // table node.
        final Path fieldPath = Path.SELF.add(Path.parse(dexPathBean.getPath()));
        return this.tableNode.getNode(fieldPath);
    }

	/**
	 * @param columnHeaders
	 */
	public void initColumnHeaderMapping(List<ColumnHeader> columnHeaders) {
		// put overwrites, so in a list with duplicate indices the last header wins. Headers from
		// earlier calls remain.
		for (final ColumnHeader columnHeader : columnHeaders) {
			this.headerMapping.put(columnHeader.getIndex(), columnHeader);
		}
		// The check covers the whole map, so an empty list after an earlier non-empty call does
		// not set the flag.
		if (headerMapping.isEmpty()) {
		    this.isNeedAddColumnHeader = true;
		}
	}

	/**
	 * @param columnHeader
	 */
	public void putColumnHeaderMapping(ColumnHeader columnHeader) {
		// Unlike the init method, the first header stored at an index is kept and later duplicates
		// are ignored.
		if (getColumnHeader(columnHeader.getIndex()) == null) {
			this.headerMapping.put(columnHeader.getIndex(), columnHeader);
		}
	}

	/**
	 * @param columnIndex
	 * @return the column header at the given index
	 */
	public ColumnHeader getColumnHeader(int columnIndex) {
		return this.headerMapping.get(columnIndex);
	}

	/**
	 * @return the columnHeaders
	 */
	public Collection<ColumnHeader> getColumnHeaders() {
		// This is the map's live values view, so headers added later show through it.
		return this.headerMapping.values();
	}
}
