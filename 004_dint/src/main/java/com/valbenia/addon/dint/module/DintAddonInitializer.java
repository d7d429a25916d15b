/*
 * Keeps the add-on's startup state in one shared instance. initWithRepositoryContext sets up the
 * logger first, then hands the repository to initWithRepository. The repository binding is
 * refreshed on every call. Benchmark settings and the built-in registrations happen only until one
 * call gets past the initialized flag.
 */
package com.valbenia.addon.dint.module;

import com.valbenia.addon.dint.DataIntegrationExecutorBridge;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.RepositoryAccessor;
import com.valbenia.addon.dint.mapping.TableMappingFactory;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutorImpl;
import com.valbenia.addon.dint.service.mapping.BuiltinTableMappingFactory;
import com.valbenia.addon.dint.service.transformation.BuiltinTransformationDefinitionRegistrant;
import com.valbenia.addon.dint.service.transformation.function.BuiltinCrossReferenceTransformationFunction;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationFunction;
import com.valbenia.instance.Repository;
import com.valbenia.module.RepositoryStartContext;

import java.util.Properties;

public final class DintAddonInitializer
{

  private static final DintAddonInitializer INSTANCE =
      new DintAddonInitializer();

  private boolean               initialized;
  private boolean               benchmarkEnabled;
  /**
   * Stays -1 when the properties file is missing or its fetch size cannot be parsed.
   */
  private int                   benchmarkFetchSize = -1;

  public static DintAddonInitializer getInstance()
  {
    return INSTANCE;
  }

  private DintAddonInitializer()
  {
  }

  public void initWithRepositoryContext(
      final RepositoryStartContext repoContext)
  {

    if (repoContext == null)
    {
      throw new IllegalArgumentException(
          "Repository start context cannot be null.");
    }
    // init logger
    DintLogger.initialize(repoContext.getLoggingCategory());
    // The initialization step
    final Repository repository = repoContext.getRepository();
    initWithRepository(repository);
  }

  public synchronized void initWithRepository(
      final Repository repository)
  {
    if (repository != null)
    {
      // Runs on every call, even after initialization, so the accessor follows the latest non-null
      // repository. A null repository leaves the current binding in place.
      RepositoryAccessor.reset();
      RepositoryAccessor.init(repository);
    }
    // prevent multiple initialization of the components below
    if (initialized)
    {
      return;
    }

    try
    {
      final Properties p = new Properties();
      // A missing resource gives a null stream, so load throws and the catch runs. parseBoolean
      // returns false for an absent key, while parseInt throws on one. If only the fetch size
      // fails, the enabled flag keeps its parsed value.
      p.load(this.getClass().getResourceAsStream("/benchmark.properties"));

      this.benchmarkEnabled =
          Boolean.parseBoolean(p.getProperty("dint.benchmark.enabled"));
      this.benchmarkFetchSize =
          Integer.parseInt(p.getProperty("dint.benchmark.ebx.fetchSize"));
    }
    catch (final Exception ex)
    {
      // benchmark is disabled when this properties file is absent
      DintLogger.getLoggingCategory()
          .warn("Benchmark properties file is not found or invalid.");
    }

    BuiltinTransformationDefinitionRegistrant.register();
    TableMappingFactory.init(BuiltinTableMappingFactory.getInstance());
    DataIntegrationExecutorBridge
        .initDataIntegrationExecutor(DataIntegrationExecutorImpl.getInstance());
    CrossReferenceTransformationFunction
        .init(BuiltinCrossReferenceTransformationFunction::new);

    // Set only after every registration above returns, so an exception in any of them leaves the
    // flag false and a later call repeats the whole sequence.
    initialized = true;
  }

  public boolean isBenchmarkEnabled()
  {
    return benchmarkEnabled;
  }

  public int getBenchmarkFetchSize()
  {
    return benchmarkFetchSize;
  }
}
