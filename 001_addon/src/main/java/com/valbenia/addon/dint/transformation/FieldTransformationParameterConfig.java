package com.valbenia.addon.dint.transformation;

import com.valbenia.addon.dint.schema.Field;

import java.util.function.Function;

/**
 * Value object for configuring the parameter values of the field-transformation-to-target-field associations.
 * <p/>
 * The parameter value is calculated by the provided value function.
 * <p/>
 * Parameter configs are applied in {@link FieldTransformationConfigurationContext#configureTransformationParameters}
 *
 */
public final class FieldTransformationParameterConfig {

    private final String paramName;
    /**
     * Returns the value as a String. It is called once for each matching field and transformation
     * pair.
     */
    private final Function<ParameterContext, String> paramValueProvider;

    public FieldTransformationParameterConfig(String paramName, Function<ParameterContext, String> paramValueProvider) {
        this.paramName = paramName;
        this.paramValueProvider = paramValueProvider;
    }

    public String getParamName() {
        return paramName;
    }

    public Function<ParameterContext, String> getParamValueProvider() {
        return paramValueProvider;
    }

    /**
     * The constructor is package-private, so only this package creates contexts. Providers can
     * only read them.
     */
    public static final class ParameterContext {
        private final Field targetField;
        private final TransformationDefinition transformationDefinition;

        ParameterContext(Field targetField, TransformationDefinition transformationDefinition) {
            this.targetField = targetField;
            this.transformationDefinition = transformationDefinition;
        }

        public Field getTargetField() {
            return targetField;
        }

        public TransformationDefinition getTransformationDefinition() {
            return transformationDefinition;
        }
    }

}
