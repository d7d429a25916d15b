/*
 * Layout choices for a NodePanel; new panels start as HORIZONTAL.
 */
package com.valbenia.addon.dmdv.template.bean;

public enum PanelLayout
{
    VERTICAL, HORIZONTAL
}
