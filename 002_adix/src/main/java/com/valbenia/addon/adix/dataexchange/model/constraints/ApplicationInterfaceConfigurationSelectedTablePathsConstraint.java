/*
 * Validates each record of an application-interface configuration table: every path in the
 * record's selected-tables field must resolve to a node in the data model of the interface's
 * application. checkRecord reads the interface foreign key and resolves it through the shared DEX
 * cache to an interface bean. From that bean it gets the source and target application-by-type
 * beans and picks the one whose type reports isEBX(). It then finds that application's schema in
 * the repository of the dataset holding the table and looks up each selected path there. A failed
 * lookup ends the check with no message; the first unresolved path adds one error.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ApplicationInterfaceConfigurationSelectedTablePathsConstraint
    implements
    ConstraintOnTableWithRecordLevelCheck
{

  /**
   * No table-level check is made; all of this constraint's work happens record by record in
   * checkRecord.
   */
  @Override
  public void checkTable(
      ValueContextForValidationOnTable aContext)
  {

  }

  @Override
  public void setup(
      ConstraintContextOnTable aContext)
  {

  }

  @Override
  public String toUserDocumentation(
      Locale userLocale,
      ValueContext aContext)
      throws InvalidSchemaException
  {
    return "";
  }

  @Override
  public void checkRecord(
      ValueContextForValidationOnRecord context)
  {
    try
    {
      ValueContext vContext = context.getRecord();
      String applicationInterface = (String) vContext
          .getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
      if(applicationInterface == null)
      {
        return;
      }
      DEXInterfaceBean dexInterfaceBean = DEXCacheFactory.getDEXCache().getInterfaceTableReader().getDEXInterfaceBean(applicationInterface);
      if(dexInterfaceBean == null)
      {
        return;
      }
      DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
      DEXApplicationByTypeBean sourceApplicationByType = applicationByTypeTableIndex
          .getDEXApplicationByTypeBean(dexInterfaceBean.getSourceApplicationByType());
      DEXApplicationByTypeBean targetApplicationByType = applicationByTypeTableIndex
          .getDEXApplicationByTypeBean(dexInterfaceBean.getTargetApplicationByType());
      if(sourceApplicationByType == null || targetApplicationByType == null)
      {
        return;
      }
      // The source is used when its type reports isEBX(); otherwise the target is used, whatever
      // its own type is.
      DEXApplicationByTypeBean ebxApp = sourceApplicationByType.getApplicationType().isEBX() ? sourceApplicationByType : targetApplicationByType;
      Adaptation dexDataset = context.getTable().getContainerAdaptation();
      SchemaLocation schemaLocation = AdministrationItemUtils.getSchemaLocationBasedOnApplicationByType(ebxApp.getRootPath());
      if(schemaLocation == null)
      {
        return;
      }
      SchemaNode dataModelNode = AddonSchemaUtils.getSchemaNode(schemaLocation, dexDataset.getHome().getRepository());
      if(dataModelNode == null)
      {
        return;
      }
      Object selectedTables = vContext
          .getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables);
      // A value that is absent or not a List skips the path check, so the record passes.
      if(selectedTables == null || !List.class.isInstance(selectedTables))
      {
        return;
      }
      List<String> selectedTablePaths = (List<String>) selectedTables;
      for (String selectedPath : selectedTablePaths)
      {
        // Path.parse turns each stored string into a schema path that is looked up from the data
        // model node; a path with no node there fails the record.
        if(dataModelNode.getNode(Path.parse(selectedPath)) == null)
        {
          context.addMessage(DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable());
          // Returning after the first bad path gives at most one message per record, even when
          // several paths are invalid.
          return;
        }
      }
    }
    catch (Exception ex)
    {
      // Any exception during the lookups is only logged at debug level, so the record passes
      // validation with no message.
      AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }

  }

}
