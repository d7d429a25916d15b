/*
 * A three-argument callback returning nothing and throwing no checked exception.
 */
package com.valbenia.addon.dint.common.function;

@FunctionalInterface
public interface TriConsumer<T, U, V> {

    void accept(T first, U second, V third);
}
