package com.valbenia.addon.dpra;

/**
 * Constants used by the DPRA API.
 */
public final class DpraAPIConstants {

  /**
   * Private constructor to prevent instantiation.
   */
  private DpraAPIConstants() {
    // Nothing to do
  }
}
