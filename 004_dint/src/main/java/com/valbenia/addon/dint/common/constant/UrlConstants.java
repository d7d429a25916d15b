/*
 * Path segments for the add-on's controllers, each starting with a slash. The constructor throws,
 * so the class is never instantiated.
 */
package com.valbenia.addon.dint.common.constant;

public final class UrlConstants
{

  public static final String GRAPHICAL_MAPPING = "/graphicalMapping";

  public static final String MAPPING_BASE_CONTROLLER_URL = "/mapping";

  public static final String EBX_STRUCTURE_CONTROLLER_URL = "/ebxstructure";

  private UrlConstants()
      {
    throw new UnsupportedOperationException();
      }

}
