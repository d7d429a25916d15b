/*
 * Lists dataspaces as choices for a field and shows each stored home key by its full name.
 * getValues starts at the repository's reference branch and lets CommonUtils collect keys into a
 * LinkedHashSet. That set drops duplicates while keeping insertion order, and it is then copied
 * into a list.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DataspaceEnumeration extends CommonEnumeration
{

  @Override
  public String displayOccurrence(
      Object aValue,
      ValueContext aContext,
      Locale aLocale)
      throws InvalidSchemaException
  {
    if(aValue == null)
    {
      return "";
    }
    String homeKey = (String) aValue;
    AdaptationHome lookupHome = null;
    try
    {
      // A key that HomeKey.parse rejects with IllegalArgumentException is logged only when debug
      // is enabled and is shown as an empty string.
      lookupHome = aContext.getHome().getRepository().lookupHome(HomeKey.parse(homeKey));
    }
    catch (IllegalArgumentException ex)
    {
      if(AdixLogger.getLoggingCategory().isDebug())
      {
        AdixLogger.getLoggingCategory().debug(new DataExchangeException(ex).getUserMessage());
      }
      return "";
    }
    if(lookupHome == null)
    {
      // A well-formed key with no matching dataspace in the repository also displays as empty.
      return "";
    }
    return CommonUtils.getInstance().getFullName(lookupHome, aLocale, null);
  }

  @Override
  public List<String> getValues(
      ValueContext aContext)
  {
    Set<String> homeKeys = new LinkedHashSet<String>();
    Repository repository = aContext.getHome().getRepository();
    AdaptationHome referenceBranch = repository.getReferenceBranch();
    CommonUtils.getInstance().fetchChildrenDataspaces(referenceBranch, homeKeys);
    return new ArrayList<String>(homeKeys);
  }

}
