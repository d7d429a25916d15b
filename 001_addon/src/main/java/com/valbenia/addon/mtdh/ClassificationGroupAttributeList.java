package com.valbenia.addon.mtdh;

import java.util.List;

/**
 * List of classification group attributes
 */
public interface ClassificationGroupAttributeList {

    /**
     * @return the classification group attributes
     */
    List<ClassificationGroupAttribute> getClassificationGroupAttributes();

    /**
     * Dedicated sub bean node
     *
     * @return the classification groups for the business entity
     */
    ClassificationGroupForBusinessEntity getClassificationGroupForBusinessEntityNode();

    /**
     * @return size
     */
    int size();

    /**
     * @return String representation of the attribute
     */
    public String toXMLValue();

}
