/*
 * Implementers of this interface report TABLE as their service level unless they override the
 * default.
 */
package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.ServiceLevel;

/** Table level execution information */
public interface TableExecutionInformation extends ExecutionInformation {
  @Override
  default ServiceLevel getServiceLevel() {
    return ServiceLevel.TABLE;
  }
}
