/*
 * Binds the XML export form to the DEX configuration export. Progress is looked up under
 * XML_EXPORT_DEX_CONFIGURATION, the form has the id frmExportXMLConfiguration, and Export posts to
 * the XML_EXPORT_DEX_CONFIGURATION_WAIT page.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml;

import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class XMLExportDEXConfigurationUI extends XMLExportConfigurationUI<XMLExportDEXConfigurationContextState>
{
  /** Instantiates a new XML export configuration UI. */
  public XMLExportDEXConfigurationUI(XMLExportDEXConfigurationContextState contextState)
  {
    super(contextState);
  }

  @Override
  protected ProgressType getProgressType()
  {
    return ProgressType.XML_EXPORT_DEX_CONFIGURATION;
  }

  @Override
  protected String getFormId()
  {
    // The generated scripts find and submit the form by this id.
    return "frmExportXMLConfiguration";
  }

  @Override
  protected DEXPageAction getNextPage()
  {
    return DEXPageAction.XML_EXPORT_DEX_CONFIGURATION_WAIT;
  }

  @Override
  protected boolean extraOptionsComponentPrinted()
  {
    // Always true, so the indentation and omit-comment options always appear.
    return true;
  }

}
