/*
 * Converts a value in both directions, from table to exported file and from imported file back to
 * table, with any failure raised as AdixException.
 */
package com.valbenia.addon.adix;

public interface Transformer {
  public Object getValueOnExport(final TransformContextForExport context)
      throws AdixException;

  public Object getValueOnImport(final TransformContextForImport context) throws AdixException;
}
