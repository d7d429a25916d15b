/*
 * Declares layout of graph nodes one table at a time, and layout of links.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display;

public interface GraphLayout {

    void doNodeLayout(String table);

    void doLinkLayout();
}
