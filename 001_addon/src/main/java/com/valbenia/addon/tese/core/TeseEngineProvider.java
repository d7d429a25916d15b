/*
 * Keeps one eagerly created provider whose engine, a TeseSearchEngine, is built on the first
 * synchronized getInstance call; getTeseEngine returns it without synchronization.
 */
package com.valbenia.addon.tese.core;

import com.valbenia.addon.tese.core.memorymanager.TeseSearchEngine;

public final class TeseEngineProvider {

  private static TeseEngineProvider INSTANCE = new TeseEngineProvider();

  private TeseEngine engine = null;

  public static synchronized TeseEngineProvider getInstance() {
    if (INSTANCE.engine == null) {
      INSTANCE.engine = new TeseSearchEngine();
    }
    return INSTANCE;
  }

  public TeseEngine getTeseEngine() {
    return engine;
  }

}
