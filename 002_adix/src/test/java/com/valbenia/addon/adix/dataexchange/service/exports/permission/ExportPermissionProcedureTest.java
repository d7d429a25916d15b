/*
 * Runs ExportPermissionProcedure directly inside a host procedure on an access-rights dataset. The
 * dataset holds one record: profile Bauthor, without a restriction policy. The procedure gets a
 * service context whose entity selection is a dynamic proxy. It leaves a spreadsheet export result
 * in that context. The test opens the produced workbook with Apache POI and flattens each row to
 * its cells joined by " | ". It then checks for exactly one sheet, named after the profile, with
 * the policy flag on its second row and a row naming the adix add-on, the export permission
 * service and its default permission.
 */
package com.valbenia.addon.adix.dataexchange.service.exports.permission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.selection.TableViewEntitySelection;

/**
 * The export of access rights to a spreadsheet (the user service exportPermissionService on an access
 * rights table): the procedure the service runs writes one sheet per profile, with its services by add-on.
 */
class ExportPermissionProcedureTest
{
    /**
     * Path of the access rights table within the access-rights dataset.
     */
    private static final Path ACCESS_RIGHTS = Path.parse("/accessRights/accessRightsTable");

    @Test
    void theAccessRightsOfAProfileAreExportedToASheetOfItsOwn() throws Exception
    {
        final Adaptation rights = AdixHost.dataset("access-rights");
        AdixHost.record(rights, ACCESS_RIGHTS.format(), "profile", "Bauthor", "isRestrictionPolicy", Boolean.FALSE);
        // the user service's selection: the table, no record selected
        final TableViewEntitySelection selection = (TableViewEntitySelection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { TableViewEntitySelection.class }, (proxy, method, args) -> {
                // The proxy answers only the selection methods listed below. Any other call throws
                // AssertionError naming the method, so if the procedure starts asking for
                // something new, the test fails and says what was asked.
                switch (method.getName())
                {
                case "getTable":
                    return rights.getTable(ACCESS_RIGHTS);
                case "getDataset":
                    return rights;
                case "getDataspace":
                    return rights.getHome();
                case "getAllRecords":
                    return rights.getTable(ACCESS_RIGHTS).createRequest();
                case "getSelectedRecords":
                    // The filter matches no record, since the only profile is Bauthor, so the
                    // selection has no selected records.
                    final Request none = rights.getTable(ACCESS_RIGHTS).createRequest();
                    none.setXPathFilter("./profile = 'none'");
                    return none;
                default:
                    throw new AssertionError("the export asked its selection for " + method.getName());
                }
            });
        // The procedure reads the selection, session and file name from this context and writes
        // its result back into it, where getExportResult picks it up afterwards.
        final ExportPermissionUserServiceContext context = new ExportPermissionUserServiceContext();
        context.setEntitySelection(selection);
        context.setSession(AdixHost.session());
        context.setFileName("Access_rights.xlsx");
        // The procedure needs a procedure context, so it runs inside a host procedure on the
        // rights dataset's dataspace.
        HostProcedureContext.execute(AdixHost.session(), rights.getHome(), procedureContext -> new ExportPermissionProcedure(context)
            .execute(procedureContext));

        // The cast fails the test if the procedure stored any other kind of result.
        final DataExchangeResult.SpreadsheetExport result = (DataExchangeResult.SpreadsheetExport) context.getExportResult();
        // The error iterator must be empty; hasNext on it is checked only once.
        assertTrue(!result.getErrorMessages().hasNext());
        try (Workbook workbook = WorkbookFactory.create(result.getExportedFile()))
        {
            // One sheet, because the dataset holds one profile record.
            assertEquals(1, workbook.getNumberOfSheets());
            final Sheet sheet = workbook.getSheet("Bauthor");
            final List<String> rows = new ArrayList<>();
            for (final Row row : sheet)
            {
                final List<String> cells = new ArrayList<>();
                for (final Cell cell : row)
                    cells.add(cell.toString());
                // Joins a row's cells with " | ", giving strings such as "isRestrictionPolicy |
                // false" that the assertions compare whole.
                rows.add(String.join(" | ", cells));
            }
            // The second row, index 1, carries the record's restriction policy flag as name and
            // value.
            assertEquals("isRestrictionPolicy | false", rows.get(1));
            // the services tab: adix's own service, under the add-on's label
            assertTrue(rows.contains(AdixInfoMessages.get_Adix_Addon_Label().formatMessage(Locale.US) + " | "
                + DataExchangeInfoMessages.get_Ui_Label_Export_Permission_Service_Label().formatMessage(Locale.US) + " | "
                + DataExchangeInfoMessages.get_Ui_Label_Export_Permission_ServicePermission_Default().formatMessage(Locale.US)), rows.toString());
        }
    }
}
