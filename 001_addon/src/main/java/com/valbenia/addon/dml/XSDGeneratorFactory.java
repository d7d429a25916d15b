package com.valbenia.addon.dml;

/**
 * Define factory of XSD data model generator.
 * 
 *
 */
public final class XSDGeneratorFactory
{
  /** Implicit XSD data model generator factory. */
  private static XSDGeneratorFactory FACTORY;

  /** Implicit XSD data model generator instance. */
  private final XSDGenerator xsdGeneratorImpl;

  /**
   * Initiate new instance with regard to XSD data model generator.
   * 
   * @param xsdGeneratorImpl XSD data model generator
   */
  private XSDGeneratorFactory(
    XSDGenerator xsdGeneratorImpl)
  {
    this.xsdGeneratorImpl = xsdGeneratorImpl;
  }

  /**
   * Get XSD data model generator.
   * 
   * @return XSD data model generator
   */
  public static XSDGenerator getXSDGenerator()
  {
    // Fails with IllegalStateException until init has run once.
    if (FACTORY == null)
    {
      throw new IllegalStateException("Not initialized yet.");
    }
    return FACTORY.xsdGeneratorImpl;
  }

  /**
   * Initiate the factory.
   * 
   * @param xsdGeneratorImpl XSD data model generator
   */
  protected static synchronized void init(
    XSDGenerator xsdGeneratorImpl)
  {
    // Only one successful init is allowed. Any later call throws, even with the same generator. A
    // null generator is accepted, and getXSDGenerator then returns null.
    if (FACTORY == null)
    {
      FACTORY = new XSDGeneratorFactory(xsdGeneratorImpl);
    }
    else
    {
      throw new IllegalStateException("Already initialized.");
    }
  }
}
