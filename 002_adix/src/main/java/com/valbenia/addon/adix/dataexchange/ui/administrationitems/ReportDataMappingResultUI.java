/*
 * Renders the result page of a report data mapping run as an HTML form. printBody fetches the
 * progress information cached for the session under the report-data-mapping progress type and
 * stores it in the progressInfo field, which the rendering methods then read, so it must be set
 * before they run. The page shows a source/target application header, then either the table
 * mappings alone or each table mapping followed by a collapsible block of its field mappings,
 * chosen by the configuration spec. Labels and application type names are resolved through DEX
 * cache readers held as fields, and preview buttons open the matching record in a sub-session. The
 * cache entry is removed in a finally block.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.core.administrationspec.ReportDataMappingConfigurationSpec;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXApplicationTypeTableReader;
import com.valbenia.addon.adix.core.resultimp.ReportDataMappingResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.ReportDataMappingContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.reportdatamapping.FieldMappingResult;
import com.valbenia.addon.adix.dataexchange.service.reportdatamapping.TableMappingResult;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public final class ReportDataMappingResultUI
        extends
        DEXBaseUI<ReportDataMappingContextState>
{
    /**
     * Progress information for the current run, set by printBody from ProgressInformationCache and
     * read by printFormContent and printApplicationMapping; it stays null until printBody has run.
     */
    private CommonProgressInformation          progressInfo;

    /**
     * Resolves table beans from the source and target table keys of each table mapping, and
     * supplies the table that table preview buttons point into; all readers are taken from the DEX
     * cache once per instance.
     */
    private final DEXTableReader               tableIndex               = DEXCacheFactory.getDEXCache()
            .getTableReader();

    /**
     * Turns an application type value into its display name, used in the parentheses after every
     * table, field and application label.
     */
    private final DEXApplicationTypeTableReader applicationTypeTableIndex = DEXCacheFactory.getDEXCache()
            .getApplicationTypeTableReader();

    /**
     * Resolves field beans from field mapping keys, including additional fields, and supplies the
     * table that field preview buttons point into.
     */
    private final DEXFieldTableReader          fieldTableIndex          = DEXCacheFactory.getDEXCache()
            .getFieldTableReader();

    /**
     * First step of resolving an application-by-type key from the configuration spec into an
     * application and its type.
     */
    private final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
            .getApplicationByTypeTableReader();

    /**
     * Second step of that resolution: turns the application reference of an application-by-type
     * bean into the application bean whose universal name is shown.
     */
    private final DEXApplicationTableReader    applicationTableIndex    = DEXCacheFactory.getDEXCache()
            .getApplicationTableReader();

    public ReportDataMappingResultUI(ReportDataMappingContextState contextState)
    {
        super(contextState);
    }

    /**
     * Wraps the whole page in one form. Exceptions from rendering or from adding the close button
     * are passed to processDEXExceptionBeforeEndingComponent instead of propagating, so the form
     * is always ended and the cache entry always removed.
     */
    @Override
    public void printBody(HttpServletRequest request) throws DataExchangeException
    {
        // The key is bound to the session and the report-data-mapping progress type, so it
        // addresses the progress information stored for this user's run.
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
                ProgressType.REPORT_DATA_MAPPING);
        UIFormSpec formSpec = new UIFormSpec();
        formSpec.setDetectionOfLostModificationDisabled(true);
        UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
        try
        {
            writer.startForm(formSpec);
            progressInfo = (CommonProgressInformation) ProgressInformationCache.getInstance()
                    .get(key);
            // With no progress information or no data exchange spec nothing is rendered; the
            // return still runs the finally blocks, so the empty form gets its close button, is
            // ended, and the key is removed.
            if (progressInfo == null || progressInfo.getDataExchangeSpec() == null)
            {
                return;
            }
            // ERROR
            DEXUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());
            // The markup comes before the script, but its onclick handlers only call
            // ebx_addon_DEX_loadFieldMapping when clicked, so the function defined by
            // printJSLoadFieldMapping is available by then.
            printFormContent(writer);
            printJSLoadFieldMapping(writer);
        } catch (Exception ex)
        {
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        } finally
        {
            try
            {
                // Kept in its own try so that a failure while building the close button still lets
                // endForm and the cache removal below run.
                formSpec.addActionBackInBottomBar(printCloseButton());
            } catch (Exception ex)
            {
                CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
            } finally
            {
                writer.endForm();
                // Removing the entry means a later render for the same key finds no progress
                // information and takes the early return.
                ProgressInformationCache.getInstance().remove(key);
            }
        }
    }

    /**
     * Writes the wrapper divs, a done label stamped with the current date and time in the session
     * locale, the style block, the application header and then one of the two result layouts.
     */
    private void printFormContent(UIServiceComponentWriter writer)
    {
        writer.add("<div class='ebx_ContainerWithText'>");
        writer.add("<div style=\"min-width: 600px;\">");
        writer
                .add(DataExchangeInfoMessages
                        .get_Ui_Label_Done(AddonDisplayPolicy.formatTypeDateTime(
                                new GregorianCalendar(getServiceContext().getLocale()).getTime(),
                                getServiceContext().getLocale())));
        printStyle(writer);
        // Starts from an empty result so the layouts below still run when the run produced no data
        // results; otherwise only the first entry of the result list is used.
        ReportDataMappingResult reportResult = new ReportDataMappingResult();
        ResultList dataResults = progressInfo.getDataResults();
        if (dataResults != null && !dataResults.isEmpty())
        {
            reportResult = (ReportDataMappingResult) progressInfo.getDataResults().get(0);
        }
        printApplicationMapping(writer);

        // The spec is known to be non-null here because printBody returned earlier otherwise; the
        // cast requires a report data mapping configuration.
        ReportDataMappingConfigurationSpec configurationSpec = (ReportDataMappingConfigurationSpec) progressInfo
                .getDataExchangeSpec().getConfigurationSpec();
        // The field-mapping layout nests a collapsible field table under each table pair; the
        // other layout lists table pairs only.
        if (configurationSpec.isFieldMappingTable())
        {
            printResultForFieldMapping(writer, reportResult);
        }
        else
        {
            printResultForTableMapping(writer, reportResult);
        }

        writer.add("</div>");
        writer.add("</div>");
    }

    /**
     * Lists one source/target table pair per table mapping. The first row is opened before the
     * loop, rows after it are opened inside the loop, and printTableMapping writes the two cells
     * and closes the row it fills.
     */
    private void printResultForTableMapping(UIServiceComponentWriter writer,
            ReportDataMappingResult dataResult)
    {
        List<DEXTableMappingBean> tableMappings = dataResult.getTableMappings();
        writer.add("<table style")
                .addSafeAttribute("class", "ebx_StandardTable")
                .addSafeAttribute("id", "DEX_tableMapping").add(">");
        writer.add("<tr>");
        if (tableMappings != null && !tableMappings.isEmpty())
        {
            int sizeOfTableMapping = tableMappings.size();
            for (int i = 0; i < sizeOfTableMapping; i++)
            {
                if (i > 0)
                {
                    writer.add("</tr>");
                    writer.add("<tr>");
                }
                DEXTableMappingBean tableMapping = tableMappings.get(i);
                // Both beans are looked up by the keys held in the mapping and passed straight to
                // printTableMapping, which reads their labels and application types.
                DEXTableBean sourceTableBean = tableIndex
                        .getDEXTableBean(tableMapping.getSourceTable());
                DEXTableBean targetTableBean = tableIndex
                        .getDEXTableBean(tableMapping.getTargetTable());
                printTableMapping(writer, sourceTableBean, targetTableBean);
            }
        }
        else
        {
            // With no table mappings the table holds a single warning cell in the row opened
            // above.
            writer.add("<td><span class='ebx_Warning'>");
            writer
                    .add(DataExchangeInfoMessages
                            .get_ReportDataMapping_ReportDataMappingResult_Message_NoTableMapping());
            writer.add("</span></td>");
            writer.add("</tr>");
        }
        writer.add("</table>");
    }

    /**
     * For each table mapping result writes the table pair row, then a full-width row with a toggle
     * label and a hidden div holding that pair's field mappings. The index counts table mapping
     * results from 0 and makes the div and icon ids unique per block.
     */
    private void printResultForFieldMapping(UIServiceComponentWriter writer,
            ReportDataMappingResult dataResult)
    {

        List<TableMappingResult> tableMappingResults = dataResult.getTableMappingResults();
        writer
                .add("<table")
                .addSafeAttribute("class", "ebx_StandardTable")
                .addSafeAttribute("id", "DEX_tableMapping")
                .add(">");
        writer.add("<tr>");
        if (tableMappingResults != null && !tableMappingResults.isEmpty())
        {
            int index = 0;

            for (TableMappingResult tableMappingResult : tableMappingResults)
            {
                boolean isfirtElement = true;
                DEXTableMappingBean tableMapping = tableMappingResult.getTableMapping();
                if (isfirtElement)
                {
                    isfirtElement = false;
                }
                else
                {
                    writer.add("</tr>");
                    writer.add("<tr>");
                }
                DEXTableBean sourceTableBean = tableIndex
                        .getDEXTableBean(tableMapping.getSourceTable());
                DEXTableBean targetTableBean = tableIndex
                        .getDEXTableBean(tableMapping.getTargetTable());
                printTableMapping(writer, sourceTableBean, targetTableBean);

                writer.add("<tr>");
                writer.add("<td colspan=\"2\">");
                // For the third result, index is 2, giving div id fieldMapping_div2 and icon ids
                // collapse_fieldMapping_div2_Icon and expand_fieldMapping_div2_Icon, the same
                // names the toggle script builds from its argument.
                String fieldMappingId = "fieldMapping_div" + index;
                printCollapseBlock(writer, fieldMappingId);
                // Clicking the label calls the same toggle as the icons, with the same id.
                writer
                        .add("<i class='collapseLabel' onclick=\"ebx_addon_DEX_loadFieldMapping('")
                        .add("fieldMapping_div").add(index).add("')\">");
                writer
                        .add(DataExchangeInfoMessages
                                .get_ReportDataMapping_ReportDataMappingResult_Message_FieldMapping());
                writer.add("</i>");

                List<FieldMappingResult> fieldMappingResults = tableMappingResult
                        .getFieldMappings();
                // The div starts hidden with class colls, which the toggle script reads as the
                // collapsed state.
                writer.add("<div id='" + "fieldMapping_div" + index
                        + "' class='colls' style='display: none;'>");
                writer.add("<table").addSafeAttribute("class",
                        "ebx_StandardTable").addSafeAttribute("id",
                                "DEX_fieldMapping").add(">");
                if (fieldMappingResults != null && !fieldMappingResults.isEmpty())
                {
                    // Resolved once per table mapping from the table beans and reused for every
                    // field row in this block: source-side cells get the source name, target-side
                    // cells the target name.
                    String sourceApplicationTypeName = applicationTypeTableIndex
                            .getApplicationTypeName(
                                    sourceTableBean.getApplicationType().getValue());
                    String targetApplicationTypeName = applicationTypeTableIndex
                            .getApplicationTypeName(
                                    targetTableBean.getApplicationType().getValue());
                    for (FieldMappingResult fieldMappingResult : fieldMappingResults)
                    {
                        DEXFieldMappingBean fieldMapping = fieldMappingResult.getFieldMapping();
                        Set<DEXAdditionalFieldMappingBean> addFielMappings = fieldMappingResult
                                .getAdditionalFieldMapping();
                        // The mapping type decides the row layout: one row per direct mapping, or
                        // a spanning cell plus one extra row per additional field for split and
                        // aggregation.
                        MappingType mapType = fieldMapping.getMappingType();
                        DEXFieldBean sourceFieldBean = fieldTableIndex
                                .getDEXFieldBean(fieldMapping.getSourceField());
                        DEXFieldBean targetFieldBean = fieldTableIndex
                                .getDEXFieldBean(fieldMapping.getTargetField());
                        writer.add("<tr>");
                        switch (mapType)
                        {
                        case DIRECT:

                            // A direct mapping that carries additional field mappings prints no
                            // cells and the loop moves on to the next field mapping.
                            if (addFielMappings != null && !addFielMappings.isEmpty())
                            {
                                continue;
                            }
                            printFields(writer, sourceFieldBean, 1, sourceApplicationTypeName);
                            printFields(writer, targetFieldBean, 1, targetApplicationTypeName);
                            writer.add("</tr>");
                            break;
                        // The source cell spans the main row plus one row per additional field;
                        // with 2 additional fields rowspan is 3, the first row holds source and
                        // target, and the next two rows each hold one additional field labelled
                        // with the target application type.
                        case SPLIT:
                            printFields(writer, sourceFieldBean, addFielMappings.size() + 1,
                                    sourceApplicationTypeName);
                            printFields(writer, targetFieldBean, 1, targetApplicationTypeName);
                            writer.add("</tr>");
                            for (DEXAdditionalFieldMappingBean addFielMapping : addFielMappings)
                            {
                                writer.add("<tr>");
                                DEXFieldBean additionalFieldBean = fieldTableIndex
                                        .getDEXFieldBean(addFielMapping.getAdditionalField());
                                printFields(writer, additionalFieldBean, 1,
                                        targetApplicationTypeName);
                                writer.add("</tr>");
                            }
                            break;
                        // Mirror of the split case: here the target cell spans 1 + the number of
                        // additional fields, and the extra rows hold additional fields labelled
                        // with the source application type.
                        case AGGREGATION:
                            printFields(writer, sourceFieldBean, 1, sourceApplicationTypeName);
                            printFields(writer, targetFieldBean, addFielMappings.size() + 1,
                                    targetApplicationTypeName);
                            writer.add("</tr>");
                            for (DEXAdditionalFieldMappingBean addFielMapping : addFielMappings)
                            {
                                writer.add("<tr>");
                                DEXFieldBean additionalFieldBean = fieldTableIndex
                                        .getDEXFieldBean(addFielMapping.getAdditionalField());
                                printFields(writer, additionalFieldBean, 1,
                                        sourceApplicationTypeName);
                                writer.add("</tr>");
                            }
                            break;
                        // Any other mapping type only closes the row opened above, leaving it
                        // empty.
                        default:
                            writer.add("</tr>");
                        }
                    }
                }
                else
                {
                    // With no field mappings the hidden block holds one warning row spanning both
                    // columns.
                    writer.add("<tr>");
                    writer.add("<td  colspan=\"2\">");
                    writer.add("<span class='ebx_Warning'>");
                    writer
                            .add(DataExchangeInfoMessages
                                    .get_ReportDataMapping_ReportDataMappingResult_Message_NoFieldMapping());
                    writer.add("</span>");
                    writer.add("</td>");
                    writer.add("</tr>");
                }
                writer.add("</table>");
                writer.add("</div>");
                writer.add("</div>");
                writer.add("</td>");
                writer.add("</tr>");
                // Incremented only at the end of each iteration so that the id used in the label,
                // icons and div of one block all share the same number.
                index++;
            }
        }
        else
        {
            writer.add("<td><span class='ebx_Warning'>");
            writer
                    .add(DataExchangeInfoMessages
                            .get_ReportDataMapping_ReportDataMappingResult_Message_NoTableMapping());
            writer.add("</span></td>");
            writer.add("</tr>");
        }
        writer.add("</table>");

    }

    /**
     * Writes one cell for a field: its label in the session locale, or its name when the label is
     * empty, followed by the application type name in parentheses and a preview button. For an
     * empty label, name Amount and type name Target the text is "Amount (Target)". rowSpan lets
     * one cell cover the additional-field rows below it.
     */
    private void printFields(UIServiceComponentWriter writer,
            DEXFieldBean fieldBean,
            int rowSpan,
            String applicationTypeName)
    {
        Locale locale = getServiceContext().getLocale();
        String fieldLabel = fieldBean.getLabelOrName(locale);
        fieldLabel = AddonStringUtils.isEmpty(fieldLabel) ? fieldBean.getName() : fieldLabel;
        writer.add("<td rowspan=\"" + rowSpan + "\"> ");
        writer.addSafeInnerHTML(fieldLabel + " (" + applicationTypeName + ")");
        // The preview opens the field's record in the field table of the DEX cache.
        this.printPreviewButton(writer, fieldTableIndex.getTable(), fieldBean.getPrimaryKey());
        writer.add("</td>");
    }

    /**
     * Writes a two-column header table: a row with the Source and Target titles, then a row with
     * the source and target applications named in the configuration spec.
     */
    private void printApplicationMapping(UIServiceComponentWriter writer)
    {
        writer
                .add("<table")
                .addSafeAttribute("class", "ebx_StandardTable")
                .addSafeAttribute("id", "DEX_applicationMapping")
                .add(">");
        writer.add("<tr>");
        writer.add("<th>");
        writer
                .add(DataExchangeInfoMessages
                        .get_ReportDataMapping_ReportDataMappingResult_Message_Source());
        writer.add("</th>");
        writer.add("<th>");
        writer
                .add(DataExchangeInfoMessages
                        .get_ReportDataMapping_ReportDataMappingResult_Message_Target());
        writer.add("</th>");
        writer.add("</tr>");
        writer.add("<tr>");
        ReportDataMappingConfigurationSpec configurationSpec = (ReportDataMappingConfigurationSpec) progressInfo
                .getDataExchangeSpec().getConfigurationSpec();
        writer.add("<th>").addSafeInnerHTML(
                this.getApplicationNameByApplicationByType(configurationSpec.getSourceApplication()))
                .add("</th>");
        writer.add("<th>").addSafeInnerHTML(
                this.getApplicationNameByApplicationByType(configurationSpec.getTargetApplication()))
                .add("</th>");
        writer.add("</tr>");
        writer.add("</table>");
    }

    /**
     * Resolves an application-by-type key in two lookups, first the application-by-type bean, then
     * its application, and returns the application's universal name with the type name in
     * parentheses, such as "Billing (Finance)". An empty key or a missed lookup yields an empty
     * string, so the header cell stays blank instead of failing.
     */
    private String getApplicationNameByApplicationByType(String primaryKey)
    {
        if (AddonStringUtils.isEmpty(primaryKey))
        {
            return "";
        }
        DEXApplicationByTypeBean applicationByType = applicationByTypeTableIndex
                .getDEXApplicationByTypeBean(primaryKey);
        if (applicationByType == null)
        {
            return "";
        }
        DEXApplicationBean application = applicationTableIndex
                .getDEXApplicationBean(applicationByType.getApplication());
        if (application == null)
        {
            return "";
        }
        String applicationTypeName = applicationTypeTableIndex.getApplicationTypeName(applicationByType.getApplicationType().getValue());
        return application.getUniversalName() + " (" + applicationTypeName + ")";
    }

    /**
     * Writes the source and target table cells and closes the row; the caller must have opened it.
     * Each label falls back to the table name when empty and is followed by its application type
     * name, and both preview buttons point into the table reader's table.
     */
    private void printTableMapping(UIServiceComponentWriter writer,
            DEXTableBean sourceTableBean,
            DEXTableBean targetTableBean)
    {
        String sourceApplicationTypeName = applicationTypeTableIndex.getApplicationTypeName(sourceTableBean.getApplicationType().getValue());
        String targetApplicationTypeName = applicationTypeTableIndex.getApplicationTypeName(targetTableBean.getApplicationType().getValue());

        Locale locale = getServiceContext().getLocale();
        String sourceTableLabel = sourceTableBean.getLabel(locale);
        sourceTableLabel = AddonStringUtils.isEmpty(sourceTableLabel) ? sourceTableBean.getName() : sourceTableLabel;
        writer.add("<td>").addSafeInnerHTML(sourceTableLabel + " (" + sourceApplicationTypeName + ")");
        printPreviewButton(writer, tableIndex.getTable(), sourceTableBean.getPrimaryKey());
        writer.add("</td>");
        String targetTableLabel = targetTableBean.getLabel(locale);
        targetTableLabel = AddonStringUtils.isEmpty(targetTableLabel) ? targetTableBean.getName() : targetTableLabel;
        writer.add("<td>").addSafeInnerHTML(targetTableLabel + " (" + targetApplicationTypeName + ")");
        printPreviewButton(writer, tableIndex.getTable(), targetTableBean.getPrimaryKey());
        writer.add("</td>");
        writer.add("</tr>");
    }

    /**
     * Looks up the record with the given primary key in the given table, turns it into an XPath
     * predicate, and builds a sub-session component that selects that record under the current
     * adaptation at the table's path. The preview button opening it is icon-only and flat.
     */
    private void printPreviewButton(UIServiceComponentWriter writer,
            AdaptationTable table,
            PrimaryKey primaryKey)
    {
        String predicate = table.lookupAdaptationByPrimaryKey(primaryKey).toXPathPredicateString();
        UIHttpManagerComponent component = writer.createWebComponentForSubSession();
        component.selectNode(getServiceContext().getCurrentAdaptation(), table.getTablePath(),
                predicate);
        UIButtonSpecJSAction btnPreview = writer.buildButtonPreview(component);
        btnPreview.setButtonLayout(UIButtonLayout.ICON_ONLY);
        btnPreview.setRelief(UIButtonRelief.FLAT);
        // This class is sized to 25px by the style block written in printStyle.
        btnPreview.setCssClass("DEX_buttonClass");
        // Puts two non-breaking spaces between the label text and the button.
        writer.add("&nbsp&nbsp");
        writer.addButtonJavaScript(btnPreview);
    }

    /**
     * Writes the two toggle icons for one collapsible block. The collapse icon is visible at first
     * and the expand icon hidden; both call the toggle with nodeCode, and their ids
     * collapse_<nodeCode>_Icon and expand_<nodeCode>_Icon are the ones the script looks up.
     */
    private void printCollapseBlock(UIServiceComponentWriter writer, String nodeCode)
    {
        writer
                .add("<img id ='" + "collapse" + "_")
                .add(nodeCode)
                .add("_Icon' class='" + "collapseIcon"
                        + "' src='")
                .add(writer.getURLForResource(
                        "/www/common/icons/arrow_collapse.gif"))
                .add("' onclick=\"ebx_addon_DEX_loadFieldMapping('")
                .add(nodeCode).add("')\">");
        writer
                .add("<img style='display: none' id ='" + "expand"
                        + "_")
                .add(nodeCode)
                .add("_Icon' class='" + "collapseIcon"
                        + "' src='")
                .add(writer.getURLForResource(
                        "/www/common/icons/arrow_expand.gif"))
                .add("' onclick=\"ebx_addon_DEX_loadFieldMapping('")
                .add(nodeCode).add("')\">");
    }

    /**
     * Defines ebx_addon_DEX_loadFieldMapping(nodeCode), which uses the div's class name as its
     * state. If the class is colls it shows the div, sets the class to expan, shows the expand
     * icon and hides the collapse icon; otherwise it does the reverse and sets the class back to
     * colls. The class names and id pattern must stay in step with printCollapseBlock and
     * printResultForFieldMapping.
     */
    private void printJSLoadFieldMapping(UIServiceComponentWriter writer)
    {
        StringBuilder script = new StringBuilder();
        script
                .append("function ")
                .append("ebx_addon_DEX_loadFieldMapping");
        script.append("(nodeCode) {");
        script.append("if(document.getElementById(nodeCode).className ==");
        script.append("'" + "colls" + "'){");
        script
                .append("document.getElementById('" + "expand"
                        + "_'+nodeCode+'_Icon').style.display='inline';");
        script
                .append("document.getElementById('" + "collapse"
                        + "_'+nodeCode+'_Icon').style.display='none';");
        script.append("document.getElementById(nodeCode).style.display='block';");
        script
                .append("document.getElementById(nodeCode).className ='"
                        + "expan" + "';");
        script.append("}");
        script.append("else{");
        script
                .append("document.getElementById('" + "expand"
                        + "_'+nodeCode+'_Icon').style.display='none';");
        script
                .append("document.getElementById('" + "collapse"
                        + "_'+nodeCode+'_Icon').style.display='inline';");
        script.append("document.getElementById(nodeCode).style.display='none';");
        script
                .append("document.getElementById(nodeCode).className ='"
                        + "colls" + "';");
        script.append("};");
        script.append("};");
        writer.addJS(script.toString());
    }

    /**
     * Writes an inline style block keyed on the ids DEX_applicationMapping, DEX_tableMapping and
     * DEX_fieldMapping; each nested field table is written with the same DEX_fieldMapping id, so
     * the field rules apply to every block.
     */
    private void printStyle(UIServiceComponentWriter writer)
    {
        writer.add("<style>");

        writer
                .add("table#DEX_applicationMapping {border-width: 1px;border-collapse: collapse; "
                        + "width: 100%;table-layout: fixed;margin-top: 20px;}");
        writer
                .add("table#DEX_applicationMapping th {height: 27px;"
                        + "padding: 5px 10px;}");

        writer
                .add("table#DEX_tableMapping {border-collapse: collapse; "
                        + "width: 100%; table-layout: fixed;margin-top: 20px;}");
        writer
                .add("table#DEX_tableMapping td {height: 27px;"
                        + "padding: 5px 10px}");

        // Gives the toggle labels a hover background and a pointer cursor, since clicking them
        // runs the toggle script.
        writer
                .add(".collapseLabel:hover {background-color: #e5ecfa;cursor: pointer;}");

        writer
                .add("table#DEX_fieldMapping {width: 90%;table-layout: fixed;margin: 0px auto; "
                        + "padding: 2px;margin-top: 4px;margin-bottom: 10px;}");
        // Field cells clip overflowing text with an ellipsis because the nested table uses a fixed
        // layout at 90% width.
        writer
                .add("table#DEX_fieldMapping td {height: 27px;text-align:left;padding: 5px 10px;font-weight:normal;text-overflow: ellipsis;overflow: hidden;}");
        writer
                .add("table#DEX_fieldMapping tr:first-child>td{height: 26px}");
        writer
                .add(".DEX_buttonClass {height: 25px}");
        writer.add("</style>");
    }

}
