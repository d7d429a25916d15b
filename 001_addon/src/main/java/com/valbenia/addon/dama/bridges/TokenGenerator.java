package com.valbenia.addon.dama.bridges;

/**
 * The Interface TokenGenerator.
 */
public interface TokenGenerator {

  /**
   * Generate token.
   *
   * @param digitalAssetUuid the digital asset uuid
   * @return the string
   */
  String generate(String digitalAssetUuid);
}
