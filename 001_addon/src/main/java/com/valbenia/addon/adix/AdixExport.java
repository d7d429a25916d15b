/*
 * Contract for running an export described by a spec and returning its result.
 */
package com.valbenia.addon.adix;

public interface AdixExport {

    public AdixExportResult execute(AdixExportSpec exportSpec);
}
