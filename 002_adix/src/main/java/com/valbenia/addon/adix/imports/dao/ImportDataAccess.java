/*
 * Base for import data access, where each subclass supplies header and sample reading, record
 * estimation and the wording of per-row error messages. The shared logic marks every import as
 * non-export and checks whether a saved preference profile is in use. It also decides when a
 * simulation should stop and requires that at least one target table is not hidden by permissions.
 */
package com.valbenia.addon.adix.imports.dao;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.SimulationSpec;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public abstract class ImportDataAccess extends DataAccess
{

    public ImportDataAccess(DataAccessSpec dataAccessSpec) throws AdixException
    {
        super(dataAccessSpec);
    }

    public abstract void processFileHeaderAndSampleData(MappingSheetTables mapping,
        FormHandling formHandling) throws AdixException;

    /**
     * Return Full error message for each row
     * 
     * @param errorMess
     * @param sheetName
     * @param rowIndex
     * @return
     */
    protected abstract UserMessage getFullErrorMessageForRow(String errorMess, String sheetName,
        int... rowIndex);

    @Override
    public final boolean isExport()
    {
        return false;
    }

    /**
     * True only when an import preference with a primary key exists and its formatted key is
     * neither "0" nor "-1"; for example, key "0" gives false.
     */
    public final boolean isUsingExistPrefFile()
    {
        DEXInterfaceConfigurationBean preferenceProfile = this.getAdixSession()
            .getImportPreference();
        if (preferenceProfile != null && preferenceProfile.getPrimaryKey() != null)
        {
            return !String.valueOf(0)
                .equals(preferenceProfile.getPrimaryKey().format())
                && !String.valueOf(-1)
                    .equals(preferenceProfile.getPrimaryKey().format());
        }
        return false;
    }

    /**
     * Check if need break import simulation
     * 
     * @param totalError
     * @return true if need to break otherwise is false if not need
     */
    public final boolean isBreakSimulation(int totalError, SimulationSpec spec)
    {

        // A positive error limit stops the simulation once the total reaches it, and a limit of 0
        // stops it at 100 errors. For example, a limit of 5 with 5 errors gives true, while a
        // limit of 0 with 99 errors gives false. A negative limit never stops it.
        return spec.getErrors() > 0 && totalError >= spec.getErrors()
                || spec.getErrors() == 0 && totalError >= 100;
    }

    /**
     * Estimates the number of records in the import file.
     * 
     * @param mappingTbs
     * @param formHandling
     * @return
     * @throws AdixException
     */
    public abstract FileRowCounterResult estimateNumberRecords(MappingSheetTables mappingTbs,
        FormHandling formHandling)throws AdixException;

    /**
     * Check has at least one table of list table is writable, else throw error to interface
     * 
     * @throws AdixException
     */
    public final void validatePermissionOfAllTables(List<SchemaNode> targetTables)
        throws AdixException
    {
        // A null or empty list passes without any check.
        if (targetTables == null || targetTables.isEmpty())
            return;
        boolean flag = true;
        for (SchemaNode schemaNode : targetTables)
        {
            if (schemaNode == null)
                continue;
            // The first table whose permission is not hidden ends the check successfully. Each
            // hidden table before it logs a warning, and null entries are skipped, so a list of
            // only nulls still fails.
            if (!checkPermissionSession(schemaNode).isHidden())
            {
                flag = false;
                break;
            }
            AdixLogger.getLoggingCategory().warn(AdixErrorMessages
                .get_Import_NoWritePermissionOnTable(schemaNode.getPathInSchema().format()));
        }
        if(flag)
        {
            AdaptationTable adaptationTable = getDataAccessSpec().getCurrentTable();
            if(!this.isMulti() && adaptationTable != null)
                throw new AdixException(AdixErrorMessages.get_Import_NoWritePermissionOnTable(adaptationTable.getTableNode().getLabel(getDataAccessSpec().getLocale())));
            else
                throw new AdixException(AdixErrorMessages.get_Import_NoWritePermissionOnAllTables());
        }
    }

}
