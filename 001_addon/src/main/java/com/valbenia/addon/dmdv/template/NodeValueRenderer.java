/*
 * Computes a binding's string value from the given template context.
 */
package com.valbenia.addon.dmdv.template;

public interface NodeValueRenderer
{
    public String getValue(NodeTemplateContext context);
}
