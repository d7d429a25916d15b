package com.valbenia.addon.igov.services;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * The Class PDFExportSpec.
 *
 */
public final class PDFExportSpec extends ServiceSpec {

    /** The language. */
    private final Locale language;

    /** The context. */
    private final PrimaryKey context;

    /** Whether the DMA context is exported. */
    private final boolean exportDMAContext;

    /**
     * Instantiates a new PDF export spec.
     *
     * @param igovRepository
     *            the igov repository
     * @param dataModel
     *            the data model
     * @param language
     *            the language
     * @param context
     *            the context
     * @param exportDMAContext
     *            the export DMA context
     * @param session
     *            the session
     */
    public PDFExportSpec(final HomeKey igovRepository, final PrimaryKey dataModel,
            final Locale language, final PrimaryKey context, final boolean exportDMAContext,
            final Session session) {
        // Unlike ExcelExportSpec, this spec only ever has a single language and context, with no
        // list form. None of the values are checked for null here.
        super(igovRepository, dataModel, session);
        this.language = language;
        this.context = context;
        // The flag is stored as given for the PDF export service to read.
        this.exportDMAContext = exportDMAContext;
    }

    /**
     * Gets the language.
     *
     * @return the language
     */
    public Locale getLanguage() {
        return this.language;
    }

    /**
     * Gets the context.
     *
     * @return the context
     */
    public PrimaryKey getContext() {
        return this.context;
    }

    /**
     * Checks if is export DMA context.
     *
     * @return true, if is export DMA context
     */
    public boolean isExportDMAContext() {
        return this.exportDMAContext;
    }
}
