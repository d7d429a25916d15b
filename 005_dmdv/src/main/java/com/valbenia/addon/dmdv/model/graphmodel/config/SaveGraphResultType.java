/*
 * Three possible outcomes of a graph save request.
 */
package com.valbenia.addon.dmdv.model.graphmodel.config;

public enum SaveGraphResultType {

  SUCCESS, FAILED, NO_VIEW_PERMISSION;

}
