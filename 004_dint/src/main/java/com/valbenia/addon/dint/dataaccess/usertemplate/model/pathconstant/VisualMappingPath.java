/*
 * Table path and identifier field of the visual mapping table that UserTemplate's visual mappings
 * point into.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.pathconstant;

public final class VisualMappingPath {

    public static final String TABLE = "/DataIntegration/VisualMapping/VisualMapping";

    public static final String ID = "./id";

    private VisualMappingPath() {
    }
}
