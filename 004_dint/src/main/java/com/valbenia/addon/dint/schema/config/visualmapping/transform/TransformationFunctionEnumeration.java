/*
 * Lists the codes of all registered transformation definitions as allowed values and displays each
 * code as its definition's label in the requested locale. Occurrences are accepted without checks
 * and no user documentation is given.
 */
package com.valbenia.addon.dint.schema.config.visualmapping.transform;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationRegistry;
import com.valbenia.addon.dint.transformation.TransformationRegistryImpl;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class TransformationFunctionEnumeration implements ConstraintEnumeration<String>{

	@Override
	public void checkOccurrence(String occurrence, ValueContextForValidation context) throws InvalidSchemaException {

	}

	@Override
	public void setup(ConstraintContext context) {
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
		return null;
	}

	@Override
	public String displayOccurrence(String occurrence, ValueContext context, Locale locale)
			throws InvalidSchemaException {
		// Labels come from TransformationRegistry, whereas getValues lists codes from
		// TransformationRegistryImpl.
		TransformationDefinition<Object, Object> definition = TransformationRegistry.getInstance().get(occurrence);
		if(definition == null){
			DintLogger.getLoggingCategory().error("Cannot found TransformationDefinition with code: " + occurrence);
			// An unknown code is logged as an error and shown as the raw code, so a code with no
			// definition appears unchanged instead of failing the display.
			return occurrence;
		}
		return definition.getLabel().formatMessage(locale);
	}


	@Override
	public List<String> getValues(ValueContext context) throws InvalidSchemaException {
		Collection<TransformationDefinition<?,?>> definitions = TransformationRegistryImpl.getInstance().getAllTransformDefinitions();
		// Values keep the order in which the registry's collection yields its definitions.
		return definitions.stream().map(transform -> transform.getCode()).collect(Collectors.toList());
	}
}
