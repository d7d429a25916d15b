/*
 * Supplies what RelatedTableExport needs from an export option: session, main table, and for each
 * direction an on/off flag, a depth level and the saved table selection.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.service.Session;

interface RelatedTableExportOption {
    Session getSession();
    AdaptationTable getTable();
    boolean isExportReferencedTables();
    int getExportReferencedTablesLevel();
    ExportedRelatedTable getReferencedTable();
    boolean isExportReferencingTables();
    int getExportReferencingTablesLevel();
    ExportedRelatedTable getReferencingTable();
}
