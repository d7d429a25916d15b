/*
 * Prepares the browser-side script for the user-template confirm dialog of a user service pane,
 * and stores the template to save or update in the HTTP session. A caller takes an instance from
 * one of the two factories and may register a save or update request with its confirm question and
 * JS callbacks. It then calls finishSetup, which writes the collected variables, the callback
 * declarations and two script resources into the pane writer. The dataset-level flag only decides
 * which controller URLs the script receives for saving and updating.
 */
package com.valbenia.addon.dint.userservice.jscomponent;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.controller.MappingController;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.SessionParamObject;
import com.valbenia.addon.dint.userservice.display.GlobalTemplateVariables;
import com.valbenia.addon.dint.userservice.preference.TemplateUserService;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.Locale;

/**
 * Model for generating the needed js and handle
 *
 * @see GlobalTemplateVariables
 *
 */
public final class TemplateJsComponent
{

    /**
     * Create an instance for handling main table level.
     *
     * @param dataSet
     * @param writer
     * @return component
     */
    public static TemplateJsComponent getTableLevelInstance(Adaptation dataSet, UserServicePaneWriter writer)
    {
        // Table level: finishSetup will hand the script the table save and update URLs.
        return new TemplateJsComponent(dataSet, writer, false);
    }

    //-----------------------------------------

    /**
     * Create an instance for handling dataset level.
     *
     * @param dataSet
     * @param writer
     * @return component
     */
    public static TemplateJsComponent getDatasetLevelInstance(Adaptation dataSet, UserServicePaneWriter writer)
    {
        // Dataset level: finishSetup will hand the script the dataset save and update URLs.
        return new TemplateJsComponent(dataSet, writer, true);
    }

    //--------------------------------------------------------

    private final Adaptation dataSet;

    private final UserServicePaneWriter writer;

    /**
     * Collects every value the script needs; it is turned into JS only once, inside finishSetup,
     * so values set on it after that call are never written out.
     */
    private final GlobalTemplateVariables jsVariables = new GlobalTemplateVariables();

    /**
     * The callback fields hold raw JS expression text, not quoted strings, and each stays null
     * until the matching add...Confirm method sets it.
     */
    private String onSuccessSaveTemplateJs;

    private String onFailedSaveTemplateJs;

    private String onSuccessUpdateTemplateJs;

    private String onFailedUpdateTemplateJs;

    private String nonConfirmJs;

    private final boolean datasetLevel;

    private TemplateJsComponent(Adaptation dataSet, UserServicePaneWriter writer, boolean datasetLevel)
    {
        super();
        this.dataSet = dataSet;
        this.writer = writer;
        this.datasetLevel = datasetLevel;
    }

    //--------------------------------------------------------

    public void callShowConfirm()
    {
        // Only emits the call; the showConfirmPopup function must exist in the page by the time
        // this script runs.
        writer.addJS("showConfirmPopup();");
    }

    //--------------------------------------------------------

    public void finishSetup()
    {
        // The template-service URI is built in a sub-session on the current dataset; see
        // getUserTemplateUserServiceUri.
        jsVariables.setTemplateServiceUri(getUserTemplateUserServiceUri(writer));

        jsVariables.setYesActionButtonId("dintConfirmUpdateTemplateYes");
        jsVariables.setNoActionButtonId("dintConfirmUpdateTemplateNo");

        // labels
        Locale locale = writer.getLocale();
        jsVariables.setYesButtonLabel(DintInfoMessages.get_Dint_Service_Usertemplate_Confirm_OptionYes().formatMessage(locale));
        jsVariables.setNoButtonLabel(DintInfoMessages.get_Dint_Service_Usertemplate_Confirm_OptionNo().formatMessage(locale));
        jsVariables
                .setCloseButtonTooltip(DintInfoMessages.get_Dint_Addon_Ui_Button_Close_Label().formatMessage(locale));

        // Chooses the URL pair by level: for example, a dataset-level instance gets
        // getUpdateDatasetTemplateUrl and getSaveDatasetTemplateUrl.
        if (datasetLevel)
        {
            jsVariables.setDintUpdateurl(MappingController.getUpdateDatasetTemplateUrl(writer));
            jsVariables.setDintSaveurl(MappingController.getSaveDatasetTemplateUrl(writer));
        }
        else
        {
            jsVariables.setDintUpdateurl(MappingController.getUpdateTableTemplateUrl(writer));
            jsVariables.setDintSaveurl(MappingController.getSaveTableTemplateUrl(writer));
        }

        // Serialises everything set so far, including the confirm question, uuid and JSON mapping
        // from the add methods, so those methods must be called before finishSetup.
        writer.addJS(GlobalTemplateVariables.toJSString(jsVariables));

        // The declarations come after the variables, and a callback that was never set is written
        // as "var nonConfirmJs = null ;" because Java string concatenation turns null into "null".
        addVariableJs();

        UIResourceUtil.addJS(writer, "dialog-util.js");
        UIResourceUtil.addJS(writer, "jscomponent/template/user-template-modal.js");
    }

    /**
     * Each value is pasted in unquoted, so a caller must pass a complete JS expression, for
     * example a function literal, or the emitted line breaks the script.
     */
    private void addVariableJs()
    {
        writer.addJS("var onSuccessSaveTemplateJs = " + onSuccessSaveTemplateJs + " ;");
        writer.addJS("var onFailedSaveTemplateJs = " + onFailedSaveTemplateJs + " ;");
        writer.addJS(
                "var onSuccessUpdateTemplateJs = " + onSuccessUpdateTemplateJs + " ;");
        writer.addJS("var onFailedUpdateTemplateJs = " + onFailedUpdateTemplateJs + " ;");
        writer.addJS("var nonConfirmJs = " + nonConfirmJs + " ;");
    }

    //--------------------------------------------------------

    public void addTemplateSavingConfirm(
            UserMessage confirmMessage,
            UserTemplate template,
            String jsonMapping,
            String onSuccessSaveTemplateJs,
            String onFailedSaveTemplateJs,
            String nonConfirmJs)
    {
        jsVariables.setConfirmQuestion(confirmMessage.formatMessage(writer.getLocale()));
        // Only the save callbacks are set here; the update callbacks keep whatever they held
        // before, which is null on a fresh instance.
        this.onSuccessSaveTemplateJs = onSuccessSaveTemplateJs;
        this.onFailedSaveTemplateJs = onFailedSaveTemplateJs;
        this.nonConfirmJs = nonConfirmJs;

        addSaveTemplate(template, jsonMapping);
    }

    //--------------------------------------------------------

    public void addSaveTemplate(UserTemplate template, String jsonMapping)
    {
        // A null uuid, both in the script and in the session, marks this as a new template rather
        // than an update of an existing one.
        jsVariables.setUserTemplateUuid(null);
        jsVariables.setJsonMapping(jsonMapping);

        Session session = writer.getSession();

        // The session copy overwrites any template or uuid left by an earlier save or update in
        // the same session.
        SessionParamObject.setUserTemplateUuid(session, null);
        SessionParamObject.setUserTemplate(session, template);
    }

    //--------------------------------------------------------

    public void addTemplateUpdatingConfirm(
            UserMessage confirmMessage,
            UserTemplate template,
            String jsonMapping,
            String templateUuid,
            String onSuccessUpdateTemplateJs,
            String onFailedUpdateTemplateJs,
            String nonConfirmJs)
    {
        jsVariables.setConfirmQuestion(confirmMessage.formatMessage(writer.getLocale()));
        this.onSuccessUpdateTemplateJs = onSuccessUpdateTemplateJs;
        this.onFailedUpdateTemplateJs = onFailedUpdateTemplateJs;
        this.nonConfirmJs = nonConfirmJs;

        addUpdateTemplate(template, jsonMapping, templateUuid);
    }

    //--------------------------------------------------------

    public void addUpdateTemplate(UserTemplate template, String jsonMapping, String templateUuid)
    {
        // Unlike addSaveTemplate, this passes the given uuid to identify which stored template is
        // updated; the script and the session receive the same value.
        jsVariables.setUserTemplateUuid(templateUuid);
        jsVariables.setJsonMapping(jsonMapping);

        Session session = writer.getSession();

        SessionParamObject.setUserTemplateUuid(session, templateUuid);
        SessionParamObject.setUserTemplate(session, template);
    }

    //--------------------------------------------------------

    private String getUserTemplateUserServiceUri(UserServicePaneWriter writer)
    {
        // The component targets TemplateUserService with the dataSet selected, and its URI carries
        // these settings as parameters.
        UIHttpManagerComponent webComponent = writer.createWebComponentForSubSession();
        webComponent.setService(TemplateUserService.DECLARATION.getServiceKey());
        webComponent.selectInstanceOrOccurrence(dataSet);

        return webComponent.getURIWithParameters();
    }
}
