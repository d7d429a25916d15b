/*
 * Renders the outcome of an XSD generation run once the waiting page hands over. It looks up the
 * run's progress entry, keyed by the session and the data-modeler generate type, and then writes
 * either an error or cancel notice or a download box. For a finished file it stores the file's
 * name and path in the session for the download servlet, then emits JavaScript that starts the
 * download. The progress entry is removed on every exit path, so each run's result is shown only
 * once.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generate;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.AdixSniplet;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLResultUI;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateXSDProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.DownloadBoxSniplet;
import com.valbenia.addon.common.ui.DownloadServlet;
import com.valbenia.addon.common.ui.Sniplet;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public final class DMLGenerateResult extends DMLResultUI
{
    public DMLGenerateResult(HttpServletRequest request)
    {
        super(request);
    }


    @Override
    public void printSpecBody(UIServiceComponentWriter writer)
    {
        // Built the same way as the waiting page's key, so both pages read the same progress entry
        // for this session.
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.DATA_MODELER_GENERATE);

        try
        {
            // The cast expects whatever is stored under this key to be generate progress
            // information; the finally block still removes the entry if the cast throws.
            DMLGenerateXSDProgressInformation progressInfo = (DMLGenerateXSDProgressInformation) ProgressInformationCache.getInstance().get(key);

            if (progressInfo == null)
            {
                // No entry means nothing to show, for example when the page is requested again
                // after an earlier render removed it.
                return;
            }

            final File generatedFile = progressInfo.getGeneratedFile();

            // A missing file, a failure or a cancel all take the notice branch; cancel is tested
            // first, so a cancelled run shows the cancel message even if it also failed.
            if (generatedFile == null || progressInfo.hasFailed() || progressInfo.isCancel())
            {
                writer.add("<div class='ebx_Error' style='margin-left:2px'>");

                if(progressInfo.isCancel())
                {
                    writer.add(DataModelerInfoMessages.get_Ui_Generate_Message_GenerateProcessHaveBeenCanceled());
                }
                else
                {
                    writer.add(DataModelerErrorMessages.get_Generate_Error_GenerateFailed());
                    printErrorMessages(sContext, progressInfo);
                }



                writer.add("</div>");
                return;
            }

            this.printFormContent(writer,progressInfo);

            this.printJSDoLoadFunction(writer, generatedFile);
        }
        finally
        {
            // Runs after both early returns as well, so a second request for the same session
            // finds no entry and renders an empty body.
            ProgressInformationCache.getInstance().remove(key);
        }
    }


    private void printFormContent(UIServiceComponentWriter writer,DMLGenerateXSDProgressInformation progressInfo)
    {
        // The download box and the session entries below share this controller, so the download
        // servlet can read back the name and path stored through it.
        ContentController controller = new ContentController(request, "/DataExchangeSnipletServlet", AccessMode.DIRECT);
        Sniplet content = new DownloadBoxSniplet(controller);
        content.display();
        writer.addJS(content.getJavaScriptForPage());

        // Download name is the data model's name plus the XSD extension, e.g. a model named Orders
        // gives Orders followed by that extension; the file on disk keeps its own path.
        final String fileName = progressInfo.getDataModel().getString(DataModelPaths._DataModel._Name) + DMLConstants.XSD_FILE_EXTENSION;
        DownloadServlet.putFileNameInSession(fileName, controller);
        DownloadServlet.putFilePathInSession(progressInfo.getGeneratedFile(), controller);
        writer.add("<div>");

        writer.add("<div id='desDownload' style='margin-top: 10px;'>");

        writer.add("<div id='onDownloadHiddenDiv' style='display:none'>");
        // Kept in a hidden div so the start-download script is present on the page without showing
        // anything.
        JavascriptUIHelper.getInstance().printJSOnStartDownloadFunction(writer, controller, DataModelPaths._DataModel.getPathInSchema(), "DMLSnipletServlet", AdixSniplet.class.getName(), true);
        writer.add("</div>");

        writer.add("</div>");

        writer.add("</div>");
    }

    private void printJSDoLoadFunction(UIServiceComponentWriter writer, final File generatedFile)
    {
        // Skips the automatic start when the file has an empty absolute path.
        if (AddonStringUtils.isEmpty(generatedFile.getAbsolutePath()))
        {
            return;
        }

        // Calls by name a function that must already be defined in the page, so it depends on the
        // script written in printFormContent.
        writer.addJS("ebx_addon_DEX_onStartDownload();");
    }

    @Override
    protected void printSubTitle(UIServiceComponentWriter writer)
    {
        CommonMappingUIHelper.INSTANCE.printTitle(writer, DataModelerInfoMessages.get_Ui_Generate_Title_GenerateResult(), "margin-top:0px;margin-bottom: 0px;", true);
    }
}
