/*
 * Lists the graph orientations, each paired with a string equal to its name and a numeric id, and
 * maps a stored id back to a constant.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

public enum GraphOrientation {

    NA("NA", -1),
    SOURCE_ON_LEFT("SOURCE_ON_LEFT", 0),
    SOURCE_ON_RIGHT("SOURCE_ON_RIGHT", 1),
    SOURCE_ON_TOP("SOURCE_ON_TOP", 2),
    SOURCE_ON_BOTTOM("SOURCE_ON_BOTTOM", 3);

    private final String value;
    private final int id;

    private GraphOrientation(String __value, int __id) {
        value = __value;
        id = __id;
    }

    public String getValue() {
        return value;
    }

    /**
     * Linear search by id; an unknown id such as 7 falls back to NA, as does -1, which is NA's own
     * id.
     */
    public static GraphOrientation parse(int __value) {
        for (GraphOrientation instance : GraphOrientation.values()) {
            if (instance.id == __value) {
                return instance;
            }
        }

        return NA;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

}
