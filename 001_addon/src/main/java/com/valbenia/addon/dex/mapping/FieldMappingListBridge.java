/*
 * Gives other packages sorted access and bulk changes over a FieldMappingList by working directly
 * on its internal list, so every method here alters the list it is given.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.service.LoggingCategory;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class FieldMappingListBridge {
    

    private FieldMappingListBridge() {
        
    }
    
    /**
     * Sorts the internal list in place and returns that list itself. The new order therefore stays
     * in the FieldMappingList, and later changes to the returned list show up there too.
     */
    public static <SC extends Field, TC extends Field> List<FieldMapping<SC, TC>> getAllSortedFieldMappings(final FieldMappingList<SC, TC> fieldMappingList, final Comparator<FieldMapping> comparator) {
        final List<FieldMapping<SC, TC>> fieldMappings = fieldMappingList.getAllFieldMappings();
        Collections.sort(fieldMappings, comparator);
        return fieldMappings;
    }

    public static <SC extends Field, TC extends Field> Iterator<FieldMapping<SC, TC>> getAllSortedFieldMappingsIterator(final FieldMappingList<SC, TC> fieldMappingList, final Comparator<FieldMapping> comparator) {
        return getAllSortedFieldMappings(fieldMappingList, comparator).iterator();
    }

    /**
     * Removes the first entry equal to the given mapping, that is, the first one with the same
     * source and target field. Any exception is logged to the kernel category and not rethrown, so
     * a null list only logs an error.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void remove(final FieldMappingList fieldMappingList, final FieldMapping fieldMapping) {
        try {
            final List<FieldMapping> fieldMappings = fieldMappingList.getAllFieldMappings();
            fieldMappings.remove(fieldMapping);
        } catch (final Exception ex) {
            LoggingCategory.getKernel().error(APIErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        }
    }
    
    /**
     * Appends straight to the internal list, skipping the null and empty check that
     * FieldMappingList.addAll performs.
     */
    public static <SC extends Field, TC extends Field> void addAll(final FieldMappingList<SC, TC> fieldMappingList, final Collection<FieldMapping<SC, TC>> fieldMappings) {
        fieldMappingList.getAllFieldMappings().addAll(fieldMappings);
    }
}
