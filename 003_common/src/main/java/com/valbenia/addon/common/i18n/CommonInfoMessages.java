/*
 * Builds info-severity message references for the common addon, in the same shape as the error
 * messages. Each key constant is paired with a getter that wraps the key, BASE_NAME, an empty
 * argument array and CLASS_LOADER in a new UserMessageRefXML. By prefix, the keys fall into three
 * groups: addon-wide description and label, generic button captions under addon.info.button, and
 * texts for the removeEHM service. No getter here takes a parameter, and each call returns a fresh
 * reference.
 */
package com.valbenia.addon.common.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class CommonInfoMessages
{
    /**
     * Every key below is looked up in the bundle named here, so changing a key string needs the
     * same change in that bundle's entries.
     */
    public static final String BASE_NAME = "com.valbenia.addon.common.i18n.commonInfoMessages";

    /**
     * The loader is taken once, when the class loads, and handed to every reference, so the bundle
     * is looked up through the loader that loaded this class.
     */
    public static final ClassLoader CLASS_LOADER = CommonInfoMessages.class.getClassLoader();

    /**
     * These are addon-level texts: the description here and the label further down.
     */
    public static final String PAddon_Description = "addon.description";

    public static UserMessageRef get_Addon_Description()
    {
        // An empty array is still passed, because the reference constructor always receives an
        // argument array.
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Description,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * The back, cancel, close and delete captions share the addon.info.button prefix and are not
     * tied to one service.
     */
    public static final String PAddon_Info_Button_Back = "addon.info.button.back";

    public static UserMessageRef get_Addon_Info_Button_Back()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Info_Button_Back,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Info_Button_Cancel = "addon.info.button.cancel";

    public static UserMessageRef get_Addon_Info_Button_Cancel()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Info_Button_Cancel,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Info_Button_Close = "addon.info.button.close";

    public static UserMessageRef get_Addon_Info_Button_Close()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Info_Button_Close,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * This generic delete caption is separate from the removeEHM delete-option texts further down.
     */
    public static final String PAddon_Info_Button_Delete = "addon.info.button.delete";

    public static UserMessageRef get_Addon_Info_Button_Delete()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Info_Button_Delete,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Label = "addon.label";

    public static UserMessageRef get_Addon_Label()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Label,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * This title pairs with the error-severity cancelAjaxProgress message in CommonErrorMessages.
     * The two share a key prefix but resolve in different bundles.
     */
    public static final String PAddon_Service_CancelAjaxProgress_Title = "addon.service.cancelAjaxProgress.title";

    public static UserMessageRef get_Addon_Service_CancelAjaxProgress_Title()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_CancelAjaxProgress_Title,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * Every key from here to the end starts with addon.service.removeEHM. As in the whole class,
     * keys are in alphabetical order, so a new one goes where its key string sorts.
     */
    public static final String PAddon_Service_RemoveEHM_Confirm = "addon.service.removeEHM.confirm";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Confirm()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Confirm,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * Dataset and dataspace each get a title and a tooltip, four keys in all.
     */
    public static final String PAddon_Service_RemoveEHM_Dataset_Title = "addon.service.removeEHM.dataset.title";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Dataset_Title()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Dataset_Title,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_Dataset_Tooltip = "addon.service.removeEHM.dataset.tooltip";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Dataset_Tooltip()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Dataset_Tooltip,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_Dataspace_Title = "addon.service.removeEHM.dataspace.title";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Dataspace_Title()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Dataspace_Title,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_Dataspace_Tooltip = "addon.service.removeEHM.dataspace.tooltip";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Dataspace_Tooltip()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Dataspace_Tooltip,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * The delete-option texts are two choice labels, deleteDataset and deleteDataspace, plus a
     * title and a tooltip for the option itself.
     */
    public static final String PAddon_Service_RemoveEHM_DeleteOption_DeleteDataset = "addon.service.removeEHM.deleteOption.deleteDataset";

    public static UserMessageRef get_Addon_Service_RemoveEHM_DeleteOption_DeleteDataset()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_DeleteOption_DeleteDataset,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_DeleteOption_DeleteDataspace = "addon.service.removeEHM.deleteOption.deleteDataspace";

    public static UserMessageRef get_Addon_Service_RemoveEHM_DeleteOption_DeleteDataspace()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_DeleteOption_DeleteDataspace,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_DeleteOption_Title = "addon.service.removeEHM.deleteOption.title";

    public static UserMessageRef get_Addon_Service_RemoveEHM_DeleteOption_Title()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_DeleteOption_Title,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_DeleteOption_Tooltip = "addon.service.removeEHM.deleteOption.tooltip";

    public static UserMessageRef get_Addon_Service_RemoveEHM_DeleteOption_Tooltip()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_DeleteOption_Tooltip,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * A dataset that was not found is reported here at info severity, while the
     * dataspace-not-found and delete-failure messages are error severity in CommonErrorMessages.
     */
    public static final String PAddon_Service_RemoveEHM_Info_NotFoundEHMDataset = "addon.service.removeEHM.info.notFoundEHMDataset";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Info_NotFoundEHMDataset()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Info_NotFoundEHMDataset,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * The success description and the two step titles, configuration and result, take no argument,
     * so nothing from the caller is inserted into their text.
     */
    public static final String PAddon_Service_RemoveEHM_Success_Description = "addon.service.removeEHM.success.description";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Success_Description()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Success_Description,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_Title_Configuration = "addon.service.removeEHM.title.configuration";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Title_Configuration()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Title_Configuration,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_Title_Result = "addon.service.removeEHM.title.result";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Title_Result()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Title_Result,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * The next-step tooltip and the waiting text below close the removeEHM group.
     */
    public static final String PAddon_Service_RemoveEHM_Tooltip_Next = "addon.service.removeEHM.tooltip.next";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Tooltip_Next()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Tooltip_Next,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_Waiting = "addon.service.removeEHM.waiting";

    public static UserMessageRef get_Addon_Service_RemoveEHM_Waiting()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.INFO,PAddon_Service_RemoveEHM_Waiting,BASE_NAME,ps,CLASS_LOADER);
    }

}
