/*
 * A three-argument callback whose accept may throw the checked DataIntegrationException, unlike
 * TriConsumer.
 */
package com.valbenia.addon.dint.common.function;

import com.valbenia.addon.dint.DataIntegrationException;

@FunctionalInterface
public interface DataIntegrationTriConsumer<T, U, V> {

    void accept(T first, U second, V third) throws DataIntegrationException;
}
