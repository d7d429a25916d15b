/*
 * Registers every transformation definition the add-on ships with into the shared transformation
 * registry, followed by those supplied by other modules. The built-in ones are added one by one
 * from their singletons: a constant supplier, date, datetime and time conversions to and from
 * strings, string and integer aggregates, two split functions and a dynamic cross-reference. After
 * that, any TransformationDefinitionRegistrant found through the Java ServiceLoader is asked to
 * register its own definitions, so external definitions always come after the built-in ones.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.service.transformation.function.DynamicCrossReference;
import com.valbenia.addon.dint.spi.TransformationDefinitionRegistrant;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationRegistryImpl;
import com.valbenia.addon.dint.transformation.aggregate.IntegerAggregate;
import com.valbenia.addon.dint.transformation.aggregate.StringConcat;
import com.valbenia.addon.dint.transformation.conversion.DateTimeToString;
import com.valbenia.addon.dint.transformation.conversion.DateToString;
import com.valbenia.addon.dint.transformation.conversion.StringToDate;
import com.valbenia.addon.dint.transformation.conversion.StringToDateTime;
import com.valbenia.addon.dint.transformation.conversion.StringToTime;
import com.valbenia.addon.dint.transformation.conversion.TimeToString;
import com.valbenia.addon.dint.transformation.split.SplitToAMultiValuedField;
import com.valbenia.addon.dint.transformation.split.StringSplit;
import com.valbenia.addon.dint.transformation.supplier.Constant;

import java.util.ServiceLoader;

public final class BuiltinTransformationDefinitionRegistrant {
    /**
     * Private constructor, because the class only offers static registration.
     */
    private BuiltinTransformationDefinitionRegistrant() {
    }

    public static void register() {
        final TransformationRegistryImpl transformationRegistry = TransformationRegistryImpl.getInstance();
        // All singletons except the cross-reference are cast to TransformationDefinition before
        // they are added.
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) Constant.getInstance());
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) DateToString.getInstance());
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) DateTimeToString.getInstance());
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) TimeToString.getInstance());
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) StringToDate.getInstance());
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) StringToDateTime.getInstance());
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) StringToTime.getInstance());

        transformationRegistry.addBuiltinDefinition((TransformationDefinition) StringConcat.getInstance());
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) IntegerAggregate.getInstance());

        transformationRegistry.addBuiltinDefinition((TransformationDefinition) StringSplit.getInstance());
        transformationRegistry.addBuiltinDefinition((TransformationDefinition) SplitToAMultiValuedField.getInstance());
        
        transformationRegistry.addBuiltinDefinition(DynamicCrossReference.getInstance());

        // Runs last, so providers see a registry that already holds every built-in definition.
        registerCustomTransformationDefinitions();
    }

    private static void registerCustomTransformationDefinitions() {
        // ServiceLoader finds implementations declared under META-INF/services on the classpath
        // and creates each one lazily while forEach iterates over them.
        ServiceLoader<TransformationDefinitionRegistrant> serviceLoader = ServiceLoader.load(TransformationDefinitionRegistrant.class);
        serviceLoader.forEach(TransformationDefinitionRegistrant::register);
    }
}
