/*
 * Binds the XML export result page to the DEX configuration export. It reads progress under
 * XML_EXPORT_DEX_CONFIGURATION, names the download DataExchange.xml when the exported file has no
 * name, and sends the export-another action back to the XML_EXPORT_DEX_CONFIGURATION page.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml;

import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class XMLExportDEXConfigurationResultUI extends XMLExportConfigurationResultUI<XMLExportDEXConfigurationContextState>
{
  public XMLExportDEXConfigurationResultUI(XMLExportDEXConfigurationContextState contextState)
  {
    super(contextState);
  }

  @Override
  protected ProgressType getProgressType()
  {
    return ProgressType.XML_EXPORT_DEX_CONFIGURATION;
  }

  @Override
  protected DEXPageAction getExportedAnotherPage()
  {
    return DEXPageAction.XML_EXPORT_DEX_CONFIGURATION;
  }

  @Override
  protected String getDefaultExportedFileName()
  {
    // The base class still passes this name through the helper that applies the XML extension.
    return "DataExchange.xml";
  }

  @Override
  protected DEXPageAction getDEXPageActionWhenExportingAnotherFile()
  {
    return DEXPageAction.XML_EXPORT_DEX_CONFIGURATION;
  }

}
