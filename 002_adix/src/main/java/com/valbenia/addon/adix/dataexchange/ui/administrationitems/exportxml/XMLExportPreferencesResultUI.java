/*
 * Supplies the values that the shared XML export result page needs for the preferences export: the
 * progress type whose progress it reads, the page action for exporting another file, and the
 * default name of the exported file.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml;

import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportPreferencesContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

/**
 * The result UI for the export preferences of the Data Exchange add-on.
 * 
 */
public final class XMLExportPreferencesResultUI extends XMLExportConfigurationResultUI<XMLExportPreferencesContextState>
{
  public XMLExportPreferencesResultUI(XMLExportPreferencesContextState dataExchangeContextState)
  {
    super(dataExchangeContextState);
  }

  /**
   * Same progress type as the form and wait pages of this export, so all three pages work on one
   * progress entry.
   */
  @Override
  protected ProgressType getProgressType()
  {
    return ProgressType.XML_EXPORT_PREFERENCES;
  }

  @Override
  protected DEXPageAction getExportedAnotherPage()
  {
    return DEXPageAction.XML_EXPORT_PREFERENCES;
  }

  @Override
  protected String getDefaultExportedFileName()
  {
    return "DataExchangePreferences.xml";
  }

  /**
   * Returns the same action as getExportedAnotherPage, so both hooks lead to
   * XML_EXPORT_PREFERENCES rather than to its wait or result action.
   */
  @Override
  protected DEXPageAction getDEXPageActionWhenExportingAnotherFile()
  {
    return DEXPageAction.XML_EXPORT_PREFERENCES;
  }
}
