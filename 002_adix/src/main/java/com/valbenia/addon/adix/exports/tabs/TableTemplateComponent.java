/*
 * Contract for a printable block of a table template form: it is configured by chained setters
 * that return the component and exposes the id object of type T that names its elements.
 */
package com.valbenia.addon.adix.exports.tabs;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.base.Size;

public interface TableTemplateComponent<T extends TableTemplateComponentId> {

  public void printComponent(UIServiceComponentWriter writer)
      throws AdixException;

  public TableTemplateComponent<T> setFormatStyle(final FormatStyle formatStyle);

  public TableTemplateComponent<T> setComponentsDisabled(final boolean componentsDisabled);

  public TableTemplateComponent<T> setContentMessage(String contentMessage);

  public TableTemplateComponent<T> setLabelSize(Size labelSize);

  public T getTableTemplateComponentId();
}
