/*
 * Builds a sub-session web component that opens the graph model service on a dataset instance or,
 * for any other adaptation, on the table that contains it. It adds fixed parameters first, then
 * either a configuration name or a generator stored in the session, then the spec's own
 * parameters. Record and view titles are hidden if the spec turns graph titles off.
 */
package com.valbenia.addon.dmdv.model.extension;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIResourceLocator;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class GraphModelHttpManagerComponentUtils {
	
	
	
	public static UIHttpManagerComponent getComponentForGraphModelService(UIResourceLocator writer, Adaptation adaptation,GraphModelSpec graphModelSpec) {
		
		// A null adaptation yields null rather than a component, so callers must check the result.
		if (adaptation==null) 
			return null;
		
		UIHttpManagerComponent comp = writer.createWebComponentForSubSession();
		comp.setScope(UIHttpManagerComponent.Scope.NODE);
        comp.hideDataSetFeature(UIHttpManagerComponent.DataSetFeatures.TITLE);

        // A dataset instance is selected directly; any other adaptation is opened at its container
        // table's path.
        if(adaptation.isSchemaInstance()){
        	comp.selectInstanceOrOccurrence(adaptation);
        }else{
    		comp.selectNode(adaptation.getContainer(), adaptation.getContainerTable().getTablePath());
        }
        
        AddonWebComponentUtils.addSpecificParameters(comp, "isCallFromAPI", Boolean.TRUE.toString());
        // The value is the spec's close-button flag, written as "true" or "false".
        AddonWebComponentUtils.addSpecificParameters(comp, "hideCloseButton", Boolean.toString(graphModelSpec.isCloseButtonDisplayed()));
        
        if (graphModelSpec.isConfigured()){
        	AddonWebComponentUtils.addSpecificParameters(comp, "configName", graphModelSpec.getGraphConfigurationName());
        } else {
        	// Save the diagram generator on the session, keyed by its class name
        	graphModelSpec.getSession().setAttribute(graphModelSpec.getGenerator().getClass().getName(), graphModelSpec.getGenerator());
        	// This value equals the session attribute key set just above, so the two must stay the
        	// same name. On this path the spec's session and generator must be non-null.
        	AddonWebComponentUtils.addSpecificParameters(comp, "diagramGeneratorClassName", graphModelSpec.getGenerator().getClass().getName());
        }
        
        comp.setService(DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY);
        // Add the specific parameters of the graph spec
        addSpecificParametersFromGraphSpec(comp, graphModelSpec);	
        
        // The dataset title is always hidden earlier; record and view titles are hidden only when
        // the spec turns graph titles off.
        if(!graphModelSpec.isDisplayGraphTitle()){
        	// hide titles
            comp.hideRecordFeature(UIHttpManagerComponent.RecordFeatures.TITLE);
            comp.hideViewFeature(UIHttpManagerComponent.ViewFeatures.TITLE);
        }
        return comp;
	}


	private static void addSpecificParametersFromGraphSpec(UIHttpManagerComponent comp, GraphModelSpec graphSpec) {
		Set<Map.Entry<String, String>> entrySet = graphSpec.getSpecificParameters().entrySet();
		Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
		// Adds each entry once, in the map's iteration order, after the fixed parameters; an empty
		// map adds nothing.
		for (int i = 0; i < entrySet.size(); i++) {
			Map.Entry<String, String> parameter = iterator.next();
			AddonWebComponentUtils.addSpecificParameters(comp, parameter.getKey(), parameter.getValue());
		}
	}
	
	
	
}
