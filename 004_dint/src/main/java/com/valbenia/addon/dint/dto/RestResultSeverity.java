/*
 * Three severity values, with ordinals running from 0 for INFO to 2 for ERROR.
 */
package com.valbenia.addon.dint.dto;

public enum RestResultSeverity
{
    INFO,
    WARNING,
    ERROR;
}
