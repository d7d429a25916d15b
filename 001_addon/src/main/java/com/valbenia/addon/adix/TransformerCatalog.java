/*
 * Keeps the transformers known for import and export: classes registered through add live in a
 * static map, while classes listed in the transformation function table of the data exchange
 * dataset are read from the repository on every lookup. getAllTransformer merges both, letting
 * runtime entries replace configured ones under the same key, and exists and add rely on that
 * merge to reject duplicate class names. newTransformer creates an instance from the runtime map
 * or, failing that, through ClassCache. getAllTransformer and add are synchronized on the class.
 */
package com.valbenia.addon.adix;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessageLocalized;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.LoggingCategory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TransformerCatalog {

  /** The fully-qualified class names. */
  private static Map<String, TransformerDefinition> transformerClassNames = new HashMap<>();

  /**
   * Scans every record of the transformation function table and returns, in table order,
   * definitions for classes that implement Transformer. Rows with an empty class, rows the newer
   * transformation catalog already knows, and rows whose class cannot be loaded are skipped, and
   * per-row errors are caught so one bad row does not end the scan.
   */
  private static Map<String, TransformerDefinition> getClassesRegisteredInConfiguration(
      final Repository repository) {
    final AdaptationHome dexHome = repository.lookupHome(APIConstants.DEX_DATASPACE);
    final Adaptation dataset = dexHome.findAdaptationOrNull(APIConstants.DEX_DATASET);
    final AdaptationTable transformationTable =
        dataset.getTable(
            DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
                .getPathInSchema());

    final Map<String, TransformerDefinition> transformationFunctions = new LinkedHashMap<>();
    final RequestResult requestResult = transformationTable.createRequest().execute();
    try {
      Adaptation record = null;
      // Rows are pulled one at a time until nextAdaptation returns null; the finally block closes
      // the result even when something escapes the per-row catches.
      while ((record = requestResult.nextAdaptation()) != null) {
        final String uuid =
            record.getString(
                DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
                    ._Uuid);
        final String javaClass =
            record.getString(
                DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
                    ._JavaClass);

        try {
          if (AddonStringUtils.isEmpty(javaClass)) {
            continue;
          }

          final TransformationDefinition newTransformationDefinition =
              TransformationCatalogBridge.INSTANCE.getTransformationDefinition(javaClass);
          // A class that the newer transformation catalog recognizes is left to that catalog and
          // not listed here.
          if (newTransformationDefinition != null) {
            continue;
          }
          // For the adapter class, or a uuid already registered at runtime, the uuid is passed
          // both as the name to load and as the map key; any other row uses its class name, so a
          // row with class pkg.Upper and an unregistered uuid is keyed "pkg.Upper".
          final boolean isOldTransformerMigrated =
              "com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter"
                  .equals(javaClass);
          if (isOldTransformerMigrated || transformerClassNames.containsKey(uuid)) {
            processTransformerDefinition(transformationFunctions, record, uuid);
          } else {
            processTransformerDefinition(transformationFunctions, record, javaClass);
          }
        } catch (final NoClassDefFoundError ex) {// this is when the java class is not implemented
          // Load failures are logged at debug level only, and not at all when the class turns out
          // to be a new-style TransformationDefinition meant for the other catalog.
          if (!isNewTransformationDefinitionJavaInstance(javaClass)
              && LoggingCategory.getKernel().isDebug()) {
            LoggingCategory.getKernel()
                .debug(
                    APIErrorMessages.get_Adix_Api_Tranformer_ClassImplementedInvalid(
                        javaClass));
          }
        } catch (final DataExchangeException ex) { // this is when the java class is not found
          // (ClassNotFoundException)
          if (!isNewTransformationDefinitionJavaInstance(javaClass)
              && LoggingCategory.getKernel().isDebug()) {
            LoggingCategory.getKernel().debug(ex.getUserMessage());
          }
        } catch (final Exception ex) {
          if (!isNewTransformationDefinitionJavaInstance(javaClass)
              && LoggingCategory.getKernel().isDebug()) {
            LoggingCategory.getKernel()
                .debug(APIErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
          }
        }
      }
    } finally {
      requestResult.close();
    }
    return transformationFunctions;
  }

  /**
   * Loads an instance through ClassCache under the given name and returns false, adding nothing,
   * when it is not a Transformer. Otherwise it builds a localized label from the record and stores
   * a definition under that name, returning true.
   */
  private static boolean processTransformerDefinition(
      final Map<String, TransformerDefinition> transformationFunctions,
      final Adaptation record,
      final String transformerJavaClassPath)
      throws DataExchangeException {
    final Object transformerClass = ClassCache.getInstance().getJavaInstanceForTransformation(transformerJavaClassPath);
    if (!Transformer.class.isInstance(transformerClass)) {
      return false;
    }

    final String aLabel =
        record.getString(
            DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Name);
    final List<String> aDescriptions =
        record.getList(
            DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
                ._Description_Label);
    final List<Locale> locales =
        record.getList(
            DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
                ._Description_Locale);
    final UserMessageLocalized description = new UserMessageLocalized();
    final UserMessageLocalized label = new UserMessageLocalized();
    // Locales and descriptions are parallel lists matched by index, and null locales are skipped.
    // A locale with no description at its index, or an empty one, falls back to the record's name:
    // locales [en, fr] with descriptions ["Upper"] give en "Upper" and fr the name.
    if (locales != null) {
      final int sizeLocale = locales.size();
      final int sizeDesc = aDescriptions == null ? 0 : aDescriptions.size();
      for (int i = 0; i < sizeLocale; i++) {
        final Locale locale = locales.get(i);
        if (locale != null) {
          String desc = null;
          if (i < sizeDesc) {
            desc = aDescriptions.get(i);
          }
          if (AddonStringUtils.isEmpty(desc)) {
            desc = aLabel;
          }
          label.setMessage(locale, desc);
        }
      }
    }

    final TransformerDefinition definition =
        new TransformerDefinition((Class) transformerClass.getClass(), label, description);

    transformationFunctions.put(transformerJavaClassPath, definition);
    return true;
  }

  /**
   * Reports whether the name loads as a new-style TransformationDefinition; any Exception while
   * loading counts as false, so this check inside the caller's catch blocks does not throw one
   * itself.
   */
  private static boolean isNewTransformationDefinitionJavaInstance(final String javaClass) {
    try {
      final Object transformerClass = ClassCache.getInstance().getJavaInstanceForTransformation(javaClass); // NOSONAR
      return TransformationDefinition.class.isInstance(transformerClass);
    } catch (final DataExchangeException ex) {
      return false;
    } catch (final Exception ex) {
      return false;
    }
  }

  /**
   * Builds a new map on each call, re-reading the configuration table, then overlays the runtime
   * registrations so that a runtime entry replaces a configured one with the same key. The
   * returned map is a separate copy, so callers can change it without touching the catalog.
   */
  protected static synchronized Map<String, TransformerDefinition> getAllTransformer(
      final Repository repository) {
    final Map<String, TransformerDefinition> all = new HashMap<>();
    all.putAll(getClassesRegisteredInConfiguration(repository));
    all.putAll(transformerClassNames);
    return all;
  }

  /**
   * Registers a transformer class under its fully qualified name. With a repository, a name
   * already present in the merged map is rejected; with a null repository that check is skipped
   * and a runtime entry of the same name is overwritten. The Transformer check runs after the
   * duplicate check.
   */
  public static synchronized void add(
      final TransformerDefinition definition, final Repository repository)
      throws AdixException {
    if (repository != null && exists(definition, repository)) {
      throw new AdixException(
          APIErrorMessages.get_Adix_Api_Tranformer_ClassAlreadyExist(
              definition.getTransformer().getName()));
    }
    if (!Transformer.class.isAssignableFrom(definition.getTransformer())) {
      throw new AdixException(
          APIErrorMessages.get_Adix_Api_Tranformer_ClassImplementedInvalid(
              definition.getTransformer().getName()));
    }
    transformerClassNames.put(definition.getTransformer().getName(), definition);
  }

  protected static boolean exists(
      final TransformerDefinition definition, final Repository repository) {
    // Only the class name is compared, so two definitions of the same class with different labels
    // count as the same.
    return getAllTransformer(repository).containsKey(definition.getTransformer().getName());
  }

  /**
   * Prefers a class registered through add, creating a new instance with its no-argument
   * constructor; otherwise asks ClassCache for an instance of the named class. Any failure,
   * including a ClassCastException for a class that is not a Transformer, is logged and rethrown
   * as AdixException.
   */
  protected static Transformer newTransformer(final String transformerClassName)
      throws AdixException {
    try {
      final TransformerDefinition transformerDefinition = transformerClassNames.get(transformerClassName);
      if (transformerDefinition == null) {
        return (Transformer) ClassCache.getInstance().getJavaInstance(transformerClassName);
      }

      return (Transformer) transformerDefinition.getTransformer().newInstance();
    } catch (final Exception ex) {
      LoggingCategory.getKernel().error("Unable to load class", ex);
      throw new AdixException(
          APIErrorMessages.get_Adix_Api_Tranformer_ErrorCreatingTransformerCLass(
              transformerClassName));
    }
  }

  /** Private constructor so this class cannot be instantiated manually. */
  private TransformerCatalog() {

  }
}
