package com.valbenia.addon.daqa.cleansing;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * This class must only be used internally by the add-on.
 * Interface for access to information relative to the implementation of cleansing operation
 *
 *
 */

public final class CleansingOperationViewCatalog
{
  /**
   * Cleansing operations, whose views are asked for on each lookup, are defined in a map made
   * available to the whole system
   */
  private static final Map<String, CleansingOperationDefinition> definitions =
          new ConcurrentHashMap<String, CleansingOperationDefinition>();

  /**
   * Return operations view
   *
   * @param operationDefinitionClass the concerned cleansing operation
   * @return the cleansing operation
   */
  protected static CleansingOperationView getOperationView(final String operationDefinitionClass)
  {
    // Each caller gets the view that the operation gives for this lookup, as setup fills it per
    // request. Returns null for an unregistered class name.
    final CleansingOperationDefinition operation = CleansingOperationViewCatalog.definitions.get(operationDefinitionClass);
    return operation == null ? null : operation.getOperationView();
  }

  /**
   * register the operation, whose view is asked for on each lookup, in the definition map
   *
   * @param operationDefinitionClass operation definition
   * @param operation operation whose view to register
   *
   */
  public static void registerOperationView(final String operationDefinitionClass,
          final CleansingOperationDefinition operation)
  {
    // Registering a name again replaces the earlier operation. Because the map is a
    // ConcurrentHashMap, a null name or operation throws NullPointerException.
    CleansingOperationViewCatalog.definitions.put(operationDefinitionClass, operation);
  }
}
