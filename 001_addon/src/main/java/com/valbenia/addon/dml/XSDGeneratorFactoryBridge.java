package com.valbenia.addon.dml;

/**
 * Provide ways to control the class <code>XSDGeneratorFactory</code> so that the parameters in
 * <code>XSDGeneratorFactory</code> still can be controlled by Dynamic Data Modeling with no need of
 * exporting to public level.
 * 
 *
 */
public enum XSDGeneratorFactoryBridge
{
  INSTANCE;

  /**
   * Initialize the factory with the given XSD data model generator.
   * 
   * @param xsdGeneratorImpl XSD data model generator
   */
  public void init(
    XSDGenerator xsdGeneratorImpl)
  {
    // Public route to the protected init, with the same once-only rule.
    XSDGeneratorFactory.init(xsdGeneratorImpl);
  }
}
