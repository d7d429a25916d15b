/*
 * Template for access rules on application interface configuration records. getPermission reads
 * the interface key, the name and the selected tables, looks the interface up in the DEX cache,
 * resolves its source and target application types, and hands that pair to the subclass's
 * isReadWrite. True keeps the node read-write and false hides it. Incomplete records, non-record
 * adaptations and any error are all left read-write, so subclasses are consulted only for fully
 * specified configurations.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.util.List;

public abstract class ApplicationInterfacePreference_InterfaceAccessRule implements AccessRule
  {
    @SuppressWarnings("unchecked")
    @Override
    public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode)
      {

        try
          {
            if (record.isTableOccurrence())
              {

                final String fkAppInterface = record
                        .getString(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
                final String name = record
                        .getString(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name);
                final List<String> selectedTablePaths = (List<String>) record
                        .getList(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables);

                DEXInterfaceTableReader appInterfaceTbl = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
                DEXInterfaceBean appInterfaceBean = appInterfaceTbl.getDEXInterfaceBean(fkAppInterface);

                // An unknown interface, a blank name or an empty table selection each returns
                // read-write before any type check; for example, a record naming a valid interface
                // but selecting no tables stays editable.
                if (appInterfaceBean == null || AddonStringUtils.isEmpty(name) || selectedTablePaths.isEmpty())
                  return AccessPermission.getReadWrite();

                DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
                        .getApplicationByTypeTableReader();
                // Each application-by-type key is resolved to a bean and then to its type; an
                // unknown key throws here and reaches the read-write fallback.
                ApplicationType srcAppType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(appInterfaceBean.getSourceApplicationByType()).getApplicationType();
                ApplicationType tarAppType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(appInterfaceBean.getTargetApplicationByType()).getApplicationType();

                if (isReadWrite(srcAppType, tarAppType))
                  return AccessPermission.getReadWrite();
                else
                  return AccessPermission.getHidden();

              }
          }
        catch (Throwable ex)
          {
            if (AdixLogger.getLoggingCategory().isDebug())
              {
                // Should not happen, but it is best to avoid throwing an exception.
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
              }

          }

        return AccessPermission.getReadWrite();
      }

    /**
     * Subclasses decide from the source and target application types alone; this is called only
     * once both types are resolved.
     */
    protected abstract boolean isReadWrite(ApplicationType srcAppType, ApplicationType tarAppType);
  }
