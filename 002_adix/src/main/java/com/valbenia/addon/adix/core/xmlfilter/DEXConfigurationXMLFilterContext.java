/*
 * Immutable bundle handed to a DEXConfigurationXMLFilter: the XML record under test, the shared
 * filter manager with its caches, and the profile manager. The transfer controller builds a fresh
 * one on each execute call from its spec's current values.
 */
package com.valbenia.addon.adix.core.xmlfilter;

import com.valbenia.addon.adix.core.common.ProfileManager;
import com.valbenia.addon.adix.core.common.XMLRecord;

/**
 * The context object passed to a DEXConfigurationXMLFilter
 *
 */
public final class DEXConfigurationXMLFilterContext
{

  private final XMLRecord xmlRecord;

  private final DEXConfigurationXMLFilterManager xmlFilterManager;

  private final ProfileManager profileManager;

  public DEXConfigurationXMLFilterContext(final XMLRecord xmlRecord,
          final DEXConfigurationXMLFilterManager xmlFilterManager, final ProfileManager profileManager)
  {
    this.xmlRecord = xmlRecord;
    this.xmlFilterManager = xmlFilterManager;
    this.profileManager = profileManager;
  }

  public XMLRecord getXMLRecord()
  {
    return xmlRecord;
  }

  public DEXConfigurationXMLFilterManager getXMLFilterManager()
  {
    // Returns the shared manager, not a copy, so filters read and fill the same caches.
    return xmlFilterManager;
  }

  public ProfileManager getProfileManager()
  {
    return profileManager;
  }

}
