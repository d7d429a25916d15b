package com.valbenia.addon.dint.template;

import com.valbenia.service.ProcedureContext;

import java.util.function.Consumer;

/**
 * Intermediate interface to share common functions
 */
interface EBXWritingConfig {

  /**
   * Package-private, so only template specs in this package implement it.
   */
  Consumer<ProcedureContext> getProcedureConfig();
  void configureProcedure(Consumer<ProcedureContext> config);

}
