package com.valbenia.addon.dex.mapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A Data Filter Table From EBX Data
 */
public class EBXTable implements Table<EBXField> {

    /**
     * Holds the caller's list reference, not a copy, so outside changes show through. It is null
     * until first read.
     */
    private List<EBXField> fields;
    private AdaptationTable adaptationTable;
    private  boolean isRelatedTable;
    
    /**
     * A constructor with the table to map
     * 
     * @param adaptationTable
     * @throws DataExchangeException Thrown when adaptationTable is null
     */
    public EBXTable(AdaptationTable adaptationTable) throws DataExchangeException {
        super();
        if (adaptationTable == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }
        this.adaptationTable = adaptationTable;
        // Only EBXTableBridge.setRelatedTable sets this to true.
        isRelatedTable = false;
    }

    /**
     * A Constructor with The table to map (EBX Table), the columns to map
     * 
     * @param adaptationTable
     * @param fields : maps the EBX Column with a DF Column
     * @throws DataExchangeException Thrown when adaptationTable is null
     */
    public EBXTable(AdaptationTable adaptationTable, List<EBXField> fields)
            throws DataExchangeException {
        this(adaptationTable);
        this.fields = fields;
    }

    /**
     * A Constructor without the table, holding only the fields
     * 
     * @param fields
     * @throws DataExchangeException
     */
    protected EBXTable(List<EBXField> fields) throws DataExchangeException {
        // Leaves adaptationTable null, so getTableNode returns null and such tables are equal only
        // to other table-less tables.
        this.fields = fields;
    }

    /**
     * Sets fields
     * 
     * @param fields
     * @return void
     */
    public final void setFields(List<EBXField> fields) {
        this.fields = fields;
    }

    /**
     * Gets fields
     * 
     * @return List<EBXField>
     */
    @Override
    public final List<EBXField> getFields() {
        if (fields == null) {
            // Created lazily, so callers always get a list they can add to.
            fields = new ArrayList<EBXField>();
        }
        return fields;
    }

    /**
     * Gets the table node
     * 
     * @return SchemaNode
     */
    public final SchemaNode getTableNode() {
        if (adaptationTable == null) {
            return null;
        }
        return adaptationTable.getTableNode();
    }

    /**
     * Gets adaptationTable
     * 
     * @return AdaptationTable
     */
    public final AdaptationTable getAdaptationTable() {
        return adaptationTable;
    }

    /**
     * Validate Data Model of this table is RELATED
     * 
     * @return boolean
     */
    protected boolean isRelatedTable() {
        return isRelatedTable;
    }

    /**
     * Sets isRelatedTable
     * 
     * @param isRelatedTable
     * @return void
     */
    protected void setRelatedTable(boolean isRelatedTable) {
        this.isRelatedTable = isRelatedTable;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only the table. equals also compares the table path, and objects it finds equal
        // still hash alike.
        result = prime * result + ((adaptationTable == null) ? 0 : adaptationTable.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EBXTable other = (EBXTable) obj;
        if (adaptationTable == null)
            return other.adaptationTable == null;
        if (!adaptationTable.equals(other.adaptationTable))
            return false;
        // Besides table equality, the table paths must also match.
        return adaptationTable.getTablePath().equals(other.adaptationTable.getTablePath());
    }

}
