/*
 * Shared, stateless helper for the fuzzy search add-on. It reads the search configuration dataset
 * (table, field, algorithm, value-filter, synonym, permission and context records) into beans and
 * options. It turns raw matches into 0–100 scores and caps or lowers them, and it resolves
 * foreign-key and multi-hop relations into derived queries. It also prepares base scores and index
 * search contexts. Data moves between the public methods through parameters:
 * extractStandardQueries fills the standard and special query lists and the result slots,
 * scanStandardQueries fills MapForSearchManager and IndexSearchContext with base scores and
 * derived FK queries, and searchWithStandardQueries and synthesisResult read them back.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.AddonPermissionUtils;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.common.ui.HttpEncodingUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.tese.AlgorithmCatalogBridge;
import com.valbenia.addon.tese.AlgorithmDefinition;
import com.valbenia.addon.tese.ContextObject;
import com.valbenia.addon.tese.FilteredValueGroupConfiguration;
import com.valbenia.addon.tese.FilteredValueGroupConfigurationImpl;
import com.valbenia.addon.tese.FilteredValues;
import com.valbenia.addon.tese.InputParameter;
import com.valbenia.addon.tese.ParameterDefinition;
import com.valbenia.addon.tese.SearchAlgorithmConfiguration;
import com.valbenia.addon.tese.SearchComparator;
import com.valbenia.addon.tese.SearchComparatorBridge;
import com.valbenia.addon.tese.SearchContext;
import com.valbenia.addon.tese.SearchFieldConfiguration;
import com.valbenia.addon.tese.SearchFieldConfigurationImpl;
import com.valbenia.addon.tese.SearchSpecificDataTypeDistanceObject;
import com.valbenia.addon.tese.SearchTableConfiguration;
import com.valbenia.addon.tese.SearchTableConfigurationImpl;
import com.valbenia.addon.tese.SearchTextNormalizer;
import com.valbenia.addon.tese.SearchValueFilter;
import com.valbenia.addon.tese.SearchValueFilterBridge;
import com.valbenia.addon.tese.SynonymGroup;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.addon.tese.core.TeseInMemoryCacheConfig;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.TeseQueryForIndexing;
import com.valbenia.addon.tese.core.TeseRequestManager;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.TeseSearchResult;
import com.valbenia.addon.tese.core.algorithm.SearchAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseDoubleMetaphoneAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseDoubleMetaphoneLevenshteinDistance;
import com.valbenia.addon.tese.core.algorithm.TeseExactDistance;
import com.valbenia.addon.tese.core.algorithm.TeseFuzzyFullTextAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseFuzzyJapaneseAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseJaroWinklerDistance;
import com.valbenia.addon.tese.core.algorithm.TeseMetaAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseNGramDistance;
import com.valbenia.addon.tese.core.algorithm.TeseSearchDateDistance;
import com.valbenia.addon.tese.core.algorithm.TeseSearchNumberDistance;
import com.valbenia.addon.tese.core.common.NullValueMatchingOption;
import com.valbenia.addon.tese.core.common.TeseConstants;
import com.valbenia.addon.tese.core.common.TeseForeignKey;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.exception.FuzzySearchException;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.FKTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.IndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.IndexDefinitionFactory;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.MatchingIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.InMemoryHashCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.FKTableIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.TableIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TokenizedTableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.SimilaritiesManagers;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;
import com.valbenia.addon.tese.core.memorymanager.searching.PredicatesIndexSearchContext;
import com.valbenia.addon.tese.core.memorymanager.searching.ScoringPolicy;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.addon.tese.org.apache.lucene.analysis.Analyzer;
import com.valbenia.addon.tese.org.apache.lucene.analysis.TokenStream;
import com.valbenia.addon.tese.org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import com.valbenia.addon.tese.org.apache.lucene.search.Query;
import com.valbenia.addon.tese.tablefilter.ConfigurationForTable;
import com.valbenia.addon.tese.tablefilter.FieldBean;
import com.valbenia.addon.tese.tablefilter.SearchOptions;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Collator;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Utility class used inside the framework.
 */
public final class TeseSearchUtil {
  /**
   * Dataset-level service key. getListContext drops any context whose dataset has this service
   * disabled or hidden for the user.
   */
  public static final ServiceKey SEARCH_SERVICE =
      ServiceKey.forModuleServiceName("ebx-addon-tese", "Search");

  /**
   * Dataspace-level service key. getListContext drops any context whose dataspace has this service
   * disabled or hidden for the user.
   */
  public static final ServiceKey GLOBAL_SEARCH_SERVICE =
      ServiceKey.forModuleServiceName("ebx-addon-tese", "GlobalSearch");

  /**
   * Created eagerly and returned by getInstance. The private constructor means this is the only
   * instance, and the class holds no mutable fields.
   */
  private static final TeseSearchUtil INSTANCE = new TeseSearchUtil();

  public static TeseSearchUtil getInstance() {
    return INSTANCE;
  }

  private TeseSearchUtil() {}

  /**
   * Decision table for a comparison in which a value is null. A result of 101, above the 0–100
   * score range, marks combinations that the option ignores. For date and number comparators the
   * result is a distance rather than a score, so 0 is the best value and the threshold the worst.
   * normalizeScoreSecondSearchForNumberAndDate later maps distance 0 to 100 and a distance at or
   * above the threshold to 0.
   */
  private double calculateScoreForNullValues(TeseQuery query,
      Object queryValue,
      Object dataValue,
      NullValueMatchingOption nullValueMatchingOption,
      int pass) {

    // The public overload passes a null query, so no comparator is found and only the text-scale
    // results 0, 100 and 101 can come out. The pass argument picks the first (0) or second (1)
    // matching comparator.
    SearchComparator comparator = query == null ? null : query.getAlgorithm().getSearchComparator(pass);
    boolean isDateOrNumber = false;
    float threshold = 0;
    // Tests the runtime class, which has the same effect as instanceof. A date or number distance
    // comparator also supplies the threshold used as its worst distance.
    if (comparator != null && SearchSpecificDataTypeDistanceObject.class.isAssignableFrom(comparator.getClass())) {
      isDateOrNumber = true;
      threshold = ((SearchSpecificDataTypeDistanceObject) comparator).getThreshold();
    }

    // The options are tested in a fixed order and the first one that is true decides the result.
    // If none is true, an IllegalArgumentException is thrown.
    if (nullValueMatchingOption.isIgnoreAll()) {
      return 101;
    }

    // Maximum when both sides are null, minimum otherwise. For a text comparator, both null gives
    // 100 and one null gives 0. For a number comparator with threshold 5, both null gives distance
    // 0 and one null gives distance 5.
    if (nullValueMatchingOption.isMaxMin()) {
      if (queryValue == null && dataValue == null) {
        if (isDateOrNumber) {
          return 0;
        }
        return 100;
      }
      if (isDateOrNumber) {
        return threshold;
      }
      return 0;
    }

    // Both sides null gives the minimum: 0 for text, or the threshold for a distance comparator. A
    // single null side is ignored and gives 101.
    if (nullValueMatchingOption.isMinIgnore()) {
      if (queryValue == null && dataValue == null) {
        if (isDateOrNumber) {
          return threshold;
        }
        return 0;
      }

      return 101;
    }

    // Any null combination gets the minimum, including both sides null.
    if (nullValueMatchingOption.isMinAll()) {
      if (isDateOrNumber) {
        return threshold;
      }
      return 0;
    }

    throw new IllegalArgumentException("Unknown handling NULL values option");
  }

  /**
   * This method is to calculate score for NULL values according to the given option.
   * 
   * @param queryValue
   *        The query value
   * @param dataValue
   *        The rawdata value
   * @param nullValueMatchingOption
   *        Option defined
   * @return the score for null values
   */
  public double calculateScoreForNullValues(Object queryValue, Object dataValue,
      NullValueMatchingOption nullValueMatchingOption) {
    // Delegates with no query and pass 0, so the date/number branch is never taken here.
    return calculateScoreForNullValues(null, queryValue, dataValue, nullValueMatchingOption, 0);
  }

  /**
   * Same decision table as the null-value version, but an empty list plays the role of null and
   * there is no distance variant. Neither list may be null, because isEmpty is called on both.
   * Under the max/min option, [] against [] gives 100 and [] against [x] gives 0.
   */
  public double calculateScoreForEmptyList(List<Object> queryValue, List<Object> dataValue,
      NullValueMatchingOption nullValueMatchingOption) {
    if (nullValueMatchingOption.isIgnoreAll()) {
      return 101;
    }

    if (nullValueMatchingOption.isMaxMin()) {
      if (queryValue.isEmpty() && dataValue.isEmpty()) {
        return 100;
      }

      return 0;
    }

    if (nullValueMatchingOption.isMinIgnore()) {
      if (queryValue.isEmpty() && dataValue.isEmpty()) {
        return 0;
      }

      return 101;
    }

    if (nullValueMatchingOption.isMinAll()) {
      return 0;
    }

    throw new IllegalArgumentException("Unknown handling NULL values option");
  }

  /**
   * Convenience overload: hidden fields are filtered out and no search context restricts the
   * fields.
   */
  public ConfigurationForTable getConfigurationForTable(AdaptationTable table, Session session)
      throws FuzzySearchException {
    return this.getConfigurationForTable(table, session, true, null);
  }

  /**
   * Returns null when the dataset's data model has no search options or the table has no
   * configuration record. Otherwise it builds the field beans from the field records that point at
   * that configuration record's formatted primary key.
   */
  public ConfigurationForTable getConfigurationForTable(AdaptationTable table, Session session,
      boolean isPermissionChecked, SearchContext searchContext) throws FuzzySearchException {
    Adaptation record = this.getRecordInTable(table.getContainerAdaptation(), table, session);
    if (record == null) {
      return null;
    }


    List<FieldBean> fieldBeans =
        this.getFieldBeansForTable(table, record.getOccurrencePrimaryKey().format(),
            session, searchContext, isPermissionChecked);
    return new ConfigurationForTable(table, fieldBeans);
  }

  /**
   * The configuration dataspace is looked up by a fixed key constant. The result is null when it
   * does not exist, and getInformationSearchDataset turns that into an exception.
   */
  private AdaptationHome getConfigurationHome(Repository repository) {
    return repository.lookupHome(TeseConstants.DATASPACE_NAME);
  }

  /**
   * Builds one SearchTableConfiguration for each configured table of the dataset's data model,
   * each with its fields' main and secondary algorithms, best-word flag, filter group and value
   * filter. Both the outer and the nested record requests are closed in finally blocks, so an
   * exception from algorithm instantiation does not leave them open.
   */
  @SuppressWarnings("unchecked")
  public List<SearchTableConfiguration> getConfigurationsForTables(Adaptation configDataset,
      Session session) throws InstantiationException, IllegalAccessException {
    List<SearchTableConfiguration> tablesConfigurations = new ArrayList<>();
    Adaptation configurationDataset =
        this.getInformationSearchDataset(configDataset.getHome().getRepository());
    AdaptationTable configurationTable =
        configurationDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Table
                .getPathInSchema());
    AdaptationTable configurationFields =
        configurationDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Field
                .getPathInSchema());
    AdaptationTable algorithmTable =
        configurationDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm
                .getPathInSchema());
    AdaptationTable filteredValueGroupTable =
        configurationDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_FilterGroup
                .getPathInSchema());

    // The request is built from the primary key of the data-model record that
    // getSearchOptionsOnDataset finds through the dataset's schema location.
    String request =
        TeseRequestManager.getRequest(TeseRequestManager.GET_CONFIG_FOR_TABLES,
            new String[] {this.getSearchOptionsOnDataset(configDataset, session).getPrimaryKey()
                .format()});

    RequestResult requestResult = configurationTable.createRequestResult(request);
    try {
      Adaptation tableRecord;


      while ((tableRecord = requestResult.nextAdaptation()) != null) {


        Path tablePath =
            Path.parse(tableRecord
                .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Table._Table));
        // The stored path is relative to the dataset, so it is resolved against configDataset and
        // not against the configuration dataset.
        AdaptationTable table = configDataset.getTable(tablePath);



        // A configured table path that does not exist in this dataset is skipped rather than
        // failing the whole list.
        if (table == null) {
          continue;
        }

        List<SearchFieldConfiguration> fieldConfigurations = new ArrayList<>();
        RequestResult fieldRequest =
            configurationFields.createRequestResult(TeseRequestManager.getRequest(
                TeseRequestManager.GET_FIELD_FROM_TABLECONFIGURATION,
                new String[] {tableRecord.getOccurrencePrimaryKey().format()}));

        try {
          Adaptation fieldRecord;
          while ((fieldRecord = fieldRequest.nextAdaptation()) != null) {


            SchemaNode node =
                table
                    .getTableNode()
                    .getNode(
                        Path.parse(fieldRecord
                            .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._Field)));
            // A configured field path that is not found under the table node is skipped, so stale
            // field records do not break the configuration.
            if (node == null) {
              continue;
            }

            SearchFieldConfigurationImpl fieldConfiguration = new SearchFieldConfigurationImpl();
            fieldConfiguration.setFieldPath(node.getPathInAdaptation());
            String algorithm =
                fieldRecord
                    .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._Algorithm);


            // getAlgorithmConfiguration returns null for an empty or unknown code. The main
            // algorithm is set even when it is null, while the secondary algorithm below is only
            // set when one was found.
            SearchAlgorithmConfiguration algorithmConfiguration =
                this.getAlgorithmConfiguration(algorithm, algorithmTable);

            fieldConfiguration.setMainSearchingAlgorithm(algorithmConfiguration);


            algorithm =
                fieldRecord
                    .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._SecondaryAlgorithm);
            algorithmConfiguration = this.getAlgorithmConfiguration(algorithm, algorithmTable);
            if (algorithmConfiguration != null) {
              fieldConfiguration.setSecondSearchingAlgorithm(algorithmConfiguration);
            }


            fieldConfiguration
                .setBestWord(fieldRecord
                    .get_boolean(TeseInformationSearchPaths._InformationSearch_Configuration_Field._BestWord));


            // The filter group is looked up by primary key and becomes null when the field record
            // has no group.
            String valueGroupConfiguration =
                fieldRecord
                    .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._FilterGroup);
            FilteredValueGroupConfiguration groupConfiguration =
                this.getFilteredValueGroupConfiguration(valueGroupConfiguration,
                    filteredValueGroupTable);
            fieldConfiguration.setFilteredValueGroup(groupConfiguration);

            fieldConfiguration
                .setValueFilter(fieldRecord
                    .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._ValueFilter));

            fieldConfigurations.add(fieldConfiguration);

          }

        } finally {
          fieldRequest.close();
        }


        // A table is added even if none of its fields survived, so callers can get a configuration
        // with an empty field list.
        SearchTableConfigurationImpl tableConfigurationImpl = new SearchTableConfigurationImpl();
        tableConfigurationImpl.setFieldsConfigurations(fieldConfigurations);
        tableConfigurationImpl.setTablePath(tablePath);
        tablesConfigurations.add(tableConfigurationImpl);

      }
    } finally {
      requestResult.close();
    }
    return tablesConfigurations;
  }

  /**
   * Returns null when the key is empty or matches no record. Otherwise it returns a configuration
   * holding only the group code read from the record.
   */
  private FilteredValueGroupConfiguration getFilteredValueGroupConfiguration(String primaryKey,
      AdaptationTable filteredValueGroupTable) {
    Adaptation filteredValueGroupRecord = getTableRecordByPrimaryKey(primaryKey, filteredValueGroupTable);

    if (filteredValueGroupRecord == null) {
      return null;
    }

    FilteredValueGroupConfigurationImpl valueGroup = new FilteredValueGroupConfigurationImpl();
    valueGroup
        .setGroup(filteredValueGroupRecord
            .getString(TeseInformationSearchPaths._InformationSearch_Configuration_FilterGroup._Group));
    return valueGroup;
  }

  /**
   * Builds the FieldBean list for one table configuration record. A field is dropped when its path
   * is unknown, when it is outside a field-mode selection, when it is hidden (if permissions are
   * checked), or when its main algorithm record or catalog definition is missing. Value filters
   * are instantiated by class name. The result is sorted by field label in the session locale.
   */
  @SuppressWarnings("unchecked")
  private List<FieldBean> getFieldBeansForTable(AdaptationTable table, String fkConfigTable,
      final Session session,
      SearchContext searchContext, boolean isPermissionChecked) throws FuzzySearchException {

    AdaptationTable configurationTable =
        this.getInformationSearchDataset(
            table.getContainerAdaptation().getHome().getRepository()).getTable(
            TeseInformationSearchPaths._InformationSearch_Configuration_Field.getPathInSchema());


    // The configuration dataset is reached through the field table's container, and its sibling
    // tables for value filters and algorithms are read from it.
    Adaptation configDataset = configurationTable.getContainerAdaptation();


    AdaptationTable valueFilterTable =
        configDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_ValueFilter
                .getPathInSchema());
    AdaptationTable algorithmTable =
        configDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm
                .getPathInSchema());

    final SessionPermissions sessionPermissions = session.getPermissions();

    String request =
        TeseRequestManager.getRequest(TeseRequestManager.GET_FIELD_FROM_TABLECONFIGURATION,
            new String[] {fkConfigTable});

    RequestResult requestResult = configurationTable.createRequestResult(request);
    try {

      List<FieldBean> fieldBeans = new ArrayList<>();
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        SchemaNode field =
            table
                .getTableNode()
                .getNode(
                    Path.parse(record
                        .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._Field)));

        if (field == null) {
          continue;
        }
        // if a search is performed by only fields /
        // table -> check the current field
        if (searchContext != null) {
          // Only the field selection mode restricts fields. In any other mode every configured
          // field is kept, and a null context also keeps all fields.
          if (searchContext.getSearchSelectionMode().isField()
              && !searchContext.getFieldsSelected().contains(field)) {
            continue;
          }

        }
        // check permission
        AccessPermission nodeAccessPermission =
            sessionPermissions.getNodeAccessPermission(field, table.getContainerAdaptation());

        // A field is skipped when the session's access permission hides it or when its schema
        // category is "hidden", case-insensitively. Both checks apply only when permission
        // checking is on.
        if (isPermissionChecked
            && (nodeAccessPermission.isHidden() || "hidden".equalsIgnoreCase(field.getCategory()))) {
          continue;
        }


        String searchAlgorithm =
            record.getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._Algorithm);
        Adaptation algorithmRecord =
            getTableRecordByPrimaryKey(searchAlgorithm, algorithmTable);
        // A field with no main algorithm record is left out of the result rather than given a
        // default.
        if (algorithmRecord == null) {
          continue;
        }
        // get information from algorithm table and create a instanceof algorithm with default
        // configuration
        String algorithmClassName =
            algorithmRecord
                .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm._SupportedAlgorithm);
        List<InputParameter> parameters =
            (List<InputParameter>) algorithmRecord
                .get(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm._InputParameters);

        AlgorithmDefinition definition = AlgorithmCatalogBridge.get(algorithmClassName);
        // A class name unknown to the algorithm catalog also drops the field.
        if (definition == null) {
          continue;
        }


        // The comparator is built with a null argument only to read its date and numeric support
        // flags.
        SearchComparator comparator = definition.getAlgorithm(null);


        boolean bestWord = false;
        SearchTextNormalizer valueFilter = null;
        // The best-word flag and the value filter are read only for text comparators. Date and
        // number comparators always keep false and null.
        if (!comparator.isDateSupported() && !comparator.isNumericSupported()) {
          // get information from field configuration
          bestWord =
              record
                  .get_boolean(TeseInformationSearchPaths._InformationSearch_Configuration_Field._BestWord);

          String valueFilterClass =
              record
                  .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._ValueFilter);

          if (!AddonStringUtils.isEmpty(valueFilterClass)) {
            try {
              // The class is loaded by name. A SearchValueFilter is also given the values of the
              // field's filter group. Any other class is cast to SearchTextNormalizer, and a
              // failing cast ends in the catch below.
              @SuppressWarnings("rawtypes")
              Class valueFilterClassName = Class.forName(valueFilterClass);
              if (SearchValueFilter.class.isAssignableFrom(valueFilterClassName)) {
                SearchValueFilter valueFilterWithValues =
                    (SearchValueFilter) valueFilterClassName.newInstance();
                this.setValueFilter(valueFilterTable, record, valueFilterWithValues);
                valueFilter = valueFilterWithValues;
              } else {
                valueFilter = (SearchTextNormalizer) valueFilterClassName.newInstance();
              }

            } catch (Exception e) {
              // Any failure (unknown class, no usable constructor, wrong type) is logged and the
              // field keeps no filter, so one bad class name does not remove the field or stop the
              // other fields.
              TeseLogger.getLoggingCategory().error("Unable to instantiate filter", e);
              valueFilter = null;
            }
          }
        }


        String secondsearchAlgorithm =
            record
                .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._SecondaryAlgorithm);
        algorithmRecord = getTableRecordByPrimaryKey(secondsearchAlgorithm, algorithmTable);

        String secondAlgorithmClassName;
        List<InputParameter> secondParameters;

        // The secondary algorithm is optional. With no record, both its class name and its
        // parameters stay null in the bean.
        if (algorithmRecord == null) {
          secondParameters = null;
          secondAlgorithmClassName = null;
        } else {
          secondAlgorithmClassName =
              algorithmRecord
                  .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm._SupportedAlgorithm);
          secondParameters =
              (List<InputParameter>) algorithmRecord
                  .get(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm._InputParameters);
        }


        String synonymGroup =
            record
                .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._SynonymGroup);

        boolean checkSynonymInAllGroup =
            record
                .get_boolean(TeseInformationSearchPaths._InformationSearch_Configuration_Field._CheckSynonymInAllGroup);

        Date lastUpdateForIndexing =
            record
                .getDate(TeseInformationSearchPaths._InformationSearch_Configuration_Field._LastUpdateTime);

        FieldBean fieldBean =
            new FieldBean(record.getOccurrencePrimaryKey(), field, algorithmClassName,
                secondAlgorithmClassName, bestWord, valueFilter, parameters, secondParameters,
                synonymGroup, checkSynonymInAllGroup, lastUpdateForIndexing);


        fieldBeans.add(fieldBean);

      }

      // Sorts by the field labels in the session locale, ignoring case, so "age" comes before
      // "Name".
      Collections.sort(fieldBeans, new Comparator<FieldBean>() {

        @Override
        public int compare(FieldBean field1, FieldBean field2) {
          return field1.getField().getLabel(session.getLocale())
              .compareToIgnoreCase(field2.getField().getLabel(session.getLocale()));
        }
      });
      return fieldBeans;
    } finally {
      requestResult.close();
    }
  }

  /**
   * An empty key short-circuits to null instead of reaching PrimaryKey.parseString. Despite the
   * parameter name, the lookup is used for any configuration table.
   */
  private Adaptation getTableRecordByPrimaryKey(String primaryKey,
      AdaptationTable algorithmTable) {
    if (AddonStringUtils.isEmpty(primaryKey)) {
      return null;
    }
    return algorithmTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey));
  }

  /**
   * Instantiates the configuration class declared by the catalog definition, then fills in the
   * code, label, description, supported class name and parameters. Returns null when the code is
   * empty or no algorithm record has it.
   */
  @SuppressWarnings("unchecked")
  private SearchAlgorithmConfiguration getAlgorithmConfiguration(String algorithmCode,
      AdaptationTable algorithmTable) throws InstantiationException,
      IllegalAccessException {
    Adaptation algorithmRecord = this.getTableRecordByPrimaryKey(algorithmCode, algorithmTable);

    if (algorithmRecord == null) {
      return null;
    }
    String algorithmDefinitionClassName =
        algorithmRecord
            .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm._SupportedAlgorithm);
    AlgorithmDefinition algorithmDefinition =
        AlgorithmCatalogBridge.get(algorithmDefinitionClassName);
    LabelDescription nameAndDescription =
        (LabelDescription) algorithmRecord
            .get(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm._LabelAndDescription);

    @SuppressWarnings("rawtypes")
    Class searchConfigurationClass = algorithmDefinition.getSearchConfigurationClass();
    SearchAlgorithmConfiguration algorithm =
        (SearchAlgorithmConfiguration) searchConfigurationClass.newInstance();
    algorithm.setCode(algorithmCode);
    // A missing label/description value yields empty info messages rather than nulls.
    if (nameAndDescription == null) {
      algorithm.setLabel(UserMessage.createInfo(""));
      algorithm.setDescription(UserMessage.createInfo(""));
    } else {
      algorithm.setLabel(nameAndDescription.getLabelAsUserMessage());
      algorithm.setDescription(nameAndDescription.getDescriptionAsUserMessage());
    }
    algorithm.setSupportedAlgorithm(algorithmDefinitionClassName);
    List<InputParameter> inputParameters =
        (List<InputParameter>) algorithmRecord
            .get(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm._InputParameters);
    // Every parameter gets the schema type of the algorithm record's own node and the algorithm's
    // description.
    algorithm.setParameters(this.createListParameterDefinition(
        inputParameters, algorithmRecord.getSchemaNode().getXsTypeName(),
        algorithm.getDescription()));
    return algorithm;
  }

  /**
   * Walks the input list from the end, so the order is reversed: parameters [a, b, c] become
   * definitions [c, b, a]. An empty list gives an empty result.
   */
  private List<ParameterDefinition> createListParameterDefinition(
      List<InputParameter> inputParameters, SchemaTypeName typeName, UserMessage description) {
    List<ParameterDefinition> parameterDefinitions = new ArrayList<>();
    int inputParamersSize = inputParameters.size();
    for (int i = inputParamersSize - 1; i >= 0; i--) {
      InputParameter parameter = inputParameters.get(i);
      ParameterDefinition definition =
          new ParameterDefinition(parameter.getKey(), typeName, description, parameter.getValue());
      parameterDefinitions.add(definition);
    }

    return parameterDefinitions;
  }

  /**
   * Gathers every value of the field's filter group and hands them to the filter through the
   * bridge. Without a group the filter is left untouched. The request is closed even if the bridge
   * throws.
   */
  private void setValueFilter(AdaptationTable valueFilterTable, Adaptation record,
      SearchValueFilter valueFilterWithValues) {


    String fkFilterGroup =
        record
            .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Field._FilterGroup);
    if (AddonStringUtils.isEmpty(fkFilterGroup)) {
      return;
    }

    FilteredValues filteredValues = new FilteredValues();
    filteredValues.setGroup(fkFilterGroup);
    String requestValueFilter =
        TeseRequestManager.getRequest(TeseRequestManager.GET_VALUES_FILTER_BY_GROUP,
            new String[] {fkFilterGroup});
    RequestResult requestResult = valueFilterTable.createRequestResult(requestValueFilter);

    List<String> valuesFilter = new ArrayList<>();
    try {
      Adaptation recordValueFilter;
      while ((recordValueFilter = requestResult.nextAdaptation()) != null) {
        valuesFilter
            .add(recordValueFilter
                .getString(TeseInformationSearchPaths._InformationSearch_Configuration_ValueFilter._Value));

      }


      filteredValues.setValues(valuesFilter);
      SearchValueFilterBridge.setValueFilters(valueFilterWithValues, filteredValues);
    } finally {
      requestResult.close();
    }
  }

  /**
   * Throws IllegalStateException instead of returning null when either the configuration dataspace
   * or the search dataset is missing, so callers never need a null check.
   */
  public Adaptation getInformationSearchDataset(Repository repository) {
    AdaptationHome configurationHome = this.getConfigurationHome(repository);
    if (configurationHome == null) {
      throw new IllegalStateException("Dataspace defined for information search does not exist");
    }
    Adaptation informationSearchDataSet =
        configurationHome.findAdaptationOrNull(TeseConstants.NEW_SEARCH_DATASET_NAME);

    if (informationSearchDataSet == null) {
      throw new IllegalStateException("Dataset defined for information search does not exist");
    }

    return informationSearchDataSet;
  }

  /**
   * Finds the single table configuration record of this table for the dataset's data model.
   * Returns null when the model has no search options or nothing matches. Throws when more than
   * one record matches.
   */
  public Adaptation getRecordInTable(Adaptation configDataSet, AdaptationTable table,
      Session session) {
    SearchOptions searchOptions = this.getInstance().getSearchOptionsOnDataset(configDataSet, session);

    if (searchOptions == null) {
      return null;
    }

    Adaptation configurationDataset =
        this.getInformationSearchDataset(configDataSet.getHome().getRepository());
    AdaptationTable configurationTable =
        configurationDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Table
                .getPathInSchema());
    String request =
        TeseRequestManager.getRequest(TeseRequestManager.GET_TABLE_FOR_INFORMATION_SEARCH,
            new Object[] {searchOptions.getPrimaryKey().format(),
                table.getTablePath().format()});

    List<Adaptation> records =
        DataAccessUtils.getInstance().getAdaptations(
            configurationTable.createRequestResult(request));
    // The same request is run a second time only to detect duplicates. Two configuration records
    // for one table make this throw instead of silently picking the first.
    if (DataAccessUtils.getInstance().hasMoreThanOneRecords(
        configurationTable.createRequestResult(request))) {
      throw new IllegalStateException(
          "Only one fuzzy search configuration must be defined for this table");
    }

    return records.isEmpty() ? null : records.get(0);
  }

  /**
   * The data-model record is matched on the dataset's schema location, and only the first matching
   * record is used. With no match the method returns null, meaning no search is configured for
   * this model.
   */
  public SearchOptions getSearchOptionsOnDataset(Adaptation configdataset, Session session) {

    AdaptationTable datasetTable =
        getInformationSearchDataset(configdataset.getHome().getRepository())
            .getTable(
                TeseInformationSearchPaths._InformationSearch_Configuration_DataModel
                    .getPathInSchema());
    String request =
        TeseRequestManager.getRequest(
            TeseRequestManager.GET_MODEL_FROM_CONFIGURATION_BY_SCHEMALOCATION,
            new Object[] {configdataset.getSchemaLocation().format()});
    // if there is a configuration on the model then get it else return null
    RequestResult requestResult = datasetTable.createRequestResult(request);
    try {
      Adaptation record;
      // The early return still goes through finally, so the request is closed on this path too.
      if ((record = requestResult.nextAdaptation()) == null) {
        return null;
      }
      return this.getSearchOptionsOnDataSetByRequest(record, session);
    } finally {
      requestResult.close();
    }

  }

  /**
   * Combines the record key, the default sensitivity (which may stay null) and the user's maximum
   * result count into SearchOptions. A null record is a hard error here, unlike the null return of
   * the caller.
   */
  private SearchOptions getSearchOptionsOnDataSetByRequest(Adaptation record, Session session) {

    if (record == null) {
      throw new IllegalStateException("Dataset defined for fuzzy search does not exist");
    }

    PrimaryKey primaryKey = record.getOccurrencePrimaryKey();

    Object objSensibilityDefaultValue =
        record
            .get(TeseInformationSearchPaths._InformationSearch_Configuration_DataModel._SensibilityDefaultValue);
    BigDecimal sensibilityDefaultValue;

    if (objSensibilityDefaultValue == null) {
      sensibilityDefaultValue = null;
    } else {
      sensibilityDefaultValue = (BigDecimal) objSensibilityDefaultValue;
    }


    AdaptationTable userPreferenceTable =
        record
            .getContainer()
            .getTable(
                TeseInformationSearchPaths._InformationSearch_Execution_UserPreference
                    .getPathInSchema());

    int maximumNumberOfResults = getMaximumNumberOfResultsByUser(session, userPreferenceTable);

    return new SearchOptions(primaryKey, sensibilityDefaultValue, maximumNumberOfResults);
  }

  /**
   * Returns -1 when there is no session, no preference record keyed by the user id, or a stored
   * maximum of 0. A positive limit is returned unchanged.
   */
  private int getMaximumNumberOfResultsByUser(final Session session,
      AdaptationTable userPreferenceTable) {
    if (session == null) {
      return -1;
    }
    Adaptation userPreferenceRecord =
        userPreferenceTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(session
            .getUserReference().getUserId()));

    if (userPreferenceRecord == null) {
      return -1;
    }

    int maximumNumberOfResults =
        userPreferenceRecord
            .get_int(TeseInformationSearchPaths._InformationSearch_Execution_UserPreference._MaximumOfResults);
    if (maximumNumberOfResults == 0) {
      return -1;
    }
    return maximumNumberOfResults;
  }

  /**
   * Only a hidden permission counts as denied, so read-only nodes still pass.
   */
  public boolean hasPermissions(Session session, Adaptation dataset, SchemaNode node) {
    return !session.getPermissions().getNodeAccessPermission(node, dataset).isHidden();
  }

  /**
   * Converts a date or number distance into a second-matching percentage and then a resolved
   * score. With threshold 5 and distance 2 the percentage is (5 - 2) / 5 * 100 = 60. A distance of
   * 5 or more gives 0. A threshold of 0 allows only exact matches: distance 0 gives 100 and
   * anything else gives 0.
   */
  public void normailzeScoreSecondSearchForNumberAndDate(double distance, float threshold,
      TeseScore score, TeseQuery query, IndexSearchContext context) {
    TeseConfiguration configuration = context.getConfiguration();
    BigDecimal value;

    // if threshold is zero, these two objects must be equals (for kinds of date, time)
    if (threshold == 0) {
      if (distance == 0) {
        value = BigDecimal.valueOf(100.0);
      } else {
        value = BigDecimal.valueOf(0.0);
      }
      score.setScoreSecondMatching(value);

    } else {
      double matching;

      if (distance == 0) {
        matching = 100;
      } else if (distance >= threshold) {
        matching = 0;
      } else {
        matching = ((threshold - distance) / threshold) * 100;
      }


      value = BigDecimal.valueOf(matching);
      score.setScoreSecondMatching(value);
    }


    score.setScoreOfSecondMatching(true);
    // In funneling mode the cut is the query's stewardship minimum; otherwise it is the
    // configuration's second-search minimum. A percentage at or below the cut gives a resolved
    // score of 0.
    boolean funnelingMode = configuration.isFunnelingMode();
    if (funnelingMode) {
      if (value.doubleValue() <= query.getStewardshipMinScore()) {
        score.setResolvedScore(BigDecimal.valueOf(0d));
        return;
      }
    } else if (value.doubleValue() <= configuration.getMinScoreSecondSearch()) {
      score.setResolvedScore(BigDecimal.valueOf(0d));
      return;
    }

    // A surviving second-pass match gets a resolved score 0.1 above the first-search minimum, so
    // it passes that cut while its real percentage stays in scoreSecondMatching.
    score.setResolvedScore(BigDecimal.valueOf(configuration.getMinScoreFirstSearch() + 0.1f));
  }

  /**
   * The score is currentMatching as a percentage of totalMatching, so 3 out of 4 gives 75. A zero
   * total gives 0 instead of dividing by zero.
   */
  public TeseScore normalizeScoreFirstSearch(double currentMatching, double totalMatching,
      TeseConfiguration configuration) {

    TeseScore score = new TeseScore();
    double matching;
    if (totalMatching == 0) {
      matching = 0;
    } else {
      matching = (currentMatching / totalMatching) * 100;
    }


    // Above 100 (for example 5 out of 4, which is 125) the score is capped at the configured
    // maximum minus 0.1, so only exact equality can ever hold the top score.
    if (matching > 100) {
      BigDecimal value = BigDecimal.valueOf(configuration.getMaxScore() - 0.1f);
      score.setResolvedScore(value);
      score.setScoreFirstMatching(value);
    } else {
      BigDecimal value = BigDecimal.valueOf(matching);
      score.setResolvedScore(value);
      score.setScoreFirstMatching(value);
    }


    return score;
  }

  /**
   * Only a score of exactly 100 is re-examined. When the values are not strictly equal, the helper
   * lowers it to the maximum minus 0.1. A null answer keeps the 100.
   */
  public void synthesisScore(TeseConfiguration configuration, TeseQuery teseQuery,
      ValueAccessor accessor, TeseScore currentScore, SchemaNode surrogateField) {
    if (currentScore.getResolvedScore().doubleValue() == 100) {

      BigDecimal resolvedScore =
          synthesisScore(configuration, teseQuery, accessor, surrogateField);

      if (resolvedScore != null) {
        currentScore.setResolvedScore(resolvedScore);
      }
    }
  }

  /**
   * Returns null to keep a perfect score, or the maximum minus 0.1 to mark a perfect algorithmic
   * match whose values are not really equal. It covers best-word, list, case-insensitive, plain
   * and foreign-key label comparisons.
   */
  @SuppressWarnings("unchecked")
  public BigDecimal synthesisScore(TeseConfiguration configuration, TeseQuery teseQuery,
      ValueAccessor accessor, SchemaNode surrogateField) {

    // Both the query value and the record value are null (or the cache's null marker) under the
    // max-when-both-null option: that counts as a real match, so the score is kept.
    if (teseQuery.getValue() == null &&
        (accessor.get(teseQuery.getColumn()) == null || TeseInMemoryCacheConfig.NULL_VALUE
            .equals(accessor.get(teseQuery.getColumn())))
        &&
        teseQuery.getNullValueMatchingOption() == NullValueMatchingOption.BOTH_VALUES_NULL_MAX_OTHERWISE_MIN) {
      return null;
    }
    // When a surrogate field is given, its record value is compared instead of the query column's
    // value.
    Object valueCompared = accessor.get(surrogateField == null
        ? teseQuery.getColumn()
        : surrogateField);
    Object queryValue = teseQuery.getValue();

    if (teseQuery.isBestWord()) {
      // Best-word queries are per-token children, so equality is checked against the parent's full
      // value. For a child "Smith" of "John Smith", the record must equal "John Smith".
      Object queryValueForBestword = teseQuery.getParentQuery() == null
          ? queryValue
          : teseQuery.getParentQuery().getValue();

      // A multi-valued non-FK record keeps the score only if one of its flattened items equals the
      // full query value.
      if (List.class.isInstance(valueCompared)
          && teseQuery.getColumn().getFacetOnTableReference() == null) {
        List<Object> items = this.getInstance().getListByRecursive(valueCompared);
        boolean strictEquality = false;
        for (Object value : items) {
          if (teseQuery.getColumn().isValueEqual(queryValueForBestword, value)) {
            strictEquality = true;
            break;
          }
        }

        if (strictEquality) {
          return null;
        }

        return BigDecimal.valueOf(configuration.getMaxScore() - 0.1f);
      }

      if (teseQuery.getColumn().isValueEqual(queryValueForBestword, valueCompared)) {
        return null;
      }

      // A non-FK scalar that differs from the full value is lowered. FK columns go on to the label
      // check below.
      if (teseQuery.getColumn().getFacetOnTableReference() == null) {
        return BigDecimal.valueOf(configuration.getMaxScore() - 0.1f);
      }

      // For FK columns the record value is a label, so equality is tested on the query's string
      // form against the accessor's column value or values.
      if (!checkEqualsPromaticLabel(teseQuery, accessor, valueCompared)) {
        return BigDecimal.valueOf(configuration.getMaxScore() - 0.1f);
      }


    } else if (!teseQuery.getColumn().isValueEqual(queryValue, valueCompared)) {


      boolean isCaseInsensitive = configuration.isCaseInsensitive();
      Locale locale = teseQuery.getLocale();

      // A list query keeps the score if any record item (or the scalar record value) appears in
      // the query list; otherwise the score is lowered.
      if (List.class.isInstance(queryValue)) {
        if (List.class.isInstance(valueCompared)) {
          for (Object item : ((List<Object>) valueCompared)) {
            if (((List<Object>) queryValue).contains(item)) {
              return null;
            }
          }

        } else {
          if (((List<Object>) queryValue).contains(valueCompared)) {
            return null;
          }
        }
        return BigDecimal.valueOf(configuration.getMaxScore() - 0.1f);

      }

      // For a multi-valued non-FK record under case-insensitive configuration, the string items
      // are lower-cased in the query locale before looking for the query value. Exact containment
      // is then checked as a fallback.
      if (List.class.isInstance(valueCompared)
          && teseQuery.getColumn().getFacetOnTableReference() == null) {
        List<Object> items = this.getInstance().getListByRecursive(valueCompared);
        if (isCaseInsensitive) {
          List<String> newValueCompareds = new ArrayList<>();
          for (Object value : items) {
            if (value != null && String.class.isInstance(value)) {
              newValueCompareds.add(((String) value.toString()).toLowerCase(locale));
            }
          }
          if (queryValue != null
              && newValueCompareds.contains(queryValue.toString().toLowerCase(locale))) {
            return null;
          }
        }
        if (!items.contains(queryValue)) {
          return BigDecimal.valueOf(configuration.getMaxScore() - 0.1f);
        }

        return null;
      }


      // A non-FK scalar: "Paris" against "PARIS" keeps the score only when the configuration is
      // case-insensitive. Otherwise, or for non-string values, the score drops to the maximum
      // minus 0.1.
      if (teseQuery.getColumn().getFacetOnTableReference() == null) {
        if (isCaseInsensitive && String.class.isInstance(queryValue)
            && queryValue != null && valueCompared != null
            && teseQuery.getColumn().isValueEqual(
                ((String) queryValue.toString()).toLowerCase(locale),
                ((String) valueCompared.toString()).toLowerCase(locale))) {
          return null;
        }
        return BigDecimal.valueOf(configuration.getMaxScore() - 0.1f);
      }

      // FK scalar: the score is kept only if the query's string equals the record's label.
      if (!checkEqualsPromaticLabel(teseQuery, accessor, valueCompared)) {
        return BigDecimal.valueOf(configuration.getMaxScore() - 0.1f);
      }

    }

    return null;


  }

  /**
   * Parses the text with the locale's NumberFormat, which reads the longest leading number, so
   * "12abc" counts as 12. A null or unparsable value returns false. The minimum is inclusive; the
   * maximum is inclusive only when the flag asks for it, so "1" is in [0, 1] but not in [0, 1).
   */
  public boolean checkParameterValueRange(Object value, double minValue, double maxValue,
      Locale locale, boolean isMaxValueIncluded) {
    if (value == null) {
      return false;
    }

    NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
    double number;
    try {
      number = numberFormat.parse(value.toString()).doubleValue();
    } catch (ParseException ex) {
      return false;
    }

    // minValue is included in checking range
    if (number < minValue) {
      return false;
    }

    if (isMaxValueIncluded && number > maxValue) {
      return false;
    } else if (!isMaxValueIncluded && number >= maxValue) {
      return false;
    }

    return true;


  }

  /**
   * Builds a key/value parameter pair. Neither argument is validated.
   */
  public InputParameter createInputParameter(String key, String value) {
    InputParameter parameter = new InputParameter();
    parameter.setKey(key);
    parameter.setValue(value);
    return parameter;
  }

  public List<InputParameter> getInputParameters(AlgorithmDefinition algorithmDefinition) {
    List<ParameterDefinition> parameterDefinitions = algorithmDefinition.getParameters();
    return getInputParameters(parameterDefinitions);
  }

  /**
   * Copies name and value pairs in the same order. A null or empty definition list returns a new
   * empty list, never null.
   */
  public List<InputParameter> getInputParameters(List<ParameterDefinition> parameterDefinitions) {
    List<InputParameter> parameters = new ArrayList<>();
    if (parameterDefinitions == null || parameterDefinitions.isEmpty()) {
      return parameters;
    }

    for (ParameterDefinition parameterDefinition : parameterDefinitions) {
      parameters.add(this.createInputParameter(parameterDefinition.getName(),
          parameterDefinition.getValue()));
    }

    return parameters;
  }

  public List<InputParameter> getDefaultInputParameters(String algorithmName) {
    return getInputParameters(getDefaultParameters(algorithmName));
  }

  /**
   * Known algorithm names get default parameters; any other name gets an empty list. The date and
   * number thresholds of 5 are formatted in the default locale. The Jaro-Winkler and Japanese
   * values use String.valueOf, which always writes a dot decimal such as "0.7".
   */
  private List<ParameterDefinition> getDefaultParameters(String algorithmName) {
    List<ParameterDefinition> inputs = new ArrayList<>();
    if ("SearchDate".equals(algorithmName)) {
      inputs
          .add(new ParameterDefinition("searchdate_threshold",
              SchemaTypeName.XS_DECIMAL, null, NumberFormat.getNumberInstance(
                  TeseConstants.DEFAULT_LOCALE).format(
                  Float.valueOf(5.0F))));
    } else if ("SearchNumber".equals(algorithmName)) {
      inputs
          .add(new ParameterDefinition("searchnumber_threshold",
              SchemaTypeName.XS_DECIMAL, null, NumberFormat.getNumberInstance(
                  TeseConstants.DEFAULT_LOCALE).format(
                  Float.valueOf(5.0F))));
    } else if ("JaroWinkler".equals(algorithmName)) {
      inputs
          .add(new ParameterDefinition("jarowinkler_theshold",
              SchemaTypeName.XS_DECIMAL, null,
              String
                  .valueOf(0.7F)));

    } else if ("FuzzyJapanese".equals(algorithmName)) {
      inputs.add(new ParameterDefinition("similarity",
          SchemaTypeName.XS_DECIMAL, null,
          String.valueOf(0.7F)));
      inputs.add(new ParameterDefinition("prefixLength",
          SchemaTypeName.XS_DECIMAL, null,
          String.valueOf(0)));
    }

    return inputs;
  }

  /**
   * Compares numerically only the keys present in the first list. A key whose value is empty on
   * either side is ignored, extra keys in the second list are ignored, and "0.70" equals "0.7".
   * Non-empty values are read with Double.parseDouble.
   */
  public boolean compareInputParameters(List<InputParameter> firstParameters,
      List<InputParameter> secondParameters) {
    if (firstParameters.isEmpty() && secondParameters.isEmpty()) {
      return true;
    }

    for (InputParameter firstParameter : firstParameters) {
      String firstValue = firstParameter.getValue();
      if (AddonStringUtils.isEmpty(firstValue)) {
        continue;
      }

      String secondValue =
          this.getInstance().getParameterValue(firstParameter.getKey(), secondParameters);
      if (AddonStringUtils.isEmpty(secondValue)) {
        continue;
      }

      double firstValueNumber = Double.parseDouble(firstValue);
      double secondValueNumber = Double.parseDouble(secondValue);
      if (firstValueNumber != secondValueNumber) {
        return false;
      }

    }

    return true;
  }

  /**
   * The list's element type is decided from its first element only. Definitions are matched by
   * name and input parameters by key. A list of any other type, an empty list or an empty key
   * gives null.
   */
  @SuppressWarnings("unchecked")
  public String getParameterValue(String key, List<?> parameters) {
    if (AddonStringUtils.isEmpty(key) || parameters.isEmpty()) {
      return null;
    }
    Object firstElement = parameters.get(0);
    if (ParameterDefinition.class.isInstance(firstElement)) {
      for (ParameterDefinition parameter : (List<ParameterDefinition>) parameters) {
        if (key.equals(parameter.getName())) {
          return parameter.getValue();
        }
      }
    } else if (InputParameter.class.isInstance(firstElement)) {
      for (InputParameter parameter : (List<InputParameter>) parameters) {
        if (key.equals(parameter.getKey())) {
          return parameter.getValue();
        }
      }
    }


    return null;
  }

  /**
   * Collects table nodes depth-first in child order. It does not descend below a table node, so
   * tables nested inside a table are not returned.
   */
  public List<SchemaNode> getTables(SchemaNode aNode) {
    List<SchemaNode> tables = new ArrayList<>();
    SchemaNode[] children = aNode.getNodeChildren();
    for (SchemaNode node : children) {
      if (node.isTableNode()) {
        tables.add(node);
      } else {
        tables.addAll(getTables(node));
      }
    }

    return tables;
  }

  /**
   * A null node maps to a fixed placeholder name; otherwise the schema path is used as the column
   * name.
   */
  public String normalizeColumnName(SchemaNode node) {
    if (node == null) {
      return "_COLUMN_";
    }
    return node.getPathInSchema().format();
  }

  /**
   * With no primary key the accessor wraps just the given value under the column. With a key the
   * record is looked up, and the result is null when the record does not exist.
   */
  public ValueAccessor buildValueAccessor(PrimaryKey primaryKey, Object value,
      SchemaNode sourceColumn, AdaptationTable sourceTable) {
    ValueAccessor valueAccessor;
    if (primaryKey == null) {
      ValueAccessorOnValues accessorOnValues = new ValueAccessorOnValues();
      accessorOnValues.addValue(sourceColumn, value);
      valueAccessor = accessorOnValues;
    } else {
      Adaptation record = sourceTable.lookupAdaptationByPrimaryKey(primaryKey);
      if (record == null) {
        valueAccessor = null;
      } else {
        valueAccessor = new ValueAccessorOnRecord(record);
      }
    }
    return valueAccessor;
  }

  /**
   * Follows a chain of foreign keys from fieldNode. foreignKeys[i] names the field to follow in
   * the table reached at step i + 1 (step is 1-based). For a chain [k1, k2], step 1 finds the
   * records T1 linked by fieldNode, then each T1 record's k1 field leads to records T2. At the
   * last step the reached records are added to mediateRecords without duplicates. Every table
   * visited is registered in middleTables with its chain field. The last table reached is
   * returned.
   */
  public AdaptationTable feedMedialRecords(AdaptationTable sourceTable,
      List<Adaptation> mediateRecords, ValueAccessor valueAccessor,
      SchemaNode fieldNode, List<TeseForeignKey> foreignKeys, int step,
      Map<AdaptationTable, List<SchemaNode>> middleTables) {

    // A missing accessor or a non-FK field ends the walk without moving off the source table.
    if (valueAccessor == null || fieldNode.getFacetOnTableReference() == null) {
      return sourceTable;
    }

    Adaptation sourceRecord = valueAccessor.getRecord();
    Object value = valueAccessor.get(fieldNode);
    AdaptationTable medialTable = null;

    List<Adaptation> records;
    // With no record (a raw query value), the value's string form is used as the primary key in
    // the target table.
    if (sourceRecord == null) {
      records = new ArrayList<>();
      SchemaFacetTableRef tblRef = fieldNode.getFacetOnTableReference();
      Path pathTblRef = tblRef.getTableNode().getPathInAdaptation();

      medialTable = this.getForeignTable(sourceTable, tblRef, pathTblRef);


      if (medialTable != null && value != null) {
        Adaptation record =
            medialTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(value.toString()));
        if (record != null) {
          records.add(record);
        }
      }

    } else {
      // A single-valued reference resolves to at most one linked record; multi-valued references
      // use the full linked list.
      if (fieldNode.getMaxOccurs() <= 1 && !List.class.isInstance(value)) {
        records = new ArrayList<>();
        Adaptation record = fieldNode.getFacetOnTableReference().getLinkedRecord(sourceRecord);
        if (record != null) {
          records.add(record);
        }
      } else {
        records = fieldNode.getFacetOnTableReference().getLinkedRecords(sourceRecord);
      }
    }


    // With no linked records the result is null when a source record existed, because medialTable
    // is only resolved in the raw-value branch. Callers treat null as "nothing reached".
    if (records.isEmpty()) {
      return medialTable;
    }

    // The table is taken from the first linked record, since the record branch does not resolve it
    // by reference.
    if (medialTable == null && !records.isEmpty()) {
      medialTable = records.get(0).getContainerTable();
    }

    if (!middleTables.containsKey(medialTable)) {
      middleTables.put(
          medialTable,
          new ArrayList<SchemaNode>());
    }

    int size = foreignKeys.size();

    // A step past the chain length stops without collecting anything.
    if (step > size) {
      return medialTable;
    }

    TeseForeignKey foreignKey = foreignKeys.get(step - 1);

    if (medialTable != null) {
      middleTables.get(medialTable).add(medialTable.getTableNode().getNode(foreignKey.getField()));
    }

    // last step
    if (step == size) {
      for (Adaptation record : records) {

        if (!mediateRecords.contains(record)) {
          mediateRecords.add(record);
        }
      }



      return medialTable;
    }


    for (Adaptation record : records) {
      SchemaNode node =
          record.getContainerTable().getTableNode().getNode(foreignKey.getField());
      // When the next field is missing or is not a foreign key, the walk stops here, and the
      // remaining records of this step are not followed.
      if (node == null || node.getFacetOnTableReference() == null) {
        return medialTable;

      }

      medialTable =
          this.feedMedialRecords(record.getContainerTable(), mediateRecords, new ValueAccessorOnRecord(record), node, foreignKeys, step
              + 1, middleTables);
    }

    return medialTable;


  }

  /**
   * All selected nodes must be tables, or all must be fields. An empty selection throws, and so
   * does mixing kinds, for example a table with a field.
   */
  public void checkOnlyFieldsOrTables(List<SchemaNode> selectedNodes) {
    if (selectedNodes.isEmpty()) {
      throw new IllegalStateException("Tables or fields must is not empty.");
    }


    boolean isTableNode = selectedNodes.get(0).isTableNode();

    for (SchemaNode node : selectedNodes) {

      if (isTableNode != node.isTableNode()) {
        throw new IllegalStateException("Only search on fileds or on tables.");
      }
    }
  }

  /**
   * Gives the distinct table nodes of the fields, in first-seen order.
   */
  public List<SchemaNode> getTablesFromFields(List<SchemaNode> fields) {
    List<SchemaNode> tableNodes = new ArrayList<>();

    for (SchemaNode node : fields) {
      if (tableNodes.contains(node.getTableNode())) {
        continue;
      }
      tableNodes.add(node.getTableNode());
    }

    return tableNodes;
  }

  /**
   * Gathers the synonyms of a group and of all its descendant groups. With checkSynonymInAllGroups
   * every synonym goes into one merged group; otherwise there is one group per group code in
   * traversal order. For group A with child B, false gives [A's synonyms, B's synonyms] and true
   * gives [A ∪ B].
   */
  public List<SynonymGroup> getRelatedSynonymGroups(String synonymGroup,
      boolean checkSynonymInAllGroups, Adaptation configurationDataset) {
    List<SynonymGroup> synonymGroups = new ArrayList<>();

    if (AddonStringUtils.isEmpty(synonymGroup)) {
      return synonymGroups;
    }

    List<String> childrenGroups = new ArrayList<>();
    childrenGroups.add(synonymGroup);
    this.feedAllChildrenSynonymGroups(synonymGroup, childrenGroups, configurationDataset);



    AdaptationTable synonymInGroupTable =
        configurationDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Semantic_ItemInGroup
                .getPathInSchema());
    AdaptationTable synonymTable =
        configurationDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Semantic_Item
                .getPathInSchema());

    List<String> synonyms = new ArrayList<>();
    for (String childGroup : childrenGroups) {

      String synonymGroupRequest =
          TeseRequestManager.getRequest(TeseRequestManager.GET_LIST_SYNONYM_IN_GROUP,
              new Object[] {childGroup});
      RequestResult synonymInGroupResult =
          synonymInGroupTable.createRequestResult(synonymGroupRequest);

      try {
        Adaptation synonymInGroupRecord;
        while ((synonymInGroupRecord = synonymInGroupResult.nextAdaptation()) != null) {
          String synonymCode =
              synonymInGroupRecord
                  .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Semantic_ItemInGroup._FKSynonym);
          // A link to a synonym record that no longer exists is skipped.
          Adaptation synonymRecord =
              synonymTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(synonymCode));
          if (synonymRecord == null) {
            continue;
          }

          synonyms
              .add(synonymRecord
                  .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Semantic_Item._Name));

        }
        // The list is replaced after each group so the per-group SynonymGroups do not share
        // entries.
        if (!checkSynonymInAllGroups) {
          synonymGroups.add(new SynonymGroup(synonyms));
          synonyms = new ArrayList<>();
        }



      } finally {
        synonymInGroupResult.close();
      }
    }

    if (checkSynonymInAllGroups) {
      synonymGroups.add(new SynonymGroup(synonyms));
    }
    return synonymGroups;
  }

  /**
   * Depth-first walk over child groups. The containment check stops cycles and repeats, so A → B →
   * A ends after B.
   */
  private void feedAllChildrenSynonymGroups(String parentGroup, List<String> childrenGroups,
      Adaptation configurationDataset) {
    String request =
        TeseRequestManager.getRequest(TeseRequestManager.GET_CHILDREN_SYNONYM_GROUPS,
            new Object[] {parentGroup});

    AdaptationTable synonymGroupTable =
        configurationDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Semantic_SynonymGroup
                .getPathInSchema());
    RequestResult result = synonymGroupTable.createRequestResult(request);
    try {
      Adaptation record;
      while ((record = result.nextAdaptation()) != null) {
        String childGroup =
            record
                .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Semantic_SynonymGroup._Code);

        if (childrenGroups.contains(childGroup)) {
          continue;
        }
        childrenGroups.add(childGroup);

        this.feedAllChildrenSynonymGroups(childGroup, childrenGroups, configurationDataset);
      }
    } finally {
      result.close();
    }


  }

  /**
   * Flattens nested lists and drops null items. [a, [b, null, [c]]] becomes [a, b, c], a scalar
   * becomes a one-item list, and null becomes an empty list.
   */
  public List<Object> getListByRecursive(Object fieldValue) {
    List<Object> resultValues = new ArrayList<>();
    if (!List.class.isInstance(fieldValue)) {
      if (fieldValue != null) {
        resultValues.add(fieldValue);
      }

      return resultValues;

    }

    List<Object> items = (List<Object>) fieldValue;
    for (Object item : items) {
      if (item == null) {
        continue;
      }
      if (List.class.isInstance(item)) {
        resultValues.addAll(getListByRecursive(item));

      } else {
        resultValues.add(item);
      }
    }

    return resultValues;
  }

  /**
   * Renders display labels of the column in the query locale, one for each occurrence when the
   * column is multi-valued. The record value is then expected to be a list.
   */
  public List<Object> getFKLabels(final TeseQuery query, final SchemaNode column,
      final Adaptation record) {
    List<Object> labelValues = new ArrayList<>();
    if (column.getMaxOccurs() > 1) {
      List<Object> rawValues = (List<Object>) record.get(column);
      for (Object rawValue : rawValues) {
        labelValues.add(column.displayOccurrence(rawValue, true,
            record.createValueContext(), query.getLocale()));
      }
    } else {
      labelValues.add(column.displayOccurrence(record.get(column), true,
          record.createValueContext(), query.getLocale()));
    }

    return labelValues;
  }

  /**
   * Builds an XPath predicate from the filter's accept predicate (when the filter is in predicate
   * mode) and, when isNullValue is false, a test that the column is null, or also empty for string
   * columns. The parts are joined with " and ". The result is null when nothing was added.
   */
  public String getPredicateForNull(TeseFilter teseFilter, boolean hasFilter, AdaptationTable table,
      SchemaNode column, boolean isNullValue) {
    StringBuilder predicate = new StringBuilder();


    if (hasFilter && teseFilter.getMode().isPredicate()) {
      String xpathFilter = teseFilter.getAcceptPredicate(table.getTableNode());
      if (!AddonStringUtils.isEmpty(xpathFilter)) {
        predicate.append(teseFilter.getAcceptPredicate(table.getTableNode()));
      }
    }

    if (!isNullValue) {

      if (predicate.length() > 0) {
        predicate.append(" and ");
      }
      predicate.append("(osd:is-null(" + Path.SELF.add(column.getPathInAdaptation()).format());

      // String columns also accept an empty string: "(osd:is-null(P) or osd:is-empty(P))", where P
      // is the column's path relative to the record. Other types only test for null.
      predicate.append(String.class.equals(column.getOccurrencesJavaClass())
          ? ") or osd:is-empty(" + Path.SELF.add(column.getPathInAdaptation()).format() + "))"
          : "))");
    }

    return AddonStringUtils.isEmpty(predicate.toString()) ? null : predicate.toString();
  }



  /**
   * Tests whether the query's string form equals the column value read through the accessor. For a
   * list or multi-valued column, any matching item is enough. The accessor value must then be a
   * list.
   */
  @SuppressWarnings("unchecked")
  private boolean checkEqualsPromaticLabel(
      TeseQuery teseQuery,
      ValueAccessor accessor, Object valueCompared) {
    if (List.class.isInstance(valueCompared)
        || teseQuery.getColumn().getMaxOccurs() > 1) {
      List<Object> currentLabels = (List<Object>) accessor.get(teseQuery.getColumn());
      for (Object value : currentLabels) {
        if (teseQuery.getValueAsString().equals(value)) {
          return true;
        }
      }
      return false;
    }


    return teseQuery.getValueAsString().equals(accessor.get(teseQuery.getColumn()));
  }


  /**
   * Scores a record value against the query's synonym groups. For a list, the flattened items are
   * tried in order, returning 100 at the first item that reaches it; otherwise the score of the
   * last item tried is returned. An empty list returns 0.
   */
  @SuppressWarnings("unchecked")
  public double getScoreAfterSynonymMatching(TeseQuery teseQuery, Object recordValue,
      double configurationMaxScore, boolean caseInsensitive) {
    if (List.class.isInstance(recordValue)) {
      double score = 0;
      List<Object> values = this.getInstance().getListByRecursive(recordValue);
      for (Object value : values) {
        score =
            this.getScoreAfterSynonymMatching_core(teseQuery, value,
                configurationMaxScore, caseInsensitive);
        if (score == 100) {

          return score;
        }
      }
      return score;
    }

    return this.getScoreAfterSynonymMatching_core(teseQuery, recordValue,
        configurationMaxScore, caseInsensitive);
  }

  private double getScoreAfterSynonymMatching_core(TeseQuery teseQuery,
      Object recordValue, double configurationMaxScore, boolean caseInsensitive) {
    // No synonym groups means no synonym match at all.
    List<SynonymGroup> synonymGroups = teseQuery.getSynonymGroups();
    if (synonymGroups == null || synonymGroups.isEmpty()) {
      return 0;
    }

    // The record value is formatted with the algorithm's schema node and lower-cased when matching
    // is case-insensitive.
    String recordValueString =
        caseInsensitive
            ? teseQuery.getAlgorithm().getSchemaNode()
                .formatToXsString(recordValue).toLowerCase()
            : teseQuery.getAlgorithm().getSchemaNode()
                .formatToXsString(recordValue);


    String queryValue = teseQuery.getNormalizedValueByFilter();
    if (AddonStringUtils.isEmpty(queryValue) || AddonStringUtils.isEmpty(recordValueString)) {
      return 0;
    }

    // Integer columns reparse the query as a number so "12.0" becomes "12", in line with the
    // formatted record value.
    if (SchemaTypeName.XS_INTEGER.equals(teseQuery.getAlgorithm().getSchemaNode().getXsTypeName())
        || SchemaTypeName.XS_INT.equals(teseQuery.getAlgorithm().getSchemaNode().getXsTypeName())) {

      queryValue =
          Double.valueOf(teseQuery.getValueAsString()).intValue() + "";
    } else {
      if (caseInsensitive) {
        queryValue = queryValue.toLowerCase();
      }
    }

    // When the real score is not requested and a value filter exists, both sides use
    // filter-normalized text. This replaces the lower-casing done above for the query.
    if (!teseQuery.isRealScore() && teseQuery.hasValueFilter()) {
      recordValueString = teseQuery.getValueFilter().normalize(recordValueString);
      queryValue = teseQuery.getNormalizedValueByFilter();
    }

    double synonymScore = 0;
    for (SynonymGroup synonymGroup : synonymGroups) {

      // The record value and the query value in the same group give 100 at once, without checking
      // later groups.
      if (synonymGroup.getSynonyms().contains(recordValueString)
          && synonymGroup.getSynonyms().contains(queryValue)) {
        return 100;
      }

      // in case caseInsensitive is denied, the synonym maybe matching by ignore lowercase and
      // uppercase
      if (!caseInsensitive) {
        List<String> synonymsInLowerCase = new ArrayList<>();
        for (String synonym : synonymGroup.getSynonyms()) {
          synonymsInLowerCase.add(synonym.toLowerCase());
        }

        if (synonymsInLowerCase.contains(recordValueString.toLowerCase())
            && synonymsInLowerCase.contains(queryValue.toLowerCase())) {
          synonymScore =
              configurationMaxScore - 0.1f;
        }
      }
    }

    return synonymScore;

  }

  /**
   * Resolves the table a reference points to: in the same dataset when the reference names no
   * container, in another dataset of the same dataspace when only the dataset is named, otherwise
   * in the named dataspace and dataset.
   */
  public AdaptationTable getForeignTable(AdaptationTable sourceTable,
      SchemaFacetTableRef tblRef, Path pathTblRef) {
    AdaptationTable targetTable;
    if (tblRef.getContainerReference() == null) {
      targetTable = sourceTable.getContainerAdaptation().getTable(pathTblRef);
    } else {

      AdaptationHome sourceHomeTable = sourceTable.getContainerAdaptation().getHome();
      if (tblRef.getContainerHome() == null) {

        targetTable =
            sourceHomeTable.findAdaptationOrNull(
                tblRef.getContainerReference()).getTable(pathTblRef);
      } else {
        targetTable =
            sourceHomeTable.getRepository()
                .lookupHome(tblRef.getContainerHome())
                .findAdaptationOrNull(tblRef.getContainerReference())
                .getTable(pathTblRef);
      }

    }
    return targetTable;
  }

  /**
   * Builds a key from the comparator's class name followed by the parameters that change its
   * behaviour. An n-gram comparator with gram size 3 yields the class name followed by "3", so two
   * configurations of one class do not share a key. Other classes use only the class name.
   */
  public String getAlgorithmIdentify(SearchComparator searchComparator) {
    String identify = searchComparator.getClass().getName();
    if (TeseFuzzyFullTextAlgorithm.class.getName().equals(identify)) {
      TeseFuzzyFullTextAlgorithm fuzzyFullText = (TeseFuzzyFullTextAlgorithm) searchComparator;
      return identify
          + fuzzyFullText.getPrefixLength() + fuzzyFullText.getSimilarity();
    }

    if (TeseDoubleMetaphoneAlgorithm.class.getName().equals(identify)) {
      return identify + ((TeseDoubleMetaphoneAlgorithm) searchComparator).getMaxCodeLen();

    }

    if (TeseDoubleMetaphoneLevenshteinDistance.class.getName().equals(identify)) {
      return identify
          + ((TeseDoubleMetaphoneLevenshteinDistance) searchComparator).getMaxCodeLen();
    }

    if (TeseFuzzyJapaneseAlgorithm.class.getName().equals(identify)) {
      TeseFuzzyJapaneseAlgorithm fuzzyJapanese = (TeseFuzzyJapaneseAlgorithm) searchComparator;

      return identify
          + fuzzyJapanese.getPrefixLength()
          + fuzzyJapanese.getSimilarity();
    }

    if (TeseNGramDistance.class.getName().equals(identify)) {
      TeseNGramDistance nGram = (TeseNGramDistance) searchComparator;
      return identify
          + nGram.getGramSize();
    }

    if (TeseJaroWinklerDistance.class.getName().equals(identify)) {
      TeseJaroWinklerDistance winklerDistance = (TeseJaroWinklerDistance) searchComparator;
      return identify + winklerDistance.getThreshold();
    }

    if (TeseSearchDateDistance.class.getName().equals(identify)
        ||
        TeseSearchNumberDistance.class.getName().equals(identify)) {
      SearchSpecificDataTypeDistanceObject distance =
          (SearchSpecificDataTypeDistanceObject) searchComparator;

      return identify + distance.getThreshold();
    }

    return identify;
  }

  /**
   * Copies the entries into a new list and sorts them by TeseScore ordering, ascending or
   * descending. The map itself is not modified.
   */
  public <T> List<Map.Entry<T, TeseScore>> sortMapByTeseScore(Map<T, TeseScore> teseScores,
      final boolean asc) {

    List<Map.Entry<T, TeseScore>> scores = new LinkedList<>(teseScores.entrySet());

    Collections.sort(scores, new Comparator<Map.Entry<T, TeseScore>>() {
      @Override
      public int compare(Map.Entry<T, TeseScore> score1, Map.Entry<T, TeseScore> score2) {
        if (asc) {
          return score1.getValue().compareTo(score2.getValue());
        } else {
          return score2.getValue().compareTo(score1.getValue());
        }
      }
    });

    return scores;
  }

  /**
   * Orders entries by schema node label in the given locale, using plain case-sensitive String
   * comparison.
   */
  public <T> List<Map.Entry<SchemaNode, T>> sortMapBySchemaNodePath(Map<SchemaNode, T> teseScores,
      final Locale locale) {

    List<Map.Entry<SchemaNode, T>> scores = new LinkedList<>(teseScores.entrySet());

    Collections.sort(scores, new Comparator<Map.Entry<SchemaNode, T>>() {
      @Override
      public int compare(Map.Entry<SchemaNode, T> node1, Map.Entry<SchemaNode, T> node2) {

        return node1.getKey().getLabel(locale).compareTo(node2.getKey().getLabel(locale));
      }
    });

    return scores;
  }



  /**
   * Looks up the record in the configured table. A missing record then fails the check.
   */
  public boolean checkPermissionAndFilter(TeseConfiguration configuration, PrimaryKey pk) {
    return checkPermissionAndFilter(configuration, configuration.getTable().lookupAdaptationByPrimaryKey(pk));
  }


  /**
   * Returns false for a missing record, a record hidden by the configured permissions, a record
   * that a dynamic filter rejects (filter returning true means excluded), or a record that does
   * not match the filter's accept predicate. Otherwise returns true.
   */
  private boolean checkPermissionAndFilter(TeseConfiguration configuration, Adaptation record) {
    TeseFilter teseFilters = configuration.getFilter();

    if (record == null || (configuration.hasPermissions()
        && configuration.getPermissions().getAdaptationAccessPermission(record)
            .isHidden())) {
      return false;

    }

    AdaptationTable table = record.getContainerTable();



    if (teseFilters != null) {
      if (teseFilters.getMode().isDynamic()) {
        if (teseFilters.filter(record)) {
          return false;
        }
      }


      if (teseFilters.getMode().isPredicate()) {
        if (teseFilters.getAcceptPredicate(table.getTableNode()) != null
            &&
            !record.matches(teseFilters.getAcceptPredicate(table.getTableNode()))) {
          return false;
        }
      }
    }

    return true;

  }

  /**
   * Gives the values a multi-hop FK query compares against: the chain is walked from the record
   * (or from the raw query value), and the labels of the last chain field are read from every
   * record reached. When the real score is used and a value filter exists, each label is
   * normalized. Non-multi-hop queries and dead-end chains give an empty list.
   */
  public List<Object> getMultiHopQueryValue(TeseQuery query, AdaptationTable sourceTable,
      PrimaryKey primaryKey) {
    List<Object> result = new ArrayList<>();

    if (!query.isFKWithMultiHop()) {
      return result;
    }

    List<TeseForeignKey> foreignKeys = query.getForeignKey();

    SchemaNode sourceColumn = query.getColumn();

    ValueAccessor valueAccessor =
        this.getInstance().buildValueAccessor(primaryKey, query.getValue(), sourceColumn,
            sourceTable);

    List<Adaptation> targetRecords = new ArrayList<>();
    Map<AdaptationTable, List<SchemaNode>> tempMap = MapSetBuilder.get().getMapValuesAsList();
    AdaptationTable queryTable =
        this.getInstance().feedMedialRecords(sourceTable, targetRecords, valueAccessor,
            sourceColumn, foreignKeys, 1, tempMap);

    if (queryTable == null || targetRecords.isEmpty()) {
      return result;
    }

    // The last foreign key names the field in the table where the walk ended.
    SchemaNode queryColumn =
        queryTable.getTableNode().getNode(foreignKeys.get(foreignKeys.size() - 1).getField());

    boolean isNomalize = query.isRealScore() && query.hasValueFilter();
    for (Adaptation record : targetRecords) {

      if (isNomalize) {
        List<Object> fkLabels = getFKLabels(query, queryColumn, record);

        for (Object fkLabel : fkLabels) {
          result.add(query.getValueFilter().normalize(fkLabel.toString()));
        }
      } else {
        result.addAll(getFKLabels(query, queryColumn, record));
      }
    }

    return result;
  }

  /**
   * Wraps the local definition in an FK index definition and asks its handler for the index that
   * matches the local definition.
   */
  private TableIndex getFKTableIndex(AdaptationTable table,
      InMemoryTableIndexDefinition localDefinition) {
    FKTableIndexDefinition definition =
        new FKTableIndexDefinition(localDefinition);
    FKTableIndexHandler tableHandler = (FKTableIndexHandler) definition.getTableIndex(table);
    return tableHandler.getIndex(localDefinition);
  }

  /**
   * The target paths are the fields the referenced table uses for its labels in this locale.
   */
  public List<Path> getFKTargetPath(SchemaNode sourceColumn, Locale locale) {
    SchemaFacetTableRef tableRef = sourceColumn.getFacetOnTableReference();

    return AddonSchemaUtils.getPathsUsedForLabeling(tableRef, locale);


  }

  /**
   * Resolves the table referenced by sourceColumn relative to sourceTable.
   */
  public AdaptationTable getFKTargetTable(AdaptationTable sourceTable,
      SchemaNode sourceColumn) {
    SchemaFacetTableRef tableRef = sourceColumn.getFacetOnTableReference();
    Path pathTblRef = tableRef.getTableNode().getPathInAdaptation();
    return this.getInstance().getForeignTable(sourceTable, tableRef, pathTblRef);

  }

  public TeseQuery cloneQueryToOtherNode(TeseQuery standardquery, SchemaNode targetNode) {
    return this.cloneQueryToOtherNode(standardquery, targetNode, null);
  }

  /**
   * Copies the query onto another column with weight 1.0, keeping the minimum score, best-word
   * flag, value filter, synonyms, primary key and real-score flag. A null queryValue keeps the
   * original value.
   */
  public TeseQuery cloneQueryToOtherNode(TeseQuery standardquery, SchemaNode targetNode,
      Object queryValue) {
    TeseMetaAlgorithm metaAlgorithm =
        standardquery.getAlgorithm().cloneMetaAlgorithm(targetNode);
    TeseQuery result =
        new TeseQuery(metaAlgorithm, queryValue == null ? standardquery.getValue() : queryValue,
            1.0, standardquery.getStewardshipMinScore(), standardquery.isBestWord(), standardquery.getValueFilter(),
            standardquery.getSynonymGroups());
    result.setPrimaryKey(standardquery.getPrimaryKey());
    result.setRealScore(standardquery.isRealScore());

    return result;
  }

  /**
   * Records the first-pass base score for the query: the query's value scored by the policy
   * against the values gathered in the accessor. A best-word query adds its per-token score into
   * one shared BaseScore for each column and comparator. A list query does the same with its item,
   * and a standard query replaces the base score with a single one. Returns the first-pass
   * comparator.
   */
  public SearchComparator injectBaseScoreFirstSearch(MapForSearchManager mapForSearch,
      ScoringPolicy policy, ValueAccessorOnValues baseValues,
      TeseQuery query) {
    SearchComparator searchComparatorFirstSearch = query.getAlgorithm().getSearchComparator(0);
    if (query.isBestWord()) {
      BaseScore baseScore;
      if (mapForSearch.containColumnAndAlgorithmFirstSearch(query.getColumn(),
          searchComparatorFirstSearch)) {
        baseScore =
            mapForSearch.getBaseScoresFirstSearch(query.getColumn(), searchComparatorFirstSearch);
      } else {
        baseScore = BaseScore.createBaseScoreForBestWordAndList();
        mapForSearch.putBaseScoresFirstSearch(query.getColumn(), baseScore,
            searchComparatorFirstSearch);
      }

      // Runs the comparator's normalization on the query's string value before the score is
      // computed.
      SearchComparatorBridge.normalizeValue(searchComparatorFirstSearch, query,
          query.getValueAsString());
      ValueAccessorOnValues baseValuesForBestWord = new ValueAccessorOnValues();
      baseValuesForBestWord.addValue(query.getColumn(), query.getValue());

      MemoryIndexHandler memoryIndexHandler = null;
      // A memory index handler is only built when pass 0 uses an index-based algorithm; distance
      // comparators score with a null handler.
      if (query.getAlgorithm().isAlgorithm(0)) {
        memoryIndexHandler =
            this.getInstance().getMemoryIndexInTableIndex(query, mapForSearch.getTableIndex(), baseValuesForBestWord, 0);
      }
      baseScore.addBestWordScore(query.getValueAsString(), policy.computeScore(query,
          baseValuesForBestWord.get(query.getColumn()), 0, memoryIndexHandler));


    } else {


      ValueAccessorOnValues baseValueForIndex = new ValueAccessorOnValues();
      // A list item is scored from an accessor holding only that item, while a scalar query uses
      // the shared accessor.
      if (query.isList()) {
        baseValueForIndex.addValue(query.getColumn(), query.getValue());
      } else {
        baseValueForIndex = baseValues;
      }
      MemoryIndexHandler memoryIndexHandler = null;
      if (query.getAlgorithm().isAlgorithm(0)) {
        memoryIndexHandler =
            this.getInstance().getMemoryIndexInTableIndex(query, mapForSearch.getTableIndex(), baseValueForIndex, 0);
      }
      // For a standard query a fresh BaseScore overwrites any earlier one stored for the same
      // column and comparator.
      if (!query.isList()) {

        mapForSearch.putBaseScoresFirstSearch(query.getColumn(), BaseScore
            .createBaseScoreForStandardQuery(policy.computeScore(query,
                baseValueForIndex.get(query.getColumn()), 0, memoryIndexHandler)), searchComparatorFirstSearch);

      } else {
        BaseScore baseScore;
        if (mapForSearch.containColumnAndAlgorithmFirstSearch(query.getColumn(),
            searchComparatorFirstSearch)) {
          baseScore =
              mapForSearch.getBaseScoresFirstSearch(query.getColumn(), searchComparatorFirstSearch);
        } else {
          baseScore = BaseScore.createBaseScoreForBestWordAndList();
          mapForSearch.putBaseScoresFirstSearch(query.getColumn(), baseScore,
              searchComparatorFirstSearch);
        }


        baseScore.addBestWordScore(query.getValueAsString(), policy.computeScore(query,
            baseValueForIndex.get(query.getColumn()), 0, memoryIndexHandler));
      }


    }

    return searchComparatorFirstSearch;
  }

  /**
   * Builds the second-pass (pass 1) base score. Best-word and list queries get a fresh best-word
   * BaseScore; others get a standard BaseScore of the policy's score for the query value.
   */
  public BaseScore createBaseScoreSecondSearch(MapForSearchManager mapForSearch,
      ScoringPolicy policy, ValueAccessorOnValues baseValues,
      TeseQuery query) {
    BaseScore baseScore;
    if (query.isBestWord() || query.isList()) {
      baseScore = this.getInstance().createBaseScoreBestWord(query, mapForSearch, policy, 1);
    } else {
      MemoryIndexHandler memoryIndexHandler = null;
      if (query.getAlgorithm().isAlgorithm(1)) {
        memoryIndexHandler =
            this.getInstance().getMemoryIndexInTableIndex(query, mapForSearch.getTableIndex(),
                baseValues, 1);
      }
      Double baseLine =
          policy.computeScore(query,
              baseValues.get(query.getColumn()), 1, memoryIndexHandler);
      baseScore = BaseScore.createBaseScoreForStandardQuery(baseLine);
    }
    return baseScore;
  }

  /**
   * Scores an FK-derived query against rawData. For index-based algorithms the memory index comes
   * from the FK table index built from this definition, not from the main table index.
   */
  public BaseScore createBaseScoreForStandardQuery(ValueAccessor rawData, TeseQuery query,
      AdaptationTable table, InMemoryTableIndexDefinition definition,
      ScoringPolicy policy, int pass) {

    MemoryIndexHandler targetMemoryIndexHandler = null;
    SchemaNode targetColumn = query.getColumn();
    if (query.getAlgorithm().isAlgorithm(pass)) {
      targetMemoryIndexHandler =
          this.getMemoryIndexInTableIndex(query,
              this.getInstance().getFKTableIndex(table, definition), rawData, pass);
    }

    return BaseScore.createBaseScoreForStandardQuery(policy
        .computeScore(query, rawData.get(targetColumn),
            pass, targetMemoryIndexHandler));

  }


  /**
   * Find raw value in memory index entry
   * 
   * @param teseQuery
   *        the query whose column and algorithm are used
   * @param tableIndex
   *        the table index that may contain the raw value
   * @param valueAccessor
   *        the accessor of the raw value
   * @param pass
   *        the matching pass
   * @return the memory index of the entry, a newly created one if the table index does not
   *         contain it, {@code null} if the query algorithm at this pass is not an algorithm
   */
  public MemoryIndexHandler getMemoryIndexInTableIndex(TeseQuery teseQuery,
      TableIndex tableIndex,
      ValueAccessor valueAccessor, int pass) {
    // Comparators that are not index-based at this pass need no memory index.
    if (!teseQuery.getAlgorithm().isAlgorithm(pass)) {
      return null;
    }

    Object dataValue = valueAccessor.get(teseQuery.getColumn());
    MemoryIndexHandler memoryIndex;

    boolean hasValueFilter = teseQuery.hasValueFilter();
    // With a value filter, a handler is always created from the raw value instead of being read
    // from the table index.
    if (hasValueFilter) {
      SearchAlgorithm subAlgorithm = teseQuery.getAlgorithm().getAlgorithm(pass);
      memoryIndex =
          MemoryIndexHandlerFactory.createMemoryIndexHandler(subAlgorithm, dataValue, teseQuery);
    } else {
      PrimaryKey primaryKey = valueAccessor.getPrimaryKey();
      // A record key reuses the handler stored in the table index for this column and pass, and
      // builds a new one only if none is stored.
      if (primaryKey != null) {
        memoryIndex =
            tableIndex.getMemoryIndex(primaryKey).getIndexHandler(
                teseQuery.getColumn(), pass);
        if (memoryIndex == null) {
          SearchAlgorithm subAlgorithm = teseQuery.getAlgorithm().getAlgorithm(pass);
          memoryIndex =
              MemoryIndexHandlerFactory.createMemoryIndexHandler(subAlgorithm, dataValue, teseQuery);
        }

      } else {
        // Without a record key, the handler is built for a query wrapped for indexing.
        SearchAlgorithm subAlgorithm = teseQuery.getAlgorithm().getAlgorithm(pass);
        memoryIndex =
            MemoryIndexHandlerFactory.createMemoryIndexHandler(subAlgorithm, dataValue,
                new TeseQueryForIndexing(teseQuery));
      }
    }


    return memoryIndex;
  }

  /**
   * Splits the value's string form into tokens with the Lucene analyzer. A null value gives an
   * empty list. An IOException is logged at debug level and the tokens read so far are returned.
   */
  public List<String> buildTokenFromAnalyzer(String fieldName, Analyzer analyzer, Object rawData) {
    List<String> result = new ArrayList<>();
    if (rawData == null) {
      return result;
    }


    TokenStream stream = analyzer.tokenStream(fieldName, new StringReader(rawData.toString()));

    CharTermAttribute termAtt = stream.addAttribute(CharTermAttribute.class);



    try {
      while (stream.incrementToken()) {
        String term = termAtt.toString();

        result.add(term);
      }

      stream.end();
    } catch (IOException ex) {
      if (TeseLogger.getLoggingCategory().isDebug()) {
        TeseLogger.getLoggingCategory().debug(ex.getMessage());
      }
    }

    return result;
  }

  /**
   * Returns the records referenced by the source record's FK column, flattened when multi-valued.
   * A missing source record gives an immutable empty list, and keys that match no target record
   * are skipped.
   */
  public List<Adaptation> getRelateAdaptationAtFKTable(TeseQuery query,
      AdaptationTable sourceTable, PrimaryKey primaryKey) {

    List<Adaptation> result = new ArrayList<>();

    SchemaNode sourceColumn = query.getColumn();
    AdaptationTable targetTable =
        this.getInstance().getFKTargetTable(sourceTable, sourceColumn);
    Adaptation sourceRecord = sourceTable.lookupAdaptationByPrimaryKey(primaryKey);
    if (sourceRecord == null) {
      return Collections.emptyList();
    }

    List<Object> fks = this.getInstance().getListByRecursive(sourceRecord.get(sourceColumn));

    for (Object fk : fks) {
      Adaptation recordFK =
          targetTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fk.toString()));
      if (recordFK != null) {
        result.add(recordFK);
      }
    }
    return result;
  }

  /**
   * Derives one query for each label field of the FK target table. Values come from the records
   * the source record references, or from the query's own value when there is no record. Each
   * derived query is a child of the original. Base scores for the first and, if present, second
   * pass are then registered per derived query against an FK index definition.
   */
  public List<TeseQuery> extendFKQueries(TeseQuery query,
      TeseConfiguration configuration,
      MapForSearchManager mapForSearch, ScoringPolicy policy) {
    List<TeseQuery> fkQueries = new ArrayList<>();

    // A null or empty-list value continues only when the query has a null-handling option;
    // otherwise no derived queries are made.
    if (query.getValue() == null
        || (List.class.isInstance(query.getValue()) && ((List<?>) query.getValue()).isEmpty()))
    {

      if (!this.getInstance().isContinousWithHandleNullOption(query)) {
        return fkQueries;
      }
    }

    // Queries produced by a multi-hop walk carry their medial table, which then acts as the source
    // of the reference.
    AdaptationTable sourceTable =
        query.getMediateTable() == null ? configuration.getTable()
            : query.getMediateTable();
    SchemaNode sourceColumn = query.getColumn();
    AdaptationTable targetTable =
        this.getInstance().getFKTargetTable(sourceTable, sourceColumn);

    List<Path> fkFields =
        this.getInstance().getFKTargetPath(sourceColumn, query.getLocale());

    ValueAccessorOnValues rawData = new ValueAccessorOnValues();
    List<Adaptation> fkRecords = null;
    if (query.getPrimaryKey() != null) {
      fkRecords =
          this.getRelateAdaptationAtFKTable(query, sourceTable, query.getPrimaryKey());
    }


    for (Path fkField : fkFields) {
      SchemaNode targetColumn = targetTable.getTableNode().getNode(fkField);
      Object newQueryValue = null;
      // A multi-valued target column starts from a list so values can be added as items.
      if (targetColumn.getMaxOccurs() > 1) {
        newQueryValue = new ArrayList<>();
      }

      if (fkRecords != null && !fkRecords.isEmpty()) {
        // With exactly one referenced record, a multi-valued column gets one list item: the
        // record's flattened values or labels. A single-valued column gets the display value for
        // computed or FK columns, and the raw value otherwise.
        if (fkRecords.size() == 1) {
          if (newQueryValue != null && List.class.isInstance(newQueryValue)) {
            if (!targetColumn.isTerminalValueComputed()) {
              @SuppressWarnings("unchecked")
              List<Object> addElements =
                  (List<Object>) this.getInstance().getListByRecursive(
                      fkRecords.get(0).get(targetColumn));
              ((List<Object>) newQueryValue).add(addElements);
            } else {
              @SuppressWarnings("unchecked")
              List<Object> fkLabels =
                  (List<Object>) this
                      .getFKLabels(query, targetColumn, fkRecords.get(0));
              ((List<Object>) newQueryValue).add(fkLabels);
            }
          } else {
            if (targetColumn.isTerminalValueComputed() ||
                targetColumn.getFacetOnTableReference() != null) {
              newQueryValue = targetColumn.displayOccurrence(fkRecords.get(0).get(targetColumn),
                  true,
                  fkRecords.get(0).createValueContext(), query.getLocale());
            } else {
              newQueryValue = fkRecords.get(0).get(targetColumn);
            }

          }


        } else {
          // Several referenced records give a list with one entry per record. Each entry later
          // becomes its own derived query.
          newQueryValue = new ArrayList<>();
          if (targetColumn.getMaxOccurs() == 1) {
            for (Adaptation fkRecord : fkRecords) {
              if (targetColumn.isTerminalValueComputed()) {
                @SuppressWarnings("unchecked")
                List<Object> fkLabels =
                    (List<Object>) this.getFKLabels(query, targetColumn, fkRecord);
                ((List<Object>) newQueryValue).add(fkLabels);
              } else {
                ((List<Object>) newQueryValue).add(fkRecord.get(targetColumn));
              }
            }
          } else {
            for (Adaptation fkRecord : fkRecords) {
              if (targetColumn.isTerminalValueComputed()) {
                @SuppressWarnings("unchecked")
                List<Object> fkLabels =
                    (List<Object>) this.getFKLabels(query, targetColumn, fkRecord);
                ((List<Object>) newQueryValue).add(fkLabels);
              } else {
                @SuppressWarnings("unchecked")
                List<Object> addElements =
                    (List<Object>) this.getInstance().getListByRecursive(
                        fkRecord.get(targetColumn));
                ((List<Object>) newQueryValue).add(addElements);
              }
            }
          }

        }

      } else {
        // Without referenced records the query's own value is used. For non-string columns it is
        // parsed to the target type, and a value that cannot be parsed skips only this label
        // field.
        if (newQueryValue != null && List.class.isInstance(newQueryValue)) {
          ((List<Object>) newQueryValue).add(query.getValue());
        } else {
          // without related records, the value of the query itself is used
          if (!String.class.equals(targetColumn.getOccurrencesJavaClass())) {
            try {
              newQueryValue = targetColumn.parseXsString(query.getValueAsString());
            } catch (Throwable t) {
              continue;
            }
          } else {
            newQueryValue = query.getValue();
          }
        }
      }


      // With several referenced records every entry becomes its own query, and its value is
      // recorded in rawData under the target column.
      if (fkRecords != null && fkRecords.size() > 1) {
        for (Object newValue : (List<Object>) newQueryValue) {
          TeseQuery targetQuery =
              this.getInstance().cloneQueryToOtherNode(query, targetColumn, newValue);
          targetQuery.setParentQuery(query);
          fkQueries.add(targetQuery);

          rawData.addValue(targetColumn, newValue);

        }
        continue;

      }

      if (newQueryValue == null) {
        continue;
      }

      TeseQuery targetQuery =
          this.getInstance().cloneQueryToOtherNode(query, targetColumn, newQueryValue);
      targetQuery.setParentQuery(query);
      fkQueries.add(targetQuery);

      rawData.addValue(targetColumn, newQueryValue);

    }

    // The FK index definition copies the policy code, the last configuration update time and the
    // narrow-search flag from the main definition, and adds the derived queries and the source
    // column.
    InMemoryTableIndexDefinition fkDefinition =
        new InMemoryTableIndexDefinition(configuration.getIndexDefinition()
            .getInMemoryTableIndexDefinition().getPolicyCode(), configuration
            .getIndexDefinition().getInMemoryTableIndexDefinition()
            .getLastConfigurationUpdate());
    fkDefinition.setRawQueries(fkQueries);
    fkDefinition.setSourceColumnForFK(sourceColumn);
    fkDefinition.setNarrowSearch(configuration.getIndexDefinition()
        .getInMemoryTableIndexDefinition().isNarrowSearch());

    for (TeseQuery fkQuery : fkQueries) {
      SchemaNode targetColumn = fkQuery.getColumn();

      // Base scores are stored per target column and comparator, using the FK table index for
      // standard queries and a best-word BaseScore for best-word or list queries.
      if (!fkQuery.isBestWord() && !fkQuery.isList()) {

        mapForSearch.putBaseScoresFirstSearch(targetColumn, this.getInstance()
            .createBaseScoreForStandardQuery(rawData, fkQuery, targetTable,
                fkDefinition, policy, 0), fkQuery.getAlgorithm().getSearchComparator(0));
      } else {
        BaseScore baseScore = this.getInstance().createBaseScoreBestWord(fkQuery, mapForSearch, policy, 0);
        mapForSearch.putBaseScoresFirstSearch(targetColumn, baseScore, fkQuery
            .getAlgorithm().getSearchComparator(0));

      }

      if (!fkQuery.getAlgorithm().hasSecondMatching()) {
        continue;
      }

      // List queries get an empty best-word/list base score for the second pass; no score is
      // computed for them here.
      if (fkQuery.isList()) {
        mapForSearch.putBaseScoresSecondSearch(targetColumn,
            BaseScore.createBaseScoreForBestWordAndList(), fkQuery.getAlgorithm()
                .getSearchComparator(1));


      } else if (fkQuery.isBestWord()) {

        BaseScore baseScore = this.getInstance().createBaseScoreBestWord(fkQuery, mapForSearch, policy, 1);
        mapForSearch.putBaseScoresSecondSearch(targetColumn, baseScore, fkQuery.getAlgorithm()
            .getSearchComparator(1));

      } else {
        mapForSearch.putBaseScoresSecondSearch(targetColumn, this.getInstance()
            .createBaseScoreForStandardQuery(rawData, fkQuery, targetTable, fkDefinition,
                policy, 1), fkQuery.getAlgorithm().getSearchComparator(1));
      }
    }

    return fkQueries;
  }

  /**
   * Builds the derived query or queries for one FK label field and appends them to fkQueries. It
   * follows the same rules as the loop in extendFKQueries, except that a single scalar string
   * value is normalized by the value filter when the real score is used, non-string values are not
   * parsed, and rawData may be null.
   */
  @SuppressWarnings("unchecked")
  public void builQueries(final TeseQuery query,
      final List<TeseQuery> fkQueries,
      AdaptationTable targetTable, ValueAccessorOnValues rawData, List<Adaptation> fkRecords,
      Path fkField) {
    SchemaNode targetColumn = targetTable.getTableNode().getNode(fkField);
    Object newQueryValue = null;
    if (targetColumn.getMaxOccurs() > 1) {
      newQueryValue = new ArrayList<>();
    }

    if (fkRecords != null && !fkRecords.isEmpty()) {
      if (fkRecords.size() == 1) {
        if (newQueryValue != null && List.class.isInstance(newQueryValue)) {
          if (!targetColumn.isTerminalValueComputed()) {

            ((List<Object>) newQueryValue).add(this.getInstance()
                .getListByRecursive(fkRecords.get(0).get(targetColumn)));
          } else {
            ((List<Object>) newQueryValue).add(this.getFKLabels(query, targetColumn,
                fkRecords.get(0)));
          }
        } else {
          if (targetColumn.isTerminalValueComputed() || targetColumn.getFacetOnTableReference() != null) {
            newQueryValue =
                targetColumn.displayOccurrence(fkRecords.get(0).get(targetColumn),
                    true,
                    fkRecords.get(0).createValueContext(), query.getLocale());
          } else {
            newQueryValue = fkRecords.get(0).get(targetColumn);
          }

          if (String.class.isInstance(newQueryValue) && newQueryValue != null
              && query.isRealScore() && query.getValueFilter() != null) {
            newQueryValue = query.getValueFilter().normalize(newQueryValue.toString());
          }
        }


      } else {
        newQueryValue = new ArrayList<>();
        if (targetColumn.getMaxOccurs() == 1) {
          for (Adaptation fkRecord : fkRecords) {
            if (!targetColumn.isTerminalValueComputed()) {
              ((List<Object>) newQueryValue).add(fkRecord.get(targetColumn));
            } else {
              ((List<Object>) newQueryValue).add(this.getFKLabels(query, targetColumn,
                  fkRecord));
            }
          }
        } else {
          for (Adaptation fkRecord : fkRecords) {
            if (!targetColumn.isTerminalValueComputed()) {
              ((List<Object>) newQueryValue).add(this.getInstance().getListByRecursive(
                  fkRecord.get(targetColumn)));
            } else {
              ((List<Object>) newQueryValue).add(this.getFKLabels(query, targetColumn,
                  fkRecord));
            }
          }
        }

      }

    } else {
      if (newQueryValue != null && List.class.isInstance(newQueryValue)) {
        ((List<Object>) newQueryValue).add(query.getValue());
      } else {
        // without related records, the value of the query itself is used
        newQueryValue = query.getValue();
      }
    }

    // Several records yield one child query per list entry, and the method returns after adding
    // them.
    if (fkRecords != null && fkRecords.size() > 1) {
      for (Object newValue : (List<Object>) newQueryValue) {
        TeseQuery targetQuery =
            this.getInstance().cloneQueryToOtherNode(query, targetColumn, newValue);
        targetQuery.setParentQuery(query);
        fkQueries.add(targetQuery);

        if (rawData != null) {
          rawData.addValue(targetColumn, newValue);
        }

      }
      return;

    }

    if (newQueryValue == null) {
      return;
    }

    TeseQuery targetQuery =
        this.getInstance().cloneQueryToOtherNode(query, targetColumn, newQueryValue);
    targetQuery.setParentQuery(query);
    fkQueries.add(targetQuery);
    if (rawData != null) {
      rawData.addValue(targetColumn, newQueryValue);
    }

  }

  /**
   * Returns a new best-word BaseScore holding one entry: the query's string value scored by the
   * policy against itself at the given pass.
   */
  public BaseScore createBaseScoreBestWord(TeseQuery query, MapForSearchManager mapForSearch,
      ScoringPolicy policy, int pass) {
    BaseScore baseScore;
    baseScore = BaseScore.createBaseScoreForBestWordAndList();

    ValueAccessorOnValues baseValuesForBestWord = new ValueAccessorOnValues();
    baseValuesForBestWord.addValue(query.getColumn(), query.getValue());

    MemoryIndexHandler memoryIndexHandler = null;
    if (query.getAlgorithm().isAlgorithm(pass)) {
      memoryIndexHandler =
          this.getInstance().getMemoryIndexInTableIndex(query, mapForSearch.getTableIndex(),
              baseValuesForBestWord, pass);
    }

    baseScore.addBestWordScore(query.getValueAsString(), policy.computeScore(query,
        baseValuesForBestWord.get(query.getColumn()), pass, memoryIndexHandler));

    return baseScore;
  }



  /**
   * Only NOT_HANDLING stops processing of null values. The three handling options and any other
   * constant return true.
   */
  public boolean isContinousWithHandleNullOption(TeseQuery query) {
    switch (query.getNullValueMatchingOption()) {
    case BOTH_VALUES_NULL_MIN_OTHERWISE_IGNORE:
    case BOTH_VALUES_NULL_MAX_OTHERWISE_MIN:
    case ONE_OF_VALUE_OR_BOTH_NULL_MIN:
      return true;
    case NOT_HANDLING:
      return false;

    default:
      return true;

    }
  }

  /**
   * Checks that a comparator fits the column's type. Exact comparison always fits. Date, date-time
   * and time columns need date support, and int, integer and decimal columns need numeric support.
   * Any other type rejects the date/number distance comparators.
   */
  public boolean checkAgainstSchemaNodeAndAlgorithm(SchemaNode column,
      SearchComparator searchComparator) {
    if (TeseExactDistance.class.isAssignableFrom(searchComparator.getClass())) {
      return true;
    }

    if (SchemaTypeName.XS_DATE.equals(column.getXsTypeName())
        ||
        SchemaTypeName.XS_DATETIME.equals(column.getXsTypeName())
        ||
        SchemaTypeName.XS_TIME.equals(column.getXsTypeName())) {
      return searchComparator.isDateSupported();
    } else {
      if (SchemaTypeName.XS_INT.equals(column.getXsTypeName())
          ||
          SchemaTypeName.XS_INTEGER.equals(column.getXsTypeName())
          ||
          SchemaTypeName.XS_DECIMAL.equals(column.getXsTypeName())) {
        return searchComparator.isNumericSupported();
      } else {
        return !SearchSpecificDataTypeDistanceObject.class
            .isAssignableFrom(searchComparator.getClass());
      }
    }

  }

  /**
   * Counts as null a Java null, the cache's null marker, or an empty list.
   */
  public boolean isNullValue(Object value) {
    return value == null
        || TeseInMemoryCacheConfig.NULL_VALUE.equals(value) ||
        (List.class.isInstance(value) && ((List<Object>) value).isEmpty());
  }

  /**
   * True when a scalar value cannot take part in matching. Either it is null or formats to empty
   * while the comparator cannot handle null (or is a date/number distance), or, for a comparator
   * without null support that is not a distance, the value becomes empty after the comparator's
   * indexing normalization. Both cases apply only when null handling is off and no foreign key is
   * configured. Lists always return false.
   */
  public boolean isNotSupportNull(Object valueToMatch, SchemaNode field,
      SearchComparator algorithmMain, boolean isDateOrNumberDistance,
      boolean isHandleNullValueMatching, boolean isFKConfigured) {
    if (!List.class.isInstance(valueToMatch)
        &&
        (valueToMatch == null
            || AddonStringUtils.isEmpty(field.formatToXsString(valueToMatch)))
        &&
        (!algorithmMain.isNullSupported()
            || isDateOrNumberDistance)
        && !isHandleNullValueMatching && !isFKConfigured) {
      return true;
    }

    // The first two conditions together reduce to: no null support and not a date/number distance.
    if (!List.class.isInstance(valueToMatch)
        && (!algorithmMain.isNullSupported() || isDateOrNumberDistance)
        &&
        !isDateOrNumberDistance
        &&
        AddonStringUtils.isEmpty(SearchComparatorBridge.normalizeValueForIndexing(
            algorithmMain, field.formatToXsString(valueToMatch)))
        && !isHandleNullValueMatching && !isFKConfigured) {
      return true;
    }

    return false;
  }

  /**
   * Values of plain fields are formatted by their schema type. FK and enumeration fields use the
   * schema's display in the record's context, so a label is shown instead of a raw key.
   */
  public String displayByFieldType(SchemaNode field, Adaptation record, Object value,
      Locale locale) {
    String display = "";
    if (field.getFacetOnTableReference() == null && field.getFacetEnumeration() == null) {
      display =
          AddonDisplayPolicy.formatType(value,
              field.getXsTypeName(),
              locale);

    } else {
      display =
          field.displayOccurrence(value, true, record.createValueContext(),
              locale);
    }

    return display;
  }

  /**
   * Tells whether the FK target table's index holds data newer than lastDataUpdate. The definition
   * is rebuilt from the given policy, configuration time and narrow flag, so it resolves the same
   * index handler as at search time.
   */
  public boolean isFKTableOutdate(String policyCode, AdaptationTable sourceTable, TeseQuery query,
      long lastDataUpdate, long lastConfigurationUpdate, boolean isNarrowSearch) {
    AdaptationTable fkTable =
        this.getInstance().getFKTargetTable(sourceTable,
            query.getColumn());

    InMemoryTableIndexDefinition localDefinition = new InMemoryTableIndexDefinition(policyCode,
        lastConfigurationUpdate);
    localDefinition.setNarrowSearch(isNarrowSearch);
    List<Path> fkFields =
        this.getInstance().getFKTargetPath(query.getColumn(), query.getLocale());

    // when the foreign key targets the source table itself, the first label column is used as
    // source column
    if (sourceTable.toPublicReference().equals(fkTable.toPublicReference())) {
      SchemaNode targetColumn = fkTable.getTableNode().getNode(fkFields.get(0));
      localDefinition.setSourceColumnForFK(targetColumn);
    } else {
      localDefinition.setSourceColumnForFK(query.getColumn());
    }

    FKTableIndexDefinition definition =
        new FKTableIndexDefinition(localDefinition);
    FKTableIndexHandler tableHandler = (FKTableIndexHandler) definition.getTableIndex(fkTable);

    return lastDataUpdate < tableHandler.getLastDataUpdate();
  }

  /**
   * Lists the search contexts the session may use. Permission records are kept when the user has
   * their profile. Each associated context must point to an open dataspace and an existing
   * dataset, with the global search service allowed on the dataspace and the search service
   * allowed on the dataset. Its configured tables are resolved in that dataset. A HashSet removes
   * duplicate contexts, so the order of the returned list is not defined.
   */
  @SuppressWarnings("unchecked")
  public List<ContextObject> getListContext(Session session, Adaptation configDataset) {

    // A null configuration dataset yields an empty list.
    if (configDataset == null) {
      return new ArrayList<>();
    }

    final Repository repo = configDataset.getHome().getRepository();



    AdaptationTable permissionTable =
        configDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Permission
                .getPathInSchema());

    RequestResult requestResult = permissionTable.createRequest().execute();

    try {
      List<Adaptation> permissionRecords = new ArrayList<>();

      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        String userProfile =
            (String) record
                .get(TeseInformationSearchPaths._InformationSearch_Configuration_Permission._Profile);

        // The stored profile string is parsed and checked against the session's roles.
        Profile profile = Profile.parse(userProfile);
        if (session.isUserInRole(profile)) {
          permissionRecords.add(record);
        }
      }


      Set<ContextObject> result = new HashSet<>();

      AdaptationTable contextTable =
          configDataset
              .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Context
                  .getPathInSchema());

      AdaptationTable searchedTable =
          configDataset.getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Table
              .getPathInSchema());

      for (Adaptation permissionRecord : permissionRecords) {

        List<String> associateContexts =
            (List<String>) permissionRecord
                .get(TeseInformationSearchPaths._InformationSearch_Configuration_Permission._AssociateContext);
        // Permission records with no associated contexts contribute nothing.
        if (associateContexts == null || associateContexts.isEmpty()) {
          continue;
        }

        for (String associateContext : associateContexts) {

          // An error on one context is logged and that context skipped; the other contexts are
          // still processed.
          try {
            Adaptation contextRecord =
                contextTable.lookupAdaptationByPrimaryKey(PrimaryKey
                    .parseString(associateContext));
            if (contextRecord == null) {
              continue;
            }

            String code =
                contextRecord
                    .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Context._Code);
            String customTitle =
                contextRecord
                    .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Context._CustomTitle);

            String dataSpaceAsString =
                contextRecord
                    .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Context._DataSpace);

            if (AddonStringUtils.isEmpty(dataSpaceAsString)) {
              continue;
            }

            AdaptationHome dataspace =
                repo.lookupHome(HomeKey.parse(dataSpaceAsString));
            // A context whose dataspace is missing or closed is skipped.
            if (dataspace == null || !dataspace.isOpen()) {
              continue;
            }

            // Permissions are computed for the session's user against the repository for each
            // context.
            SessionPermissions sessionPermissions =
                repo.createSessionPermissionsForUser(session.getUserReference());

            ActionPermission dataspacePermission =
                sessionPermissions.getHomeActionPermissionForService(
                    TeseSearchUtil.GLOBAL_SEARCH_SERVICE, dataspace);

            if (dataspacePermission.isDisabledOrHidden()) {
              continue;
            }

            String datasetAsString =
                contextRecord
                    .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Context._DataSet);

            if (AddonStringUtils.isEmpty(datasetAsString)) {
              continue;
            }

            Adaptation dataset =
                dataspace.findAdaptationOrNull(AdaptationReference
                    .forPersistentName(datasetAsString));
            if (dataset == null) {
              continue;
            }


            ActionPermission datasetPermission =
                sessionPermissions.getInstanceActionPermissionForService(
                    TeseSearchUtil.SEARCH_SERVICE, dataset);
            if (datasetPermission.isDisabledOrHidden()) {
              continue;
            }

            List<String> tables =
                (List<String>) contextRecord
                    .get(TeseInformationSearchPaths._InformationSearch_Configuration_Context._Tables);
            if (tables == null || tables.isEmpty()) {
              continue;
            }

            List<SchemaNode> tableNodes = new ArrayList<>();
            for (String table : tables) {
              Adaptation tableRecord =
                  searchedTable.lookupAdaptationByPrimaryKey(PrimaryKey
                      .parseString(table));
              if (tableRecord == null) {
                continue;
              }

              String tablePath =
                  tableRecord
                      .getString(TeseInformationSearchPaths._InformationSearch_Configuration_Table._Table);

              SchemaNode tableNode;
              // A configured table path that does not exist in the context's dataset is skipped.
              try {
                tableNode = dataset.getTable(Path.parse(tablePath)).getTableNode();
              } catch (PathAccessException ex) {
                continue;
              }
              tableNodes.add(tableNode);

            }

            result.add(new ContextObject(code, customTitle, dataspace, dataset, tableNodes));
          } catch (Exception ex) {
            TeseLogger.getLoggingCategory().error(
                ex.getMessage(), ex);
          }

        }
      }

      return new ArrayList<>(result);
    } finally {
      requestResult.close();
    }
  }

  /**
   * Builds one SearchContext for each context object. An explicit minScore wins; otherwise the
   * data model's default sensitivity is used, looked up by the dataset's schema location, and it
   * stays null when there is no model record.
   */
  public List<SearchContext> convertToSearchContext(Repository repository, Locale locale,
      List<ContextObject> contextObjects, String keyword, BigDecimal minScore, Session session) {
    List<SearchContext> result = new ArrayList<>();
    Adaptation configDataset = this.getInstance().getInformationSearchDataset(repository);
    AdaptationTable modelTable =
        configDataset
            .getTable(TeseInformationSearchPaths._InformationSearch_Configuration_DataModel
                .getPathInSchema());
    for (ContextObject contextObject : contextObjects) {

      BigDecimal similarity = null;
      if (minScore == null) {
        Adaptation modelRecord =
            modelTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(contextObject
                .getDataSet()
                .getSchemaLocation().format()));
        if (modelRecord != null) {

          similarity =
              (BigDecimal) modelRecord
                  .get(TeseInformationSearchPaths._InformationSearch_Configuration_DataModel._SensibilityDefaultValue);
        }
      }

      SearchContext context =
          new SearchContext(contextObject.getDataSet(), locale,
              contextObject.getTables(), keyword,
              minScore == null ? similarity : minScore, session);

      result.add(context);
    }

    return result;
  }

  /**
   * Splits the query's string on whitespace into child best-word queries. A token is kept only if
   * at least two characters remain after the special-character pattern is removed. The kept token
   * itself stays unnormalized, and each child points back to the parent.
   */
  public List<TeseQuery> expandQueriesForBestWord(TeseQuery query) {
    StringTokenizer stream = new StringTokenizer(query.getValueAsString());
    String token;
    List<TeseQuery> queries = new ArrayList<>();
    while (stream.hasMoreTokens()) {
      token = stream.nextToken();

      String normalizedValue =
      // all special characters are removed
          TeseConstants.PATTERN_REMOVE_SPECIAL_CHARACTERS.matcher(token).replaceAll(
              "");
      if (!AddonStringUtils.isEmpty(normalizedValue) && normalizedValue.length() >= 2) {
        TeseQuery newQuery =
            new TeseQuery(query.getAlgorithm(), token, query.getPrimaryKey(),
                query.getWeight(), query.getStewardshipMinScore(), query.isBestWord(), query.getValueFilter(), query
                .getSynonymGroups());
        newQuery.setParentQuery(query);
        queries.add(newQuery);
      }

    }

    return queries;
  }



  /**
   * Rounds half up through BigDecimal.valueOf, which uses the double's shortest decimal form, so
   * round(2.345, 2) gives 2.35.
   */
  public double round(double value, int scale) {
    return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
  }

  /**
   * Get mashup title for global search module
   * 
   * @param session
   *        The current session
   * @param repo
   *        The repository of this instance
   * @return the custom title when exactly one distinct custom title is found, otherwise an empty
   *         string
   */
  public String getGlobalSearchCustomTitle(Session session, Repository repo) {

    List<ContextObject> contextObjects =
        this.getListContext(session, TeseSearchUtil.getInstance()
            .getInformationSearchDataset(repo));
    // No usable context means no custom title.
    if (contextObjects == null || contextObjects.isEmpty()) {
      return "";
    }

    List<String> customTitles = new ArrayList<>();

    for (ContextObject contextObject : contextObjects) {
      if (AddonStringUtils.isEmpty(contextObject.getCustomTitle())) {
        continue;
      }


      // Titles are escaped for use in an HTML attribute before duplicates are removed.
      String customTitle =
          HttpEncodingUtils.getInstance().escapeStringForAttributeValue(
              contextObject.getCustomTitle());

      if (!AddonStringUtils.isEmpty(customTitle) && !customTitles.contains(customTitle)) {
        customTitles.add(customTitle);
      }
    }


    // Two different titles, or none, give an empty string, so a title is shown only when every
    // context agrees on it.
    if (customTitles.size() != 1) {
      return "";
    }

    return customTitles.get(0);
  }

  /**
   * Orders entries by their values' upper-cased strings with a locale collator at primary
   * strength, which ignores case and accents. The input map is not changed.
   */
  public <K, V extends Comparable<? super V>> List<Map.Entry<K, V>> sortMap(Map<K, V> map,
      final Locale locale) {
    List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
    Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
      @Override
      public int compare(Map.Entry<K, V> obj1, Map.Entry<K, V> obj2) {
        Collator collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);

        return collator.compare(obj1.getValue().toString().toUpperCase(), obj2
            .getValue().toString().toUpperCase());
      }
    });
    return list;
  }

  /**
   * True as soon as either the first-pass comparator or, when present, the second-pass comparator
   * of any query needs a full table scan. Null or empty input gives false.
   */
  public boolean isFullTableScanRequired(Collection<TeseQuery> queries) {
    if (queries == null || queries.isEmpty()) {
      return false;
    }

    for (TeseQuery query : queries) {
      if (query.getAlgorithm().getSearchComparator(0).isFullTableScanRequired()) {
        return true;
      }

      if (!query.getAlgorithm().hasSecondMatching()) {
        continue;
      }

      if (query.getAlgorithm().getSearchComparator(1).isFullTableScanRequired()) {
        return true;
      }

    }



    return false;
  }

  /**
   * Splits global queries into standard and special lists. It expands best-word queries into token
   * children and list values into one query per item, and it creates an empty result slot for each
   * standard column. Queries that cannot be matched on an index, or whose column is hidden, are
   * dropped.
   */
  public void extractStandardQueries(TeseConfiguration configuration, List<TeseQuery> globalQueries,
      List<TeseQuery> standardQueries, List<TeseQuery> specialQueries,
      MapForSearchManager mapForSearch) {

    for (TeseQuery query : globalQueries) {
      SchemaNode column = query.getColumn();

      /*
       * skip queries that are not relation queries whose value cannot be matched by the index,
       * and queries on hidden columns
       */
      if ((!query.isForRelationWithJoinTable()
          && !query.isForRelationWithoutJoinTable()
          && MatchingIndexDefinition.class.isInstance(configuration.getIndexDefinition())
          &&
          this.getInstance().isNotSupportNull(
              query.getValue(), column,
              query.getAlgorithm().getSearchComparator(0),
              query.getAlgorithm().isObjectDistance(0),
              this.getInstance().isContinousWithHandleNullOption(query)
                  && (query.getForeignKey() == null || query.getForeignKey().isEmpty()),
              query.isDefinedForeignKey()))
          || (configuration.hasPermissions() &&
              configuration.getPermissions()
                  .getNodeAccessPermission(column, configuration.getTable().getContainerAdaptation())
                  .isHidden())) {
        continue;
      }

      // Notes for each column whether an access rule is defined on it, so the search can apply
      // record-level checks later.
      if (configuration.hasPermissions()) {
        mapForSearch.getProgrammaticPermissions().put(column,
            AddonPermissionUtils.isAccessRuleDefinedOnNode(column, configuration.getPermissions())
                ? Boolean.TRUE : Boolean.FALSE);
      }

      if (query.isBestWord()) {
        expandQueriesForBestWord(standardQueries, specialQueries,
            mapForSearch.getResultsForStandardQueries(), query);
        continue;
      }

      boolean standardQuery = query.isStandard();
      // A list value becomes one query for each item, carrying over the null option and real-score
      // flag. An empty list is kept as a single query flagged as a list.
      if (List.class.isInstance(query.getValue())) {
        List<Object> items = (List<Object>) query.getValue();
        if (items.isEmpty()) {

          if (standardQuery) {
            standardQueries.add(query);
            if (!mapForSearch.getResultsForStandardQueries()
                .containsKey(query.getColumn())) {
              mapForSearch.getResultsForStandardQueries().put(column,
                  new TeseSearchResult());
            }
          } else {
            specialQueries.add(query);
          }
          query.setIsList(true);
        }

        for (Object item : items) {

          TeseQuery newQuery =
              new TeseQuery(query.getAlgorithm(), item, query.getPrimaryKey(),
                  query.getWeight(), query.getStewardshipMinScore(), query.isBestWord(), query.getValueFilter(),
                  query.getSynonymGroups());
          newQuery.setNullValueMatchingOption(query.getNullValueMatchingOption());
          newQuery.setIsList(true);
          newQuery.setRealScore(query.isRealScore());
          if (standardQuery) {
            standardQueries.add(newQuery);
            if (!mapForSearch.getResultsForStandardQueries()
                .containsKey(query.getColumn())) {
              mapForSearch.getResultsForStandardQueries().put(column,
                  new TeseSearchResult());
            }
          } else {
            specialQueries.add(newQuery);
          }
        }
        continue;
      }

      if (standardQuery) {
        standardQueries.add(query);

        if (!mapForSearch.getResultsForStandardQueries()
            .containsKey(query.getColumn())) {
          mapForSearch.getResultsForStandardQueries().put(column, new TeseSearchResult());
        }
      } else {
        specialQueries.add(query);
      }
    }
  }

  /**
   * Token children go into the same bucket as their parent. Each child resets the column's result
   * slot to a new empty result.
   */
  private void
      expandQueriesForBestWord(List<TeseQuery> standardQueries, List<TeseQuery> specialQueries,
          Map<SchemaNode, TeseSearchResult> resultsForStandardQueries, TeseQuery query) {
    List<TeseQuery> queries = this.getInstance().expandQueriesForBestWord(query);

    for (TeseQuery newQuery : queries) {
      if (query.isStandard()) {
        resultsForStandardQueries.put(query.getColumn(), new TeseSearchResult());
        standardQueries.add(newQuery);
      } else {
        specialQueries.add(newQuery);
      }
    }
  }

  /**
   * With no per-column results there is nothing to combine, and an empty result is returned
   * without asking the scoring policy.
   */
  public TeseSearchResult synthesisResult(List<TeseQuery> teseQuerys,
      Map<SchemaNode, TeseSearchResult> resultsMapping,
      TeseConfiguration configuration, TeseSearchResult resultForstandardQueries) {

    if (resultsMapping.isEmpty()) {
      return new TeseSearchResult();
    }

    ScoringPolicy scoringPolicy = configuration.getScoringPolicy();

    return scoringPolicy.synthesisResults(resultForstandardQueries, resultsMapping, configuration,
        teseQuerys);
  }

  /**
   * For each standard query: records its value in the shared base accessor, adds indexing-only
   * queries for its surrogate fields, skips null values unless the null option is handled, expands
   * FK and multi-hop relations, and stores the first and optional second-pass base scores.
   */
  public void scanStandardQueries(TeseConfiguration configuration,
      List<TeseQuery> standardQueries,
      MapForSearchManager mapForSearch, IndexSearchContext context, ScoringPolicy policy,
      List<TeseQuery> queriesForSurrogate) {
    ValueAccessorOnValues baseValues = new ValueAccessorOnValues();

    for (TeseQuery query : standardQueries) {

      // baseValues accumulates across iterations, so later queries score against an accessor that
      // also holds the earlier columns' values.
      baseValues.addValue(query.getColumn(), query.getValue());


      // Surrogate queries reuse the value, weight and filters, drop the best-word flag and only
      // feed the index.
      if (query.hasSurrogate()) {
        for (SchemaNode surrogatefield : query.getSurrogateField().getSurrogateFileds()) {
          TeseQuery queryForSurrogate =
              new TeseQuery(query.getAlgorithm().cloneMetaAlgorithm(
                  surrogatefield), query.getValue(),
                  query.getWeight(), query.getStewardshipMinScore(), false, query.getValueFilter(), query
                  .getSynonymGroups());
          queryForSurrogate.setForIndexingOnly(true);
          queryForSurrogate.setRealScore(query.isRealScore());
          queriesForSurrogate.add(queryForSurrogate);
        }
      }


      if (query.getValue() == null && !this.getInstance().isContinousWithHandleNullOption(query)) {
        continue;
      }


      handleFKAndMultiHop(configuration, mapForSearch, context, policy, query);


      this.getInstance().injectBaseScoreFirstSearch(mapForSearch, policy, baseValues,
          query);

      if (query.getAlgorithm().hasSecondMatching()) {
        BaseScore baseScore =
            this.getInstance().createBaseScoreSecondSearch(mapForSearch, policy,
                baseValues, query);

        mapForSearch.putBaseScoresSecondSearch(query.getColumn(), baseScore, query.getAlgorithm()
            .getSearchComparator(1));
      }

    }
  }

  /**
   * Multi-hop queries are expanded by walking the chain. Plain FK columns get their derived
   * queries appended to the column's list in the context, creating the list on first use.
   */
  private void handleFKAndMultiHop(TeseConfiguration configuration,
      MapForSearchManager mapForSearch, IndexSearchContext context, ScoringPolicy policy,
      final TeseQuery query) {
    if (query.isFKWithMultiHop()) {
      /*
       * handling query with multi-hop FK
       */
      handleMultiHopQueries(configuration, query, context, policy, mapForSearch);
    } else {
      /*
       * handling FK column
       */

      if (query.isFKColumn()) {

        if (context.getFKQueriesForNode().get(query.getColumn()) == null) {
          context
              .getFKQueriesForNode()
              .put(
                  query.getColumn(),
                  this.getInstance().extendFKQueries(query, configuration, mapForSearch, policy));
        } else {
          context
              .getFKQueriesForNode()
              .get(query.getColumn())
              .addAll(
                  this.getInstance().extendFKQueries(query, configuration, mapForSearch, policy));
        }

      }
    }
  }

  /**
   * Walks the multi-hop chain from the query's record or value. For every record reached, one
   * query is cloned onto the last chain field for each of its labels, with the label normalized
   * when the real score and a value filter are used. The labels are stored per column as pivot
   * values.
   */
  private void handleMultiHopQueries(TeseConfiguration configuration, TeseQuery query,
      IndexSearchContext context, ScoringPolicy policy, MapForSearchManager mapForSearch) {
    ValueAccessor valueAccessor =
        this.getInstance().buildValueAccessor(query.getPrimaryKey(), query.getValue(),
            query.getColumn(), configuration.getTable());

    List<Object> pivotValue = new ArrayList<>();
    ValueAccessorOnValues rawData = new ValueAccessorOnValues();

    List<Adaptation> mediateRecords = new ArrayList<>();
    Map<AdaptationTable, List<SchemaNode>> tempMap = MapSetBuilder.get().getMapValuesAsList();
    AdaptationTable medialTable =
        this.getInstance().feedMedialRecords(configuration.getTable(), mediateRecords,
            valueAccessor, query.getColumn(), query.getForeignKey(), 1, tempMap);
    // No table reached means the chain could not be followed, and nothing is registered.
    if (medialTable == null) {
      return;
    }

    TeseForeignKey lastOne =
        query.getForeignKey().get(query.getForeignKey().size() - 1);
    SchemaNode queryNode = medialTable.getTableNode().getNode(lastOne.getField());


    if (!mediateRecords.isEmpty()
        && queryNode != null) {

      // Replaces any earlier multi-hop query list for this column.
      context.getFKMultiHopQueriesForNode().put(query.getColumn(),
          new ArrayList<TeseQuery>());

      for (Adaptation mediateRecord : mediateRecords) {
        List<Object> queryValue = new ArrayList<>();

        List<Object> listFKLabels = this.getInstance().getFKLabels(query, queryNode, mediateRecord);

        // The record's raw values, flattened, feed the accessor, while the labels become the query
        // values.
        queryValue.addAll(this.getInstance().getListByRecursive(
            mediateRecord.get(queryNode)));


        // A record with no label yields no query.
        if (listFKLabels.isEmpty()) {
          continue;
        }

        if (listFKLabels.size() > 1) {
          for (Object object : listFKLabels) {
            Object label = object;
            if (String.class.isInstance(object) && query.isRealScore() &&
                query.getValueFilter() != null) {
              label = query.getValueFilter().normalize(object.toString());
            }
            pivotValue.add(label);


            TeseQuery queryForTargetColumn =
                this.getInstance().cloneQueryToOtherNode(query, queryNode, label);

            this.setQueryForTargetValue(configuration, query, context, policy, mapForSearch,
                rawData,
                medialTable, queryNode, mediateRecord, queryValue, queryForTargetColumn);

          }


        } else {
          Object label = listFKLabels.get(0);
          if (String.class.isInstance(label) && query.isRealScore() &&
              query.getValueFilter() != null) {
            label = query.getValueFilter().normalize(label.toString());
          }
          pivotValue.add(label);


          TeseQuery queryForTargetColumn =
              this.getInstance().cloneQueryToOtherNode(query, queryNode, label);

          this.setQueryForTargetValue(configuration, query, context, policy, mapForSearch, rawData,
              medialTable, queryNode, mediateRecord, queryValue, queryForTargetColumn);


        }

      }

      context.getPivotValuesForMultiHopQueries()
          .put(query.getColumn(), pivotValue);


    }
  }

  /**
   * Binds the cloned query to the medial record and table, then registers it. A programmatic-label
   * query gets its base score against the medial table; any other query is expanded further
   * through the FK of the target field.
   */
  private void setQueryForTargetValue(TeseConfiguration configuration, TeseQuery query,
      IndexSearchContext context, ScoringPolicy policy, MapForSearchManager mapForSearch,
      ValueAccessorOnValues rawData, AdaptationTable medialTable, SchemaNode queryNode,
      Adaptation mediateRecord, List<Object> queryValue, TeseQuery queryForTargetColumn) {

    queryForTargetColumn.setMedialTable(medialTable);
    queryForTargetColumn.setPrimaryKey(mediateRecord.getOccurrencePrimaryKey());

    context.getFKMultiHopQueriesForNode().get(query.getColumn())
        .add(queryForTargetColumn);


    // The raw values of the medial record are recorded under the target field for base scoring.
    rawData.addValue(queryNode, queryValue);

    // programmatic labels get their base score computed against the medial table
    if (queryForTargetColumn.isProgrammaticLabel()) {
      this.createBaseScoreForProgrammaticMultiHopQuery(configuration, policy, mapForSearch,
          rawData, medialTable, queryForTargetColumn);

    } else {
      if (context.getFKQueriesForNode().get(queryNode) == null) {
        context.getFKQueriesForNode().put(queryNode,
            this.getInstance().extendFKQueries(queryForTargetColumn, configuration,
                mapForSearch, policy));
      } else {
        context.getFKQueriesForNode().get(queryNode)
            .addAll(this.getInstance().extendFKQueries(queryForTargetColumn, configuration,
                mapForSearch, policy));
      }
    }
  }

  /**
   * Builds an FK index definition from the main configuration, with the target column as source.
   * It stores a standard first-pass base score, or a best-word one for best-word and list queries.
   */
  private void createBaseScoreForProgrammaticMultiHopQuery(TeseConfiguration configuration,
      ScoringPolicy policy, MapForSearchManager mapForSearch, ValueAccessorOnValues rawData,
      AdaptationTable medialTable, TeseQuery queryForTargetColumn) {

    InMemoryTableIndexDefinition definition = new InMemoryTableIndexDefinition(configuration
        .getIndexDefinition().getInMemoryTableIndexDefinition().getPolicyCode(), configuration
        .getIndexDefinition().getInMemoryTableIndexDefinition()
        .getLastConfigurationUpdate());

    SchemaNode column = queryForTargetColumn.getColumn();
    definition.setSourceColumnForFK(column);
    definition.setNarrowSearch(configuration.getIndexDefinition()
        .getInMemoryTableIndexDefinition().isNarrowSearch());

    if (!queryForTargetColumn.isBestWord() && !queryForTargetColumn.isList()) {
      mapForSearch.putBaseScoresFirstSearch(column, this.getInstance()
          .createBaseScoreForStandardQuery(rawData, queryForTargetColumn, medialTable,
              definition, policy, 0), queryForTargetColumn.getAlgorithm()
          .getSearchComparator(0));
    } else {

      BaseScore baseScore =
          this.getInstance().createBaseScoreBestWord(queryForTargetColumn, mapForSearch, policy, 0);

      mapForSearch.putBaseScoresFirstSearch(column, baseScore, queryForTargetColumn.getAlgorithm()
          .getSearchComparator(0));
    }
  }

  /**
   * Runs the index search, then routes the scores. With a special field, or when the matching
   * index is not used and keep-if-one-field-above-threshold is off, the scores are split per
   * field. Otherwise they are added to the merged result.
   */
  public void searchWithStandardQueries(TeseConfiguration configuration,
      List<TeseQuery> standardQueries, MapForSearchManager mapForSearch,
      IndexSearchContext context) throws com.valbenia.addon.tese.org.apache.lucene.queryParser.ParseException {
    Map<PrimaryKey, TeseScore> searchResult = mapForSearch.getTableIndex().search(context);
    ScoringPolicy policy = configuration.getScoringPolicy();
    if (policy.hasSpecialField()) {
      transferSearchResults(standardQueries, searchResult, mapForSearch);
    } else {

      if (MatchingIndexDefinition.class.isInstance(configuration.getIndexDefinition())) {
        mapForSearch.getSearchSearchResult().addAll(searchResult);
      } else {
        if (configuration.isKeepIfOneFieldAboveThreshold()) {
          mapForSearch.getSearchSearchResult().addAll(searchResult);
        } else {
          transferSearchResults(standardQueries, searchResult, mapForSearch);
        }
      }
    }
  }

  /**
   * For each distinct query column, builds a result that maps every found key to that column's
   * detailed score. A key with no detailed score for the column is stored with null.
   */
  private void transferSearchResults(List<TeseQuery> standardQueries,
      Map<PrimaryKey, TeseScore> searchResult, MapForSearchManager mapForSearch) {
    Set<SchemaNode> fields = new HashSet<>();

    for (TeseQuery teseQuery : standardQueries) {
      fields.add(teseQuery.getColumn());
    }

    for (SchemaNode field : fields) {
      TeseSearchResult teseSearchResult = new TeseSearchResult();
      for (PrimaryKey key : searchResult.keySet()) {

        teseSearchResult.put(key, searchResult.get(key).getDetailedScores().get(field));
      }
      mapForSearch.getResultsForStandardQueries().put(field, teseSearchResult);
    }

  }

  /**
   * Gets the table index for the definition, reloading it when its stored configuration time is
   * not newer than the requested one, or when the requested time is 0. With stored 100 and
   * requested 150 it reloads; with stored 200 and requested 150 it does not. A filter on primary
   * keys builds a separate, smaller index.
   */
  public TableIndex getTableIndex(AdaptationTable table, IndexDefinition indexDefinition) {

    AddonTableIndexDefinition tableIndexDefinition =
        IndexDefinitionFactory.getDefinition(indexDefinition);
    TableIndexHandler tableIndex = (TableIndexHandler) tableIndexDefinition.getTableIndex(table);

    if (tableIndex != null &&
        (tableIndex.getLastConfigUpdate(indexDefinition.getInMemoryTableIndexDefinition()) <=
        indexDefinition.getInMemoryTableIndexDefinition().getLastConfigurationUpdate() ||
        indexDefinition.getInMemoryTableIndexDefinition().getLastConfigurationUpdate() == 0)) {
      tableIndex.reload(indexDefinition.getInMemoryTableIndexDefinition());
    }

    if (indexDefinition.getFilterPK() != null &&
        !indexDefinition.getFilterPK().isEmpty() &&
        tableIndex != null) {
      // build a separate table index restricted to the filtered primary keys

      boolean narrowSearch = indexDefinition.getInMemoryTableIndexDefinition().isNarrowSearch();

      TokenizedTableIndex result =
          new TokenizedTableIndex(indexDefinition.getInMemoryTableIndexDefinition(),
              new InMemoryHashCache(), table, new SimilaritiesManagers(narrowSearch));

      List<PrimaryKey> pks;
      // The first query's own record is added to the filtered keys when missing, so the index
      // always contains it. The filter list is copied before adding.
      if (indexDefinition.getQueries().get(0)
          .getPrimaryKey() != null &&
          !indexDefinition.getFilterPK()
              .contains(indexDefinition.getQueries().get(0).getPrimaryKey())) {
        // the record of the first query is added to the filtered keys
        pks = new ArrayList<>(indexDefinition.getFilterPK());
        pks.add(indexDefinition.getQueries().get(0).getPrimaryKey());
      } else {
        pks = indexDefinition.getFilterPK();
      }

      for (PrimaryKey pk : pks) {

        String primaryKeyAsString = pk.format();

        // Keys that are not in the base index are skipped.
        RecordIndex recordIndex = tableIndex.getRecordIndex(primaryKeyAsString);
        if (recordIndex == null) {
          continue;
        }

        // Each record is re-added with a filter built from its raw values and the definition's raw
        // queries.
        AddContext context =
            new AddContext(indexDefinition.getInMemoryTableIndexDefinition().buildFilterFromObjects(
                recordIndex.getRawValue().getValues()), indexDefinition
                .getInMemoryTableIndexDefinition().getRawQueries());
        context.setLoading(false);
        result.add(context, recordIndex, false);

      }

      return result;


    }

    if (tableIndex != null) {
      return tableIndex.getIndex(indexDefinition.getInMemoryTableIndexDefinition());
    }
    return null;
  }



  /**
   * Builds the predicate search context. For each column the raw value is the query string
   * (normalized by the value filter when one exists), or the null marker when a null option is
   * handled. Multi-hop queries get an empty list. Values are also copied to the query's surrogate
   * fields.
   */
  public PredicatesIndexSearchContext createIndexSearchContextForPredicates(
      TeseConfiguration configuration, List<TeseQuery> standardQueries,
      MapForSearchManager mapForSearch, List<TeseQuery> originalQueries) {

    Map<SchemaNode, List<String>> rawValues = MapSetBuilder.get().getMapValuesAsList();



    MatchingIndexDefinition definition =
        (MatchingIndexDefinition) configuration.getIndexDefinition();

    for (TeseQuery standardQuery : standardQueries) {
      rawValues.put(
          standardQuery.getColumn(), new ArrayList<String>());
      // Multi-hop queries keep an empty value list because their values come from the walked
      // records.
      if (standardQuery.isFKWithMultiHop()) {

        continue;
      }


      if (standardQuery.getValue() == null) {
        switch (standardQuery.getNullValueMatchingOption()) {
        case BOTH_VALUES_NULL_MIN_OTHERWISE_IGNORE:
        case BOTH_VALUES_NULL_MAX_OTHERWISE_MIN:
        case ONE_OF_VALUE_OR_BOTH_NULL_MIN:
          rawValues.get(standardQuery.getColumn()).add(
              TeseInMemoryCacheConfig.NULL_VALUE);
          break;

        // NOT_HANDLING adds nothing, so the column keeps an empty value list.
        default:
          break;
        }
      } else {
        if (standardQuery.getValueFilter() == null) {
          rawValues.get(standardQuery.getColumn()).add(standardQuery.getValueAsString());
        } else {
          // if a value filter is defined, then table index must have these values normalized
          rawValues.get(standardQuery.getColumn()).add(
              standardQuery.getValueFilter().normalize(standardQuery.getValueAsString()));
        }
      }

      if (standardQuery.getSurrogateField() != null) {
        for (SchemaNode node : standardQuery.getSurrogateField().getSurrogateFileds()) {
          if (!rawValues.containsKey(node)) {
            rawValues.put(node, new ArrayList<String>());
          }

          rawValues.get(node).addAll(rawValues.get(standardQuery.getColumn()));
        }
      }
      
    }

    Filter filter =
        definition.getTableIndexDefinition().buildFilter(configuration.getValueFilter());

    return new PredicatesIndexSearchContext(rawValues, filter,
        definition.getPredicatedNames(), mapForSearch.getProgrammaticPermissions(),
        standardQueries, configuration.getFilter(), configuration, originalQueries);
  }

  /**
   * Builds the index search context from the same per-column raw values as the predicate variant
   * (query string, filter-normalized string or null marker), without copying them to surrogate
   * fields. No filter is passed to the context.
   */
  public IndexSearchContext createIndexSearchContextForTese(TeseConfiguration configuration,
      List<TeseQuery> standardQueries, MapForSearchManager mapForSearch,
      List<TeseQuery> originalQueries) {
    Map<SchemaNode, List<String>> rawValues = MapSetBuilder.get().getMapValuesAsList();
    Map<SchemaNode, Query> queries = MapSetBuilder.get().getMap();
    Map<SchemaNode, String> distances = MapSetBuilder.get().getMap();


    for (TeseQuery standardQuery : standardQueries) {
      rawValues.put(
          standardQuery.getColumn(), new ArrayList<String>());

      if (standardQuery.getValue() == null) {
        switch (standardQuery.getNullValueMatchingOption()) {
        case BOTH_VALUES_NULL_MIN_OTHERWISE_IGNORE:
        case BOTH_VALUES_NULL_MAX_OTHERWISE_MIN:
        case ONE_OF_VALUE_OR_BOTH_NULL_MIN:
          rawValues.get(standardQuery.getColumn()).add(
              TeseInMemoryCacheConfig.NULL_VALUE);
          break;

        default:
          break;
        }
      } else {
        if (standardQuery.getValueFilter() == null) {
          rawValues.get(standardQuery.getColumn()).add(standardQuery.getValueAsString());
        } else {
          // if a value filter is defined, then table index must have these values normalized
          rawValues.get(standardQuery.getColumn()).add(
              standardQuery.getValueFilter().normalize(standardQuery.getValueAsString()));
        }
      }


      if (standardQuery.getAlgorithm().isAlgorithm(0)) {
        String normalizeValue =
            standardQuery.getAlgorithm().getAlgorithm(0)
                .normalizeValue(standardQuery.getValueAsString());

        if (normalizeValue != null) {
          queries.put(standardQuery.getColumn(), standardQuery.getAlgorithm()
              .normalizeQuery(normalizeValue, 0, standardQuery));
        }
      } else if (standardQuery.getAlgorithm().isDistance(0)) {
        distances.put(
            standardQuery.getColumn(),
            standardQuery.getAlgorithm().getDistance(0)
                .normalizeValue(standardQuery.getValueAsString()));
      }

      // A second-pass entry for the same column replaces the first-pass one in the same map.
      if (standardQuery.getAlgorithm().isAlgorithm(1)) {
        String normalizeValue =
            standardQuery.getAlgorithm().getAlgorithm(1)
                .normalizeValue(standardQuery.getValueAsString());
        if (normalizeValue != null) {
          queries.put(standardQuery.getColumn(), standardQuery.getAlgorithm()
              .normalizeQuery(normalizeValue, 1, standardQuery));
        }
      } else if (standardQuery.getAlgorithm().isDistance(1)) {
        distances.put(
            standardQuery.getColumn(),
            standardQuery.getAlgorithm().getDistance(1)
                .normalizeValue(standardQuery.getValueAsString()));
      }
    }



    return new IndexSearchContext(rawValues, null, mapForSearch.getProgrammaticPermissions(),
        standardQueries, configuration.getFilter(), configuration, originalQueries);
  }

}
