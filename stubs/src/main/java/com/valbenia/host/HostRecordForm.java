// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormRequestContext;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormBottomBar;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

/**
 * The form of a record, or of a new record of a table, that the manager opens on the record's URL with
 * no service (on the table's URL with {@value HostPage#NEW_RECORD}=true for a new record), run as a user
 * service of the host in a {@link HostUserServicePage}: its object is the record, or the new record,
 * under the key "record" (its fields named as the page names them). The form is the table's UIForm where
 * its data model declares one (its header's title, its body's pane or tabs written through the page's
 * writer as a UIFormPaneWriter, its bottom bar's Save), else a row per field of the record. Save has the
 * UIForm validate the posted values, then checks them ({@link HostValidation#checkRecord}); the messages
 * show on the form, and an error that blocks the commit leaves the record unsaved; a new record saved,
 * the form is that of the record. Close goes to the table's page.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
final class HostRecordForm implements UserService, UIFormContext
{
    static final ObjectKey RECORD = ObjectKey.forName("record");

    private final Session session;

    private final AdaptationTable table;

    private final UIForm form;

    /** The record of the form; null for a new record not saved yet. */
    private Adaptation record;

    /** The record was saved: the form shows its values again. */
    private boolean saved;

    private HostUserServicePage.HostObject values;

    private HostRecordForm(final Session session, final AdaptationTable table, final Adaptation record)
    {
        this.session = session;
        this.table = table;
        this.form = ((HostSchemaNode) table.getTableNode()).getUIForm();
        this.record = record;
    }

    /** The page of the form of the record the selection names, else of a new record of its table. */
    static HostUserServicePage page(final Session session, final HostSelection selection)
    {
        final AdaptationTable table = selection.getRecord() != null ? selection.getRecord().getContainerTable() : selection.getTable();
        return new HostUserServicePage(new HostRecordForm(session, table, selection.getRecord()),
            table.getContainerAdaptation().getSchemaLocation().getModuleName(), session, selection);
    }

    @Override
    public void setupObjectContext(final UserServiceSetupObjectContext context, final UserServiceObjectContextBuilder builder)
    {
        if (!context.isInitialDisplay() && !this.saved)
            return;
        this.saved = false;
        if (this.record == null)
            builder.registerNewRecord(RECORD, this.table);
        else
            builder.registerRecordOrDataSet(RECORD, this.record);
    }

    @Override
    public void setupDisplay(final UserServiceSetupDisplayContext context, final UserServiceDisplayConfigurator configurator)
    {
        this.values = (HostUserServicePage.HostObject) context.getValueContext(RECORD);
        final UIFormHeader header = new UIFormHeader();
        final UIFormBody body = new UIFormBody();
        final UIFormBottomBar bottomBar = new UIFormBottomBar();
        if (this.form != null)
        {
            this.form.defineHeader(header, this);
            this.form.defineBody(body, this);
            this.form.defineBottomBar(bottomBar, this);
        }
        if (header.getTitle() != null)
            configurator.setTitle(header.getTitle());
        else
            configurator.setTitle(this.record != null ? HostHierarchyLabel.text(this.session, this.record) : this.table.getTablePath().format());
        configurator.setContent((paneContext, paneWriter) -> this.writePane(body, paneWriter));
        final UIHttpManagerComponent tablePage = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        tablePage.selectNode(this.table.getContainerAdaptation(), this.table.getTablePath());
        final List<UIButtonSpec> buttons = new ArrayList<>();
        if (bottomBar.isSubmitButtonDisplayable())
            buttons.add(configurator.newSaveButton(this::save));
        buttons.add(new UIButtonSpecLink(UserMessage.createInfo("Close"), tablePage.getURIWithParameters()));
        configurator.setLeftButtons(buttons.toArray(new UIButtonSpec[0]));
    }

    /** The UIForm's body, else a row per field of the record (not a table under it). */
    private void writePane(final UIFormBody body, final UserServicePaneWriter paneWriter)
    {
        final HostPaneWriter writer = (HostPaneWriter) paneWriter;
        writer.setCurrentObject(RECORD);
        writer.setFormContext(this);
        if (this.form != null)
        {
            if (body.getContent() != null)
                body.getContent().writePane(writer, this);
            return;
        }
        writer.startTableFormRow();
        for (final SchemaNode field : this.table.getTableOccurrenceRootNode().getNodeChildren())
        {
            if (!field.isTableNode())
                writer.addFormRow(field.getPathInAdaptation());
        }
        writer.endTableFormRow();
    }

    /** The UIForm validates the values posted; its errors are the page's. */
    @Override
    public void validate(final UserServiceValidateContext context)
    {
        if (this.form == null)
            return;
        this.form.validateForm(new UIFormRequestContext()
        {
            @Override
            public Locale getLocale()
            {
                return HostRecordForm.this.getLocale();
            }

            @Override
            public ValueContextForInputValidation getValueContext(final Path path)
            {
                return context.getValueContext(RECORD, path);
            }
        });
        for (final String error : ((HostUserServicePage.HostObject) context.getValueContext(RECORD)).takeErrors())
            context.addError(error);
    }

    /**
     * Save: the record's values with those posted are checked, each message shown; unless an error
     * blocks the commit, the record is updated, or the new record created.
     */
    private UserServiceEventOutcome save(final UserServiceEventContext context)
    {
        final HostUserServicePage.HostObject object = (HostUserServicePage.HostObject) context.getValueContext(RECORD);
        final Map<String, Object> all = this.record == null ? new LinkedHashMap<>() : ((HostAdaptation) this.record).copyValues();
        all.putAll(object.values);
        final HostValidationReport report = HostValidation.checkRecord(new HostValueContext((HostTable) this.table,
            (HostAdaptation) this.record, all), this.getLocale());
        for (final Severity severity : List.of(Severity.FATAL, Severity.ERROR, Severity.WARNING, Severity.INFO))
        {
            final ValidationReportItemIterator items = report.getItemsOfSeverity(severity);
            while (items.hasNext())
                context.addMessage(items.nextItem().getMessage());
            items.close();
        }
        if (report.blocksCommit())
            return null;
        final Adaptation[] created = new Adaptation[1];
        try
        {
            HostProcedureContext.execute(this.session, this.table.getContainerAdaptation().getHome(), pContext -> {
                if (this.record != null)
                {
                    object.save(pContext);
                    return;
                }
                final ValueContextForUpdate update = pContext.getContextForNewOccurrence(this.table);
                object.values.forEach((path, value) -> update.setValue(value, Path.parse(path)));
                created[0] = pContext.doCreateOccurrence(update, this.table);
            });
        }
        catch (final OperationException e)
        {
            context.addMessage(UserMessage.createError(e.getMessage()));
            return null;
        }
        if (created[0] != null)
            this.record = created[0];
        this.saved = true;
        return null;
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(final UserServiceProcessEventOutcomeContext context,
        final UserServiceEventOutcome outcome)
    {
        return outcome;
    }

    // the UIForm's context

    @Override
    public ValueContext getValueContext()
    {
        return this.values.at(Path.ROOT);
    }

    @Override
    public Locale getLocale()
    {
        return this.session.getLocale();
    }

    @Override
    public Adaptation getCurrentRecord()
    {
        return this.record;
    }

    @Override
    public AdaptationTable getCurrentTable()
    {
        return this.table;
    }

    @Override
    public boolean isCreatingRecord()
    {
        return this.record == null;
    }
}
