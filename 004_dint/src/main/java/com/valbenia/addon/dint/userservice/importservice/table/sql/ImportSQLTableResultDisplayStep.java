/*
 * Renders the outcome of an SQL table import in the result pane: a bold line with the total
 * processed record count, followed by the table label. Row wording is chosen from the count.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableResultDisplayStep;
import com.valbenia.userservice.UserServicePaneWriter;

final class ImportSQLTableResultDisplayStep extends ImportTableResultDisplayStep {

    protected ImportSQLTableResultDisplayStep(DataIntegrationExecutionResults result,
            UserMessage errorMessage) {
        super(result, errorMessage);
    }

    @Override
    protected void showResultIndicator(UserServicePaneWriter writer,
    		String tableLabel,
    		TableMappingResult importTableResult) {

        // Bottom padding separates the bold total line from the table label written after it.
        writer.add("<div style=\"padding-bottom: 16px; font-weight: bold;\" >");
        // TOTAL PROCESS LINES
        writer.add(DintInfoMessages.get_Dint_Service_Import_Result_TotalProcessLines()).add(":").add(" ")
              .add(getTotalRecordProcess(importTableResult));
        writer.add("</div>");
        writer.add("<div>");
        writer.add(tableLabel);
        writer.add("</div>");
    }

    @Override
    protected UserMessage getRowOrRows(int num){
        // Only counts above 1 take the plural, so both 0 and 1 read as row.
        return num > 1 ? DintInfoMessages.get_Dint_Service_Import_Result_Rows() : DintInfoMessages.get_Dint_Service_Import_Result_Row();
    }

}
