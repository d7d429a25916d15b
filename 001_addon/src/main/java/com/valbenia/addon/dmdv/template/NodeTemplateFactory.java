/*
 * Builds a NodeTemplate that describes how a diagram node looks.
 */
package com.valbenia.addon.dmdv.template;

import com.valbenia.addon.dmdv.template.bean.NodeTemplate;

public interface NodeTemplateFactory
{
    public NodeTemplate build();
}
