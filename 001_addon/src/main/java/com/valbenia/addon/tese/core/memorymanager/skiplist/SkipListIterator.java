package com.valbenia.addon.tese.core.memorymanager.skiplist;

import java.util.Iterator;

/**
 * An iterator over the values of a skip list.
 *
 * @param <C> The type of elements.
 */
public final class SkipListIterator<C extends Comparable<C>> implements Iterator<C> {

    /**
     * The underlying skip list.
     */
    private final SkipList<C> list;

    /**
     * The current entry.
     */
    private SkipListEntry<C> current;

    /**
     * Constructor.
     *
     * @param list The list to iterate over.
     */
    public SkipListIterator(SkipList<C> list) {
        this.list = list;
        // Iteration starts at the bottom head, since only the bottom level holds every value.
        current = list.getHead();
        while (current.getDown() != null){
            current = current.getDown();
        }
    }

    @Override
    public boolean hasNext() {
        // The tail sentinel's null value ends the iteration.
        return current.getRight() != null && current.getRight().getValue() != null;
    }

    @Override
    public C next() {
        current = current.getRight();
        return current.getValue();
    }

    @Override
    public void remove() throws UnsupportedOperationException {
        // Removing through the iterator is not supported.
        throw new UnsupportedOperationException();
    }

    public SkipList<C> getList() {
        return list;
    }
}
