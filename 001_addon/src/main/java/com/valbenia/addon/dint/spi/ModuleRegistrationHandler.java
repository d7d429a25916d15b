/*
 * Callback contract with two hooks, one receiving a service registration context and one a schema
 * extensions context.
 */
package com.valbenia.addon.dint.spi;

import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;
import com.valbenia.schema.SchemaExtensionsContext;

public interface ModuleRegistrationHandler {
  public void handleUserServiceRegistration(ModuleServiceAdvancedRegistrationContext context);
  public void defineConfigDataModelExtensions(SchemaExtensionsContext context);
}
