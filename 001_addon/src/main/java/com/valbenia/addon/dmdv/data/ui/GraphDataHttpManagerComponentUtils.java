/*
 * Builds the sub-session web component that opens the graph data service on one selected record.
 * The GraphDataSpec drives it: whether a configuration name is set picks the service, its specific
 * parameters are copied onto the component, and its title flag decides whether the record and view
 * titles are hidden.
 */
package com.valbenia.addon.dmdv.data.ui;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIResourceLocator;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Utility class to set up graph window (in iframe or new window) 
 *
 * 
 */
public final class GraphDataHttpManagerComponentUtils{
  
  public static UIHttpManagerComponent getComponentForGraphDataService(UIResourceLocator writer, Adaptation selectedRecord, GraphDataSpec graphDataSpec){
    UIHttpManagerComponent comp = writer.createWebComponentForSubSession();
    comp.setScope(UIHttpManagerComponent.Scope.NODE);
    comp.selectInstanceOrOccurrence(selectedRecord);
    
    AddonWebComponentUtils.addSpecificParameters(comp, "isCallFromAPI", Boolean.TRUE.toString());
    
    // GraphDataSpec.getType returns WITHOUT_CONFIG only when no configuration name is set, so any
    // named spec goes to GRAPH_DATA.
    if (graphDataSpec.getType().equals(GraphDataSpec.Type.WITHOUT_CONFIG)){
      comp.setService(DMDVAPIConstants.GRAPH_DATA_WITHOUT_CONFIGURATION);
    }
    else{
      comp.setService(DMDVAPIConstants.GRAPH_DATA);
    }      
    
    addSpecificParametersToComponentFromGraphSpec(comp, graphDataSpec);
    
    // The title flag defaults to false in GraphSpec, so both titles are hidden unless the caller
    // turned it on.
    if(!graphDataSpec.isDisplayGraphTitle()){
      comp.hideRecordFeature(UIHttpManagerComponent.RecordFeatures.TITLE);
      comp.hideViewFeature(UIHttpManagerComponent.ViewFeatures.TITLE);
    }
    
    return comp;
  }

  /**
   * @param comp http component where graph specific parameters will be added
   * @param graphDataSpec specification for the graph
   */
  private static void addSpecificParametersToComponentFromGraphSpec(UIHttpManagerComponent comp, GraphDataSpec graphDataSpec) {
    // Reading the map makes GraphDataSpec first add graphName and disabledFeatures. It throws
    // IllegalArgumentException if a toggled feature does not fit the spec's type.
    Set<Map.Entry<String, String>> entrySet = graphDataSpec.getSpecificParameters().entrySet();
    Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
    for(int i = 0; i < entrySet.size(); i++) {
      Map.Entry<String, String> parameter = iterator.next();
      AddonWebComponentUtils.addSpecificParameters(comp, parameter.getKey(), parameter.getValue());
    }
  }

}
