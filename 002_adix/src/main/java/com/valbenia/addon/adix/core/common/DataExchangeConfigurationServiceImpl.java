/*
 * Offers the XML export and the XML import of the Data Exchange configuration. Each method wraps
 * the caller's spec in an XML configuration spec, pairs it with an application mapping, and hands
 * the resulting DataExchangeSpec to one shared DataExchangeServiceImp. The export maps from the
 * EBX application to the default XML one, and the import maps the other way; both application
 * names are empty strings. A null spec is refused with a DataExchangeException before anything
 * runs.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeConfigurationService;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;

/**
 * Export and import of the Data Exchange configuration in XML, as offered by the API
 * (DataExchangeServiceFactory). The work is done by {@link DataExchangeServiceImp}, as for the XML
 * export and import services of the administration: the configuration spec is wrapped in a
 * {@link DataExchangeSpec} whose mapping goes from EBX to the default XML application (export) or
 * back (import).
 */
public final class DataExchangeConfigurationServiceImpl implements DataExchangeConfigurationService
{
  /**
   * One executor serves every call on this instance; both methods delegate to it and cast its
   * generic result to the XML result type they promise.
   */
  private final DataExchangeServiceImp dataExchangeService = new DataExchangeServiceImp();

  @Override
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public DataExchangeResult.XMLExport doExport(ExportDataExchangeConfigurationSpec exportConfigurationSpec)
      throws DataExchangeException
  {
    // A null spec fails at once with the invalid-spec message and never reaches the executor.
    if (exportConfigurationSpec == null)
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());

    final DataExchangeSpec spec = new DataExchangeSpec();
    spec.setConfigurationSpec((ConfigurationSpec) new XMLExportDataExchangeConfigurationSpec(exportConfigurationSpec));
    // EBX as source and default XML as target gives the direction of the export.
    spec.setApplicationMapping(new ApplicationMapping(new CommonApplication("", ApplicationType.EBX),
        new CommonApplication("", ApplicationType.DEFAULT_XML)));
    // The cast expects an XML export result for this spec; if the executor returns another result
    // type, a ClassCastException is thrown here.
    return (DataExchangeResult.XMLExport) this.dataExchangeService.execute(spec);
  }

  @Override
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public DataExchangeResult.XMLImport doImport(ImportDataExchangeConfigurationSpec importConfigurationSpec)
      throws DataExchangeException
  {
    if (importConfigurationSpec == null)
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());

    final DataExchangeSpec spec = new DataExchangeSpec();
    spec.setConfigurationSpec((ConfigurationSpec) new XMLImportDataExchangeConfigurationSpec(importConfigurationSpec));
    // The mapping is reversed for the import: default XML as source and EBX as target.
    spec.setApplicationMapping(new ApplicationMapping(new CommonApplication("", ApplicationType.DEFAULT_XML),
        new CommonApplication("", ApplicationType.EBX)));
    // The cast expects an XML import result, just as the export expects an export result.
    return (DataExchangeResult.XMLImport) this.dataExchangeService.execute(spec);
  }
}
