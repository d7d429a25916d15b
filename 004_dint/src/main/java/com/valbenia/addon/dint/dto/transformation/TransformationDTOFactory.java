/*
 * Turns transformation definitions into DTOs that describe each function's ports, parameters,
 * labels and display template, formatting labels and descriptions in the session's locale. The
 * constructor reads the configured date, time and date-time patterns. It then registers one
 * creator per transformation code. A creator either builds the generic DTO or builds it and then
 * fills the first parameter with options and a default value. createTransformDTO dispatches by
 * code and falls back to the generic builder. createTransformationByCategoryDTO applies it to
 * every definition of a service type, grouped by category, and sorts the result by name.
 */
package com.valbenia.addon.dint.dto.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dto.DataTypeDTO;
import com.valbenia.addon.dint.dto.LabelValueBean;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.schema.EBXSchemaService;
import com.valbenia.addon.dint.service.transformation.function.DynamicCrossReference;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationBridge;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.aggregate.IntegerAggregate;
import com.valbenia.addon.dint.transformation.aggregate.StringConcat;
import com.valbenia.addon.dint.transformation.conversion.AbstractDateTimeToStringTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.AbstractStringToDateTimeTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.DateTimeToString;
import com.valbenia.addon.dint.transformation.conversion.DateToString;
import com.valbenia.addon.dint.transformation.conversion.StringToDate;
import com.valbenia.addon.dint.transformation.conversion.StringToDateTime;
import com.valbenia.addon.dint.transformation.conversion.StringToTime;
import com.valbenia.addon.dint.transformation.conversion.TimeToString;
import com.valbenia.addon.dint.transformation.split.SplitToAMultiValuedField;
import com.valbenia.addon.dint.transformation.split.StringSplit;
import com.valbenia.addon.dint.transformation.supplier.Constant;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TransformationDTOFactory {
  private final Session session;
  private final DataFormatOptions option;
  /**
   * Keyed by transformation code. The registered creators take no argument and build from their
   * own transformation's getInstance(), not from the definition handed to createTransformDTO.
   */
  private final Map<String, TransformationFunctionDTOCreator> transformCreatorByCode = new HashMap<>();
  /**
   * These pattern lists are read once at construction and become the selectable options of the
   * format parameter of the date, time and date-time conversions.
   */
  private final List<String> dateTimeConfigPatterns;
  private final List<String> dateConfigPatterns;
  private final List<String> timeConfigPatterns;

  public TransformationDTOFactory(Session session, DataFormatOptions option) {
    this.session = session;
    // A null option is replaced by a default DataFormatOptions, so the format getters used by the
    // conversion creators are never called on null.
    this.option = option == null ? new DataFormatOptions() : option;
    ReferenceConfigurationReader configInstance = ReferenceConfigurationReader.getInstance();
    this.dateTimeConfigPatterns = configInstance.getDateTimeConfigPatterns();
    this.dateConfigPatterns = configInstance.getDateConfigPatterns();
    this.timeConfigPatterns = configInstance.getTimeConfigPatterns();

    initTransformationCreators();
  }

  /**
   * Registering the same code twice would keep only the later creator, since HashMap.put replaces
   * the existing value.
   */
  private void initTransformationCreators() {
    transformCreatorByCode.put(Constant.getInstance().getCode(), this::createConstantFunctionDTO);
    transformCreatorByCode
        .put(DateTimeToString.getInstance().getCode(), this::createDateTimeToStringTransformDTO);
    transformCreatorByCode
        .put(DateToString.getInstance().getCode(), this::createDateToStringTransformDTO);
    transformCreatorByCode
        .put(TimeToString.getInstance().getCode(), this::createTimeToStringTransformDTO);
    transformCreatorByCode
        .put(StringToDateTime.getInstance().getCode(), this::createStringToDateTimeTransformDTO);
    transformCreatorByCode
        .put(StringToDate.getInstance().getCode(), this::createStringToDateTransformDTO);
    transformCreatorByCode
        .put(StringToTime.getInstance().getCode(), this::createStringToTimeTransformDTO);
    transformCreatorByCode.put(StringSplit.getInstance().getCode(), this::createSplitTransformDTO);
    transformCreatorByCode
        .put(SplitToAMultiValuedField.getInstance().getCode(), this::createSplitSingleFieldToMultiValueFieldDTO);
    transformCreatorByCode
        .put(StringConcat.getInstance().getCode(), this::createStringConcatTransformDTO);
    transformCreatorByCode
        .put(IntegerAggregate.getInstance().getCode(), this::createIntegerAggregateTransformDTO);
    transformCreatorByCode
        .put(DynamicCrossReference.getInstance().getCode(), this::createCrossReferenceTransformDTO);
  }

  /**
   * A code with a registered creator gets that creator's DTO. Any other code gets the generic DTO
   * built directly from the passed definition.
   */
  public TransformationFunctionDTO createTransformDTO(
      TransformationDefinition<?, ?> transformDefinition) {
    String transformCode = transformDefinition.getCode();
    if (transformCreatorByCode.containsKey(transformCode)) {
      return transformCreatorByCode.get(transformCode).create();
    }

    return createDefaultDTOForTransformation(transformDefinition);
  }

  private TransformationFunctionDTO createDefaultDTOForTransformation(
      TransformationDefinition<?, ?> transformDefinition) {
    return createTransformFunctionDTO(transformDefinition);
  }

  /**
   * Each map entry becomes one category DTO holding one function DTO per definition. The map's
   * iteration order does not matter, because sort reorders categories and functions afterwards.
   */
  public List<TransformationCategoryDTO> createTransformationByCategoryDTO(ServiceType serviceType) {
    List<TransformationCategoryDTO> transformCategories = new LinkedList<>();
    Map<TransformationCategory, List<TransformationDefinition<?, ?>>> allGroupedByCategory = TransformationBridge
        .getTransformationDefinitionsGroupedByCategory(
            serviceType);

    for (Map.Entry<TransformationCategory, List<TransformationDefinition<?, ?>>> entry : allGroupedByCategory
        .entrySet()) {

      TransformationCategoryDTO transformCategoryDTO = createTransformCategoryDTO(entry.getKey());
      for (TransformationDefinition<?, ?> transformationDefinition : entry.getValue()) {
        transformCategoryDTO.getTransformationFunctions()
            .add(createTransformDTO(transformationDefinition));
      }

      transformCategories.add(transformCategoryDTO);
    }

    sort(transformCategories);
    return transformCategories;
  }

  /**
   * Categories are sorted by name, and then the functions inside each category by name, using
   * String.compareTo. That ordering is case-sensitive, so uppercase letters sort before lowercase,
   * and a null name throws NullPointerException.
   */
  private static void sort(List<TransformationCategoryDTO> transformCategories) {
    transformCategories.sort((v1, v2) -> v1.getName().compareTo(v2.getName()));
    for (TransformationCategoryDTO category : transformCategories) {
      category.getTransformationFunctions()
          .sort((v1, v2) -> v1.getName().compareTo(v2.getName()));
    }
  }

  private TransformationFunctionDTO createConstantFunctionDTO() {
    return createTransformFunctionDTO(Constant.getInstance());
  }

  /**
   * The first parameter of the cross-reference function is given the dataspaces that the schema
   * service lists for this session as its options. get(0) throws IndexOutOfBoundsException if the
   * definition declares no parameters.
   */
  private TransformationFunctionDTO createCrossReferenceTransformDTO() {
    TransformationFunctionDTO functionDTO =
        createTransformFunctionDTO(DynamicCrossReference.getInstance());
    FunctionParamDTO paramDTO = functionDTO.getParams().get(0);

    EBXSchemaService service = new EBXSchemaService();
    List<LabelValueBean> dataSpaceOptions = service.getDataspaces(session);

    paramDTO.setCrossReferenceOptions(dataSpaceOptions);
    return functionDTO;
  }

  private TransformationFunctionDTO createSplitTransformDTO() {
    return createTransformFunctionDTO(StringSplit.getInstance());
  }

  private TransformationFunctionDTO createSplitSingleFieldToMultiValueFieldDTO() {
    return createTransformFunctionDTO(SplitToAMultiValuedField.getInstance());
  }

  private TransformationFunctionDTO createIntegerAggregateTransformDTO() {
    return createTransformFunctionDTO(IntegerAggregate.getInstance());
  }

  private TransformationFunctionDTO createStringConcatTransformDTO() {
    return createTransformFunctionDTO(StringConcat.getInstance());
  }

  /**
   * Each conversion creator pairs its transformation with the matching default format and
   * configured pattern list. For example, StringToTime gets getTimeFormat() as its value and the
   * time patterns as its options.
   */
  private TransformationFunctionDTO createStringToTimeTransformDTO() {
    return createDateTimeFunctionDTO(StringToTime.getInstance(), this.option.getTimeFormat(),
        timeConfigPatterns);
  }

  private TransformationFunctionDTO createStringToDateTransformDTO() {
    return createDateTimeFunctionDTO(StringToDate.getInstance(), this.option.getDateFormat(),
        dateConfigPatterns);
  }

  private TransformationFunctionDTO createStringToDateTimeTransformDTO() {
    return createDateTimeFunctionDTO(StringToDateTime.getInstance(),
        this.option.getDateTimeFormat(), dateTimeConfigPatterns);
  }

  private TransformationFunctionDTO createTimeToStringTransformDTO() {
    return createDateTimeFunctionDTO(TimeToString.getInstance(), this.option.getTimeFormat(),
        timeConfigPatterns);
  }

  private TransformationFunctionDTO createDateToStringTransformDTO() {
    return createDateTimeFunctionDTO(DateToString.getInstance(), this.option.getDateFormat(),
        dateConfigPatterns);
  }

  private TransformationFunctionDTO createDateTimeToStringTransformDTO() {
    return createDateTimeFunctionDTO(DateTimeToString.getInstance(),
        this.option.getDateTimeFormat(), dateTimeConfigPatterns);
  }

  /**
   * Sets the first parameter's selectable options to the pattern list and its value to the default
   * format, replacing the default value taken from the parameter definition. The two overloads
   * share one body and differ only in which conversion type they accept.
   */
  private TransformationFunctionDTO createDateTimeFunctionDTO(
      AbstractStringToDateTimeTransformationDefinition definition, String paramValue,
      List<String> paramOptions) {
    TransformationFunctionDTO functionDTO = createTransformFunctionDTO(definition);
    FunctionParamDTO paramDTO = functionDTO.getParams().get(0);
    paramDTO.setOptions(paramOptions);
    paramDTO.setValue(paramValue);

    return functionDTO;
  }

  private TransformationFunctionDTO createDateTimeFunctionDTO(
      AbstractDateTimeToStringTransformationDefinition definition, String paramValue,
      List<String> paramOptions) {
    TransformationFunctionDTO functionDTO = createTransformFunctionDTO(definition);
    FunctionParamDTO paramDTO = functionDTO.getParams().get(0);

    paramDTO.setOptions(paramOptions);
    paramDTO.setValue(paramValue);

    return functionDTO;
  }

  /**
   * The category code is kept raw, while the label and description are formatted for the session
   * locale and are null when the category has none.
   */
  private TransformationCategoryDTO createTransformCategoryDTO(
      TransformationCategory transformationCategory) {
    return new TransformationCategoryDTO(transformationCategory.getCode(),
        getStringFromUserMessage(transformationCategory.getLabel()),
        getStringFromUserMessage(transformationCategory.getDescription()));
  }

  /**
   * Builds the generic DTO that every registered creator starts from: identity and texts, builtin
   * flag, input and output ports, parameters, and finally the display template.
   */
  private TransformationFunctionDTO createTransformFunctionDTO(
      TransformationDefinition<?, ?> transformationDefinition) {
    String code = transformationDefinition.getCode();
    TransformationFunctionDTO transformationFunctionDTO = new TransformationFunctionDTO(code,
        getStringFromUserMessage(transformationDefinition.getLabel()),
        transformationDefinition.getTransformationCategory().getCode(),
        getStringFromUserMessage(transformationDefinition.getDescription()));
    transformationFunctionDTO.setBuiltin(ValidationUtils.isBuiltinCode(code));

    InputDefinition inputDefinition = transformationDefinition.getInputDefinition();
    // These flags stay false when the matching definition is null. A function with no input
    // therefore gets no add-inport option and no deletable input port.
    boolean multiInPort = false;
    boolean deletableInputPort = false;
    boolean deletableOutputPort = false;
    if (inputDefinition != null) {
      boolean multiValued = inputDefinition.isMultiValued();
      boolean unbounded = inputDefinition.isUnbounded();
      // An input that takes several values but is not unbounded gets a fixed set of ports the user
      // may extend. For example, multiValued=true with unbounded=false gives multiInPort=true,
      // while multiValued=true with unbounded=true gives false.
      multiInPort = !unbounded && multiValued;
      transformationFunctionDTO.setCanAddInport(multiInPort);
      // Ports are deletable only when the input has no child definitions, because an input built
      // from children has exactly one port per child.
      deletableInputPort = TransformationBridge.getChildrenDefinitions(inputDefinition).isEmpty();
      transformationFunctionDTO.getInputs().addAll(createFunctionPortDTO(inputDefinition));
    }

    OutputDefinition outputDefinition = transformationDefinition.getOutputDefinition();
    boolean multiOutPort = false;
    if (outputDefinition != null) {
      boolean multiValued = outputDefinition.isMultiValued();
      boolean unbounded = outputDefinition.isUnbounded();
      // The output follows the same rule as the input: multi-valued and not unbounded means ports
      // can be added, which also pushes the default case toward the complex template.
      multiOutPort = !unbounded && multiValued;
      transformationFunctionDTO.setCanAddOutport(multiOutPort);
      deletableOutputPort = TransformationBridge.getChildrenDefinitions(outputDefinition).isEmpty();
      transformationFunctionDTO.getOutputs().addAll(createFunctionPortDTO(outputDefinition));
    }

    transformationFunctionDTO.setDeletableInputPort(deletableInputPort);
    transformationFunctionDTO.setDeletableOutputPort(deletableOutputPort);

    List<FunctionParamDTO> paramDTOs = createFunctionParamDTO(
        transformationDefinition.getParameterDefinitions());
    transformationFunctionDTO.getParams().addAll(paramDTOs);

    // Every SPLIT function except SplitToAMultiValuedField, and every AGGREGATE function, uses the
    // complex template. Any other category uses it only when the input or output allows added
    // ports. For example, a function in another category whose input and output are both
    // single-valued gets the simple template.
    switch (transformationDefinition.getTransformationCategory()) {
      case SPLIT:
        if (transformationDefinition.getCode().equals(SplitToAMultiValuedField.getInstance().getCode())) {
          transformationFunctionDTO.setCategory("simpleTransformationFunctionTemplate");
        }
        else {
          transformationFunctionDTO.setCategory("complexTransformationFunctionTemplate");
        }
        break;
      case AGGREGATE:
        transformationFunctionDTO.setCategory("complexTransformationFunctionTemplate");
        break;
      default:
        String templateType =
            multiInPort || multiOutPort ? "complexTransformationFunctionTemplate"
                : "simpleTransformationFunctionTemplate";

        transformationFunctionDTO.setCategory(templateType);
        break;
    }

    return transformationFunctionDTO;
  }

  private List<FunctionParamDTO> createFunctionParamDTO(
      List<ParameterDefinition> parameterDefinitions) {
    List<FunctionParamDTO> paramDTOs = new ArrayList<>();
    for (ParameterDefinition parameterDefinition : parameterDefinitions) {
      Object defaultValue = parameterDefinition.getDefaultValue();
      // A missing default becomes an empty string, so the toString call below does not throw and
      // each parameter DTO carries a non-null value.
      if (defaultValue == null) {
        defaultValue = "";
      }

      paramDTOs.add(
          new FunctionParamDTO(parameterDefinition.getName(),
              getStringFromUserMessage(parameterDefinition.getLabel()),
              defaultValue.toString(),
              new DataTypeDTO(parameterDefinition.getDataType(), session.getLocale()),
              getStringFromUserMessage(parameterDefinition.getDescription())));
    }

    return paramDTOs;
  }

  /**
   * A null message maps to null instead of throwing, so labels and descriptions passed into the
   * DTOs may be null.
   */
  private String getStringFromUserMessage(UserMessage message) {
    return message == null ? null : message.formatMessage(session.getLocale());
  }

  /**
   * Builds the ports for an input in one of three cases. First, one port per child definition,
   * each with the parent's name and numbered from 0. Otherwise, two ports numbered 0 and 1 for a
   * multi-valued input that the bridge does not report as unbounded. Otherwise, a single port 0.
   * For example, three children give ports 0, 1 and 2, each with its child's label, type and
   * description.
   */
  private List<FunctionPortDTO> createFunctionPortDTO(InputDefinition inputDefinition) {
    List<FunctionPortDTO> functionPortDTOs = new ArrayList<>();
    String name = inputDefinition.getName();
    String label = getStringFromUserMessage(inputDefinition.getLabel());
    String desciption = getStringFromUserMessage(inputDefinition.getDescription());
    DataType type = inputDefinition.getType();
    Locale locale = session.getLocale();

    // The port's multiValued flag is true only for an input that is both multi-valued and
    // unbounded, meaning one port that accepts many values, as opposed to the fixed two-port case.
    boolean multiValued = inputDefinition.isMultiValued() && inputDefinition.isUnbounded();
    List<InputDefinition> childrenInputs = TransformationBridge
        .getChildrenDefinitions(inputDefinition);
    if (!childrenInputs.isEmpty()) {
      // The loop index becomes the port's position, so the port order follows the order of the
      // children list returned by the bridge.
      for (int i = 0; i < childrenInputs.size(); i++) {
        InputDefinition childInput = childrenInputs.get(i);
        functionPortDTOs.add(new FunctionPortDTO(name,
            getStringFromUserMessage(childInput.getLabel()),
            i, new DataTypeDTO(childInput.getType(), locale),
            getStringFromUserMessage(childInput.getDescription()), multiValued));
      }
    } else if (!TransformationBridge.isInputUnbounded(inputDefinition)
        && inputDefinition.isMultiValued()) {
      functionPortDTOs.add(new FunctionPortDTO(name,
          label,
          0, new DataTypeDTO(type, locale), desciption, multiValued));
      functionPortDTOs.add(new FunctionPortDTO(name,
          label,
          1, new DataTypeDTO(type, locale), desciption, multiValued));
    } else {
      functionPortDTOs.add(new FunctionPortDTO(name,
          label,
          0,
          new DataTypeDTO(type, locale),
          desciption, multiValued));
    }

    return functionPortDTOs;
  }

  /**
   * Mirrors the input version for outputs, with the same three cases, the same 0-based numbering
   * and the same multiValued rule.
   */
  private List<FunctionPortDTO> createFunctionPortDTO(OutputDefinition outputDefinition) {
    List<FunctionPortDTO> functionPortDTOs = new ArrayList<>();
    String name = outputDefinition.getName();
    String label = getStringFromUserMessage(outputDefinition.getLabel());
    String desciption = getStringFromUserMessage(outputDefinition.getDescription());
    DataType type = outputDefinition.getType();
    Locale locale = session.getLocale();

    boolean multiValued = outputDefinition.isMultiValued() && outputDefinition.isUnbounded();
    List<OutputDefinition> childrenOutputs = TransformationBridge
        .getChildrenDefinitions(outputDefinition);
    if (!childrenOutputs.isEmpty()) {
      for (int i = 0; i < childrenOutputs.size(); i++) {
        OutputDefinition childOutput = childrenOutputs.get(i);
        functionPortDTOs.add(new FunctionPortDTO(name,
            getStringFromUserMessage(childOutput.getLabel()),
            i, new DataTypeDTO(childOutput.getType(), locale),
            getStringFromUserMessage(childOutput.getDescription()), multiValued));
      }
    } else if (outputDefinition.isMultiValued()
        && !TransformationBridge.isOutputUnbounded(outputDefinition)) {
      // A multi-valued, bounded output starts with two ports numbered 0 and 1; further ports
      // depend on the canAddOutport flag set by the caller.
      functionPortDTOs.add(new FunctionPortDTO(name, label,
          0, new DataTypeDTO(type, locale), desciption, multiValued));
      functionPortDTOs.add(new FunctionPortDTO(name, label,
          1, new DataTypeDTO(type, locale), desciption, multiValued));
    } else {
      functionPortDTOs.add(new FunctionPortDTO(name,
          label,
          0, new DataTypeDTO(type, locale), desciption, multiValued));
    }

    return functionPortDTOs;
  }

}
