/*
 * Declares two graph action constants, EXPAND and COLLAPSE, with no behavior.
 */
package com.valbenia.addon.dmdv.common.enumeration;

public enum GraphActionType {
  EXPAND, COLLAPSE
}
