// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.module.ResourceCondition;
import com.valbenia.module.ResourceConditionContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * The frame of every page the host writes for a service: its head holds the modules' packaged
 * style sheets and scripts, in the order the modules added them, each whose condition (if any)
 * agrees for the page's service and dataset; the messages the service received are shown in the
 * platform's message box. The pages of a table and a dataset (their URLs, no service) are plain: a
 * table's records and a dataset's tables, each a link to its page (a table's records with a check box
 * each, labelled by the table's hierarchy label renderer where it has one, its services to run on those
 * ticked, and a link to a new record's form); a record's page is its form ({@link HostRecordForm}).
 */
final class HostPage
{
    /** The parameter of a table's URL that opens the form of a new record of the table. */
    static final String NEW_RECORD = "newRecord";

    /** A style sheet or script a module packaged for the host's pages, with its condition or none. */
    static final class Packaged
    {
        final String module;

        final String name;

        final ResourceType type;

        final ResourceCondition condition;

        Packaged(final String module, final String name, final ResourceType type, final ResourceCondition condition)
        {
            this.module = module;
            this.name = name;
            this.type = type;
            this.condition = condition;
        }
    }

    /**
     * A service a page offers: its key, its label, the question asked before it is launched (or
     * null), and the message shown when it is launched on none ticked where it needs a record ticked
     * (or null).
     */
    static final class Offered
    {
        final ServiceKey key;

        final String label;

        final String confirmation;

        final String emptySelectionRefusal;

        Offered(final ServiceKey key, final String label, final String confirmation, final String emptySelectionRefusal)
        {
            this.key = key;
            this.label = label;
            this.confirmation = confirmation;
            this.emptySelectionRefusal = emptySelectionRefusal;
        }
    }

    private HostPage()
    {
    }

    /** The page's start up to its body: the packaged resources of the repository of the session. */
    static String head(final Session session, final ServiceKey service, final Adaptation dataset)
    {
        final StringBuilder head = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset='UTF-8'>\n");
        final ResourceConditionContext page = new ResourceConditionContext()
        {
            @Override
            public ServiceKey getCurrentServiceKeyOrNull()
            {
                return service;
            }

            @Override
            public Adaptation getCurrentDataSetOrNull()
            {
                return dataset;
            }
        };
        final List<Packaged> resources = session instanceof HostSession
            ? ((HostSession) session).getRepository().getPackagedResources() : new ArrayList<>();
        for (final Packaged resource : resources)
        {
            if (resource.condition != null && !resource.condition.shouldBeIncluded(page))
                continue;
            final String url = HostServiceContext.resourceURL(resource.module, resource.type, resource.name);
            head.append(resource.type == ResourceType.STYLESHEET ? "<link rel='stylesheet' href='" + url + "'>\n"
                : "<script src='" + url + "'></script>\n");
        }
        // the platform's functions that the add-ons' page scripts call
        // (the page is its own container and content window, a popup is a new window; the messages are
        // written with the page, so the message box has nothing to refresh)
        head.append("<script>function ebx_encodeQueryParam(value) { return encodeURIComponent(value); }\n"
            + "function ebx_encodePathSegment(value) { return encodeURIComponent(value); }\n"
            + "function ebx_getContainerWindow() { return window; }\n"
            + "function ebx_getContentWindow() { return window; }\n"
            + "function ebx_alert(message) { alert(message); }\n"
            // a field's value by its path in the form (the page names it field_<object>_<path in letters, digits and _>)
            + "function ebx_form_getValue(path) { var field = document.querySelector(\"[name^='field_'][name$='\""
            + " + path.replace(/[^A-Za-z0-9_]/g, '_') + \"']\"); return field ? field.value : null; }\n"
            + "function ebx_confirm(spec) { var command = confirm(spec.question) ? spec.jsCommandYes : spec.jsCommandNo;"
            + " if (command) command(); }\n"
            + "var EBX_Utils = { openInternalPopupLargeSize: function (url) { window.open(url); },"
            + " closeInternalPopup: function () { window.close(); } };\n"
            + "var EBX_UserMessageManager = { refreshMessageBoxPanel: function () { } };\n"
            + "var EBX_Doc = { launchPopup: function (url) { window.open(url); } };\n"
            // an ajax component's answer (HostAjaxContext): its scripts run, then the handler gets its content
            + "function EBX_AJAXResponseHandler() { }\n"
            + "EBX_AJAXResponseHandler.prototype.sendRequest = function (url) { var handler = this;"
            + " var request = new XMLHttpRequest(); request.open('GET', url); request.onload = function () { var scripts = [];"
            + " var content = request.responseText.replace(/<script>([\\s\\S]*?)<\\/script>\\n?/g, function (all, js) { scripts.push(js); return ''; });"
            + " if (request.status != 200) { if (handler.handleAjaxResponseFailed) handler.handleAjaxResponseFailed(content); return; }"
            + " scripts.forEach(function (js) { (0, eval)(js); });"
            + " if (handler.handleAjaxResponseSuccess) handler.handleAjaxResponseSuccess(content); }; request.send(); };</script>\n");
        // the body is the platform's workspace, whose scrolling a service sets (CommonUserService)
        return head.append("</head><body id='ebx_WorkspaceContent'>\n").toString();
    }

    /** The message box: each message the service received, in order, with its severity. */
    static String messages(final Session session, final List<UserMessage> messages)
    {
        final StringBuilder box = new StringBuilder();
        for (final UserMessage message : messages)
        {
            box.append("<div class='message ").append(message.getSeverity()).append("'>")
                .append(HostPaneWriter.escape(message.formatMessage(session.getLocale()))).append("</div>");
        }
        return box.toString();
    }

    /**
     * The page of a table the manager opens with no service: its records (but those hidden from the
     * session), each a check box and a link to the record's page, in a form whose buttons open the services
     * offered on the table's view, on the records ticked (the manager's URL of the table, the service and
     * the key of each record ticked); and a link to a new record's form.
     */
    static String table(final Session session, final AdaptationTable table, final List<Offered> services)
    {
        final StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset='UTF-8'></head><body>\n<h1>"
            + HostPaneWriter.escape(table.getTablePath().format()) + "</h1>\n<form action='" + HostServiceContext.MANAGER_URI
            + "'>\n<input type='hidden' name='adaptation' value='" + HostPaneWriter.escape(table.getContainerAdaptation().toPublicReference())
            + "'><input type='hidden' name='node' value='" + HostPaneWriter.escape(table.getTablePath().format())
            + "'>\n<ul class='records'>\n");
        for (final Adaptation record : ((HostTable) table).records())
        {
            if (((HostSchemaNode) table.getTableNode()).getPermission(record, session).isHidden())
                continue;
            final UIHttpManagerComponent url = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            url.selectInstanceOrOccurrence(record);
            page.append(linkHtml(url, HostHierarchyLabel.of(session, record), "<input type='checkbox' name='" + HostSelection.SELECTED
                + "' value='" + HostPaneWriter.escape(record.getOccurrencePrimaryKey().format()) + "'>"));
        }
        page.append("</ul>\n");
        page.append(buttons(services));
        final UIHttpManagerComponent newRecord = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        newRecord.selectNode(table.getContainerAdaptation(), table.getTablePath());
        newRecord.addSpecificParameter(NEW_RECORD, "true");
        page.append("<a class='newRecord' href='" + HostPaneWriter.escape(newRecord.getURIWithParameters()) + "'>New record</a>\n");
        return page.append("</form>\n</body></html>\n").toString();
    }

    /** The page of a dataset the manager opens with no service: its tables, each a link to the table's page. */
    static String dataset(final Session session, final Adaptation dataset)
    {
        final StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset='UTF-8'></head><body>\n<h1>"
            + HostPaneWriter.escape(dataset.getLabelOrName(session.getLocale())) + "</h1>\n<ul class='tables'>\n");
        tables(dataset, dataset.getSchemaNode(), page);
        return page.append("</ul>\n</body></html>\n").toString();
    }

    private static void tables(final Adaptation dataset, final SchemaNode node, final StringBuilder page)
    {
        for (final SchemaNode child : node.getNodeChildren())
        {
            if (child.isTableNode())
            {
                final UIHttpManagerComponent url = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
                url.selectNode(dataset, child.getPathInSchema());
                page.append(link(url, child.getPathInSchema().format(), ""));
            }
            else
                tables(dataset, child, page);
        }
    }

    /**
     * The buttons of the services in a form of the manager's URL (they post the service's key as
     * "service"), each under its label; its click first refuses to launch on none ticked where the
     * service needs a record ticked, then asks the question before launch (if any).
     */
    static String buttons(final List<Offered> services)
    {
        final StringBuilder buttons = new StringBuilder();
        for (final Offered service : services)
        {
            String onclick = "";
            if (service.emptySelectionRefusal != null)
                onclick += "if (!this.form.querySelector('ul.records input:checked')) { alert(" + jsString(service.emptySelectionRefusal)
                    + "); return false; } ";
            if (service.confirmation != null)
                onclick += "return confirm(" + jsString(service.confirmation) + ");";
            buttons.append("<button type='submit' name='service' value='" + HostPaneWriter.escape(service.key.format()) + "'"
                + (onclick.isEmpty() ? "" : " onclick='" + HostPaneWriter.escape(onclick) + "'") + ">"
                + HostPaneWriter.escape(service.label) + "</button>\n");
        }
        return buttons.toString();
    }

    /**
     * The services offered on a dataset's or record's page: a form of the manager's URL that selects
     * the dataset or record, with the services' buttons; nothing when none is offered.
     */
    static String services(final Adaptation datasetOrRecord, final List<Offered> services)
    {
        if (services.isEmpty())
            return "";
        return "<form class='services' action='" + HostServiceContext.MANAGER_URI + "'><input type='hidden' name='adaptation' value='"
            + HostPaneWriter.escape(datasetOrRecord.toPublicReference()) + "'>\n" + buttons(services) + "</form>\n";
    }

    /** The page that shows why the service is refused where it is opened. */
    static String refusal(final String reason)
    {
        return "<!DOCTYPE html>\n<html><head><meta charset='UTF-8'></head><body>\n<p class='refusal'>" + HostPaneWriter.escape(reason)
            + "</p>\n</body></html>\n";
    }

    /** The text as a string of a script. */
    private static String jsString(final String text)
    {
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "") + "'";
    }

    private static String link(final UIHttpManagerComponent url, final String text, final String before)
    {
        return linkHtml(url, HostPaneWriter.escape(text), before);
    }

    /** A link whose text is HTML (a record's label as its table's hierarchy label renderer writes it). */
    private static String linkHtml(final UIHttpManagerComponent url, final String html, final String before)
    {
        return "<li>" + before + "<a href='" + HostPaneWriter.escape(url.getURIWithParameters()) + "'>" + html + "</a></li>\n";
    }
}
