/*
 * Supplies a renderer with the node data and session it renders for.
 */
package com.valbenia.addon.dmdv.template;

import com.valbenia.addon.dmdv.data.NodeContext;
import com.valbenia.service.Session;

public interface NodeTemplateContext
{
    public NodeContext getNodeContext();
    public Session getSession();
}
