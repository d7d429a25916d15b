/*
 * Source file kinds: EXCEL adds start-at row and column boxes, CSV does not.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

public enum TableMappingWidgetEnum {
    CSV,
    EXCEL
}
