package com.valbenia.addon.dint.dataconnector;

/**
 * A placeholder for transactional information within a {@link WritingContext}.
 */
public interface TransactionContext {
}
