package com.valbenia.addon.dint.dto;

/**
 * The interface DisplayFieldLabelRule define a rule how the field label be displayed in display
 * dialog
 */
@FunctionalInterface
public interface DisplayFieldLabelRule {

    /**
     * The method getDisplayLabel return the display label by specified FieldDTO
     * 
     * @param field the field to build the label for
     * @return the display label
     */
    String getDisplayLabel(FieldDTO field);
}
