package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.addon.dint.userservice.DataTransferOption;

public final class ExportExcelOption implements DataTransferOption
{
    /**
     * Read through the DataTransferOption interface, so code holding only that interface can still
     * reach the template id.
     */
    private String                 userTemplateUuid;
    private String                 fileName;
    private boolean                includeColumnHeader;
    private char                   listSeparator;
    private Request                request;
    private boolean                exportReferencedTables;
    /**
     * Kept apart from the flag above: setting the flag to false leaves this level unchanged, so a
     * reader must check the flag itself.
     */
    private int                    exportReferencedTablesLevel;
    private boolean                exportTablesReferenceSelectedRecord;
    /**
     * Paired with the flag above in the same loose way; for example, a level of 2 stays stored
     * even when the flag is false.
     */
    private int                    exportTablesReferenceSelectedRecordLevel;
    private boolean                exportPrimaryKeyLabel;
    private boolean                exportForeignKeyLabel;
    private boolean                exportEnumKeyLabel;
    private boolean                exportStaticEnum;
    private boolean                loadUserTemplateVisualMapping;
    /**
     * Both related-table fields stay null until their setters run, so readers must allow for null.
     */
    private ExportedRelatedTable   referencedTable;
    private ExportedRelatedTable   referencingTable;
    private boolean                includeSnapshot;

    public String getFileName()
    {
        return this.fileName;
    }

    public boolean isIncludeColumnHeader()
    {
        return this.includeColumnHeader;
    }

    public Request getRequest()
    {
        return this.request;
    }

    /**
     * The only accessor here that overrides a DataTransferOption method; the others exist only on
     * this class.
     */
    @Override
    public String getUserTemplateUuid()
    {
        return this.userTemplateUuid;
    }

    public boolean isLoadUserTemplateVisualMapping()
    {
        return this.loadUserTemplateVisualMapping;
    }

    public char getListSeparator()
    {
        return this.listSeparator;
    }

    public boolean isExportReferencedTables()
    { return this.exportReferencedTables; }

    public boolean isExportTablesReferenceSelectedRecord()
    { return this.exportTablesReferenceSelectedRecord; }

    public final boolean isExportPrimaryKeyLabel()
    {
        return this.exportPrimaryKeyLabel;
    }

    public final void setExportPrimaryKeyLabel(boolean exportPrimaryKeyLabel)
    {
        this.exportPrimaryKeyLabel = exportPrimaryKeyLabel;
    }

    public final boolean isExportForeignKeyLabel()
    {
        return this.exportForeignKeyLabel;
    }

    public final void setExportForeignKeyLabel(boolean exportForeignKeyLabel)
    {
        this.exportForeignKeyLabel = exportForeignKeyLabel;
    }

    public final boolean isExportEnumKeyLabel()
    {
        return this.exportEnumKeyLabel;
    }

    public final void setExportEnumKeyLabel(boolean exportEnumKeyLabel)
    {
        this.exportEnumKeyLabel = exportEnumKeyLabel;
    }

    public final boolean isExportStaticEnum()
    {
        return this.exportStaticEnum;
    }

    public final void setExportStaticEnum(boolean exportStaticEnum)
    {
        this.exportStaticEnum = exportStaticEnum;
    }

    public final int getExportReferencedTablesLevel()
    {
        return this.exportReferencedTablesLevel;
    }

    /**
     * Takes any int, including zero or a negative value, with no range check.
     */
    public final void setExportReferencedTablesLevel(int level)
    {
        this.exportReferencedTablesLevel = level;
    }

    public final int getExportTablesReferenceSelectedRecordLevel()
    {
        return this.exportTablesReferenceSelectedRecordLevel;
    }

    public final void setExportTablesReferenceSelectedRecordLevel(
        int exportTablesReferenceSelectedRecordLevel)
    {
        this.exportTablesReferenceSelectedRecordLevel = exportTablesReferenceSelectedRecordLevel;
    }

    public void setUserTemplateUuid(String userTemplateUuid)
    {
        this.userTemplateUuid = userTemplateUuid;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setIncludeColumnHeader(boolean includeColumnHeader)
    {
        this.includeColumnHeader = includeColumnHeader;
    }

    public void setListSeparator(char listSeparator)
    {
        this.listSeparator = listSeparator;
    }

    public void setExportReferencedTables(boolean exportReferencedTables)
    {
        this.exportReferencedTables = exportReferencedTables;
    }

    public void setExportTablesReferenceSelectedRecord(boolean exportTablesReferenceSelectedRecord)
    { this.exportTablesReferenceSelectedRecord = exportTablesReferenceSelectedRecord; }

    public void setLoadUserTemplateVisualMapping(boolean loadUserTemplateVisualMapping)
    {
        this.loadUserTemplateVisualMapping = loadUserTemplateVisualMapping;
    }

    /**
     * Stores the given reference itself rather than a copy, so later changes to that Request
     * object show through getRequest.
     */
    public void setRequest(Request request)
    {
        this.request = request;
    }

    public final ExportedRelatedTable getReferencedTable()
    {
        return this.referencedTable;
    }

    public final void setReferencedTable(ExportedRelatedTable referencedTable)
    {
        this.referencedTable = referencedTable;
    }

    public final ExportedRelatedTable getReferencingTable()
    {
        return this.referencingTable;
    }

    public final void setReferencingTable(ExportedRelatedTable referencingTable)
    {
        this.referencingTable = referencingTable;
    }

    public boolean isIncludeSnapshot()
    {
        return this.includeSnapshot;
    }

    /**
     * Like the other flags, this defaults to false until it is set.
     */
    public void setIncludeSnapshot(boolean includeSnapshot)
    {
        this.includeSnapshot = includeSnapshot;
    }
}
