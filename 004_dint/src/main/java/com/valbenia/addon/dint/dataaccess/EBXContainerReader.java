package com.valbenia.addon.dint.dataaccess;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.TableOption;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.addon.dint.userservice.datatransfer.table.TablesRefOption;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * <h2>Purpose:</h2>
 * This class is using to get EBX environment information, such as: dataspace, dataset, table, ebx-schema.
 * 
 */
public final class EBXContainerReader {

	/**
	 * Utility class, not instantiable.
	 **/
	private EBXContainerReader() {
	}

	/**
	 * <h2> Purpose:
	 *  Execute the {@link Request} and return the result size
	 *
	 * <br>
	 * Return: int
	 * @param request
	 * @return
	 */
	public static int getResultSize(final Request request) {
		// The result is closed once its size has been read.
		try (final RequestResult requestResult = request.execute()) {
			return requestResult.getSize();
		}
	}

	/**
	 * Gets the repository.
	 *
	 * @return the repository
	 */
	private static Repository getRepository() {
		return RepositoryAccessor.getInstance().getRepository();
	}

	/**
	 * Gets the data model.
	 *
	 * @param dataset
	 *            the dataset
	 * @return the data model
	 */
	public static String getDataModel(final Adaptation dataset) {
		// A null dataset gives an empty string, not null.
		if (dataset == null) {
			return "";
		}
		return dataset.getSchemaLocation().format();
	}

	/**
	 * Gets the dataset.
	 *
	 * @param dataspaceKey
	 *            the dataspace key
	 * @param datasetName
	 *            the dataset name
	 * @return the dataset
	 */
	public static Optional<Adaptation> getDataset(final String dataspaceKey,
			final String datasetName) {
		// A missing dataspace key, a missing dataset name, or an unknown dataspace all give an
		// empty Optional.
		if (dataspaceKey != null && datasetName != null) {
			final AdaptationHome adaptationHome = getRepository().lookupHome(HomeKey.parse(dataspaceKey));
			if (adaptationHome == null) {
				return Optional.empty();
			}
			final Adaptation adaptation = adaptationHome
					.findAdaptationOrNull(AdaptationName.forName(datasetName));
			return Optional.ofNullable(adaptation);
		}
		return Optional.empty();
	}

	/**
	 * Gets the dataspace.
	 *
	 * @param dataspaceKey
	 *            the dataspace key
	 * @return the dataspace
	 */
	public static AdaptationHome getDataspace(final String dataspaceKey) {
		// Returns null when no dataspace has this key.
		return getRepository().lookupHome(HomeKey.parse(dataspaceKey));
	}

	/**
	 * Gets the all dataspaces.
	 *
	 * @param session
	 *            the session
	 * @return the all dataspaces
	 */
	public static List<AdaptationHome> getAllDataspaces(final Session session) {
		final List<AdaptationHome> dataspaces = new LinkedList<>();
		// The walk starts at the reference dataspace. It is listed only if accessible, but its
		// children are searched either way.
		final AdaptationHome referenceDataspace = getRepository().getReferenceBranch();
		if (isAccessibleDataspace(referenceDataspace, session)) {
			dataspaces.add(referenceDataspace);
		}
		dataspaces.addAll(getChildDataspaces(session, referenceDataspace));
		return dataspaces;
	}

	/**
	 * Gets the child dataspaces.
	 *
	 * @param session
	 *            the session
	 * @param curentDataspace
	 *            the curent dataspace
	 * @return the child dataspaces
	 */
	private static List<AdaptationHome> getChildDataspaces(final Session session,
			final AdaptationHome curentDataspace) {
		final List<AdaptationHome> dataspaces = new LinkedList<>();
		// Child dataspaces hang off snapshots: only snapshots that are the initial version are
		// followed, and the branches created from them are the children. An inaccessible dataspace
		// is not descended into, so its descendants are left out even if they are accessible. The
		// result is depth-first, with each parent before its children.
		for (final AdaptationHome snapshot : curentDataspace.getVersionChildren()) {
			if (snapshot.isInitialVersion()) {
				for (final AdaptationHome dataspace : snapshot.getBranchChildren()) {
					if (isAccessibleDataspace(dataspace, session)) {
						dataspaces.add(dataspace);
						dataspaces.addAll(getChildDataspaces(session, dataspace));
					}
				}
			}
		}
		return dataspaces;
	}

	/**
	 * Checks if is accessible dataspace.
	 *
	 * @param dataspace
	 *            the dataspace
	 * @param session
	 *            the session
	 * @return true, if is accessible dataspace
	 */
	private static boolean isAccessibleDataspace(final AdaptationHome dataspace,
			final Session session) {
		final boolean isHidden = session.getPermissions().getHomeAccessPermission(dataspace).isHidden();
		// Only visible, open, non-technical branches count. A snapshot fails the isBranch test.
		return !isHidden && dataspace.isBranch() && dataspace.isOpen()
				&& !dataspace.isTechnicalBranch();
	}

	/**
	 * Gets the configuration dataspace.
	 *
	 * @return the configuration dataspace
	 */
	public static AdaptationHome getConfigurationDataspace() {
		return getRepository().lookupHome(DintConstants.CONFIGURATION_DATASPACE_NAME);

	}

	/**
	 * Gets the configuration dataset.
	 *
	 * @return the configuration dataset
	 */
	public static Adaptation getConfigurationDataset() {
		// Throws IllegalArgumentException when the configuration dataspace cannot be found.
		return getDatasetInDataspace(getConfigurationDataspace(),
				DintConstants.CONFIGURATION_DATASET_NAME.getStringName());

	}

	public static Adaptation getDatasetInDataspace(final String dataspaceKey,
			final String datasetName) {
		final AdaptationHome adaptationHome = getDataspace(dataspaceKey);
		return getDatasetInDataspace(adaptationHome, datasetName);

	}

	/**
	 * A null dataspace or an empty name raises IllegalArgumentException. An unknown dataset name
	 * returns null.
	 */
	public static Adaptation getDatasetInDataspace(final AdaptationHome adaptationHome,
			final String datasetName) {
		// Get Adaptation Dataset
		if (adaptationHome == null || AddonStringUtils.isEmpty(datasetName)) {
			throw new IllegalArgumentException("Invalid dataspace or datasetName");
		}
		return adaptationHome.findAdaptationOrNull(AdaptationName.forName(datasetName));

	}

	/**
	 * Gets the all datasets of dataspace.
	 *
	 * @param sesssion
	 *            the sesssion
	 * @param dataspace
	 *            the dataspace
	 * @return the all datasets of dataspace
	 */
	public static List<Adaptation> getAllDatasetsOfDataspace(final Session sesssion,
			final AdaptationHome dataspace) {
		final List<Adaptation> datasets = new LinkedList<>();
		// Descendants of an inaccessible root are never checked. Each root is listed before its
		// descendants.
		for (final Adaptation dataset : dataspace.findAllRoots()) {
			if (isAccessibleDataset(dataset, sesssion)) {
				datasets.add(dataset);
				for (final Adaptation childDataset : dataspace.findAllDescendants(dataset)) {
					if (isAccessibleDataset(childDataset, sesssion)) {
						datasets.add(childDataset);
					}
				}
			}
		}
		return datasets;
	}

	/**
	 * Gets the all datasets of dataspace.
	 *
	 * @param dataspace
	 *            the dataspace
	 * @return the all datasets of dataspace
	 */
	public static List<String> getAllDatasetsOfDataspace(final String dataspace) {
		final List<String> datasets = new LinkedList<>();
		final AdaptationHome home = getDataspace(dataspace);
		if (home == null) {
			return datasets;
		}
		// Unlike the session overload, there is no permission check; only datasets with severe
		// errors are dropped. Descendants of a root with a severe error are skipped too. An
		// unknown dataspace gives an empty list.
		for (final Adaptation dataset : home.findAllRoots()) {
			if (dataset.hasSevereError()) {
				continue;
			}
			datasets.add(dataset.getAdaptationName().getStringName());
			for (final Adaptation childDataset : home.findAllDescendants(dataset)) {
				if (!childDataset.hasSevereError()) {
					datasets.add(childDataset.getAdaptationName().getStringName());
				}
			}
		}
		return datasets;
	}

	/**
	 * Checks if the dataset of a table cannot be found.
	 *
	 * @param adaptationTable
	 *            the table
	 * @return true, if the table has no dataset
	 */
	public static boolean isDataSetNotExistingWith(final AdaptationTable adaptationTable) {
		// Any exception while getting the container is logged and treated as a missing dataset.
		Adaptation dataSet = null;
		try {
			dataSet = adaptationTable.getContainerAdaptation();
		} catch (Exception ex) {
			DintLogger.getLoggingCategory().error("Error occur when getting DataSet of AdaptationTable",
					ex);
		}
		return dataSet == null;
	}

	/**
	 * 
	 * Purpose: Check if a dataset is accessible by User
	 * <p>
	 * Return: boolean
	 * 
	 * @param dataset
	 * @param session
	 * @return
	 */
	private static boolean isAccessibleDataset(final Adaptation dataset, final Session session) {
		// Datasets with severe errors, or that are not schema instances, are excluded before
		// permissions are looked at.
		if (dataset.hasSevereError() || !dataset.isSchemaInstance()) {
			return false;
		}
		final boolean isHidden = session.getPermissions()
				.getAdaptationAccessPermission(dataset).isHidden();
		return !isHidden && dataset.isActivated() && !dataset.isHistory();

	}

	/**
	 * Gets the all table path.
	 *
	 * @param dataspaceKey
	 *            the dataspace key
	 * @param datasetName
	 *            the dataset name
	 * @return the all table path
	 */
	public static List<String> getAllTablePath(final String dataspaceKey,
			final String datasetName) {
		return getAllTablePath(HomeKey.parse(dataspaceKey), datasetName);
	}

	/**
	 * Gets the all table path.
	 *
	 * @param homeKey
	 *            the home key
	 * @param datasetName
	 *            the dataset name
	 * @return the all table path
	 */
	public static List<String> getAllTablePath(final HomeKey homeKey, final String datasetName) {
		// Each failed lookup gives an empty list rather than null. That list is immutable.
		final AdaptationHome home = getRepository().lookupHome(homeKey);
		if (home == null) {
			return Collections.emptyList();
		}
		final Adaptation adaptation = home
				.findAdaptationOrNull(AdaptationName.forName(datasetName));
		if (adaptation == null || adaptation.hasSevereError()) {
			return Collections.emptyList();
		}
		final SchemaNode dataModelNode = adaptation.getSchemaNode();
		if (dataModelNode == null) {
			return Collections.emptyList();
		}
		final List<String> tables = new ArrayList<>();
		findTables(tables, dataModelNode, dataModelNode);
		return tables;
	}

	/**
	 * Find tables.
	 *
	 * @param tables
	 *            the tables
	 * @param rootNode
	 *            the root node
	 * @param datasetNode
	 *            the dataset node
	 */
	private static void findTables(final List<String> tables, final SchemaNode rootNode,
			final SchemaNode datasetNode) {
		// Recursion stops at a table node, so nothing nested under a table is reported. Paths are
		// in schema format.
		if (rootNode.isTableNode()) {
			tables.add(rootNode.getPathInSchema().format());
			return;
		}
		final SchemaNode[] children = rootNode.getNodeChildren();
		for (int i = 0; i < children.length; i++) {
			findTables(tables, children[i], datasetNode);
		}

	}

	/**
	 * Gets the identifier of the table: its dataspace, dataset, path and data model.
	 *
	 * @param adaptationTable
	 *            the table
	 * @return the identifier
	 */
	public static AdaptationTableIdentifier getIdentifier(final AdaptationTable adaptationTable) {
		final Adaptation dataset = adaptationTable.getContainerAdaptation();
		return new AdaptationTableIdentifier(dataset.getHome().getKey().format(),
				dataset.getAdaptationName().getStringName(), adaptationTable.getTablePath().format(),
				getDataModel(dataset));
	}

	/**
	 * Gets the adaptation table.
	 *
	 * @param tablesRefOption
	 *            the tables ref option
	 * @return the adaptation table
	 */
	public static AdaptationTable getAdaptationTable(final TablesRefOption tablesRefOption) {
		return getAdaptationTable(tablesRefOption.getDataspace(), tablesRefOption.getDataset(),
				tablesRefOption.getTable());
	}

	/**
	 * Gets the adaptation table.
	 *
	 * @param tableOption
	 *            the table option
	 * @return the adaptation table
	 */
	public static AdaptationTable getAdaptationTable(final TableOption tableOption) {
		return getAdaptationTable(tableOption.getDataspace(), tableOption.getDataset(),
				tableOption.getTable());
	}

	/**
	 * Gets the adaptation table.
	 *
	 * @param dataspaceKey
	 *            the dataspace key
	 * @param datasetName
	 *            the dataset name
	 * @param tablePath
	 *            the table path
	 * @return the adaptation table
	 */
	public static AdaptationTable getAdaptationTable(final String dataspaceKey,
			final String datasetName, final String tablePath) {
		// An unknown dataspace or an empty dataset name raises IllegalArgumentException.
		final Adaptation dataset = getDatasetInDataspace(getDataspace(dataspaceKey), datasetName);
		return dataset.getTable(Path.parse(tablePath));
	}

	/**
	 * Gets the reference dataset of FK field.
	 *
	 * @param currentSet
	 *            the current set
	 * @param field
	 *            the field
	 * @return the reference dataset of FK field
	 */
	public static Adaptation getReferenceDatasetOfFKField(final Adaptation currentSet,
			final SchemaNode field) {
		final SchemaFacetTableRef refTableFacet = field.getFacetOnTableReference();
		if (refTableFacet == null) {
			// This field hasn't refTable facet
			return null;
		}
		// A dataset reference with no dataspace means the dataset is in the same dataspace as
		// currentSet.
		if (refTableFacet.getContainerReference() != null
				&& refTableFacet.getContainerHome() == null) {
			// table is in the same home.
			return currentSet.getHome()
					.findAdaptationOrNull(refTableFacet.getContainerReference());
		}
		if (refTableFacet.getContainerHome() != null) {
			// table is in other home of this repository
			final AdaptationHome dataspace = currentSet.getHome().getRepository()
					.lookupHome(refTableFacet.getContainerHome());
			return dataspace.findAdaptationOrNull(refTableFacet.getContainerReference());
		}
		// Reached when the facet names neither a dataset nor a dataspace.
		return null;
	}

	/**
	 * Checks if is external ref table facet.
	 *
	 * @param refTableFacet
	 *            the ref table facet
	 * @return true, if is external ref table facet
	 */
	public static boolean isExternalRefTableFacet(final SchemaFacetTableRef refTableFacet) {
		// True when the facet names another dataset or another dataspace.
		return (refTableFacet.getContainerReference() != null
				|| refTableFacet.getContainerHome() != null);
	}

	/**
	 * Gets the schema location.
	 *
	 * @param dataspace
	 *            the dataspace
	 * @param dataset
	 *            the dataset
	 * @return the schema location
	 */
	public static SchemaLocation getSchemaLocation(final String dataspace, final String dataset) {
		// The dataspace is checked here because getDatasetInDataspace throws
		// IllegalArgumentException on a null dataspace. An empty dataset name still throws.
		final AdaptationHome home = getDataspace(dataspace);
		if (home == null) {
			return null;
		}
		final Adaptation adaptation = getDatasetInDataspace(home, dataset);
		if (adaptation == null) {
			return null;
		}
		return adaptation.getSchemaLocation();
	}

	/**
	 * Gets the all adaptation table.
	 *
	 * @param currentDataset
	 *            the current dataset
	 * @return the all adaptation table
	 */
	public static List<AdaptationTable> getAllAdaptationTable(final Adaptation currentDataset) {
		final List<AdaptationTable> tables = new ArrayList<>();
		final SchemaNode rootNode = currentDataset.getSchemaNode();
		findTables(tables, rootNode, rootNode, currentDataset);
		return tables;
	}

	/**
	 * Gets the all adaptation table has read write permission.
	 *
	 * @param dataset
	 *            the dataset
	 * @return the all adaptation table has read write permission
	 */
	public static List<AdaptationTable> getAllAdaptationTableHasReadWritePermission(
			final Adaptation dataset, final Session session) {
		final List<AdaptationTable> tables = getAllAdaptationTable(dataset);
		return tables.stream()
				.filter(table -> !EBXPermissionUtil.isTableHidden(table, session.getPermissions())
						&& !EBXPermissionUtil.isTableReadOnly(table, session.getPermissions()))
				.collect(Collectors.toList());
	}

	/**
	 * Find tables.
	 *
	 * @param tables
	 *            the tables
	 * @param rootNode
	 *            the root node
	 * @param datasetNode
	 *            the dataset node
	 * @param currentDataset
	 *            the current dataset
	 */
	private static void findTables(final List<AdaptationTable> tables, final SchemaNode rootNode,
			final SchemaNode datasetNode, final Adaptation currentDataset) {
		if (rootNode.isTableNode()) {
			// Tables are resolved by their path relative to the dataset, while the string overload
			// reports schema paths.
			tables.add(currentDataset.getTable(rootNode.getPathInAdaptation()));
			return;
		}
		final SchemaNode[] children = rootNode.getNodeChildren();
		for (int i = 0; i < children.length; i++) {
			findTables(tables, children[i], datasetNode, currentDataset);
		}

	}

	/**
	 * Get all variant datamodels used by the datasets accessible to the session.
	 *
	 * @param session
	 *            the session
	 * @return the variant data models
	 */
	public static Collection<SchemaLocation> getVariantDataModels(final Session session) {

		// Collected into a set, so a data model used by several datasets appears once. Only
		// variant data models are kept.
		return getAllDataspaces(session).stream()
				.map(dataspace -> getAllDatasetsOfDataspace(session, dataspace))
				.flatMap(Collection::stream).map(Adaptation::getSchemaLocation)
				.filter(AddonSchemaUtils::isDataModelVariant).collect(Collectors.toSet());
	}

	/**
	 * Gets the adaption table.
	 *
	 * @param tablePath
	 *            the table path
	 * @param dataModel
	 *            the data model
	 * @param repo
	 *            the repo
	 * @return the adaption table
	 * @throws DataIntegrationException
	 */
	public static AdaptationTable getAdaptionTable(final String tablePath, final String dataModel,
			final Repository repo) throws DataIntegrationException {
		final SchemaLocation schemaLocation = SchemaLocation.parse(dataModel);
		final List<Adaptation> datasetAdaptations = AddonSchemaUtils
				.getAllDatasetsUsingSchema(schemaLocation, repo);
		if (datasetAdaptations == null || datasetAdaptations.isEmpty()) {
			DintLogger.getLoggingCategory()
					.error("Failed to convert the table " + tablePath + " in data model " + dataModel
							+ " cause by there is no dataset");
			throw new DataIntegrationException(
					DintErrorMessages.get_Dint_Messaging_Error_Preview_NoDataset(dataModel));
		}
		final Path path = Path.parse(tablePath);
		// Only the first dataset using the data model is used to resolve the table.
		final Adaptation dataset = datasetAdaptations.get(0);
		return dataset.getTable(path);
	}

	/**
	 * Gets the tables of a dataset that are not hidden for the session.
	 *
	 * @param dataspace
	 *            the dataspace key
	 * @param dataset
	 *            the dataset name
	 * @param session
	 *            the session
	 * @return the non-hidden tables
	 * @throws InvalidSchemaException
	 */
	public static List<AdaptationTable> getAdaptionTablesWithNonHiddenPermission(
			final String dataspace, final String dataset, final Session session) throws InvalidSchemaException {
		// Each missing input or failed lookup gives an empty list.
		if (AddonStringUtils.isEmpty(dataspace)) {
			return Collections.emptyList();
		}

		if (AddonStringUtils.isEmpty(dataset)) {
			return Collections.emptyList();
		}
		
		final Repository repository = RepositoryAccessor.getInstance().getRepository();
		final AdaptationHome home = repository.lookupHome(HomeKey.parse(dataspace));
		if (home == null) {
			return Collections.emptyList();
		}
		final Adaptation adaptation = home
				.findAdaptationOrNull(AdaptationName.forName(dataset));
		if (adaptation == null || adaptation.hasSevereError()) {
			return Collections.emptyList();
		}
		final SchemaNode dataModelNode = adaptation.getSchemaNode();
		if (dataModelNode == null) {
			return Collections.emptyList();
		}
		final List<AdaptationTable> adaptationTables = getAllAdaptationTable(adaptation);
		// A null session gives an empty list rather than every table.
		if (session == null) {
			return Collections.emptyList();
		}
		return adaptationTables.stream()
				.filter(table -> !EBXPermissionUtil.isTableHidden(table, session.getPermissions()))
				.collect(Collectors.toList());
	}


}
