/*
 * Declares one call that returns a list of strings for custom graph model selection.
 */
package com.valbenia.addon.dmdv.rest.graphmodel;

import java.util.List;

public interface DisplayCustomGraphModelController {
	List<String> getSelectCustomGraphModel();
}
