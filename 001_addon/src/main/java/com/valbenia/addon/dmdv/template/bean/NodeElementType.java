/*
 * Kinds of template element; each element subclass sets its own kind in its constructor.
 */
package com.valbenia.addon.dmdv.template.bean;

import java.io.Serializable;

public enum NodeElementType implements Serializable
{
    PANEL,IMAGE,INDICATOR,TEXTBLOCK,TABLE,EXPANDER_BUTTON
}
