/*
 * Shared singleton helper for the data exchange services: it walks the repository (dataspaces,
 * datasets, tables), flattens a table's schema into a list of Node columns, turns exceptions into
 * localized messages, resolves global screen and import-mode permissions from the user's and
 * roles' permission beans, logs progress, and creates and removes snapshots used as export
 * sources. Nearly every method is stateless and reads only its arguments, the repository or the
 * DEX cache; the one shared mutable value is the counter behind createLogicalName. The Node list
 * built by getAllColumnsInTable has a fixed layout that getReferenceNodes and
 * checkPermissionSupportAllNodes depend on, so it must be built first. A snapshot from
 * createSnapshot is read through getDatasetOnSnapshot and the createEBXSourceTable methods, then
 * released with closeSnapshot.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.DEXGlobalPermissionBean;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.DEXGlobalPermissionTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.common.AdditionalFieldMappingComparator;
import com.valbenia.addon.adix.core.common.DataExchangeUnsupportedOperationException;
import com.valbenia.addon.adix.core.common.EBXRecordPrimaryKeyImpl;
import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultFactory;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.sqlmapping.FieldMapperContextImpl;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.filters.RelationalNodeByPrimarykey;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SchemaHelper;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLExecuteContext;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.LinkNodesToDescendantField;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.model.ProfileHelper;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.common.EBXRecordPrimaryKey;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.VersionKey;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.directory.Directory;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.view.Column;
import com.valbenia.view.TabularView;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.xml.sax.SAXParseException;

/**
 * Contains methods to be commonly used among the Data Exchange component.
 */
public final class CommonUtils {

	/**
	 * Eagerly created single instance; the private constructor below ensures every caller goes
	 * through getInstance and shares it.
	 */
	private static final CommonUtils INSTANCE = new CommonUtils();

	/** The time last used in a logical name made by createLogicalName. */
	private static final AtomicLong LAST_LOGICAL_NAME_TIME = new AtomicLong();

	private CommonUtils() {
		// prevent instantiation
	}

	/**
	 * Returns the shared instance; the object holds no per-call state, so concurrent callers can
	 * share it.
	 */
	public static CommonUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * Builds a breadcrumb such as "Reference > V1 > Branch > Dataset" by collecting the labels of
	 * the home and its ancestors, skipping technical branches and initial versions, then writing
	 * them from the outermost inward. Any exception while reading labels is logged at debug level
	 * and turns the result into an empty string.
	 */
	public String getFullName(AdaptationHome adaptationHome, Locale locale, Adaptation dataset) {
		if (adaptationHome == null) {
			return "";
		}
		try {
			List<String> fullName = new ArrayList<String>();
			AdaptationHome tmpHome = adaptationHome;
			// Index 0 always holds the starting home's label; the loop below adds it again when it
			// is neither technical nor an initial version, so index 0 is only read by the final
			// append when the countdown reaches zero.
			fullName.add(tmpHome.getLabelOrName(locale));
			while (tmpHome != null) {
				if (!tmpHome.isTechnicalBranch() && !tmpHome.isInitialVersion()) {
					fullName.add(tmpHome.getLabelOrName(locale));
				}
				tmpHome = tmpHome.getParent();
			}
			StringBuilder buffer = new StringBuilder();
			int size = fullName.size();
			// With a dataset the walk starts at the last entry; without one it starts one entry
			// earlier, leaving out the outermost ancestor. Example: list [B, B, V1, R] gives "R >
			// V1 > B > dataset" with a dataset and "V1 > B" without.
			int position = dataset == null ? 2 : 1;
			int i = size - position;
			while (i > 1) {
				buffer.append(fullName.get(i));
				buffer.append(" > ");
				i--;
			}
			// After the loop i is 1 (or lower for very short lists), so this appends the innermost
			// collected label without a trailing separator.
			buffer.append(fullName.get(i));
			if (dataset != null) {
				buffer.append(" > ");
				buffer.append(dataset.getLabelOrName(locale));
			}
			return buffer.toString();
		} catch (Exception e) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			return "";
		}
	}

	/**
	 * Reads a dataspace key stored in the field with the same name as the path's last step, looked
	 * up relative to the value context, and resolves it in the repository. Returns null for an
	 * empty key, an unknown key, an invalid path (logged as error) or a malformed key
	 * (IllegalArgumentException, logged as error).
	 */
	public AdaptationHome getAdaptationHome(ValueContext valueContext, Path path) {
		String homeKey = "";
		try {
			// The value must be a String; a non-string value would raise ClassCastException, which
			// neither catch block handles.
			homeKey = (String) valueContext.getValue(Path.PARENT.add(path.getLastStep()));
			if (AddonStringUtils.isEmpty(homeKey)) {
				return null;
			}
			Repository repository = valueContext.getHome().getRepository();
			return repository.lookupHome(HomeKey.parse(homeKey));
		} catch (PathAccessException pae) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Validation_InvalidPath(path));
		} catch (IllegalArgumentException ex) {
			AdixLogger.getLoggingCategory().error(new DataExchangeException(ex).getUserMessage());
		}
		return null;
	}

	/**
	 * Appends the dataset's name and then, depth-first, the names of all its child datasets in the
	 * same dataspace, so the result is in pre-order: parent before its children.
	 */
	public void fetchAdaptationReferences(AdaptationHome currentDataspace, Adaptation currentDataset, List<String> datasetNames) {
		datasetNames.add(currentDataset.getAdaptationName().getStringName());
		for (Adaptation child : currentDataspace.findAllChildren(currentDataset)) {
			fetchAdaptationReferences(currentDataspace, child, datasetNames);
		}
	}

	/**
	 * Collects the formatted keys of a branch and of dataspaces reachable below it, stopping at
	 * technical branches. Only open child versions are considered; a non-initial version
	 * contributes its own key and is not descended into, while an initial version is passed
	 * through to recurse into its child branches.
	 */
	public void fetchChildrenDataspaces(AdaptationHome parent, Set<String> homeKeys) {
		if (parent.isTechnicalBranch()) {
			return;
		}
		homeKeys.add(parent.getKey().format());
		for (AdaptationHome childVersion : parent.getVersionChildren()) {
			// Closed versions and everything under them are left out of the result.
			if (!childVersion.isOpen()) {
				continue;
			}
			if (!childVersion.isInitialVersion()) {
				homeKeys.add(childVersion.getKey().format());
				continue;
			}
			for (AdaptationHome childBranch : childVersion.getBranchChildren()) {
				fetchChildrenDataspaces(childBranch, homeKeys);
			}
		}
	}

	/**
	 * Resolves a dataset by dataspace key and dataset name in the repository reached through the
	 * DEX cache dataset. It throws DataExchangeException when the dataspace or dataset does not
	 * exist, and also when the dataset's schema node is null or cannot be read, so a returned
	 * dataset always has a usable schema.
	 */
	public Adaptation getDataset(String dataspace, String dataset) throws DataExchangeException {

		Repository repository = DEXCacheFactory.getDEXCache().getDataExchangeDataset().getHome().getRepository();
		HomeKey key = HomeKey.parse(dataspace);
		AdaptationHome adaptationHome = repository.lookupHome(key);
		if (adaptationHome == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindDataspace(key.getName()));
		}
		Adaptation adDataset = adaptationHome.findAdaptationOrNull(AdaptationName.forName(dataset));
		if (adDataset == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindDataset(dataset));
		}
		SchemaNode schemaNode;
		// Reading the schema node can fail at runtime, for example when the data model cannot be
		// loaded; every such failure is reported as an invalid schema.
		try {
			schemaNode = adDataset.getSchemaNode();
		} catch (Exception e) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidSchema());
		}
		if (schemaNode == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidSchema());
		}
		return adDataset;
	}

	/**
	 * Starts from the reference branch and returns every open, non-technical branch found by
	 * collectAllDataspaces, parents before children.
	 */
	private List<AdaptationHome> getAllDataspaces(Repository repository) {
		List<AdaptationHome> allDataspaces = new ArrayList<AdaptationHome>();
		AdaptationHome reference = repository.getReferenceBranch();
		collectAllDataspaces(reference, allDataspaces);
		return allDataspaces;
	}

	/**
	 * Dataspace trees alternate branches and versions: a branch is added and its child versions
	 * visited, a version is not added but its child branches are visited. This way only branches
	 * end up in the list while the walk still crosses versions to reach deeper branches.
	 */
	private void collectAllDataspaces(AdaptationHome reference, List<AdaptationHome> homes) {
		List<AdaptationHome> children;
		if (reference.isBranch()) {
			homes.add(reference);
			children = reference.getVersionChildren();
		} else {
			children = reference.getBranchChildren();
		}
		for (AdaptationHome child : children) {
			// Technical branches, technical versions and closed homes are pruned together with
			// their whole subtree.
			if (child.isTechnicalBranch() || child.isTechnicalVersion() || !child.isOpen()) {
				continue;
			}
			collectAllDataspaces(child, homes);
		}
	}

	/**
	 * Returns all datasets of the home, each root followed by its descendants, then sorted by
	 * DataSetComparator for the locale. A null home yields an empty list rather than an error.
	 */
	public List<Adaptation> getAllDatasetsByHome(AdaptationHome home, Locale locale) {
		List<Adaptation> datasets = new ArrayList<Adaptation>();
		if (home == null) {
			return datasets;
		}
		List<Adaptation> roots = home.findAllRoots();
		for (Adaptation rootDataset : roots) {
			populateDatasetList(home, rootDataset, datasets);
		}
		// The sort replaces the tree order built by populateDatasetList, so parent-child grouping
		// is not kept in the result.
		Collections.sort(datasets, new DataSetComparator(locale));
		return datasets;
	}

	/**
	 * Adds the dataset and then, recursively, each child dataset, giving a pre-order list of the
	 * whole inheritance tree under the root.
	 */
	private void populateDatasetList(AdaptationHome home, Adaptation rootDataset, List<Adaptation> datasets) {
		datasets.add(rootDataset);

		List<Adaptation> children = home.findAllChildren(rootDataset);
		for (Adaptation child : children) {
			populateDatasetList(home, child, datasets);
		}
	}

	/**
	 *
	 * @param repository
	 * @param locale
	 * @param currentSchemaLocation
	 * @param isSameDataModel
	 *            true, if the filtered list must have same data model, false otherwise
	 * @return the dataspaces having at least one dataset matching the data model filter
	 */
	public List<AdaptationHome> getAllDataspacesWithTransferOption(Repository repository, Locale locale, SchemaLocation currentSchemaLocation,
			boolean isSameDataModel) {
		List<AdaptationHome> filterDataspaces = new ArrayList<AdaptationHome>();
		List<AdaptationHome> dataspaces = getAllDataspaces(repository);
		if (dataspaces != null && !dataspaces.isEmpty()) {
			String currentDataModel = AddonSchemaUtils.getSchemaLocationUniqueName(currentSchemaLocation);
			for (AdaptationHome innerDataspace : dataspaces) {
				List<Adaptation> datasets = getAllDatasetsByHome(innerDataspace, locale);
				for (Adaptation innerDataset : datasets) {
					// Compare the data model of each dataset with the current data model
					String innerDataModel = AddonSchemaUtils.getSchemaLocationUniqueName(innerDataset.getSchemaLocation());
					// A dataspace qualifies on its first dataset that matches the filter: same
					// model name when isSameDataModel is true, a different one when false. With
					// false, a dataspace qualifies as soon as any one of its datasets uses another
					// model, even if others share the current model.
					if ((isSameDataModel && currentDataModel.equals(innerDataModel)) || (!isSameDataModel && !currentDataModel.equals(innerDataModel))) {
						filterDataspaces.add(innerDataspace);
						// Stops scanning this dataspace's datasets so it is added at most once.
						break;
					}
				}
			}
		}
		Collections.sort(filterDataspaces, new DataSpaceComparator(locale));
		return filterDataspaces;
	}

	/**
	 * Maps each visible table node below childNode to a display name made of group labels and the
	 * table label. Levels count from the first call: a group's label followed by "." is prefixed
	 * for its children only when the group sits at level 2 or deeper. Example from a root at level
	 * 0: root/domain/group/table yields "GroupLabel.TableLabel".
	 */
	public void collectAllTables(Map<SchemaNode, String> tables, SchemaNode childNode, int level, StringBuffer name, Session session,
			Adaptation adaptation) {
		if (childNode == null) {
			return;
		}
		Locale locale = session.getLocale();
		if (childNode.isTableNode()) {
			// A table hidden from the session is dropped and, because of the return below, its
			// nested nodes are not searched; loadAllTables differs here.
			if (!session.getPermissions().getNodeAccessPermission(childNode, adaptation).isHidden()) {
				name.append(childNode.getLabel(locale));
				tables.put(childNode.getTableOccurrenceRootNode(), name.toString());
			}
			return;
		}
		SchemaNode[] children = childNode.getNodeChildren();
		int tmpLevel = level + 1;
		for (int i = 0; i < children.length; i++) {
			StringBuffer tmpName = new StringBuffer();
			tmpName.append(name.toString());
			// Each child gets its own copy of the prefix so siblings do not see each other's
			// labels.
			if (tmpLevel > 2) {
				tmpName.append(childNode.getLabel(locale));
				tmpName.append(".");
			}
			collectAllTables(tables, children[i], tmpLevel, tmpName, session, adaptation);
		}
	}

	/**
	 * Case-insensitive test for the "[ON]" prefix, upper-casing with DEXConstants.DEFAULT_LOCALE
	 * so the result does not depend on the server locale; null or empty input gives false.
	 */
	public boolean isReadOnlyValue(String value) {
		if (AddonStringUtils.isEmpty(value)) {
			return false;
		}
		return value.toUpperCase(DEXConstants.DEFAULT_LOCALE).startsWith("[ON]");
	}

	/**
	 * Same case-insensitive prefix check as isReadOnlyValue but for the longer "[ON] NO SOURCE
	 * FIELD" marker; every value matching it also matches isReadOnlyValue.
	 */
	public boolean isNoSourceFieldValue(String value) {
		if (AddonStringUtils.isEmpty(value)) {
			return false;
		}
		return value.toUpperCase(DEXConstants.DEFAULT_LOCALE).startsWith("[ON] NO SOURCE FIELD");
	}

	/**
	 * Resolves the table the service acts on: for a record, its container table; for a dataset
	 * with a selected node, the table at that node's path; for a dataset without one, the table of
	 * the service's current request.
	 */
	public AdaptationTable getCurrentTable(ServiceContext context) {
		Adaptation adaptation = context.getCurrentAdaptation();
		if (adaptation.isSchemaInstance()) {
			if (context.getCurrentNode() == null) {
				Request request = context.getCurrentRequest();
				RequestResult requestResult = request.execute();
				// The request result is only needed to learn its table and is closed in the
				// finally block, so no result set stays open after the return.
				try {
					return requestResult.getTable();
				} finally {
					requestResult.close();
				}
			}
			return adaptation.getTable(context.getCurrentNode().getPathInSchema());
		}
		return adaptation.getContainerTable();
	}

	/**
	 * Returns the dataset itself when the service runs on a dataset, otherwise the dataset that
	 * contains the current record.
	 */
	public Adaptation getCurrentDataset(ServiceContext context) {
		Adaptation adaptation = context.getCurrentAdaptation();
		if (adaptation.isSchemaInstance()) {
			return adaptation;
		}
		return adaptation.getContainer();
	}

	/**
	 * Get all columns of the same table.
	 *
	 * @return the column nodes of the table
	 * @throws DataExchangeException
	 */
	public List<Node> getAllColumnsInTable(Session session, Adaptation aDatasetOrRecord, SchemaNode tableNode) throws DataExchangeException {

		List<Node> nodeColumns = new ArrayList<Node>();
		SchemaNode[] mainColumns = tableNode.getNodeChildren();
		if (mainColumns == null || mainColumns.length == 0) {
			return nodeColumns;
		}
		// Primary key membership is tested by node identity in a set, since columns are compared
		// against the table's declared key nodes.
		Set<SchemaNode> columnPKs = new HashSet<SchemaNode>(Arrays.asList(tableNode.getTableNode().getTablePrimaryKeyNodes()));
		Path tablePath = getTablePath(tableNode);
		for (SchemaNode col : mainColumns) {

			String colLabel = col.getLabel(session.getLocale());
			// A column is flagged as ignorable when it is optional (minOccurs below 1) or, below,
			// when it is an auto-incremented primary key whose value is generated rather than
			// supplied.
			boolean isIgnore = col.getMinOccurs() < 1;
			boolean isPK = columnPKs.contains(col);

			// Auto-increment primary keys are ignored
			if (isPK && col.isAutoIncrement()) {
				isIgnore = true;
			}

			// xs:field has a foreign key side
			if (col.getFacetOnTableReference() != null) {
				// Foreign key columns are expanded by collectPKColumnsOfTableReference, which
				// appends the FK node and then one node per referenced key column, keeping the
				// layout that getReferenceNodes expects.
				collectPKColumnsOfTableReference(session, aDatasetOrRecord, nodeColumns, tablePath, col, isPK, true, isIgnore, colLabel, null, null);
			} else if (!col.isComplex() && (col.isTerminalValue() || col.isTerminalValueDescendant())) {
				AccessPermission permission = checkPermissionSession(session, aDatasetOrRecord, col);
				// Multi-valued non-key fields become list-value nodes; a key field is always
				// treated as a single value even if it allows several occurrences.
				if (!isPK && col.getMaxOccurs() > 1) {
					// xs:field is defined as maxOccurs>1 --> no FK is used
					//
					// It is called as List values.
					nodeColumns.add(new Node(tablePath, col, isPK, true, // calledOnMainTable
							false, // isGroupNode
							true, // isListValue
							isIgnore, permission, colLabel));
				} else {
					// xs:field has no foreign key configuration
					//
					// It is called as Single value.
					nodeColumns.add(new Node(tablePath, col, isPK, true, // calledOnMainTable
							isIgnore, permission, colLabel));
				}
			} else {
				// Complex node: collect it as a group column
				collectGroupColumn(session, aDatasetOrRecord, nodeColumns, tablePath, columnPKs, col, null);
			}
		}
		return nodeColumns;
	}

	/**
	 * Uses the path of the owning table node in the dataset, so the same table path is shared by
	 * all top-level columns.
	 */
	private Path getTablePath(SchemaNode tableNode) {
		return tableNode.getTableNode().getPathInAdaptation();

	}

	/**
	 * Collect all xs:field of foreign table node
	 *
	 * @param nodeColumns
	 * @param pathTblParent
	 * @param colRef
	 * @param isPK
	 * @param isMainCol
	 * @param isIgnore
	 * @param fkLabel
	 * @param parentNode
	 * @param groupNode
	 * @throws DataExchangeException
	 */
	private void collectPKColumnsOfTableReference(Session session, Adaptation aDatasetOrRecord, List<Node> nodeColumns, Path pathTblParent,
			SchemaNode colRef, boolean isPK, boolean isMainCol, boolean isIgnore, String fkLabel, Node parentNode, Node groupNode)
					throws DataExchangeException {

		AccessPermission permission;

		// For Main columns, we need check node's permission
		if (isMainCol) {
			permission = checkPermissionSession(session, aDatasetOrRecord, colRef);
		} else {
			// For referenceFK or child columns, we set it by default to ReadWrite
			permission = AccessPermission.getReadWrite();
		}

		// Collect the foreign key node
		boolean isList = colRef.getMaxOccurs() > 1;
		// The FK node records the table reference facet, whether it is a main column and whether
		// it is a list; nested FK nodes created by recursion get isMainCol false and isPK true.
		Node nodeFK = new Node(pathTblParent, colRef, isPK, true, // calledOnMainTable
				colRef.getFacetOnTableReference(), isMainCol, isIgnore, isList, permission, fkLabel);

		nodeFK.setParentNode(parentNode);
		if (groupNode != null) {
			nodeFK.setGroupNode(groupNode);
			groupNode.addChild(nodeFK);
		}

		// The dataset holding the referenced table is resolved now because later lookups of
		// referenced records need it.
		Adaptation dataset = getDatasetForNodeFK(aDatasetOrRecord, nodeFK);
		nodeFK.setDatasetOfTableReference(dataset);
		nodeColumns.add(nodeFK);
		// startIndex is the FK node's own position; totalOfForeignKeys is later set to the count
		// of nodes appended after it, nested ones included. Example: FK to a table keyed by (a, b)
		// where b refers to a table keyed by c gives FK, a, b, c, so FK has 3 and b has 1.
		int startIndex = nodeColumns.size() - 1;
		SchemaFacetTableRef tblRef = colRef.getFacetOnTableReference();
		SchemaNode[] referencePKColumns = tblRef.getTablePrimaryKeyNodes();
		// A referenced table without key columns still gets its count recorded, which is 0 here.
		if (referencePKColumns == null || referencePKColumns.length <= 0) {
			int endIndex = nodeColumns.size() - 1;
			nodeFK.setTotalOfForeignKeys(endIndex - startIndex);
			return;
		}

		Path pathTblRef = tblRef.getTableNode().getPathInSchema();
		// Ignore it if xs:field is a main column and a simple FK with only one
		// referenced primary key column
		boolean simpleFK = referencePKColumns.length == 1;
		// For a main column referring to a table with a single key column, the referenced key node
		// carries the same information as the FK itself, so it is marked ignorable.
		boolean isIgnoreSimpleFK = isMainCol && simpleFK;
		for (SchemaNode referencePK : referencePKColumns) {
			String lblRefCol = referencePK.getLabel(session.getLocale());
			String lblDisplay = fkLabel + " - " + lblRefCol;

			if (referencePK.getFacetOnTableReference() == null) {
				// The referenced column is part of the primary key of the referenced table
				Node refNode;
				if (isList) {
					refNode = new Node(pathTblRef, referencePK, true, false, false, // isGroupValue
							isList, isIgnoreSimpleFK, AccessPermission.getReadWrite(), lblDisplay);
				} else {
					refNode = new Node(pathTblRef, referencePK, true, false, isIgnoreSimpleFK, AccessPermission.getReadWrite(), lblDisplay);
				}
				nodeColumns.add(refNode);
				refNode.setParentNode(nodeFK);
			} else {
				// A referenced key column that is itself a foreign key is expanded recursively
				// with the FK node as parent, labeled "fkLabel - refLabel", so chained references
				// appear as one contiguous block.
				collectPKColumnsOfTableReference(session, aDatasetOrRecord, nodeColumns, pathTblRef, referencePK, true, false, false, lblDisplay,
						nodeFK, null);
			}
		}
		int endIndex = nodeColumns.size() - 1;
		// Counting only after the loop includes every node added by recursion, keeping the block
		// size correct for getReferenceNodes.
		nodeFK.setTotalOfForeignKeys(endIndex - startIndex);
	}

	/**
	 * Get the access permission of the session on the given xs:field.
	 *
	 * @param aDatasetOrRecord,
	 *            either dataset or record
	 * @param nodeCheck
	 *            that needs check
	 * @return the access permission of the node
	 */
	public AccessPermission checkPermissionSession(Session session, Adaptation aDatasetOrRecord, SchemaNode nodeCheck) {
		return session.getPermissions().getNodeAccessPermission(nodeCheck, aDatasetOrRecord);
	}

	/**
	 * Collect all group columns of a table and then store in the nodeColumns list.
	 *
	 * @param nodeColumns:
	 *            Store all xs:field of a table
	 * @param pathTbl:
	 *            The path of table of xs:field
	 * @param pkColumns:
	 *            Primary key, in case FK of PK and its FK is composite key.
	 * @param colGroup:
	 *            The group column.
	 * @param aDatasetOrRecord:
	 *            dataset or record
	 * @throws DataExchangeException
	 */
	private void collectGroupColumn(Session session, Adaptation aDatasetOrRecord, List<Node> nodeColumns, Path pathTbl, Set<SchemaNode> pkColumns,
			SchemaNode colGroup, Node groupNode) throws DataExchangeException {

		// Check permission for complex node
		AccessPermission permission = checkPermissionSession(session, aDatasetOrRecord, colGroup);
		Locale locale = session.getLocale();

		// Group nodes inherit optional and multi-valued flags from the group element itself,
		// independently of their children.
		boolean isIgnorable = colGroup.getMinOccurs() < 1;
		boolean isList = colGroup.getMaxOccurs() > 1;
		Node fieldNode = new Node(pathTbl, colGroup, false, true, // calledOnMainTable
				true, // isGroupNode
				isList, isIgnorable, permission, colGroup.getLabel(locale));

		if (groupNode != null) {
			fieldNode.setGroupNode(groupNode);
			groupNode.addChild(fieldNode);
		}

		// The group node is added before its children so that in the flat list every group
		// precedes the fields it contains, and each child is linked back with setGroupNode.
		nodeColumns.add(fieldNode);
		SchemaNode[] children = colGroup.getNodeChildren();
		if (children == null || children.length == 0) {
			return;
		}
		for (SchemaNode child : children) {
			if (!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant())) {
				String fkColLabel = child.getLabel(locale);
				boolean isIgnore = child.getMinOccurs() < 1;
				boolean isPK = pkColumns.contains(child);

				// If PK is auto increment field, the import process will be ignored.
				if (isPK && child.isAutoIncrement()) {
					isIgnore = true;
				}

				if (child.getFacetOnTableReference() == null) {
					AccessPermission childPermission = checkPermissionSession(session, aDatasetOrRecord, child);
					Node chidNode;
					if (!isPK && child.getMaxOccurs() > 1) {
						chidNode = new Node(pathTbl, child, isPK, true, // calledOnMainTable
								false, // isGroupNode
								true, // isListValue
								isIgnore, childPermission, fkColLabel);
					} else {
						chidNode = new Node(pathTbl, child, isPK, true, // calledOnMainTable
								isIgnore, childPermission, fkColLabel);
					}

					chidNode.setGroupNode(fieldNode);
					fieldNode.addChild(chidNode);
					nodeColumns.add(chidNode);
				} else {
					// xs:field has a foreign key side
					collectPKColumnsOfTableReference(session, aDatasetOrRecord, nodeColumns, pathTbl, child, isPK, true, isIgnore, fkColLabel, null,
							fieldNode);
				}
			} else {
				// Nested groups recurse with the current group as parent, building the group chain
				// used by isDescendantsNode and getTerminalParentGroupNodeFromDescendantNode.
				collectGroupColumn(session, aDatasetOrRecord, nodeColumns, pathTbl, pkColumns, child, fieldNode);
			}
		}
	}

	/**
	 * Get data set for node foreign key
	 *
	 * @param currentDataset
	 * @param node
	 * @return the dataset of the referenced table
	 * @throws DataExchangeException
	 */
	private Adaptation getDatasetForNodeFK(Adaptation currentDataset, Node node) throws DataExchangeException {
		// Picks the dataset the node's referenced table lives in. A reference with an explicit
		// container dataset is resolved directly; one without it lies in the same dataset as the
		// table that owns the node, which for nested keys is the nearest ancestor FK that names a
		// container, or else the current dataset.
		Adaptation dataset = null;
		SchemaFacetTableRef tableRef = node.getTableReference();
		if (tableRef.getContainerReference() == null) {
			if (node.getParentNode() != null) {
				AdaptationHome dataspace = currentDataset.getHome();
				Node parent = node.getParentNode();
				// Walks up the chain of parent FK nodes until one declares a container dataset; if
				// none does, the current dataset is kept.
				while (parent != null) {
					SchemaFacetTableRef parentTableRef = parent.getTableReference();
					if (parentTableRef.getContainerReference() != null) {
						dataset = getDatasetForTableReference(dataspace, parentTableRef);
						break;
					}
					parent = parent.getParentNode();
				}
				if (dataset == null) {
					dataset = currentDataset;
				}
				return dataset;
			}
			dataset = currentDataset;
		} else {
			// Explicit containers are looked up starting from the current dataset's dataspace;
			// getDatasetForTableReference moves to another dataspace if the reference names one.
			AdaptationHome dataspace = currentDataset.getHome();
			dataset = getDatasetForTableReference(dataspace, tableRef);
		}

		return dataset;
	}

	/**
	 * Get data set of table reference
	 *
	 * @param currentHome
	 * @param tableRef
	 * @return the dataset of the table reference
	 * @throws DataExchangeException
	 */
	public Adaptation getDatasetForTableReference(AdaptationHome currentHome, SchemaFacetTableRef tableRef) throws DataExchangeException {
		// Without a dataspace key the reference points into the current dataspace, and this path
		// returns null rather than throwing when the dataset is missing.
		HomeKey homeKey = tableRef.getContainerHome();
		if (homeKey == null) {
			return currentHome.findAdaptationOrNull(tableRef.getContainerReference());
		}

		AdaptationHome containerHome = currentHome.getRepository().lookupHome(homeKey);
		// A named dataspace must exist and be open; a closed one is reported the same way as a
		// missing one.
		if (containerHome == null || !containerHome.isOpen()) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindDataspace(homeKey.getName()));
		}
		// A dataset missing from an existing dataspace also raises DataExchangeException, reported
		// with the dataset's name.
		Adaptation dataset = containerHome.findAdaptationOrNull(tableRef.getContainerReference());
		if (dataset == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindDataspace(tableRef.getContainerReference()
					.getStringName()));
		}
		return dataset;
	}

	/**
	 * Get all xs:field of a foreign table
	 *
	 * @param allNodeColumns
	 * @param nodeFK
	 * @return the nodes following the foreign key node
	 */
	public List<Node> getReferenceNodes(List<Node> allNodeColumns, Node nodeFK) {
		// Returns the block of nodes appended right after the FK node by
		// collectPKColumnsOfTableReference, using its stored count. An FK not in the list yields
		// an empty list.
		List<Node> nodeFKs = new ArrayList<Node>();
		int startIndex = allNodeColumns.indexOf(nodeFK);
		if (startIndex == -1) {
			return nodeFKs;
		}
		// subList returns a view backed by allNodeColumns, so structural changes to that list make
		// this result unusable.
		nodeFKs = allNodeColumns.subList(startIndex + 1, startIndex + 1 + nodeFK.getTotalOfForeignKeys());
		return nodeFKs;
	}

	/**
	 * Deletes the records of the request in the procedure context and returns the number deleted
	 * with, optionally, their primary keys. Records hidden or read-only for the session, or with
	 * no permission, are skipped silently.
	 */
	public MappingEntry<Long, List<EBXRecordPrimaryKey>> deleteAllTableRecords(ProcedureContext pContext, Request tableRequest,
			boolean needDeletedRecordsInfo, boolean importDEXConfig) throws DataExchangeException {
		List<EBXRecordPrimaryKey> deletedRecords = new ArrayList<EBXRecordPrimaryKey>();
		long numberOfDeletedRecords = 0;
		RequestResult requestResult = tableRequest.execute();
		try {
			Adaptation record = requestResult.nextAdaptation();
			SessionPermissions sessionPermissions = pContext.getSession().getPermissions();
			while (record != null) {
				// When importing the DEX configuration itself, permissions are not checked and
				// deleted keys are not collected, even if needDeletedRecordsInfo is true.
				if (importDEXConfig) {
					pContext.doDelete(record.getAdaptationName(), true);
					numberOfDeletedRecords++;
					record = requestResult.nextAdaptation();
					continue;
				}
				AccessPermission recordPermission = sessionPermissions.getAdaptationAccessPermission(record);
				// Skipped records are not counted, so the returned count can be smaller than the
				// request size.
				if (recordPermission == null || recordPermission.isHidden() || recordPermission.isReadOnly()) {
					record = requestResult.nextAdaptation();
					continue;
				}
				pContext.doDelete(record.getAdaptationName(), true);
				numberOfDeletedRecords++;
				if (needDeletedRecordsInfo) {
					loadDeletedRecordsInformation(deletedRecords, record);
				}
				record = requestResult.nextAdaptation();
			}
		} catch (OperationException oe) {
			Locale locale = pContext.getSession().getLocale();
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_ErrorDeletingRecord(CommonUtils.getInstance()
					.formatMessageForLocale(oe, locale)));
		} catch (ConstraintViolationException ce) {
			Locale locale = pContext.getSession().getLocale();
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_ErrorDeletingRecord_ConstraintViolation(CommonUtils
					.getInstance().formatMessageForLocale(ce, locale)));
		} finally {
			// The request result is closed on success and on failure; earlier deletions stay in
			// the procedure context, so whether they are kept depends on how the caller's
			// procedure ends.
			requestResult.close();
		}
		return new MappingEntry<Long, List<EBXRecordPrimaryKey>>(numberOfDeletedRecords, deletedRecords);
	}

	/*
	 * Adds the primary key of the deleted record to the given list, if any.
	 */
	private void loadDeletedRecordsInformation(List<EBXRecordPrimaryKey> deletedRecords, Adaptation record) {
		// A null list is accepted and simply receives nothing.
		if (deletedRecords != null) {
			deletedRecords.add(new EBXRecordPrimaryKeyImpl(record));
		}
	}

	/**
	 * Rejects the whole operation if any value starts with the "[ON]" marker (see
	 * isReadOnlyValue); values are checked in order and the first match throws.
	 */
	public void validateONFields(String... fields) throws OperationException {
		for (String field : fields) {
			if (isReadOnlyValue(field)) {
				throw OperationException.createError(DataExchangeErrorMessages.get_Validation_CannotCreateNewOrUpdateOrDeleteRecordStartWithON());
			}
		}
	}

	/**
	 * Returns the session's permission on the table node, except that a visible table on which
	 * record creation is disabled is reported as read-only. A hidden permission is returned before
	 * the creation check.
	 */
	public AccessPermission checkPermissionForTable(Session session, AdaptationTable currentTable) {
		AccessPermission tablePermission = session.getPermissions().getNodeAccessPermission(currentTable.getTableNode(),
				currentTable.getContainerAdaptation());
		if (tablePermission.isHidden()) {
			return tablePermission;
		}
		ActionPermission createRecord = session.getPermissions().getTableActionPermissionToCreateRootOccurrence(currentTable);
		if (createRecord.isDisabled()) {
			return AccessPermission.getReadOnly();
		}
		return tablePermission;
	}

	/**
	 * Delete all temporary files older than one day in the given folder
	 *
	 * @param tempFolder
	 */
	public void deleteTempFilesOlderOneDay(File tempFolder) {
		// Recursively deletes files accepted by DEXFileFilter whose last modification is more than
		// one day ago; directories are descended into but never removed themselves. A null listing
		// (not a directory or I/O error) ends the call quietly.
		File[] tempFiles = tempFolder.listFiles(new DEXFileFilter());
		if (tempFiles == null) {
			return;
		}
		for (File tmpFile : tempFiles) {
			try {
				if (tmpFile.isDirectory()) {
					deleteTempFilesOlderOneDay(tmpFile);
				} else {
					long lastModifiedDate = tmpFile.lastModified();
					long now = System.currentTimeMillis();
					long time = now - lastModifiedDate;
					// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
					long timeAday = 24 * 60 * 60 * 1000L;
					if (time > timeAday) {
						boolean result = tmpFile.delete();
						// Failed deletions are only logged at debug level; the scan continues with
						// the next file.
						if (!result && AdixLogger.getLoggingCategory().isDebug()) {
							AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_NoDeletePermissionOnFile(tmpFile.getAbsolutePath()));
						}
					}
				}
			} catch (SecurityException ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_NoDeletePermissionOnFile(tmpFile.getAbsolutePath()));
				}
			} catch (Exception ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_NoDeletePermissionOnFile(tmpFile.getAbsolutePath()));
				}
			}
		}
	}

	/**
	 * Executes the request and counts its rows; the overload below closes the result.
	 */
	public int getNumberOfRecords(Request currentRequest) {
		return getNumberOfRecords(currentRequest.execute());
	}

	/**
	 * Returns the result size and always closes the result, so the caller must not use it
	 * afterwards. A repository access failure is logged at debug level and counted as 0.
	 */
	public int getNumberOfRecords(RequestResult requestResult) {
		try {
			return requestResult.getSize();
		} catch (RepositoryAccessException rex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				DataExchangeException dex = new DataExchangeException(rex);
				AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
			}
			return 0;
		} finally {
			requestResult.close();
		}
	}

	public UserMessage formatMessageForBooleanValue(boolean value) {
		if (value) {
			return DataExchangeInfoMessages.get_Ui_Label_Export_Options_Choice_True();
		}
		return DataExchangeInfoMessages.get_Ui_Label_Export_Options_Choice_False();
	}

	/**
	 * Turns any exception into a trimmed, localized string, never null for the
	 * DataExchangeException, ConstraintViolationException and generic branches. Type checks run in
	 * a fixed order, so a subclass matching several branches gets the first.
	 */
	public String formatMessageForLocale(Exception ex, Locale locale) {
		// DataExchangeException
		if (DataExchangeException.class.isInstance(ex)) {
			DataExchangeException dex = (DataExchangeException) ex;
			UserMessage userMsg = dex.getUserMessage();
			String msg;
			// Messages without an internal id are treated as wrappers: the wrapped throwable's own
			// message is preferred when non-empty, otherwise the user message is formatted for the
			// locale.
			if (userMsg == null) {
				msg = dex.getLocalizedMessage();
			} else if (AddonStringUtils.isEmpty(userMsg.getInternalId())) {
				Throwable throwable = userMsg.getThrowable();
				if (throwable != null && !AddonStringUtils.isEmpty(throwable.getLocalizedMessage())) {
					msg = throwable.getLocalizedMessage();
				} else {
					msg = userMsg.formatMessage(locale);
				}
			} else {
				msg = dex.getUserMessage().formatMessage(locale);
			}
			return AddonStringUtils.isEmpty(msg) ? "" : msg.trim();
		}
		// OperationException
		if (OperationException.class.isInstance(ex)) {
			// The OperationException text is returned as provided, without the trimming and
			// empty-to-"" handling of the other branches.
			return ((OperationException) ex).getMessageForLocale(locale);
		}
		// ConstraintViolationException
		if (ConstraintViolationException.class.isInstance(ex)) {
			ConstraintViolationException cve = (ConstraintViolationException) ex;
			UserMessage userMessage = cve.getUserMessage();
			String msg = userMessage == null ? cve.getLocalizedMessage() : userMessage.formatMessage(locale);
			return AddonStringUtils.isEmpty(msg) ? "" : msg.trim();
		}
		// Others Exception
		String msg = ex.getLocalizedMessage();
		// Any other exception falls back to its localized message, trimmed; null becomes "".
		return AddonStringUtils.isEmpty(msg) ? "" : msg.trim();
	}

	/**
	 * Prefers the selected hierarchy nodes when the service runs in a hierarchy view and maps each
	 * to its record; otherwise returns the table's selected records.
	 */
	public List<Adaptation> getSelectedRecords(ServiceContext context) {
		List<HierarchyNode> selectedNodes = context.getSelectedHierarchyNodes();
		if (selectedNodes == null || selectedNodes.isEmpty()) {
			return context.getSelectedOccurrences();
		}
		List<Adaptation> records = new ArrayList<Adaptation>();
		for (HierarchyNode hierarchyNode : selectedNodes) {
			records.add(hierarchyNode.getOccurrence());
		}
		return records;
	}

	/**
	 * Prepares a single-character separator for use inside a regular expression. The character
	 * class matches exactly one of |?*+^$.{}()[] so those inputs gain a leading backslash, e.g.
	 * "." becomes "\."; a lone backslash is doubled, and any other input, including
	 * multi-character strings, is returned unchanged.
	 */
	public String convertSpecialChar(String special) {
		if (special == null) {
			return null;
		}
		// if the character has special meaning in Regex.
		if (special.matches("[\\|\\?|\\*|\\+|\\^|\\$|\\.|\\{|\\}|\\(|\\)|\\[|\\]]")) {
			return "\\" + special;
		}
		// replace a backslash \ by \\
		if ("\\".equals(special)) {
			return "\\" + special;
		}
		return special;
	}

	/**
	 * Returns the text after the last "/", e.g. "/root/table/field" gives "field". A slash only at
	 * position 0 does not count, so "/field" is returned as is.
	 */
	public String getFieldNameFromPath(String fieldPath) {
		if (AddonStringUtils.isEmpty(fieldPath)) {
			return "";
		}
		int index = fieldPath.lastIndexOf("/");
		if (index > 0) {
			return fieldPath.substring(index + 1);
		}
		return fieldPath;
	}

	/**
	 * Removes the table path's length from the front of the field path, e.g. "/root/table" and
	 * "/root/table/field" give "/field". It assumes the field path starts with the table path and
	 * is at least as long.
	 */
	public String getRelativeFieldPath(String tablePath, String absoluteFieldPath) {
		if (AddonStringUtils.isEmpty(tablePath)) {
			return absoluteFieldPath;
		}
		if (AddonStringUtils.isEmpty(absoluteFieldPath)) {
			return "";
		}
		return absoluteFieldPath.substring(tablePath.length(), absoluteFieldPath.length());
	}

	/**
	 * Check if given complexNode is empty or not
	 *
	 * @param complexNode
	 * @param dataContainer
	 * @return true if the group holds no value
	 *
	 */
	@SuppressWarnings("rawtypes")
	public boolean isEmptyGroup(SchemaNode complexNode, Object dataContainer) {
		// A null container is empty; a non-complex node is never considered an empty group.
		// Complex data is dispatched on whether it is a list of occurrences or a single
		// occurrence.
		if (dataContainer == null) {
			return true;
		}
		if (complexNode.isComplex()) {
			if (List.class.isInstance(dataContainer)) {
				return isEmptyMultiGroupRecursive(complexNode, dataContainer);
			}
			return isEmptySingleGroupRecursive(complexNode, dataContainer);
		}
		return false;
	}

	@SuppressWarnings("rawtypes")
	private boolean isEmptySingleGroupRecursive(SchemaNode complexNode, Object dataContainer) {
		// A group with no declared children counts as empty.
		SchemaNode[] childrenNodes = complexNode.getNodeChildren();
		if (childrenNodes == null || childrenNodes.length <= 0) {
			return true;
		}
		for (SchemaNode childNode : childrenNodes) {
			Object childData = childNode.executeRead(dataContainer);
			// Children that read as null or as an empty list do not make the group non-empty; any
			// other value does unless it is itself an empty nested group.
			if (childData == null || (List.class.isInstance(childData) && ((List) childData).isEmpty())) {
				continue;
			}
			if (childNode.isComplex()) {
				// A multi-occurrence child group is non-empty as soon as one of its occurrences
				// holds a value.
				if (childNode.getMaxOccurs() > 1) {
					boolean isEmptyChildGroup = isEmptyMultiGroupRecursive(childNode, childData);
					if (isEmptyChildGroup) {
						continue;
					}
					return false;
				}
				if (isEmptyGroup(childNode, childData)) {
					continue;
				}
			}
			// Reached for a terminal child with a non-null value, or a complex child that is not
			// empty; a single such child makes the whole group non-empty.
			return false;
		}
		return true;
	}

	@SuppressWarnings("rawtypes")
	private boolean isEmptyMultiGroupRecursive(SchemaNode complexNode, Object dataContainer) {
		// Checks every occurrence of a multi-valued group; a value that is not a list counts as
		// non-empty, and an empty list as empty.
		if (dataContainer == null) {
			return true;
		}
		if (!List.class.isInstance(dataContainer)) {
			return false;
		}
		List values = (List) dataContainer;
		if (values.isEmpty()) {
			return true;
		}

		for (Object value : values) {
			if (!isEmptySingleGroupRecursive(complexNode, value)) {
				return false;
			}
		}
		return true;
	}

	public void checkNodeSupportForTransformationFunction(SchemaNode sNode, Locale locale, UserMessage transformationMsg)
			throws DataExchangeException {

		// Null nodes pass; only complex (group) nodes are rejected, because transformation
		// functions work on single values.
		if (sNode == null) {
			return;
		}
		if (sNode.isComplex()) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ComplexNodeIsNotUsedInTransformationFunction(
					sNode.getLabel(locale), transformationMsg.formatMessage(locale)));
		}
	}

	/**
	 * Check if given node is descendants node or not.
	 *
	 * @param groupNode
	 * @param currentNode
	 * @return true if the current node is a descendant of the group node
	 */
	public boolean isDescendantsNode(Node groupNode, Node currentNode) {
		// Follows the group-node chain upward from the current node's direct group; true if the
		// given group is met. A node is not its own descendant, and a null group gives false.
		if (groupNode == null) {
			return false;
		}
		Node parentNode = currentNode.getGroupNode();
		while (parentNode != null) {
			if (groupNode.equals(parentNode)) {
				return true;
			}
			parentNode = parentNode.getGroupNode();
		}
		return false;
	}

	public List<String> sortListString(List<String> list) {
		// Sorts in place and returns the same list; null entries are placed before non-null ones
		// and the rest use natural String order.
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String obj1, String obj2) {
				if (obj1 == null) {
					return -1;
				}
				if (obj2 == null) {
					return 1;
				}
				return obj1.compareTo(obj2);
			}
		});
		return list;
	}

	public List<SchemaNode> getTableColumnsFiltedByPermission(Session session, Adaptation aDatasetOrRecord, SchemaNode tableNode,
			List<SchemaNode> tableColumns) {
		// Collects terminal columns depth-first into tableColumns and returns it. A child hidden
		// from the session is skipped, and so is the descent below it.
		SchemaNode[] children = tableNode.getNodeChildren();
		if (children != null && children.length > 0) {
			for (SchemaNode child : children) {
				if (checkPermissionSession(session, aDatasetOrRecord, child).isHidden()) {
					continue;
				}
				if (!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant())) {
					tableColumns.add(child);
				}
				// Recursion is applied to every visible child, so terminal fields inside visible
				// groups are collected while anything under a hidden group is left out.
				getTableColumnsFiltedByPermission(session, aDatasetOrRecord, child, tableColumns);
			}
		}
		return tableColumns;
	}

	/**
	 * Classifies the database behind a connection by asking DriverManager for the driver that
	 * accepts the connection URL and testing it against known driver classes. A null connection,
	 * missing metadata or any error gives OTHER.
	 */
	public ExportSQLExecuteContext.SQLDBType getDriver(Connection conn) {
		if (conn == null) {
			return ExportSQLExecuteContext.SQLDBType.OTHER;
		}
		try {
			DatabaseMetaData metaData = conn.getMetaData();
			if (metaData == null) {
				return ExportSQLExecuteContext.SQLDBType.OTHER;
			}
			Driver driver = DriverManager.getDriver(metaData.getURL());
			// Driver classes are loaded by name through ClassCache and skipped when the lookup
			// returns null, so a driver absent from the class path never matches.
			Class jdbcDriverClass = ClassCache.getInstance().getJavaClass("oracle.jdbc.driver.OracleDriver", false);
			if (jdbcDriverClass != null && jdbcDriverClass.isInstance(driver)) {
				return ExportSQLExecuteContext.SQLDBType.ORACLE;
			}
			jdbcDriverClass = ClassCache.getInstance().getJavaClass("org.postgresql.Driver", false);
			if (jdbcDriverClass != null && jdbcDriverClass.isInstance(driver)) {
				return ExportSQLExecuteContext.SQLDBType.POSTGRES;
			}
			jdbcDriverClass = ClassCache.getInstance().getJavaClass("com.microsoft.sqlserver.jdbc.SQLServerDriver", false);
			if (jdbcDriverClass != null && jdbcDriverClass.isInstance(driver)) {
				return ExportSQLExecuteContext.SQLDBType.MSSQL;
			}
			return ExportSQLExecuteContext.SQLDBType.OTHER;
		} catch (Exception ex) {
			return ExportSQLExecuteContext.SQLDBType.OTHER;
		}
	}

	/**
	 * Adds an error to the progress information when another SQL export or import, described by
	 * the progress spec, already targets what the current service would use, and returns true when
	 * it did. Same data model: it conflicts when both tables are known, unless both use the same
	 * table of the same dataset and the caller is not waiting on a mapping. Different model: it
	 * always conflicts, reported per dataset if the other run has no table.
	 */
	public boolean addErrorMessageForWaitingSQL(ServiceContext serviceContext, DEXProgressInformation pi, String selectedSQLTableOrView,
			boolean isMappingWaiting) {
		ConfigurationSpec configurationSpec = pi.getDataExchangeSpec().getConfigurationSpec();
		if (configurationSpec == null) {
			return false;
		}
		Locale locale = serviceContext.getLocale();
		boolean isExport = ServiceType.SQL_EXPORT.equals(configurationSpec.getServiceType());
		Adaptation anotherDataset = configurationSpec.getCurrentDataset();
		AdaptationTable anotherTable = configurationSpec.getCurrentTable();
		AdaptationTable currentTable = CommonUtils.getInstance().getCurrentTable(serviceContext);
		Adaptation currentDataset = CommonUtils.getInstance().getCurrentDataset(serviceContext);
		// When the data models match but either table is unknown, no conflict is reported and
		// false is returned.
		if (currentDataset.getSchemaLocation().equals(anotherDataset.getSchemaLocation())) {
			if (anotherTable != null && currentTable != null) {
				if (anotherTable.getTablePath().equals(currentTable.getTablePath())
						&& currentDataset.getAdaptationName().getStringName().equals(anotherDataset.getAdaptationName().getStringName())) {
					// For the same table of the same dataset, a conflict is only reported while
					// waiting on a mapping.
					if (!isMappingWaiting) {
						return false;
					}
					// With no SQL table or view selected, the conflict is reported straight away,
					// worded for export or import.
					if (AddonStringUtils.isEmpty(selectedSQLTableOrView)) {
						if (isExport) {
							pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLExportOnTable(
									anotherTable.getTableNode().getLabel(locale), anotherDataset.getLabelOrName(locale)));
						} else {
							pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLImportOnTable(
									anotherTable.getTableNode().getLabel(locale), anotherDataset.getLabelOrName(locale)));
						}
						return true;
					}
					// With a selected SQL table, the conflict requires the other run's first table
					// mapping to have its SQL-side table: target for an export, source for an
					// import; any missing link returns false without a message.
					ApplicationMapping applicationMapping = pi.getDataExchangeSpec().getApplicationMapping();
					if (applicationMapping == null) {
						return false;
					}
					TableMappingList tableMappings = applicationMapping.getTableMappings();
					if (tableMappings == null || tableMappings.isEmpty()) {
						return false;
					}
					TableMapping tableMapping = (TableMapping) tableMappings.iterator().next();
					if (tableMapping == null) {
						return false;
					}
					Table sqlTable = isExport ? tableMapping.getTargetTable() : tableMapping.getSourceTable();
					if (sqlTable == null) {
						return false;
					}
					if (isExport) {
						pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLExportOnTable(
								anotherTable.getTableNode().getLabel(locale), anotherDataset.getLabelOrName(locale)));
					} else {
						pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLImportOnTable(
								anotherTable.getTableNode().getLabel(locale), anotherDataset.getLabelOrName(locale)));
					}
					return true;
				} else {
					// Same data model but another table or another dataset: always reported as a
					// table conflict.
					if (isExport) {
						pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLExportOnTable(anotherTable.getTableNode()
								.getLabel(locale), anotherDataset.getLabelOrName(locale)));
					} else {
						pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLImportOnTable(anotherTable.getTableNode()
								.getLabel(locale), anotherDataset.getLabelOrName(locale)));
					}
					return true;
				}
			}
			return false;
		} else if (anotherTable == null) {
			if (isExport) {
				pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLExportOnDataset(anotherDataset
						.getLabelOrName(locale)));
			} else {
				pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLImportOnDataset(anotherDataset
						.getLabelOrName(locale)));
			}
			return true;
		} else {
			if (isExport) {
				pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLExportOnTable(anotherTable.getTableNode()
						.getLabel(locale), anotherDataset.getLabelOrName(locale)));
			} else {
				pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_ExistAnotherSQLImportOnTable(anotherTable.getTableNode()
						.getLabel(locale), anotherDataset.getLabelOrName(locale)));
			}
			return true;
		}
	}

	/**
	 * Check 2 datasets if the same scheme location.
	 *
	 * @param dataSet
	 * @param otherDataSet
	 * @return true, if datasets are the same scheme location.
	 *
	 */
	public boolean isSameSchemaLocation(Adaptation dataSet, Adaptation otherDataSet) {
		// Null on either side gives false; otherwise compares the schema locations, so datasets in
		// different dataspaces can match.
		if (dataSet == null || otherDataSet == null) {
			return false;
		}
		return dataSet.getSchemaLocation().equals(otherDataSet.getSchemaLocation());
	}

	public boolean isSameDataset(Adaptation dataSet, Adaptation otherDataSet) {
		if (dataSet == null || otherDataSet == null) {
			return false;
		}
		// Two datasets are the same when both the dataset names and the dataspace names match;
		// null on either side gives false.
		AdaptationName datasetName = dataSet.getAdaptationName();
		AdaptationName otherDatasetName = otherDataSet.getAdaptationName();
		if (!datasetName.equals(otherDatasetName)) {
			return false;
		}

		String dataspaceName = dataSet.getHome().getKey().getName();
		String otherDataspaceName = otherDataSet.getHome().getKey().getName();
		return dataspaceName.equals(otherDataspaceName);
	}

	/**
	 * Check the application type is unsupported or not.
	 *
	 * @param applicationType
	 * @return true if the application type is unknown
	 *
	 */
	public boolean isUnsupportedApplicationType(ApplicationType applicationType) {
		return applicationType.isUnknown();
	}

	/**
	 * Builds the "failed to import table" message with the exception's user message for the three
	 * known exception families, or its localized message otherwise, trimmed and never null.
	 */
	public UserMessage getFailureImportMessage(Exception ex, String tableLabel, Locale locale) {
		String msg = null;
		if (DataExchangeException.class.isInstance(ex)) {
			msg = ((DataExchangeException) ex).getUserMessage().formatMessage(locale);
		} else if (DataExchangeUnsupportedOperationException.class.isInstance(ex)) {
			msg = ((DataExchangeUnsupportedOperationException) ex).getUserMessage().formatMessage(locale);
		} else if (AdixException.class.isInstance(ex)) {
			msg = ((AdixException) ex).getUserMessage().formatMessage(locale);
		} else {
			msg = ex.getLocalizedMessage();
		}
		msg = AddonStringUtils.isEmpty(msg) ? "" : msg.trim();
		return DataExchangeErrorMessages.get_Import_FailedImportTable(tableLabel, msg);
	}

	/**
	 * This method is responsible for calling field mapper and validating result.
	 *
	 * @param fieldMapperDef
	 *            The field mapper definition.
	 * @return The field mappings.
	 * @throws DataExchangeException
	 *             if an error occurs while field mapper is executing.
	 */
	public <SC1 extends Field, TC1 extends Field> FieldMappingList<SC1, TC1> getFieldMappings(ConfigurationSpec<? extends Table<SC1>> configSpec,
			Table<SC1> sourceTable, Table<TC1> targetTable, FieldMapperDefinition fieldMapperDef) throws DataExchangeException {

		// Both a missing mapper and a mapper returning null produce an empty list, so callers
		// never receive null.
		if (fieldMapperDef == null || fieldMapperDef.getFieldMapper() == null) {
			return new FieldMappingList<SC1, TC1>();
		}
		FieldMapperContext columnContext = new FieldMapperContextImpl(sourceTable, targetTable, configSpec);

		FieldMappingList<SC1, TC1> fieldMappings = fieldMapperDef.getFieldMapper().execute(columnContext);
		return fieldMappings == null ? new FieldMappingList<SC1, TC1>() : fieldMappings;
	}

	/**
	 * This method is responsible for calling field mapper and validating result.
	 *
	 * @param fieldMapper
	 *            The field mapper.
	 * @return The field mappings.
	 * @throws DataExchangeException
	 *             if an error occurs while field mapper is executing.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <SC1 extends Field, TC1 extends Field> FieldMappingList<SC1, TC1> getFieldMappings(ConfigurationSpec<? extends Table<SC1>> configSpec,
			Table<SC1> sourceTable, Table<TC1> targetTable, FieldMapper fieldMapper) throws DataExchangeException {
		// Skip in case field mapper is null.
		if (fieldMapper == null) {
			// Raw empty list for a null mapper; a null result from execute below is also replaced
			// by an empty list.
			return new FieldMappingList();
		}

		FieldMapperContext columnContext = new FieldMapperContextImpl(sourceTable, targetTable, configSpec);

		FieldMappingList<SC1, TC1> fieldMappings = fieldMapper.execute(columnContext);
		return fieldMappings == null ? new FieldMappingList<SC1, TC1>() : fieldMappings;
	}

	/**
	 * Get the current EBX application.
	 *
	 * @param currentDataset
	 *            The current dataset.
	 * @return The CommonApplication object that related to a EBX application.
	 */
	public CommonApplication getEBXCommonApplication(Adaptation dexDataset, Adaptation currentDataset, Locale locale) {
		// Describes the current dataset as a CommonApplication of type ApplicationType.EBX, using
		// the logical and universal names of the application registered in the DEX cache for the
		// dataset's schema location.
		SchemaLocation datasetLocation = currentDataset.getSchemaLocation();
		DEXApplicationByTypeBean ebxApplicationByType = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader()
				.getDEXApplicationByTypeBeanWithSchemaLocation(datasetLocation, ApplicationType.EBX);
		String ebxLogicalName = null;
		String ebxUniversalName = null;

		if (ebxApplicationByType != null) {
			DEXApplicationBean ebxApplication = DEXCacheFactory.getDEXCache().getApplicationTableReader()
					.getDEXApplicationBean(ebxApplicationByType.getApplication());
			if (ebxApplication != null) {
				ebxLogicalName = ebxApplication.getLogicalName();
				ebxUniversalName = ebxApplication.getUniversalName();
			}
		}

		// Without a registered application, or with empty names, the logical name falls back to
		// the formatted schema location and the universal name to the dataset's label.
		if (ebxLogicalName == null || AddonStringUtils.isEmpty(ebxLogicalName)) {
			ebxLogicalName = datasetLocation.format();
		}

		if (ebxUniversalName == null || AddonStringUtils.isEmpty(ebxUniversalName)) {
			ebxUniversalName = currentDataset.getLabelOrName(locale);
		}

		CommonApplication ebxCommonApplication = new CommonApplication(ebxLogicalName, ApplicationType.EBX);
		ebxCommonApplication.setUniversalName(ebxUniversalName);
		return ebxCommonApplication;

	}

	/**
	 * Runs the procedure in a programmatic service for the session and dataspace. Failures are
	 * logged and not rethrown, so the method returns normally either way and callers cannot tell a
	 * failure from success.
	 */
	public void processProcedure(Session session, AdaptationHome adaptationHome, Procedure proc) throws DataExchangeException {
		ProgrammaticService ps = ProgrammaticService.createForSession(session, adaptationHome);
		ProcedureResult procedureResult = ps.execute(proc);
		if (!procedureResult.hasFailed()) {
			return;
		}
		// The procedure result's exception wraps the real failure; its cause is inspected so a
		// DataExchangeException raised inside the procedure keeps its own user message.
		Throwable throwable = procedureResult.getException().getCause();
		if (DataExchangeException.class.isInstance(throwable)) {
			// Log the error message of the exception
			UserMessage userMessage = ((DataExchangeException) throwable).getUserMessage();
			AdixLogger.getLoggingCategory().error(userMessage, throwable);
			return;
		}
		// Print unexpected error message
		AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(throwable), throwable);
	}

	/**
	 * Get path and table mapping model as map.
	 *
	 * @param ebxTables
	 *            the list of EBX table.
	 * @return all tables as map with key as table path and value as the stored table.
	 */
	public Map<Path, EBXTable> getEBXTablePaths(List<EBXTable> ebxTables) {

		// Keyed by table path in list order; for a duplicate path the later table replaces the
		// value while the key keeps its first position, as LinkedHashMap does.
		Map<Path, EBXTable> ebxTablePaths = new LinkedHashMap<Path, EBXTable>();
		for (EBXTable ebxTbl : ebxTables) {
			ebxTablePaths.put(ebxTbl.getAdaptationTable().getTablePath(), ebxTbl);
		}
		return ebxTablePaths;
	}

	/**
	 * Get path and table mapping model as Map.
	 *
	 * @param xmlTables
	 *            the list of XML table.
	 * @return all tables as map with key as table path and value as the stored table.
	 */
	public Map<String, XMLTable> getXMLTablePaths(List<XMLTable> xmlTables) {

		// Keyed by XML path in list order; a later table with the same path replaces the earlier
		// one.
		Map<String, XMLTable> xmlTablePaths = new LinkedHashMap<String, XMLTable>();
		for (XMLTable xmlTbl : xmlTables) {
			xmlTablePaths.put(xmlTbl.getXMLPath(), xmlTbl);
		}
		return xmlTablePaths;
	}

	/**
	 * Get file name and table mapping model as Map.
	 *
	 * @param csvTables
	 *            the list of CSV table.
	 * @return all tables as map with key as table file name and value as the stored table.
	 */
	public Map<String, CSVTable> getCSVTableNames(List<CSVTable> csvTables) {

		// Keyed by CSV table name in list order; a later table with the same name replaces the
		// earlier one.
		Map<String, CSVTable> csvTableNames = new LinkedHashMap<String, CSVTable>();
		for (CSVTable csvTable : csvTables) {
			csvTableNames.put(csvTable.getName(), csvTable);
		}
		return csvTableNames;
	}

	public Set<Path> getTablePathFromEBXTables(List<EBXTable> ebxTables) {
		// Null or empty input gives an empty set; null entries are skipped and duplicate paths
		// kept once, in first-seen order.
		Set<Path> ebxTablePaths = new LinkedHashSet<Path>();
		if (ebxTables == null || ebxTables.isEmpty()) {
			return ebxTablePaths;
		}
		for (EBXTable ebxTbl : ebxTables) {
			if (ebxTbl == null) {
				continue;
			}
			ebxTablePaths.add(ebxTbl.getAdaptationTable().getTablePath());
		}
		return ebxTablePaths;
	}

	/**
	 * Create DataExchangeResult with error message when the process is failed by some reason.
	 *
	 * @param serviceType
	 * @param ex
	 * @return the result holding the error message
	 */
	public DataExchangeResult createDataExchangeResultWithFailedProcess(ServiceType serviceType, CommonApplication sourceApplication,
			CommonApplication targetApplication, Exception ex) {
		// Create DataExchangeResultImpl
		DataExchangeResultImpl result = (DataExchangeResultImpl) DataExchangeResultFactory.getInstance().getDataExchangeResult(serviceType,
				sourceApplication, targetApplication);

		// Create error message
		UserMessage msg = null;
		// The result is cast to DataExchangeResultImpl so the error message can be set through the
		// bridge. The message is the exception's own user message for the two known families and a
		// generic unexpected-error message otherwise, and it is logged with the exception.
		if (DataExchangeException.class.isInstance(ex)) {
			msg = ((DataExchangeException) ex).getUserMessage();
		} else if (AdixException.class.isInstance(ex)) {
			msg = ((AdixException) ex).getUserMessage();
		} else {
			msg = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
		}
		DataExchangeResultBridge.setErrorMessage(result, msg);
		AdixLogger.getLoggingCategory().error(msg, ex);
		return result;
	}

	public Node getRootParentNode(Node node) {
		// Starts at the node's parent, not the node itself, and climbs parent links to the first
		// main column; returns null if there is none.
		Node parentNodeMainTable = node.getParentNode();
		while (parentNodeMainTable != null && !parentNodeMainTable.isMainColumn()) {
			parentNodeMainTable = parentNodeMainTable.getParentNode();
		}
		return parentNodeMainTable;
	}

	/**
	 * The field mappings are invalid if they are null or they do not contain any field mapping.
	 *
	 * @param fieldMappings
	 * @return true if no non-null field mapping exists
	 */
	public boolean isInvalidFieldMappings(FieldMappingList fieldMappings) {
		// The list counts as invalid when null, empty, or holding only null entries; one non-null
		// mapping, even incomplete, makes it valid.
		if (fieldMappings == null || fieldMappings.isEmpty()) {
			return true;
		}
		Iterator<FieldMapping> iFieldMapping = fieldMappings.iterator();
		while (iFieldMapping.hasNext()) {
			if (iFieldMapping.next() != null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * FieldMapping is invalid if one of the following is true: - it is null - or source field is null - or target field is null
	 */
	public boolean isInvalidFieldMapping(FieldMapping fieldMapping) {
		return fieldMapping == null || fieldMapping.getSourceField() == null || fieldMapping.getTargetField() == null;
	}

	/**
	 * Generate file name containing UUID to avoid same file name issue.
	 *
	 * @param prefix
	 * @param fileName
	 * @return: the generated file name
	 */
	public String generateUUIDFileName(String prefix, String fileName) {
		// Produces "prefix_uuid_fileName"; the random UUID keeps names from concurrent runs apart.
		StringBuilder sbFileName = new StringBuilder();
		sbFileName.append(prefix);
		sbFileName.append("_");
		sbFileName.append(UUID.randomUUID().toString());
		sbFileName.append("_");
		sbFileName.append(fileName);
		return sbFileName.toString();
	}

	/**
	 * Generate file name containing UUID to avoid same file name issue.
	 *
	 * @param prefix
	 * @param fileExtension
	 * @return: the generated file name
	 */
	public String generateUUIDFileNameWithExtension(String prefix, String fileExtension) {
		StringBuilder sbFileName = new StringBuilder();
		sbFileName.append(prefix);
		sbFileName.append("_");
		sbFileName.append(UUID.randomUUID().toString());
		// A dot is inserted only when the extension does not already start with one after
		// trimming; e.g. ("export", "csv") and ("export", ".csv") both give "export_uuid.csv".
		if (fileExtension != null && !fileExtension.trim().startsWith(".")) {
			sbFileName.append(".");
		}
		sbFileName.append(fileExtension);
		return sbFileName.toString();
	}

	public UserMessage getFailedMessage(ServiceType serviceType, boolean isRecordInserted, Exception ex, Locale locale) {
		// CSV and spreadsheet imports use AdixErrorMessages, all other services
		// DataExchangeErrorMessages; within each, the message is chosen by whether the failure is
		// a constraint violation and whether the record was being inserted or updated.
		switch (serviceType) {
		case CSV_IMPORT:
		case SPREADSHEET_IMPORT:
			if (ConstraintViolationException.class.isInstance(ex)) {
				if (isRecordInserted) {
					return AdixErrorMessages.get_Import_Message_ErrorInsertingRecord_ConstraintViolation(getInstance().formatMessageForLocale(ex,
							locale));
				}
				return AdixErrorMessages.get_Import_Message_ErrorUpdatingRecord_ConstraintViolation(getInstance()
						.formatMessageForLocale(ex, locale));
			} else if (isRecordInserted) {
				return AdixErrorMessages.get_Import_Message_ErrorInsertingRecord(getInstance().formatMessageForLocale(ex, locale));
			}
			return AdixErrorMessages.get_Import_Message_ErrorUpdatingRecord(getInstance().formatMessageForLocale(ex, locale));
		default:
			if (ConstraintViolationException.class.isInstance(ex)) {
				if (isRecordInserted) {
					return DataExchangeErrorMessages.get_Import_Message_ErrorInsertingRecord_ConstraintViolation(getInstance().formatMessageForLocale(
							ex, locale));
				}
				return DataExchangeErrorMessages.get_Import_Message_ErrorUpdatingRecord_ConstraintViolation(getInstance().formatMessageForLocale(ex,
						locale));
			} else if (isRecordInserted) {
				return DataExchangeErrorMessages.get_Import_Message_ErrorInsertingRecord(getInstance().formatMessageForLocale(ex, locale));
			}
			return DataExchangeErrorMessages.get_Import_Message_ErrorUpdatingRecord(getInstance().formatMessageForLocale(ex, locale));
		}
	}

	/**
	 * The import process is stopped when errors occur during inserting, updating or deleting data.
	 *
	 * @param ex:
	 *            Exception
	 * @return true if the error stops the process
	 */
	public boolean isProcessStopped(DataExchangeException ex) {
		// Decides whether an import error must stop processing by comparing its internal id with
		// the ids of ten record-level failure messages: insert, update and their constraint
		// variants in both message families, Adix delete, and missing write permission on a table.
		if (ex == null) {
			return false;
		}
		UserMessage userMessage = ex.getUserMessage();
		if (userMessage == null) {
			return false;
		}
		String internalId = userMessage.getInternalId();
		if (internalId == null) {
			return false;
		}
		// Each template is built with an empty argument only to read its internal id; the argument
		// does not affect the comparison.
		if (AdixErrorMessages.get_Import_Message_ErrorInsertingRecord("").getInternalId().equals(internalId)) {
			return true;
		}
		if (AdixErrorMessages.get_Import_Message_ErrorInsertingRecord_ConstraintViolation("").getInternalId().equals(internalId)) {
			return true;
		}
		if (AdixErrorMessages.get_Import_Message_ErrorUpdatingRecord("").getInternalId().equals(internalId)) {
			return true;
		}
		if (AdixErrorMessages.get_Import_Message_ErrorUpdatingRecord_ConstraintViolation("").getInternalId().equals(internalId)) {
			return true;
		}
		if (DataExchangeErrorMessages.get_Import_Message_ErrorInsertingRecord("").getInternalId().equals(internalId)) {
			return true;
		}
		if (DataExchangeErrorMessages.get_Import_Message_ErrorInsertingRecord_ConstraintViolation("").getInternalId().equals(internalId)) {
			return true;
		}
		if (DataExchangeErrorMessages.get_Import_Message_ErrorUpdatingRecord("").getInternalId().equals(internalId)) {
			return true;
		}
		if (DataExchangeErrorMessages.get_Import_Message_ErrorUpdatingRecord_ConstraintViolation("").getInternalId().equals(internalId)) {
			return true;
		}
		if (AdixErrorMessages.get_Import_Message_ErrorDeletingRecord("").getInternalId().equals(internalId)) {
			return true;
		}
		if (DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable("").getInternalId().equals(internalId)) {
			return true;
		}
		return false;
	}

	/**
	 * Turns a user date pattern into a regular expression for checking values. The pattern is
	 * split on single quotes, the second piece is copied literally and the others are converted.
	 * Example: "HH'h'mm" splits into HH, h, mm and gives \d{1,2}h\d{1,2}; "dd/MM/yyyy" gives
	 * \d{1,2}/\d{1,2}/\d{1,4}.
	 */
	public String reformatDateFromUserPattern(String pattern) {

		if (AddonStringUtils.isEmpty(pattern)) {
			return pattern;
		}
		StringBuilder format = new StringBuilder();
		// Runs first because it matches lowercase d; the later patterns insert \d but only match
		// other letters, so their inserted d is not converted again.
		Pattern twoNumberPattern = Pattern.compile("w+|d+|H+|h+|m+|s+");
		Pattern yearPattern = Pattern.compile("y+");
		Pattern monthPattern = Pattern.compile("M+");
		Pattern weekPattern = Pattern.compile("W+");
		Pattern dayPattern = Pattern.compile("D+");
		Pattern separatePattern = Pattern.compile("\\|");
		Pattern zonePattern = Pattern.compile("E+");
		Pattern amPmPattern = Pattern.compile("a");
		// Split the user pattern on single quotes; the second part is kept as literal text
		String[] patts = pattern.split("'");

		for (int i = 0; i < patts.length; i++) {
			if (i == 1) {
				format.append(patts[i]);
			} else {
				// Two-digit fields (week in year, day, hours, minutes, seconds) become one or two
				// digits, day in year one to three, week in month one digit, and any run of y one
				// to four digits.
				String reformat = twoNumberPattern.matcher(Matcher.quoteReplacement(patts[i])).replaceAll("\\\\d{1,2}");
				reformat = dayPattern.matcher(reformat).replaceAll("\\\\d{1,3}");
				reformat = weekPattern.matcher(reformat).replaceAll("\\\\d{1}");
				reformat = yearPattern.matcher(reformat).replaceAll("\\\\d{1,4}");
				reformat = separatePattern.matcher(reformat).replaceAll("\\\\|");
				// Month runs are replaced one at a time and the matcher is rebuilt on the new
				// text: one or two M become digits, exactly three become three letters, four to
				// nine become three to that many letters.
				Matcher m = monthPattern.matcher(reformat);
				while (m.find()) {
					int num = m.end() - m.start();
					if (num == 3) {
						reformat = m.replaceFirst("[a-zA-Z]{3}");
					} else if (num > 3 && num < 10) {
						reformat = m.replaceFirst("[a-zA-Z]{3," + num + "}");
					} else if (num < 3) {
						reformat = m.replaceFirst("\\\\d{1,2}");
					}
					m = monthPattern.matcher(reformat);
				}
				// Day-name runs (E) become letter runs: a single E matches one letter, n letters
				// match one to n letters.
				m = zonePattern.matcher(reformat);
				while (m.find()) {
					int num = m.end() - m.start();
					if (num == 1) {
						reformat = m.replaceFirst("[a-zA-Z]{1}");
					} else {
						reformat = m.replaceFirst("[a-zA-Z]{1," + num + "}");
					}
					m = zonePattern.matcher(reformat);
				}
				// add AM/PM to pattern
				reformat = amPmPattern.matcher(reformat).replaceAll("(AM|PM)");
				format.append(reformat);
			}
		}
		return format.toString();
	}

	/**
	 * Returns the exported file for XML, CSV or spreadsheet export results and null for every
	 * other result type.
	 */
	public File getExportedFile(DataExchangeResult result) {
		if (DataExchangeResult.XMLExport.class.isInstance(result)) {
			return ((DataExchangeResult.XMLExport) result).getExportedFile();
		} else if (DataExchangeResult.CSVExport.class.isInstance(result)) {
			return ((DataExchangeResult.CSVExport) result).getExportedFile();
		} else if (DataExchangeResult.SpreadsheetExport.class.isInstance(result)) {
			return ((DataExchangeResult.SpreadsheetExport) result).getExportedFile();
		}
		return null;
	}

	/**
	 * Logs only when debug is on: the user message for the two known exception families, otherwise
	 * a generic unexpected-error message.
	 */
	public void writeErrorOnDebug(Exception ex) {
		if (!AdixLogger.getLoggingCategory().isDebug()) {
			return;
		}
		if (DataExchangeException.class.isInstance(ex)) {
			AdixLogger.getLoggingCategory().debug(((DataExchangeException) ex).getUserMessage());
		} else if (AdixException.class.isInstance(ex)) {
			AdixLogger.getLoggingCategory().debug(((AdixException) ex).getUserMessage());
		} else {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	public Map<String, DEXInterfaceConfigurationBean> getExportPreferenceMappingMapFromList(List<DEXInterfaceConfigurationBean> preferences)
			throws AdixException {
		// Indexes preferences by UUID in list order; a null list gives an empty map and a repeated
		// UUID keeps the later preference.
		Map<String, DEXInterfaceConfigurationBean> preferencesMapping = new LinkedHashMap<String, DEXInterfaceConfigurationBean>();
		if (preferences == null) {
			return preferencesMapping;
		}
		for (DEXInterfaceConfigurationBean iterPreference : preferences) {
			preferencesMapping.put(iterPreference.getUUID(), iterPreference);
		}
		return preferencesMapping;
	}

	/**
	 * Looks up an interface configuration by id in the DEX cache.
	 */
	public DEXInterfaceConfigurationBean getPreferenceById(String importPreferenceId) {
		return DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader().getDEXApplicationInterfaceConfiguration(importPreferenceId);
	}

	/**
	 * Resolves a DEX field key to the schema node it describes by following cache entries: field,
	 * its table, the table's application by type, then the stored paths of table and field. Any
	 * missing entry, or a table whose application type is not EBX, gives null.
	 */
	public SchemaNode getEBXFieldSchemaNodeByDEXFieldTable(String fkDEXField) {
		DEXFieldBean dexFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fkDEXField);
		if (dexFieldBean == null) {
			return null;
		}
		DEXTableBean dexTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(dexFieldBean.getTable());
		if (dexTableBean == null) {
			return null;
		}
		if (!dexTableBean.getApplicationType().isEBX()) {
			return null;
		}
		DEXApplicationByTypeBean applicationByTypeBean = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader()
				.getDEXApplicationByTypeBean(dexTableBean.getApplication(), dexTableBean.getApplicationType());
		if (applicationByTypeBean == null) {
			return null;
		}
		DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		DEXPathBean dexPathTableBean = pathTableIndex.getDEXPathBean(dexTableBean.getPath());
		if (dexPathTableBean == null) {
			return null;
		}
		DEXPathBean dexPathFieldBean = pathTableIndex.getDEXPathBean(dexFieldBean.getPath());
		if (dexPathFieldBean == null) {
			return null;
		}
		// The schema location comes from the application-by-type root path, and the field path is
		// made relative to the table path with Path.SELF before the lookup.
		SchemaLocation schemaLocation = AdministrationItemUtils.getSchemaLocationBasedOnApplicationByType(applicationByTypeBean.getRootPath());
		return SchemaHelper.INSTANCE.getFieldNode(schemaLocation, Path.parse(dexPathTableBean.getPath()), Path.SELF.add(Path
				.parse(dexPathFieldBean.getPath())));
	}

	public void generateApplicationByTypeName(DEXFieldMapping fieldMapping, String srcApplicationName, String srcAppTypeName)
			throws OperationException {
		fieldMapping.setApplicationByTypeName(generateApplicationByTypeName(srcApplicationName, srcAppTypeName));
	}

	/**
	 * Builds "Application (Type)", e.g. "Sales (CSV)", by appending the two names with a space and
	 * parentheses.
	 */
	public String generateApplicationByTypeName(String srcApplicationName, String srcAppTypeName) {
		StringBuilder generatedName = new StringBuilder();
		generatedName.append(srcApplicationName);
		generatedName.append(" ");
		generatedName.append("(");
		generatedName.append(srcAppTypeName);
		generatedName.append(")");
		return generatedName.toString();
	}

	/**
	 * Lists mappings that write to a target field already used by an earlier mapping. Incomplete
	 * and aggregation mappings are not checked; a split mapping also reserves each of its
	 * additional fields, in comparator order. Example: A→X then B→X lists B.
	 */
	public List<FieldMapping> getDuplicateFieldMappings(FieldMappingList fieldMappingList,
			AdditionalFieldMappingComparator additionalFieldMappingComparator) throws DataExchangeException {
		List<FieldMapping> invalidFieldMappings = new ArrayList<FieldMapping>();
		Iterator<FieldMapping> iterator = fieldMappingList.iterator();
		if (!iterator.hasNext()) {
			return invalidFieldMappings;
		}
		Set<Field> validFields = new HashSet<Field>();
		while (iterator.hasNext()) {
			FieldMapping tempFieldMapping = iterator.next();
			// Skipped mappings do not reserve their target, so a later mapping to the same field
			// is not reported because of them.
			if (tempFieldMapping == null || tempFieldMapping.getSourceField() == null || tempFieldMapping.getTargetField() == null
					|| MappingType.AGGREGATION.equals(tempFieldMapping.getMappingType())) {
				continue;
			}
			if (validFields.contains(tempFieldMapping.getTargetField())) {
				invalidFieldMappings.add(tempFieldMapping);
			} else {
				validFields.add(tempFieldMapping.getTargetField());
			}
			// Only split mappings have additional fields to reserve; other types stop here.
			if (!MappingType.SPLIT.equals(tempFieldMapping.getMappingType())) {
				continue;
			}
			List additionalFieldMappings = tempFieldMapping.getAdditionalFieldMappings();
			if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
				continue;
			}
			Iterator<AdditionalFieldMapping<Field>> iterAdditionalFieldMappings = AdditionalFieldMappingBridge.getAllSortedAdditionalFieldMappings(
					additionalFieldMappings, additionalFieldMappingComparator);
			while (iterAdditionalFieldMappings.hasNext()) {
				AdditionalFieldMapping<Field> additionalFieldMapping = iterAdditionalFieldMappings.next();
				if (additionalFieldMapping == null) {
					continue;
				}
				Field additionalField = additionalFieldMapping.getAdditionalField();
				if (additionalField == null) {
					continue;
				}
				// Set.add returns false for a field already used, so a split mapping is listed
				// once per clashing additional field and can appear more than once.
				if (!validFields.add(additionalField)) {
					invalidFieldMappings.add(tempFieldMapping);
				}
			}
		}
		return invalidFieldMappings;
	}

	/**
	 * Known mapping types get their localized label; any other type falls back to an info message
	 * made from its raw value.
	 */
	public UserMessage getMappingTypeLabel(MappingType mappingType) {
		if (MappingType.DIRECT == mappingType) {
			return DataExchangeInfoMessages.get_Ui_Label_Transformation_Function_Direct();
		} else if (MappingType.AGGREGATION == mappingType) {
			return DataExchangeInfoMessages.get_Ui_Label_Transformation_Function_Aggregation();
		} else if (MappingType.SPLIT == mappingType) {
			return DataExchangeInfoMessages.get_Ui_Label_Transformation_Function_Split();
		}
		// The fallback uses the type's value as the text, so it is shown untranslated.
		return UserMessage.createInfo(mappingType.getValue());
	}

	/**
	 * Same table-name walk as collectAllTables, with two differences: labels come from the
	 * session, and a hidden table node is descended into rather than dropped, so tables nested
	 * below it can still be listed.
	 */
	public void loadAllTables(Map<SchemaNode, String> tables, SchemaNode childNode, int level, StringBuilder name, Adaptation currentAdaptation,
			Session session) {
		if (childNode == null) {
			return;
		}
		if (childNode.isTableNode()) {
			AccessPermission childNodePermission = session.getPermissions().getNodeAccessPermission(childNode, currentAdaptation);
			// Only a visible table is recorded and ends the descent; a hidden one falls through to
			// the child loop.
			if (!childNodePermission.isHidden()) {
				name.append(childNode.getLabel(session));
				tables.put(childNode.getTableOccurrenceRootNode(), name.toString());
				return;
			}
		}
		// Leaves without children end the recursion here; the prefix rule below matches
		// collectAllTables, adding "GroupLabel." from level 2 down.
		SchemaNode[] children = childNode.getNodeChildren();
		if (children == null || children.length <= 0) {
			return;
		}
		int tmpLevel = level + 1;
		for (int i = 0; i < children.length; i++) {
			StringBuilder tmpName = new StringBuilder();
			tmpName.append(name.toString());
			if (tmpLevel > 2) {
				tmpName.append(childNode.getLabel(session));
				tmpName.append(".");
			}
			loadAllTables(tables, children[i], tmpLevel, tmpName, currentAdaptation, session);
		}
	}

	/**
	 * Gives the style thin black borders on all four sides; it changes the passed style, which
	 * Apache POI may share between cells.
	 */
	public void setCellBorder(CellStyle cellStyle) {
		// set all borders
		cellStyle.setBorderTop(BorderStyle.THIN);
		cellStyle.setBorderLeft(BorderStyle.THIN);
		cellStyle.setBorderRight(BorderStyle.THIN);
		cellStyle.setBorderBottom(BorderStyle.THIN);
		// set color
		cellStyle.setTopBorderColor(IndexedColors.BLACK.index);
		cellStyle.setLeftBorderColor(IndexedColors.BLACK.index);
		cellStyle.setBottomBorderColor(IndexedColors.BLACK.index);
		cellStyle.setRightBorderColor(IndexedColors.BLACK.index);
	}

	/**
	 *
	 * @param ex
	 * @param locale
	 * @return the error message, truncated to 256 characters and without quotes or backslashes.
	 */
	public String optimizeErrorMessageForLocale(Exception ex, Locale locale) {
		// Truncation to 256 characters happens before escaping, so any characters that
		// escapeSingleQuote adds are not counted in that limit.
		String message = CommonUtils.getInstance().formatMessageForLocale(ex, locale);
		if (AddonStringUtils.isEmpty(message)) {
			return "";
		}
		if (message.length() > 256) {
			message = message.substring(0, 256);
		}
		message = AddonStringUtils.escapeSingleQuote(message);
		// Double quotes and backslashes are removed; the second pattern is the regular expression
		// for one backslash.
		message = message.replaceAll("\"", "");
		message = message.replaceAll("\\\\", "");
		message = message.trim();
		return message;
	}

	/**
	 * Returns the first preference with exactly the given name, or null when the name is empty or
	 * nothing matches.
	 */
	public DEXInterfaceConfigurationBean getPreference(String preferenceName, List<DEXInterfaceConfigurationBean> preferences)
			throws AdixException {
		if (AddonStringUtils.isEmpty(preferenceName)) {
			return null;
		}
		for (DEXInterfaceConfigurationBean preference : preferences) {
			if (preferenceName.equals(preference.getName())) {
				return preference;
			}
		}
		return null;
	}

	/**
	 * Password, resource, UDA and computed fields are set to read-only mode.
	 *
	 * @param nodeColumns
	 */
	public List<Node> checkPermissionSupportAllNodes(List<Node> nodeColumns) {
		// Updates each node's permission in place and returns the same list.
		for (Node node : nodeColumns) {
			node.setPermission(checkPermissionSupport(node));
		}
		return nodeColumns;
	}

	/**
	 * Password, resource, UDA and computed fields are set to read-only mode.
	 *
	 * @param node
	 * @return the permission to use for the node
	 */
	private AccessPermission checkPermissionSupport(Node node) {

		// A hidden permission is kept as is; otherwise the field type decides. The permission read
		// here may be null and is then returned unchanged when no rule applies.
		AccessPermission nodePermission = node.getPermission();
		if (nodePermission != null && nodePermission.isHidden()) {
			return nodePermission;
		}
		SchemaNode schemaNode = node.getSchemaNode();
		// Computed (value function) fields and password, resource, UDA and UDA catalog types
		// cannot be written by the exchange, so they are downgraded to read-only.
		if (schemaNode.isValueFunction()) {
			return AccessPermission.getReadOnly();
		}
		if (SchemaTypeName.OSD_PASSWORD.equals(schemaNode.getXsTypeName())) {
			return AccessPermission.getReadOnly();
		}
		if (SchemaTypeName.OSD_RESOURCE.equals(schemaNode.getXsTypeName())) {
			return AccessPermission.getReadOnly();
		}

		if (SchemaTypeName.OSD_UDA.equals(schemaNode.getXsTypeName())) {
			return AccessPermission.getReadOnly();
		}

		if (SchemaTypeName.OSD_UDA_CATALOG.equals(schemaNode.getXsTypeName())) {
			return AccessPermission.getReadOnly();
		}
		return nodePermission;
	}

	/**
	 * A field mapping is disabled when the permission is hidden, or when it is not read-write for a main column that is not a primary key.
	 *
	 * @param isMainColumn
	 * @param primaryKey
	 * @param permission
	 * @return true if the field mapping is disabled
	 */
	public boolean isPrimaryKeyFieldMappingDisabled(boolean isMainColumn, boolean primaryKey, AccessPermission permission) {
		// Truth table: null or read-write gives false, hidden gives true; a read-only main column
		// is disabled unless it is a primary key, and a read-only non-main column is not disabled.
		if (permission == null || permission.isReadWrite()) {
			return false;
		}
		if (permission.isHidden()) {
			return true;
		}
		if (!isMainColumn) {
			return false;
		}
		return !primaryKey;
	}

	/**
	 * Lower-cases the first character of the string.
	 *
	 * @param string
	 * @return the decapitalized string
	 */
	public String decapitalize(String string) {
		// Lower-cases only the first character, e.g. "TableName" gives "tableName"; null and ""
		// are returned unchanged.
		if (string == null || string.length() == 0) {
			return string;
		}
		char[] characters = string.toCharArray();
		characters[0] = Character.toLowerCase(characters[0]);
		return new String(characters);
	}

	/**
	 * Get a list of source tables from the DEX Application Mapping.
	 *
	 * Null table mappings and null source tables are skipped.
	 *
	 * @return - list of source tables.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Table> List<T> getDEXConfigSourceTables(ApplicationMapping dexApplicationMapping) {

		// The list is built as raw Table and cast to the caller's element type without checking,
		// so a caller asking for the wrong subtype fails only when reading elements.
		List<Table> sourceTables = new ArrayList<Table>();

		if (dexApplicationMapping == null) {
			return (List<T>) sourceTables;
		}

		TableMappingList tableMappings = dexApplicationMapping.getTableMappings();
		if (tableMappings == null || tableMappings.isEmpty()) {
			return (List<T>) sourceTables;
		}

		for (Iterator<TableMapping> iTableMapping = tableMappings.iterator(); iTableMapping.hasNext();) {
			TableMapping tableMapping = iTableMapping.next();
			if (tableMapping == null) {
				continue;
			}
			Table sourceTable = tableMapping.getSourceTable();
			if (sourceTable == null) {
				continue;
			}
			sourceTables.add(sourceTable);
		}
		return (List<T>) sourceTables;
	}

	public File getExportFileFromDEXConfig(String fileName) throws DataExchangeException {
		// The folder name is "dataexchange-_" followed by a random UUID, giving each export its
		// own directory under the module's temporary root.
		StringBuilder folderName = new StringBuilder();
		folderName.append("dataexchange");
		folderName.append("-");
		folderName.append("_");
		folderName.append(UUID.randomUUID().toString());
		// The folder is created here, but the returned file itself is not; the caller writes it.
		File folder = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"), folderName.toString());
		if (!folder.exists()) {
			boolean folderCreated = folder.mkdir();
			if (!folderCreated) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(null));
			}
		}
		// The file name is used as given inside the new folder.
		return new File(folder, fileName);
	}

	/**
	 * Always ends by throwing: the error is logged, then a DataExchangeException is rethrown as
	 * the same object, an AdixException is converted keeping its user message, and anything else
	 * becomes a generic unexpected-error exception.
	 */
	public void processDEXExceptionBeforeEndingComponent(Exception ex) throws DataExchangeException {
		if (DataExchangeException.class.isInstance(ex)) {
			UserMessage userMessage = ((DataExchangeException) ex).getUserMessage();
			AdixLogger.getLoggingCategory().error(userMessage, ex);
			throw (DataExchangeException) ex;
		} else if (AdixException.class.isInstance(ex)) {
			UserMessage userMessage = ((AdixException) ex).getUserMessage();
			AdixLogger.getLoggingCategory().error(userMessage, ex);
			throw new DataExchangeException(userMessage);
		} else {
			UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			AdixLogger.getLoggingCategory().error(errorMessage, ex);
			throw new DataExchangeException(errorMessage);
		}
	}

	/**
	 * Checks whether validation messages are exported for a spreadsheet export, that is, at least one of the
	 * ERROR, WARNING or INFO severities is selected.
	 *
	 * @param configurationSpec
	 * @return true if validation messages are exported
	 */
	public boolean validationMessagesExportedToExcel(ConfigurationSpec configurationSpec) {
		// Only spreadsheet exports qualify, and only if the spec is a
		// SpreadsheetExportConfigurationSpec naming at least one of ERROR, WARNING or INFO among
		// its severities.
		if (!configurationSpec.getServiceType().isSpreadsheetExport()) {
			return false;
		}
		if (!SpreadsheetExportConfigurationSpec.class.isInstance(configurationSpec)) {
			return false;
		}
		Set<Severity> severities = ((SpreadsheetExportConfigurationSpec) configurationSpec).getSeveritiesOfValidationMessages();
		if (severities == null || severities.isEmpty()) {
			return false;
		}
		if (!severities.contains(Severity.ERROR) && !severities.contains(Severity.WARNING) && !severities.contains(Severity.INFO)) {
			return false;
		}
		return true;
	}

	/**
	 *
	 * @param serviceContext
	 * @return the primary keys of occurrences which selected.
	 */
	public Set<PrimaryKey> getPrimaryKeysOnSelectedOccurrences(ServiceContext serviceContext) {
		// Collects primary keys for the records the service acts on; an unrecognized context
		// returns an empty set.
		Set<PrimaryKey> primaryKeys = new HashSet<PrimaryKey>();

		// Case 1: Called on a selection of records in a table.
		if (serviceContext.isCalledOnTableSelection()) {
			Request request = serviceContext.getCurrentRequestOnSelectedOccurrences();
			if (request != null) {
				primaryKeys.addAll(DataAccessUtils.getInstance().getPrimaryKeys(request.execute()));
			}
			return primaryKeys;
			// Case 2: On the table (without any selection), so all records of the current request are used.
		} else if (serviceContext.isCalledOnTable()) {
			primaryKeys.addAll(DataAccessUtils.getInstance().getPrimaryKeys(serviceContext.getCurrentRequest().execute()));
			return primaryKeys;
			// Case 3: On an unique instance (a record).
		} else if (serviceContext.isCalledOnOccurrencePage() || serviceContext.isCalledOnHierarchyNode()
				|| com.valbenia.addon.dex.common.DataAccessUtils.INSTANCE.isCalledOnToolbar(serviceContext)) {
			// Only the current record is used.
			Adaptation record = serviceContext.getCurrentAdaptation();
			// On a single record, a request on its table filtered by the record's XPath predicate
			// yields just that record's key, in the same form as the other cases.
			Request request = record.getContainerTable().createRequest();
			request.setXPathFilter(record.toXPathPredicateString());
			primaryKeys.addAll(DataAccessUtils.getInstance().getPrimaryKeys(request.execute()));
			return primaryKeys;
		}
		return primaryKeys;
	}

	/**
	 * Get the permission of the configuration or mapping screen for the user of the session and the given service type, combining the
	 * global permissions declared for the user and its roles.
	 */
	public GlobalPermissionEnum getConfigurationAndMappingScreenPermissionsByUserAndService(Session session, ServiceType serviceType,
			ScreenKeyEnum screenKey) {
		// Converts the resolved permission string into GlobalPermissionEnum; see
		// getPermissionsForConfigurationAndMappingScreenByRestrictionPolicy for how several
		// declared values are combined.
		return GlobalPermissionEnum.parseFromString(getGlobalPermissionsOfScreenOrImportMode(session, serviceType, screenKey, null));
	}

	public boolean getSimulationScreenPermissionByUserAndService(Session session, ServiceType serviceType) {
		// The resolver returns "true" or "false" for the simulation screen; anything else would
		// parse as false.
		return Boolean.parseBoolean(getGlobalPermissionsOfScreenOrImportMode(session, serviceType, ScreenKeyEnum.SIMULATION_SCREEN, null));
	}

	public boolean getImportModePermissionsByUserAndService(Session session, ServiceType serviceType, ImportMode importMode) {
		return Boolean.parseBoolean(getGlobalPermissionsOfScreenOrImportMode(session, serviceType, null, importMode));
	}

	private String getGlobalPermissionsOfScreenOrImportMode(Session session, ServiceType serviceType, ScreenKeyEnum screenKey, ImportMode importMode) {
		// The user's formatted reference is used both to look up the user's own bean and to test
		// role membership in the directory.
		String pkUserProfile = session.getUserReference().format();

		DEXGlobalPermissionTableReader globalPermissionTbl = DEXCacheFactory.getDEXCache().getDEXGlobalPermissionTableReader();
		DEXGlobalPermissionBean globalPermissionsByUser = null;
		if (globalPermissionTbl != null) {
			// The key is parsed as a primary key and reformatted so it has the form used by the
			// permission table.
			globalPermissionsByUser = globalPermissionTbl.getGlobalPermissionsbyUserOrRole(PrimaryKey.parseString(pkUserProfile).format());
		}

		List<DEXGlobalPermissionBean> userAndRolesWithPolicy = new ArrayList<DEXGlobalPermissionBean>();
		List<DEXGlobalPermissionBean> userAndRolesWithoutPolicy = new ArrayList<DEXGlobalPermissionBean>();
		getGlobalPermissionForUsersRoles(session, pkUserProfile, globalPermissionTbl, userAndRolesWithPolicy, userAndRolesWithoutPolicy,
				globalPermissionsByUser);

		// Beans using the restriction policy take precedence over the others.
		if (userAndRolesWithPolicy.isEmpty()) {
			// If any applicable bean uses the restriction policy, only those beans are considered
			// and conflicts resolve to the most restrictive value; otherwise all beans are used
			// and conflicts resolve to the most permissive value.
			return getPermissionsByRestrictionPolicy(globalPermissionTbl, userAndRolesWithoutPolicy, serviceType, screenKey, importMode, false);
		} else {
			return getPermissionsByRestrictionPolicy(globalPermissionTbl, userAndRolesWithPolicy, serviceType, screenKey, importMode, true);
		}
	}

	/**
	 * Retrieves the global permission beans of:
	 *
	 * + the user
	 *
	 * + the Everyone and Administrator roles and the specific roles including the user
	 */
	private void getGlobalPermissionForUsersRoles(Session session, String pkUserProfile, DEXGlobalPermissionTableReader globalPermissionTable,
			List<DEXGlobalPermissionBean> userAndRolesWithPolicy, List<DEXGlobalPermissionBean> userAndRolesWithoutPolicy,
			DEXGlobalPermissionBean globalPermissionsByUser) {
		// Without a permission table no beans are collected and the resolvers fall back to their
		// defaults (read-write or true).
		if (globalPermissionTable == null) {
			return;
		}
		if (globalPermissionsByUser != null) {
			if (globalPermissionsByUser.usedRestrictionPolicy()) {
				userAndRolesWithPolicy.add(globalPermissionsByUser);
			} else {
				userAndRolesWithoutPolicy.add(globalPermissionsByUser);
			}
		}
		DirectoryHandler directoryHandler = session.getDirectory();
		Profile currentUserProfile = Profile.parse(pkUserProfile);

		// Get 3 profiles : Administrator and Everyone and Role
		Map<Profile, DEXGlobalPermissionBean> listProfiles = globalPermissionTable.getAllDefinedProfileAndGlobalPermissionBean();
		for (Map.Entry<Profile, DEXGlobalPermissionBean> profileByBean : listProfiles.entrySet()) {
			Profile profile = profileByBean.getKey();
			DEXGlobalPermissionBean globalPermission = profileByBean.getValue();
			if (profile == null || globalPermission == null) {
				continue;
			}
			// Only the built-in administrator, built-in everyone and specific roles are
			// considered; other profiles are ignored even when defined in the table.
			if (!profile.isBuiltInAdministrator() && !profile.isBuiltInEveryone() && !profile.isSpecificRole()) {
				continue;
			}
			// A role counts only when the directory says the current user belongs to it.
			if (!directoryHandler.isProfileIncluded(currentUserProfile, profile)) {
				continue;
			}
			if (globalPermission.usedRestrictionPolicy()) {
				userAndRolesWithPolicy.add(globalPermission);
			} else {
				userAndRolesWithoutPolicy.add(globalPermission);
			}
		}
	}

	private String getPermissionsByRestrictionPolicy(DEXGlobalPermissionTableReader globalPermissionTbl,
			List<DEXGlobalPermissionBean> userOrRolePermissionBeans, ServiceType serviceType, ScreenKeyEnum screenKey, ImportMode importMode,
			boolean usedPolicy) {
		// Configuration and mapping screens use three-valued permissions; every other request
		// (simulation screen or import mode) uses true/false.
		if (ScreenKeyEnum.CONFIGURATION_SCREEN.equals(screenKey) || ScreenKeyEnum.MAPPING_SCREEN.equals(screenKey)) {
			return getPermissionsForConfigurationAndMappingScreenByRestrictionPolicy(globalPermissionTbl, userOrRolePermissionBeans, serviceType,
					screenKey, usedPolicy);
		}
		return getPermissionsForSimulationScreenAndImportModeByRestrictionPolicy(globalPermissionTbl, userOrRolePermissionBeans, serviceType,
				screenKey, importMode, usedPolicy);
	}

	/**
	 * "Configuration screen" and "Mapping screen" permissions. When several different permissions are declared, the most restrictive one is
	 * used with the restriction policy, otherwise the most permissive one.
	 */
	private String getPermissionsForConfigurationAndMappingScreenByRestrictionPolicy(DEXGlobalPermissionTableReader globalPermissionTbl,
			List<DEXGlobalPermissionBean> userOrRolePermissionBeans, ServiceType serviceType, ScreenKeyEnum screenKey, boolean usedPolicy) {
		// The set holds each distinct declared value once, so its size is the number of different
		// values among the beans.
		Set<String> screenGlobalPermissionsByPolicy = getScreenOrImportModeGlobalPermissionsFromDB(globalPermissionTbl, userOrRolePermissionBeans,
				serviceType, screenKey, null);

		// Nothing declared means full access.
		if (screenGlobalPermissionsByPolicy.isEmpty()) {
			return GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
		}

		int permissionSize = screenGlobalPermissionsByPolicy.size();
		// All three values declared: hidden under the policy, read-write otherwise.
		if (3 == permissionSize) {
			return usedPolicy ? GlobalPermissionEnum.HIDDEN_PERMISSION.getValue() : GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
		}

		// Two values: read-only with read-write gives read-only under the policy and read-write
		// otherwise; read-only with the other gives hidden or read-only; without read-only gives
		// hidden or read-write.
		if (2 == permissionSize) {
			if (screenGlobalPermissionsByPolicy.contains(GlobalPermissionEnum.READ_ONLY_PERMISSION.getValue())) {
				if (screenGlobalPermissionsByPolicy.contains(GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue())) {
					return usedPolicy ? GlobalPermissionEnum.READ_ONLY_PERMISSION.getValue() : GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
				} else {
					return usedPolicy ? GlobalPermissionEnum.HIDDEN_PERMISSION.getValue() : GlobalPermissionEnum.READ_ONLY_PERMISSION.getValue();
				}
			} else {
				return usedPolicy ? GlobalPermissionEnum.HIDDEN_PERMISSION.getValue() : GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
			}
		}
		// A single declared value is returned directly, whatever the policy.
		return screenGlobalPermissionsByPolicy.iterator().next();
	}

	/**
	 * for simulateScreenPermissions and importMode permission
	 *
	 * @param globalPermissionTbl
	 * @param userOrRolePermissionBeans
	 * @param serviceType
	 * @param screenKey
	 * @param importMode
	 * @param usedPolicy
	 * @return "true" or "false"
	 */
	private String getPermissionsForSimulationScreenAndImportModeByRestrictionPolicy(DEXGlobalPermissionTableReader globalPermissionTbl,
			List<DEXGlobalPermissionBean> userOrRolePermissionBeans, ServiceType serviceType, ScreenKeyEnum screenKey, ImportMode importMode,
			boolean usedPolicy) {
		// Values are the strings "true" or "false", read for the key built from the service type
		// and either the screen or the import mode.
		Set<String> permissionsByPolicy = getScreenOrImportModeGlobalPermissionsFromDB(globalPermissionTbl, userOrRolePermissionBeans, serviceType,
				screenKey, importMode);

		// No permission declared: it is allowed.
		if (permissionsByPolicy.isEmpty()) {
			return Boolean.TRUE.toString();
		}

		// Both true and false are declared: false with the restriction policy, true otherwise.
		if (2 == permissionsByPolicy.size()) {
			return usedPolicy ? Boolean.FALSE.toString() : Boolean.TRUE.toString();
		}
		// One distinct value is returned as declared.
		return permissionsByPolicy.iterator().next();
	}

	/**
	 * Collects the distinct non-empty permissions declared in the given beans for the key "serviceType/screenKey" or
	 * "serviceType/importMode".
	 *
	 * @param globalPermissionTbl
	 * @param userOrRolePermissionBeans
	 * @param serviceType
	 * @param screenKey
	 * @param importMode
	 * @return the declared permissions
	 */
	private Set<String> getScreenOrImportModeGlobalPermissionsFromDB(DEXGlobalPermissionTableReader globalPermissionTbl,
			List<DEXGlobalPermissionBean> userOrRolePermissionBeans, ServiceType serviceType, ScreenKeyEnum screenKey, ImportMode importMode) {

		// With no permission table there is nothing to read, so an empty set is returned and the
		// callers apply their defaults.
		if (globalPermissionTbl == null) {
			return new LinkedHashSet<String>();
		}
		Set<String> permissionsByPolicy = new LinkedHashSet<String>();
		String screenGlobalPermission = "";
		String permissionKey = "";
		for (DEXGlobalPermissionBean permissionBean : userOrRolePermissionBeans) {
			// Key example: service type CSV_IMPORT and a screen key give "CSV_IMPORT/" plus the
			// screen's value. It does not depend on the bean, so it is the same on every pass;
			// with neither screen nor mode it stays "".
			if (serviceType != null && screenKey != null) {
				permissionKey = serviceType + "/" + screenKey.getValue();
			} else if (serviceType != null && importMode != null) {
				permissionKey = serviceType + "/" + importMode.getValue();
			}
			screenGlobalPermission = globalPermissionTbl.getScreenPermissionsWithScreenKey(permissionBean, permissionKey);
			// Empty values mean nothing is declared for that bean and are not counted.
			if (!AddonStringUtils.isEmpty(screenGlobalPermission)) {
				permissionsByPolicy.add(screenGlobalPermission);
			}
		}
		return permissionsByPolicy;
	}

	/**
	 * Joins values with "|", e.g. ("a", null, 3) gives "a||3".
	 */
	public String joinByPrimaryKeySeparator(Object... values) {
		return join("|", values);
	}

	/**
	 * Join values with the given separator; null values are written as empty.
	 *
	 * @param separator
	 *            as delimiter.
	 * @param values
	 *            to be joined.
	 * @return joined string.
	 */
	private String join(String separator, Object... values) {
		// Nulls keep their place as empty text, so the number of separators is always one less
		// than the number of values.
		int length = values.length;

		if (length == 0) {
			return "";
		}

		StringBuilder content = new StringBuilder();
		for (int i = 0; i < length; ++i) {
			if (i > 0) {
				content.append(separator);
			}
			Object value = values[i];
			if (value != null) {
				content.append(value);
			}
		}
		return content.toString();
	}

	/**
	 *
	 * @param xmlRecord
	 * @param xmlField
	 * @return the value string of xml field on record.
	 */
	public String convertXMLValueToString(XMLRecord xmlRecord, XMLField xmlField) {
		// Null record or null value both give "", so callers never receive null.
		if (xmlRecord == null) {
			return "";
		}
		Object value = xmlRecord.getValue(xmlField);
		return value == null ? "" : value.toString();
	}

	/**
	 * Check whether another field of the table already uses the given order.
	 *
	 * No source fields and the given field itself are ignored.
	 *
	 * @param fkTable:
	 *            table of the field
	 * @param pkField
	 * @param order
	 * @return true in case the order is existed.
	 */
	public boolean isExistedOrder(String fkTable, String pkField, int order) {
		// Case 1: When the value is max integer, it means the default configuration.
		if (order == Integer.MAX_VALUE) {
			return false;
		}
		// Reads every field of the table from the DEX cache to check whether another field already
		// uses the order.
		DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
		Map<String, DEXFieldBean> fieldBeans = fieldTableIndex.getFieldsByTable(fkTable);

		// Case 2: The table has no field
		if (fieldBeans.isEmpty()) {
			return false;
		}
		for (Map.Entry<String, DEXFieldBean> eFieldBean : fieldBeans.entrySet()) {
			DEXFieldBean field = eFieldBean.getValue();
			// No-source fields and the field being edited are skipped, so a field never conflicts
			// with itself.
			if (field.isNoSourceField()) {
				continue;
			}
			if (eFieldBean.getKey().equals(pkField)) {
				continue;
			}
			if (order == field.getOrder()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether the interface is an XML, SQL or transfer interface whose import scope is in the given values.
	 *
	 * @param importScopeValues
	 * @param fkApplicationByTypeFromValue
	 * @param fkApplicationByTypeToValue
	 * @return true if the matching import scope is contained in the given values
	 */
	public boolean isXMLOrSQLOrTransferConfigurationBasedOnInterface(Set<ImportScope> importScopeValues, String fkApplicationByTypeFromValue,
			String fkApplicationByTypeToValue) {
		// TRANSFER interface
		if (fkApplicationByTypeFromValue.endsWith(ApplicationType.EBX.getValue()) && fkApplicationByTypeToValue.endsWith(ApplicationType.EBX.getValue())) {
			// Application-by-type keys are classified by suffix: both ending with the EBX type
			// value means a transfer, which takes priority over the XML and SQL checks below.
			return importScopeValues.contains(ImportScope.DATA_TRANSFER_CONFIGURATION);
		}
		// Case 1: XML export interface
		boolean isXMLExport = fkApplicationByTypeFromValue.endsWith(ApplicationType.EBX.getValue())
				&& (fkApplicationByTypeToValue.endsWith(ApplicationType.DEFAULT_XML.getValue()) || fkApplicationByTypeToValue
						.endsWith(ApplicationType.XML.getValue()));
		// Case 2: XML import interface
		boolean isXMLImport = fkApplicationByTypeToValue.endsWith(ApplicationType.EBX.getValue())
				&& (fkApplicationByTypeFromValue.endsWith(ApplicationType.DEFAULT_XML.getValue()) || fkApplicationByTypeFromValue
						.endsWith(ApplicationType.XML.getValue()));
		// XML Export or XML Import
		if (isXMLExport || isXMLImport) {
			return importScopeValues.contains(ImportScope.XML_CONFIGURATION);
		}

		// Case 3: SQL export interface
		boolean isSQLExport = fkApplicationByTypeFromValue.endsWith(ApplicationType.EBX.getValue())
				&& fkApplicationByTypeToValue.endsWith(ApplicationType.DEFAULT_SQL.getValue());
		// Case 4: SQL import interface
		boolean isSQLImport = fkApplicationByTypeToValue.endsWith(ApplicationType.EBX.getValue())
				&& fkApplicationByTypeFromValue.endsWith(ApplicationType.DEFAULT_SQL.getValue());
		// SQL Export or SQL Import
		if (isSQLExport || isSQLImport) {
			return importScopeValues.contains(ImportScope.SQL_CONFIGURATION);
		}
		return false;
	}

	/**
	 *
	 * @param sourceApplicationType
	 * @param targetApplicationType
	 * @return the import scope of the service from source and target application type
	 */
	public ImportScope getImportScopeFromSourceAndTargetApplicationType(ApplicationType sourceApplicationType, ApplicationType targetApplicationType) {
		// Export direction first: from the EBX type, the target type decides the scope, and an
		// unsupported target gives null.
		if (sourceApplicationType.isEBX()) {
			// CSV can be exported/imported from EBX application
			if (targetApplicationType.isCSV()) {
				return ImportScope.CSV_PREFERENCES;
			}
			if (targetApplicationType.isExcel()) {
				return ImportScope.EXCEL_PREFERENCES;
			}
			if (targetApplicationType.isDefaultXML() || targetApplicationType.isXML()) {
				return ImportScope.XML_CONFIGURATION;
			}
			// Data transfer configuration
			if (targetApplicationType.isEBX()) {
				return ImportScope.DATA_TRANSFER_CONFIGURATION;
			}
			// SQL can be exported from EBX application
			if (targetApplicationType.isDefaultSQL()) {
				return ImportScope.SQL_CONFIGURATION;
			}
			return null;
		}
		// Import: the target must be an EBX application
		if (!targetApplicationType.isEBX()) {
			// Import direction: the target must be the EBX type, and the source type decides the
			// scope; any other combination gives null.
			return null;
		}
		// CSV can be exported/imported from EBX application
		if (sourceApplicationType.isCSV()) {
			return ImportScope.CSV_PREFERENCES;
		}
		if (sourceApplicationType.isExcel()) {
			return ImportScope.EXCEL_PREFERENCES;
		}
		if (sourceApplicationType.isDefaultXML() || sourceApplicationType.isXML()) {
			return ImportScope.XML_CONFIGURATION;
		}
		// SQL can be imported to EBX application
		if (sourceApplicationType.isDefaultSQL()) {
			return ImportScope.SQL_CONFIGURATION;
		}
		return null;
	}

	/**
	 * Checks whether the import scope of the source and target application types is an XML, SQL or transfer scope contained in the given
	 * values.
	 *
	 * @param importScopeValues
	 * @param sourceApplicationType
	 * @param targetApplicationType
	 * @return true if the import scope matches
	 */
	public boolean isXMLOrSQLOrTransferConfigurationBasedOnSourceAndTargetApplicationType(Set<ImportScope> importScopeValues,
			ApplicationType sourceApplicationType, ApplicationType targetApplicationType) {
		// True only when the derived scope is XML, SQL or transfer and is among the given values;
		// CSV, Excel and null scopes give false.
		ImportScope importScope = getImportScopeFromSourceAndTargetApplicationType(sourceApplicationType, targetApplicationType);
		return isXMLOrSQLOrTransferImportScope(importScope) && importScopeValues.contains(importScope);
	}

	private boolean isXMLOrSQLOrTransferImportScope(ImportScope importScope) {
		// Uses equals on the constants so a null scope simply gives false.
		return ImportScope.DATA_TRANSFER_CONFIGURATION.equals(importScope) || ImportScope.XML_CONFIGURATION.equals(importScope)
				|| ImportScope.SQL_CONFIGURATION.equals(importScope);
	}

	/**
	 * Load permission for displaying Manage Preference button on the screen.
	 *
	 * @param exportContextState
	 * @param serviceType
	 * @param screenEnum
	 */
	public void loadPermissionForDisplayingManagePreference(AdixExportContextState exportContextState, ServiceType serviceType,
			ScreenKeyEnum screenEnum) {
		// Both permissions are resolved for the session user and service type before deciding,
		// whatever screen is shown.
		GlobalPermissionEnum configScreenPermission = CommonUtils.getInstance().getConfigurationAndMappingScreenPermissionsByUserAndService(
				exportContextState.getServiceContext().getSession(), serviceType, ScreenKeyEnum.CONFIGURATION_SCREEN);
		GlobalPermissionEnum mappingScreenPermission = CommonUtils.getInstance().getConfigurationAndMappingScreenPermissionsByUserAndService(
				exportContextState.getServiceContext().getSession(), serviceType, ScreenKeyEnum.MAPPING_SCREEN);
		// Read-write on the mapping screen takes precedence: the button then appears only on the
		// Excel import mapping screen, even if the configuration screen is also read-write.
		if (mappingScreenPermission.isReadWrite()) {
			if (screenEnum.isExcelImportMappingScreen()) {
				exportContextState.setManagePreferenceDisplayed(true);
				return;
			}
			exportContextState.setManagePreferenceDisplayed(false);
			return;
		}
		// Otherwise read-write on the configuration screen shows the button only on the Excel
		// import configuration screen; in every other case it is hidden.
		if (configScreenPermission.isReadWrite()) {
			if (screenEnum.isExcelImportConfigurationScreen()) {
				exportContextState.setManagePreferenceDisplayed(true);
				return;
			}
			exportContextState.setManagePreferenceDisplayed(false);
			return;
		}
		exportContextState.setManagePreferenceDisplayed(false);
	}

	/**
	 * Get the service type from the source and target application types.
	 *
	 * @param sourceApplicationType
	 * @param targetApplicationType
	 * @return the service type, or null if not supported
	 */
	public ServiceType getServiceTypeFromSourceAndTargetApplicationType(ApplicationType sourceApplicationType,
			ApplicationType targetApplicationType) {
		// Mirrors getImportScopeFromSourceAndTargetApplicationType: EBX as source means an export
		// chosen by target type (EBX to EBX is TRANSFER); otherwise the target must be EBX and the
		// source type gives the import; other pairs give null.
		if (sourceApplicationType.isEBX()) {
			// CSV can be exported/imported from EBX application
			if (targetApplicationType.isCSV()) {
				return ServiceType.CSV_EXPORT;
			}
			if (targetApplicationType.isExcel()) {
				return ServiceType.SPREADSHEET_EXPORT;
			}
			if (targetApplicationType.isEBX()) {
				return ServiceType.TRANSFER;
			}
			if (targetApplicationType.isDefaultXML() || targetApplicationType.isXML()) {
				return ServiceType.XML_EXPORT;
			}
			// SQL can be exported from EBX application
			if (targetApplicationType.isDefaultSQL()) {
				return ServiceType.SQL_EXPORT;
			}
			return null;
		}
		// Import: the target must be an EBX application
		if (!targetApplicationType.isEBX()) {
			return null;
		}
		// CSV can be exported/imported from EBX application
		if (sourceApplicationType.isCSV()) {
			return ServiceType.CSV_IMPORT;
		}
		if (sourceApplicationType.isExcel()) {
			return ServiceType.SPREADSHEET_IMPORT;
		}
		if (sourceApplicationType.isDefaultXML() || sourceApplicationType.isXML()) {
			return ServiceType.XML_IMPORT;
		}
		// SQL can be imported to EBX application
		if (sourceApplicationType.isDefaultSQL()) {
			return ServiceType.SQL_IMPORT;
		}
		return null;
	}

	/**
	 * Walks up the group nodes of the descendant node until the first terminal group node.
	 *
	 * @param descendantNode
	 * @return list of parent group nodes and end with terminal group node, or null if none is terminal.
	 */
	public LinkNodesToDescendantField getTerminalParentGroupNodeFromDescendantNode(Node descendantNode) {
		// Climbs the group chain from the descendant's direct group to the first terminal group,
		// collecting the schema nodes of the groups in between.
		List<SchemaNode> linkNodes = new ArrayList<SchemaNode>();

		Node parentGroupNode = descendantNode.getGroupNode();
		while (parentGroupNode != null) {
			// Example: terminal T containing G1 containing G2 containing field F gives G2, G1,
			// reversed to G1, G2 so the links read from the terminal group down to the field.
			if (parentGroupNode.isTerminalValue()) {
				Collections.reverse(linkNodes);
				LinkNodesToDescendantField linkNodesToDescendantField = new LinkNodesToDescendantField(descendantNode, parentGroupNode);
				linkNodesToDescendantField.getLinkNodes().addAll(linkNodes);
				return linkNodesToDescendantField;
			}
			linkNodes.add(parentGroupNode.getSchemaNode());
			parentGroupNode = parentGroupNode.getGroupNode();
		}
		return null;
	}

	/**
	 * Null entries are skipped and a non-null entry counts only if its text is non-empty; e.g.
	 * [null, ""] is empty, [null, "x"] is not.
	 */
	public boolean isEmptyListValue(List<Object> objects) {
		if (objects == null || objects.isEmpty()) {
			return true;
		}
		for (Object object : objects) {
			if (object == null) {
				continue;
			} else if (!AddonStringUtils.isEmpty(object.toString())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads the value of sourceNode. When it is a direct child of parentNode and a data container
	 * is given, it is read from the container, once per occurrence for a list. Otherwise it is
	 * read from the record. Null arguments or any failure give null, failures logged at debug
	 * level.
	 */
	public Object getTerminalValueDescendant(Adaptation sourceRecord, SchemaNode sourceNode, SchemaNode parentNode, Object dataContainer) {
		try {
			if (sourceRecord == null || sourceNode == null || parentNode == null) {
				return null;
			}
			// A direct child needs the container: without one there is nothing to read it from, so
			// null is returned.
			boolean isChild = isChildNode(parentNode, sourceNode);
			if (dataContainer == null) {
				if (isChild) {
					return null;
				}
				return getValueForTerminalOrSingleUnderterminalNode(sourceRecord, sourceNode);
			}
			// For a list container the result has one entry per occurrence, null where an
			// occurrence has no value.
			if (isChild) {
				if (List.class.isInstance(dataContainer)) {
					@SuppressWarnings("unchecked")
					List<Object> tmpDataContainer = (List<Object>) dataContainer;
					List<Object> values = new ArrayList<Object>(tmpDataContainer.size());
					for (Object tmpValue : tmpDataContainer) {
						values.add(sourceNode.executeRead(tmpValue));
					}
					return values;
				}
				return sourceNode.executeRead(dataContainer);
			}
			// Nodes that are not direct children are read from the record itself.
			return getValueForTerminalOrSingleUnderterminalNode(sourceRecord, sourceNode);
		} catch (Exception pex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				DataExchangeException dex = new DataExchangeException(pex);
				AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
			}
		}
		return null;
	}

	/**
	 * Direct parenthood is decided by comparing the parent's path with the node's path minus its
	 * last step; deeper descendants do not count.
	 */
	private boolean isChildNode(SchemaNode parentNode, SchemaNode node) {
		if (parentNode == null) {
			return false;
		}
		Path parentPath = parentNode.getPathInAdaptation();
		Path tmpPath = node.getPathInAdaptation().getPathWithoutLastStep();
		return parentPath.equals(tmpPath);
	}

	private Object getValueForTerminalOrSingleUnderterminalNode(Adaptation sourceRecord, SchemaNode sourceNode) {
		// Lists of complex values give null; lists of simple values and single values are returned
		// as read.
		Object data = sourceRecord.get(sourceNode);
		if (List.class.isInstance(data)) {
			// A list of complex values is not returned
			if (sourceNode.isComplex()) {
				return null;
			}
			return data;
		}
		return data;
	}

	/**
	 * Example: two calls for "App" in the same millisecond 1000 give "App-1000" and then
	 * "App-1001", and the suffix keeps increasing even if the clock moves back.
	 */
	public String createLogicalName(String universalName) {
		// Strictly increasing, so that two applications created in the same millisecond get two names
		return universalName + "-" + LAST_LOGICAL_NAME_TIME.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
	}

	/**
	 * Checks whether the node is declared hidden in view.
	 */
	public boolean isHiddenInViewDeclaredOnDMA(SchemaNode sNode) {
		// Delegates to the shared data access helper for the hidden-in-view flag declared on the
		// node.
		return com.valbenia.addon.dex.common.DataAccessUtils.INSTANCE.isHiddenInViewDeclaredOnDMA(sNode);
	}

	/**
	 * Logs import, export, transfer or upload progress in steps of ten percent and returns the
	 * record number at which the caller should call again. Until currentRecord reaches
	 * processedRecordToWriteLog the threshold is returned unchanged, and a total of 0 returns 0.
	 */
	public long printProgressInfo(long currentRecord, long totalRecord, long processedRecordToWriteLog, ProgressType progressType,
			boolean isLastTableMapping, Set<Long> writtenPercentValues, Locale aLocale) {
		if (processedRecordToWriteLog > currentRecord) {
			return processedRecordToWriteLog;
		}
		if (totalRecord == 0) {
			return 0;
		}
		long percent = 0;
		// The first call normally has threshold 0 and logs nothing; only a one-record run logs on
		// its first record.
		if (processedRecordToWriteLog > 0 || (processedRecordToWriteLog == 0 && currentRecord == 1 && totalRecord == 1)) {
			// The current record can be greater than the estimated total of records.
			long tmpCurrentRecord = currentRecord;
			// Records beyond the estimated total are capped so the percentage cannot exceed 100.
			// Integer division floors it to tens: record 49 of 50 gives 490 / 50 = 9, so 90
			// percent.
			if (currentRecord > totalRecord) {
				tmpCurrentRecord = totalRecord;
			}
			// the percent
			percent = Math.round(10L * tmpCurrentRecord / totalRecord) * 10;
			if (percent <= 0) {
				// -- the step has not been reached
			} else {
				if (progressType != null) {
					// Print progress info to existing log file.
					boolean writeLogForImportExportTransfer = percent < 100 || isLastTableMapping;
					// Messages use the default locale when none is given.
					Locale locale = aLocale == null ? DEXConstants.DEFAULT_LOCALE : aLocale;
					switch (progressType) {
					case IMPORT_CSV:
					case IMPORT_EXCEL:
					case IMPORT_XML:
					case IMPORT_SQL:
						// writtenPercentValues keeps each percentage from being logged twice; 100
						// percent is logged only for the last table mapping, so multi-table runs
						// report completion once.
						if (writeLogForImportExportTransfer && !writtenPercentValues.contains(percent)) {
							AdixLogger.getLoggingCategory().info(
									AdixInfoMessages.get_Import_Info_ProcessingDataImport(String.valueOf(percent)).formatMessage(locale));
							writtenPercentValues.add(percent);
						}
						break;
					case EXPORT_CSV:
					case EXPORT_EXCEL:
					case EXPORT_XML:
					case EXPORT_SQL:
						if (writeLogForImportExportTransfer && !writtenPercentValues.contains(percent)) {
							AdixLogger.getLoggingCategory().info(
									AdixInfoMessages.get_Export_Info_ProcessingDataExport(String.valueOf(percent)).formatMessage(locale));
							writtenPercentValues.add(percent);
						}
						break;
					case TRANSFER_DATA:
						if (writeLogForImportExportTransfer && !writtenPercentValues.contains(percent)) {
							AdixLogger.getLoggingCategory().info(
									DataExchangeInfoMessages.get_Transfer_Info_ProcessingDataTransfer(String.valueOf(percent))
											.formatMessage(locale));
							writtenPercentValues.add(percent);
						}
						break;
					case UPLOAD_FILE:
						// Upload progress ignores the last-table flag and can log 100 percent
						// directly.
						if (writtenPercentValues.contains(percent)) {
							break;
						}
						AdixLogger.getLoggingCategory().info(
								AdixInfoMessages.get_Import_Info_ProcessingUploadingFile(String.valueOf(percent)).formatMessage(locale));
						writtenPercentValues.add(percent);
						break;
					default:
						break;
					}
				}
			}
		}
		// At 90 percent, the next step is the end of the records.
		if (percent == 90) {
			// At 90 percent the next threshold is the end of the records. Otherwise it is the
			// current record for totals below 5, or the previous threshold plus a tenth of the
			// total. Example with 50 records: thresholds 5, 10, ... 45, then 50.
			return totalRecord;
		}
		// For less than 5 records, the next step is the next record; otherwise it is 10 percent further.
		return totalRecord < 5 ? currentRecord : (processedRecordToWriteLog + Math.round(0.1 * totalRecord));
	}

	/**
	 * Checks whether the table filter has a predicate and is not a filter by primary key.
	 *
	 * @param tableFilter
	 * @return true if the predicate is valid
	 */
	public boolean validPredicate(TableFilter tableFilter) {
		// A filter is usable when its predicate is non-empty and its adaptation filter is not a
		// primary-key filter.
		if (tableFilter == null || AddonStringUtils.isEmpty(tableFilter.getPredicate())) {
			return false;
		}
		if (RelationalNodeByPrimarykey.class.isInstance(tableFilter.getAdaptationFilter())) {
			return false;
		}
		return true;
	}

	/**
	 * Picks a display name by table kind in a fixed order: sheet name, CSV name, table label, XML
	 * path, SQL table or view; an unknown kind gives "".
	 */
	public String getTableNameOrLabel(Table table, Locale locale) {
		if (SpreadsheetTable.class.isInstance(table)) {
			return ((SpreadsheetTable) table).getSheetName();
		}
		if (CSVTable.class.isInstance(table)) {
			return ((CSVTable) table).getName();
		}
		if (EBXTable.class.isInstance(table)) {
			return ((EBXTable) table).getAdaptationTable().getTableNode().getLabel(locale);
		}
		if (XMLTable.class.isInstance(table)) {
			return ((XMLTable) table).getXMLPath();
		}
		if (SQLTable.class.isInstance(table)) {
			return ((SQLTable) table).getSQLTableOrView();
		}
		return "";
	}

	public AdaptationHome createSnapshot(ConfigurationSpec configurationSpec) throws DataExchangeException {
		try {
			// The snapshot is created as a child version of the current dataset's dataspace, so it
			// freezes that dataspace's content.
			HomeCreationSpec homeSpec = new HomeCreationSpec();
			AdaptationHome currentDataspace = configurationSpec.getCurrentDataset().getHome();
			homeSpec.setParent(currentDataspace);

			// Set the snapshot key
			VersionKey homeKey = HomeKey
					.forVersionName("vDEXSNAP_" + System.currentTimeMillis() + "v" + (int) (Math.random() * 100000));
			// The name combines "vDEXSNAP_", the current time in milliseconds, "v" and a random
			// number below 100000, making clashes between concurrent runs unlikely.
			homeSpec.setKey(homeKey);

			// Set the snapshot owner
			homeSpec.setOwner(configurationSpec.getSession().getUserReference());

			// Create the snapshot using the system session
			Repository repository = currentDataspace.getRepository();
			// The snapshot is owned by the requesting user but created with a system session.
			// Every failure is logged and rethrown as DataExchangeException.
			return repository.createHome(homeSpec, AddonSessionUtils.createSessionForSystem(repository));
		} catch (OperationException oex) {
			UserMessageRef errorMsg = DataExchangeErrorMessages.get_Exceptions_ErrorCreatingSnapshot(oex);
			AdixLogger.getLoggingCategory().error(errorMsg, oex);
			throw new DataExchangeException(errorMsg);
		} catch (Exception ex) {
			UserMessageRef errorMsg = DataExchangeErrorMessages.get_Exceptions_ErrorCreatingSnapshot(ex);
			AdixLogger.getLoggingCategory().error(errorMsg, ex);
			throw new DataExchangeException(errorMsg);
		}
	}

	public void closeSnapshot(ConfigurationSpec configurationSpec, AdaptationHome snapshot) throws DataExchangeException {
		// Only an existing version is removed; null arguments or a home that is not a version
		// return quietly.
		if (configurationSpec == null || configurationSpec.getCurrentDataset() == null || snapshot == null || !snapshot.isVersion()) {
			return;
		}
		try {
			Repository repository = configurationSpec.getCurrentDataset().getHome().getRepository();
			// Create a system session
			Session sessionForSystem = AddonSessionUtils.createSessionForSystem(repository);
			// The snapshot is closed and then deleted with a system session; any failure in either
			// step is logged and rethrown as DataExchangeException.
			repository.closeHome(snapshot, sessionForSystem);
			repository.deleteHome(snapshot, sessionForSystem);
		} catch (ConstraintViolationException cex) {
			UserMessageRef errorMsg = DataExchangeErrorMessages.get_Exceptions_ErrorClosingAndDeletingSnapshot(cex);
			AdixLogger.getLoggingCategory().error(errorMsg, cex);
			throw new DataExchangeException(errorMsg);
		} catch (IllegalArgumentException iex) {
			UserMessageRef errorMsg = DataExchangeErrorMessages.get_Exceptions_ErrorClosingAndDeletingSnapshot(iex);
			AdixLogger.getLoggingCategory().error(errorMsg, iex);
			throw new DataExchangeException(errorMsg);
		} catch (OperationException oex) {
			UserMessageRef errorMsg = DataExchangeErrorMessages.get_Exceptions_ErrorClosingAndDeletingSnapshot(oex);
			AdixLogger.getLoggingCategory().error(errorMsg, oex);
			throw new DataExchangeException(errorMsg);
		} catch (Exception ex) {
			UserMessageRef errorMsg = DataExchangeErrorMessages.get_Exceptions_ErrorClosingAndDeletingSnapshot(ex);
			AdixLogger.getLoggingCategory().error(errorMsg, ex);
			throw new DataExchangeException(errorMsg);
		}
	}

	/**
	 * Create a source table which is used to load data for the table in simulation, and processing export. The table is taken from the
	 * snapshot dataset when a snapshot is required.
	 */
	public EBXSourceTable createEBXSourceTable(EBXTable ebxTableInSpec, ConfigurationSpec<EBXTable> configurationSpec, Adaptation dataset,
			boolean useSnapshotForExportOrTransfer, boolean adaptationHomeIsSnapshot) throws DataExchangeException {
		// A spec table without an adaptation table gets a source built only from its fields, spec
		// and dataset.
		if (ebxTableInSpec.getAdaptationTable() == null) {
			return new EBXSourceTable(ebxTableInSpec.getFields(), configurationSpec, dataset, ebxTableInSpec);
		}
		// The filter is looked up by the spec table, and is null when the spec has no filters or
		// none for that table.
		TableFilter sourceTableFilter = configurationSpec.getSourceTableFilters() == null ? null
				: configurationSpec.getSourceTableFilters().get(ebxTableInSpec);
		// When a snapshot is required and the given dataset is not already in it, the same table
		// path is read from the dataset, which is then expected to be the snapshot's copy (see
		// getDatasetOnSnapshot).
		if (useSnapshotForExportOrTransfer && !adaptationHomeIsSnapshot) {
			try {
				// Get the corresponding table on the snapshot
				AdaptationTable tableOnSnapshot = dataset.getTable(ebxTableInSpec.getAdaptationTable().getTablePath());
				// Create the source table
				return new EBXSourceTable(ebxTableInSpec.getFields(), tableOnSnapshot, configurationSpec, sourceTableFilter, ebxTableInSpec);
			} catch (PathAccessException ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().error(APIErrorMessages.get_Dex_Api_InvalidTable(), ex);
				}
				throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
			} catch (ClassCastException ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().error(APIErrorMessages.get_Dex_Api_InvalidTable(), ex);
				}
				throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
			}
		} else {
			// Snapshot not required, create the source table from the in-spec table
			return new EBXSourceTable(ebxTableInSpec.getFields(), ebxTableInSpec.getAdaptationTable(), configurationSpec, sourceTableFilter,
					ebxTableInSpec);
		}
	}

	/**
	 * Create a source table using the given tabular view. The table is taken from the snapshot dataset when a snapshot is required.
	 */
	public EBXSourceTable createEBXSourceTableUsingTabularView(TabularView tabularView, EBXTable ebxTableInSpec,
			ConfigurationSpec<EBXTable> configurationSpec, Adaptation dataset, boolean useSnapshotForExportOrTransfer,
			boolean adaptationHomeIsSnapshot) throws DataExchangeException {
		// Without a view the call is the same as createEBXSourceTable, filters included; with a
		// view the view replaces the table filter.
		if (tabularView == null) {
			return createEBXSourceTable(ebxTableInSpec, configurationSpec, dataset, useSnapshotForExportOrTransfer, adaptationHomeIsSnapshot);
		}
		// Same snapshot rule as createEBXSourceTable: the table is read from the given dataset
		// only when a snapshot is required and the dataset's home is not the snapshot.
		if (useSnapshotForExportOrTransfer && !adaptationHomeIsSnapshot) {
			try {
				// Get the corresponding table on the snapshot
				AdaptationTable tableOnSnapshot = dataset.getTable(ebxTableInSpec.getAdaptationTable().getTablePath());
				// Create the source table
				return new EBXSourceTable(ebxTableInSpec.getFields(), tableOnSnapshot, configurationSpec, tabularView, ebxTableInSpec);
			} catch (PathAccessException ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().error(APIErrorMessages.get_Dex_Api_InvalidTable(), ex);
				}
				throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
			} catch (ClassCastException ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().error(APIErrorMessages.get_Dex_Api_InvalidTable(), ex);
				}
				throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
			}
		} else {
			// Snapshot not required, create the source table from the in-spec table
			return new EBXSourceTable(ebxTableInSpec.getFields(), ebxTableInSpec.getAdaptationTable(), configurationSpec, tabularView,
					ebxTableInSpec);
		}
	}

	public Adaptation getDatasetOnSnapshot(AdaptationHome snapshot, AdaptationName currentDatasetName) throws DataExchangeException {
		// Looks up the current dataset by name in the snapshot; a missing dataset throws instead
		// of returning null.
		Adaptation dataset = snapshot.findAdaptationOrNull(currentDatasetName);
		if (dataset == null) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataset());
		}
		return dataset;
	}

	public Directory getDirectory() {
		// Returns the directory implementation behind the profile helper's directory handler.
		return ProfileHelper.getInstance().getDirectoryHandler().getDirectoryImplementation();
	}

	public UserMessage getUserMessageFromSAXParseException(Throwable ex, Locale locale) {
		// Parse errors get a specific message when the parser rejected a DOCTYPE declaration,
		// recognized by the disallow-doctype feature URI in the text, and a generic parse-file
		// message otherwise.
		if (SAXParseException.class.isInstance(ex)) {
			String msg = ex.getLocalizedMessage();
			// The parser disallows DOCTYPE declarations
			if (msg != null && msg.contains("http://apache.org/xml/features/disallow-doctype-decl")) {
				return DataExchangeErrorMessages.get_DisallowDOCTYPEDeclaration();
			}
			return DataExchangeErrorMessages.get_Exceptions_ParseFile(ex);
		}
		// Look for the cause of a runtime exception
		if (RuntimeException.class.isInstance(ex)) {
			// Runtime exceptions are unwrapped by recursing on their cause so a wrapped parse
			// error is still recognized; without a cause the generic parse message is used.
			Throwable throwable = ex.getCause();
			if (throwable == null) {
				return DataExchangeErrorMessages.get_Exceptions_ParseFile(ex);
			}
			return getUserMessageFromSAXParseException(throwable, locale);
		}
		if (DataExchangeException.class.isInstance(ex)) {
			return ((DataExchangeException) ex).getUserMessage();
		}
		if (AdixException.class.isInstance(ex)) {
			return ((AdixException) ex).getUserMessage();
		}
		return DataExchangeErrorMessages.get_Exceptions_ParseFile(ex);
	}

	/**
	 * Prevent the import if there is no data in file when the import mode is not Replace all content.
	 *
	 * @param totalRecordsInFile
	 * @param isReplaceAllContent
	 * @param hasHeader:
	 *            the file has header or not.
	 * @return true if the import must be stopped
	 */
	public boolean stopImportInCaseOfNoDataInFile(int totalRecordsInFile, boolean isReplaceAllContent, boolean hasHeader) throws AdixException {
		// The import stops only when the file has no records and the mode is not replace-all; an
		// empty file under replace-all goes on and can clear the table.
		if (totalRecordsInFile > 0) {
			return false;
		}
		return !isReplaceAllContent;
	}

	/**
	 * @param totalRecordsInFile
	 * @param totalRowsInFile
	 * @param importMode
	 * @param isHeaderUsed
	 * @return true, if all records will be deleted. There are not any data in the given file.
	 */
	public boolean deleteAllRecordsInCaseOfNoDataInExcelAndCSVFile(long totalRecordsInFile, long totalRowsInFile, ImportMode importMode,
			boolean isHeaderUsed) {
		// Applies only to replace-all imports of a file with no records.
		if (!(totalRecordsInFile == 0 && ImportMode.REPLACE_ALL_CONTENT.equals(importMode))) {
			return false;
		}
		// Without a header the file must be completely empty; with a header it must still have at
		// least one row, the header. Example: header on, 1 row gives true; header on, 0 rows gives
		// false.
		boolean noHeaderNoRecord = !isHeaderUsed && totalRowsInFile == 0;
		boolean hasHeaderNoRecord = isHeaderUsed && totalRowsInFile > 0;
		return noHeaderNoRecord || hasHeaderNoRecord;
	}

	public DEXApplicationByTypeBean getEBXApplicationByType(String fkApplicationInterface) {
		// Finds the interface's EBX side: the source application by type if its type is EBX,
		// otherwise the target. The target is returned without checking its type, and null is
		// returned when the interface or source is missing.
		DEXInterfaceTableReader interfaceTableReader = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
		DEXInterfaceBean interfaceBean = interfaceTableReader.getDEXInterfaceBean(fkApplicationInterface);
		if (interfaceBean == null) {
			return null;
		}

		DEXApplicationByTypeTableReader applicationByTypeTableReader = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
		DEXApplicationByTypeBean srcApplicationByTypeBean = applicationByTypeTableReader.getDEXApplicationByTypeBean(interfaceBean
				.getSourceApplicationByType());
		if (srcApplicationByTypeBean == null) {
			return null;
		}
		if (ApplicationType.EBX.equals(srcApplicationByTypeBean.getApplicationType())) {
			return srcApplicationByTypeBean;
		}
		return applicationByTypeTableReader.getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());
	}

	public Set<Path> getAllColsInView(TabularView tabularView) throws AdixException {
		// Collects each visible column's path plus every group path above it, up to but excluding
		// the table path and the root. Example: a column at /root/tbl/grp/f adds /root/tbl/grp/f
		// and /root/tbl/grp.
		Set<Path> selectedPaths = new LinkedHashSet<Path>();
		Iterator<Column> iterator = tabularView.getColumnsIterator();
		while (iterator.hasNext()) {
			Column column = iterator.next();
			SchemaNode sNode = column.getSchemaNode();
			// Columns declared hidden in view are left out together with their group paths.
			if (getInstance().isHiddenInViewDeclaredOnDMA(sNode)) {
				continue;
			}
			Path pathTbl = sNode.getTableNode().getPathInSchema();
			Path pathInSchema = sNode.getPathInSchema();
			selectedPaths.add(pathInSchema);
			// The walk ends at the table path or the root, so the table itself is never added.
			while (pathInSchema.getLastStep() != null) {
				pathInSchema = pathInSchema.getPathWithoutLastStep();
				if (pathInSchema.isRoot()) {
					break;
				} else if (pathTbl.equals(pathInSchema)) {
					break;
				}
				selectedPaths.add(pathInSchema);
			}
		}
		return selectedPaths;
	}

	public String getDataspaceInfo(Adaptation dataset, Locale locale) {
		// Formats "key (label)" for the dataset's dataspace; a null dataset or home gives "".
		if (dataset == null) {
			return "";
		}
		AdaptationHome dataspace = dataset.getHome();
		if (dataspace == null) {
			return "";
		}
		StringBuilder info = new StringBuilder();
		info.append(dataspace.getKey().getName());
		info.append(" ");
		info.append("(");
		info.append(dataspace.getLabelOrName(locale));
		info.append(")");
		return info.toString();
	}

	public String getDatasetInfo(Adaptation dataset, Locale locale) {
		if (dataset == null) {
			return "";
		}
		// Formats "name (label)" for the dataset; null gives "".
		StringBuilder info = new StringBuilder();
		info.append(dataset.getAdaptationName().getStringName());
		info.append(" ");
		info.append("(");
		info.append(dataset.getLabelOrName(locale));
		info.append(")");
		return info.toString();
	}

	public String getTableInfo(AdaptationTable table, Locale locale) {
		if (table == null) {
			return "";
		}
		StringBuilder info = new StringBuilder();
		Path tablePath = table.getTablePath();
		String tableLabelOrName = table.getTableNode().getLabel(locale);
		// Falls back to the last step of the table path when the table node has no label for the
		// locale.
		if (tableLabelOrName == null) {
			tableLabelOrName = tablePath.getLastStep().format();
		}
		info.append(tablePath.format());
		info.append(" ");
		info.append("(");
		info.append(tableLabelOrName);
		info.append(")");
		return info.toString();
	}

	public String getImportOrExportProcessExtraInfo(Session session, String serviceName, Adaptation dataset, AdaptationTable table, boolean isImport) {
		Locale locale = session.getLocale();
		String dataspaceName = getDataspaceInfo(dataset, locale);
		String datasetName = getDatasetInfo(dataset, locale);
		String tableName = getTableInfo(table, locale);
		// Missing user, IP address or HTTP session id are written as "" so the message always gets
		// all seven arguments.
		String user = session.getUserReference() == null ? "" : session.getUserReference().getUserId();
		String ipAddress = session.getIpAddress();
		if (ipAddress == null) {
			ipAddress = "";
		}
		String sessionId = session.getHttpSessionId();
		if (sessionId == null) {
			sessionId = "";
		}
		if (isImport) {
			return AdixInfoMessages.get_Import_Info_ImportInfo(tableName, datasetName, dataspaceName, serviceName, user, ipAddress, sessionId)
					.formatMessage(locale);
		}
		return AdixInfoMessages.get_Export_Info_ExportInfo(tableName, datasetName, dataspaceName, serviceName, user, ipAddress, sessionId)
				.formatMessage(locale);
	}

	/**
	 * Sums the per-table counts, skipping null entries; a null or empty map gives 0.
	 */
	public long calculateTotalOfRecords(Map<Path, Long> numberOfRecordsByTablePath) {
		if (numberOfRecordsByTablePath == null || numberOfRecordsByTablePath.isEmpty()) {
			return 0;
		}
		long totalNumberOfRecords = 0;
		for (Long numberRecordsByTablePath : numberOfRecordsByTablePath.values()) {
			if (numberRecordsByTablePath == null) {
				continue;
			}
			totalNumberOfRecords += numberRecordsByTablePath;
		}
		return totalNumberOfRecords;
	}

	public boolean isLastTableMapping(ApplicationMapping applicationMapping, TableMapping tableMapping) throws DataExchangeException {
		if (tableMapping == null || applicationMapping == null || applicationMapping.getTableMappings() == null
				|| applicationMapping.getTableMappings().isEmpty()) {
			return false;
		}
		// With exactly one mapping the answer is true without comparing it to the given mapping.
		if (applicationMapping.getTableMappings().getSize() == 1) {
			return true;
		}
		Iterator<TableMapping> iteratorTableMapping = applicationMapping.getTableMappings().iterator();
		while (iteratorTableMapping.hasNext()) {
			TableMapping tmpTableMapping = iteratorTableMapping.next();
			// The given mapping is last when nothing follows its first equal entry in iteration
			// order; a mapping not in the list gives false.
			if (tmpTableMapping != null && tmpTableMapping.equals(tableMapping)) {
				return !iteratorTableMapping.hasNext();
			}
		}
		return false;
	}

	/**
	 * If all elements in the list are null, return the flag true.
	 *
	 * @param values
	 * @return the flag true if such list is null or has only null elements.
	 */
	public boolean isNullAllElements(List<Object> values) {
		// A null list counts as all-null; an empty list also gives true since no element is
		// non-null.
		if (values == null) {
			return true;
		}
		for (Object value : values) {
			if (value != null) {
				return false;
			}
		}
		return true;
	}

	public boolean isEmptyOrNullValue(Object data) {
		if (data == null) {
			return true;
		}
		// Lists are empty when they have no elements or only nulls; any other value is empty when
		// its text is empty.
		if (List.class.isInstance(data)) {
			if (((List) data).isEmpty()) {
				return true;
			}
			return CommonUtils.getInstance().isNullAllElements((List<Object>) data);
		}
		return AddonStringUtils.isEmpty(data.toString());
	}

	public void printCommitThreshold(int commitThreshold) {
		// Written only when debug is enabled, though at info level.
		if (AdixLogger.getLoggingCategory().isDebug()) {
			AdixLogger.getLoggingCategory().info("The import commit threshold is " + commitThreshold + ".");
		}
	}

	/**
	 * Decides whether a CSV value must be wrapped in double quotes: true when the delimiter is
	 * undefined and the value contains a double quote, a carriage return or the separator, checked
	 * in that order; a null value gives false.
	 */
	public boolean addDoubleQuoteCharacters(Object value, boolean undefinedDelimiter, String separator) {
		if (value == null) {
			return false;
		}
		String stringValue = value.toString();
		boolean containsDoubleQuotes = addDoubleQuoteCharactersIfValueContainsDoubleQuotes(undefinedDelimiter, stringValue);
		if (containsDoubleQuotes) {
			return true;
		}
		boolean containsLineReturns = addDoubleQuoteCharactersIfValueContainsLineReturn(undefinedDelimiter, stringValue);
		if (containsLineReturns) {
			return true;
		}
		boolean containsSeparator = addDoubleQuoteCharactersIfValueContainsSeparator(undefinedDelimiter, stringValue, separator);
		if (containsSeparator) {
			return true;
		}
		return false;
	}

	/**
	 *
	 * When the delimiter is undefined and the value contains the double quote character ["], the value is wrapped with double quotes.
	 *
	 * @param undefinedDelimiter
	 * @param content
	 * @return true when containing double quotes
	 */
	public boolean addDoubleQuoteCharactersIfValueContainsDoubleQuotes(boolean undefinedDelimiter, Object content) {
		// Requires undefinedDelimiter; each check below follows the same pattern and gives false
		// for null content.
		return undefinedDelimiter && content != null && content.toString().contains("\"");
	}

	/**
	 *
	 * When the delimiter is undefined and the value contains a carriage return, the value is wrapped with double quotes.
	 *
	 * @param undefinedDelimiter
	 * @param content
	 * @return true when containing line returns
	 */
	public boolean addDoubleQuoteCharactersIfValueContainsLineReturn(boolean undefinedDelimiter, Object content) {
		// Tests only for the carriage return character "\r"; line feeds are checked separately.
		return undefinedDelimiter && content != null && content.toString().contains("\r");
	}

	/**
	 *
	 * When the delimiter is undefined and the value contains a line feed, the value is wrapped with double quotes.
	 *
	 * @param undefinedDelimiter
	 * @param content
	 * @return true when containing line feeds
	 */
	public boolean addDoubleQuoteCharactersIfValueContainsLineFeed(boolean undefinedDelimiter, Object content) {
		// Tests only for the line feed character "\n"; addDoubleQuoteCharacters does not call this
		// check.
		return undefinedDelimiter && content != null && content.toString().contains("\n");

	}

	/**
	 * When the delimiter is undefined and the value contains a line feed formatted as _nl_, the value is wrapped with double quotes.
	 *
	 * @param undefinedDelimiter
	 * @param content
	 * @return true when containing formatted line feeds
	 */
	public boolean addDoubleQuoteCharactersIfValueContainsFormattedLineFeed(boolean undefinedDelimiter, Object content) {
		// Tests for the "_nl_" text form of a line feed; addDoubleQuoteCharacters does not call
		// this check either.
		return undefinedDelimiter && content != null && content.toString().contains("_nl_");
	}

	/**
	 *
	 * When the delimiter is undefined and the value contains the separator, the value is wrapped with double quotes.
	 *
	 * @param undefinedDelimiter
	 * @param content
	 * @param separator
	 * @return true when containing the separator
	 */
	public boolean addDoubleQuoteCharactersIfValueContainsSeparator(boolean undefinedDelimiter, Object content, String separator) {
		// Tests for the separator text within the value, e.g. "a;b" with separator ";" gives true.
		return undefinedDelimiter && content != null && content.toString().contains(separator);
	}
}
