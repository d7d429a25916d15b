/*
 * Builds a sub-session web component that opens the module's Compare service on a source dataset
 * and passes the target dataset, application, dimension, page size and display mode as URI query
 * parameters. The spec supplies both datasets, and the target's home decides whether its key is
 * sent as a dataspace or a snapshot.
 */
package com.valbenia.addon.hmfh;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIResourceLocator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry point for comparing dimensions.
 * 
 */
public final class DimensionsComparison
{
  
  /**
   * Prevents instantiation.
   */
  private DimensionsComparison()
  {
    super();
  }
  
  /**
   * Return the instance of the HTTP manager component to call the comparison service.
   * 
   * @param dimensionComparisonSpec
   *          The specification of comparison
   * @param displayMode
   *          The display mode option for the comparison UI service
   * @param dsdLocator
   *          The locator to create component
   * @return the instance of {@link UIHttpManagerComponent}
   */
  public static UIHttpManagerComponent getComparisonService(
      DimensionsComparisonSpec dimensionComparisonSpec,
      DimensionsComparisonDisplayMode displayMode, UIResourceLocator dsdLocator)
  {
    final Adaptation targetDataset = dimensionComparisonSpec.getTargetDataset();
    final String targetDatasetName = targetDataset.getAdaptationName()
        .getStringName();
    final AdaptationHome targetHome = targetDataset.getHome();
    // Exactly one of these two keys ends up non-empty: a branch home fills targetDataspaceKey, any
    // other home fills targetSnapshotKey, and the other is still sent as an empty parameter, e.g.
    // a snapshot named S1 yields targetBranch= and targetVersion=S1.
    String targetDataspaceKey = "";
    String targetSnapshotKey = "";
    if (targetHome.isBranch())
    {
      targetDataspaceKey = targetHome.getKey().getName();
    }
    else
    {
      targetSnapshotKey = targetHome.getKey().getName();
    }
    UIHttpManagerComponent managerComponent = dsdLocator
        .createWebComponentForSubSession();
    managerComponent
        .selectHome(dimensionComparisonSpec.getSourceDataset().getHome());
    managerComponent.selectInstanceOrOccurrence(dimensionComparisonSpec
        .getSourceDataset());
    managerComponent.setService(ServiceKey
        .forModuleServiceName("ebx-addon-hmfh", "Compare"));
    
    // comparison specific properties
    Map<String, String> params = new HashMap<String, String>();
    params.put("displayMode", displayMode.toString());
    params.put("targetBranch", targetDataspaceKey);
    params.put("targetVersion", targetSnapshotKey);
    params.put("targetInstance", targetDatasetName);
    params.put("application", dimensionComparisonSpec.getApplication());
    params.put("dimension", dimensionComparisonSpec.getDimension());
    params.put("itemPerPage", String.valueOf(dimensionComparisonSpec.getNumberOfItemsPerPage().getIntValue()));
    params.put("onService", "onService");
    
    // Starts from the component's own URI with parameters and appends each map entry as
    // &key=value, with values inserted as they are; HashMap iteration fixes no order among the
    // parameters.
    StringBuilder uri = new StringBuilder(
        managerComponent.getURIWithParameters());
    
    Iterator<String> iterator = params.keySet().iterator();
    while (iterator.hasNext())
    {
      String key = iterator.next();
      String value = params.get(key);
      uri.append('&');
      uri.append(key).append('=').append(value);
    }
    
    // The returned component is created from the finished URI string, not from managerComponent
    // itself.
    return UIHttpManagerComponent.createWithBaseURI(uri.toString());
  }
  
}
