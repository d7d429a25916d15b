/*
 * Contract for running an import described by a spec and returning its result.
 */
package com.valbenia.addon.adix;

public interface AdixImport {

    public AdixImportResult execute(AdixImportSpec importSpec);
}
