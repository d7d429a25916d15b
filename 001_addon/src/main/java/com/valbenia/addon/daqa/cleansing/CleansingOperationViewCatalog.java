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
   * Cleansing operation views are defined in a map made available to the whole system
   */
  private static final Map<String, CleansingOperationView> definitions =
          new ConcurrentHashMap<String, CleansingOperationView>();

  /**
   * Return operations view
   *
   * @param operationDefinitionClass the concerned cleansing operation
   * @return the cleansing operation
   */
  protected static CleansingOperationView getOperationView(final String operationDefinitionClass)
  {
    // Views are shared, and the same instance is returned to every caller. Returns null for an
    // unregistered class name.
    return CleansingOperationViewCatalog.definitions.get(operationDefinitionClass);
  }

  /**
   * register the operation view in the definition map
   *
   * @param operationDefinitionClass operation definition
   * @param operationView operation view to register
   *
   */
  public static void registerOperationView(final String operationDefinitionClass,
          final CleansingOperationView operationView)
  {
    // Registering a name again replaces the earlier view. Because the map is a ConcurrentHashMap,
    // a null name or view throws NullPointerException.
    CleansingOperationViewCatalog.definitions.put(operationDefinitionClass, operationView);
  }
}
