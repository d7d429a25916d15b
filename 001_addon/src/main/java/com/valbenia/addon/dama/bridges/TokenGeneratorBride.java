package com.valbenia.addon.dama.bridges;

/**
 * The Class TokenGeneratorBride.
 */
public final class TokenGeneratorBride {

  /**
   * Instantiates a new token generator bride.
   */
  private TokenGeneratorBride() {}

  /**
   * Inits the token generator.
   *
   * @param tokenGenerator the token generator
   */
  public synchronized static void init(TokenGenerator tokenGenerator) {
    // Public wrapper over the package-private init. A second registration throws
    // IllegalStateException.
    TokenGeneratorFactory.init(tokenGenerator);
  }

}
