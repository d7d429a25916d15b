/*
 * Id holder exposing the element ids a template tab may disable.
 */
package com.valbenia.addon.adix.exports.tabs;

import java.util.Set;

public interface TableTemplateComponentId {

  public Set<String> getElemenentIdsDisabled();
}
