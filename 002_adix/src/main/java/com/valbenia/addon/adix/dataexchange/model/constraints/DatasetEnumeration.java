/*
 * Offers the datasets of a chosen dataspace as choices for a field and shows each choice by its
 * label. Both methods append the Dataspace path to this node's schema path and ask CommonUtils for
 * the AdaptationHome selected there. getValues then gathers dataset names from every root dataset
 * of that home, and displayOccurrence looks up one name.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DatasetEnumeration extends CommonEnumeration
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
    Path currentNodePath = aContext.getNode().getPathInSchema().add(DataExchangePaths._DataExchange_Path_Path._Dataspace);
    AdaptationHome homeSelected = CommonUtils.getInstance().getAdaptationHome(aContext, currentNodePath);
    if(homeSelected == null)
    {
      // A null value, an unresolved dataspace, or an unknown dataset name all display as an empty
      // string rather than raising an error.
      return "";
    }
    Adaptation adaptation = homeSelected.findAdaptationOrNull(AdaptationName.forName((String) aValue));
    if(adaptation == null)
    {
      return "";
    }
    return adaptation.getLabelOrName(aLocale);
  }

  @Override
  public List<String> getValues(
      ValueContext aContext)
      throws InvalidSchemaException
  {
    Path currentNodePath = aContext.getNode().getPathInSchema().add(DataExchangePaths._DataExchange_Path_Path._Dataspace);
    AdaptationHome homeSelected = CommonUtils.getInstance().getAdaptationHome(aContext, currentNodePath);
    List<String> datasetNames = new ArrayList<String>();
    if (homeSelected == null)
    {
      // Without a resolved dataspace the list stays empty, so no dataset can be chosen.
      return datasetNames;
    }
    Adaptation root;
    Iterator<Adaptation> ite = homeSelected.findAllRoots().iterator();
    while (ite.hasNext())
    {
      root = ite.next();
      // Each root is passed together with the one shared list, so names from all roots end up in a
      // single list in the order the roots are visited.
      CommonUtils.getInstance().fetchAdaptationReferences(homeSelected, root, datasetNames);
    }
    return datasetNames;
  }

}
