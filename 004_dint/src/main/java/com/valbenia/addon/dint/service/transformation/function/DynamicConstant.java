/*
 * Supplies a configurable constant: a supplier transformation with no input, whose single text
 * parameter is parsed once, during setup, into a value of the output data type chosen at creation.
 * getInstance builds a new definition for each output type. getFunction hands out a fresh function
 * object on each call, and that object keeps the parsed value in its own field. Setup must run on
 * a function before transform, because transform only returns what setup stored.
 */
package com.valbenia.addon.dint.service.transformation.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.dint.transformation.supplier.Constant;
import com.valbenia.addon.dint.transformation.supplier.SupplierTransformationDefinition;

import java.util.List;

/**
 * A constant transformation that is configurable.
 */
public final class DynamicConstant extends SupplierTransformationDefinition<Object> {

  /**
   * The only parameter: it holds the constant as text and is read by name in setup, then parsed
   * against the output type.
   */
  private static final ParameterDefinition PARAM_VALUE =
      new ParameterDefinition("Param_Value",
                              DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Param_Label(),
                              DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Param_Description(),
                              null);
  private final OutputDefinition outputDefinition;

  /**
   * Not cached: each call returns a new definition whose output carries the given data type.
   */
  public static DynamicConstant getInstance(DataType outputDataType) {
    return new DynamicConstant(new OutputDefinition("Output",
                                                    DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Output_Name(),
                                                    DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Output_Description(),
                                                    outputDataType,
                                                    false));
  }

  private DynamicConstant(OutputDefinition outputDefinition) {
    this.outputDefinition = outputDefinition;
  }

  @Override
  public TransformationCategory getTransformationCategory() {
    return TransformationCategory.CONSTANT;
  }

  @Override
  public String getCode() {
    // Reuses the template code of the Constant supplier rather than a code of its own.
    return Constant.getInstance().getCodeForTemplate();
  }

  @Override
  public UserMessage getLabel() {
    return DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Label();
  }

  @Override
  public UserMessage getDescription() {
    return DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Description();
  }

  @Override
  public OutputDefinition getOutputDefinition() {
    return this.outputDefinition;
  }

  @Override
  public List<ParameterDefinition> getParameterDefinitions() {
    return CollectionUtils.toUnmodifiableList(PARAM_VALUE);
  }

  @Override
  public TransformationFunction<Void, Object> getFunction() {
    return new TransformationFunction<Void, Object>() {
      // State belongs to this function object alone. It is null until setup parses a value, and it
      // is set back to null when the parameter is missing or empty.
      private Object constantValue;

      @Override
      public Object transform(TransformationExecutionContext<Void> context)
          throws DataIntegrationException {
        return constantValue;
      }

      @Override
      public void setup(TransformationConfigurationContext context)
          throws DataIntegrationException {
        final String param = context.getParameterValue(PARAM_VALUE.getName());
        // A null or empty parameter yields a null constant instead of going to the parser, so an
        // empty string never reaches AddonXsFormats.
        if (param == null || param.isEmpty()) {
          this.constantValue = null;
          return;
        }

        // The output type's code is parsed back into a DefaultDataTypes value, and the first of
        // its compatible schema types drives the parse. A type that does not resolve to
        // DefaultDataTypes fails the cast inside the try.
        String outputTypeCode = outputDefinition.getType().getCode();
        try {
          DefaultDataTypes dataType = (DefaultDataTypes) DefaultDataTypes.parse(outputTypeCode);
          this.constantValue = new AddonXsFormats().parse(param,
                                                          dataType.getCompatibleSchemaTypes()
                                                              .get(0));
        } catch (Exception ex) {
          DintLogger.getLoggingCategory()
              .error("=== Error occur when setup dynamic constant " + ex + " param = " + param);
          throw new DataIntegrationException(UserMessage
              .createError("Error occur when setup dynamic constant, with param " + param),
                                             ex);
        }
      }
    };
  }
}
