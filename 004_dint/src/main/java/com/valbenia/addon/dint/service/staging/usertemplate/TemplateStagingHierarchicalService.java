/*
 * Exports and imports user-template records as hierarchical staging elements, packing each
 * template and its related configuration records into named XML attachments. get starts from the
 * template record and adds its visual mappings with their assets, links, transforms and asset
 * paths, then its service and related-table paths, then an optional SQL data model connection with
 * its database. put reverses this: it validates the attachments, then queues an asynchronous
 * import per table, with the user template queued last. The file-name constants are the contract
 * between both directions, and getAttachmentByPath decides which of those files may be absent.
 * getList and getDependencies tie templates to the dataset and data model their service path
 * points at.
 */
package com.valbenia.addon.dint.service.staging.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.TibcoCloud;
import com.onwbp.org.apache.commons.lang3.StringUtils;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.adminconfig.template.TemplateRelatedTableTreeMaker;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.AssetLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.LinkLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.LoaderUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.PathLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.QueryUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.TransformLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.VisualMappingLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_Path_Path;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_VisualMapping_Asset;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_VisualMapping_Link;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_VisualMapping_Transform;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_VisualMapping_VisualMapping;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.staging.StagingElementTypes;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.staging.StagingCoreElementTypes;
import com.valbenia.staging.dependency.StagingDependency;
import com.valbenia.staging.dependency.StagingDependencyFactory;
import com.valbenia.staging.domain.PutElementResult;
import com.valbenia.staging.domain.StagingAttachment;
import com.valbenia.staging.domain.StagingAttachments;
import com.valbenia.staging.domain.StagingImportHandler;
import com.valbenia.staging.domain.StagingProceduresExecutor;
import com.valbenia.staging.element.HierarchicalStagingService;
import com.valbenia.staging.element.HierarchicalStagingServiceProvider;
import com.valbenia.staging.element.StagingElementId;
import com.valbenia.staging.element.StagingElementIdBuilder;
import com.valbenia.staging.element.StagingElementIdFactory;
import com.valbenia.staging.element.StagingElementSummary;
import com.valbenia.staging.element.StagingElementSummaryBuilder;
import com.valbenia.staging.element.StagingFactory;
import com.valbenia.staging.exception.DependencyNotFoundException;
import com.valbenia.staging.exception.InvalidArchiveException;
import com.valbenia.staging.exception.StagingException;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class TemplateStagingHierarchicalService implements HierarchicalStagingService<Adaptation> {

	/**
	 * Each constant names one XML entry in the staging archive. get writes attachments under these
	 * names and put finds them again by trailing path element, so export and import must use the
	 * same names.
	 */
	private static final Path USER_TEMPLATE_PATH = Paths.get("user_template.xml");
	private static final Path VISUAL_MAPPING_PATH = Paths.get("visual_mappings.xml");
	private static final Path LINK_PATH = Paths.get("links.xml");
	private static final Path ASSET_PATH = Paths.get("assets.xml");
	private static final Path TRANSFORM_PATH = Paths.get("transforms.xml");
	private static final Path SERVICE_PATH = Paths.get("service_path.xml");
	private static final Path PATH_FOR_ASSET = Paths.get("asset_paths.xml");
	private static final Path DATABASE_DATAMODEL_CONNECTION_PATH = Paths.get("database_datamodel_connection.xml");
	private static final Path DATABASE_PATH = Paths.get("database.xml");

	/**
	 * This is the only way to get an instance from outside, since the constructor is private. Each
	 * getService call builds a new service bound to the given factory, whose session is used for
	 * every attachment and list query.
	 */
	public static final HierarchicalStagingServiceProvider<Adaptation> TEMPLATE_STAGING_PROVIDER = new HierarchicalStagingServiceProvider<>() {

		@Override
		public HierarchicalStagingService<Adaptation> getService(final StagingFactory stagingFactory) {
			return new TemplateStagingHierarchicalService(stagingFactory);
		}
	};

	/**
	 * Temporary directory root for this module, passed to every StagingAttachment factory call in
	 * get.
	 */
	private final File tempDir = AddonFileUtils.getTemporaryRootForModule("ebx-addon-dint");

	private final StagingFactory stagingFactory;

	private TemplateStagingHierarchicalService(final StagingFactory stagingFactory) {
		this.stagingFactory = stagingFactory;
	}

	@Override
	public StagingAttachments get(String templateId, Adaptation template) {
		try {
			StagingAttachments attachments = new StagingAttachments();
			StagingAttachment userTemplateAttachment = StagingAttachment.fromRecord(
					this.tempDir,
					this.stagingFactory.getSession(),
					USER_TEMPLATE_PATH,
					template);
			attachments.add(userTemplateAttachment);
			addRelatedAttachments(attachments, template);
			return attachments;
		}
		catch (Exception ex) {
			DintLogger.getLoggingCategory().error("Get StagingAttachments failed in template staging service due to exception.", ex);
			throw new StagingException(ex);
		}
	}

	private void addRelatedAttachments(StagingAttachments attachments, Adaptation template) {
		// The null checks fail before any query runs. The SQL data model connection and its
		// database are added only when the template's SQL data source code is non-empty, which is
		// why put treats both of those files as optional.
		Objects.requireNonNull(attachments);
		Objects.requireNonNull(template);
		addVisualMappingAttachment(attachments, template);
		addServicePathAttachment(attachments, template);
		// add related sql datamodel connection if any
		String dataModelConnectionCode = template.getString(
				_DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_DataSource);
		if (!AddonStringUtils.isEmpty(dataModelConnectionCode)) {
			addDataModelConnectionAttachment(attachments, dataModelConnectionCode);
		}
	}

	private void addVisualMappingAttachment(StagingAttachments attachments, Adaptation userTemplate) {
		// The foreign-key field holds a list of visual mapping ids. With none, no visual mapping,
		// asset, link, path or transform file is written, and getAttachmentByPath lets all five be
		// missing on import.
		@SuppressWarnings("unchecked")
		List<Object> visualMappingIds = (List<Object>) userTemplate.get(getSchemaPath("./fkVisualMapping"));
		if (Objects.isNull(visualMappingIds) || visualMappingIds.isEmpty()) {
			return;
		}
		// One predicate over the visual mapping ids selects the mapping records. The same id list
		// then drives the four child-table attachments through each child's own visual mapping
		// foreign key.
		String visualMappingPredicate = QueryUtil.getPredicate(_DataIntegration_VisualMapping_VisualMapping._Id, visualMappingIds);
		attachments.add(StagingAttachment.fromRequest(this.tempDir, this.stagingFactory.getSession(), VISUAL_MAPPING_PATH,
				VisualMappingLoader.getVisualMappingTable(), QueryUtil.getTableRequest(VisualMappingLoader.getVisualMappingTable(), visualMappingPredicate)));
		addAssetAttachment(attachments, visualMappingIds);
		addLinkAttachment(attachments, visualMappingIds);
		addPathAttachment(attachments, visualMappingIds);
		addTransformAttachment(attachments, visualMappingIds);
	}

	private void addServicePathAttachment(StagingAttachments attachments, Adaptation template) {
		// Writes a single service_path file that holds both the template's own service path and
		// the service paths of its related tables. The two predicates are joined with OR so both
		// sets land in one attachment, and put requires this file to exist.
		String servicePathPredicate = QueryUtil.getPredicate(_DataIntegration_Path_Path._Uuid,
				QueryUtil.convertObjectToList(template.getString(getSchemaPath("./fkServicePath"))));
		Collection<String> relatedTablePaths = TemplateRelatedTableTreeMaker.getRelatedTableServicePaths(template);
		String relateTablePathPredicate = QueryUtil.getPredicate(_DataIntegration_Path_Path._Uuid, relatedTablePaths);
		Collection<String> predicates = List.of(servicePathPredicate, relateTablePathPredicate);
		String pathPredicate = QueryUtil.joinPredicateWithOr(predicates);
		attachments
				.add(StagingAttachment.fromRequest(this.tempDir, this.stagingFactory.getSession(), SERVICE_PATH,
						PathLoader.getDintPathTable(),
						QueryUtil.getTableRequest(PathLoader.getDintPathTable(), pathPredicate)));
	}

	private void addDataModelConnectionAttachment(StagingAttachments attachments, String dataModelConnectionCode) {
		// Exports the SQL data source record whose code matches, then calls addDatabaseAttachment
		// to add the database record tied to it.
		String dataModelConnectionPredicate = QueryUtil.getPredicate(_DataIntegration_ReferenceData_SQLDataSource._Code,
				QueryUtil.convertObjectToList(dataModelConnectionCode));
		AdaptationTable sqlDataModelConnectTable = ReferenceConfigurationReader.getInstance().getSQLDataSourceAdaptationTable();
		attachments.add(StagingAttachment.fromRequest(this.tempDir, this.stagingFactory.getSession(),
				DATABASE_DATAMODEL_CONNECTION_PATH,
				sqlDataModelConnectTable,
				QueryUtil.getTableRequest(sqlDataModelConnectTable, dataModelConnectionPredicate)));
		addDatabaseAttachment(attachments, dataModelConnectionCode);
	}

	private void addAssetAttachment(StagingAttachments attachments, List<Object> visualMappingIds) {
		// Assets are selected by their foreign key to the visual mapping, so the assets of every
		// exported mapping are included.
		String assetPredicate = QueryUtil.getPredicate(_DataIntegration_VisualMapping_Asset._FkVisualMapping, visualMappingIds);
		attachments.add(StagingAttachment.fromRequest(this.tempDir, this.stagingFactory.getSession(), ASSET_PATH,
				AssetLoader.getAssetTable(), QueryUtil.getTableRequest(AssetLoader.getAssetTable(), assetPredicate)));
	}

	private void addLinkAttachment(StagingAttachments attachments, List<Object> visualMappingIds) {
		// Links are selected the same way, by their visual mapping foreign key.
		String linkPredicate = QueryUtil.getPredicate(_DataIntegration_VisualMapping_Link._FkVisualMapping, visualMappingIds);
		attachments.add(StagingAttachment.fromRequest(this.tempDir, this.stagingFactory.getSession(), LINK_PATH,
				LinkLoader.getLinkTable(), QueryUtil.getTableRequest(LinkLoader.getLinkTable(), linkPredicate)));
	}

	private void addPathAttachment(StagingAttachments attachments, List<Object> visualMappingIds) {
		// Asset records are loaded here, not only written to a file, because their path UUIDs are
		// needed to pick the path records. For example, two assets pointing at paths P1 and P2
		// give a predicate over [P1, P2]. These rows go into asset_paths.xml, separate from
		// service_path.xml, although both come from the same path table.
		String assetPredicate = QueryUtil.getPredicate(_DataIntegration_VisualMapping_Asset._FkVisualMapping, visualMappingIds);
		List<Asset> assets = AssetLoader.findAllByRequest(QueryUtil.getTableRequest(AssetLoader.getAssetTable(), assetPredicate));
		List<Object> pathIds = assets.stream().map(asset -> asset.getPath().getUuid()).collect(Collectors.toList());
		String pathPredicate = QueryUtil.getPredicate(_DataIntegration_Path_Path._Uuid, pathIds);
		attachments.add(StagingAttachment.fromRequest(this.tempDir, this.stagingFactory.getSession(), PATH_FOR_ASSET,
				PathLoader.getDintPathTable(),
				QueryUtil.getTableRequest(PathLoader.getDintPathTable(), pathPredicate)));
	}

	private void addTransformAttachment(StagingAttachments attachments, List<Object> visualMappingIds) {
		// Transforms follow the same visual mapping foreign-key selection as assets and links.
		String transformPredicate = QueryUtil.getPredicate(_DataIntegration_VisualMapping_Transform._FkVisualMapping,
				visualMappingIds);
		attachments.add(StagingAttachment.fromRequest(this.tempDir, this.stagingFactory.getSession(), TRANSFORM_PATH,
				TransformLoader.getTransformTable(),
				QueryUtil.getTableRequest(TransformLoader.getTransformTable(), transformPredicate)));
	}

	private void addDatabaseAttachment(StagingAttachments attachments, String dataModelConnectionCode) {
		// SQL data source records are looked up by code, and with no match no database file is
		// written. Otherwise the first record's name is used as the database name, and the
		// database records with that name are exported.
		AdaptationTable sqlDataModelConnectTable = ReferenceConfigurationReader.getInstance().getSQLDataSourceAdaptationTable();
		List<Adaptation> sqlDataSource = DataAccessUtils.getInstance().getAdaptations(sqlDataModelConnectTable,
				LoaderUtil.getQuery(_DataIntegration_ReferenceData_SQLDataSource._Code, dataModelConnectionCode));
		if (sqlDataSource.isEmpty()) {
			return;
		}
		String databaseName = (String) sqlDataSource.get(0).get(_DataIntegration_ReferenceData_SQLDataSource._Name);
		String databasePredicate = QueryUtil.getPredicate(_DataIntegration_ReferenceData_DatabaseDataSource._Name, Arrays.asList(databaseName));
		AdaptationTable databaseTable = ReferenceConfigurationReader.getInstance().getDatabaseTable();
		attachments.add(StagingAttachment.fromRequest(this.tempDir, this.stagingFactory.getSession(), DATABASE_PATH,
				databaseTable, QueryUtil.getTableRequest(databaseTable, databasePredicate)));
	}

	@Override
	public List<StagingDependency> getDependencies(Adaptation userTemplate) {
		final List<StagingDependency> stagingDependencies = new ArrayList<>();
		com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path servicePath = PathLoader.load(userTemplate.getString(getSchemaPath("./fkServicePath")));
		String dataspaceKey = servicePath.getDataspace();
		String datasetName = servicePath.getDataset();
		SchemaLocation schemaLocation = EBXContainerReader.getSchemaLocation(dataspaceKey, datasetName);
		if (schemaLocation == null) {
			return Collections.emptyList();
		}
		StagingDependency dependency;
		// A published data model becomes a dependency on its publication staging element, while
		// any other schema location is referenced directly.
		if (schemaLocation.isPublication()) { // Data model is a publication
			dependency = StagingDependencyFactory.fromStagingElement(
					StagingElementIdFactory.forDataModelPublication(schemaLocation),
					"usertemplate/datamodel",
					new String[0]);
		} else {
			dependency = StagingDependencyFactory.fromSchemaLocation(
					schemaLocation,
					"usertemplate/datamodel",
					new String[0]
			);
		}
		stagingDependencies.add(dependency);
		return stagingDependencies;
	}

	// Create an ID for each element, it must be unique.
	@Override
	public StagingElementId getId(Adaptation userTemplate) {
		// The id combines the user-template element type name with the record's uuid field.
		return StagingElementIdBuilder.create(StagingElementTypes.USER_TEMPLATE.getElementType().getName(),
				(String) userTemplate.get(getSchemaPath("./uuid"))).build();
	}

	@Override
	public String getLabel(Adaptation userTemplate, Locale locale) {
		String serviceType = userTemplate.getString(_DataIntegration_AdditionalConfiguration_UserTemplate._ServiceType);
		String applicationType = userTemplate.getString(
				_DataIntegration_AdditionalConfiguration_UserTemplate._ApplicationType).substring(5);
		String userTemplateName = userTemplate.getString(getSchemaPath("./name"));

		// The service path is found by querying the path table with the template's service path
		// key, and the first path type read is used in the label.
		String servicePathPredicate = QueryUtil.getPredicate(_DataIntegration_Path_Path._Uuid,
				QueryUtil.convertObjectToList(userTemplate.get(_DataIntegration_AdditionalConfiguration_UserTemplate._FkServicePath)));
		Request request = QueryUtil.getTableRequest(PathLoader.getDintPathTable(), servicePathPredicate);
		List<String> serviceLevel = new ArrayList<>();

		// try-with-resources closes the request result even when reading a record throws.
		try (RequestResult requestResult = request.execute()) {
			Adaptation adaptation;
			while ((adaptation = requestResult.nextAdaptation()) != null) {
				serviceLevel.add(adaptation.getString(_DataIntegration_Path_Path._PathType));
			}
		}
		return DintInfoMessages.get_Dint_Service_Staging_Usertemplate_Label(
				StringUtils.capitalize(serviceLevel.get(0)),
				StringUtils.capitalize(serviceType + applicationType),
				userTemplateName)
				.formatMessage(locale);
	}

	@Override
	public Optional<StagingElementId> getParent(Adaptation userTemplate) {
		return Optional.empty();
	}

	@Override
	public Adaptation lookup(StagingElementId stagingElementId) {
		// Parses the staging element id string as a primary key of the user template table.
		return UserTemplateLoader.getUserTemplateTable().lookupAdaptationByPrimaryKey(
				PrimaryKey.parseString(stagingElementId.getId())
		);
	}

	@Override
	public PutElementResult put(StagingImportHandler handler, StagingAttachments attachments) throws InvalidArchiveException, DependencyNotFoundException {
		try {
			validateTemplateAttachments(attachments);
		} catch (DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error("Failed to import archive file for user template", ex);
			return new PutElementResult(PutElementResult.PutElementStatus.FAILED, Arrays.asList(ex.getUserMessage()));
		}
		StagingProceduresExecutor executor = handler.getProceduresExecutor();
		// sub-element tables are queued before the user template table
		StagingAttachment assetPaths = getAttachmentByPath(attachments, PATH_FOR_ASSET);
		// Optional attachments are imported only when present. service_path and user_template are
		// passed without a null check because getAttachmentByPath throws when either is missing.
		if (assetPaths != null) {
			executor.asyncImport(assetPaths, PathLoader.getDintPathTable());
		}
		executor.asyncImport(getAttachmentByPath(attachments, SERVICE_PATH), PathLoader.getDintPathTable());
		StagingAttachment assets = getAttachmentByPath(attachments, ASSET_PATH);
		if (assets != null) {
			executor.asyncImport(assets, AssetLoader.getAssetTable());
		}
		StagingAttachment links = getAttachmentByPath(attachments, LINK_PATH);
		if (links != null) {
			executor.asyncImport(links, LinkLoader.getLinkTable());
		}
		StagingAttachment transforms = getAttachmentByPath(attachments, TRANSFORM_PATH);
		if (transforms != null) {
			executor.asyncImport(transforms, TransformLoader.getTransformTable());
		}
		StagingAttachment visualMappings = getAttachmentByPath(attachments, VISUAL_MAPPING_PATH);
		if (visualMappings != null) {
			executor.asyncImport(visualMappings, VisualMappingLoader.getVisualMappingTable());
		}
		StagingAttachment sqlDataModelConnection = getAttachmentByPath(attachments, DATABASE_DATAMODEL_CONNECTION_PATH);
		AdaptationTable sqlDataModelConnectTable = ReferenceConfigurationReader.getInstance().getSQLDataSourceAdaptationTable();
		AdaptationTable databaseTable = ReferenceConfigurationReader.getInstance().getDatabaseTable();
		// The database file is imported only together with the SQL data model connection, matching
		// get, which writes the database file only as part of adding the connection.
		if (sqlDataModelConnection != null) {
			executor.asyncImport(sqlDataModelConnection, sqlDataModelConnectTable);
			// add related database if any
			StagingAttachment sqlDatabase = getAttachmentByPath(attachments, DATABASE_PATH);
			if (sqlDatabase != null) {
				executor.asyncImport(sqlDatabase, databaseTable);
			}
		}
		executor.asyncImport(getAttachmentByPath(attachments, USER_TEMPLATE_PATH), UserTemplateLoader.getUserTemplateTable());
		return new PutElementResult(PutElementResult.PutElementStatus.SUCCESS, Arrays.asList(DintInfoMessages.get_Dint_Service_Staging_Usertemplate_Import_Success()));
	}

	private void validateTemplateAttachments(StagingAttachments attachments) throws DataIntegrationException, InvalidArchiveException {
		// The checks run in a fixed order and the first failure wins. An SQL data model connection
		// is refused when cloud mode is enabled, custom transforms are checked only when a
		// transform file exists, and the template is then checked against its service path. Each
		// failure becomes a DataIntegrationException carrying the message that put reports.
		StagingAttachment sqlDataModelConnection = getAttachmentByPath(attachments, DATABASE_DATAMODEL_CONNECTION_PATH);
		if (TibcoCloud.isEnabled() && sqlDataModelConnection != null) {
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_ErrorSQL());
		}
		StagingAttachment transformAttachment = getAttachmentByPath(attachments, TRANSFORM_PATH);
		Optional<UserMessage> customTransformErrorMessage = transformAttachment == null ? Optional.empty()
				: UserTemplateValidator.getCustomTransformErrorMessage(transformAttachment);
		if (customTransformErrorMessage.isPresent()) {
			throw new DataIntegrationException(customTransformErrorMessage.get());
		}
		StagingAttachment userTemplateAttachment = getAttachmentByPath(attachments, USER_TEMPLATE_PATH);
		StagingAttachment servicePathAttachment = getAttachmentByPath(attachments, SERVICE_PATH);
		Optional<UserMessage> userTemplateErrorMessage = UserTemplateValidator.getUserTemplateErrorMessage(userTemplateAttachment, servicePathAttachment);
		if (userTemplateErrorMessage.isPresent()) {
			throw new DataIntegrationException(userTemplateErrorMessage.get());
		}
	}

	/**
	 * Returns the attachment whose path ends with the given name, compared element by element.
	 * The two database files and the visual mapping, asset, link, asset path and transform files
	 * may be absent, in which case null is returned. Every other name must be present.
	 */
	private StagingAttachment getAttachmentByPath(final StagingAttachments attachments, final Path path) throws InvalidArchiveException {
		// The orElseThrow for a mandatory file is inside the try, so its InvalidArchiveException
		// is also logged and wrapped in a new InvalidArchiveException. endsWith compares whole
		// name elements: an attachment at export/links.xml matches links.xml, while mylinks.xml
		// does not.
		try {
			if (List.of(DATABASE_DATAMODEL_CONNECTION_PATH, DATABASE_PATH, VISUAL_MAPPING_PATH, ASSET_PATH, LINK_PATH,
					PATH_FOR_ASSET, TRANSFORM_PATH).contains(path)) { // optional files, may not exist
				return attachments.findAnyMatch(attachment -> attachment.getPath().endsWith(path)).orElse(null);
			}
			return attachments.findAnyMatch(attachment -> attachment.getPath().endsWith(path))
					.orElseThrow(() -> new InvalidArchiveException(UserMessage.createError("Cannot find any attachment for path: " + path.toString())));
		}
		catch (Exception ex) {
			DintLogger.getLoggingCategory()
					.error("Cannot find any attachment for path: " + path.toString() + ", with StagingAttachments: " + attachments.toString(), ex);
			throw new InvalidArchiveException(ex);
		}
	}

	private com.valbenia.schema.Path getSchemaPath(String path) {
		// Parses the string on every call and is used for fields addressed by relative path, such
		// as ./uuid.
		return com.valbenia.schema.Path.parse(path);
	}

	// Lists the user templates whose service path targets the given dataset.
	@Override
	public List<StagingElementSummary> getList(StagingElementId stagingElementId) {
		// A null id yields an empty list. Otherwise the dataset record is resolved through the
		// dataset-header hierarchical service, and its formatted schema location, dataset name and
		// dataspace key drive the search.
		if (stagingElementId == null) {
			return Collections.emptyList();
		}
		Adaptation datasetAdaptation = (Adaptation) stagingFactory.getHierarchicalService(StagingCoreElementTypes.DATASET_HEADER.getStagingElementType().getName())
				.lookup(stagingElementId);
		String dataModelPublication = datasetAdaptation.getSchemaLocation().format();
		String datasetName = datasetAdaptation.getDatasetReference().getStringName();
		String dataspaceName = datasetAdaptation.getHome().getKey().format();
		return getListStagingElement(dataModelPublication, datasetName, dataspaceName);
	}

	public List<StagingElementSummary> getListStagingElement(String dataModelPublication, String datasetName, String dataspaceName) {
		// Works in two queries. The first finds path records matching the dataset or data model,
		// and the second finds user templates whose service path key is one of those path UUIDs,
		// sorted by name. Each template becomes a summary built with this service.
		Request pathRequest = QueryUtil.getTableRequest(PathLoader.getDintPathTable(), buildUserTemplatePredicate(dataModelPublication, dataspaceName, datasetName));
		List<com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path> paths = PathLoader.findAllByRequest(pathRequest);
		List<Object> pathUuid = paths.stream()
				.map(com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path::getUuid)
				.collect(Collectors.toList());
		String userTemplatePredicate = QueryUtil.getPredicate(_DataIntegration_AdditionalConfiguration_UserTemplate._FkServicePath, pathUuid);
		Request userTemplateRequest = QueryUtil
				.getTableRequestSortByPath(UserTemplateLoader.getUserTemplateTable(), userTemplatePredicate, _DataIntegration_AdditionalConfiguration_UserTemplate._Name);
		List<StagingElementSummary> elementSummaryList = new LinkedList<>();
		// try-with-resources closes the result after the loop reads records until nextAdaptation
		// returns null.
		try (RequestResult requestResult = userTemplateRequest.execute()) {
			Adaptation adaptation;
			while (Objects.nonNull((adaptation = requestResult.nextAdaptation()))) {
				elementSummaryList.add(StagingElementSummaryBuilder.buildForInstance(this, this.stagingFactory.getSession(), adaptation));
			}
		}
		return elementSummaryList;
	}

	private String buildUserTemplatePredicate(String dataModelPublication, String dataspaceName, String datasetName) {
		// The result is (dataspace AND dataset AND empty data model) OR (data model equal to the
		// publication). A path that names a data model matches from any dataspace and dataset,
		// while a path without one must point at this exact dataset. For example, with publication
		// M, dataspace D and dataset S, a path with data model M in another dataspace matches, and
		// a path with no data model matches only in D and S.
		String dataspacePredicate = QueryUtil.getPredicate(_DataIntegration_Path_Path._Dataspace,
				QueryUtil.convertObjectToList(dataspaceName));
		String datassetPredicate = QueryUtil.getPredicate(_DataIntegration_Path_Path._Dataset,
				QueryUtil.convertObjectToList(datasetName));
		String dataModelHasValuePredicate = QueryUtil.getPredicate(_DataIntegration_Path_Path._DataModel,
				QueryUtil.convertObjectToList(dataModelPublication));
		String dataModelHasEmptyValuePredicate = QueryUtil.getPredicate(_DataIntegration_Path_Path._DataModel,
				QueryUtil.convertObjectToList(null));

		String queryForTemplateNotHaveDataModel = QueryUtil.concatExpressionWithAnd(
				Arrays.asList(dataspacePredicate, datassetPredicate, dataModelHasEmptyValuePredicate));
		return QueryUtil.concatExpressionWithOr(Arrays.asList(queryForTemplateNotHaveDataModel, dataModelHasValuePredicate));
	}

}
