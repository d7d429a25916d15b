/*
 * Links field mapping records to a table mapping when they have none. It scans every field mapping
 * record and skips those already linked or lacking a source or target field or its table. For the
 * rest it looks up the table mapping for the pair of table UUIDs. When one is found and the DAO
 * has no table mapping, it stores that mapping's primary key. Every record that gets past the
 * skips is then saved with update, whether or not a link was set.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;

public final class MigrationFieldMappingTableProcedure extends MigrationDataExchangeProcedure {

  public MigrationFieldMappingTableProcedure(Adaptation dexDataset) {
    super(dexDataset);
  }

  /**
   * Migrate data from the core data exchange module
   */
  @Override
  public void execute(ProcedureContext pContext) throws Exception {
    pContext.setAllPrivileges(true);

    AdaptationTable fieldMappingTbl = dexDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema());

    RequestResult result = fieldMappingTbl.createRequest().execute();

    try {
      Adaptation record = null;
      while ((record = result.nextAdaptation()) != null) {
        DEXFieldMapping fieldMapping = DAOBeanFactory.getInstance().loadDAOBean(dexDataset, record, DEXFieldMapping.class);
        // Already linked records are left alone, which keeps reruns from changing them.
        if (!AddonStringUtils.isEmpty(fieldMapping.getFKTableMapping())) {
          continue;
        }
        DEXField srcField = fieldMapping.getFieldSource();
        DEXField targetField = fieldMapping.getFieldTarget();
        if (srcField == null || targetField == null) {
          continue;
        }
        DEXTable srcTable = srcField.getTable();
        DEXTable targetTable = targetField.getTable();
        if (srcTable == null || targetTable == null) {
          continue;
        }
        DEXTableMapping tableMapping = getTableMapping(srcTable, targetTable);
        // The key is only written when the DAO also reports no linked table mapping object, so an
        // existing link is never replaced.
        if (tableMapping != null && fieldMapping.getDEXTableMapping() == null) {
          fieldMapping.setFKTableMapping(tableMapping.getPrimaryKey().format());
        }
        // Runs even when no table mapping was found, so such records are saved unchanged.
        fieldMapping.update(pContext);
      }
    } finally {
      result.close();
    }
  }

  /**
   * Throws on a null table. The calls from execute never reach this, because null tables are
   * filtered before the call.
   */
  private DEXTableMapping getTableMapping(DEXTable sourceTable, DEXTable targetTable) throws DataExchangeException {
    if (sourceTable == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
    } else if (targetTable == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
    }
    // The lookup goes by the tables' UUIDs and may return null, which the caller treats as nothing
    // to link.
    return DEXTableMappingFactory.getInstance().getTableMapping(dexDataset, sourceTable.getUuid(), targetTable.getUuid());
  }

}
