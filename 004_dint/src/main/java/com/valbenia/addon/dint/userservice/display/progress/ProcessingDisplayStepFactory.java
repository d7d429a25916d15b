package com.valbenia.addon.dint.userservice.display.progress;

import com.onwbp.base.text.bean.LabelForLocale;
import com.valbenia.addon.common.userservice.AddonServiceContextCache;
import com.valbenia.addon.common.userservice.Key;
import com.valbenia.addon.common.userservice.ProgressInformation;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/**
 * Factory to create ProcessingDisplayStep.
 */
public final class ProcessingDisplayStepFactory {

	/** Constructor. */
	private ProcessingDisplayStepFactory() {
		// DO NOTHING
	}

	/**
	 * Creates bean for processing progress and creates ProgressBarServiceContext
	 * from UserServiceSetupObjectContext.
	 *
	 * @param <E>          the element type
	 * @param setupContext the setup context
	 * @param contextBuilder the context builder
	 * @param objectKey    the object key
	 * @return the processing display step
	 */
	public static <E extends EntitySelection> ProcessingDisplayStep<E> getProcessingDisplayStep(
			final UserServiceSetupObjectContext<E> setupContext,
			final UserServiceObjectContextBuilder contextBuilder, final ObjectKey objectKey) {

		// The bean must be registered under objectKey, because the step reads it through
		// getValueContext(objectKey) when writing content and handling AJAX.
		setupProcessingDisplayFor(contextBuilder, objectKey);

		return new ProcessingDisplayStep<>(getProgressBarContext(setupContext), objectKey,
				setupContext.getSession().getLocale());
	}

	/**
	 * Creates bean for processing progress and creates ProgressBarServiceContext
	 * from UserServiceSetupObjectContext.
	 *
	 * @param <E>          the element type
	 * @param setupContext the setup context
	 * @param contextBuilder the context builder
	 * @param objectKey    the object key
	 * @return the processing display step
	 */
	public static <E extends EntitySelection> PercentProcessingDisplayStep<E> getPercentProcessingDisplayStep(
			final UserServiceSetupObjectContext<E> setupContext,
			final UserServiceObjectContextBuilder contextBuilder, final ObjectKey objectKey) {

		setupProcessingDisplayFor(contextBuilder, objectKey);

		return new PercentProcessingDisplayStep<>(getProgressBarContext(setupContext), objectKey,
				setupContext.getSession().getLocale());
	}

	private static <E extends EntitySelection> ProgressBarServiceContext<E> getProgressBarContext(
			final UserServiceSetupObjectContext<E> setupContext) {
    Key key = new Key(setupContext);
    // The context is cached per key built from the setup context, so repeated setups reuse the
    // same progress information and outcome step. The cast assumes the entry under this key is a
    // ProgressBarServiceContext.
    ProgressBarServiceContext<E> context = (ProgressBarServiceContext<E>) AddonServiceContextCache.getInstance().get(key);
		if (context == null) {
			// It is created only on first use, with the progress label in the session locale.
			context = new ProgressBarServiceContext<>(
					DintInfoMessages.get_Dint_ProgressInformation_Info_Progress().formatMessage(setupContext.getSession().getLocale()));
			
      AddonServiceContextCache.getInstance().put(key, context);
		}
		// The selection is refreshed on every call, even for a cached context.
		context.setEntitySelection(setupContext.getEntitySelection());
		
		return context;
	}

	private static void setupProcessingDisplayFor(
			final UserServiceObjectContextBuilder contextBuilder, final ObjectKey objectKey) {

			contextBuilder.registerBean(objectKey, getConfigDefinitionForProcessing(contextBuilder));
	}

	/**
	 * Configures bean for processing progress.
	 *
	 * @param contextBuilder the context builder
	 * @return the config definition for processing
	 */
	private static BeanDefinition getConfigDefinitionForProcessing(
			final UserServiceObjectContextBuilder contextBuilder) {
		// Each path below names a property of ProgressInformation; renaming either side breaks the
		// binding.
		final BeanDefinition definition = contextBuilder.createBeanDefinition(ProgressInformation.class);
		definition.createElement(Path.parse("./label"), SchemaTypeName.XS_STRING);

		definition.createElement(Path.parse("./current"), SchemaTypeName.XS_INTEGER);

		definition.createElement(Path.parse("./total"), SchemaTypeName.XS_INTEGER);

		definition.createElement(Path.parse("./failed"), SchemaTypeName.XS_BOOLEAN);

		definition.createElement(Path.parse("./terminated"), SchemaTypeName.XS_BOOLEAN);

		definition.createElement(Path.parse("./processing"), SchemaTypeName.XS_BOOLEAN);

		definition.createElement(Path.parse("./canceled"), SchemaTypeName.XS_BOOLEAN);

		definition.createElement(Path.parse("./requestCounter"), SchemaTypeName.XS_INTEGER);

		// Any number of error messages can be held.
		final BeanElement userMessages = definition.createComplexElement(Path.parse("./errorMessages"),
				LabelForLocale.class);
		userMessages.setMaxOccursAsUnbounded();

		return definition;
	}
}
