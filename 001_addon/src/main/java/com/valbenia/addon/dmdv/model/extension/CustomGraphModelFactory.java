/*
 * Supplies a custom diagram together with the template used to style it.
 */
package com.valbenia.addon.dmdv.model.extension;

public interface CustomGraphModelFactory {
    public Diagram build();
    public GraphModelTemplate getGraphModelTemplate();
}
