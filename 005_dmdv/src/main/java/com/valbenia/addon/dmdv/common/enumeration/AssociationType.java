/*
 * Maps a schema field's association link to a kind, returning UNKNOWN when the link is missing or
 * matches no check.
 */
package com.valbenia.addon.dmdv.common.enumeration;

import com.valbenia.schema.SchemaNode;

public enum AssociationType {

    UNKNOWN, FOREIGN_KEY, LINK_TABLE, XPATH_PREDICATE;

    public static AssociationType getAssociationType(SchemaNode field) {
        if (field.getAssociationLink() == null) {
            return UNKNOWN;
        }
        // Checks run in this order, so a link reporting several kinds takes the first match.
        if (field.getAssociationLink().isTableRefInverse()) {
            return FOREIGN_KEY;
        }
        if (field.getAssociationLink().isLinkTable()) {
            return LINK_TABLE;
        }
        if (field.getAssociationLink().isXPathLink()) {
            return XPATH_PREDICATE;
        }
        return UNKNOWN;
    }
}
