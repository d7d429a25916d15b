/*
 * Controls a transaction over a resource of type T: explicit start, commit and rollback, or
 * doActionWithinTransaction to run an action that receives T inside a transaction.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;

/**
 * Starts, commits or rolls back a transaction.
 *
 */
public interface TransactionHandler<T> {

  void start() throws DataIntegrationException;
  
  void commit() throws DataIntegrationException;
  
  void rollback() throws DataIntegrationException;
  
  void doActionWithinTransaction(DataIntegrationConsumer<T> action) throws DataIntegrationException;
  
}
