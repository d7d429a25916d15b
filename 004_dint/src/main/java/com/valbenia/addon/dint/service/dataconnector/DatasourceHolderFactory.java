package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.datasource.CSVZipDataSource;
import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelDataSource;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.service.dataconnector.csv.ZipWriterHolder;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTargetDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.excel.writer.DefaultDatasourceHolder;
import com.valbenia.addon.dint.service.dataconnector.excel.writer.ExcelDatasourceHolder;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Factory into which {@link WriterDatasourceHolder} can be requested.
 */
public class DatasourceHolderFactory
{
  /**
   * @return An {@link DatasourceHolderFactory} instance to use to create {@link WriterDatasourceHolder}
   */
  public static DatasourceHolderFactory newInstance( )
  {
    // Each factory has its own cache, so EBX holders are shared only through the same instance.
    return new DatasourceHolderFactory();
  }

  /**
   * EBX holders created so far, at most one per dataspace, reused across getInstance calls.
   */
  private final List<EBXTargetDataSourceHolder> ebxDataSources;

  private DatasourceHolderFactory( )
  {
    this.ebxDataSources = new ArrayList<>();
  }

  /**
   * Creates the appropriate {@link WriterDatasourceHolder} depending on the given <code>dataSource</code>.
   * EBX holders are shared per dataspace.
   * 
   * @param session
   *          The current EBX session
   * @return The datasource holder for the given data source.
   * @throws DataIntegrationException
   */
  public WriterDatasourceHolder getInstance(final DataSource dataSource, final Session session) throws DataIntegrationException
  {
    // The checks run in this order, so a source matching several types takes the first branch.
    if (dataSource instanceof ExcelDataSource)
    {
      return new ExcelDatasourceHolder((ExcelDataSource) dataSource);
    }
    if (dataSource instanceof EBXTransaction)
    {
      EBXTransaction transaction = (EBXTransaction) dataSource;

      AdaptationHome dataspace = transaction.getDataspace();

      // Linear search on dataspace equality. A reused holder keeps the session it was created
      // with; later sessions are ignored.
      Optional<EBXTargetDataSourceHolder> sourceOptional = ebxDataSources.stream().filter(source -> source.getDataspace().equals(dataspace))
          .findFirst();

      boolean present = sourceOptional.isPresent();

      EBXTargetDataSourceHolder source = present ? sourceOptional.get() : new EBXTargetDataSourceHolder(dataspace, session);

      if (!present)
      {
        ebxDataSources.add(source);
      }

      return source;
    }

    if (dataSource instanceof CSVZipDataSource)
    {
      // Excel and zip holders are new on every call and are not cached.
      return new ZipWriterHolder(((CSVZipDataSource) dataSource).getFile());
    }

    // Fallback for any other data source type
    return new DefaultDatasourceHolder();
  }
}
