/*
 * Declares reading the current graph model template, wrapped in ResponseData, and saving one,
 * reporting the outcome as a boolean.
 */
package com.valbenia.addon.dmdv.rest.graphmodel;

import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;

public interface GraphModelTemplateController {
    ResponseData<GraphModelTemplateBean> getCurrentTemplate();

    boolean saveTemplate(GraphModelTemplateBean graphModelTemplateBean);

}
