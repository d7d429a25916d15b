/*
 * Converts the stored transforms of a user template into the function DTOs used by the visual
 * mapping view. createTransformFunctions first scans the links to find, for each transform uuid,
 * the highest input and output port index that any link uses. It then builds one DTO per
 * transform. Each DTO is created from the definition registered for the transform's function, has
 * its data types adjusted for constant and dynamic cross reference functions, and has its ports
 * padded to the linked count and given ids. Parameter values are then copied across by position.
 * The class holds no state and exposes only static methods.
 */
package com.valbenia.addon.dint.service.usertemplate;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.Parameter;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.TransformationFunction;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Link;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Position;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Transform;
import com.valbenia.addon.dint.dto.DataTypeDTO;
import com.valbenia.addon.dint.dto.PositionDTO;
import com.valbenia.addon.dint.dto.transformation.FunctionParamDTO;
import com.valbenia.addon.dint.dto.transformation.FunctionPortDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationDTOFactory;
import com.valbenia.addon.dint.dto.transformation.TransformationFunctionDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DataTypeRegistry;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.schema.EBXSchemaService;
import com.valbenia.addon.dint.service.transformation.function.DynamicCrossReference;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationRegistry;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;

@SuppressWarnings("deprecation")
public final class TransformDTOMaker {

	private TransformDTOMaker() {
	}

	/**
	 * Gets all the transformation DTOs by mapping model transformations.
	 *
	 * @param transforms the transformations in the template model.
	 * @param session the service session.
	 * @param option the format option to convert data type to view rendering type
	 * @param links the link list.
	 * @return the list of transformations DTOs.
	 * @throws DataIntegrationException when there is no transformation functions.
	 */
	public static List<TransformationFunctionDTO> createTransformFunctions(List<Transform> transforms, Session session,
			DataFormatOptions option, List<Link> links) throws DataIntegrationException {
		// Both maps are keyed by transform uuid and hold the highest port index any link
		// references. The end side of a link feeds inPortLinks and the start side feeds
		// outPortLinks.
		Map<String, Integer> inPortLinks = new HashMap<String, Integer>();
		Map<String, Integer> outPortLinks = new HashMap<String, Integer>();

		for (Link link : links) {
			// A link end with an empty transform uuid is skipped, so only ends attached to a
			// transform are counted.
			if (!AddonStringUtils.isEmpty(link.getEndTransformUuid())) {
				addPortLinks(inPortLinks, link.getEndTransformUuid(), link.getEndTransformInputIndex());
			}
			if (!AddonStringUtils.isEmpty(link.getStartTransformUuid())) {
				addPortLinks(outPortLinks, link.getStartTransformUuid(), link.getStartTransformOutputIndex());
			}

		}
		List<TransformationFunctionDTO> transformDTOs = new ArrayList<TransformationFunctionDTO>();
		// For example, if links end at input indexes 0 and 2 of a transform, the map holds 2 and
		// three input ports are requested. A transform with no links gets 0, which never triggers
		// padding.
		for (Transform e : transforms) {

			// the port count is the highest linked port index plus one
			transformDTOs.add(createTransformFunction(e, session, option,
					inPortLinks.get(e.getUuid()) == null ? 0 : inPortLinks.get(e.getUuid()) + 1,
					outPortLinks.get(e.getUuid()) == null ? 0 : outPortLinks.get(e.getUuid()) + 1));
		}
		// The result list keeps the same order as the transforms argument.
		return transformDTOs;
	}

	private static void addPortLinks(Map<String, Integer> portLinks, String transformPortUUID, int transformPortIndex) {
		if (portLinks.containsKey(transformPortUUID)) {
			// Keeps the maximum seen so far, so indexes 1 then 0 leave the entry at 1.
			portLinks.put(transformPortUUID, Math.max(transformPortIndex, portLinks.get(transformPortUUID)));
		} else {
			portLinks.put(transformPortUUID, transformPortIndex);
		}
	}

	/*
	 * Add the ports of transformation DTO to the transformation DTO
	 * The ports are used to link two transformations.
	 *
	 */
	private static void addTransformPorts(List<FunctionPortDTO> ports, int maxSize) {

		// Pads the list from its current size up to maxSize with deep copies of the first port,
		// made through Java serialization, each given its own index. The list must already contain
		// at least one port. For example, size 1 and maxSize 3 add clones at indexes 1 and 2.
		for (int i = ports.size(); i < maxSize; i++) {
			FunctionPortDTO functionPortDTO = SerializationUtils.clone(ports.get(0));
			functionPortDTO.setIndex(i);
			ports.add(functionPortDTO);
		}
	}

	/*
	 * Create the transformation function DTO from the transform model file
	 * The transformation function list is taken from TransformationRegistry.
	 *
	 */
	private static TransformationFunctionDTO createTransformFunction(Transform transform, Session session,
			DataFormatOptions option, int inPortMaxSize, int outPortMaxSize) throws DataIntegrationException {

		TransformationFunction transformFunction = transform.getTransformationFunctionObj();
		// A transform whose function reference cannot be resolved fails with a message naming the
		// transform.
		if (transformFunction == null) {
			throw new DataIntegrationException(
					UserMessage.createError("Cannot find the transformation function: " + transform.getName()));
		}
		// The registry is looked up by the function's uuid, not by the transform's own uuid.
		TransformationDefinition<?, ?> transformationDefinition = TransformationRegistry
				.getInstance()
				.get(transformFunction.getUuid());
		if (transformationDefinition == null) {
			DintLogger.getLoggingCategory().error("The transformation with code: " + transformFunction.getUuid() + " does not found");
			UserMessage message = DintErrorMessages.get_Dint_Service_Usertemplate_Validate_TransformNotFound(transformFunction.getUuid());
			throw new DataIntegrationException(message);
		}

		TransformationFunctionDTO functionDTO = new TransformationDTOFactory(session, option)
				.createTransformDTO(transformationDefinition);

		// Constant and dynamic cross reference functions override the generic port types from the
		// definition with types derived from this transform's parameters.
		if (transformationDefinition.getTransformationCategory().equals(TransformationCategory.CONSTANT)) {
			modifyDataTypeForConstant(transform, session, functionDTO);
		}
		if (DynamicCrossReference.getInstance().getCode().equals(transformationDefinition.getCode())) {
			modifyDataTypeForCrossReference(transform, session, functionDTO);
		}

		// The DTO key is the transform uuid, and the port ids below are derived from that same
		// uuid and the port index.
		functionDTO.setKey(transform.getUuid());
		functionDTO.setPosition(createPositionDTO(transform.getPosition()));

		List<FunctionPortDTO> inPorts = functionDTO.getInputs();
		// Ports are only added when links need more than the definition declares; the list is
		// never shrunk.
		if (inPortMaxSize > inPorts.size()) {
			addTransformPorts(inPorts, inPortMaxSize);
		}
		// Ids are assigned to every port, including the ones declared by the definition, not only
		// to the padded ones.
		for (int i = 0; i < inPorts.size(); i++) {
			inPorts.get(i).setPortId(KeyGeneratorService.getInPortForTransfrom(transform.getUuid(), i));
		}

		List<FunctionPortDTO> outPorts = functionDTO.getOutputs();
		if (outPortMaxSize > outPorts.size()) {
			addTransformPorts(outPorts, outPortMaxSize);
		}
		for (int i = 0; i < outPorts.size(); i++) {
			outPorts.get(i).setPortId(KeyGeneratorService.getOutPortForTransform(transform.getUuid(), i));
		}
		/*******
		 * create the transformation parameter
		 */
		List<ParameterDefinition> paramDefinitions = transformationDefinition.getParameterDefinitions();
		// Parameters are matched by position: the i-th definition's name selects the DTO
		// parameter, and the i-th stored parameter supplies its value.
		List<Parameter> actualParams = transform.getParameters();

		// the input parameters in transformation model can be less than
		// the parameters in DTO model
		for (int i = 0; i < paramDefinitions.size(); i++) {
			String paramName = paramDefinitions.get(i).getName();
			FunctionParamDTO functionParamDTO = getFunctionParamDTO(paramName, functionDTO.getParams());
			if (functionParamDTO == null) {
				// Unlike the lookup failures above, a missing parameter raises an unchecked
				// IllegalArgumentException.
				throw new IllegalArgumentException("Cannot find param: " + paramName);
			}
			if (i < actualParams.size()) {
				// The stored value is cast to String, so any other value type raises a
				// ClassCastException.
				functionParamDTO.setValue((String) actualParams.get(i).getValue());
			}

		}

		return functionDTO;
	}

	private static PositionDTO createPositionDTO(Position position) {
		// A transform without a position yields a null position in the DTO. Otherwise, both
		// coordinates are carried as strings.
		if (position == null) {
			return null;
		}
		PositionDTO location = new PositionDTO();
		location.setX(position.getX().toString());
		location.setY(position.getY().toString());
		return location;

	}

	/**
	 *
	 * Gets the data type for Dynamic CrossReference function.
	 */
	private static void modifyDataTypeForCrossReference(
			Transform transform, Session session, TransformationFunctionDTO functionDTO) {
		// Parameters are matched by name here, not by position. Any unknown name is ignored, and
		// absent values stay as empty strings.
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
		// The source field gives the input type and the target field gives the output type. Each
		// falls back to STRING when the schema lookup returns an empty Optional.
		DataType inputType = service
				.getSourceFieldDataType(session, dataspace, dataset, tablePath, sourceFieldPath)
				.orElse(DefaultDataTypes.STRING);
		DataType outputType = service
				.getFieldDataType(session, dataspace, dataset, tablePath, targetFieldPath)
				.orElse(DefaultDataTypes.STRING);

		Locale locale = session.getLocale();
		// Only the first input and first output port receive the resolved types.
		functionDTO.getInputs().get(0).setDataType(new DataTypeDTO(inputType, locale));
		functionDTO.getOutputs().get(0).setDataType(new DataTypeDTO(outputType, locale));
	}

	private static void modifyDataTypeForConstant(
			Transform transform, Session session, TransformationFunctionDTO functionDTO) {
		// The constant's type is read from its first parameter. A null type keeps STRING;
		// otherwise the type name is resolved through DataTypeRegistry.
		String type = transform.getParameters().get(0).getType();
		DataType dataType = DefaultDataTypes.STRING;
		if (type != null) {
			dataType = DataTypeRegistry.getInstance().get(type);
		}
		DataTypeDTO dataTypeDTO = new DataTypeDTO(dataType, session.getLocale());
		// The parameter and the output share one DataTypeDTO instance, so the constant's value and
		// its output always report the same type.
		functionDTO.getParams().get(0).setDataType(dataTypeDTO);
		functionDTO.getOutputs().get(0).setDataType(dataTypeDTO);
	}

	/*
	 * Get the the DTO model of the transformation parameter
	 * @param paramName, paramDTOs
	 */
	private static FunctionParamDTO getFunctionParamDTO(String paramName, List<FunctionParamDTO> paramDTOs) {
		// Returns the first DTO whose name equals paramName, or null when none matches.
		for (FunctionParamDTO f : paramDTOs) {
			if (f.getName().equals(paramName)) {
				return f;
			}
		}
		return null;
	}

}
