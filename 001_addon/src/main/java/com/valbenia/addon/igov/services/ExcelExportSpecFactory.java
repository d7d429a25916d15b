package com.valbenia.addon.igov.services;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.igov.enumerations.ExportOutput;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

/**
 * The Class ExcelExportSpecFactory.
 *
 */
public final class ExcelExportSpecFactory {

    /**
     * Gets the light spec.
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
     *            the output file type
     * @param session
     *            the session
     * @return the light spec
     */
    public static ExcelExportSpec getLightSpec(final HomeKey igovRepository,
            final PrimaryKey dataModel, final Locale language, final PrimaryKey context,
            final boolean isIncludeRule, final ExportOutput outputFileType, final Session session) {
        // This goes through the protected constructor of a final class, so outside this package
        // specs can only be built here. The spec is always LIGHT.
        return new ExcelExportSpec(igovRepository, dataModel, language, context, isIncludeRule,
                outputFileType, session);
    }

    /**
     * Gets the full spec.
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
     *            the output file type
     * @param session
     *            the session
     * @return the full spec
     */
    public static ExcelExportSpec getFullSpec(final HomeKey igovRepository,
            final PrimaryKey dataModel, final List<Locale> languages,
            final List<PrimaryKey> contexts, final Locale defaultLanguage,
            final PrimaryKey defaultContext, final ExportOutput outputFileType,
            final Session session) {
        // This always yields a FULL spec. The lists are kept as passed, so later changes by the
        // caller show up in the spec.
        return new ExcelExportSpec(igovRepository, dataModel, languages, contexts, defaultLanguage,
                defaultContext, outputFileType, session);
    }
}
