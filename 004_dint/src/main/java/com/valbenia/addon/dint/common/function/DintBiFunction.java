/*
 * Two-argument function whose apply may throw the checked DataIntegrationException.
 */
package com.valbenia.addon.dint.common.function;

import com.valbenia.addon.dint.DataIntegrationException;

@FunctionalInterface
public interface DintBiFunction<T, U, R> {

    R apply(T t, U u) throws DataIntegrationException;
}
