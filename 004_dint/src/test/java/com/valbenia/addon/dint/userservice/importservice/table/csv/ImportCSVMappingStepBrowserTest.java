/*
 * Runs the mapping step of the CSV import outside the import service. A harness user service fills
 * the values the option step would leave, builds the step once and hands every display to it. The
 * test registers the harness on the host server, loads a top page that frames the service and
 * reaches the editor in the step's own frame. It removes one automatic link and submits, then
 * reads the edited mapping from the harness's step context. Waiting for background JavaScript
 * after loading and after submitting lets the frames, the editor and the post finish before
 * anything is read.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.htmlunit.StringWebResponse;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInlineFrame;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dto.LinkDTO;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The mapping step of the CSV import of a table in a browser: the step's page with the graphical
 * mapping editor in its frame, on the add-on's REST resources. The import service refuses its
 * events behind the licence check, so the step is run by a harness the host's manager opens (as
 * the service runs it after its option step read the file); the page shows in a frame, as the
 * platform's pages show a service.
 */
class ImportCSVMappingStepBrowserTest
{
    /**
     * One header row and one data row; the header fields equal the table's field names, so the
     * editor is expected to link each to its namesake.
     */
    private static final byte[] CSV = "name,city\nAda,London\n".getBytes(StandardCharsets.UTF_8);

    /** The mapping step on the options the option step keeps (the file uploaded, a comma between fields). */
    private static final class MappingStepHarness implements UserService<TableViewEntitySelection>
    {
        /**
         * Package-visible, so the test can read the mapping that the step stored here after the
         * submit.
         */
        final TableStepContext stepContext = new TableStepContext();

        /**
         * Null until the first display, then the one step instance reused by every later display,
         * so the values are filled only once.
         */
        private ImportCSVMappingStep step;

        @Override
        public void setupObjectContext(final UserServiceSetupObjectContext<TableViewEntitySelection> context,
            final UserServiceObjectContextBuilder builder)
        {
            // Option fields are declared on the initial display only; later calls leave the object
            // context as it is.
            if (context.isInitialDisplay())
                ImportCSVOptionConfiguration.getInstance().configOptions(context, builder);
        }

        @Override
        public void setupDisplay(final UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            final UserServiceDisplayConfigurator configurator)
        {
            if (this.step == null)
            {
                // The values the step reads are filled before the step is created: a comma between
                // fields, no visual mapping loaded from a template, and the file.
                context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.SEPARATOR_PATH).setNewValue(",");
                context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING)
                    .setNewValue(Boolean.FALSE);
                // The upload is held in memory, with its name, its size in bytes (the length of
                // CSV) and a stream over the same bytes.
                context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.IMPORTED_SOURCE_PATH)
                    .setNewValue(new UploadedFile()
                    {
                        @Override
                        public String getName()
                        {
                            return "people.csv";
                        }

                        @Override
                        public long getSize()
                        {
                            return CSV.length;
                        }

                        @Override
                        public boolean isLoaded()
                        {
                            return true;
                        }

                        @Override
                        public InputStream getInputStream()
                        {
                            // A new stream on each call, since a stream that was read once is
                            // spent.
                            return new ByteArrayInputStream(CSV);
                        }
                    });
                // The handler is built on the table selected in the display context and on that
                // context's session.
                this.step = new ImportCSVMappingStep(this.stepContext,
                    new ImportCSVServiceHandler(context.getEntitySelection().getTable(), context.getSession()));
            }
            // Every display, first or later, is drawn by the step.
            this.step.setupDisplay(context, configurator);
        }

        /**
         * Checks nothing, so no event is refused here.
         */
        @Override
        public void validate(final UserServiceValidateContext<TableViewEntitySelection> context)
        {
        }

        @Override
        public UserServiceEventOutcome processEventOutcome(final UserServiceProcessEventOutcomeContext<TableViewEntitySelection> context,
            final UserServiceEventOutcome outcome)
        {
            // Every event, the submit included, closes the service; the test reads the mapping
            // from the step context, not from this outcome.
            return UserServiceNext.nextClose();
        }
    }

    /** The labels the elements show (a target field's type, after its label, left out). */
    private static List<String> labels(final HtmlPage page, final String selector)
    {
        // Keeps the text before the first colon, trimmed; for example, a target field shown as
        // city, a colon and its type gives city, and text with no colon is kept whole.
        return page.querySelectorAll(selector).stream().map(DomNode::getTextContent).map(text -> text.split(":")[0].trim())
            .collect(Collectors.toList());
    }

    @Test
    void theEditorShowsTheAutomaticLinksAndTheStepReceivesTheMappingWithoutTheRemovedOne() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationTable table = DintHost.table(DintHost.dataspace("csvMappingStep"), "people", "/root/Person", "name", "city");
        final MappingStepHarness harness = new MappingStepHarness();
        // The factory always returns the same harness, so the test holds the very instance the
        // browser drives.
        final UserServiceDeclaration<TableViewEntitySelection, ?> declaration = UserServiceDeclarationBuilder
            .onTableView("ImportCSVMappingStep", () -> harness).withLabel(UserMessage.createInfo("mapping step"))
            .activateForAllDataspaces().build();
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), session, List.of(DintHost.context())))
        {
            // The service is registered on the browser's server before the URI is built, so the
            // manager can resolve its key.
            browser.getServer().addUserService(declaration);
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI("/manager");
            manager.selectNode(table.getContainerAdaptation(), table.getTablePath());
            manager.setService(declaration.getServiceKey());
            // The top page holds the service in an iframe and is loaded as if from the server
            // root, so the relative URI of the frame resolves against the server.
            final StringWebResponse frame = new StringWebResponse(
                "<html><body><iframe id='service' src='" + manager.getURIWithParameters() + "'></iframe></body></html>",
                new URL(browser.getServer().url("/")));
            browser.getClient().loadWebResponseInto(frame, browser.getClient().getCurrentWindow());
            // Waits up to 5000 ms for the scripts that fill the frames and start the editor.
            browser.getClient().waitForBackgroundJavaScript(5000);
            final HtmlPage top = (HtmlPage) browser.getClient().getCurrentWindow().getEnclosedPage();
            // Two frames deep: the top page frames the step, and the step frames the editor under
            // _mapping_frame_id.
            final HtmlPage step = (HtmlPage) ((HtmlInlineFrame) top.getElementById("service")).getEnclosedPage();
            final HtmlPage editor = (HtmlPage) ((HtmlInlineFrame) step.getElementById("_mapping_frame_id")).getEnclosedPage();

            assertEquals(List.of("name", "city"), labels(editor, ".dint-source-field"));
            assertEquals(List.of("name", "city"), labels(editor, ".dint-target-field"));
            // Each link is labelled as its source field, an arrow and its target field.
            assertEquals(List.of("name \u2192 name", "city \u2192 city"), labels(editor, ".dint-link"));

            ((HtmlElement) editor.querySelectorAll(".dint-link .dint-remove").get(1)).click();
            // Removing the second link (city to city) leaves only the first.
            assertEquals(List.of("name \u2192 name"), labels(editor, ".dint-link"));
            ((HtmlElement) step.querySelector("button[onclick='checkBeforeProcess()']")).click();
            // The submit button runs checkBeforeProcess in script, so waiting lets the post reach
            // the step before the harness is read.
            browser.getClient().waitForBackgroundJavaScript(5000);

            // The step must report the mapping as changed and hold only the remaining link.
            assertTrue(harness.stepContext.isMappingChanged());
            final List<LinkDTO> links = harness.stepContext.getMappingDTO().getLinks();
            assertEquals(1, links.size());
            // The kept link runs from the key of the first source field to the input port of the
            // first target field, that is, name to name.
            assertEquals(harness.stepContext.getMappingDTO().getSourceTable().getFields().get(0).getKey(), links.get(0).getFrom());
            assertEquals(harness.stepContext.getMappingDTO().getTargetTable().getFields().get(0).getPortIn(), links.get(0).getToPort());
        }
    }
}
