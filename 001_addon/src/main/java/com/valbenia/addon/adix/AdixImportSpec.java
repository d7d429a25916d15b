/*
 * Mutable description of an import, passed to AdixImport.execute: the imported file, its type, a
 * data access spec and a preference string.
 */
package com.valbenia.addon.adix;

import java.io.File;

public final class AdixImportSpec {

    private File importedFile = null;
    /**
     * Only importType and importPreference start non-null, as UNKNOWN and ""; the file and the
     * data access spec stay null until set.
     */
    private ImportType importType = ImportType.UNKNOWN;
    private ImportDataAccessSpec dataAccessSpec;
    private String importPreference = "";

    public File getImportedFile() {

        return importedFile;
    }

    public void setImportedFile(File importedFile) {

        this.importedFile = importedFile;
    }

    public ImportType getImportType() {

        return importType;
    }

    public void setImportType(ImportType importType) {

        this.importType = importType;
    }

    public ImportDataAccessSpec getDataAccessSpec() {

        return dataAccessSpec;
    }

    public void setDataAccessSpec(ImportDataAccessSpec dataAccessSpec) {

        this.dataAccessSpec = dataAccessSpec;
    }

    public String getImportPreference() {
        return importPreference;
    }

    public void setImportPreference(String importPreference) {
        this.importPreference = importPreference;
    }
}
