package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Used for internal communication between modules providing transformation definitions and data integration engine.
 */
public final class TransformationBridge
{
	private TransformationBridge()
	{
		//hide constructor
	}
	
	/**
	 * Register a transformation definition.
	 */
	public static <I, O> void registerTransformationDefinition(TransformationDefinition<I, O> transformationDefinition, 
			                                                   ServiceType serviceType)
	{
		TransformationRegistry.getInstance().add(transformationDefinition, serviceType);
	}

	/**
	 * Get the transformation definitions grouped by category.
	 */
	public static Map<TransformationCategory, List<TransformationDefinition<?, ?>>> getTransformationDefinitionsGroupedByCategory(ServiceType serviceType)
	{
		return TransformationRegistry.getInstance().getAllGroupedByCategory(serviceType);
	}
	
	public static boolean isInputUnbounded(InputDefinition input)
	{
		// A null input counts as bounded.
		return input != null && input.isUnbounded();
	}
	
	/**
	 * Set an input as unbounded
	 */
	@Deprecated
	public static void setInputUnbounded(InputDefinition input)
	{
		if(input != null)
		{
			input.setUnbounded(true);
		}
	}
	
	public static boolean isOutputUnbounded(OutputDefinition output)
	{
		return output.isUnbounded();
	}
	
	/**
	 * Set an output as unbounded
	 */
	@Deprecated
	public static void setOutputUnbounded(OutputDefinition output)
	{
		output.setUnbounded(true);
	}

	public static boolean isValid(ValidatableDefinition definition) {
		return definition.isValid();
	}

	public static <I, O> boolean hasValidInputAndOutputValueClasses(TransformationDefinition<I, O> definition) {
		// Any exception during introspection is logged and treated as valid, so this check never
		// fails on an unexpected error.
		try {
			return hasValidInputAndOutputValueClassesUsingReflection(definition);
		} catch (Exception ex) {
			DintLogger.getLoggingCategory().error("Cannot validate the input and output value classes due an unexpected error", ex);
			return true;
		}
	}

	/**
	 * Introspects the generic super type of the definition class and checks that the value classes of the
	 * input and output definitions are assignable from the input and output type arguments.
	 *
	 * @param definition the transformation definition
	 * @param <I>        input value class
	 * @param <O>        output value class
	 * @return {@code false} if a value class does not match its type argument, {@code true} otherwise
	 *         or when the type arguments cannot be determined
	 */
	@SuppressWarnings("unchecked")
	private static <I, O> boolean hasValidInputAndOutputValueClassesUsingReflection(TransformationDefinition<I, O> definition) {
		final Class<?> definitionClass = definition.getClass();
		final String definitionClassName = definitionClass.getName();

		// Find the generic super type info of this transformation definition by introspecting the type hierarchy
		Type superType = definitionClass.getGenericSuperclass();
		// Walks up the superclasses to the first parameterized one. If there is none, the walk
		// reaches null, throws, and the caller reports the definition as valid.
		while (!ParameterizedType.class.isInstance(superType)) {
			superType = ((Class<?>) superType).getGenericSuperclass();
		}
		// The first two type arguments of that superclass are taken as input and output, in that
		// order.
		final Type[] parameterizedTypes = ((ParameterizedType) superType).getActualTypeArguments();

		// With fewer than two type arguments there is nothing to compare, so the check passes.
		if (parameterizedTypes.length <= 1) {
			DintLogger.getLoggingCategory().error("Cannot validate the input and output value classes " +
					"because of complex type hierarchy: It requires both parameterized input " +
					"and output types to be specified: " + definitionClassName
			);
			return true;
		}

		// Validate input value
		final Type inputParameterizedType = parameterizedTypes[0];
		// Only plain class arguments are checked. Type variables and parameterized types are
		// skipped and pass.
		if (inputParameterizedType instanceof Class) {
			final Class<?> inputParameterizedClass = (Class<?>) inputParameterizedType;
			final InputDefinition input = definition.getInputDefinition();
			final Class<?> inputValueClass;
			if (input == null) {
				// A definition without an input must declare Void as its input type argument.
				inputValueClass = Void.class;
			} else {
				inputValueClass = input.getType().getValueClass();
			}
			// The declared value class must be the same class or a supertype. A Number value class
			// with an Integer argument passes, but the reverse fails.
			if (!inputValueClass.isAssignableFrom(inputParameterizedClass)) {
				DintLogger.getLoggingCategory().error("Input definition's value class " + inputValueClass.getName() +
						" is not assignable from " + inputParameterizedClass.getName() + " : " + definitionClassName
				);
				return false;
			}
		}

		// Validate output value
		final Type outputParameterizedType = parameterizedTypes[1];
		if (outputParameterizedType instanceof Class) {
			final Class<?> outputParameterizedClass = (Class<?>) outputParameterizedType;
			final Class<?> outputValueClass = definition.getOutputDefinition().getType().getValueClass();
			if (!outputValueClass.isAssignableFrom(outputParameterizedClass)) {
				DintLogger.getLoggingCategory().error("Output definition's value class " + outputValueClass.getName() +
						" is not assignable from " + outputParameterizedClass.getName() + " : " + definitionClassName
				);
				return false;
			}
		}

		return true;
	}

	public static void addErrorMessage(TransformationExecutionContext context, UserMessage errorMessage) {
		// The context must be a TransformationExecutionContextImpl. The error is recorded without
		// failing the transformation.
		TransformationExecutionContextImpl.class.cast(context).addErrorWithoutFailingTransformation(errorMessage);
	}

	/**
	 * Lets other packages read the children, whose own accessor is package-private.
	 */
	public static List<InputDefinition> getChildrenDefinitions(InputDefinition inputDefinition) {
		return inputDefinition.getChildrenDefinitions();
	}

	public static List<OutputDefinition> getChildrenDefinitions(OutputDefinition outputDefinition) {
		return outputDefinition.getChildrenDefinitions();
	}
}
