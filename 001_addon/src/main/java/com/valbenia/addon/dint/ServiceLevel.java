/*
 * Two levels, TABLE and DATASET.
 */
package com.valbenia.addon.dint;

public enum ServiceLevel
{
    TABLE, DATASET
}
