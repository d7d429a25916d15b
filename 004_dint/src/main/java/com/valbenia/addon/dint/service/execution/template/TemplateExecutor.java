/*
 * Turns a saved user template and a caller's spec into a MappingSpec and runs it through the
 * shared DataIntegrationExecutor. The template is loaded by id, or, for a transfer spec with no
 * id, looked up by table or dataset and name. The template is then checked for permission, data
 * model, subclass-specific rules and dataset access. Each visual mapping becomes one TableMapping,
 * whose source and target tables come from the subclass hooks. Transform steps and field steps are
 * then wired together by the template's links.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationExecutor;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.Parameter;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Link;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Transform;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStepBridge;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DataTypeRegistry;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.mapping.GenericTransformationMappingStep;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.schema.EBXSchemaService;
import com.valbenia.addon.dint.service.transformation.function.DynamicConstant;
import com.valbenia.addon.dint.service.transformation.function.DynamicCrossReference;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;
import com.valbenia.addon.dint.template.ImportExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.template.TemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationRegistry;
import com.valbenia.addon.dint.transformation.supplier.Constant;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * @param <T>
 * 		TemplateSpec, which can be {@link ImportExportTemplateSpec} or {@link EBXTransferTemplateSpec}
 */
public abstract class TemplateExecutor<T extends TemplateSpec> {

	/**
	 * Subclass hook run inside execute after the permission and data model checks and before the
	 * dataset access check; throwing here aborts before any mapping is built.
	 */
	protected abstract void validateTemplateSpec(T spec, UserTemplate template) throws DataIntegrationException;

	/**
	 * Called after the DataIntegrationSpec is created and just before it is executed, so
	 * subclasses can attach format options derived from the template.
	 */
	protected abstract void addDataFormatOption(UserTemplate template, DataIntegrationSpec dataIntegrationSpec);

	/**
	 * Called once per end table of each visual mapping; childrenAssets are that table's descendant
	 * assets as returned by getAllChildrenAssets.
	 */
	protected abstract TargetTable createTargetTable(Path servicePath, Asset tableAsset, List<Asset> childrenAssets, T spec,
			UserTemplate template) throws DataIntegrationException;

	/**
	 * Called once per visual mapping for its start table, with the start table's descendant
	 * assets.
	 */
	protected abstract SourceTable createSourceTable(Path servicePath, Asset tableAsset, List<Asset> childrenAssets, T spec,
			UserTemplate template) throws DataIntegrationException;

	/**
	 * The steps run in a fixed order: resolve the template, validate it, build the mapping, attach
	 * format options, execute. Nothing is executed if any validation throws.
	 */
	public final DataIntegrationExecutionResults execute(T spec) throws DataIntegrationException {
		String templateId = spec.getTemplateId();
		UserTemplate template = UserTemplateLoader.load(templateId);
		// Fallback lookup, used only when the spec carries no template id and is a transfer spec:
		// table-level configs search by table and name, all other levels by dataset and name. If
		// nothing is found, template keeps whatever load returned.
		if (AddonStringUtils.isEmpty(templateId) && spec instanceof EBXTransferTemplateSpec) {
			EBXTransferTemplateSpec transferSpec = (EBXTransferTemplateSpec) spec;
			TemplateConfig templateConfig = transferSpec.getTemplateConfig();
			ServiceLevel level = TemplateSpecBridge.getLevel(templateConfig);
			Optional<UserTemplate> templateOp;
			if (ServiceLevel.TABLE == level) {
				templateOp = UserTemplateLoader.loadTableTemplate(ServiceType.TRANSFER, BuiltinApplicationType.EBX,
						TemplateSpecBridge.getTable(templateConfig), TemplateSpecBridge.getName(templateConfig));
			} else {
				templateOp = UserTemplateLoader.loadDatasetTemplate(ServiceType.TRANSFER, BuiltinApplicationType.EBX,
						TemplateSpecBridge.getDataset(templateConfig), TemplateSpecBridge.getName(templateConfig));
			}
			if (templateOp.isPresent()) {
				template = templateOp.get();
			}
		}
		// This single null check covers both the id lookup and the fallback lookup.
		if (template == null) {
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Template_CannotFindTemplate(
					TemplateSpecBridge.getIdOrName(spec.getTemplateConfig())));
		}
		Session session = spec.getSession();
		// Permission is checked first, so a user without access gets the access error before any
		// data model or dataset checks run.
		validatePermission(template, spec);
		validateDataModel(spec, template);
		validateTemplateSpec(spec, template);
		TemplateExecutorV2.validateDatasetAccess(spec, template);
		MappingSpec mappingSpec = createMappingSpec(spec, template);
		DataIntegrationSpec dataIntegrationSpec = new DataIntegrationSpec(session, mappingSpec);
		addDataFormatOption(template, dataIntegrationSpec);
		return DataIntegrationExecutor.getInstance().execute(dataIntegrationSpec);
	}

	/**
	 * @param spec
	 * 		the template spec to execute
	 * @param template
	 * 		the template descriptor
	 * @throws DataIntegrationException
	 * 		the data integration exception raised if a problem occurs
	 */
	protected abstract void validateDataModel(T spec, UserTemplate template) throws DataIntegrationException;

	/**
	 * A null dataset means there is nothing to compare against, so the check passes silently.
	 */
	protected static void validateSameDataModel(UserTemplate template, Adaptation specDataset) throws DataIntegrationException {
		if (specDataset == null) {
			return;
		}
		Path servicePath = template.getServicePath();
		if (!isSameDataModel(specDataset, servicePath)) {
			throw new DataIntegrationException(
					DintErrorMessages.get_Dint_Service_Template_SpecNotCompatibleDatamodel());
		}
	}

	protected static void validateSameDataModel(ImportExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		validateSameDataModel(template, spec.getDataset());
	}

	/**
	 * The comparison is done on the formatted schema locations. When the template stores no data
	 * model, it is resolved from the template's dataspace and dataset, and a missing schema there
	 * is an error rather than a mismatch.
	 */
	public static boolean isSameDataModel(Adaptation dataset, Path servicePath) throws DataIntegrationException {
		String dataModel = servicePath.getDataModel();
		if (AddonStringUtils.isEmpty(dataModel)) {
			DintLogger.getLoggingCategory().debug("Data model in template is empty, look up data model...");
			String dataspaceKey = servicePath.getDataspace();
			String datasetName = servicePath.getDataset();
			SchemaLocation schemaLocation = EBXContainerReader.getSchemaLocation(dataspaceKey, datasetName);
			if (schemaLocation == null) {
				throw new DataIntegrationException(
						UserMessage.createError("No data model found for the '" + datasetName + "' dataset in the '" + dataspaceKey + "' dataspace"));
			}
			dataModel = schemaLocation.format();
		}
		return dataset.getSchemaLocation().format().equals(dataModel);
	}

	/**
	 * System users skip the check entirely; other sessions must pass the
	 * UserTemplateServiceHandler access test, and the error names the user and the template id or
	 * name.
	 */
	public static void validatePermission(UserTemplate template, TemplateSpec spec) throws DataIntegrationException {
		Session session = spec.getSession();
		if (session.isSystemUser()) {
			return;
		}
		if (!new UserTemplateServiceHandler(session).isAccess(template)) {
			throw new DataIntegrationException(
					DintErrorMessages.get_Dint_Service_UserNotAllowedToAccessToTemplate(session.getUserReference().format(),
							TemplateSpecBridge.getIdOrName(spec.getTemplateConfig())));
		}
	}

	/**
	 * Produces one TableMapping per visual mapping, in the order the template lists them.
	 */
	private MappingSpec createMappingSpec(T spec, UserTemplate template) throws DataIntegrationException {
		List<TableMapping> tableMappings = new ArrayList<>();
		Path servicePath = template.getServicePath();
		for (VisualMapping visualMapping : template.getVisualMappings()) {
			tableMappings.add(createTableMapping(servicePath, spec, visualMapping, template));
		}
		return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
	}

	/**
	 * The TableMapping is created before any links are built, because buildTableMapping writes
	 * steps and links into that mapping's context. A source with N end tables therefore gets one
	 * shared TableMapping and N calls to buildTableMapping.
	 */
	private TableMapping<EBXField, CSVField> createTableMapping(Path servicePath, T spec, VisualMapping visualMapping,
			UserTemplate template) throws DataIntegrationException {
		Asset startTable = visualMapping.getStartTable();
		SourceTable sourceTable = createSourceTable(servicePath, startTable, visualMapping.getAllChildrenAssets(startTable),
				spec, template);
		List<TargetTable> targetTables = new ArrayList<>();
		for (Asset endTable : visualMapping.getEndTables()) {
			targetTables.add(
					createTargetTable(servicePath, endTable, visualMapping.getAllChildrenAssets(endTable), spec, template));
		}
		TableMapping<EBXField, CSVField> tableMapping = TableMapping.of(sourceTable, targetTables.toArray(new TargetTable[0]));
		for (TargetTable targetTable : targetTables) {
			buildTableMapping(sourceTable, targetTable, tableMapping, visualMapping, spec.getSession());
		}
		return tableMapping;
	}

	/**
	 * Builds steps and links inside the mapping's context. Transform steps, source field steps and
	 * target field steps all share one map keyed by UUID, so each UUID yields a single step
	 * however many links touch it.
	 */
	@SuppressWarnings("unchecked")
	private static void buildTableMapping(SourceTable sourceTable, TargetTable targetTable, TableMapping<?, ?> tableMapping,
			VisualMapping visualMapping, Session session) {
		TableMappingContext tableMappingContext = MappingBridge.getTableMappingContext(tableMapping);

		// map key = unique UUID
		Map<String, MappingStep> mappingStepByKey = new HashMap<>();
		// Asset UUIDs are mapped to the table fields whose formatted path equals the asset path;
		// fields with no matching asset are left out.
		Map<String, Field> sourceFieldByKey = createFieldByKey(visualMapping.getAllStartAssets(), sourceTable.getTable().getFields());
		Map<String, Field> targetFieldByKey = createFieldByKey(visualMapping.getAllEndAssets(), targetTable.getTable().getFields());

		TransformationRegistry transformationCatalog = TransformationRegistry.getInstance();
		for (Transform transform : visualMapping.getTransforms()) {
			// The registry entry is looked up by the transformation function's UUID and cast to
			// TransformationDefinition.
			TransformationDefinition transformer = (TransformationDefinition) transformationCatalog
					.get(transform.getTransformationFunctionObj().getUuid());
			List<ParameterDefinition> paramDefinitions = transformer.getParameterDefinitions();
			List<Parameter> actualParams = transform.getParameters();
			// Make sure the parameter definition hasn't been changed since last saved!
			if (paramDefinitions.size() != actualParams.size()) {
				// This is an unchecked exception, so it escapes execute without being wrapped in
				// DataIntegrationException.
				throw new IllegalStateException("Parameter definition has changed since last persisted!");
			}
			// Special handling for constant
			if (transformer instanceof Constant) {
				// A Constant is replaced by a DynamicConstant typed from the first parameter's
				// type name, which is resolved through DataTypeRegistry.
				String type = transform.getParameters().get(0).getType();
				DataType dataType;
				if (AddonStringUtils.isEmpty(type)) {
					// Old version didn't have type for constant value, default to String.
					dataType = DefaultDataTypes.STRING;
				} else {
					dataType = DataTypeRegistry.getInstance().get(type);
				}
				transformer = DynamicConstant.getInstance(dataType);
			} else if (transformer instanceof DynamicCrossReference) {
				// Cross-reference parameters are matched by name, and unrecognised names are
				// ignored. A name that never appears leaves its value as the empty string when the
				// schema lookup runs.
				List<Parameter> parameters = transform.getParameters();
				String dataspace = "";
				String dataset = "";
				String tablePath = "";
				String sourceFieldPath = "";
				String targetFieldPath = "";
				for (Parameter param : parameters) {
					String parameterName = param.getParameterName();
					String value = (String) param.getValue();
					if ("Param_DataspaceKey".equals(parameterName)) {
						dataspace = value;
					} else if ("Param_DatasetName".equals(parameterName)) {
						dataset = value;
					} else if ("Param_TablePath".equals(parameterName)) {
						tablePath = value;
					} else if ("Param_SourceFieldPath".equals(parameterName)) {
						sourceFieldPath = value;
					} else if ("Param_TargetFieldPath".equals(parameterName)) {
						targetFieldPath = value;
					}
				}

				EBXSchemaService service = new EBXSchemaService();
				// Input and output types fall back to STRING whenever the schema service returns
				// an empty Optional.
				DataType inputType = service.getSourceFieldDataType(session, dataspace, dataset, tablePath, sourceFieldPath)
						.orElse(DefaultDataTypes.STRING);
				DataType outputType = service.getFieldDataType(session, dataspace, dataset, tablePath, targetFieldPath)
						.orElse(DefaultDataTypes.STRING);

				transformer = DynamicCrossReference.getInstance(inputType, outputType);
			}

			TransformationMappingStep<Field, Field> transformStep = new GenericTransformationMappingStep(transformer,
					tableMappingContext);
			// Parameters are bound by position: with definitions [a, b] and saved values ["x",
			// "y"], the step gets a=x and b=y. Each value is cast to String.
			for (int i = 0; i < paramDefinitions.size(); i++) {
				if (i < actualParams.size()) {
					transformStep.param(paramDefinitions.get(i).getName(), (String) actualParams.get(i).getValue());
				}
			}
			// Registered under the transform's UUID so that links naming this transform can find
			// the step below.
			mappingStepByKey.put(transform.getUuid(), transformStep);
		}

		// map link
		for (Link link : visualMapping.getLinks()) {
			// lookup map step
			int fromIndex = 0;
			// The start step is resolved in order: an existing step under the asset UUID, then a
			// new source field step (cached so later links reuse it), then the start transform's
			// step with its output index. The index stays 0 for field steps.
			String startAssetUuid = link.getStartAssetUuid();
			MappingStep fromStep = mappingStepByKey.get(startAssetUuid);
			if (fromStep == null) {
				if (sourceFieldByKey.containsKey(startAssetUuid)) {
					fromStep = MappingStepBridge.newSourceFieldMappingStep(tableMappingContext,
							sourceFieldByKey.get(startAssetUuid));
					mappingStepByKey.put(startAssetUuid, fromStep);
				} else {
					// link starts from a transformation activity
					fromStep = mappingStepByKey.get(link.getStartTransformUuid());
					fromIndex = link.getStartTransformOutputIndex();
				}
			}

			// The end side mirrors the start side, using target fields and the end transform's
			// input index.
			int toIndex = 0;
			String endAssetUuid = link.getEndAssetUuid();
			MappingStep toStep = mappingStepByKey.get(endAssetUuid);
			if (toStep == null) {
				if (targetFieldByKey.containsKey(endAssetUuid)) {
					toStep = MappingStepBridge.newTargetFieldMappingStep(tableMappingContext,
							targetFieldByKey.get(endAssetUuid));
					mappingStepByKey.put(endAssetUuid, toStep);
				} else {
					// link ends at a transformation activity
					toStep = mappingStepByKey.get(link.getEndTransformUuid());
					toIndex = link.getEndTransformInputIndex();
				}
			}
			// link the steps
			if (fromStep == null || toStep == null) {
				// A link whose endpoints cannot both be resolved is logged by its id and skipped,
				// so one bad link does not fail the whole mapping.
				DintLogger.getLoggingCategory().error("Can't create the mapping step for link " + link.getLinkUid());
				continue;
			}
			MappingBridge.addMappingLink(tableMappingContext, new MappingLink(fromStep, fromIndex, toStep, toIndex));
		}

		// normalize link indexes
		tableMappingContext.normalizeLinkIndex();
	}

	/**
	 * Example: a field whose formatted path is "/root/a" and an asset with path "/root/a" and uid
	 * "u1" give the entry u1 → field. A field with no asset at its path is dropped.
	 */
	private static Map<String, Field> createFieldByKey(List<Asset> assets, List<? extends Field> fields) {
		Map<String, Field> fieldByKey = new HashMap<>();
		Map<String, String> keyByPaths = createKeyByPaths(assets);
		for (Field field : fields) {
			String uniquePath = field.getPath().format();
			if (keyByPaths.containsKey(uniquePath)) {
				fieldByKey.put(keyByPaths.get(uniquePath), field);
			}
		}
		return fieldByKey;
	}

	/**
	 * If two assets share a path, the later one's uid overwrites the earlier one, so only the last
	 * is reachable by path.
	 */
	private static Map<String, String> createKeyByPaths(List<Asset> assets) {
		Map<String, String> keyByPaths = new HashMap<>();
		for (Asset asset : assets) {
			String path = asset.getPath().getPath();
			keyByPaths.put(path, asset.getAssetUid());
		}
		return keyByPaths;
	}

	/**
	 * Both the application type and the service type must match the template exactly, compared by
	 * identity; otherwise the error names the expected service label and application name.
	 */
	public static final void validateServiceApplicationTypeTemplate(UserTemplate userTemplate, ServiceType serviceType,
			BuiltinApplicationType applicationType) throws DataIntegrationException {
		if (applicationType != userTemplate.getApplicationTypeInterface()
				|| serviceType != userTemplate.getServiceTypeEnum()) {
			throw new DataIntegrationException(
					UserMessage.createError("Invalid user template id for " + serviceType.getLabel() + " " + applicationType.getName()));
		}
	}

	/**
	 * Table paths containing ":" are converted by EBXSchemaPath for the template's dataspace and
	 * dataset before the table is read.
	 */
	public static AdaptationTable getAdaptationTable(Path servicePath, Asset tableAsset) {
		Path startTablePath = tableAsset.getPath();
		String dataspace = servicePath.getDataspace();
		String dataset = servicePath.getDataset();
		String tablePath = startTablePath.getPath();
		if (tablePath.contains(":")) {
			tablePath = EBXSchemaPath.getAdaptationTablePath(tablePath, dataspace, dataset);
		}
		return EBXContainerReader.getAdaptationTable(dataspace, dataset, tablePath);
	}

	/**
	 * Only valid for table-level service paths; an empty path throws IllegalArgumentException
	 * instead of returning null.
	 */
	protected static AdaptationTable getAdaptationTable(com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path servicePath) {
		String dataspace = servicePath.getDataspace();
		String dataset = servicePath.getDataset();
		String tablePath = servicePath.getPath();
		if (AddonStringUtils.isEmpty(tablePath)) {
			throw new IllegalArgumentException("Service path isn't in level table.");
		}
		return EBXContainerReader.getAdaptationTable(dataspace, dataset, tablePath);
	}

	/**
	 * Labels come back in the same order as the table's fields.
	 */
	protected static List<String> getFieldLabels(EBXSourceTable ebxSourceTable) {
		return ebxSourceTable.getTable().getFields().stream().map(Field::getLabel).collect(Collectors.toList());
	}

	/**
	 * A template counts as table-level exactly when its service path has a non-empty path, the
	 * same condition that getAdaptationTable(Path) requires.
	 */
	public static boolean isTableTemplate(UserTemplate template) {
		return !AddonStringUtils.isEmpty(template.getServicePath().getPath());
	}

	/**
	 * The first asset with a non-zero order decides the result: positive gives true, negative
	 * gives false. If every order is zero, the result is true only for zero or one asset.
	 * Examples: [0, 0, 3] gives true, [0, -1, 5] gives false, [0, 0] gives false, and [] gives
	 * true.
	 */
	protected static boolean isOrderSaved(List<Asset> assets) {
		for (Asset asset : assets) {
			int order = asset.getOrder();
			if (order > 0) {
				return true;
			} else if (order < 0) {
				return false;
			}
		}
		return assets.size() <= 1;
	}
}
