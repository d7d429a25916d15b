package com.valbenia.addon.dint.spi;

/**
 * Use this interface to let know the transformation engine on your custom source/target
 * connectors etc.
 */
public interface TransformationDefinitionRegistrant {
  /**
   * Takes no arguments and returns nothing, so registration happens only as a side effect.
   */
  public void register();
}
