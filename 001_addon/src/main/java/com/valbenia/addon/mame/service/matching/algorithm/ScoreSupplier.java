package com.valbenia.addon.mame.service.matching.algorithm;

/**
 * Supplier functional interface for instances of {@link Score}.
 */
@FunctionalInterface
public interface ScoreSupplier {

  /**
   * @return The score calculated by this ScoreSupplier.
   */
  public abstract Score getScore();

}
