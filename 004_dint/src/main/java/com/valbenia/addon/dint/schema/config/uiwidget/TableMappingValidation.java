package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.ui.form.widget.WidgetListValidationContext;

/**
 * Single-method interface, so a lambda can decide per call whether validation is skipped.
 */
@FunctionalInterface
public interface TableMappingValidation {
  /**
   * Check the widget validation performed or skipped
   *
   * @param validation The validation context.
   * @return true if the validation is bypassed.
   */
  boolean isValidateBypassed(WidgetListValidationContext validation);
}
