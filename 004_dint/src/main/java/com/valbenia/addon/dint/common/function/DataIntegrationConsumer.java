/*
 * Single-argument consumer whose accept may throw DataIntegrationException; newEmptyInstance
 * returns a no-op that ignores its item.
 */
package com.valbenia.addon.dint.common.function;

import com.valbenia.addon.dint.DataIntegrationException;

@FunctionalInterface
public interface DataIntegrationConsumer<T> {

    static <T> DataIntegrationConsumer<T> newEmptyInstance() {
        return item -> {};
    }

    void accept(T item) throws DataIntegrationException;
}
