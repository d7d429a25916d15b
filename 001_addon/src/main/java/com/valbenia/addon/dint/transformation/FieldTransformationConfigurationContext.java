/*
 * Keeps per-field lists of (transformation definition, configuration context) pairs and writes
 * computed parameter values into the contexts of the pairs chosen by a field predicate and a
 * definition predicate. Callers fill TransformationConfigurationsByField objects with
 * addConfiguration, pass them to the constructor, then call configureTransformationParameters.
 * Each value comes from a parameter config's provider, called with the pair's field and
 * definition.
 */
package com.valbenia.addon.dint.transformation;

import com.valbenia.addon.dint.schema.Field;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class FieldTransformationConfigurationContext {

    private final List<TransformationConfigurationsByField> transformationConfigurationsByField = new LinkedList<>();

    /**
     * The list is copied into this object's own list, so fields added to the caller's list later
     * are not seen; the TransformationConfigurationsByField objects are shared, though, so
     * configurations added to them afterwards are seen.
     */
    public FieldTransformationConfigurationContext(List<TransformationConfigurationsByField> transformationConfigurationsByField) {
        this.transformationConfigurationsByField.addAll(transformationConfigurationsByField);
    }

    /**
     * Configures transformation parameters for the subset of (field, transformation) pairs matching the predicates.
     *
     *
     * @param fieldPredicate                    test to build the subset of relevant fields
     * @param transformationDefinitionPredicate test to build the subset of relevant transformations
     * @param fieldTransformationParameterConfigs parameters to be configured
     */
    public void configureTransformationParameters
    (
            Predicate<Field> fieldPredicate,
            Predicate<TransformationDefinition> transformationDefinitionPredicate,
            List<FieldTransformationParameterConfig> fieldTransformationParameterConfigs
    ) {
        // The filter is lazy and runs only when forEach below consumes the stream, which visits
        // fields in list order.
        Stream<TransformationConfigurationsByField> configurationsByFieldStream = this.transformationConfigurationsByField.stream().filter((configurationsByField) -> {
            return fieldPredicate.test(configurationsByField.field);
        });
        configurationsByFieldStream.forEach((configurationsByField) -> {
            Stream<ConfigurationWrapper> configurationStream = configurationsByField.configurations.stream().filter((configuration) -> {
                return transformationDefinitionPredicate.test(configuration.definition);
            });
            final Field field = configurationsByField.field;
            configurationStream.forEach((configuration) -> {
                // The cast needs every context added through addConfiguration to be a
                // TransformationConfigurationContextImpl; any other implementation throws
                // ClassCastException here, partway through the loop.
                TransformationConfigurationContextImpl ctx = (TransformationConfigurationContextImpl) configuration.context;
                TransformationDefinition definition = configuration.definition;

                // The provider runs once per matching pair and parameter config, so a value can
                // differ by field and definition. Example: two matching fields, each with one
                // matching definition, and three configs give six addParam calls.
                for (FieldTransformationParameterConfig paramConfig : fieldTransformationParameterConfigs) {
                    ctx.addParam(
                            paramConfig.getParamName(),
                            paramConfig.getParamValueProvider().apply(
                                    new FieldTransformationParameterConfig.ParameterContext(field, definition)
                            )
                    );
                }

            });
        });
    }

    /**
     * Groups one target field with its configurations in insertion order; adding the same
     * definition twice keeps both entries.
     */
    public final static class TransformationConfigurationsByField {
        private final Field field;
        private final List<ConfigurationWrapper> configurations = new LinkedList<>();

        public TransformationConfigurationsByField(Field field) {
            this.field = field;
        }

        public void addConfiguration(TransformationDefinition definition, TransformationConfigurationContext context) {
            this.configurations.add(new ConfigurationWrapper(definition, context));
        }
    }

    /**
     * Private pairing of a definition with its context, reachable only through
     * TransformationConfigurationsByField.addConfiguration.
     */
    private final static class ConfigurationWrapper {
        private final TransformationDefinition definition;
        private final TransformationConfigurationContext context;

        private ConfigurationWrapper(TransformationDefinition definition, TransformationConfigurationContext context) {
            this.definition = definition;
            this.context = context;
        }
    }
}
