/*
 * Input for XMLTableHelper: the validated name and session from TableHelperSpec plus a defaultXML
 * flag.
 */
package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

public final class XMLTableHelperSpec
  extends TableHelperSpec
{

  private final boolean defaultXML;

  public XMLTableHelperSpec(String applicationLogicalName, boolean defaultXML, Session session) throws DataExchangeException
  {
    // Validation runs here, so a bad name or session throws before the flag is stored.
    super(applicationLogicalName, session);
    this.defaultXML = defaultXML;
  }

  public boolean isDefaultXML()
  {
    return this.defaultXML;
  }
}
