/*
 * Checks the separator settings of an application-interface configuration record. It loads the
 * record's five separator and delimiter fields into state inherited from
 * SeparatorConstraintOnRecord and hands the work to checkSeparator. This happens only when the
 * interface foreign key is non-empty and resolves through the DEX cache to an interface bean. Both
 * that bean's source and target application-by-type beans must also exist; otherwise the record is
 * left unchecked.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;

public final class ApplicationInterfaceConfigurationSeparatorConstraint
    extends
    SeparatorConstraintOnRecord
    implements
    ConstraintOnTableWithRecordLevelCheck
{

  @Override
  public void checkRecord(
      ValueContextForValidationOnRecord context)
  {
    ValueContext vContext = context.getRecord();
    String applicationInterface = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
    if(AddonStringUtils.isEmpty(applicationInterface))
    {
      return;
    }
    DEXInterfaceBean interfaceBean = DEXCacheFactory.getDEXCache().getInterfaceTableReader().getDEXInterfaceBean(applicationInterface);
    if(interfaceBean == null)
    {
      return;
    }
    DEXApplicationByTypeTableReader  applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
    DEXApplicationByTypeBean srcAppByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
    DEXApplicationByTypeBean tarAppByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());
    // Both ends must resolve; an interface whose applications are missing from the cache skips the
    // separator rules.
    if(srcAppByTypeBean == null || tarAppByTypeBean == null)
    {
      return;
    }
    // All five inherited fields are reassigned for each record that reaches this point, so values
    // from an earlier record never reach checkSeparator; they must all be set before that call.
    separator = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator);
    separatorCharacter = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
    listSeparator = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator);
    listSeparatorCharacter = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
    dilimiterCharacter = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter);
    // checkSeparator works from the fields assigned above and reports through the same validation
    // context.
    checkSeparator(context);
  }

}
