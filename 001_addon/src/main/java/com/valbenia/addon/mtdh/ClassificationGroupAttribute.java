/*
 * Mutable value of one classification group attribute: a value, its group code, and label and
 * forced flags, with toXMLValue giving its string form.
 */
package com.valbenia.addon.mtdh;

/**
 * Simplest classification object
 *
 */
public interface ClassificationGroupAttribute {

    public String getValue();

    public void setValue(String value);

    public String getClassificationGroupCode();

    public void setClassificationGroupCode(String classificationGroupCode);

    public boolean isLabel();

    public void setLabel(boolean isLabel);

    public boolean isForced();

    public void setForced(boolean forced);

    /**
     * @return String representation of the bean attribute
     */
    public String toXMLValue();
}
