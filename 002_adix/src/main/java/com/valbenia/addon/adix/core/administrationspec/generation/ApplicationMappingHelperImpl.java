/*
 * Builds an ApplicationMapping between a source and a target application from the data exchange
 * configuration held in the DEX cache. Each getApplicationMapping entry point first records the
 * dataset, session and locale in instance fields and loads the cache readers through
 * initTableIndex. It then resolves both applications to their by-type records and walks the table
 * mapping records stored for that pair. For each table mapping, subclasses supply the concrete
 * source and target tables through getSourceTable and getTargetTable, and this class fills in
 * their fields, field mappings, reference links, additional fields and validator. Because all of
 * this state lives in fields that every entry point overwrites, the private helpers only work
 * after an entry point has set them, and one instance serves one call at a time.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.Severity;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDataTypeTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.common.FieldMappingBeanComparator;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.CommonApplicationMappingFactory;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingBridge;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.MappingState;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base shared by the concrete mapping helpers; SC and TC are the field types placed on
 * the source and target side of each FieldMapping, and ST and TT are the table types returned by
 * getSourceTable and getTargetTable, so a subclass chooses which table kinds each side uses.
 */
public abstract class ApplicationMappingHelperImpl<SC extends Field, TC extends Field, ST extends Table<SC>, TT extends Table<TC>> implements
        ApplicationMappingHelper<SC, TC, ST>{
    
    /** The field mapping bean comparator. */
    private final FieldMappingBeanComparator fieldMappingBeanComparator = new FieldMappingBeanComparator();

    /**
     * This reader and the other cache readers below stay null until initTableIndex runs, and every
     * entry point runs it before doing any lookup.
     */
    private DEXApplicationTableReader cacheApplication;

    private DEXApplicationByTypeTableReader cacheApplicationByType;

    private DEXTableReader cacheTable;

    private DEXPathTableReader cachePath;

    private DEXTableMappingTableReader cacheTableMapping;

    private DEXFieldMappingTableReader cacheFieldMapping;

    private DEXFieldTableReader cacheField;

    private DEXTableMappingConfigurationTableReader cacheTableMappingConfiguration;

    private DEXFieldMappingConfigurationTableReader cacheFieldMappingConfiguration;

    private DEXInterfaceTableReader cacheApplicationInterface;

    private DEXInterfaceConfigurationTableReader cacheApplicationInterfaceConfiguration;

    private DEXDataTypeTableReader cacheDataType;

    /**
     * The data exchange configuration dataset; additional field mapping records and field mapping
     * records are read from it, not from currentDataset.
     */
    protected Adaptation dexDataset;

    /**
     * Set by the two ConfigurationSpec entry points and reset to null by the bean-based entry
     * point; getSQLTable reads it to pick the SQL service type.
     */
    protected ConfigurationSpec<ST> configurationSpec;

    /**
     * Dataset being exchanged; getSQLTable uses its schema location to find the SQL data source.
     */
    protected Adaptation currentDataset;

    private Session currentSession;
    
    /**
     * Locale used for EBX field labels, SQL, CSV and spreadsheet field labels, and reference link
     * fields.
     */
    private Locale currentLocale;

    /**
     * Source and target applications of the mapping in progress, set during validation or rebuilt
     * from cache beans; getSQLTable reads the source type when there is no ConfigurationSpec.
     */
    private CommonApplication srcApplication;

    private CommonApplication tarApplication;

    /**
     * Re-reads every reader from whatever DEXCacheFactory.getDEXCache() returns at call time, so
     * each mapping request works against the cache as it is now rather than the one seen by an
     * earlier call.
     */
    protected final void initTableIndex() {
        this.dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
        this.cacheApplication = DEXCacheFactory.getDEXCache().getApplicationTableReader();
        this.cacheApplicationByType = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        this.cacheTable = DEXCacheFactory.getDEXCache().getTableReader();
        this.cacheTableMapping = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
        this.cacheFieldMapping = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
        this.cacheField = DEXCacheFactory.getDEXCache().getFieldTableReader();
        this.cachePath = DEXCacheFactory.getDEXCache().getPathTableReader();
        this.cacheTableMappingConfiguration = DEXCacheFactory.getDEXCache().getTableMappingConfigurationTableReader();
        this.cacheFieldMappingConfiguration = DEXCacheFactory.getDEXCache().getFieldMappingConfigurationTableReader();
        this.cacheApplicationInterface = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        this.cacheApplicationInterfaceConfiguration = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader();
        this.cacheDataType = DEXCacheFactory.getDEXCache().getDataTypeTableReader();
    }

    /**
     * Refines a caller-supplied list of table mappings, or builds the full list when the caller
     * passes none; returns a mapping that has no table mappings when either application has no
     * record for its requested type.
     */
    @Override
    public final ApplicationMapping<SC, TC> getApplicationMapping(ConfigurationSpec<ST> configSpec, CommonApplication sourceApplication,
            CommonApplication targetApplication, TableMappingList<SC, TC> tableMappings) throws DataExchangeException {
        // A null spec is rejected before any field is touched, so the state left by an earlier
        // call stays as it was.
        if(configSpec==null){throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());}
        
        this.configurationSpec = configSpec;
        this.currentDataset = configSpec.getCurrentDataset();
        this.currentSession = configSpec.getSession();
        // The spec must carry a session, because its locale is read here with no null check.
        this.currentLocale = currentSession.getLocale();
        // Must run before validation, which already reads cacheApplication and
        // cacheApplicationByType.
        this.initTableIndex();

        // Source is validated before target, so when both are unknown the source error is the one
        // reported.
        DEXApplicationByTypeBean srcAppByTypeBean = validateSourceApplication(sourceApplication);
        DEXApplicationByTypeBean tarAppByTypeBean = validateTargetApplication(targetApplication);
        // Built from the applications stored by the two validate methods, which have just set
        // srcApplication and tarApplication.
        ApplicationMapping<SC, TC> applicationMapping = new ApplicationMapping<SC, TC>(this.srcApplication, this.tarApplication);

        // A null by-type bean means the application exists but has no record for the requested
        // application type; that is treated as an empty mapping, not as an error.
        if (srcAppByTypeBean != null && tarAppByTypeBean != null) {
            TableMappingList<SC, TC> tableMappingList = updateOrCreateTableMappings(tableMappings, srcAppByTypeBean, tarAppByTypeBean);
            applicationMapping.setTableMappings(tableMappingList);
            return applicationMapping;
        } else {
            return applicationMapping;
        }
    }

    /**
     * Validate target application.
     * 
     * @param targetApplication
     *            the target application
     * @return the target application by type bean
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private DEXApplicationByTypeBean validateTargetApplication(CommonApplication targetApplication) throws DataExchangeException {
        // Stores the target application first so the ApplicationMapping built by the caller uses
        // it, and rejects both a null application and one whose logical name has no cached record.
        this.tarApplication = targetApplication;
        if (this.tarApplication == null) { throw new DataExchangeException(
                DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication()); }

        DEXApplicationBean tarAppBean = this.cacheApplication.getDEXApplicationBeanByLogicalName(this.tarApplication.getLogicalName());
        if (tarAppBean == null) { throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication()); }
        // May return null when the application has no record for this type; callers then return
        // the mapping without table mappings.
        return this.cacheApplicationByType.getDEXApplicationByTypeBean(tarAppBean.getPrimaryKey().format(),
                this.tarApplication.getApplicationType());
    }

    /**
     * Validate source application.
     * 
     * @param sourceApplication
     *            the source application
     * @return the source application by type bean
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private DEXApplicationByTypeBean validateSourceApplication(CommonApplication sourceApplication) throws DataExchangeException {
        // Mirror of validateTargetApplication for the source side: null or unknown logical names
        // throw the source-specific error, and the by-type lookup may return null.
        this.srcApplication = sourceApplication;
        if (this.srcApplication == null) { throw new DataExchangeException(
                DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication()); }

        DEXApplicationBean srcAppBean = this.cacheApplication.getDEXApplicationBeanByLogicalName(this.srcApplication.getLogicalName());
        if (srcAppBean == null) { throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication()); }
        return this.cacheApplicationByType.getDEXApplicationByTypeBean(srcAppBean.getPrimaryKey().format(),
                this.srcApplication.getApplicationType());
    }

    /**
     * Same flow as the list-based entry point, but always builds a new list; only table mappings
     * with an EBX table whose schema path is in ebxTablePaths are kept, and a null or empty set
     * keeps them all.
     */
    @Override
    public final ApplicationMapping<SC, TC> getApplicationMapping(ConfigurationSpec<ST> configSpec, CommonApplication sourceApplication,
            CommonApplication targetApplication, Set<Path> ebxTablePaths) throws DataExchangeException {

        if(configSpec==null){throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());}
        
        this.configurationSpec = configSpec;
        this.currentDataset = configSpec.getCurrentDataset();
        this.currentSession = configSpec.getSession();
        this.currentLocale = currentSession.getLocale();
        this.initTableIndex();

        DEXApplicationByTypeBean srcAppByTypeBean = validateSourceApplication(sourceApplication);
        DEXApplicationByTypeBean tarAppByTypeBean = validateTargetApplication(targetApplication);
        ApplicationMapping<SC, TC> applicationMapping = new ApplicationMapping<SC, TC>(this.srcApplication, this.tarApplication);

        if (srcAppByTypeBean != null && tarAppByTypeBean != null) {
            TableMappingList<SC, TC> tableMappingList = updateOrCreateTableMappings(ebxTablePaths, srcAppByTypeBean, tarAppByTypeBean);
            applicationMapping.setTableMappings(tableMappingList);
            return applicationMapping;
        } else {
            return applicationMapping;
        }
    }

    /**
     * Entry point for callers that already hold both by-type beans; it takes no ConfigurationSpec,
     * so configurationSpec is cleared and getSQLTable falls back to deriving the service type from
     * the source application type.
     */
    public final ApplicationMapping<SC, TC> getApplicationMapping(DEXApplicationByTypeBean srcAppByTypeBean,
            DEXApplicationByTypeBean tarAppByTypeBean, Set<Path> ebxTablePaths, Adaptation dataset, Session session, Locale locale) throws DataExchangeException {

        // Dataset and session are checked here because, without a spec, nothing else supplies
        // them.
        if(dataset==null){throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataset());}
        if(session==null){throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());}
        
        this.configurationSpec = null;
        this.currentDataset = dataset;
        this.currentSession = session;
        // A null locale falls back to the session locale, so labels are always resolved for some
        // locale.
        if(locale == null){
            this.currentLocale = currentSession.getLocale();
        }else{
            this.currentLocale = locale;
        }
        this.initTableIndex();

        // Both by-type beans must be non-null; unlike the other entry points there is no
        // empty-mapping shortcut, and they are dereferenced straight away.
        DEXApplicationBean sourceApplicationBean = this.cacheApplication.getDEXApplicationBean(srcAppByTypeBean.getApplication());
        if (sourceApplicationBean == null) { throw new DataExchangeException(
                DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication()); }
        // Rebuilds the CommonApplication from the cached logical name and the by-type record's
        // application type, so the result matches what the ConfigurationSpec entry points would
        // have received.
        this.srcApplication = CommonApplicationMappingFactory.getInstance().createCommonApplication(sourceApplicationBean.getLogicalName(),
                srcAppByTypeBean.getApplicationType());

        DEXApplicationBean targetApplicationBean = this.cacheApplication.getDEXApplicationBean(tarAppByTypeBean.getApplication());
        if (targetApplicationBean == null) { throw new DataExchangeException(
                DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication()); }
        this.tarApplication = CommonApplicationMappingFactory.getInstance().createCommonApplication(targetApplicationBean.getLogicalName(),
                tarAppByTypeBean.getApplicationType());

        ApplicationMapping<SC, TC> applicationMapping = new ApplicationMapping<SC, TC>(this.srcApplication, this.tarApplication);
        // Table mappings are always built here, filtered by ebxTablePaths as in the Set-based
        // overload.
        TableMappingList<SC, TC> tableMappingList = updateOrCreateTableMappings(ebxTablePaths, srcAppByTypeBean, tarAppByTypeBean);
        applicationMapping.setTableMappings(tableMappingList);
        return applicationMapping;
    }

    /**
     * Builds a fresh table mapping list for the interface, keeping only mappings whose EBX table
     * path passes the filter.
     */
    private TableMappingList<SC, TC> updateOrCreateTableMappings(Set<Path> ebxTablePaths, DEXApplicationByTypeBean srcApplicationByType,
            DEXApplicationByTypeBean tarApplicationByType) throws DataExchangeException {
        // update/create tableMapping <=> DEXTableMapping
        TableMappingList<SC, TC> tableMappingList = new TableMappingList<SC, TC>();

        // Mapping records are first looked up for the interface in the requested direction, using
        // the formatted primary keys of the source and target by-type records.
        List<DEXTableMappingBean> tableMappingBeans = this.cacheTableMapping.getDEXTableMappingBeansByInterface(srcApplicationByType
                .getPrimaryKey().format(), tarApplicationByType.getPrimaryKey().format());
        boolean reverseMapping = false;

        // When nothing is stored in the requested direction, the opposite direction is tried, but
        // only if a subclass enables bidirectionality; the flag then tells every later step to
        // swap source and target records.
        if (tableMappingBeans.isEmpty()) {
            if (!isBidirectionalitySupported()) { return tableMappingList; }

            tableMappingBeans = this.cacheTableMapping.getDEXTableMappingBeansByInterface(tarApplicationByType.getPrimaryKey().format(),
                    srcApplicationByType.getPrimaryKey().format());

            if (tableMappingBeans.isEmpty()) { return tableMappingList; }
            reverseMapping = true;
        }

        for (DEXTableMappingBean tblMappingBean : tableMappingBeans) {
            // The configuration is looked up with the source and target keys in the requested
            // order, also when reverseMapping is set.
            DEXTableMappingConfigurationBean tableMappingConfiguration = getTableMappingConfiguration(srcApplicationByType
                    .getPrimaryKey().format(), tarApplicationByType.getPrimaryKey().format(), tblMappingBean);
            if (isTableIgnored(tableMappingConfiguration)) {
                continue;
            }

            // Passing null creates a new mapping; null comes back when table beans are missing, a
            // table cannot be built, or the path filter rejects it. For example, with a filter of
            // {/root/Customer} and an EBX table at /root/Order, containsEBXPaths is false and the
            // record is skipped. A mapping whose fields cannot be resolved is still returned and
            // added, just with no field mappings.
            TableMapping<SC, TC> tblMapping = updateOrCreateTableMapping(null, tblMappingBean, tableMappingConfiguration, ebxTablePaths,
                    reverseMapping);
            if (tblMapping == null) {
                continue;
            }

            tableMappingList.add(tblMapping);
        }
        return tableMappingList;
    }

    /**
     * Update or create table mappings.
     * 
     * @param tableMappings
     *            the table mappings
     * @param srcApplicationByType
     *            the source application by type
     * @param tarApplicationByType
     *            the target application by type
     * @return the table mappings
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private TableMappingList<SC, TC> updateOrCreateTableMappings(TableMappingList<SC, TC> tableMappings,
            DEXApplicationByTypeBean srcApplicationByType, DEXApplicationByTypeBean tarApplicationByType) throws DataExchangeException {

        // With a non-empty list, the caller's list object is updated in place and returned; a null
        // or empty list is replaced by a new list, leaving the caller's empty list untouched.
        TableMappingList<SC, TC> tmpTableMappings = tableMappings;

        if (tmpTableMappings == null || tmpTableMappings.isEmpty()) {
            tmpTableMappings = new TableMappingList<SC, TC>();
        }

        List<DEXTableMappingBean> tableMappingBeans = this.cacheTableMapping.getDEXTableMappingBeansByInterface(srcApplicationByType
                .getPrimaryKey().format(), tarApplicationByType.getPrimaryKey().format());
        boolean reverseMapping = false;

        // Same direction fallback as the Set-based overload: bidirectional support decides whether
        // reversed records are tried at all.
        if (tableMappingBeans.isEmpty()) {
            if (!isBidirectionalitySupported()) { return tmpTableMappings; }

            tableMappingBeans = this.cacheTableMapping.getDEXTableMappingBeansByInterface(tarApplicationByType.getPrimaryKey().format(),
                    srcApplicationByType.getPrimaryKey().format());
            if (tableMappingBeans.isEmpty()) { return tmpTableMappings; }
            reverseMapping = true;
        }

        // No mappings were supplied, so every non-ignored record becomes a new mapping, with no
        // EBX path filter.
        if (tmpTableMappings.isEmpty()) {
            for (DEXTableMappingBean tblMappingBean : tableMappingBeans) {
                DEXTableMappingConfigurationBean tableMappingConfiguration = getTableMappingConfiguration(srcApplicationByType
                        .getPrimaryKey().format(), tarApplicationByType.getPrimaryKey().format(), tblMappingBean);
                if (isTableIgnored(tableMappingConfiguration)) {
                    continue;
                }

                TableMapping<SC, TC> tblMapping = updateOrCreateTableMapping(null, tblMappingBean, tableMappingConfiguration, null,
                        reverseMapping);
                if (tblMapping == null) {
                    continue;
                }
                tmpTableMappings.add(tblMapping);
            }
            return tmpTableMappings;
        } else {
            // Indexes the stored records by source name and path plus target name and path, so
            // each supplied mapping can find its record without scanning the list; records whose
            // tables are missing from the cache are left out of the index.
            Map<MappingKey, DEXTableMappingBean> mapping = new HashMap<MappingKey, DEXTableMappingBean>();
            for (DEXTableMappingBean tblMappingBean : tableMappingBeans) {
                DEXTableBean srcTableBean = this.cacheTable.getDEXTableBean(tblMappingBean.getSourceTable());
                DEXTableBean tarTableBean = this.cacheTable.getDEXTableBean(tblMappingBean.getTargetTable());
                if (srcTableBean == null || tarTableBean == null) {
                    continue;
                }

                DEXPathBean srcTablePathBean = this.cachePath.getDEXPathBean(srcTableBean.getPath());
                DEXPathBean tarTablePathBean = this.cachePath.getDEXPathBean(tarTableBean.getPath());
                // getTablePath gives the schema or XML path for EBX and XML tables and the table
                // name for other kinds, so those kinds are matched by name only.
                String srcTablePath = getTablePath(srcTableBean, srcTablePathBean);
                String tarTablePath = getTablePath(tarTableBean, tarTablePathBean);

                MappingKey key = new MappingKey(srcTableBean.getName(), srcTablePath, tarTableBean.getName(), tarTablePath);
                mapping.put(key, tblMappingBean);
            }

            Iterator<TableMapping<SC, TC>> iTableMapping = tmpTableMappings.iterator();
            while (iTableMapping.hasNext()) {
                TableMapping<SC, TC> tblMapping = iTableMapping.next();
                // Entries lacking either table are left in the list unchanged rather than removed.
                if (tblMapping == null || tblMapping.getSourceTable() == null || tblMapping.getTargetTable() == null) {
                    continue;
                }

                Table<SC> srcTable = tblMapping.getSourceTable();
                Table<TC> tarTable = tblMapping.getTargetTable();

                // The supplied pair is tried in the stored direction first; only when that fails
                // and bidirectionality is on is the swapped pair tried, and that mapping is then
                // read in reverse even if the interface-level lookup was not reversed.
                DEXTableMappingBean tableMappingBean = mapping.get(new MappingKey(srcTable, tarTable));
                boolean reverseTableMapping = reverseMapping;
                if (tableMappingBean == null && isBidirectionalitySupported()) {
                    tableMappingBean = mapping.get(new MappingKey(tarTable, srcTable));
                    reverseTableMapping = true;
                }

                // A supplied mapping with no stored record stays in the list as the caller gave
                // it.
                if (tableMappingBean == null) {
                    continue;
                }
                DEXTableMappingConfigurationBean tableMappingConfiguration = getTableMappingConfiguration(srcApplicationByType
                        .getPrimaryKey().format(), tarApplicationByType.getPrimaryKey().format(), tableMappingBean);
                if (isTableIgnored(tableMappingConfiguration)) {
                    continue;
                }

                // The return value is not needed because a non-null mapping is filled in place.
                // Columns are added to tables freshly built from the beans, while its field
                // mappings are resolved against the tables the supplied mapping already holds.
                updateOrCreateTableMapping(tblMapping, tableMappingBean, tableMappingConfiguration, null, reverseTableMapping);
            }
            return tmpTableMappings;
        }
    }

    /**
     * Finds the table mapping configuration that applies to a table mapping record: it takes the
     * interface record for the pair of by-type keys, then returns the first configuration of that
     * interface that has an entry for this table mapping. Null means no configuration, which
     * callers treat as not ignored and without field-level preferences. When several interface
     * configurations match, the iteration order of the returned set decides which one wins.
     */
    private DEXTableMappingConfigurationBean getTableMappingConfiguration(String pkSrcApplicationByType, String pkTarApplicationByType,
            DEXTableMappingBean tblMappingBean) {
        DEXInterfaceBean applicationInterface = this.cacheApplicationInterface.getDEXInterfaceBean(pkSrcApplicationByType,
                pkTarApplicationByType);
        if (applicationInterface == null) { return null; }

        Set<DEXInterfaceConfigurationBean> appInterfaceConfigurations = this.cacheApplicationInterfaceConfiguration
                .getInterfaceConfigurationsByApplicationInterface(applicationInterface.getPrimaryKey().format());

        if (appInterfaceConfigurations.isEmpty()) { return null; }

        for (DEXInterfaceConfigurationBean interfaceConfigBean : appInterfaceConfigurations) {
            DEXTableMappingConfigurationBean tableMappingConfig = this.cacheTableMappingConfiguration.getDEXTableMappingConfigurationBean(
                    tblMappingBean.getPrimaryKey().format(), interfaceConfigBean.getPrimaryKey().format());

            if (tableMappingConfig == null) {
                continue;
            }
            return tableMappingConfig;
        }
        return null;
    }

    /**
     * Overridable; by default a table is ignored only when a configuration exists and its ignore
     * flag is set, so a null configuration never hides a table.
     */
    protected boolean isTableIgnored(DEXTableMappingConfigurationBean tblMappingConfigurationBean) {
        return (tblMappingConfigurationBean != null && tblMappingConfigurationBean.isIgnore());
    }

    /**
     * Without a table configuration there can be no field configuration, so the field mapping is
     * kept and the preference hook receives null.
     */
    private DEXFieldMappingConfigurationBean getDEXFieldMappingConfigurationBean(DEXFieldMappingBean fieldMappingBean,
            DEXTableMappingConfigurationBean tblMappingConfigurationBean) {
        if (tblMappingConfigurationBean == null) { return null; }

        return this.cacheFieldMappingConfiguration.getDEXFieldMappingConfigurationBean(fieldMappingBean.getPrimaryKey().format(),
                tblMappingConfigurationBean.getPrimaryKey().format());
    }

    /**
     * Hook for subclasses; with the default false, mappings stored only in the opposite direction
     * are never used, and the reverse lookups are skipped.
     */
    protected boolean isBidirectionalitySupported() {
        return false;
    }

    /**
     * Hook for subclasses; when true, field mapping records are sorted with
     * fieldMappingBeanComparator before field mappings are built.
     */
    protected boolean isFieldMappingListSortedBySourceFieldIndex() {
        return false;
    }

    /**
     * Update or create table mapping.
     * 
     * @param tblMapping
     *            the tbl mapping
     * @param tableMappingBean
     *            the table mapping bean
     * @return the table mapping
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private TableMapping<SC, TC> updateOrCreateTableMapping(TableMapping<SC, TC> tblMapping, DEXTableMappingBean tableMappingBean,
            DEXTableMappingConfigurationBean tableMappingConfigurationBean, Set<Path> ebxTablePaths, boolean reverseMapping)
            throws DataExchangeException {
        // Returns the supplied mapping, which may be null, unchanged when the table beans, either
        // table or the EBX path filter fail. Past that point it returns a mapping, either the
        // supplied one or a new one. That mapping may lack field mappings when the tables have no
        // cached fields or none of them resolve.
        final TableMapping<SC, TC> tmpTableMapping = tblMapping;
        DEXTableBean srcTableBean = this.cacheTable.getDEXTableBean(tableMappingBean.getSourceTable());
        DEXTableBean tarTableBean = this.cacheTable.getDEXTableBean(tableMappingBean.getTargetTable());
        if (srcTableBean == null || tarTableBean == null) { return tmpTableMapping; }

        // After the swap, srcTableBean is the record stored as target, so getSourceTable builds
        // the table that acts as source for this request.
        if (reverseMapping) {
            DEXTableBean tmpTableBean = srcTableBean;
            srcTableBean = tarTableBean;
            tarTableBean = tmpTableBean;
        }

        ST srcTable = getSourceTable(srcTableBean);
        if (srcTable == null) { return tmpTableMapping; }

        TT tarTable = getTargetTable(tarTableBean);
        if (tarTable == null) { return tmpTableMapping; }

        // The null check keeps list-based refreshes, which pass null, free of any path filter.
        if (ebxTablePaths != null && !containsEBXPaths(ebxTablePaths, srcTable, tarTable)) { return tmpTableMapping; }

        TableMapping<SC, TC> tmpTableMapping2 = tmpTableMapping;
        if (tmpTableMapping2 == null) {
            tmpTableMapping2 = new TableMapping<SC, TC>(srcTable, tarTable);
        }

        // The keys of these maps are what the field mapping reader matches on, and their values
        // are turned into columns below.
        Map<String, DEXFieldBean> sourceFieldBeans = this.cacheField.getFieldsByTable(srcTableBean.getPrimaryKey().format());
        if (sourceFieldBeans == null || sourceFieldBeans.isEmpty()) { return tmpTableMapping2; }
        Map<String, DEXFieldBean> targetFieldBeans = this.cacheField.getFieldsByTable(tarTableBean.getPrimaryKey().format());
        if (targetFieldBeans == null || targetFieldBeans.isEmpty()) { return tmpTableMapping2; }
        
        if (srcTable.getFields() == null || tarTable.getFields() == null) { return tmpTableMapping2; }

        // Columns are appended to whatever the table already holds; fields that cannot be resolved
        // are dropped by getColumns rather than failing the table.
        List<SC> srcColumns = getColumns(srcTable, sourceFieldBeans.values());
        srcTable.getFields().addAll(srcColumns);

        List<TC> tarColumns = getColumns(tarTable, targetFieldBeans.values());
        tarTable.getFields().addAll(tarColumns);

        // If no field resolved on either side, no field mapping could be built, so the mapping is
        // returned without them.
        if (srcTable.getFields().isEmpty() || tarTable.getFields().isEmpty()) { return tmpTableMapping2; }

        // update/create table mapping & table
        FieldMappingList<SC, TC> fieldMappingList = getFieldMappings(tableMappingConfigurationBean, tmpTableMapping2, sourceFieldBeans.keySet(),
                targetFieldBeans.keySet(), reverseMapping);

        tmpTableMapping2.setFieldMappings(fieldMappingList);
        // Replaces any validator already on a supplied mapping; it becomes null when no validator
        // class is configured for the direction used.
        tmpTableMapping2.setValidatorDefinition(getValidatorDefinition(tableMappingBean, reverseMapping));
        return tmpTableMapping2;
    }

    /**
     * A reversed mapping uses the record's opposite validator class, and a forward one uses the
     * normal class; an empty class name yields no validator, and otherwise the validator comes
     * from the cache's validator reader.
     */
    private ValidatorDefinition getValidatorDefinition(DEXTableMappingBean tableMappingBean, boolean reverseMapping) {
        String fkValidator;
        if (reverseMapping) {
            fkValidator = tableMappingBean.getOppositeValidatorDefinitionClass();
        } else {
            fkValidator = tableMappingBean.getValidatorDefinitionClass();
        }

        if (AddonStringUtils.isEmpty(fkValidator)) { return null; }
        return DEXCacheFactory.getDEXCache().getValidatorTableReader().getValidator(fkValidator);
    }

    /**
     * Gets the field mappings.
     * 
     * @param tableMapping
     *            the table mapping
     * @param pkSrcFields
     *            the pk source fields
     * @param pkTarFields
     *            the pk target fields
     * @return the field mappings
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private FieldMappingList<SC, TC> getFieldMappings(DEXTableMappingConfigurationBean tableMappingConfigurationBean,
            TableMapping<SC, TC> tableMapping, Set<String> pkSrcFields, Set<String> pkTarFields, boolean reverseMapping)
            throws DataExchangeException {
        // Builds the field mappings for a table mapping from the stored field mapping records,
        // skipping those whose field configuration sets ignore and those whose columns cannot be
        // resolved. When reversed, the reader is queried with the target keys first, so the
        // records are matched in their stored direction and getFieldMapping swaps them back. Each
        // kept mapping passes through updateFieldMappingBasedOnPreference with its configuration,
        // which may be null.
        FieldMappingList<SC, TC> fieldMappingList = new FieldMappingList<SC, TC>();
        // update/create field mapping <=> DEXFieldMapping
        List<DEXFieldMappingBean> fieldMappingBeans = reverseMapping ? this.cacheFieldMapping.getFieldMappingBeanByFields(pkTarFields,
                pkSrcFields) : this.cacheFieldMapping.getFieldMappingBeanByFields(pkSrcFields, pkTarFields);

        if (fieldMappingBeans.isEmpty()) { return fieldMappingList; }

        if (isFieldMappingListSortedBySourceFieldIndex()) {
            Collections.sort(fieldMappingBeans, this.fieldMappingBeanComparator);
        }

        for (DEXFieldMappingBean bean : fieldMappingBeans) {
            DEXFieldMappingConfigurationBean fieldMappingConfigBean = getDEXFieldMappingConfigurationBean(bean, tableMappingConfigurationBean);
            if (fieldMappingConfigBean != null && fieldMappingConfigBean.isIgnore()) {
                continue;
            }

            FieldMapping<SC, TC> fieldMapping = getFieldMapping(tableMapping, bean, reverseMapping);
            if (fieldMapping == null) {
                continue;
            }

            updateFieldMappingBasedOnPreference(fieldMapping, fieldMappingConfigBean);
            fieldMappingList.add(fieldMapping);
        }

        return fieldMappingList;
    }

    /**
     * Gets the field mapping.
     * 
     * @param tableMapping
     *            the table mapping
     * @param fieldMappingBean
     *            the field mapping bean
     * @param reverseMapping
     *            whether the mapping is read in the opposite direction
     * @return the field mapping
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private FieldMapping<SC, TC> getFieldMapping(TableMapping<SC, TC> tableMapping, DEXFieldMappingBean fieldMappingBean,
            boolean reverseMapping) throws DataExchangeException {
        // Turns one stored field mapping record into a FieldMapping; it returns null whenever a
        // field record or column is missing, so getFieldMappings just skips it.
        DEXFieldBean srcFieldBean = this.cacheField.getDEXFieldBean(fieldMappingBean.getSourceField());
        DEXFieldBean tarFieldBean = this.cacheField.getDEXFieldBean(fieldMappingBean.getTargetField());

        // In reverse, the stored source would become the target; a no-source placeholder cannot
        // serve as a target, so such records are dropped before the swap.
        if (reverseMapping && srcFieldBean != null && srcFieldBean.isNoSourceField()) { return null; }

        if (srcFieldBean == null || tarFieldBean == null) { return null; }

        if (reverseMapping) {
            DEXFieldBean tmpFieldBean = srcFieldBean;
            srcFieldBean = tarFieldBean;
            tarFieldBean = tmpFieldBean;
        }

        // Columns are resolved again through getColumn rather than taken from the table's field
        // list: EBX, XML, CSV and spreadsheet calls build new field objects, while the SQL call
        // returns the table's existing column when the name matches.
        SC srcColumn = getColumn(tableMapping.getSourceTable(), srcFieldBean);
        if (srcColumn == null) { return null; }

        TC tarColumn = getColumn(tableMapping.getTargetTable(), tarFieldBean);
        if (tarColumn == null) { return null; }

        FieldMapping<SC, TC> fieldMapping = new FieldMapping<SC, TC>(srcColumn, tarColumn);
        // The bidirectional flag records whether this mapping was read in reverse.
        FieldMappingBridge.setBidirectional(fieldMapping, reverseMapping);

        // The field mapping record is looked up with the possibly swapped keys; it is used below
        // only for its invalid-validation flag.
        DEXFieldMapping fieldMappingRecord = DEXFieldMappingFactory.getInstance().getDataExchangeFieldMapping(this.dexDataset,
                srcFieldBean.getPrimaryKey().format(), tarFieldBean.getPrimaryKey().format(), true);

        List<String> referenceFields = fieldMappingBean.getReferenceFields();

        if (referenceFields != null && !referenceFields.isEmpty()) {

            // Reference fields are resolved on whichever side is an EBX field, checking the source
            // first; the target column is cast to EBXField whenever the source is not one.
            SchemaNode schemaNode = EBXField.class.isInstance(srcColumn) ? ((EBXField) srcColumn).getSchemaNode() : ((EBXField) tarColumn)
                    .getSchemaNode();

            fieldMapping.setReferenceField(getEBXLinkField(null, schemaNode, this.currentLocale, referenceFields));
        }

        // Without a field mapping record, the mapping is marked as not having invalid validation.
        FieldMappingBridge.setInvalidValidation(fieldMapping, fieldMappingRecord == null ? false : fieldMappingRecord.isInvalidValidation());
        FieldMappingBridge.setMappingState(fieldMapping, MappingState.IS_MAPPED);
        fieldMapping.setMappingType(fieldMappingBean.getMappingType());
        // The transformation function is loaded by the stored field mapping record's primary key,
        // whatever the direction.
        UIBeanHelperUtils.getInstance().loadTranformationFunction(fieldMapping, fieldMappingBean.getPrimaryKey().format(), null);

        // get addtional field mapping
        if (MappingType.AGGREGATION == fieldMappingBean.getMappingType() || MappingType.SPLIT == fieldMappingBean.getMappingType()) {
            List<AdditionalFieldMapping<Field>> additionalFM = getAdditionalFieldMappings(tableMapping, fieldMappingBean);
            fieldMapping.setAdditionalFieldMappings(additionalFM);
        }

        return fieldMapping;
    }

    /**
     * Follows a foreign key down through the referenced tables' primary keys to build a chain of
     * link fields. Only primary key nodes whose path appears in referenceFields are followed. For
     * example, if the referenced table has primary keys p1 and p2 and the list holds only p2, then
     * p1 is skipped. If p2 is not itself a reference, its link field is returned. If p2 references
     * a table whose key q1 is also listed, the recursion returns a clone of the p2 link with q1 as
     * its child. Null means no listed key was found along any branch.
     */
    private EBXLinkField getEBXLinkField(EBXLinkField parentLinkField, SchemaNode schemaNode, Locale locale, List<String> referenceFields)
            throws DataExchangeException {

        // The node must carry a table reference facet, because its primary key nodes are read
        // without a null check.
        SchemaFacetTableRef facetTableRef = schemaNode.getFacetOnTableReference();

        SchemaNode[] referencePKColumns = facetTableRef.getTablePrimaryKeyNodes();

        for (SchemaNode pkOfRef : referencePKColumns) {

            if (referenceFields.contains(pkOfRef.getPathInSchema().format())) {

                EBXLinkField currentNodeLinkField = new EBXLinkField(null, pkOfRef, locale);

                EBXLinkField ebxLinkField;
                if (parentLinkField == null) {
                    ebxLinkField = currentNodeLinkField;
                } else {
                    // The parent is cloned before the child is attached, so each branch explored
                    // gets its own chain and a dead-end branch leaves the parent untouched for the
                    // next primary key.
                    ebxLinkField = FieldBridge.clone(parentLinkField);
                    AdixAPIHelperImp.getInstance().setChildEBXLinkField(ebxLinkField, new EBXLinkField(null, pkOfRef, locale));
                }

                if (pkOfRef.getFacetOnTableReference() == null) {
                    return ebxLinkField;
                }

                // A null result from deeper levels does not end the search; the loop moves on to
                // the next listed primary key.
                EBXLinkField linkField = getEBXLinkField(ebxLinkField, pkOfRef, locale, referenceFields);
                if (linkField != null) {
                    return linkField;
                }
            }
        }
        return null;
    }

    /**
     * Gets the addtional field mappings.
     * 
     * @param tableMapping
     *            the table mapping
     * @param fieldMapping
     *            the field mapping
     * @return the addtional field mappings
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private List<AdditionalFieldMapping<Field>> getAdditionalFieldMappings(TableMapping<SC, TC> tableMapping,
            DEXFieldMappingBean fieldMapping) throws DataExchangeException {
        // Builds the additional field mappings of an aggregation or split record and marks each
        // with whether its stored record has validation errors. The list follows HashMap iteration
        // order, not the query's order; each entry carries its own order through setOrder.
        List<AdditionalFieldMapping<Field>> additionalFieldMappings = new ArrayList<AdditionalFieldMapping<Field>>();

        Map<DEXAdditionalFieldMappingBean, Boolean> additionalFieldMapping = getAdditionalFieldMappingBeans(fieldMapping.getPrimaryKey());
        for (Iterator<Map.Entry<DEXAdditionalFieldMappingBean, Boolean>> iterator = additionalFieldMapping.entrySet().iterator(); iterator
                .hasNext();) {
            Map.Entry<DEXAdditionalFieldMappingBean, Boolean> entry = iterator.next();
            DEXAdditionalFieldMappingBean addFieldMappingBean = entry.getKey();
            AdditionalFieldMapping<Field> addFieldMapping = getAdditionalFieldMapping(tableMapping, fieldMapping.getMappingType(),
                    addFieldMappingBean);

            if (addFieldMapping == null) {
                continue;
            }

            // The map value is true when the record's validation report has error-level items.
            AdditionalFieldMappingBridge.setInvalidValidation(addFieldMapping, entry.getValue());
            additionalFieldMappings.add(addFieldMapping);
        }
        return additionalFieldMappings;
    }

    /**
     * @param pk
     *            The primary key of field mapping record.
     * @return the additional field mapping beans, each with whether its record has validation errors.
     */
    private Map<DEXAdditionalFieldMappingBean, Boolean> getAdditionalFieldMappingBeans(PrimaryKey pk) {
        // Queries the additional field mapping table in the DEX dataset for records pointing at
        // this field mapping, sorted by the order column. Each record is paired with whether it
        // has error-level validation items, and its bean is taken from the cache reader by
        // occurrence primary key. A null key gives an empty map without querying.
        Map<DEXAdditionalFieldMappingBean, Boolean> adFieldMappings = new HashMap<DEXAdditionalFieldMappingBean, Boolean>();
        if (pk == null) { return adFieldMappings; }

        DEXAdditionalFieldMappingTableReader additionalFieldMappingTableIndex = DEXCacheFactory.getDEXCache()
                .getAdditionalFieldMappingTableReader();
       
        DEXAdditionalFieldMapping tbl = new DEXAdditionalFieldMapping(this.dexDataset);
        tbl.setFKFieldMapping(pk.format());

        StringBuilder request = tbl.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping);
        RequestResult requestResult = tbl.getRequestResult(request, DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._Order,
                true);

        try {
            Adaptation record;
            while ((record = requestResult.nextAdaptation()) != null) {
                boolean hasItemsOfSeverity = record.getValidationReport().hasItemsOfSeverity(Severity.ERROR);
                DEXAdditionalFieldMappingBean bean = additionalFieldMappingTableIndex.getDEXAdditionalFieldMappingBean(record.getOccurrencePrimaryKey().format());
                adFieldMappings.put(bean, hasItemsOfSeverity);
            }
        } finally {
            // Closing in finally releases the request result even when a validation report or
            // cache lookup throws partway through.
            requestResult.close();
        }

        return adFieldMappings;
    }

    /**
     * Gets the addtional field mapping.
     * 
     * @param tableMapping
     *            the table mapping
     * @param mappingType
     *            the mapping type
     * @param additionalFieldMappingBean
     *            the additional field mapping bean
     * @return the addtional field mapping
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private AdditionalFieldMapping getAdditionalFieldMapping(TableMapping<SC, TC> tableMapping, MappingType mappingType,
            DEXAdditionalFieldMappingBean additionalFieldMappingBean) throws DataExchangeException {
        // Builds one additional field mapping and returns null when its field record or column is
        // missing. Split mappings take the additional field from the target table, and every other
        // mapping type takes it from the source table. The stored order and the additional
        // transformation function are then applied.
        DEXFieldBean additionalFieldBean = this.cacheField.getDEXFieldBean(additionalFieldMappingBean.getAdditionalField());
        if (additionalFieldBean == null) { return null; }

        AdditionalFieldMapping additionalFieldMapping = null;
        if (MappingType.SPLIT == mappingType) {
            TC additionalField = getColumn(tableMapping.getTargetTable(), additionalFieldBean);
            if (additionalField == null) { return null; }
            additionalFieldMapping = new AdditionalFieldMapping<TC>(additionalField);
        } else {
            SC additionalField = getColumn(tableMapping.getSourceTable(), additionalFieldBean);
            if (additionalField == null) { return null; }
            additionalFieldMapping = new AdditionalFieldMapping<SC>(additionalField);
        }
        additionalFieldMapping.setOrder(additionalFieldMappingBean.getOrder());
        UIBeanHelperUtils.getInstance().loadAdditionalTranformationfunction(additionalFieldMappingBean, additionalFieldMapping, null);
        return additionalFieldMapping;
    }

    /**
     * Gets the EBX table.
     * 
     * @param tableBean
     *            the table bean
     * @return the EBX table
     * @throws DataExchangeException
     *             the data exchange exception
     */
    protected final EBXTable getEBXTable(Adaptation dataset, DEXTableBean tableBean) throws DataExchangeException {
        // Builds an EBX table by parsing the cached path and opening that table in the given
        // dataset. A missing or empty path record gives null, while a path the dataset cannot
        // resolve raises a DataExchangeException naming the path, unlike the other table builders,
        // which only log.
        AdaptationTable srcAdapTbl;
        DEXPathBean tablePathBean = this.cachePath.getDEXPathBean(tableBean.getPath());
        if (tablePathBean == null || AddonStringUtils.isEmpty(tablePathBean.getPath())) { return null; }

        try {
            srcAdapTbl = dataset.getTable(Path.parse(tablePathBean.getPath()));
            return new EBXTable(srcAdapTbl);
        } catch (PathAccessException ex) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTablePath(tablePathBean.getPath()));
        }
    }

    /**
     * Gets the EBX column.
     * 
     * @param ebxTable
     *            the EBX table
     * @param fieldBean
     *            the field bean
     * @return the EBX column
     */
    private EBXField getEBXColumn(EBXTable ebxTable, DEXFieldBean fieldBean) {
        // Builds an EBX column for a field record; failures are logged at debug level and give
        // null, which drops the field from getColumns and the field mapping from getFieldMapping.
        try {
            EBXField ebxColumn = null;
            
            // No-source fields become placeholders with no schema node, carrying only the stored
            // name and order.
            if (fieldBean.isNoSourceField()) {
                ebxColumn = new EBXField(null, FieldAttribute.NO_SOURCE_FIELD);
                FieldBridge.setName(ebxColumn, fieldBean.getName());
                FieldBridge.setIndex(ebxColumn, fieldBean.getOrder());
                return ebxColumn;
            }
            DEXPathBean fieldPathBean = this.cachePath.getDEXPathBean(fieldBean.getPath());
            if (fieldPathBean == null || AddonStringUtils.isEmpty(fieldPathBean.getPath())) { return null; }

            // The stored field path is made relative with Path.SELF and resolved from the table
            // occurrence root node, so it must be written relative to the record, not the dataset.
            Path colPath = Path.SELF.add(Path.parse(fieldPathBean.getPath()));
            SchemaNode fieldNode = ebxTable.getAdaptationTable().getTableOccurrenceRootNode().getNode(colPath);

            ebxColumn = new EBXField(fieldNode, this.currentLocale);
            FieldBridge.setIndex(ebxColumn, fieldBean.getOrder());
            return ebxColumn;
        } catch (DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Gets the XML table.
     * 
     * @param tableBean
     *            the table bean
     * @return the XML table
     */
    protected final XMLTable getXMLTable(DEXTableBean tableBean) {
        // Builds an XML table from the cached path string; a missing or empty path gives null, and
        // construction errors are logged at debug level and also give null.
        DEXPathBean tablePathBean = this.cachePath.getDEXPathBean(tableBean.getPath());
        if (tablePathBean == null || AddonStringUtils.isEmpty(tablePathBean.getPath())) { return null; }
        try {
            return new XMLTable(tablePathBean.getPath());
        } catch (DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Gets the XML column.
     * 
     * @param xmlTable
     *            the XML table
     * @param fieldBean
     *            the field bean
     * @return the XML column
     */
    private XMLField getXMLColumn(XMLTable xmlTable, DEXFieldBean fieldBean) {
        try {
            XMLField xmlColumn = null;
       
            // No-source placeholders get an empty XML path and use the stored name as both name
            // and label.
            if (fieldBean.isNoSourceField()) {
                xmlColumn = new XMLField("", FieldAttribute.NO_SOURCE_FIELD);
                xmlColumn.setName(fieldBean.getName());
                xmlColumn.setLabel(fieldBean.getName());
                FieldBridge.setIndex(xmlColumn, fieldBean.getOrder());
                return xmlColumn;
            }

            DEXPathBean fieldPathBean = this.cachePath.getDEXPathBean(fieldBean.getPath());
            if (fieldPathBean == null || AddonStringUtils.isEmpty(fieldPathBean.getPath())) { return null; }

            // The field path is plain string concatenation, so a table path "/root/item" and field
            // path "/name" give "/root/item/name"; any separator must already be in the stored
            // values.
            xmlColumn = new XMLField(xmlTable.getXMLPath() + fieldPathBean.getPath());
            xmlColumn.setName(fieldBean.getName());
            xmlColumn.setLabel(fieldBean.getName());
            FieldBridge.setIndex(xmlColumn, fieldBean.getOrder());
            return xmlColumn;
        } catch (DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Gets the SQL table.
     * 
     * @param tableBean
     *            the table bean
     * @return the SQL table
     */
    protected final SQLTable getSQLTable(DEXTableBean tableBean) {
        // Builds a SQL table, returning null when the table path record is missing or empty, when
        // the current dataset's schema location has no SQL data source, or on any error. It reads
        // the table from the database when no field records are stored for it. Otherwise it
        // assembles the table from those records without contacting the database.
        DEXPathBean tablePathBean = this.cachePath.getDEXPathBean(tableBean.getPath());
        if (tablePathBean == null || AddonStringUtils.isEmpty(tablePathBean.getPath())) { return null; }

        DEXSQLDataSourceBean dataSourceInfo = DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader().getSQLDataSourceBySchemaLocation(this.currentDataset.getSchemaLocation());
        if(dataSourceInfo==null){
            return null;
        }

        try {
            Map<String, DEXFieldBean> mappedFieldBeans = this.cacheField.getFieldsByTable(tableBean.getPrimaryKey().format());
            // The stored name may carry a schema prefix; SQLConnectionUtils splits it into the
            // table and schema parts used below.
            String tableNameIncludedSchemaName = tableBean.getName().trim();
            String tableName = SQLConnectionUtils.getInstance().getTableName(tableNameIncludedSchemaName);
            String schemaName = SQLConnectionUtils.getInstance().getSchemaName(tableNameIncludedSchemaName);

            if (mappedFieldBeans.isEmpty()) {
                Set<String> sqlTableNames = new LinkedHashSet<String>();
                sqlTableNames.add(tableName);
                // The service type comes from the spec when there is one. With no spec, an EBX
                // source means SQL_EXPORT and any other source means SQL_IMPORT.
                TableGenerationResult<SQLField, SQLTable> sqlTableGen = TableGenerationFactory.getSQLTableGeneration().generateTables(dataSourceInfo.getDatabaseName(), dataSourceInfo.getSchemaNamePattern(), dataSourceInfo.getTablePattern(), sqlTableNames, this.configurationSpec == null ? (this.srcApplication.getApplicationType().isEBX() ? ServiceType.SQL_EXPORT : ServiceType.SQL_IMPORT) : this.configurationSpec.getServiceType());
                if (sqlTableGen.getTables() == null || sqlTableGen.getTables().isEmpty()) { return null; }
                // Only the first generated table is used, even if the patterns and name match
                // several.
                return sqlTableGen.getTables().get(0);
            } else {
                SQLTable sqlTable = new SQLTable(schemaName, tableName);
                List<SQLField> sqlFields = new ArrayList<SQLField>();
                sqlTable.setFields(sqlFields);
                for (DEXFieldBean fieldBean : mappedFieldBeans.values()) {
                    // Records with an empty name and no-source placeholders are left out, since a
                    // SQL table has no column for them.
                    if (fieldBean != null && !AddonStringUtils.isEmpty(fieldBean.getName()) && !fieldBean.isNoSourceField()) {
                        DataType dataType = fieldBean.getDataType();
                        // A record without a data type gets SQLDataType.UNKNOWN rather than a
                        // reader lookup.
                        SQLDataType sqlDataType = (dataType == null) ? SQLDataType.UNKNOWN : this.cacheDataType.getSQLDataType(dataType);
                        SQLField sqlField = new SQLField(fieldBean.getName(), fieldBean.getLabelOrName(this.currentLocale), sqlDataType);
                        sqlFields.add(sqlField);
                    }
                }
                return sqlTable;
            }
        } catch (DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Gets the SQL column.
     * 
     * @param sqlTable
     *            the SQL table
     * @param fieldBean
     *            the field bean
     * @return the SQL column
     */
    private final SQLField getSQLColumn(SQLTable sqlTable, DEXFieldBean fieldBean) {
        // Builds or finds a SQL column; no-source fields give null, so SQL sides never carry
        // placeholders. An existing column of the table with exactly the same name is reused,
        // comparing case-sensitively, so for a table with columns ID and NAME the name "NAME"
        // returns the existing object and "name" builds a new one. A new column gets the localized
        // label and the type from the data type reader; errors are logged at debug level and give
        // null.
        SQLField sqlColumn;
        try {
       
            if (fieldBean.isNoSourceField()) {
                return null;
            }

            for (SQLField column : sqlTable.getFields()) {
                if (column != null && column.getName() != null && column.getName().equals(fieldBean.getName())) { return column; }
            }

            sqlColumn = new SQLField(fieldBean.getName());
            sqlColumn.setLabel(fieldBean.getLabelOrName(this.currentLocale));
            sqlColumn.setDataType(DEXCacheFactory.getDEXCache().getDataTypeTableReader().getSQLDataType(fieldBean.getDataType()));
            return sqlColumn;
        } catch (DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Gets the CSV table.
     * 
     * @param tableBean
     *            the table bean
     * @return the CSV table
     */
    protected final CSVTable getCSVTable(DEXTableBean tableBean) {
        // CSV tables are identified only by the stored table name; any construction error is
        // logged at debug level and gives null.
        try {
            return new CSVTable(tableBean.getName());
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Contains EBX paths.
     * 
     * @param ebxTablePaths
     *            the EBX table paths
     * @param srcTable
     *            the source table
     * @param tarTable
     *            the target table
     * @return true, if successful
     */
    private boolean containsEBXPaths(Set<Path> ebxTablePaths, ST srcTable, TT tarTable) {
        // An empty filter accepts every pair. Otherwise the source table's schema path is checked
        // if the source is EBX, else the target's. A pair with no EBX side is always rejected. For
        // example, with {/root/A}, an XML source and an EBX target at /root/A are accepted.
        if (ebxTablePaths == null || ebxTablePaths.isEmpty()) { return true; }

        Path path = null;
        if (EBXTable.class.isInstance(srcTable)) {
            path = ((EBXTable) srcTable).getTableNode().getPathInSchema();
        } else if (EBXTable.class.isInstance(tarTable)) {
            path = ((EBXTable) tarTable).getTableNode().getPathInSchema();
        } else {
            return false;
        }

        return ebxTablePaths.contains(path);
    }

    /**
     * Subclass hook that builds the source-side table from a table record; returning null makes
     * updateOrCreateTableMapping leave the mapping unchanged.
     */
    protected abstract ST getSourceTable(DEXTableBean tableBean) throws DataExchangeException;

    /**
     * Subclass hook for the target-side table, with the same null handling as getSourceTable.
     */
    protected abstract TT getTargetTable(DEXTableBean tableBean) throws DataExchangeException;

    /**
     * Abstract check over the source and target application types that subclasses implement; it
     * may throw DataExchangeException.
     */
    protected abstract boolean validateServiceType(ApplicationType sourceType, ApplicationType targetType) throws DataExchangeException;

    /**
     * Gets the columns.
     * 
     * @param table
     *            the table
     * @param fieldBeans
     *            the field beans
     * @return the columns
     */
    private <C extends Field> List<C> getColumns(Table<C> table, Collection<DEXFieldBean> fieldBeans) {
        // Resolves each field record to a column in the collection's iteration order and silently
        // drops any record that yields null.
        List<C> srcColumns = new ArrayList<C>();
        for (DEXFieldBean bean : fieldBeans) {
            C srcColumn = getColumn(table, bean);
            if (srcColumn == null) {
                continue;
            }
            srcColumns.add(srcColumn);
        }
        return srcColumns;
    }

    /**
     * Gets the column.
     * 
     * @param table
     *            the table
     * @param fieldBean
     *            the field bean
     * @return the column
     */
    private <C extends Field> C getColumn(Table<C> table, DEXFieldBean fieldBean) {
        // Chooses the column builder from the runtime table class. The unchecked cast to C assumes
        // each table kind is paired with its own field kind, and a table of any other kind gives
        // null.
        if (EBXTable.class.isInstance(table)) {
            return (C) getEBXColumn((EBXTable) table, fieldBean);
        } else if (SQLTable.class.isInstance(table)) {
            return (C) getSQLColumn((SQLTable) table, fieldBean);
        } else if (XMLTable.class.isInstance(table)) {
            return (C) getXMLColumn((XMLTable) table, fieldBean);
        } else if (CSVTable.class.isInstance(table)) {
            return (C) getCSVColumn(fieldBean);
        } else if (SpreadsheetTable.class.isInstance(table)) {
            return (C) getExcelColumn(fieldBean);
        }
        return null;
    }

    /**
     * Spreadsheet tables use the stored name and the record's table index; any error is logged at
     * debug level and gives null.
     */
    protected final SpreadsheetTable getSpreadsheetTable(DEXTableBean tableBean) {
        try {
            return new SpreadsheetTable(tableBean.getName(), tableBean.getTableIndex());
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Gets the CSV column.
     * 
     * @param fieldBean
     *            the field bean
     * @return the CSV column
     */
    private CSVField getCSVColumn(DEXFieldBean fieldBean) {
        // CSV columns take the stored order as their position and a localized label. A
        // non-placeholder field still needs a non-empty path record, although the path itself is
        // not used in the column.
        try {
            if (fieldBean.isNoSourceField()) {
                return new CSVField(fieldBean.getOrder(), fieldBean.getName(), fieldBean.getLabelOrName(this.currentLocale), FieldAttribute.NO_SOURCE_FIELD);
            }

            DEXPathBean fieldPathBean = this.cachePath.getDEXPathBean(fieldBean.getPath());
            if (fieldPathBean == null || AddonStringUtils.isEmpty(fieldPathBean.getPath())) { return null; }

            return new CSVField(fieldBean.getOrder(), fieldBean.getName(), fieldBean.getLabelOrName(this.currentLocale));
        } catch (DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Gets the EXCEL column.
     * 
     * @param fieldBean
     *            the field bean
     * @return the EXCEL column
     */
    private SpreadsheetField getExcelColumn(DEXFieldBean fieldBean) {
        // Spreadsheet columns follow the CSV rules: placeholders keep the no-source attribute, and
        // other fields need a non-empty path record but are built from order, name and localized
        // label alone.
        try {
            if (fieldBean.isNoSourceField()) {
                return new SpreadsheetField(fieldBean.getOrder(), fieldBean.getName(), fieldBean.getLabelOrName(this.currentLocale), FieldAttribute.NO_SOURCE_FIELD);
            }

            DEXPathBean fieldPathBean = this.cachePath.getDEXPathBean(fieldBean.getPath());
            if (fieldPathBean == null || AddonStringUtils.isEmpty(fieldPathBean.getPath())) { return null; }

            return new SpreadsheetField(fieldBean.getOrder(), fieldBean.getName(), fieldBean.getLabelOrName(this.currentLocale));
        } catch (DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return null;
    }

    /**
     * Hook called for every kept field mapping, with its field configuration or null; the default
     * leaves the mapping unchanged.
     */
    protected void updateFieldMappingBasedOnPreference(FieldMapping<SC, TC> fieldMapping,
            DEXFieldMappingConfigurationBean fieldMappingConfigBean) {
    }

    /**
     * Gets the table path.
     * 
     * @param tableBean
     *            the table bean
     * @param tablePathBean
     *            the table path bean
     * @return the table path
     */
    private String getTablePath(DEXTableBean tableBean, DEXPathBean tablePathBean) {
        // Gives the key part used to match table mapping records with supplied mappings. EBX and
        // XML tables use the stored path, which is null when there is no path record. Any other
        // type uses the table name.
        if (tableBean.getApplicationType().isEBX()) {
            return tablePathBean == null ? null : tablePathBean.getPath();
        } else if (tableBean.getApplicationType().isXML() || tableBean.getApplicationType().isDefaultXML()) {
            return tablePathBean == null ? null : tablePathBean.getPath();
        } else {
            return tableBean.getName();
        }
    }
    
    

}
