/*
 * One-argument function whose apply may throw the checked DataIntegrationException.
 */
package com.valbenia.addon.dint.common.function;

import com.valbenia.addon.dint.DataIntegrationException;

@FunctionalInterface
public interface DintFunction<T, R> {

    R apply(T value) throws DataIntegrationException;

}
