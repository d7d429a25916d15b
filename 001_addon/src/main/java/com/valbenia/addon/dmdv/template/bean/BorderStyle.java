/*
 * Line styles for a NodePanel border; a new panel has none set.
 */
package com.valbenia.addon.dmdv.template.bean;

public enum BorderStyle
{
    SOLID, DOTTED, DASHED
}
