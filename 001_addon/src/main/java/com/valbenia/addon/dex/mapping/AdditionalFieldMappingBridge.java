/*
 * Static helpers that let code outside this package sort mapping lists and reach the protected
 * invalidValidation flag and additionalField setter of AdditionalFieldMapping. Each helper passes
 * straight through to the given mapping.
 */
package com.valbenia.addon.dex.mapping;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class AdditionalFieldMappingBridge {

    private AdditionalFieldMappingBridge() {
        super();
    }

    /**
     * Gets AdditionalFieldMapping sorted by the given comparator
     * 
     * @return Iterator<AdditionalFieldMapping<Field>>
     */
    public static Iterator<AdditionalFieldMapping<Field>> getAllSortedAdditionalFieldMappings(
            List<AdditionalFieldMapping<Field>> additionalFieldMappings,
            Comparator<AdditionalFieldMapping<Field>> comparator) {
        // A null list gives a null iterator, not an empty one, so callers must check the result.
        if (additionalFieldMappings == null) {
            return null;
        }
        // Sorts the caller's own list in place, so its new order remains after the call; the
        // returned iterator walks that sorted list.
        Collections.sort(additionalFieldMappings, comparator);
        return additionalFieldMappings.iterator();
    }

    /**
     * Sets invalidValidation
     * 
     * @return void
     */
    public static void setInvalidValidation(AdditionalFieldMapping additionalFieldMapping,
            boolean isInvalidValidation) {
        additionalFieldMapping.setInvalidValidation(isInvalidValidation);
    }

    /**
     * Gets invalidValidation
     * 
     * @return boolean
     */
    public static boolean isInvalidValidation(AdditionalFieldMapping additionalFieldMapping) {
        return additionalFieldMapping.isInvalidValidation();
    }

    /**
     * Sets additionalField
     * 
     * @return void
     */
    public static void setAdditionalField(AdditionalFieldMapping additionalFieldMapping,
            Field additionalField) {
        additionalFieldMapping.setAdditionalField(additionalField);
    }
}
