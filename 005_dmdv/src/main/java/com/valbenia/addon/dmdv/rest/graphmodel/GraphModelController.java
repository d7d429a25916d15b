/*
 * Declares how a client builds and reshapes a graph model display. Generation and centering calls
 * take a GraphModelGenerateParam, and their API variants add an API name string; updateGraph takes
 * an UpdateGraphParam instead. Some calls wrap the display in ResponseData while others return it
 * bare. The remaining calls report the root node, adaptation name, caller and diagram generator
 * class name.
 */
package com.valbenia.addon.dmdv.rest.graphmodel;

import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelCallerWrapper;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.UpdateGraphParam;

public interface GraphModelController {

    ResponseData<GraphModelDisplay> generateGraphModel(
            GraphModelGenerateParam generateParam);
    
    ResponseData<GraphModelDisplay> generateGraphModelFromAPI(
            GraphModelGenerateParam generateModelParam, String apiName);
    
    ResponseData<GraphModelDisplay> generateGraphModelFromAPIDiagramGenerator(
            GraphModelGenerateParam generateModelParam, String apiName);

    public GraphModelDisplay centerTable(GraphModelGenerateParam generateParam);

    /**
     * Besides the API name, takes the center table as an XPath string, which centerTable does not.
     */
    GraphModelDisplay centerTableFromAPI(GraphModelGenerateParam generateParam,
            String centerTableXPath, String apiName);

    GraphModelDisplay generateGraphModelAfterSaveTemplate(
            GraphModelGenerateParam generateParam);

    String getRootNode();

    GraphModelDisplay updateGraph(UpdateGraphParam updateParam);

    ResponseData<String> getAdaptationName();

    GraphModelCallerWrapper getCaller();

	ResponseData<String> getDiagramGeneratorClassName();

}
