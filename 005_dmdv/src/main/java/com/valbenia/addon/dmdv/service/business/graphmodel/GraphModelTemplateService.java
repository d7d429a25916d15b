package com.valbenia.addon.dmdv.service.business.graphmodel;

import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.service.Session;

public interface GraphModelTemplateService {


	/**
	 * Templates are looked up per graph data model name and session; saveTemplate writes under the
	 * same name.
	 */
	GraphModelTemplateBean getCurrentTemplate(String currentGraphDataModel, Session session);

	/**
	 * Get default template
	 * 
	 * @return
	 */
	GraphModelTemplateBean getDefaultTemplate();
	
	/**
	 * Update template
	 * 
	 * @param graphModelTemplate
	 * @param currentGraphDataModel
	 * @param session
	 */
	void saveTemplate(GraphModelTemplateBean graphModelTemplate, String currentGraphDataModel, Session session);
}
