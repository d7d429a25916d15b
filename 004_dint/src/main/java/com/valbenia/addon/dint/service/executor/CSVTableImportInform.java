/*
 * Describes the CSV table import service with fixed answers: an import at table level, from CSV to
 * EBX, under the CSV application type. A single eager instance is shared.
 */
package com.valbenia.addon.dint.service.executor;

import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.service.ServiceInform;

public final class CSVTableImportInform implements ServiceInform
{
  /**
   * The instance is created when the class loads, and the private constructor keeps it the only
   * one.
   */
  private static final ServiceInform INSTANCE = new CSVTableImportInform();

  public static ServiceInform getInstance()
  {
    return INSTANCE;
  }

  private CSVTableImportInform()
  {
  }

  @Override
  public ServiceType getServiceType()
  {
    return ServiceType.IMPORT;
  }

  @Override
  public ServiceLevel getServiceLevel()
  {
    return ServiceLevel.TABLE;
  }

  @Override
  public DataSourceType getFromSourceType()
  {
    return CSVType.getInstance();
  }

  @Override
  public DataSourceType getToSourceType()
  {
    return EBXType.getInstance();
  }

  @Override
  public ApplicationType getApplicationType()
  {
    return BuiltinApplicationType.CSV;
  }
}
