/*
 * Validates a field that names a node-template factory class. The class is loaded without being
 * initialized, and it must extend NodeTemplateFactory and have a public no-argument constructor.
 * It is then instantiated, and the NodeTemplate it builds is passed to DynamicNodeTemplateUtils
 * for validation. Unlike the other constraints in this package, every failure here becomes a user
 * message.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.DynamicNodeTemplateUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.template.NodeTemplateFactory;
import com.valbenia.addon.dmdv.template.bean.NodeTemplate;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.lang.reflect.Constructor;
import java.util.Locale;

public final class TableNodeTemplateConstraint implements Constraint<String> {

	@Override
	public void checkOccurrence( String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {

		// An empty class name is accepted without a check.
		if (StringUtils.isEmpty(aValue)) {
			return;
		}
		try {
			// Passing false loads the class without running its static initializers; this class's
			// own loader decides which classes are visible.
			Class<?> loadedClass = Class.forName(aValue, false, TableNodeTemplateConstraint.class.getClassLoader());
			// asSubclass throws ClassCastException when the named class does not extend
			// NodeTemplateFactory, which lands in the catch below.
			Class<? extends NodeTemplateFactory> nodeTemplateClass = loadedClass.asSubclass(NodeTemplateFactory.class);
			Constructor<? extends NodeTemplateFactory> constructor = nodeTemplateClass.getConstructor();
			NodeTemplateFactory factory = constructor.newInstance();
			NodeTemplate nodeTemplate = factory.build();
			DynamicNodeTemplateUtils.validateNodeTemplate(nodeTemplate);
		} catch (Exception ex) {
			// Any exception raised while loading, instantiating, building or validating is both
			// logged and reported as an invalid node template.
			DMDVLogger.getLoggingCategory().error(ex.getMessage(), ex);
			aValidationContext.addMessage(DMDVErrorMessages.get_Graph_Data_Configuration_Node_Template_Invalid());		}
	}

	@Override
	public void setup(ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

}
