/*
 * Decides whether the transformation association of an additional field mapping is shown. It
 * follows the additional field mapping to its parent field mapping, then to that mapping's ordered
 * transformation functions, all read from the shared DEX cache. Beyond the hidden cases in the
 * class comment, every other outcome is read-write: no transformation, several transformations, an
 * unknown function, a function without a Java class, a non-record adaptation, or any Throwable
 * raised along the way.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTransformationFunctionBeanByOrder;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AutomaticSplitStringDefinition;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.util.List;

/**
 * Access rule on the transformation association of an additional field mapping. It is hidden when the
 * field mapping is missing or not a split, or when its single transformation is an automatic string split.
 */
public final class AdditionalFieldMappingAssociationTransformationAccessRule implements AccessRule
  {

    public AccessPermission getPermission(Adaptation additionFieldMappingRecord, Session aSession, SchemaNode aNode)
      {
        try
          {
            if (additionFieldMappingRecord.isTableOccurrence())
              {

                // The parent field mapping key drives every later lookup, both the field mapping
                // bean and the list of its transformations.
                final String fkFieldMapping = additionFieldMappingRecord
                        .getString(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping);
                DEXFieldMappingBean fieldMappingBean = DEXCacheFactory.getDEXCache()
                        .getFieldMappingTableReader()
                        .getDEXFieldMappingBean(fkFieldMapping);
                if (fieldMappingBean == null)
                  return AccessPermission.getHidden();

                if (!MappingType.SPLIT.equals(fieldMappingBean.getMappingType()))
                  return AccessPermission.getHidden();

                final DEXFieldMappingTransformationTableReader fmTraTblInd = DEXCacheFactory.getDEXCache()
                        .getFieldMappingTransformationTableReader();

                List<DEXTransformationFunctionBeanByOrder> transformationFunctionsByOrder = fmTraTblInd
                        .getTransformationFunctionsByOrder(fkFieldMapping);
                // Only a single transformation can hide the association; with none, or with two or
                // more even if one of them is an automatic split, access stays read-write.
                if (transformationFunctionsByOrder.isEmpty() || transformationFunctionsByOrder.size() > 1)
                  return AccessPermission.getReadWrite();

                String pkTransformationFunction = transformationFunctionsByOrder.get(0).getFkTransformationFunction();
                DEXTransformationFunctionTableReader transformationFunctionTableIndex = DEXCacheFactory.getDEXCache()
                        .getTransformationFunctionTableReader();

                DEXTransformationFunctionBean transBean = transformationFunctionTableIndex
                        .getDEXTransformationFunctionBean(pkTransformationFunction);
                // A function missing from the cache, or one with an empty Java class name, cannot
                // be tested, so it falls through to read-write.
                if (transBean != null && !AddonStringUtils.isEmpty(transBean.getJavaClass()))
                  {
                    // An instance of the named class is obtained from ClassCache using this rule's
                    // class loader; the association is hidden only when that instance is an
                    // ON_AutomaticSplitStringDefinition.
                    if (ON_AutomaticSplitStringDefinition.class.isInstance(
                            ClassCache.getInstance().getJavaInstance(transBean.getJavaClass(), this.getClass().getClassLoader())))
                      return AccessPermission.getHidden();
                  }
                return AccessPermission.getReadWrite();
              }
          }
        catch (Throwable ex)
          {
            // Errors are logged only when debug logging is enabled and are otherwise swallowed, so
            // a failing cache lookup or class load leaves the association read-write.
            if (AdixLogger.getLoggingCategory().isDebug())
              {
                // Should not happen, but it is best to avoid throwing an exception.
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
              }

          }
        return AccessPermission.getReadWrite();
      }
  }
