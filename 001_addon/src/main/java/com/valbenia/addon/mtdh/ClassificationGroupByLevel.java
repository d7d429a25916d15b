package com.valbenia.addon.mtdh;

import java.util.List;

/**
 * Classification group attributes of one level
 */
public interface ClassificationGroupByLevel {

    /**
     * Level number of the hierarchy that these classification group attributes belong to.
     */
    int getLevel();

    void setLevel(int level);

    List<ClassificationGroupAttribute> getClassificationGroupsByLevel();

    String toXMLValue();
}
