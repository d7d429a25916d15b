/*
 * Adds nothing to GraphFeatureBean; it only gives the graph model its own final type.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.base.uibean.GraphFeatureBean;

public final class GraphModelFeatureBean extends GraphFeatureBean {

}
