package com.valbenia.addon.hmfh;

import com.valbenia.addon.hmfh.constants.HmfhAPIConstants;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/*
 * The default extension table trigger to be used when creating table extension.
 * 
 *
 */
public class DefaultExtensionTableTrigger extends TableTrigger
{
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void setup(TriggerSetupContext aContext)
  {
    // Do nothing
  }
  
  /**
   * {@inheritDoc}
   * 
   * If the method is called in the context of creating an occurrence in extension, the primary key will be initialized.
   */
  @Override
  public void handleNewContext(NewTransientOccurrenceContext aContext)
  {
    // The primary key comes from a request parameter on the session, not from the occurrence being
    // created.
    final Session session = aContext.getSession();
    final String pkValue = AddonWebComponentUtils.getSpecificParameterValue(
        session, HmfhAPIConstants.HMFH_PRIMARY_KEY);
    // With no value supplied, the new occurrence is left as the platform created it.
    if (AddonStringUtils.isEmpty(pkValue))
      return;

    Path[] pkSpec = aContext.getOccurrenceContext().getAdaptationTable().getPrimaryKeySpec();
    // The key is written only when the table's primary key has exactly the expected number of
    // fields. Any other key layout is left untouched.
    if (pkSpec.length == HmfhAPIConstants.NUMBER_OF_EXTENSION_PRIMARY_KEY)
    {
      ValueContextForUpdate vc = aContext.getOccurrenceContextForUpdate();
      // The value goes into the first key field only.
      Path primaryKeyPath = pkSpec[0];
      vc.setValue(pkValue, primaryKeyPath);      
    }
  }
  
}
