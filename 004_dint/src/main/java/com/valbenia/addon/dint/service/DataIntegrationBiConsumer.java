package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.DataIntegrationException;

/**
 * This functional interface will be used for handling operations after all elements processed like
 * insert creation, modification, delete creation but with two generic arguments.
 *
 * @source It based on the external API of Java Language. @see {@link java.util.function.Consumer}
 * @see java.util.function.BiConsumer
 *
 * @param <T>
 *            consumer object.
 * @param <R>
 *            response object.
 *
 */
@FunctionalInterface
public interface DataIntegrationBiConsumer<T, R> {

    /**
     * Get the empty handler.
     *
     * @param <T>
     * @param <R>
     *
     * @return
     */
    public static <T, R> DataIntegrationBiConsumer<T, R> newEmptyInstance() {
        // This handler ignores both arguments and never throws. Use it where a handler is required
        // but nothing should happen.
        return (t, r) -> {
            // Empty
        };
    }

    /**
     * Performs this operation.
     *
     * @param t
     *
     * @throws DataIntegrationException
     */
    void accept(T t, R r) throws DataIntegrationException;

}
