/*
 * Two-argument consumer whose accept may throw the checked DataIntegrationException;
 * newEmptyInstance returns a no-op that ignores both arguments.
 */
package com.valbenia.addon.dint.common.function;

import com.valbenia.addon.dint.DataIntegrationException;

@FunctionalInterface
public interface DataIntegrationBiConsumer<T, R> {
    static <T, R> DataIntegrationBiConsumer<T, R> newEmptyInstance() {
        return (first, second) -> {};
    }
    void accept(T first, R second) throws DataIntegrationException;
}
