/*
 * Form widget that embeds the graph of the record being viewed in an iframe. On write it builds a
 * GraphDataSpec from the widget's configuration name and gets the service URL for the form's
 * record. It then writes the container and iframe and registers a script that resizes the
 * container with the workspace.
 */
package com.valbenia.addon.dmdv.data.ui;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.ValueContext;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * Widget displaying the graph of the current record in an iframe
 * 
 */
public final class GraphDataTabUIWidget extends UISimpleCustomWidget {
  private final String graphConfigurationName;

  public GraphDataTabUIWidget (WidgetFactoryContext context, String graphConfigurationName){
    super(context);
    this.graphConfigurationName = graphConfigurationName;
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    // Nothing is written in a table cell or on a record creation form.
    if(context.isDisplayedInTable() || context.isCreatingRecord()){
      return;
    }

    GraphDataSpec graphDataSpec = new GraphDataSpec();
    graphDataSpec.setGraphConfigurationName(graphConfigurationName);
    
    // Ids are prefixed with the configuration name, so widgets with different names on one page
    // keep distinct ids.
    writer.add("<div id='" + this.graphConfigurationName + "graphContainerTab' style='height: 100%;'>");      
    writer.add("<iframe id='" + this.graphConfigurationName + "graphTabIframe' width='100%' height='100%'");
    
    ValueContext currentContext = context.getValueContext();
    // The record is found by computing its primary key from the form's value context and looking
    // it up in the same table.
    Adaptation selectedRecord = currentContext.getAdaptationTable().lookupAdaptationByPrimaryKey(currentContext.getAdaptationTable().computePrimaryKey(currentContext));
    
    UIHttpManagerComponent comp = GraphDataHttpManagerComponentUtils.getComponentForGraphDataService(writer, selectedRecord, graphDataSpec);      
    String url = comp.getURIWithParameters();      
    writer.add(" frameBorder='0' style='border-width: 0px; '");
    // The src attribute must be added before the closing '>' is written, so that it lands inside
    // the iframe tag.
    writer.addSafeAttribute("src", url);
    writer.add("></iframe>");
    writer.add("</div>");
    
    writer.addJS_cr("var graphContainerTabElement = document.getElementById('" + this.graphConfigurationName + "graphContainerTab');");
    writer.addJS_cr("function resizeGraphTab(size){");
    writer.addJS_cr("graphContainerTabElement.style.width = size.w + 'px';");
    writer.addJS_cr("graphContainerTabElement.style.height = size.h + 'px';");
    writer.addJS_cr("}");          
    // The listener is registered by the name of the function defined just above, so renaming one
    // means renaming the other. That function sets the container to the given width and height in
    // pixels.
    writer.addJS_addResizeWorkspaceListener("resizeGraphTab");
  }
}
