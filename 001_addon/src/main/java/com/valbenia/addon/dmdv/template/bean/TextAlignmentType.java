/*
 * Horizontal text alignments for a NodeTextBlock, which starts with none set.
 */
package com.valbenia.addon.dmdv.template.bean;

public enum TextAlignmentType
{
    LEFT, RIGHT, CENTER
}
