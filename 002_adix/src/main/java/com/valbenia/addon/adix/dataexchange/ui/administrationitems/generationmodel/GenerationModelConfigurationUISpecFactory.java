/*
 * Picks the configuration-screen spec for an application type, and reuses the uploaded spreadsheet
 * from the session's progress entry when there is one.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationSpreadsheetConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;

import java.io.File;

public final class GenerationModelConfigurationUISpecFactory
{
  /**
   * Single instance, created eagerly; the class holds no state.
   */
  private final static GenerationModelConfigurationUISpecFactory FACTORY = new GenerationModelConfigurationUISpecFactory();

  private GenerationModelConfigurationUISpecFactory()
  {
  }

  public static GenerationModelConfigurationUISpecFactory getInstance()
  {
    return FACTORY;
  }

  /**
   * Returns null for a null type or for a type that is neither Excel nor CSV. For Excel, a
   * progress entry whose configuration spec has an uploaded file yields a spec built from that
   * file. Otherwise, for example when progressInfo is null, the default spreadsheet spec is used.
   */
  public GenerationModelConfigurationUISpec getUISpec(CommonProgressInformation progressInfo,ApplicationType appType)
  {
    if (appType == null)
    {
      return null;
    }

    GenerationModelConfigurationUISpec result = null;
    if (appType.isExcel())
    {
      if (progressInfo != null && progressInfo.getDataExchangeSpec() != null)
      {
        // Assumes that the configuration spec of an Excel run is a
        // GenerationSpreadsheetConfigurationSpec.
        final GenerationSpreadsheetConfigurationSpec spec = (GenerationSpreadsheetConfigurationSpec) progressInfo.getDataExchangeSpec()
            .getConfigurationSpec();
        final File file = spec.getUploadedFile();
        if (file != null)
        {
          result = new GenerationSpreadSheetConfigurationUISpec(file);
        }
      }
      if (result == null)
      {
        result = new GenerationSpreadSheetConfigurationUISpec();
      }
    }
    else if (appType.isCSV())
    {
      result = new GenerationCSVConfigurationUISpec();
    }
 
    return result;
  }

}
