/*
 * Records the structure of an XML file as data-model rows. For every chosen table path it finds or
 * creates a TABLE_PATH path record and a table record. It then walks the XML field paths under
 * that table and finds or creates a FIELD_PATH path record and a field record for each. execute
 * checks the GenerationXMLSpec held by the progress information, then calls insertTable and
 * insertFields for each table path. insertField recurses into nested table paths, so their leaf
 * fields join the outer table under one running order. Created, updated and invalid counts build
 * up in the three results of resultSpec, which execute's finally block always adds to results,
 * even after a failure.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems.generationxml;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchangePathFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.dataexchange.DataResultList;
import com.valbenia.addon.dataexchange.DataResultListBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Set;

/**
 * The counters in resultSpec are instance state, so they add up across every table and field
 * processed in one execute call.
 */
public final class GenerationXMLProcedure
      extends DataExchangeServiceCommonProcedure
{

   /**
    * Supplies the application key written into each table record and used to look it up.
    */
   private final DataExchange_ApplicationByType applicationByType;
   /**
    * Dataset holding the given application-by-type record; every path, table and field record is
    * read from and written to it, and its repository seeds each UUIDGenerator.
    */
   private final Adaptation dataExchangeDataset;
   private final AdministrationItemDataResultSpec resultSpec;
   /**
    * Returned by getDataResults; it is filled only in execute's finally block, so it stays empty
    * until execute has run.
    */
   private final DataResultList results;

   public GenerationXMLProcedure(final CommonProgressInformation dtexProgressInformation, final Adaptation applicationByTypeRecord)
         throws DataExchangeException
   {
      super(dtexProgressInformation);

      // Generated records go into the same dataset that contains the given record.
      this.dataExchangeDataset = applicationByTypeRecord.getContainerTable().getContainerAdaptation();
      // A failure to load the bean propagates as the DataExchangeException the constructor
      // declares.
      this.applicationByType = (DataExchange_ApplicationByType) DAOBeanFactory.getInstance().loadDAOBean(
         applicationByTypeRecord.getContainerTable(), applicationByTypeRecord, DataExchange_ApplicationByType.class);
      this.resultSpec = new AdministrationItemDataResultSpec(new AdministrationItemModelSpec(dataExchangeDataset));
      this.results = new DataResultList();
   }

   @Override
   public void execute(final ProcedureContext procedureContext)
   {
      // Set before any create or update so the writes below run with all privileges for this
      // procedure context.
      procedureContext.setAllPrivileges(true);
      final GenerationXMLSpec spec = (GenerationXMLSpec) ((CommonProgressInformation) getProgressInformation())
         .getDataExchangeSpec();

      // The validation checks throw into the catch below, so an unusable spec ends the run with a
      // user message and zero counts instead of an uncaught exception.
      try
      {
         if (spec == null)
         {
            throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotInitialiseTransferDataSpec());
         }

         if (spec.getDataAccessSpec() == null)
         {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
         }

         // Both lists are needed: table paths drive the loop below, and insertFields and
         // insertField use the XML table paths to find field and nested-table paths.
         if (spec.getTablePaths().isEmpty() || spec.getXMLTablePaths().isEmpty())
         {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable());
         }

         // A DataExchangeException from insertFields stops the remaining table paths; the counts
         // gathered so far are still reported by the finally block.
         for (final Path tablePath : spec.getTablePaths())
         {
            // Insert table's info
            final DataExchange_Table tblTable = insertTable(procedureContext, tablePath);

            // Insert fields' info
            insertFields(procedureContext, tblTable, tablePath, spec);
         }
      }
      catch (final DataExchangeException ex)
      {
         // The message is logged and also shown to the user through the progress information.
         AdixLogger.getLoggingCategory().error(ex.getUserMessage());
         getProgressInformation().addErrorMessage(ex.getUserMessage());
      }
      finally
      {
         // add result to the results list
         DataResultListBridge.put(results, resultSpec.getPathResult());
         // Results are added in the order path, table, field.
         DataResultListBridge.put(results, resultSpec.getTableResult());
         DataResultListBridge.put(results, resultSpec.getFieldResult());
      }
   }

   @Override
   public DataResultList getDataResults()
   {
      return results;
   }

   /**
    * Returns the saved table record, or null when the path or table record could not be found or
    * written. Every call advances progress by exactly two: one step for the path record and one
    * for the table record.
    */
   private DataExchange_Table insertTable(final ProcedureContext procedureContext, final Path tablePath)
   {
      // A null or blank path counts as invalid in both the path and table results and still
      // advances progress twice, so totals stay aligned with the normal case.
      if (tablePath == null || AddonStringUtils.isEmpty(tablePath.format()))
      {
         DataResultBridge.increaseNumberInvalidRecord(resultSpec.getPathResult());
         getProgressInformation().increaseCurrent();
         DataResultBridge.increaseNumberInvalidRecord(resultSpec.getTableResult());
         getProgressInformation().increaseCurrent();
         return null;
      }

      DataExchange_Path tblTablePath = null;
      try
      {
         // check the table's path is exist
         tblTablePath = DataExchangePathFactory.getInstance().getPath(this.dataExchangeDataset, null, null,
            ApplicationType.XML.getValue(), PathType.TABLE_PATH.getValue(), tablePath.format());
      }
      catch (final DataExchangeException ex)
      {
         // A failed lookup is only logged at debug level; tblTablePath stays null, so a new path
         // record is created below.
         AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
      }

      // An existing path is counted as updated even though nothing is written to it.
      if (tblTablePath == null)
      {
         // insert table's path info
         try
         {
            tblTablePath = new DataExchange_Path(this.dataExchangeDataset);

            final UUIDGenerator generator = new UUIDGenerator(this.dataExchangeDataset.getHome().getRepository());
            tblTablePath.setUuid(generator.getUUID());
            tblTablePath.setCode(generator.getCode());
            tblTablePath.setFKApplicationType(ApplicationType.XML.getValue());
            tblTablePath.setPathType(PathType.TABLE_PATH.getValue());
            tblTablePath.setPath(tablePath.format());

            // Loading the created record gives tblTablePath the stored state whose primary key
            // becomes the table's FKPath.
            final Adaptation record = tblTablePath.create(procedureContext);
            tblTablePath.load(record);

            // Increase the number of created records
            DataResultBridge.increaseNumberCreatedRecord(resultSpec.getPathResult());
         }
         catch (final OperationException ex)
         {
            // tblTablePath is left non-null after a failed create, so the primary-key test below
            // is what decides whether a table record can be written.
            DataResultBridge.increaseNumberInvalidRecord(resultSpec.getPathResult());
            getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingPath(ex));
         }
      }
      else
      {
         // Increase the number of updated records
         DataResultBridge.increaseNumberUpdatedRecord(resultSpec.getPathResult());
      }
      // Increase the current
      getProgressInformation().increaseCurrent();

      // check whether the path is not null
      if (tblTablePath == null || tblTablePath.getPrimaryKey() == null)
      {
         // Increase the number of invalid records
         DataResultBridge.increaseNumberInvalidRecord(resultSpec.getTableResult());
         getProgressInformation().increaseCurrent();
         return null;
      }

      // insert table's info
      final String tableName = tablePath.getLastStep().format();

      // The table name is the last step of the path, e.g. for a path formatted as /catalog/product
      // the name is product.
      final DataExchange_Table tblTable = new DataExchange_Table(this.dataExchangeDataset);
      tblTable.setName(tableName);
      tblTable.setFKApplication(this.applicationByType.getFKApplication());
      tblTable.setFKApplicationType(ApplicationType.XML.getValue());
      tblTable.setFKPath(tblTablePath.getPrimaryKey().format());

      // An existing table is matched on name, application, application type and path key together.
      final StringBuilder request = tblTable.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Table._Name,
         DataExchangePaths._DataExchange_DataModel_Table._FKApplication,
         DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType,
         DataExchangePaths._DataExchange_DataModel_Table._FKPath);
      final RequestResult requestResult = tblTable.getRequestResult(request);
      Adaptation foundRecord = null;
      try
      {
         // Only the first matching record is read; the finally block closes the result even if
         // reading throws.
         foundRecord = requestResult.nextAdaptation();
      }
      finally
      {
         requestResult.close();
      }

      if (foundRecord == null)
      {
         // create table's info
         // Generate UUID and code
         final UUIDGenerator generator = new UUIDGenerator(this.dataExchangeDataset.getHome().getRepository());
         tblTable.setUuid(generator.getUUID());
         tblTable.setCode(generator.getCode());
         tblTable.setRemoved(Boolean.FALSE);
         // The same fixed object class is written on both the create and the update branch.
         tblTable.setFKObjectClass("[ON] Undefined");

         try
         {
            final Adaptation record = tblTable.create(procedureContext);
            tblTable.load(record);

            // Increase the number of created records
            DataResultBridge.increaseNumberCreatedRecord(resultSpec.getTableResult());
            getProgressInformation().increaseCurrent();
            return tblTable;
         }
         catch (final OperationException ex)
         {
            DataResultBridge.increaseNumberInvalidRecord(resultSpec.getTableResult());
            getProgressInformation().increaseCurrent();
            // A failed create falls through to return null, so insertFields skips this table's
            // fields.
            getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingTable(ex));
         }
      }
      else
      {
         // update table's info
         tblTable.load(foundRecord);
         // Loading the found record first keeps its stored values; a row flagged removed is then
         // set back to not removed.
         tblTable.setRemoved(Boolean.FALSE);
         tblTable.setFKObjectClass("[ON] Undefined");

         try
         {
            tblTable.update(procedureContext);

            // Increase the number of updated records
            DataResultBridge.increaseNumberUpdatedRecord(resultSpec.getTableResult());
            getProgressInformation().increaseCurrent();
            return tblTable;
         }
         catch (final OperationException ex)
         {
            DataResultBridge.increaseNumberInvalidRecord(resultSpec.getTableResult());
            getProgressInformation().increaseCurrent();
            getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingTable(ex));
         }
      }
      // Reached only when the create or update failed.
      return null;
   }

   /**
    * Adds one field record per leaf XML field under the table, numbering them from zero in
    * iteration order. It does nothing, and moves no progress, when table is null, which is how a
    * failed insertTable is skipped.
    */
   private void insertFields(final ProcedureContext procedureContext, final DataExchange_Table table, final Path tablePath,
      final GenerationXMLSpec spec) throws DataExchangeException
   {
      if (table == null || spec == null || spec.getAllXMLPath().isEmpty() || spec.getXMLTablePaths().isEmpty())
      {
         return;
      }

      // Get the list of all fields in the XML file based on table path
      final XPath tableXPath = new XPath(tablePath.format());
      final Set<XPath> fieldPaths = spec.getXMLFieldPaths(tableXPath);
      // insertField returns the last order it used and the loop adds one, e.g. fields A, B, C get
      // orders 0, 1, 2.
      int order = 0;
      for (final XPath fieldPath : fieldPaths)
      {
         order = insertField(procedureContext, spec, table, tablePath, fieldPath, order);
         order++;
      }
   }

   /**
    * Handles one field path and returns the last order number it used, so the caller's increment
    * gives the next sibling the next number. A nested table path is not stored itself; its
    * children are inserted in its place. Each stored field advances progress by two, like a table.
    */
   private int insertField(final ProcedureContext procedureContext, final GenerationXMLSpec spec,
      final DataExchange_Table tblTable, final Path tablePath, final XPath fieldPath, final int order)
   {
      int tmpOrder = order;

      // Check the complex field
      // If the field is complex field, we should get the children of this field, otherwise: exit
      if (spec.getXMLTablePaths().contains(fieldPath))
      {
         // Children of a nested table path are numbered from the incoming order, e.g. order 0 with
         // children A and B gives A 0 and B 1, and tmpOrder ends at 2.
         final Set<XPath> childrenFieldPaths = spec.getXMLFieldPaths(fieldPath);
         for (final XPath childPath : childrenFieldPaths)
         {
            // Insert the children field
            tmpOrder = insertField(procedureContext, spec, tblTable, tablePath, childPath, tmpOrder);
            tmpOrder++;
         }
         // Undoes the increment after the last child, e.g. 2 becomes 1, so the caller's own
         // increment yields 2 for the next sibling. With no children the result is order minus
         // one, so the nested path uses up no number.
         tmpOrder--;
         return tmpOrder;
      }

      // If field path or its last tag is null or empty, skip this field
      if (fieldPath == null || AddonStringUtils.isEmpty(fieldPath.toString()))
      {
         // A skipped field returns the order unchanged, so the caller's increment still uses up
         // its number.
         return tmpOrder;
      }

      final XMLTag tag = fieldPath.getLastTag();
      if (tag == null || AddonStringUtils.isEmpty(tag.getTagName()))
      {
         return tmpOrder;
      }

      final String fieldName = fieldPath.getLastTag().getTagName();
      // The path stored for a field is relative to its table path when it starts with it.
      final String optimizedFieldPath = optimizeFieldPath(tablePath, fieldPath);

      DataExchange_Path tblFieldPath = null;
      try
      {
         // check the field's path already exists: because the paths of field are stored in table Path
         tblFieldPath = DataExchangePathFactory.getInstance().getPath(this.dataExchangeDataset, null, null,
            ApplicationType.XML.getValue(), PathType.FIELD_PATH.getValue(), optimizedFieldPath);
      }
      catch (final DataExchangeException ex)
      {
         // As with tables, a failed lookup only logs and leads to creating the path record.
         AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
      }

      if (tblFieldPath == null)
      {
         // insert field's path info
         try
         {
            tblFieldPath = new DataExchange_Path(this.dataExchangeDataset);

            final UUIDGenerator generator = new UUIDGenerator(this.dataExchangeDataset.getHome().getRepository());
            tblFieldPath.setUuid(generator.getUUID());
            tblFieldPath.setCode(generator.getCode());
            tblFieldPath.setFKApplicationType(ApplicationType.XML.getValue());
            tblFieldPath.setPathType(PathType.FIELD_PATH.getValue());
            tblFieldPath.setPath(optimizedFieldPath);

            final Adaptation record = tblFieldPath.create(procedureContext);
            tblFieldPath.load(record);

            // Increase the number of created records
            DataResultBridge.increaseNumberCreatedRecord(resultSpec.getPathResult());
         }
         catch (final OperationException ex)
         {
            DataResultBridge.increaseNumberInvalidRecord(resultSpec.getPathResult());
            getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingPath(ex));
         }
      }
      else
      {
         // Increase the number of updated records
         DataResultBridge.increaseNumberUpdatedRecord(resultSpec.getPathResult());
      }

      // Increase the current and check the field path is exist
      getProgressInformation().increaseCurrent();
      // Same rule as for tables: a path record without a primary key makes the field invalid.
      if (tblFieldPath == null || tblFieldPath.getPrimaryKey() == null)
      {
         // Increase the number of invalid records
         DataResultBridge.increaseNumberInvalidRecord(resultSpec.getFieldResult());
         getProgressInformation().increaseCurrent();
         return tmpOrder;
      }

      // insert field info
      final DataExchange_Field tblField = new DataExchange_Field(this.dataExchangeDataset);
      tblField.setName(fieldName);
      // tblTable is non-null here because insertFields returns early when it is null.
      tblField.setFKTable(tblTable.getPrimaryKey().format());
      tblField.setFKPath(tblFieldPath.getPrimaryKey().format());

      // An existing field is matched on name, table key and path key together.
      final StringBuilder request = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._Name,
         DataExchangePaths._DataExchange_DataModel_Field._FKTable,
         DataExchangePaths._DataExchange_DataModel_Field._FKPath);
      final RequestResult requestResult = tblField.getRequestResult(request);
      Adaptation foundRecord = null;
      try
      {
         foundRecord = requestResult.nextAdaptation();
      }
      finally
      {
         requestResult.close();
      }

      if (foundRecord == null)
      {
         // create field's info
         // Generate UUID and code
         final UUIDGenerator generator = new UUIDGenerator(this.dataExchangeDataset.getHome().getRepository());
         tblField.setUuid(generator.getUUID());
         tblField.setCode(generator.getCode());
         tblField.setRemoved(Boolean.FALSE);
         tblField.setFKProperty("[ON] Undefined");
         tblField.setFKDataType("[ON] Undefined");
         // order equals tmpOrder on this branch, because tmpOrder only changes in the nested-table
         // branch.
         tblField.setOrder(order);

         try
         {
            // The created record is not loaded back; only the counters and the returned order are
            // used afterwards.
            tblField.create(procedureContext);
            // Increase the number of created records
            DataResultBridge.increaseNumberCreatedRecord(resultSpec.getFieldResult());
         }
         catch (final OperationException ex)
         {
            DataResultBridge.increaseNumberInvalidRecord(resultSpec.getFieldResult());
            getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingField(ex));
         }
         getProgressInformation().increaseCurrent();
         // The order is returned whether the create succeeded or not, so numbering continues after
         // a failure.
         return order;
      }

      // update field's info
      tblField.load(foundRecord);
      tblField.setRemoved(Boolean.FALSE);
      tblField.setFKProperty("[ON] Undefined");
      tblField.setFKDataType("[ON] Undefined");
      // On update the stored order is overwritten with the current position.
      tblField.setOrder(order);
      try
      {
         tblField.update(procedureContext);
         // Increase the number of updated records
         DataResultBridge.increaseNumberUpdatedRecord(resultSpec.getFieldResult());
      }
      catch (final OperationException ex)
      {
         DataResultBridge.increaseNumberInvalidRecord(resultSpec.getFieldResult());
         getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingField(ex));
      }
      getProgressInformation().increaseCurrent();
      return order;
   }

   /**
    * Strips the table path text from the front of the field path text when it is a prefix, e.g.
    * table /a/b and field /a/b/c/d give /c/d; otherwise the full field path text is returned.
    */
   private String optimizeFieldPath(final Path tablePath, final XPath fieldPath)
   {
      String tmpTablePath = tablePath.format();
      final String tmpFieldPath = fieldPath.toString();

      if (tmpFieldPath.startsWith(tmpTablePath))
      {
         return tmpFieldPath.substring(tmpTablePath.length(), tmpFieldPath.length());
      }
      return tmpFieldPath;
   }
}
