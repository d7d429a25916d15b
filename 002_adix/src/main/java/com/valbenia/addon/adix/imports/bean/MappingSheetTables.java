package com.valbenia.addon.adix.imports.bean;

import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.imports.dao.ReferenceSheet;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 
 * Class is to keep the information of all tables in the mapping sheet.
 *
 */
public final class MappingSheetTables {

    private final List<SchemaNode>      tables;
    private final Map<Integer, String>  mappingSheet;
    private final Map<Integer, MappingTable>     mappingTables;
    private final Set<Path>             mappingTablesIgnored;
    private ReferenceSheet              referenceSheet;
    private UserMessageList             errorMessages;
    private UserMessageList             warningMessages;

    /**
     * Constructor.
     */
    public MappingSheetTables() {
        tables = new ArrayList<>();
        // TreeMap keeps sheets sorted by index, so iteration follows index order, not insertion
        // order.
        mappingSheet = new TreeMap<>();
        // TreeMap keeps tables sorted by row index. resetImportResults walks them in that order.
        mappingTables = new TreeMap<>();
        // Ignored tables are matched by Path equality.
        mappingTablesIgnored = new HashSet<>();
        errorMessages = new UserMessageList();
        warningMessages = new UserMessageList();
    }

    /**
     * Get the table nodes.
     * 
     * @return The {@link SchemaNode}.
     */
    public List<SchemaNode> getTables() {
        return tables;
    }

    /**
     * Get the sheet names by index.
     * 
     * @return The sheet names.
     */
    public Map<Integer, String> getMappingSheet() {
        return mappingSheet;
    }

    /**
     * Keep the list of the tables in the each row of the mapping sheet.
     * 
     * @return The {@link MappingTable}.
     */
    public Map<Integer, MappingTable> getMappingTables() {
        return mappingTables;
    }

    /**
     * Get the reference sheet.
     * 
     * @return The {@link ReferenceSheet}.
     */
    public ReferenceSheet getReferenceSheet() {
        return referenceSheet;
    }

    /**
     * Set the reference sheet.
     * 
     * @param referenceSheet
     *            The {@link ReferenceSheet}
     */
    public void setReferenceSheet(ReferenceSheet referenceSheet) {
        this.referenceSheet = referenceSheet;
    }

    /**
     * Get the error messages which occurred in the import.
     * 
     * @return The {@link UserMessageList}.
     */
    public UserMessageList getErrorMessages() {
        return errorMessages;
    }

    /**
     * Get the warning messages which occurred in the import.
     * 
     * @return The {@link UserMessageList}.
     */
    public UserMessageList getWarningMessages() {
        return warningMessages;
    }

    /**
     * Clean error messages.
     */
    public void cleanErrorMessages() {
        // Nothing is replaced when the list is already empty.
        if (errorMessages.isEmpty()) {
            return;
        }

        // A new list is assigned instead of clearing the old one. A list obtained earlier from
        // getErrorMessages keeps its old messages.
        errorMessages = new UserMessageList();
    }

    /**
     * Clean warning messages.
     */
    public void cleanWarningMessages() {
        if (warningMessages.isEmpty()) {
            return;
        }

        // A new list is assigned as well, so an earlier reference from getWarningMessages is not
        // emptied.
        warningMessages = new UserMessageList();
    }

    /**
     * Get the list of ignored tables.
     * 
     * @return The list of the table paths.
     */
    public Set<Path> getMappingTablesIgnored() {
        return mappingTablesIgnored;
    }

    /**
     * Check if the table in the import is ignored.
     * 
     * @param nodePath
     *            The path of the table.
     * @return True if the table is ignored, otherwise is false.
     */
    public boolean isMappingTableIgnored(Path nodePath) {
        return mappingTablesIgnored.contains(nodePath);
    }

    /**
     * Reset the import results.
     */
    public void resetImportResults() {
        if (mappingTables.isEmpty()) {
            return;
        }
        
        Iterator<Map.Entry<Integer, MappingTable>> mappingTableIterator =  mappingTables.entrySet().iterator();
        while (mappingTableIterator.hasNext()) {
            Map.Entry<Integer, MappingTable> pair = mappingTableIterator.next();
            MappingTable mapping = pair.getValue();
            // The map accepts null values, and those entries are skipped.
            if (mapping == null) {
                continue;
            }

            // Only the row data and the import result are dropped. Column mappings, headers and
            // messages stay, so the table can be imported again with the same mapping.
            mapping.getMappingRow().clear();
            mapping.setImportResult(null);
        }
    }

}
