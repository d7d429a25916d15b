package com.valbenia.addon.igov.services;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.io.File;

/**
 * The Class ExcelImportSpec.
 *
 */
public final class ExcelImportSpec extends ServiceSpec {

    /** The input file. */
    private final File inputFile;

    /** Whether the import rule is used. */
    private final boolean isImportRule;

    /**
     * Instantiates a new excel import spec.
     *
     * @param igovRepository
     *            the igov repository
     * @param dataModel
     *            the data model
     * @param inputFile
     *            the input file
     * @param isImportRule
     *            the is import rule
     * @param session
     *            the session
     */
    public ExcelImportSpec(final HomeKey igovRepository, final PrimaryKey dataModel,
            final File inputFile, final boolean isImportRule, final Session session) {
        // The file is stored as given. Nothing here checks that it exists or can be read, so that
        // is left to the service that reads the spec.
        super(igovRepository, dataModel, session);
        this.inputFile = inputFile;
        this.isImportRule = isImportRule;
    }

    /**
     * Checks if is import rule.
     *
     * @return true, if is import rule
     */
    public boolean isImportRule() {
        return this.isImportRule;
    }

    /**
     * Gets the input file.
     *
     * @return the input file
     */
    public File getInputFile() {
        return this.inputFile;
    }
}
