package com.valbenia.addon.mame.common.util.iterator;

import java.util.Iterator;

/**
 *
 * Interface for an <code>Iterator</code> that needs
 * to be closed explicitly.
 *
 * @param <T> the element type in this instance of the class
 */
public interface CloseableIterator<T> extends Iterator<T>, AutoCloseable {

    /**
     * Clean up any resources used by the iterator.
     *
     * <p>This method should be called at the end of process to free up resources
     */
    @Override
    void close();
}
