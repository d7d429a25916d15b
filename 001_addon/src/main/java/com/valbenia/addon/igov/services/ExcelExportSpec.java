package com.valbenia.addon.igov.services;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.igov.enumerations.ExportOutput;
import com.valbenia.addon.igov.enumerations.ExportType;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

/**
 * The Class ExcelExportSpec.
 *
 */
public final class ExcelExportSpec extends ServiceSpec {

    /** The export type. */
    private final ExportType exportType;

    /** The output file type. */
    private final ExportOutput outputFileType;

    /* ----------------------------------------------------- */
    /* Light Specific fields. */
    /* ----------------------------------------------------- */

    /** The language. */
    private final Locale language;

    /** The context. */
    private final PrimaryKey context;

    /** The include rule. */
    private final boolean isIncludeRule;

    /* ----------------------------------------------------- */
    /* Full Specific fields. */
    /* ----------------------------------------------------- */

    /** The languages. */
    private final List<Locale> languages;

    /** The contexts. */
    private final List<PrimaryKey> contexts;

    /** The default language. */
    private final Locale defaultLanguage;

    /** The default context. */
    private final PrimaryKey defaultContext;

    /**
     * Instantiates a new excel export spec.
     *
     * @param igovRepository
     *            the igov repository
     * @param dataModel
     *            the data model
     * @param language
     *            the language
     * @param context
     *            the context
     * @param isIncludeRule
     *            the is include rule
     * @param outputFileType
     *            the output file type.
     * @param session
     *            the session
     */
    protected ExcelExportSpec(final HomeKey igovRepository, final PrimaryKey dataModel,
            final Locale language, final PrimaryKey context, final boolean isIncludeRule,
            final ExportOutput outputFileType, final Session session) {
        // Light export uses a single language and context. The full-export fields stay null, so
        // callers must check getExportType before reading getLanguages, getContexts or the
        // defaults.
        super(igovRepository, dataModel, session);
        this.outputFileType = outputFileType;
        // The export type is set by which constructor is used, never by a parameter.
        this.exportType = ExportType.LIGHT;
        this.language = language;
        this.context = context;
        this.isIncludeRule = isIncludeRule;
        this.languages = null;
        this.contexts = null;
        this.defaultLanguage = null;
        this.defaultContext = null;
    }

    /**
     * Instantiates a new excel export spec.
     *
     * @param igovRepository
     *            the igov repository
     * @param dataModel
     *            the data model
     * @param languages
     *            the languages
     * @param contexts
     *            the contexts
     * @param defaultLanguage
     *            the default language
     * @param defaultContext
     *            the default context
     * @param outputFileType
     *            the output file type.
     * @param session
     *            the session
     */
    protected ExcelExportSpec(final HomeKey igovRepository, final PrimaryKey dataModel,
            final List<Locale> languages, final List<PrimaryKey> contexts,
            final Locale defaultLanguage, final PrimaryKey defaultContext,
            final ExportOutput outputFileType, final Session session) {
        // Full export uses lists of languages and contexts plus defaults. The light-only fields
        // stay null and isIncludeRule is always false.
        super(igovRepository, dataModel, session);
        this.languages = languages;
        this.contexts = contexts;
        this.defaultLanguage = defaultLanguage;
        this.defaultContext = defaultContext;
        this.outputFileType = outputFileType;
        this.exportType = ExportType.FULL;
        this.language = null;
        this.context = null;
        this.isIncludeRule = false;
    }

    /**
     * Gets the export output.
     *
     * @return the exportOutput
     */
    public ExportOutput getExportOutput() {
        return this.outputFileType;
    }

    /**
     * Gets the export type.
     *
     * @return the export type
     */
    public ExportType getExportType() {
        return this.exportType;
    }

    /**
     * Gets the language.
     *
     * @return the language
     */
    public Locale getLanguage() {
        // This is null for a FULL spec.
        return this.language;
    }

    /**
     * Gets the context.
     *
     * @return the context
     */
    public PrimaryKey getContext() {
        // This is null for a FULL spec.
        return this.context;
    }

    /**
     * Checks if is include rule.
     *
     * @return true, if is include rule
     */
    public boolean isIncludeRule() {
        // This is always false for a FULL spec.
        return this.isIncludeRule;
    }

    /**
     * Gets the languages.
     *
     * @return the languages
     */
    public List<Locale> getLanguages() {
        // This is null for a LIGHT spec. The list is stored as passed, not copied, so later
        // changes by the caller show through.
        return this.languages;
    }

    /**
     * Gets the contexts.
     *
     * @return the contexts
     */
    public List<PrimaryKey> getContexts() {
        // This is null for a LIGHT spec. The list is stored as passed, not copied.
        return this.contexts;
    }

    /**
     * Gets the default language.
     *
     * @return the default language
     */
    public Locale getDefaultLanguage() {
        // This is null for a LIGHT spec.
        return this.defaultLanguage;
    }

    /**
     * Gets the default context.
     *
     * @return the default context
     */
    public PrimaryKey getDefaultContext() {
        // This is null for a LIGHT spec.
        return this.defaultContext;
    }
}
