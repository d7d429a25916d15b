/*
 * Sets up the shared XML export form for the preferences export: it names the form, sends the
 * submission to the XML_EXPORT_PREFERENCES_WAIT action handled by XMLExportPreferencesWait, and
 * reports progress under the XML_EXPORT_PREFERENCES type that the wait and result pages use.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml;

import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportPreferencesContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

/**
 * This class prints the page to export the preferences of the Data Exchange add-on.  
 * 
 *
 */
public final class XMLExportPreferencesUI extends XMLExportConfigurationUI<XMLExportPreferencesContextState>
{

  public XMLExportPreferencesUI(XMLExportPreferencesContextState dataExchangeContextState)
  {
    super(dataExchangeContextState);
  }

  @Override
  protected String getFormId()
  {
    return "frmExportXMLPreferences";
  }

  @Override
  protected DEXPageAction getNextPage()
  {
    return DEXPageAction.XML_EXPORT_PREFERENCES_WAIT;
  }

  /**
   * Returning false tells the parent not to print its extra options component for this export.
   */
  @Override
  protected boolean extraOptionsComponentPrinted()
  {
    return false;
  }

  @Override
  protected ProgressType getProgressType()
  {
    return ProgressType.XML_EXPORT_PREFERENCES;
  }

}
