/*
 * Severity categories for simulation messages; three count as errors.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation;

public enum ErrorType {

  TECHNICAL,
  VALIDATION,
  BLOCKING,
  WARNING,
  INFORMATION
}
