/*
 * Keeps field mappings in insertion order in an ArrayList and allows duplicates. Membership is
 * decided by FieldMapping.equals, that is, by source and target field. Iteration, size and
 * contains all work on the live list, and the protected getter hands that same list to
 * FieldMappingListBridge for sorting and removal.
 */
package com.valbenia.addon.dex.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FieldMappingList<SC extends Field, TC extends Field> implements Iterable<FieldMapping<SC, TC>> {
   
    private final List<FieldMapping<SC, TC>> fieldMappings;
    
    public FieldMappingList() {
        fieldMappings = new ArrayList<>();
    }
    
    public void add(final FieldMapping<SC, TC> fieldMapping) {
        fieldMappings.add(fieldMapping);
    }
    
    public int getSize() {
        return fieldMappings.size();
    }
    
    public boolean isEmpty() {
        return fieldMappings.isEmpty();
    }
    
    protected List<FieldMapping<SC, TC>> getAllFieldMappings() {
        return fieldMappings;
    }
    
    public Iterator<FieldMapping<SC, TC>> iterator() {
        return fieldMappings.iterator();
    }
    

    /**
     * Appends the other list's entries in their order, sharing the same mapping objects. A null or
     * empty argument does nothing.
     */
    public void addAll(final FieldMappingList<SC, TC> fieldMappingList) {
        if (fieldMappingList == null || fieldMappingList.isEmpty()) {
            return;
        }
        fieldMappings.addAll(fieldMappingList.fieldMappings);
    }

    public boolean contains(final FieldMapping<SC, TC> fieldMapping) {
        return fieldMappings.contains(fieldMapping);
    }
    
}
