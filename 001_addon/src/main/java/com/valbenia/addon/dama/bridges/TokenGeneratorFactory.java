package com.valbenia.addon.dama.bridges;

/**
 * The Class TokenGeneratorFactory.
 */
public final class TokenGeneratorFactory {

  /** The token generator. */
  private final TokenGenerator tokenGenerator;

  /** The factory. */
  private static TokenGeneratorFactory FACTORY;

  /**
   * Instantiates a new token generator factory.
   *
   * @param tokenGenerator the token generator
   */
  private TokenGeneratorFactory(TokenGenerator tokenGenerator) {
    this.tokenGenerator = tokenGenerator;
  }

  /**
   * Inits the.
   *
   * @param tokenGenerator the token generator
   */
  static synchronized void init(TokenGenerator tokenGenerator) {
    // The generator is fixed after the first init. A repeat call throws instead of replacing it.
    if (FACTORY != null) {
      throw new IllegalStateException("Already initialized.");
    }
    FACTORY = new TokenGeneratorFactory(tokenGenerator);
  }

  /**
   * Gets the token generator.
   *
   * @return the token generator
   */
  public static TokenGenerator getTokenGenerator() {
    // Tokens cannot be generated until init has run. This throws rather than returning null.
    if (FACTORY == null) {
      throw new IllegalStateException("Not initialized");
    }
    return FACTORY.tokenGenerator;
  }
}
