/*
 * Exports the table behind the current view selection to an Excel 2007 spreadsheet, as a read-only
 * procedure, through EBXPermissions2SpreadsheetTransferController. execute first removes module
 * temporary files older than a day. executeExport then builds a spreadsheet configuration from the
 * selection, request and session, attaches a template with hidden title and subtitle and one
 * shared data format, derives the field mapping, and runs the controller on the combined
 * DataExchangeSpec. The result is stored on the shared service context. On failure, the object
 * from getPi is marked failed, the controller's partial result is stored instead, and the
 * exception is rethrown.
 */
package com.valbenia.addon.adix.dataexchange.service.exports.permission;

import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.core.controller.EBXPermissions2SpreadsheetTransferController;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.DataFormat;
import com.valbenia.addon.dex.configuration.DataTemplate;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportTemplate;
import com.valbenia.addon.dex.configuration.SpreadsheetFileFormat;
import com.valbenia.addon.dex.configuration.SubtitleTemplate;
import com.valbenia.addon.dex.configuration.TitleTemplate;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ReadOnlyProcedure;
import com.valbenia.ui.selection.TableViewEntitySelection;

import java.awt.GraphicsEnvironment;
import java.util.Locale;

/**
 * The Class ExportPermissionProcedure.
 */
public final class ExportPermissionProcedure implements ReadOnlyProcedure {

    /** The service context. */
    private final ExportPermissionUserServiceContext serviceContext;

    /**
     * Constructor.
     *
     * @param serviceContext
     *            The service context.
     */
    public ExportPermissionProcedure(final ExportPermissionUserServiceContext serviceContext) {
        // The service context is both the input (selection, request, session) and the place where
        // the export result is written back.
        this.serviceContext = serviceContext;
    }

    /**
     * Export.
     *
     * @throws DataExchangeException
     *             thrown if an issue occurs.
     */
    private void executeExport() throws DataExchangeException {
        final TableViewEntitySelection selection = this.serviceContext.getEntitySelection();
        // The configuration starts from the selected table, the request and the session; the
        // format is then forced to Excel 2007 and the template is built for the configuration's
        // own locale.
        final SpreadsheetExportConfigurationSpec spreadsheetExportConfigurationSpec = ConfigurationSpecBridge.initializeSpreadsheetExportConfigurationSpec(
            selection.getTable(), this.serviceContext.getRequest(), this.serviceContext.getSession());
        spreadsheetExportConfigurationSpec.setFileFormat(SpreadsheetFileFormat.EXCEL2007);
        spreadsheetExportConfigurationSpec.setSpreadsheetTemplate(this.createSpreadsheetExportTemplate(spreadsheetExportConfigurationSpec
            .getLocale()));

        // The field mapping is generated from the configuration spec as configured above.
        final ApplicationMapping<EBXField, SpreadsheetField> applicationMapping = ApplicationMappingHelperFactory
            .getApplicationMappingForSpreadsheetExportHelper().getApplicationMapping(spreadsheetExportConfigurationSpec);

        final DataExchangeSpec dataExchangeSpec = new DataExchangeSpec();
        dataExchangeSpec.setApplicationMapping(applicationMapping);
        dataExchangeSpec.setConfigurationSpec((ConfigurationSpec) spreadsheetExportConfigurationSpec);

        // A new controller is created for each run, so the result read in the catch block belongs
        // to this attempt only.
        final EBXPermissions2SpreadsheetTransferController controller = new EBXPermissions2SpreadsheetTransferController(null, this.serviceContext.getPi());
        try {
            final DataExchangeResult dataExchangeResult = controller.execute(dataExchangeSpec);

            this.serviceContext.setExportResult(dataExchangeResult);
        } catch (final Exception e) {
            this.serviceContext.getPi().setFailed(true);
            this.serviceContext.setExportResult(controller.getDataExchangeResult());
            throw e;
        }
    }

    /**
     * Creates the spreadsheet export template.
     *
     * @param locale
     *            the locale
     * @return the spreadsheet export template
     * @throws DataExchangeException
     *             the data exchange exception
     */
    private SpreadsheetExportTemplate createSpreadsheetExportTemplate(final Locale locale) throws DataExchangeException {
        final SpreadsheetExportTemplate result = new SpreadsheetExportTemplate();

        final TitleTemplate titleTemplate = new TitleTemplate();
        // The title and subtitle are blanked and marked not exported.
        titleTemplate.setTitle("");
        titleTemplate.setTitleExported(false);

        // A single DataTemplate instance is shared by the title, subtitle, data and column titles,
        // so the format settings below apply to all four, and changing it for one part changes
        // every part.
        final DataTemplate dataTemplate = DataAccessUtils.INSTANCE.getDefaultDataTemplate();
        final DataFormat dataFormat = dataTemplate.getDataFormat();
        // Fixed style of 11-point black text on a white background; only the font name depends on
        // the locale.
        dataFormat.setFontSize(11);
        dataFormat.setFontName(this.getFontName(locale));
        dataFormat.setFontColor("#000000");
        dataFormat.setBackgroundColor("#FFFFFF");
        titleTemplate.setDataTemplate(dataTemplate);

        result.setTitleTemplate(titleTemplate);

        final SubtitleTemplate subtitleTemplate = new SubtitleTemplate();
        subtitleTemplate.setSubtitle("");
        subtitleTemplate.setSubtitleExported(false);

        subtitleTemplate.setDataTemplate(dataTemplate);

        result.setSubtitleTemplate(subtitleTemplate);

        result.setDataTemplate(dataTemplate);

        // Table borders are switched off for the whole export.
        result.setTableBorderUsed(false);

        result.setColumnTitleTemplate(dataTemplate);

        return result;
    }

    /**
     * Gets the font name.
     *
     * @param locale
     *            the locale
     * @return the font name
     */
    private String getFontName(final Locale locale) {
        // Prefers Calibri when the local graphics environment lists it for the locale. Otherwise
        // it takes the first family listed, and falls back to Calibri when the list is null or
        // empty. For example, [Arial, Calibri] gives Calibri, [Arial, Verdana] gives Arial, and an
        // empty list gives Calibri.
        final GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
        final String[] fontNames = e.getAvailableFontFamilyNames(locale);
        String result;
        if (fontNames != null && fontNames.length != 0) {
            String firstName = null;
            for (final String fontName : fontNames) {
                // The first entry is remembered as the fallback while the loop keeps scanning for
                // Calibri.
                if (firstName == null) {
                    firstName = fontName;
                }
                if ("Calibri".equals(fontName)) {
                    result = "Calibri";
                    return result;
                }
            }

            result = firstName;
        } else {
            result = "Calibri";
        }

        return result;
    }

    /**
     * The cleanup runs before the export on every call, so a failing export still leaves stale
     * temporary files removed.
     */
    @Override
    public void execute(final ProcedureContext context) throws Exception {

        // Deletes files older than one day under the temporary root of the ebx-addon-adix module.
        CommonUtils.getInstance().deleteTempFilesOlderOneDay(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"));
        this.executeExport();
    }
}
