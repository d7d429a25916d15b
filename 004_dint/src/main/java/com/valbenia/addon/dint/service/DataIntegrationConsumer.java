package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.DataIntegrationException;

/**
 * This functional interface will be used for handling operations after all elements processed like
 * insert creation, modification, delete creation.
 *
 * @source It based on the external API of Java Language. @see java.util.function.Consumer
 *
 * @param <T>
 *            consumer object.
 *
 */
@FunctionalInterface
public interface DataIntegrationConsumer<T> {

    /**
     * Get the empty handler.
     *
     * @param <T>
     *
     * @return
     */
    public static <T> DataIntegrationConsumer<T> newEmptyInstance() {
        // This handler ignores its argument and never throws. Use it where a handler is required
        // but nothing should happen.
        return t -> {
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
    void accept(T t) throws DataIntegrationException;

}
