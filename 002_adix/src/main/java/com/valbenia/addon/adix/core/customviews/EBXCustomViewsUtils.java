package com.valbenia.addon.adix.core.customviews;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageLocalized;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpecBridge;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.common.EBXTableViewsBeanComparator;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.model.ProfileHelper;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.configuration.TableFilterBridge;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.SAXParser;

import org.xml.sax.InputSource;

/**
 * <div class="EN">Utilities for the Custom Views of a table</div> <div class="FR">Utilitaires pour
 * les vues d'une table</div>
 * 
 */
public enum EBXCustomViewsUtils
{
  /**
   * Single-element enum used as the shared instance; the class holds no state.
   */
  INSTANCE;

  /**
   * <div class="EN">Get all the custom views of a table. All views having hierarchical view spec
   * will be excluded.</div>
   * 
   * @param aTable the data container
   * @param isSimpleTabularViewExported if true, only get the simple tabular view
   * @param session the session
   * @param viewPermissionChecked if true, check the permission for each export views
   * @return the list of views of the table
   * @throws DataExchangeException if an error occurs
   */
  public Set<EBXTableViewsBean> getAllSortedCustomerViewsOfTable( //
      AdaptationTable aTable, //
      boolean isSimpleTabularViewExported, //
      Session session, //
      boolean viewPermissionChecked) //
      throws DataExchangeException
  {
    // A null table gives an empty, mutable set rather than an exception.
    if (aTable == null)
    {
      return new LinkedHashSet<EBXTableViewsBean>();
    }
    Adaptation dataset = aTable.getContainerAdaptation();
    Set<EBXTableViewsBean> viewBeans = getAllCustomerViewsOfTable( //
        dataset.getHome().getRepository(), //
        dataset.getSchemaLocation(), //
        aTable.getTablePath().format(), //
        this.getTableLabel(aTable.getTableNode()), //
        isSimpleTabularViewExported, viewPermissionChecked, //
        session.getUserReference(), //
        session.getLocale());

    return viewBeans;
  }

  /**
   * Sort by list of view label
   * 
   * @param viewBeans collection of tabular frame view spec beans
   * @param locale current locale
   * @param schemaLocales list of repository locales
   * @return the list of sorted veiw beans by the label TABULAR VIEWS, order by locale.
   */
  private Set<EBXTableViewsBean> sortCustomerViewsByLabel( //
      Collection<EBXTableViewsBean> viewBeans, //
      Locale locale, //
      List<Locale> schemaLocales)
  {
    if ((viewBeans == null) || viewBeans.isEmpty())
    {
      // The returned empty set is immutable, while the non-empty result is a TreeSet.
      return Collections.emptySet();
    }
    Comparator<EBXTableViewsBean> comparatorByViewLabel = new EBXTableViewsBeanComparator(locale,
        schemaLocales);
    // A TreeSet keeps only one of any beans its comparator ranks equal, so views the comparator
    // cannot tell apart collapse into one entry.
    Set<EBXTableViewsBean> sortedBeans = new TreeSet<>(comparatorByViewLabel);
    sortedBeans.addAll(viewBeans);

    return sortedBeans;
  }

  /**
   * Get all the custom views of a table.
   * 
   * @param repository the repository
   * @param schemaLocation the schema location
   * @param tablePath the table path
   * @param tableLabel the table label
   * @param isSimpleTabularViewExported if true, only get the simple tabular view
   * @param viewPermissionChecked if true, check the permission for each export views
   * @param currentUser the current user
   * @param locale the locale
   * @return the list of views of the table
   * @throws DataExchangeException if error
   */
  public Set<EBXTableViewsBean> getAllCustomerViewsOfTable( //
      Repository repository, //
      SchemaLocation schemaLocation, //
      String tablePath, //
      UserMessage tableLabel, //
      boolean isSimpleTabularViewExported, //
      boolean viewPermissionChecked, //
      Profile currentUser, //
      Locale locale) //
      throws DataExchangeException
  {
    Set<EBXTableViewsBean> beans = new LinkedHashSet<>();
    // A missing schema location or empty table path gives an empty, unsorted set without reading
    // the views table.
    if ((schemaLocation == null) || AddonStringUtils.isEmpty(tablePath))
    {
      return beans;
    }
    AdaptationTable ebxViewsTable = this.getTableViews(repository);
    // The views table may store the schema key in either form, so a record matches on the
    // formatted location or on the unique name.
    Set<String> schemaLocationValues = this.getSchemaLocationInfo(schemaLocation);
    final DirectoryHandler directoryHandler = ProfileHelper.getInstance().getDirectoryHandler();
    RequestResult requestResult = ebxViewsTable.createRequest().execute();
    try
    {
      Adaptation record = null;
      while ((record = requestResult.nextAdaptation()) != null)
      {
        String aTablePath = record.getString(EBXCustomViewPaths._TableViews._TablePath);
        String aSchemaKey = record.getString(EBXCustomViewPaths._TableViews._SchemaKey);
        if (tablePath.equals(aTablePath) && schemaLocationValues.contains(aSchemaKey))
        {
          EBXTableViewsBean bean = new EBXTableViewsBean(record);
          bean.setDefaultLabel(tableLabel);

          // The permission filter runs before the hierarchical filter; a rejected view is skipped
          // whatever its kind.
          if (viewPermissionChecked)
          {
            if (!this.isReadPermission(bean, currentUser, directoryHandler))
            {
              continue;
            }
          }

          // When only simple tabular views are wanted, hierarchical views are dropped.
          if (!isSimpleTabularViewExported)
          {
            beans.add(bean);
          }
          else
          {
            if (bean.isHierarchicalView())
            {
              // Exclude the hierarchical views
              continue;
            }
            beans.add(bean);
          }
        }
      }
    }
    catch (IllegalStateException ex)
    {
      AdixLogger.getLoggingCategory()
          .error(
              DataExchangeErrorMessages.get_Export_View_Message_ErrorWhileFetchingDataFromCustomViews(),
              ex);
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Export_View_Message_ErrorWhileFetchingDataFromCustomViews());
    }
    finally
    {
      // The request result is closed on every path, including the exception thrown above.
      requestResult.close();
    }
    // The result is re-sorted by label, so the insertion order kept by the LinkedHashSet is lost.
    return this.sortCustomerViewsByLabel(beans, locale, repository.getLocales());
  }

  /**
   * Get all the custom views of a table. No permission at group level checked
   * 
   * @param repository the repository
   * @param schemaLocation the schema location
   * @param tablePath the table path
   * @param isSimpleTabularViewExported if true, only get the simple tabular view
   * @return the map of (key, view) of the table
   * @throws DataExchangeException if error
   */
  public Map<String, EBXTableViewsBean> getAllCustomerViewsOfTable( //
      Repository repository, //
      final SchemaLocation schemaLocation, //
      String tablePath, //
      boolean isSimpleTabularViewExported) //
      throws DataExchangeException
  {
    // Views are keyed by bean id, so a second record with the same id replaces the first. The map
    // has no order; sorting is left to callers.
    Map<String, EBXTableViewsBean> viewBeanByIds = new HashMap<>();
    if ((schemaLocation == null) || AddonStringUtils.isEmpty(tablePath))
    {
      return viewBeanByIds;
    }

    SchemaNode dataModelNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
    UserMessage defaultTableLabel = this.getTableLabel(dataModelNode, tablePath);
    AdaptationTable ebxViewsTable = this.getTableViews(repository);
    Set<String> schemaLocationValues = this.getSchemaLocationInfo(schemaLocation);
    // This variant makes no permission check and catches no IllegalStateException, unlike the
    // Profile-based overload.
    RequestResult requestResult = ebxViewsTable.createRequest().execute();
    try
    {
      Adaptation record = null;
      while ((record = requestResult.nextAdaptation()) != null)
      {
        String aTablePath = record.getString(EBXCustomViewPaths._TableViews._TablePath);
        String aSchemaKey = record.getString(EBXCustomViewPaths._TableViews._SchemaKey);
        if (tablePath.equals(aTablePath) && schemaLocationValues.contains(aSchemaKey))
        {
          EBXTableViewsBean bean = new EBXTableViewsBean(record);
          bean.setDefaultLabel(defaultTableLabel);
          if (!isSimpleTabularViewExported)
          {
            viewBeanByIds.put(bean.getId(), bean);
          }
          else
          {
            if (bean.isHierarchicalView())
            {
              // Exclude the hierarchical views
              continue;
            }
            viewBeanByIds.put(bean.getId(), bean);
          }
        }
      }
    }
    finally
    {
      requestResult.close();
    }
    return viewBeanByIds;
  }

  /**
   * Get all the custom views of a table. No permission at group level checked. The result will be
   * sort by view label by locale
   * 
   * @param repository the repository
   * @param schemaLocation the schema location
   * @param tablePath the table path
   * @param isSimpleTabularViewExported if true, only get the simple tabular view
   * @param locale the locale will be used to sort the list by view label
   * @return the sorted list of views of the table
   * @throws DataExchangeException if error
   */
  public Set<EBXTableViewsBean> getAllSortedCustomerViewsOfTable( //
      Repository repository, //
      SchemaLocation schemaLocation, //
      String tablePath, //
      boolean isSimpleTabularViewExported, //
      Locale locale) //
      throws DataExchangeException
  {
    // This check returns the immutable empty set, where the overload it calls would return an
    // empty map.
    if ((schemaLocation == null) || AddonStringUtils.isEmpty(tablePath))
    {
      return Collections.emptySet();
    }

    // Dont check permission at group level
    Map<String, EBXTableViewsBean> viewBeanById = this.getAllCustomerViewsOfTable(repository,
        schemaLocation, tablePath, isSimpleTabularViewExported);
    // values() of the returned map is never null, so only the empty check below can take effect.
    Collection<EBXTableViewsBean> viewBeans = viewBeanById.values();

    if ((viewBeans == null) || viewBeans.isEmpty())
    {
      return Collections.emptySet();
    }
    return this.sortCustomerViewsByLabel(viewBeans, locale, repository.getLocales());
  }

  private Set<String> getSchemaLocationInfo(SchemaLocation schemaLocation)
  {
    Set<String> schemaLocationValues = new HashSet<>();
    schemaLocationValues.add(schemaLocation.format());
    schemaLocationValues.add(AddonSchemaUtils.getSchemaLocationUniqueName(schemaLocation));

    return schemaLocationValues;
  }

  /**
   * Validate the export view
   * 
   * @param viewId the view id
   * @param aTable the data container
   * @param userSession the user session
   * @throws DataExchangeException if error
   */
  public void validateExportView( //
      String viewId, //
      AdaptationTable aTable, //
      Session userSession) //
      throws DataExchangeException
  {
    if (AddonStringUtils.isEmpty(viewId))
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_View_Message_EmptyViewId());
    }

    // The two sentinel ids are compared after trimming and accepted with no lookup and no
    // permission check.
    if (this.isDefaultExportView(viewId.trim()) || this.isCurrentView(viewId.trim()))
    {
      return;
    }

    EBXTableViewsBean tableViewsRecord = this.getViewById(viewId,
        aTable.getContainerAdaptation().getHome().getRepository());
    if (tableViewsRecord == null)
    {
      throw new DataExchangeException( //
          DataExchangeErrorMessages.get_Export_View_Message_ExportViewIdDoesNotExistInTable( //
              viewId, aTable.getTableNode().getLabel(userSession)));
    }

    // Check permission
    final DirectoryHandler directoryHandler = ProfileHelper.getInstance().getDirectoryHandler();
    if (!this.isReadPermission(tableViewsRecord, userSession.getUserReference(), directoryHandler))
    {
      String viewLabel = tableViewsRecord.getFormatMessage(userSession.getLocale(),
          aTable.getContainerAdaptation().getHome().getRepository().getLocales());
      throw new DataExchangeException( //
          DataExchangeErrorMessages.get_Export_View_Message_UserDoesNotPermissionToAccessExportView( //
              viewLabel, viewId, aTable.getTableNode().getLabel(userSession)));
    }
    return;
  }

  /**
   * Create a tabular view from the view id
   * 
   * @param id the view id
   * @param aTable the data container
   * @param userSession the user session
   * @return the tabular view
   * @throws DataExchangeException if the export view is not found
   */
  public TabularView createTabularViewFromViewId( //
      String id, //
      AdaptationTable aTable, //
      Session userSession) //
      throws DataExchangeException
  {
    if (AddonStringUtils.isEmpty(id))
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_View_Message_EmptyViewId());
    }

    // Sentinel ids build the view from a null bean, so the spec builder gets no custom view.
    if (this.isDefaultExportView(id.trim()) || this.isCurrentView(id.trim()))
    {
      return this.createTabularViewFromBean(aTable, userSession, null);
    }

    EBXTableViewsBean tableViewsRecord = this.getViewById(id,
        aTable.getContainerAdaptation().getHome().getRepository());
    if (tableViewsRecord == null)
    {
      throw new DataExchangeException( //
          DataExchangeErrorMessages.get_Export_View_Message_ExportViewIdDoesNotExistInTable( //
              id, aTable.getTableNode().getLabel(userSession)));
    }

    // Make sure have default label
    if (tableViewsRecord.getDefaultLabel() == null)
    {
      tableViewsRecord.setDefaultLabel(this.getTableLabel(aTable.getTableNode()));
    }

    // Check permission
    final DirectoryHandler directoryHandler = ProfileHelper.getInstance().getDirectoryHandler();
    if (!this.isReadPermission(tableViewsRecord, userSession.getUserReference(), directoryHandler))
    {
      String viewLabel = tableViewsRecord.getFormatMessage(userSession.getLocale(),
          aTable.getContainerAdaptation().getHome().getRepository().getLocales());
      throw new DataExchangeException( //
          DataExchangeErrorMessages.get_Export_View_Message_UserDoesNotPermissionToAccessExportView( //
              viewLabel, id, aTable.getTableNode().getLabel(userSession)));
    }

    return this.createTabularViewFromBean(aTable, userSession, tableViewsRecord);
  }

  /**
   * Get the custom view by view id
   * 
   * @param id the view id
   * @param repository the repository
   * @return the custom view
   * @throws DataExchangeException if error
   */
  public EBXTableViewsBean getViewById( //
      String id, //
      Repository repository) //
      throws DataExchangeException
  {
    if (AddonStringUtils.isEmpty(id))
    {
      return null;
    }
    // The view id is the string form of a primary key in the views table.
    PrimaryKey primaryKey = PrimaryKey.parseString(id);
    Adaptation tableViewsRecord = this.getTableViews(repository)
        .lookupAdaptationByPrimaryKey(primaryKey);
    // Returns null, not an exception, when no record has that key.
    return (tableViewsRecord == null) ? null : new EBXTableViewsBean(tableViewsRecord);
  }

  /**
   * Create a tabular view from the view id
   * 
   * @param id the view id
   * @param aTable the data container
   * @param userSession the user session
   * @return the tabular view if view id not empty, null otherwise
   * @throws DataExchangeException if error
   */
  public TabularView createTabularViewOrNullFromViewId( //
      String id, //
      AdaptationTable aTable, //
      Session userSession) //
      throws DataExchangeException
  {
    // An empty id gives null here, where createTabularViewFromViewId would throw.
    if (AddonStringUtils.isEmpty(id))
    {
      return null;
    }

    return this.createTabularViewFromViewId(id, aTable, userSession);
  }

  private TabularView createTabularViewFromBean( //
      AdaptationTable aTable, //
      Session userSession, //
      EBXTableViewsBean bean) //
      throws DataExchangeException
  {
    EBXTabularViewSpec.EBXTabularViewSpecBuilder builder = new EBXTabularViewSpec.EBXTabularViewSpecBuilder(aTable,
        userSession, bean);
    EBXTabularViewSpec spec = builder.build();
    Request tableRequest = spec.getTableRequest();

    return TabularViewHelper.buildTabularView( //
        tableRequest, //
        spec.getUserSession(), //
        spec.getViewedSchemaNodes(), //
        spec.isDecomposeTableReference(), //
        spec.isIncludeGroupList(), //
        spec.isIncludesTechnicalData(), //
        spec.isAllPrivileges());
  }

  /**
   * Get the EBX view dataspace
   * 
   * @param repository the repository
   * @return the EBX view dataspace
   * @throws DataExchangeException if error
   */
  public AdaptationHome getEBXViewsDataspace(Repository repository) throws DataExchangeException
  {
    // The views dataspace must exist; its absence is reported with the dataspace name.
    AdaptationHome adaptationHome = repository.lookupHome(DEXConstants.EBX_VIEW.DATASPACE);
    if (adaptationHome == null)
    {
      throw new DataExchangeException(
          APIErrorMessages.get_Dex_Api_CannotFindDataspace(DEXConstants.EBX_VIEW.DATASPACE.format()));
    }
    return adaptationHome;
  }

  /**
   * Get the EBX view dataset
   * 
   * @param repository the repository
   * @return the EBX view dataset
   * @throws DataExchangeException if error
   */
  public Adaptation getEBXViewsDataset(Repository repository) throws DataExchangeException
  {
    AdaptationHome adaptationHome = repository.lookupHome(DEXConstants.EBX_VIEW.DATASPACE);
    if (adaptationHome == null)
    {
      throw new DataExchangeException(
          APIErrorMessages.get_Dex_Api_CannotFindDataspace(DEXConstants.EBX_VIEW.DATASPACE.format()));
    }
    // The views dataset must exist in that dataspace; its absence is reported with the dataset
    // name.
    Adaptation dataset = adaptationHome.findAdaptationOrNull(DEXConstants.EBX_VIEW.DATASET);
    if (dataset == null)
    {
      throw new DataExchangeException( //
          APIErrorMessages.get_Dex_Api_CannotFindDataset(DEXConstants.EBX_VIEW.DATASET.getStringName()));
    }
    return dataset;
  }

  /**
   * Get the GT view table
   * 
   * @param ebxViewsDataset the EBX view dataset
   * @return the GT view table
   * @throws DataExchangeException if error
   */
  private AdaptationTable getTableViews( //
      Adaptation ebxViewsDataset) //
      throws DataExchangeException
  {
    try
    {
      // Any failure while resolving the views table is logged with its cause and replaced by a
      // DataExchangeException that names the table path.
      return ebxViewsDataset.getTable(EBXCustomViewPaths._TableViews.getPathInSchema());
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Validation_CannotFindTablePath( //
          EBXCustomViewPaths._TableViews.getPathInSchema().format()), ex);
      throw new DataExchangeException( //
          DataExchangeErrorMessages.get_Validation_CannotFindTablePath( //
              EBXCustomViewPaths._TableViews.getPathInSchema().format()));
    }
  }

  /**
   * Get the GT view table
   * 
   * @param repository the repository
   * @return the GT view table
   * @throws DataExchangeException if error
   */
  private AdaptationTable getTableViews(Repository repository) //
      throws DataExchangeException
  {
    Adaptation ebxViewsDataset = this.getEBXViewsDataset(repository);
    return this.getTableViews(ebxViewsDataset);
  }

  /**
   * Get the hierarchy view dimension
   * 
   * @param viewSpecs the view spec
   * @param viewId the view id
   * @param currentTablePath the current table path
   * @return the hierarchy view dimension
   * @throws DataExchangeException if error
   */
  public HierarchyViewDimension getHierarchyViewDimension(final String viewSpecs, //
      final String viewId, //
      final String currentTablePath) //
      throws DataExchangeException
  {
    // An empty spec cannot describe a hierarchy, so it fails before any parsing.
    if (AddonStringUtils.isEmpty(viewSpecs))
    {
      throw new DataExchangeException( //
          DataExchangeErrorMessages.get_Export_View_Message_CannotFoundHierarchyExpressionOfView( //
              viewId, currentTablePath));
    }
    try
    {
      // The spec string is parsed as XML by SAX; the handler gathers the dimension for the given
      // view and table path.
      InputSource source = new InputSource();
      source.setCharacterStream(new StringReader(viewSpecs));
      SAXParser saxParser = SAXParserUtils.createSAXParser();
      HierarchyViewDimensionHandler handler = new HierarchyViewDimensionHandler(viewId,
          currentTablePath);
      saxParser.parse(source, handler);
      return handler.getHierarchyViewDimension();
    }
    catch (DataExchangeException ex)
    {
      AdixLogger.getLoggingCategory().error( //
          ex.getUserMessage(), //
          ex);
      throw ex;
    }
    catch (Exception ex)
    {
      DataExchangeException dex = new DataExchangeException(ex);
      AdixLogger.getLoggingCategory().error( //
          dex.getUserMessage(), //
          ex);
      throw dex;
    }
  }

  /**
   * Get the table label
   * 
   * @param tableNode the table node
   * @return the table label
   */
  public UserMessage getTableLabel(SchemaNode tableNode)
  {
    UserMessageLocalized localizedLabel = new UserMessageLocalized();
    localizedLabel.setSeverity(Severity.INFO);
    // The label holds one message per schema locale. When the node declares none, a single message
    // in the default locale is used instead.
    List<Locale> locales = tableNode.getSchemaLocales();
    if (locales == null || locales.isEmpty())
    {
      localizedLabel.setMessage(tableNode.getLabel(DEXConstants.DEFAULT_LOCALE));
      return localizedLabel;
    }
    for (Locale locale : locales)
    {
      localizedLabel.setMessage(locale, tableNode.getLabel(locale));
    }
    return localizedLabel;
  }

  /**
   * Get view label by id
   * 
   * @param viewId the view id
   * @param repository the repository
   * @param locale the locale
   * @param dataModelNode the data model node
   * @param tablePath the table path
   * @return the view label
   */
  public String getViewLabelById( //
      String viewId, //
      Repository repository, //
      Locale locale, //
      SchemaNode dataModelNode, //
      String tablePath)
  {
    try
    {
      EBXTableViewsBean bean = this.getViewById(viewId, repository);
      if (bean == null)
      {
        // When the view is missing or the lookup fails, the raw id is returned so the caller still
        // has text to show.
        return viewId;
      }
      return bean.getFormatMessage(locale, repository.getLocales());
    }
    catch (DataExchangeException ex)
    {
      AdixLogger.getLoggingCategory().error( //
          ex.getUserMessage(), //
          ex);
      return viewId;
    }
  }

  /**
   * Check if view id is empty
   * 
   * @param viewId the view id
   * @return the default export view if the view id is empty, the view id otherwise
   */
  public String getDefaultExportViewIfEmpty( //
      String viewId)
  {
    if (AddonStringUtils.isEmpty(viewId))
    {
      // Empty ids stand for the default export view sentinel.
      return "ON_DEX_DEFAULT_VIEW";
    }
    return viewId;
  }

  public String getCurrentViewIfEmpty( //
      String viewId)
  {
    if (AddonStringUtils.isEmpty(viewId))
    {
      // Empty ids stand for the current view sentinel.
      return "ON_DEX_CURRENT_VIEW";
    }
    return viewId;
  }

  /**
   * Check it is default export view
   * 
   * @param viewId the view id
   * @return true if it is default EBX export view, false otherwise
   */
  public boolean isDefaultExportView( //
      String viewId)
  {
    return "ON_DEX_DEFAULT_VIEW".equals(viewId);
  }

  /**
   * Get the table label
   * 
   * @param dataModelNode the data model node
   * @param aTablePath the table path
   * @return the table label
   */
  public UserMessage getTableLabel( //
      SchemaNode dataModelNode, //
      String aTablePath)
  {
    UserMessageLocalized viewLabel = new UserMessageLocalized();
    viewLabel.setSeverity(Severity.INFO);
    // An empty localized label, with no message, is returned when the model node or path is
    // missing.
    if ((dataModelNode == null) || AddonStringUtils.isEmpty(aTablePath))
    {
      return viewLabel;
    }
    try
    {
      Path tablePath = Path.parse(aTablePath);
      SchemaNode tableNode = dataModelNode.getNode(tablePath);
      // If the path does not resolve to a node, its last step is used as the label. For example,
      // "/root/Customer" gives "Customer".
      if (tableNode == null)
      {
        viewLabel.setMessage(tablePath.getLastStep().format());
        return viewLabel;
      }
      return this.getTableLabel(tableNode);
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory().error( //
          DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), //
          ex);
      return viewLabel;
    }
  }

  /**
   * Set tabular view from export view to the data access spec
   * 
   * @param exportFormHandling the export form handling
   * @param exportDataAccessSpec the data access spec
   * @param exportSingleTable true if export single table, false otherwise
   * @throws DataExchangeException if error
   */
  public void setTabularViewFromExportView( //
      ExportFormHandling exportFormHandling, //
      ExportDataAccessSpec exportDataAccessSpec, //
      boolean exportSingleTable) //
      throws DataExchangeException
  {
    // No tabular view is set when there is no export view id or no current table.
    if (AddonStringUtils.isEmpty(exportFormHandling.getExportViewId()))
    {
      return;
    }

    AdaptationTable adaptationTable = exportDataAccessSpec.getCurrentTable();
    if (adaptationTable == null)
    {
      return;
    }

    // Exporting a single table with the current view keeps whatever view the spec already holds.
    if (this.isCurrentView(exportFormHandling.getExportViewId()) && exportSingleTable)
    {
      return;
    }
    
    TabularView tabularView = EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId( //
        exportFormHandling.getExportViewIdOrCurrentView(), //
        adaptationTable, //
        exportDataAccessSpec.getSession());
    if (tabularView == null)
    {
      throw new DataExchangeException( //
          DataExchangeErrorMessages.get_Export_View_Message_ExportViewIdDoesNotExistInTable( //
              exportFormHandling.getExportViewIdOrCurrentView(), //
              adaptationTable.getTableNode().getLabel(
                  exportDataAccessSpec.getSession())));
    }
    ExportDataAccessSpecBridge.setTabularView(exportDataAccessSpec, tabularView);
  }

  public TableFilter getTableFilterFromViewId( //
      String id, //
      AdaptationTable aTable, //
      Session userSession) //
      throws DataExchangeException
  {
    if (AddonStringUtils.isEmpty(id))
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_View_Message_EmptyViewId());
    }

    // Unlike createTabularViewFromViewId, no read-permission check is made before building the
    // filter.
    if (this.isDefaultExportView(id.trim()) || this.isCurrentView(id.trim()))
    {
      return this.getTableFilterFromBean(aTable, userSession, null);
    }

    EBXTableViewsBean tableViewsRecord = this.getViewById(id,
        aTable.getContainerAdaptation().getHome().getRepository());
    if (tableViewsRecord == null)
    {
      throw new DataExchangeException( //
          DataExchangeErrorMessages.get_Export_View_Message_ExportViewIdDoesNotExistInTable( //
              id, aTable.getTableNode().getLabel(userSession)));
    }

    return this.getTableFilterFromBean(aTable, userSession, tableViewsRecord);
  }

  private TableFilter getTableFilterFromBean( //
      AdaptationTable aTable, //
      Session userSession, //
      EBXTableViewsBean bean) //
      throws DataExchangeException
  {
    // A null bean, used for the sentinel ids, gives a TableFilter with nothing set.
    if (bean == null)
    {
      return new TableFilter();
    }

    EBXTabularViewSpec.EBXTabularViewSpecBuilder builder = new EBXTabularViewSpec.EBXTabularViewSpecBuilder(aTable,
        userSession, bean);
    EBXTabularViewSpec spec = builder.build();
    String predicateExpression = spec.getPredicateExpression();
    TableFilter tableFilter = new TableFilter();
    // Only non-empty parts of the spec are copied, so unset parts of the filter keep their
    // defaults.
    if (!AddonStringUtils.isEmpty(predicateExpression))
    {
      tableFilter.setPredicate(predicateExpression);
    }
    List<SchemaNode> viewedSchemaNodes = spec.getViewedSchemaNodes();
    if (viewedSchemaNodes != null && !viewedSchemaNodes.isEmpty())
    {
      List<Field> viewedFields = new ArrayList<Field>();
      for (SchemaNode sNode : viewedSchemaNodes)
      {
        // Field labels are resolved in the session locale.
        viewedFields.add(new EBXField(sNode, userSession.getLocale()));
      }
      tableFilter.setViewedFields(viewedFields);
    }
    RequestSortCriteria requestSortCriteria = spec.getRequestSortCriteria();
    if (requestSortCriteria != null)
    {
      // Sort criteria go through the bridge only when the spec defines them.
      TableFilterBridge.setRequestSortCriteria(tableFilter, requestSortCriteria);
    }
    return tableFilter;
  }

  /**
   * Check if current user have permission to see the view
   * 
   * @param bean bean view
   * @param currentUserOrRole current user or its role
   * @param directoryHandler directory handle
   * @return true if have permission, false otherwise
   */
  public boolean isReadPermission( //
      EBXTableViewsBean bean, //
      final Profile currentUserOrRole, //
      final DirectoryHandler directoryHandler)
  {
    // A view is readable when its owner is everyone, the caller is everyone, or the caller is
    // included in the owner profile. Otherwise some listed reader must be everyone or include the
    // caller. A null caller or an owner that is missing or does not parse always denies access.
    String aOwner = bean.getOwner();

    Profile viewOwner = this.getProfile(aOwner);
    if ((currentUserOrRole == null) || (viewOwner == null))
    {
      return false;
    }
    if (viewOwner.isBuiltInEveryone() || //
        currentUserOrRole.isBuiltInEveryone() || //
        directoryHandler.isProfileIncluded(currentUserOrRole, viewOwner))
    {
      return true;
    }
    List<String> readers = bean.getReaders();
    if ((readers == null) || readers.isEmpty())
    {
      return false;
    }

    for (String reader : readers)
    {
      // Readers that are empty or fail to parse are skipped, so one bad entry does not hide the
      // others.
      Profile readerProfile = this.getProfile(reader);
      if (readerProfile == null)
      {
        continue;
      }

      if (directoryHandler.isProfileIncluded(Profile.EVERYONE, readerProfile)
          || directoryHandler.isProfileIncluded(currentUserOrRole, readerProfile))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Get profile information
   * 
   * @param aProfile profile object
   * @return the profile object
   */
  public Profile getProfile( //
      Object aProfile)
  {
    // A null argument, or one whose string form is empty, gives null without calling
    // Profile.parse.
    if ((aProfile == null) || AddonStringUtils.isEmpty(aProfile.toString()))
    {
      return null;
    }
    try
    {
      return Profile.parse(aProfile.toString());
    }
    catch (IllegalArgumentException ex)
    {
      AdixLogger.getLoggingCategory().error( //
          DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), //
          ex);
      return null;
    }
  }

  /**
   * Check if the export view is a custom view
   * 
   * @param viewId view id
   * @return true if the view is a custom view, false otherwise
   */
  public boolean isCustomExportView( //
      String viewId)
  {
    // Whitespace is not trimmed here, so " ON_DEX_DEFAULT_VIEW" counts as a custom view.
    return !AddonStringUtils.isEmpty(viewId) && //
        !"ON_DEX_DEFAULT_VIEW".equals(viewId) && //
        !"ON_DEX_CURRENT_VIEW".equals(viewId);
  }

  /**
   * Calculate total records in the view
   * 
   * @param viewId the view id
   * @param aTable the table
   * @param userSession the session
   * @return the total records
   */
  public int getTotalRecordsOfExportView( //
      String viewId, //
      AdaptationTable aTable, //
      Session userSession)
  {
    try
    {
      if (AddonStringUtils.isEmpty(viewId))
      {
        return 0;
      }

      EBXTableViewsBean tableViewsRecordBean = null;
      // Only the default sentinel is skipped; the current-view sentinel is looked up as a primary
      // key like any other id.
      if (!this.isDefaultExportView(viewId.trim()))
      {
        tableViewsRecordBean = this.getViewById(viewId.trim(),
            aTable.getContainerAdaptation().getHome().getRepository());
      }

      // An empty id, the default view, or an unknown id all give 0.
      if (tableViewsRecordBean == null)
      {
        return 0;
      }

      EBXTabularViewSpec.EBXTabularViewSpecBuilder builder = new EBXTabularViewSpec.EBXTabularViewSpecBuilder(aTable,
          userSession, tableViewsRecordBean);
      EBXTabularViewSpec spec = builder.build();
      Request tableRequest = spec.getTableRequest();

      return UIHelper.getTotalRecordsOfRequest(tableRequest);
    }
    catch (DataExchangeException ex)
    {
      AdixLogger.getLoggingCategory().error( //
          ex.getUserMessage(), //
          ex);
      return 0;
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory().error( //
          ex.getMessage(), //
          ex);
      return 0;
    }
  }

  /**
   * Get the first not null view label
   * 
   * @param label view label
   * @param schemaLocales list of repository locales
   * @return the first not null view label
   */
  public String getFirstNotNulllViewLabel( //
      UserMessage label, //
      List<Locale> schemaLocales)
  {
    // The first locale in list order with a non-empty label wins. An empty list or no such label
    // gives null.
    for (Locale schemaLocale : schemaLocales)
    {
      String tmpFormatLabel = label.formatMessage(schemaLocale);
      if (!AddonStringUtils.isEmpty(tmpFormatLabel))
      {
        return tmpFormatLabel;
      }
    }
    return null;
  }

  /**
   *  Check it is current export view
   * 
   * @param viewId the view id
   * @return true if it is current table view, false otherwise
   */
  public boolean isCurrentView( //
      String viewId)
  {
    return "ON_DEX_CURRENT_VIEW".equals(viewId);
  }
}
