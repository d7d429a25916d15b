/*
 * Reads an uploaded XML file to find candidate table paths, then renders a page where the user
 * picks one of them before generation continues. printBody drives the flow: checkRequest runs
 * first, and if it fails, an error is recorded in progressInfo and the user is redirected to the
 * result page with nothing rendered. checkRequest parses the file with a SAX handler built on the
 * generation configuration, then requires that configuration's table path set to be non-empty.
 * printXMLPathSelectionComponent reads that same set back from progressInfo to build an HTML
 * select list. The page also gets a footer with a generate button and a link back to the
 * configuration page.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationXMLConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.SAXGenerationXMLApplicationHandler;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Select table path for the generation XML model
 * <p>
 * Entry conditions :
 * <ul>
 * <li>DataExchangeSpec is not null and configuration spec exist</li>
 * <li>A file is uploaded</li>
 * </ul>
 * 
 */
public final class GenerationXMLTableSelectionUI extends GenerationModelBaseUI<DEXContextState> {

    /**
     * Only hands the context state to the base class; no file is read until printBody calls
     * checkRequest.
     */
    public GenerationXMLTableSelectionUI(final DEXContextState contextState) {
        super(contextState);
    }

    /**
     * Parse the uploaded file to collect the XML table paths
     *
     */
    private boolean checkRequest() {

        // check before fields configuration
        if (progressInfo.getDataExchangeSpec() == null
                || progressInfo.getDataExchangeSpec().getConfigurationSpec() == null) {
            // Both a missing spec and a missing configuration lead here, so printBody redirects
            // instead of rendering a form.
            progressInfo
            .addErrorMessage(DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
            return false;
        }

        // The cast assumes the configuration is a generation XML spec, and it sits outside the
        // try, so a ClassCastException here would not become a page error message.
        final GenerationXMLConfigurationSpec configuration = (GenerationXMLConfigurationSpec) progressInfo
                .getDataExchangeSpec().getConfigurationSpec();

        // file deleted
        if (configuration.getUploadedFile() == null) {
            progressInfo
            .addErrorMessage(DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
            return false;
        }
        // SAX reader : take all tables
        try {
            final SAXParser parser = SAXParserUtils.createSAXParser();
            final SAXGenerationXMLApplicationHandler handler = new SAXGenerationXMLApplicationHandler(configuration);
            // The stream is closed in the finally block even when parsing throws; an IOException
            // from close is then handled by the IOException catch below.
            InputStream inputStream = new FileInputStream(configuration.getUploadedFile());
            try {
                parser.parse(inputStream, handler);
            } finally {
                inputStream.close();
            }
            // A null set and an empty set get the same error, so a file that parses but yields no
            // paths still stops the flow.
            if (configuration.getXMLTablePaths() == null || configuration.getXMLTablePaths().isEmpty()) {
                progressInfo.addErrorMessage(DataExchangeErrorMessages
                        .get_Export_Message_CannotFindTablePath());
                return false;
            }
            // Stores the same configuration object back on the spec, so later steps see the table
            // paths gathered while parsing.
            progressInfo.getDataExchangeSpec().setConfigurationSpec(configuration);
            return true;
        } catch (final ParserConfigurationException e) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_ParseFile(e));
            progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Exceptions_ParseFile(e));
            return false;
        } catch (final UTFDataFormatException e) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_ParseFile(e));
            progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Exceptions_ParseFile(e));
            return false;
        } catch (final IOException e) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_ParseFile(e));
            progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Exceptions_ParseFile(e));
            return false;
        } catch (final SAXParseException e) {
            // The user message is localised with the locale taken from the configuration, and it
            // is both logged with the stack trace and shown on the page.
            final UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(
                    e, LocaleHelper.INSTACE.getLocaleFromConfigurationSpec(configuration));
            AdixLogger.getLoggingCategory().error(errorMessage, e);
            progressInfo.addErrorMessage(errorMessage);
            return false;
        } catch (final DataExchangeSAXException e) {
            // This exception already carries its own user message, which is logged and shown as it
            // is.
            AdixLogger.getLoggingCategory().error(e.getUserMessage());
            progressInfo.addErrorMessage(e.getUserMessage());
            return false;
        } catch (final SAXException e) {
            // Any other SAX failure goes through the same message builder as SAXParseException,
            // which must be caught above because it is a subclass.
            final UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(
                    e, LocaleHelper.INSTACE.getLocaleFromConfigurationSpec(configuration));
            AdixLogger.getLoggingCategory().error(errorMessage, e);
            progressInfo.addErrorMessage(errorMessage);
            return false;
        }
    }

    /**
     *  print select component with all tables
     *
     * @param output
     *            output
     */
    private void printXMLPathSelectionComponent(UIServiceComponentWriter output) {

        UIFormLabelSpec.DocumentationPane documentationPane;
        UIFormLabelSpec firstName;
        // documentation
        documentationPane = new UIFormLabelSpec.DocumentationPane(
                DataExchangeInfoMessages
                .get_Ui_Label_Generation_ChooseXMLPath());

        // The same label text is used as the pane title and as the block heading, with the tooltip
        // text as the block body.
        documentationPane
        .addBlock(
                DataExchangeInfoMessages
                .get_Ui_Label_Generation_ChooseXMLPath(),
                DataExchangeInfoMessages
                .get_Ui_Label_Generation_ChooseXMLPathTooltip());

        firstName = new UIFormLabelSpec(documentationPane, DataExchangeInfoMessages
                .get_Ui_Label_Generation_ChooseXMLPath());

        // The finally block makes sure every startFormRow is matched by an endFormRow, even if
        // writing the options throws.
        try {
            output.startFormRow(firstName);
            // The select uses "xmlTablePathSelection" as both its name and id, so that is the
            // request parameter carrying the chosen path.
            output.add("<select name='");
            output.add("xmlTablePathSelection");
            output.add("' id ='");
            output.add("xmlTablePathSelection");
            output.add("' >");
            final Set<XPath> xmlTables = ((GenerationXMLConfigurationSpec) progressInfo
                    .getDataExchangeSpec().getConfigurationSpec()).getXMLTablePaths();
            // Options appear in the iteration order of the set returned by the configuration.
            for (final XPath tablePath : xmlTables) {
                // Null and empty paths are skipped, so the list can end up with fewer options than
                // the set has entries.
                if (tablePath != null
                        && !AddonStringUtils.isEmpty(tablePath.toString())) {
                    // The path is encoded once and used for both the option value and its visible
                    // text; escaping quotes matters because the value attribute is delimited by
                    // single quotes.
                    final String encodedPath = encodeHtml(tablePath.toString());
                    output.add("<option value='");
                    output.add(encodedPath);
                    output.add("' ");
                    output.add(" >");
                    output.add(encodedPath);
                    output.add("</option>");
                }
            }
            output.add("</select>");

        } finally {
            output.endFormRow();
        }
    }

    /**
     * Replaces the five characters that are special in HTML text and attributes and copies the
     * others unchanged, for example "/root/it's<x>" becomes "/root/it&#39;s&lt;x&gt;"; the builder
     * starts at the input length and grows when entities are added.
     */
    private static String encodeHtml(final String value) {
        final StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            switch (c) {
            // Each character is looked at once, so an existing entity is escaped again rather than
            // kept. For example, "a&lt;b" becomes "a&amp;lt;b", and "a<b" becomes "a&lt;b".
            case '&':
                builder.append("&amp;");
                break;
            case '<':
                builder.append("&lt;");
                break;
            case '>':
                builder.append("&gt;");
                break;
            case '"':
                builder.append("&quot;");
                break;
            case '\'':
                builder.append("&#39;");
                break;
            default:
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Add a bottom bar for printing the UI
     *
     * @param uiForm
     *            the UI form
     */
    private void printFormFooterComponent(final UIFormSpec uiForm) {

        // next action
        final UIButtonSpecJSAction buttonNext = new UIButtonSpecJSAction(
                DataExchangeInfoMessages.get_Ui_Button_Generate(), "ebx_addon_DEX_doNext();");
        // Marks the generate button as the form's default button.
        buttonNext.setDefaultButton(true);

        buttonNext.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Generate());

        // Add actions
        uiForm.addActionForwardInBottomBar(buttonNext, true);

        // Back to generation configuration
        final String command = "window.location.href='"
                + getServiceContext().getURLForIncludingResource(
                        DEXUIHelper.getInstance().getURLForAction(
                                DEXPageAction.GENERATION_SERVICE.getValue())) + "'";

        // The back button's JavaScript sets window.location to the generation service URL built
        // above, so it leaves the page without submitting the form.
        final UIButtonSpecJSAction backButton = new UIButtonSpecJSAction(
                DataExchangeInfoMessages.get_Ui_Title_Configuration(), command);
        backButton.setTooltip(DataExchangeInfoMessages.get_Ui_Title_Configuration());
        // The embossed relief sets this back button's style.
        backButton.setRelief(UIButtonRelief.EMBOSSED);
        uiForm.addActionBackInBottomBar(backButton);

    }

    /**
     * {@inheritDoc} <br/>
     * <ul>
     * <li>Initialize UI form</li>
     * <li>Check request, redirect to the result page on failure</li>
     * <li>Print title</li>
     * <li>Print the XML table path selection</li>
     * </ul>
     */
    @Override
    public void printBody(final HttpServletRequest httpServletRequest)
            throws DataExchangeException {

        // The writer is fetched first, but nothing is written to it until the request check has
        // passed.
        final UIServiceComponentWriter output = this.getServiceContext()
                .getUIComponentWriter();

        // Init UI
        final UIFormSpec uiForm = new UIFormSpec();
        // Turning off lost-modification detection stops the form from warning about unsaved
        // changes when the user leaves through the buttons.
        uiForm.setDetectionOfLostModificationDisabled(true);

        // On failure, checkRequest has already recorded its error in progressInfo; the redirect
        // shows it on the result page, and the return stops any form output.
        if (!this.checkRequest()) {
            DEXUIHelper.getInstance().redirect(getServiceContext(), DEXPageAction.GENERATION_MODEL_RESULT);
            return;
        }

        // Print result message
        DEXUIHelper.getInstance().printErrorMessages(this.progressInfo, this.getServiceContext());
        // Add bottom bar
        this.printFormFooterComponent(uiForm);

        // The footer buttons are added to uiForm before startForm receives it, so they are part of
        // the spec the form is opened with.
        try {

            // Start form & handle breadcrumb
            output.startForm(uiForm);

            // Print title
            CommonMappingUIHelper.INSTANCE.printTitle(
                    output,
                    DataExchangeInfoMessages.get_Ui_Title_TablePathSelection(),
                    "",
                    true);

            // This wrapper div and the content div below are closed in the finally block, so the
            // markup stays balanced if rendering throws.
            output.add("<div>");
            // Content container
            output.add("<div id='block_content'>");

            // Reads the table paths that checkRequest just checked, so the set is never empty
            // here, although its entries may be filtered out.
            this.printXMLPathSelectionComponent(output);

            // Writes the next-screen script with a null second argument and the resource URL of
            // the generation model wait page.
            JavascriptUIHelper.getInstance().printJSNextScreen(
                    output,
                    null,
                    getServiceContext().getURLForIncludingResource(
                            DEXUIHelper.getInstance().getURLForAction(
                                    DEXPageAction.GENERATION_MODEL_WAIT.getValue())));

        } finally {
            output.add("</div>");
            output.add("</div>");
            // Closes the form only after both divs, matching the order in which they were opened
            // after startForm.
            output.endForm();
        }
    }
}
