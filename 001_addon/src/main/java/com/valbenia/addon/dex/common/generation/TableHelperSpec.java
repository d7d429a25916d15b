/*
 * Base input for TableHelper.getTables, holding an application logical name and a user session.
 * Both are checked in the constructor, so every subclass instance, such as an XMLTableHelperSpec,
 * carries a non-empty name and a non-null session.
 */
package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

public abstract class TableHelperSpec
{

  private final String applicationLogicalName;
  private final Session session;

  public TableHelperSpec(String applicationLogicalName, Session session) throws DataExchangeException
  {
    // The name is checked first, so when both inputs are bad the missing-application error is the
    // one reported.
    if (AddonStringUtils.isEmpty(applicationLogicalName))
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_CannotFindApplication());
    }
    if (session == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
    }
    this.applicationLogicalName = applicationLogicalName;
    this.session = session;
  }

  public final String getApplicationLogicalName()
  {
    return this.applicationLogicalName;
  }

  public final Session getSession()
  {
    return this.session;
  }

}
