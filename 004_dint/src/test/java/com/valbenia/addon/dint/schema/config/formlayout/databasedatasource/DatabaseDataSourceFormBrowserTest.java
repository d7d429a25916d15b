/*
 * Drives one headless browser session, as an administrator, through three configuration record
 * forms and one import page, checking what the server renders and what it stores. It first creates
 * a real table on the test PostgreSQL server, so the database source has something to list. It
 * then saves a Database data source record and a SQL data source that names it, and opens the SQL
 * import service on a repository table with the same name. Every page shares the same browser and
 * session, so each saved record appears in the next page's list. The SQL data source's name list
 * offers the database record, and the import's data source list offers the SQL data source. The
 * test ends on a web service form whose page functions are evaluated directly.
 */
package com.valbenia.addon.dint.schema.config.formlayout.databasedatasource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTextArea;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_WebService;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLUserService;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.addon.test.LocalPostgres;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.Profile;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * A Database data source made through its record form (DatabaseDataSourceUIForm) in a browser, on the
 * PostgreSQL server of the tests, and a SQL data source naming it for a data model through its form (the data
 * model chosen in DataModelCustomUI's list, its description in UIExcludedLabelDescription's editor), then used by the
 * SQL import of a table: choosing its SQL data source in the
 * import's page lists the database's tables through the ajax component module.xml names
 * (SQLTableAjaxComponent); the import itself stops at the add-on's licence check, with its refusal.
 */
class DatabaseDataSourceFormBrowserTest
{
    /**
     * Returns the page that clicking the first button with exactly this trimmed text yields. When
     * no button matches, it fails with the whole page's XML, so the markup that lacked the button
     * shows in the report. Callers pass localized labels formatted with Locale.US, so a match
     * needs the page to render that locale.
     */
    private static HtmlPage click(final HtmlPage page, final String label) throws Exception
    {
        return page.querySelectorAll("button").stream().map(HtmlButton.class::cast)
            .filter(b -> b.getTextContent().trim().equals(label)).findFirst().orElseThrow(() -> new AssertionError(page.asXml()))
            .click();
    }

    @Test
    void aDatabaseMadeInItsFormListsItsTablesInTheSqlImportWhichTheLicenceStops() throws Exception
    {
        // The same JDBC URL is used for the direct connection below and typed into the form, so
        // the data source under test points at the database where the table is created.
        final String url = LocalPostgres.url();
        try (Connection database = DriverManager.getConnection(url, "postgres", "");
            Statement statement = database.createStatement())
        {
            // The table must exist before the import page asks for table names. The connection
            // closes when this block ends, so the later listing can only go through the data
            // source's own connection.
            statement.execute("CREATE TABLE orders (id varchar(20) PRIMARY KEY, amount int)");
        }
        // Builds a repository table with the fields listed after its path. Its dataset's data
        // model location is what the SQL data source selects later, and its node is where the
        // import service opens.
        final AdaptationTable orders = DintHost.table(DintHost.dataspace("sqlImportForm"), "orders", "/root/Order", "id", "amount:int");
        final Adaptation configuration = EBXContainerReader.getConfigurationDataset();
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), DintHost.repository().createSessionForUser(Profile.forUser("admin")),
            List.of(DintHost.context())))
        {
            // Each form URL is built by selecting a table node of the configuration dataset.
            // Appending newRecord=true opens the blank creation form instead of the table view.
            final UIHttpManagerComponent databases = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            databases.selectNode(configuration, _DataIntegration_ReferenceData_DatabaseDataSource.getPathInSchema());
            final HtmlPage form = browser.open(databases.getURIWithParameters() + "&newRecord=true");
            ((HtmlInput) form.getElementByName("field_record_name")).setValue("ordersDatabase");
            ((HtmlInput) form.getElementByName("field_record_url")).setValue(url);
            // Authentication is a select, so "direct" picks an option by its value and not by its
            // displayed text.
            final HtmlSelect authentication = form.getElementByName("field_record_authentication");
            authentication.setSelectedAttribute("direct", true);
            ((HtmlInput) form.getElementByName("field_record_user")).setValue("postgres");
            ((HtmlInput) form.getElementByName("field_record_password")).setValue("any");
            // the test connection posts the form's connection, its authentication (a list) by its key
            click(form, DintInfoMessages.get_Dint_Jndidatasource_Button_Testconnection().formatMessage(Locale.US));
            // The test connection answers through a JavaScript alert, which the browser collects.
            // The list must hold exactly the success text, so a failure text or an extra alert
            // fails here.
            assertEquals(List.of(DintInfoMessages.get_Dint_Jndidatasource_Testconnectionsuccessfully().formatMessage(Locale.US)), browser.getAlerts());

            // Save answers with a new page, and every later check reads that page rather than the
            // filled-in form.
            final HtmlPage saved = click(form, "Save");

            // Collecting error texts, rather than counting them, puts any validation message into
            // the failure report.
            assertEquals(List.of(), saved.querySelectorAll("div.message.error").stream().map(m -> m.getTextContent()).toList());
            // A non-empty code shows that saving created the record and assigned its key.
            assertFalse(((HtmlInput) saved.getElementByName("field_record_code")).getValue().isEmpty(), "the trigger's code");
            // The stored value is read back by record name through the reference reader. The check
            // only requires that it differs from the typed text.
            assertNotEquals("any", ReferenceConfigurationReader.getInstance().getTableDatabaseDataSourceByName("ordersDatabase")
                .orElseThrow().getPassword(), "the form keeps the password encrypted");

            // the SQL data source that names the database for the orders' data model, chosen in its widget's list of data models
            final UIHttpManagerComponent sqlDataSources = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            sqlDataSources.selectNode(configuration, _DataIntegration_ReferenceData_SQLDataSource.getPathInSchema());
            final HtmlPage sqlDataSource = browser.open(sqlDataSources.getURIWithParameters() + "&newRecord=true");
            // The formatted schema location of the table's dataset is the option value the SQL
            // data source's model list uses.
            final String model = orders.getContainerAdaptation().getSchemaLocation().format();
            final HtmlSelect models = sqlDataSource.getElementByName("field_record_ebxDataModel");
            // Besides the data models, the list must carry a placeholder option with an empty
            // value and the localized select label, so no model is preselected.
            assertTrue(models.getOptions().stream().anyMatch(option -> option.getValueAttribute().isEmpty()
                && option.getText().equals(DintInfoMessages.get_Dint_Referencedata_Sqldatasource_Ebxdatamodel_SelectLabel().formatMessage(Locale.US))));
            // HtmlUnit selects by option value and throws if no option has it, so this also proves
            // the table's model is offered.
            models.setSelectedAttribute(model, true);
            ((HtmlSelect) sqlDataSource.getElementByName("field_record_name")).setSelectedAttribute("ordersDatabase", true);
            // its description's editor: a description per locale, the label hidden
            assertFalse(sqlDataSource.getElementById("field_record_Description_label_en_US").isDisplayed());
            ((HtmlTextArea) sqlDataSource.getElementById("field_record_Description_description_en_US")).setText("The orders");
            // Saving must produce no error message at all, or the list of texts is reported.
            assertEquals(List.of(), click(sqlDataSource, "Save").querySelectorAll("div.message.error").stream().map(m -> m.getTextContent()).toList());
            // The record is found by name. nextAdaptation takes the first match, so the check
            // assumes only one SQL data source carries this name.
            final Adaptation source = configuration.getTable(_DataIntegration_ReferenceData_SQLDataSource.getPathInSchema())
                .createRequestResult("./name = 'ordersDatabase'").nextAdaptation();
            // The stored model is the same schema location that was chosen in the list.
            assertEquals(model, source.getString(_DataIntegration_ReferenceData_SQLDataSource._EbxDataModel));
            // The description is stored as a LabelDescription. Its Locale.US documentation must
            // carry the text typed into the en_US textarea.
            assertEquals("The orders", ((LabelDescription) source.get(_DataIntegration_ReferenceData_SQLDataSource._Description))
                .getLocalizedDocumentation(Locale.US).getDescription());

            // The import service is opened on the repository table's own node, so its page offers
            // the SQL data sources.
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            manager.selectNode(orders.getContainerAdaptation(), orders.getTablePath());
            manager.setService(ImportSQLUserService.DECLARATION.getServiceKey());
            final HtmlPage options = browser.open(manager.getURIWithParameters());
            final HtmlSelect dataSources = options.querySelector("select[name='field_importSQL_sqlDataSource']");
            // Choosing the data source by its displayed text is what fires the ajax request that
            // fills the table list.
            dataSources.setSelectedAttribute(dataSources.getOptionByText("ordersDatabase"), true);
            // Waits up to 5000 milliseconds for background scripts, so the ajax reply has filled
            // the table select before it is read.
            browser.getClient().waitForBackgroundJavaScript(5000);

            // The select is read again from the same page object, which the script changed in
            // place.
            final HtmlSelect tables = options.querySelector("select[name='field_importSQL_sqlTable']");
            final List<String> listed = tables.getOptions().stream().map(HtmlOption::getText).collect(Collectors.toList());
            // The table is listed qualified by its schema, public, where PostgreSQL puts an
            // unqualified CREATE TABLE by default. The whole list is the failure message.
            assertTrue(listed.contains("public.orders"), listed.toString());
            tables.setSelectedAttribute(tables.getOptionByText("public.orders"), true);

            // Choosing the listed table and clicking import submits the service's form.
            final HtmlPage refused = click(options, DintInfoMessages.get_Dint_Service_Button_Import().formatMessage(Locale.US));

            // The first message on the answer must be the deactivated add-on text in Locale.US, so
            // any other outcome fails, including a completed import.
            assertEquals(DintErrorMessages.get_Dint_Service_Permission_DeactivatedAddon().formatMessage(Locale.US),
                refused.querySelector("div.message").getTextContent());

            // a web service's form: its type and method are lists, which its test connection's script reads by their keys
            final UIHttpManagerComponent webServices = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            // Opens a new web service form through the same node selection as the other
            // configuration forms.
            webServices.selectNode(configuration, _DataIntegration_ReferenceData_WebService.getPathInSchema());
            final HtmlPage webService = browser.open(webServices.getURIWithParameters() + "&newRecord=true");
            ((HtmlSelect) webService.getElementByName("field_record_type")).setSelectedAttribute("REST", true);
            ((HtmlSelect) webService.getElementByName("field_record_method")).setSelectedAttribute("GET", true);
            // The page's own functions are evaluated directly. Each returns its list's selected
            // key, so the joined result must be the two chosen option values.
            assertEquals("REST GET", webService.executeJavaScript("getType() + ' ' + getMethod()").getJavaScriptResult());
        }
    }
}
