/*
 * Snapshot of the export options that isChange compares: the primary key, foreign key and enum key
 * label flags, the computed-value flag and the list of tables. isChange reports a change when any
 * flag differs or the table lists differ by List.equals, which compares elements in order.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step;

import com.onwbp.adaptation.AdaptationTable;

import java.util.LinkedList;
import java.util.List;

public class MappingAffectingExportCSVDatasetOption
{
    /**
     * Either argument being null throws a NullPointerException. Tables [A, B] against [B, A] count
     * as a change, because LinkedList equality is by position.
     */
    public static boolean isChange(MappingAffectingExportCSVDatasetOption o1, MappingAffectingExportCSVDatasetOption o2)
    {
        if (o1.exportPrimaryKeyLabel != o2.exportPrimaryKeyLabel)
            return true;
        if (o1.exportForeignKeyLabel != o2.exportForeignKeyLabel)
            return true;
        if (o1.exportEnumKeyLabel != o2.exportEnumKeyLabel)
            return true;
        if (!o1.tables.equals(o2.tables))
            return true;
        if (o1.includeComputedValue != o2.includeComputedValue)
            return true;

        return false;
    }

    private boolean exportPrimaryKeyLabel;
    private boolean exportForeignKeyLabel;
    private boolean exportEnumKeyLabel;
    private boolean includeComputedValue;
    /**
     * Starts empty and is never reassigned, so it is never null; addTables appends and keeps
     * duplicates.
     */
    private List<AdaptationTable> tables = new LinkedList<>();

    public MappingAffectingExportCSVDatasetOption()
    {

    }

    public final boolean isExportPrimaryKeyLabel()
    {
        return exportPrimaryKeyLabel;
    }

    public final void setExportPrimaryKeyLabel(boolean exportPrimaryKeyLabel)
    {
        this.exportPrimaryKeyLabel = exportPrimaryKeyLabel;
    }

    public final boolean isExportForeignKeyLabel()
    {
        return exportForeignKeyLabel;
    }

    public final void setExportForeignKeyLabel(boolean exportForeignKeyLabel)
    {
        this.exportForeignKeyLabel = exportForeignKeyLabel;
    }

    public final boolean isExportEnumKeyLabel()
    {
        return exportEnumKeyLabel;
    }

    public final void setExportEnumKeyLabel(boolean exportEnumKeyLabel)
    {
        this.exportEnumKeyLabel = exportEnumKeyLabel;
    }

    public final boolean isIncludeComputedValue()
    {
        return includeComputedValue;
    }

    public final void setIncludeComputedValue(boolean includeComputedValue)
    {
        this.includeComputedValue = includeComputedValue;
    }

    /**
     * Returns the live list, so changes made through it alter this snapshot and later isChange
     * results.
     */
    public final List<AdaptationTable> getTables()
    {
        return tables;
    }

    /**
     * Appends rather than replaces: adding the same tables twice doubles the entries, and a
     * snapshot filled once would then be reported as changed. A null argument throws a
     * NullPointerException.
     */
    public void addTables(List<AdaptationTable> tables)
    {
        this.tables.addAll(tables);
    }
}
