/*
 * Declares the lookup of selectable custom graph model names.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel;

import java.util.List;

public interface DisplayCustomGraphModelService {


	List<String> getSelectCustomGraphModel();

}
