/*
 * Builds an immutable key that identifies a source-to-target table mapping by four strings: the
 * source name and path and the target name and path. The strings are either passed in directly or
 * derived from Table objects, reading a different property for each table kind. The hash is
 * computed once in each constructor from all four fields. equals compares the same four fields,
 * with null matching only null, so two keys built from equivalent tables collide in hash-based
 * collections.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * Key of a mapping between a source table and a target table, built from their names and paths.
 */
public final class MappingKey {
    
    private final String srcName;
    
    private final String srcPath;
    
    private final String tagName;
    
    private final String tagPath;
    
    /**
     * Cached at construction; the four fields are final Strings, so the value cannot change
     * afterwards.
     */
    private final int hashCode;
    
    public MappingKey(String srcName, String srcPath,
                       String tagName, String tagPath) {
        this.srcName = srcName;
        this.srcPath = srcPath;
        this.tagName = tagName;
        this.tagPath = tagPath;
        // Must run after the four assignments, otherwise the hash would be computed from unset
        // (null) fields.
        this.hashCode = computeHashCode(); 
    }

    public MappingKey(Table sourceTable, Table targetTable) {
        srcName = getName(sourceTable);
        srcPath = getPath(sourceTable);
        tagName = getName(targetTable);
        tagPath = getPath(targetTable);
        this.hashCode = computeHashCode(); 
    }
    
        /**
         * Chooses the name by runtime type: the last step of the schema path for EBX, a
         * schema-qualified name for SQL, a field name taken from the XML path, the CSV name or the
         * sheet name. Returns null for any other type, and for a null table, since isInstance is
         * false for null.
         */
        private String getName(Table table) {
        if (EBXTable.class.isInstance(table)) {
            return ((EBXTable) table).getTableNode().getPathInSchema().getLastStep().format();
        } else if (SQLTable.class.isInstance(table)) {
            SQLTable sqlTable = (SQLTable) table;
            String name = sqlTable.getSchemaName();
            if (name == null) {
                name = "";
            } else if (!AddonStringUtils.isEmpty(name)) {
                name = name + ".";
            }
            // Example: schema "sales" gives prefix "sales."; table "orders" does not contain it,
            // so "sales.orders" is returned, while "sales.orders" is returned unchanged. A null
            // schema becomes "", which every string contains, so the bare name is returned.
            if (sqlTable.getSQLTableOrView().contains(name)) {
                return sqlTable.getSQLTableOrView();
            }else {
                return name + sqlTable.getSQLTableOrView();
            }
        } else if (XMLTable.class.isInstance(table)) {
            return CommonUtils.getInstance().getFieldNameFromPath(((XMLTable) table).getXMLPath());
        } else if (CSVTable.class.isInstance(table)) {
            return ((CSVTable) table).getName();
        } else if (SpreadsheetTable.class.isInstance(table)) {
            return ((SpreadsheetTable) table).getSheetName();
        }
        return null;
    }
    
    /**
     * Same dispatch as getName, but EBX yields the full schema path and XML the raw XML path; for
     * SQL, CSV and spreadsheet tables name and path come out equal.
     */
    private String getPath(Table table) {
        if (EBXTable.class.isInstance(table)) {
            return ((EBXTable) table).getTableNode().getPathInSchema().format();
        } else if (SQLTable.class.isInstance(table)) {
            SQLTable sqlTable = (SQLTable) table;
            String name = sqlTable.getSchemaName();
            if (name == null) {
                name = "";
            } else if (!AddonStringUtils.isEmpty(name)) {
                name = name + ".";
            }
            if (sqlTable.getSQLTableOrView().contains(name)) {
                return sqlTable.getSQLTableOrView();
            }else {
                return name + sqlTable.getSQLTableOrView();
            }
        } else if (XMLTable.class.isInstance(table)) {
            return ((XMLTable) table).getXMLPath();
        } else if (CSVTable.class.isInstance(table)) {
            return ((CSVTable) table).getName();
        } else if (SpreadsheetTable.class.isInstance(table)) {
            return ((SpreadsheetTable) table).getSheetName();
        }
        return null;
    }
    
    /**
     * Field order matters: swapping source and target values generally yields a different hash. A
     * null field contributes 0.
     */
    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((srcName == null) ? 0 : srcName.hashCode());
        result = prime * result + ((srcPath == null) ? 0 : srcPath.hashCode());
        result = prime * result + ((tagName == null) ? 0 : tagName.hashCode());
        result = prime * result + ((tagPath == null) ? 0 : tagPath.hashCode());
        return result;
    }
    
    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match; instances of other classes are never equal to a key.
        if (getClass() != obj.getClass())
            return false;
        MappingKey other = (MappingKey) obj;
        if (srcName == null) {
            if (other.srcName != null)
                return false;
        } else if (!srcName.equals(other.srcName))
            return false;
        if (srcPath == null) {
            if (other.srcPath != null)
                return false;
        } else if (!srcPath.equals(other.srcPath))
            return false;
        if (tagName == null) {
            if (other.tagName != null)
                return false;
        } else if (!tagName.equals(other.tagName))
            return false;
        if (tagPath == null) {
            if (other.tagPath != null)
                return false;
        } else if (!tagPath.equals(other.tagPath))
            return false;
        return true;
    }

}
