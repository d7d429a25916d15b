/*
 * Turns table-mapping DTOs into visual-mapping model objects and prepares those DTOs for reuse.
 * replaceKey gives every table, field, field port, transform and transform port a fresh key and
 * repoints each link at the new keys. createVisualMapping builds assets for source and target
 * tables and their nested fields, then transforms with their parameters, then links. Each link end
 * is resolved against the flattened fields of the tables or against the transforms. Asset,
 * transform and link ends all reuse the DTO keys, so link ends match the asset and transform ids.
 * The class keeps no state and exposes only static methods.
 */
package com.valbenia.addon.dint.service.usertemplate;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.PathType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.Parameter;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.TransformationFunction;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.AssetType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Link;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Nature;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Position;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Transform;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.dto.LinkDTO;
import com.valbenia.addon.dint.dto.NodeDTO;
import com.valbenia.addon.dint.dto.PositionDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.transformation.FunctionParamDTO;
import com.valbenia.addon.dint.dto.transformation.FunctionPortDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationFunctionDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;

public class VisualMappingService {

    private VisualMappingService() {
    }

    /**
     * Returns true when every field asset's path matches a path in the table's own field list,
     * which does not include its child fields. For example, assets with paths a and b against
     * fields a, b and c give count 2, which equals size 2, so the result is true. Assets a and d
     * against fields a and b give count 1 against size 2, so the result is false. Two assets with
     * the same path fill only one set entry, so they can make the sizes differ.
     */
    public static boolean isSourceFieldStructureValid(TableDTO tableDTO, List<Asset> fieldAssets) {
        Set<String> templateFieldPaths = new HashSet<>();
        for (Asset asset : fieldAssets) {
            templateFieldPaths.add(asset.getPath().getPath());
        }
        // A template with no field assets puts no constraint on the table.
        if (templateFieldPaths.isEmpty()) {
            return true; //empty is valid
        }

        int count = 0;
        for (FieldDTO field : tableDTO.getFields()) {
            if (templateFieldPaths.contains(field.getPath())) {
                count++;
            }
        }

        return fieldAssets.size() == count;
    }

    /**
     * Tables are rekeyed first and transforms next, so the old-to-new map is complete before links
     * are rewritten. A link end whose old key is not in the map becomes null, because HashMap.get
     * returns null for a missing key.
     */
    public static void replaceKey(ITableMappingDTO mappingDTO) {
        Map<String, String> replacedKeys = new HashMap<>();
        // Keys from all tables share one map, so if an old key repeats, the later table's new key
        // wins.
        mappingDTO.getSourceTables().forEach(table -> replacedKeys.putAll(replaceKeys(table)));
        mappingDTO.getTargetTables().forEach(table -> replacedKeys.putAll(replaceKeys(table)));

        for (TransformationFunctionDTO transformDTO : mappingDTO.getTransformationFunctions()) {
            replaceKeys(transformDTO, replacedKeys);
        }

        for (LinkDTO link : mappingDTO.getLinks()) {
            link.setFrom(replacedKeys.get(link.getFrom()));
            link.setFromPort(replacedKeys.get(link.getFromPort()));
            link.setTo(replacedKeys.get(link.getTo()));
            link.setToPort(replacedKeys.get(link.getToPort()));
        }
    }

    /**
     * The transform's old key is mapped to a new one, so links that start or end at this transform
     * can be repointed.
     */
    private static void replaceKeys(TransformationFunctionDTO transformDTO, Map<String, String> replacedKeys) {
        String transformKey = KeyGeneratorService.getKey();
        replacedKeys.put(transformDTO.getKey(), transformKey);
        transformDTO.setKey(transformKey);

        replaceKeys(transformDTO.getInputs(), replacedKeys);
        replaceKeys(transformDTO.getOutputs(), replacedKeys);
    }

    private static void replaceKeys(List<FunctionPortDTO> functionPorts, Map<String, String> replacedKeys) {
        for (FunctionPortDTO functionPortDTO : functionPorts) {
            String portId = functionPortDTO.getPortId();
            // computeIfAbsent reuses a new key for any port id already in the map. Ports that
            // share an old id, even across transforms, therefore end up with one shared new key.
            replacedKeys.computeIfAbsent(portId, k -> KeyGeneratorService.getKey());
            functionPortDTO.setPortId(replacedKeys.get(portId));
        }
    }

    /**
     * Returns the old-to-new mapping for the table key and for all of its fields at any depth.
     */
    private static Map<String, String> replaceKeys(TableDTO tableDTO) {
        Map<String, String> replacedKeys = new HashMap<>();

        String tableKey = KeyGeneratorService.getKey();
        replacedKeys.put(tableDTO.getKey(), tableKey);
        tableDTO.setKey(tableKey);

        replacedKeys.putAll(replaceKeys(tableDTO.getFields()));
        return replacedKeys;
    }

    private static Map<String, String> replaceKeys(List<FieldDTO> fieldDTOs) {
        Map<String, String> replacedKeys = new HashMap<>();
        for (FieldDTO field : fieldDTOs) {
            String fieldKey = KeyGeneratorService.getKey();
            replacedKeys.put(field.getKey(), fieldKey);
            field.setKey(fieldKey);

            // Port keys are derived from the new field key, so each field's in and out ports stay
            // tied to it after rekeying.
            String inPort = KeyGeneratorService.getInPortForField(fieldKey);
            replacedKeys.put(field.getPortIn(), inPort);
            field.setPortIn(inPort);

            String outPort = KeyGeneratorService.getOutPortForField(fieldKey);
            replacedKeys.put(field.getPortOut(), outPort);
            field.setPortOut(outPort);

            // The method recurses so that nested fields, and links to them, are rekeyed too.
            if (field.hasChild()) {
                replacedKeys.putAll(replaceKeys(field.getChildFields()));
            }
        }
        return replacedKeys;
    }

    /**
     * Returns one VisualMapping per DTO in array order. The first DTO with an invalid link throws
     * and stops the whole batch.
     */
    public static List<VisualMapping> createVisualMappings(ITableMappingDTO[] mappingDTOs) throws DataIntegrationException{
        List<VisualMapping> res = new LinkedList<>();
        for (ITableMappingDTO mappingDTO : mappingDTOs) {
            res.add(createVisualMapping(mappingDTO));
        }
        return res;
    }

    public static VisualMapping createVisualMapping(ITableMappingDTO mappingDTO) throws DataIntegrationException {
        // Each call draws a new random id, so converting the same DTO twice gives two distinct
        // visual mappings.
        String visualMappingId = UUID.randomUUID().toString();

        VisualMapping visualMapping = new VisualMapping();
        visualMapping.setVisualMappingId(visualMappingId);

        // Source and target tables go through the same asset builder, which sets SOURCE or TARGET
        // from each table's type value rather than from the list it came from.
        mappingDTO.getSourceTables().forEach(table -> visualMapping.addAssets(VisualMappingService.createAssets(table, visualMappingId)));
        mappingDTO.getTargetTables().forEach(table -> visualMapping.addAssets(VisualMappingService.createAssets(table, visualMappingId)));

        for (TransformationFunctionDTO transformDTO : mappingDTO.getTransformationFunctions()) {
            visualMapping.addTransforms(createTransform(transformDTO, visualMappingId));
        }

        // Links are built last. They only refer to keys of fields and transforms, which must
        // already be consistent, for example after replaceKey.
        visualMapping.addLinks(createLinks(mappingDTO, visualMappingId));
        
        return visualMapping;
    }

    /**
     * Builds lookups by key from the flat field lists of the tables, so a link can point at a
     * nested field. It then resolves both ends of every link. One unresolvable end makes the whole
     * conversion fail.
     */
    private static List<Link> createLinks(ITableMappingDTO mappingDTO, String visualMappingId) throws DataIntegrationException {
        List<Link> links = new ArrayList<>();

        Map<String, FieldDTO> sourceFieldByKey = new HashMap<>();
        mappingDTO.getSourceTables().forEach(table -> sourceFieldByKey.putAll(createFieldDTOByKey(table)));

        Map<String, FieldDTO> targetFieldByKey = new HashMap<>();
        mappingDTO.getTargetTables().forEach(table -> targetFieldByKey.putAll(createFieldDTOByKey(table)));

        Map<String, TransformationFunctionDTO> transformFunctionByKey = createNodeDTOByKey(mappingDTO.getTransformationFunctions());

        for (LinkDTO linkDTO : mappingDTO.getLinks()) {
            Link link = new Link();
            link.setLinkUid(UUID.randomUUID().toString());
            link.setVisualMappingId(visualMappingId);

            // The start end is looked up among source fields and the finish end among target
            // fields. A field key therefore only resolves on the side its table belongs to.
            setInputForLink(sourceFieldByKey, transformFunctionByKey, linkDTO, link);
            setOutputForLink(targetFieldByKey, transformFunctionByKey, linkDTO, link);

            links.add(link);
        }

        return links;
    }

    /**
     * A matching target field takes precedence over a transform with the same key. For a transform
     * end, the to-port id is turned into the port's position in the transform so the link can
     * store an input index.
     */
    private static void setOutputForLink(Map<String, FieldDTO> targetFieldByKey, Map<String, TransformationFunctionDTO> transformFunctionByKey, LinkDTO linkDTO, Link link) throws DataIntegrationException{
        String to = linkDTO.getTo();
        FieldDTO targetField = targetFieldByKey.get(to);
        if (targetField == null) {
            TransformationFunctionDTO functionDTO = transformFunctionByKey.get(to);
            if(functionDTO == null){
                DintLogger.getLoggingCategory().error("Cannot find target field or transform of the link with key: " + to);
                throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Usertemplate_InvalidLink());
            }
            link.setEndTransformUuid(to);
            
            link.setEndTransformInputIndex(getPortIndex(transformFunctionByKey, to, linkDTO.getToPort()));
        } else {
            link.setEndAssetUuid(to);
        }
    }

    /**
     * This mirrors setOutputForLink for the start end. A source field key becomes the start asset
     * uuid. A transform key becomes the start transform uuid plus the position of its from-port.
     */
    private static void setInputForLink(Map<String, FieldDTO> sourceFieldByKey, Map<String, TransformationFunctionDTO> transformFunctionByKey, LinkDTO linkDTO, Link link) throws DataIntegrationException {
        String from = linkDTO.getFrom();
        FieldDTO sourceField = sourceFieldByKey.get(from);
        if (sourceField == null) {
            TransformationFunctionDTO functionDTO = transformFunctionByKey.get(from);
            if(functionDTO == null){
                DintLogger.getLoggingCategory().error("Cannot find source field or transform of the link with key: " + from);
                throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Usertemplate_InvalidLink());
            }
            link.setStartTransformUuid(from);
            link.setStartTransformOutputIndex(getPortIndex(transformFunctionByKey, from, linkDTO.getFromPort()));
        } else {
            link.setStartAssetUuid(from);
        }
    }

    /**
     * Unlike the link methods, this throws IllegalArgumentException rather than
     * DataIntegrationException when the transform or the port id cannot be found.
     */
    private static int getPortIndex(Map<String, TransformationFunctionDTO> transformFunctionByKey, String transformKey,
            String portId) {
        TransformationFunctionDTO functionDTO = transformFunctionByKey.get(transformKey);
        if (functionDTO == null) {
            throw new IllegalArgumentException("Cannot find transform with key: " + transformKey);
        }
        OptionalInt portIndex = functionDTO.getPortIndex(portId);
        if (!portIndex.isPresent()) {
            throw new IllegalArgumentException("Cannot find transform's port with portId: " + portId);
        }
        return portIndex.getAsInt();
    }

    /**
     * The flat table's field list is used so that nested fields can be found by key.
     */
    private static Map<String, FieldDTO> createFieldDTOByKey(TableDTO table) {
        return createNodeDTOByKey(table.getFlatTable().getFields());
    }

    /**
     * If two nodes share a key, the later one in the list replaces the earlier one in the map.
     */
    private static <T extends NodeDTO> Map<String, T> createNodeDTOByKey(List<T> list) {
        Map<String, T> map = new HashMap<>();
        for (T node : list) {
            map.put(node.getKey(), node);
        }
        return map;
    }

    /**
     * The transform uuid is the DTO key, which is what links store as their start or end transform
     * uuid. Only the function code is copied into the TransformationFunction. The parameters keep
     * the DTO's order.
     */
    private static Transform createTransform(TransformationFunctionDTO transformDTO, String visualMappingId) {
        Transform transform = new Transform();
        transform.setUuid(transformDTO.getKey());
        transform.setName(transformDTO.getName());

        TransformationFunction transformFunction = new TransformationFunction();
        transformFunction.setCode(transformDTO.getCode());

        transform.setTransformationFunction(transformFunction);
        transform.setVisualMappingId(visualMappingId);

        transform.setPosition(createPosition(transformDTO.getPosition()));

        for (FunctionParamDTO paramDTO : transformDTO.getParams()) {
            transform.getParameters().add(createParameter(paramDTO));
        }

        return transform;
    }

    private static Parameter createParameter(FunctionParamDTO paramDTO) {
        Parameter parameter = new Parameter();
        parameter.setParameterName(paramDTO.getName());
        parameter.setValue(paramDTO.getValue());
        // The stored type is the code of the parameter's data type, not the data type object.
        parameter.setType(paramDTO.getDataType().getCode());
        return parameter;
    }

    /**
     * The table asset comes first, followed by its fields depth-first, each parent before its
     * children. The fields inherit the table path's application type and the table asset's SOURCE
     * or TARGET type.
     */
    private static List<Asset> createAssets(TableDTO tableDTO, String visualMappingId) {
        List<Asset> assets = new ArrayList<>();

        Asset tableAsset = createAssetForTable(tableDTO, visualMappingId);
        assets.add(tableAsset);

        ApplicationType applicationType = tableAsset.getPath().getApplicationTypeInterface();
        AssetType assetType = tableAsset.getAssetTypeEnum();

        // Top-level fields are marked as part of the table asset, whose uid is the table key.
        assets.addAll(createAssets(tableDTO.getFields(), visualMappingId, applicationType, assetType,
                tableAsset.getAssetUid()));

        return assets;
    }

    /**
     * The asset uid is the table key, the same key links use to refer to this table. Any table
     * type other than the source or target value is rejected with IllegalArgumentException.
     */
    private static Asset createAssetForTable(TableDTO tableDTO, String visualMappingId) {
        Asset tableAsset = new Asset();
        tableAsset.setAssetUid(tableDTO.getKey());
        tableAsset.setPath(createPath(tableDTO));
        tableAsset.setName(tableDTO.getLabel());
        tableAsset.setNature(Nature.TABLE);

        String type = tableDTO.getType();
        
        if (UserTemplateTableType.SOURCE_TABLE_TYPE.getValue().equals(type)) {
            tableAsset.setAssetType(AssetType.SOURCE);
        } else if (UserTemplateTableType.TARGET_TABLE_TYPE.getValue().equals(type)) {
            tableAsset.setAssetType(AssetType.TARGET);
        } else {
            throw new IllegalArgumentException("Cannot find asset type for table with type: " + type);
        }

        tableAsset.setVisualMappingId(visualMappingId);

        tableAsset.setPosition(createPosition(tableDTO.getPosition()));

        return tableAsset;
    }

    /**
     * A missing position stays null rather than defaulting to the origin. Both coordinates are
     * wrapped in BigDecimal for the model.
     */
    private static Position createPosition(PositionDTO location) {
        if (location == null) {
            return null;
        }

        Position position = new Position();
        position.setX(new BigDecimal(location.getX()));
        position.setY(new BigDecimal(location.getY()));
        return position;
    }

    /**
     * The random uuid is used as both the path's uuid and its code, so every conversion produces
     * new path identities. The application type comes from the table's data source type.
     */
    private static Path createPath(TableDTO tableDTO) {
        Path tablePath = new Path();
        String uuid = UUID.randomUUID().toString();
        tablePath.setUuid(uuid);
        tablePath.setCode(uuid);

        tablePath.setApplicationType(ApplicationType.getBuiltinApplicationType(tableDTO.getDataSourceType()));
        tablePath.setPathType(PathType.TABLE);
        tablePath.setPath(tableDTO.getPath());
        return tablePath;
    }

    /**
     * The parent uid passed down is the table uid at the top level and the parent field's key
     * below that. This keeps the tree shape in a flat asset list.
     */
    private static List<Asset> createAssets(List<FieldDTO> fields, String visualMappingId, ApplicationType applicationType,
            AssetType assetType, String isPartOfAssetUid) {
        List<Asset> assets = new ArrayList<>();
        for (FieldDTO field : fields) {
            Asset fieldAsset = createAsset(field, applicationType);

            fieldAsset.setAssetType(assetType);
            fieldAsset.setIsPartOfAssetUid(isPartOfAssetUid);
            fieldAsset.setVisualMappingId(visualMappingId);

            assets.add(fieldAsset);

            // The recursion goes depth-first, so each child follows its parent in the returned
            // list.
            if (field.hasChild()) {
                List<Asset> childrenAssets = createAssets(field.getChildFields(), visualMappingId, applicationType, assetType,
                        field.getKey());
                assets.addAll(childrenAssets);
            }
        }
        return assets;
    }

    /**
     * The field key becomes the asset uid, which lets link start and end asset uuids match. The
     * nature is chosen by isComplex, whereas the path type in createPath is chosen by hasChild.
     */
    private static Asset createAsset(FieldDTO field, ApplicationType applicationType) {
        Asset asset = new Asset();
        asset.setAssetUid(field.getKey());
        asset.setPath(createPath(field, applicationType));
        asset.setName(field.getLabel());
        asset.setNature(field.isComplex() ? Nature.GROUP : Nature.FIELD);
        asset.setOrder(field.getIndex());
        return asset;
    }

    /**
     * Paths for fields get GROUP when the field has children and FIELD otherwise. Like table
     * paths, each gets a new random uuid that also serves as its code.
     */
    private static Path createPath(FieldDTO field, ApplicationType applicationType) {
        Path path = new Path();
        String uuid = UUID.randomUUID().toString();
        path.setUuid(uuid);
        path.setCode(uuid);

        path.setApplicationType(applicationType);
        path.setPathType(field.hasChild() ? PathType.GROUP : PathType.FIELD);
        path.setPath(field.getPath());
        return path;
    }

}
