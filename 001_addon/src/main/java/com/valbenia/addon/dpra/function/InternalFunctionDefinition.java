/*
 * Supplies the technical output definition of an internal function.
 */
package com.valbenia.addon.dpra.function;

public interface InternalFunctionDefinition
{
  OutputDefinition getTechnicalOutputDefinition();
}
