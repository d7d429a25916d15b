package com.valbenia.addon.dint.userservice.display.step;

import com.valbenia.ui.selection.EntitySelection;

/**
 * A display step that can start from a named template. The default setter ignores the name, so
 * only overriding steps use it.
 */
public interface TemplateStep<E extends EntitySelection> extends DisplayStep<E> {

	/**
	 * Sets the initial template name. Does nothing by default.
	 *
	 * @param templateName The name of the initial template.
	 */
	default void setInitialTemplateName(String templateName) {
	}
}
