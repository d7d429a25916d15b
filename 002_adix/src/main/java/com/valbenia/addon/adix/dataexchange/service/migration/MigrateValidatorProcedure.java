/*
 * Fills the Validator reference table of the data exchange dataset from three sources: the
 * validator catalog reached through the static bridge in
 * com.valbenia.addon.dataexchange.validator, the catalog reached through
 * ValidatorCatalogBridge.INSTANCE, and the validator class names stored on table mapping records.
 * execute runs these three steps in that order. The two catalog steps share one create-or-update
 * routine keyed by code. The table mapping step goes through the DEXValidator DAO instead. Each
 * step, and each record inside it, catches and logs its own exceptions, so one bad validator or
 * source does not stop the rest of the migration.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.ValidatorDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXValidator;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.validator.ValidatorCatalogBridge;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MigrateValidatorProcedure extends MigrationDataExchangeProcedure {

  public MigrateValidatorProcedure(Adaptation dexDataset) {
    super(dexDataset);
  }

  /**
   * Migrate data from the core data exchange module
   */
  @Override
  public void execute(ProcedureContext pContext) throws Exception {
    // Lets the inserts and updates below run without the current user's permissions being checked.
    pContext.setAllPrivileges(true);

    // Order matters. If a code appears in both catalogs, the second catalog step overwrites the
    // java class and label written by the first. The table mapping step runs last and only fills a
    // java class that is still empty, so catalog values survive it.
    processDataExchangeValidatorsInCatalog(pContext);
    processDEXValidatorsInCatalog(pContext);
    processDEXValidatorInTableMappingTable(pContext);
    
  }

  /**
   * Catalog entries are stored with the class name as both code and java class, so the record
   * points straight at the validator class.
   */
  private void processDEXValidatorsInCatalog(ProcedureContext pContext) {
    try {
      //START - Extract the validators from Validator catalog
      List<String> javaClasses = ValidatorCatalogBridge.INSTANCE.getAllValidators();
      for (String validatorJavaClass : javaClasses) {
        ValidatorDefinition validatorDefinition = ValidatorCatalogBridge.INSTANCE.getValidatorDefinition(validatorJavaClass);
        // Classes the catalog lists but cannot describe are skipped without being logged.
        if (validatorDefinition == null) {
          continue;
        }
        processDataExchangeValidatorRecordInCatalog(pContext, validatorJavaClass, validatorJavaClass, validatorDefinition.getLabel(), validatorDefinition.getDescription());
      }
      //END - Extract the validators from Validator catalog
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migration com.valbenia.addon.dex.validator.ValidatorDefinition from catalog to the Validator table", ex);
    }    
  }

  /**
   * Upsert keyed by code. A new record gets code, java class and label; an existing record keeps
   * its code and has its java class and label replaced. Any failure, including a null label or
   * description, is logged and only this record is skipped.
   */
  private void processDataExchangeValidatorRecordInCatalog(ProcedureContext pContext, String code, String javaClass, UserMessage label, UserMessage description) {
    try {
      AdaptationTable validatorTable = dexDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_Validator.getPathInSchema());
      Adaptation validatorExisted = validatorTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(code));

      // One label/description entry is built per schema locale by formatting the catalog messages
      // in that locale. For example, locales en and fr give two entries.
      List<Locale> locales = validatorTable.getTableNode().getSchemaLocales();
      LabelDescription labelDescription = new LabelDescription();
      List<LabelDescriptionForLocale> labelAndDescs = new ArrayList<LabelDescriptionForLocale>();
      for (Locale locale : locales) {
        LabelDescriptionForLocale tmpLabelAndDescs = new LabelDescriptionForLocale();
        tmpLabelAndDescs.setDescription(description.formatMessage(locale));
        tmpLabelAndDescs.setLabel(label.formatMessage(locale));
        tmpLabelAndDescs.setLocale(locale);
        labelAndDescs.add(tmpLabelAndDescs);
      }
      labelDescription.setLocalizedDocumentations(labelAndDescs);
      // A null lookup means no row has this code yet, so a new occurrence is created instead of
      // modified.
      if (validatorExisted == null) {
        ValueContextForUpdate valueContextForUpdate = pContext.getContextForNewOccurrence(validatorTable);
        valueContextForUpdate.setValue(code, DataExchangePaths._DataExchange_ReferenceData_Validator._Code);
        valueContextForUpdate.setValue(javaClass, DataExchangePaths._DataExchange_ReferenceData_Validator._JavaClass);
        valueContextForUpdate.setValue(labelDescription, DataExchangePaths._DataExchange_ReferenceData_Validator._LabelAndDescription);
        pContext.doCreateOccurrence(valueContextForUpdate, validatorTable);
      } else {
        ValueContextForUpdate valueContextForUpdate = pContext.getContext(validatorExisted.getAdaptationName());
        valueContextForUpdate.setValue(javaClass, DataExchangePaths._DataExchange_ReferenceData_Validator._JavaClass);
        valueContextForUpdate.setValue(labelDescription, DataExchangePaths._DataExchange_ReferenceData_Validator._LabelAndDescription);
        pContext.doModifyContent(validatorExisted, valueContextForUpdate);
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migration the validator class: " + javaClass + " from Extension table", ex);
    }
  }

  /**
   * The definitions found here are given ValidatorDefinitionAdapter as java class, while the
   * catalog class name stays the code. The validator is then run through the adapter rather than
   * directly.
   */
  private void processDataExchangeValidatorsInCatalog(ProcedureContext pContext) {
    try {
      //START - Extract the validators from Validator catalog
      List<String> javaClasses = com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge.getAllValidators();
      for (String validatorJavaClass : javaClasses) {
        com.valbenia.addon.dataexchange.validator.ValidatorDefinition validatorDefinition = com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge.getValidatorDefinition(validatorJavaClass);
        if (validatorDefinition == null) {
          continue;
        }
        processDataExchangeValidatorRecordInCatalog(pContext, validatorJavaClass, ValidatorDefinitionAdapter.class.getName(), validatorDefinition.getLabel(), validatorDefinition.getDescription());
      }
      //END - Extract the validators from Validator catalog
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migration com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXValidator from catalog to the Validator table", ex);
    }
  }

  /**
   * Each table mapping record can contribute up to two validators, the main and the opposite one,
   * each with its own description list. Empty class names are ignored.
   */
  private void processDEXValidatorInTableMappingTable(ProcedureContext pContext) {
    try {
      //START - Extract the validators from Table mapping
      AdaptationTable tableMappingTable = dexDataset.getTable(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema());
      RequestResult requestResult = tableMappingTable.createRequest().execute();
      try {
        Adaptation record = null;
        while ((record = requestResult.nextAdaptation()) != null) {
          String javaClass = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaClass);
          String oppositeJavaClass = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaClass);

          if (!AddonStringUtils.isEmpty(javaClass)) {
            List<DescriptionBean> labelDescription = (List<DescriptionBean>)record.get(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaDescription);
            processDEXValidatorRecord(pContext, javaClass, labelDescription);
          }

          if (!AddonStringUtils.isEmpty(oppositeJavaClass)) {
            List<DescriptionBean> labelDescription = (List<DescriptionBean>)record.get(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaDescription);
            processDEXValidatorRecord(pContext, oppositeJavaClass, labelDescription);
          }
        }
        //END - Extract the validators from Table mapping
      } finally {
        // The request result is closed even if a record throws, so the cursor is not left open.
        requestResult.close();
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migration data for validator in the [Table mapping] table", ex);
    }
  }

  /**
   * Creates or updates one validator by code through the DEXValidator DAO. Existence is taken from
   * the DEX cache's validator table reader, which decides between load/update and setCode/create.
   */
  private void processDEXValidatorRecord(ProcedureContext pContext, String code, List<DescriptionBean> desciptionBeans) {
    try {
      boolean validatorExisted = DEXCacheFactory.getDEXCache().getValidatorTableReader().isValidatorExisted(code);
      DEXValidator validator = new DEXValidator(dexDataset);
      if (validatorExisted) {
        validator.load(PrimaryKey.parseString(code));
      } else {
        validator.setCode(code);
      }
      
      String javaClass = validator.getJavaClass();
      // The java class is only filled when empty, so a value already set (for example by the
      // catalog steps) is kept. Codes that MigrationUtils reports as old validators get the
      // adapter class; others use the code itself as class name.
      if (AddonStringUtils.isEmpty(javaClass)) {
        if (MigrationUtils.getInstance().isOldValidator(code)) {
          validator.setJavaClass(ValidatorDefinitionAdapter.class.getName());
        } else {
          validator.setJavaClass(code);
        }
      }

      // A null or empty description list leaves the existing label untouched. Otherwise both label
      // and description of each locale are taken from the bean's label.
      if (desciptionBeans != null && !desciptionBeans.isEmpty()) {
        LabelDescription labelDescription = new LabelDescription();
        List<LabelDescriptionForLocale> labelAndDescs = new ArrayList<LabelDescriptionForLocale>(desciptionBeans.size());
        for (DescriptionBean desBean : desciptionBeans) {
          LabelDescriptionForLocale tmpLabelAndDescs = new LabelDescriptionForLocale();
          tmpLabelAndDescs.setDescription(desBean.getLabel());
          tmpLabelAndDescs.setLabel(desBean.getLabel());
          tmpLabelAndDescs.setLocale(desBean.getLocale());
          labelAndDescs.add(tmpLabelAndDescs);
        }
        labelDescription.setLocalizedDocumentations(labelAndDescs);
        validator.setLabelAndDescription(labelDescription);
      }

      // Must match the branch taken at load time: update needs the loaded record, create needs the
      // code set above.
      if (validatorExisted) {
        validator.update(pContext);
      } else {
        validator.create(pContext);
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migration the validator class: " + code + " from Extension table", ex);
    }
  }

}
