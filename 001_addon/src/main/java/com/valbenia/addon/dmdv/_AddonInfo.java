package com.valbenia.addon.dmdv;

/**
 * Version information of this add-on.
 */
public final class _AddonInfo {

  /**
   * This addon version: major version number.
   */
  public static final int ADDON_MAJOR_VERSION = 6;
  
  /**
   * This addon version: minor version number.
   */
  public static final int ADDON_MINOR_VERSION = 1;
  
  /**
   * This addon build number
   */
  public static final String ADDON_BUILD_NUMBER = "2000:0002";  
  
  /**
   * Minor version increment of this add-on version.
   */
  public static final String ADDON_MINOR_VERSION_INCREMENT = "2"; 
  
  /**
   * Whether this build is not ready for production
   */
  public static final boolean IS_NOT_PRODUCTION_READY = false;
  
  /**
   * If {@link #IS_NOT_PRODUCTION_READY} is true then this FLAG will ends the version tag.
   * Else {@link #NOT_PRODUCTION_READY_TAG} has no meaning.
   */
  public static final String NOT_PRODUCTION_READY_TAG = "DEV";   
  
  /**
   * EBX add-on module name
   */
  public static final String ADDON_MODULE_NAME = "ebx-addon-dmdv";
}
