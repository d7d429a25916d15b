/*
 * Placement options for content inside a NodePanel, which defaults to CENTER.
 */
package com.valbenia.addon.dmdv.template.bean;

public enum AlignmentType
{
    MIDDLE_LEFT, MIDDLE_RIGHT, TOP_CENTER, TOP_LEFT, TOP_RIGHT, BOTTOM_CENTER, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER
}
