/*
 * Builds error-severity message references for the common addon. Each key constant is paired with
 * a getter that wraps the key, BASE_NAME, an argument array and CLASS_LOADER in a new
 * UserMessageRefXML, and the text itself is looked up in that bundle. Only the problem-occurred
 * getter passes an argument; the others pass an empty array.
 */
package com.valbenia.addon.common.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class CommonErrorMessages
{
    public static final String BASE_NAME = "com.valbenia.addon.common.i18n.commonErrorMessages";

    /**
     * The loader is taken once, when the class loads, and passed with every reference, so the
     * bundle is looked up through the loader that loaded this class.
     */
    public static final ClassLoader CLASS_LOADER = CommonErrorMessages.class.getClassLoader();

    /**
     * The title for this message uses the same key prefix but lives in the info bundle, since
     * CommonInfoMessages has its own BASE_NAME.
     */
    public static final String PAddon_Service_CancelAjaxProgress_Message = "addon.service.cancelAjaxProgress.message";

    public static UserMessageRef get_Addon_Service_CancelAjaxProgress_Message()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PAddon_Service_CancelAjaxProgress_Message,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_ErrorSnipletUIService = "addon.service.errorSnipletUIService";

    public static UserMessageRef get_Addon_Service_ErrorSnipletUIService()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PAddon_Service_ErrorSnipletUIService,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_InvalidRequest = "addon.service.invalidRequest";

    public static UserMessageRef get_Addon_Service_InvalidRequest()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PAddon_Service_InvalidRequest,BASE_NAME,ps,CLASS_LOADER);
    }

    /**
     * The two removeEHM failures here are a failed dataspace delete and a dataspace that was not
     * found. Keys stay in alphabetical order, as in the rest of the class.
     */
    public static final String PAddon_Service_RemoveEHM_ErrorDeleteDataspace = "addon.service.removeEHM.errorDeleteDataspace";

    public static UserMessageRef get_Addon_Service_RemoveEHM_ErrorDeleteDataspace()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PAddon_Service_RemoveEHM_ErrorDeleteDataspace,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PAddon_Service_RemoveEHM_ErrorNotFoundDataspace = "addon.service.removeEHM.errorNotFoundDataspace";

    public static UserMessageRef get_Addon_Service_RemoveEHM_ErrorNotFoundDataspace()
    {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PAddon_Service_RemoveEHM_ErrorNotFoundDataspace,BASE_NAME,ps,CLASS_LOADER);
    }

    public static final String PCommon_ProblemOccurred = "common.problemOccurred";

    /**
     * The given problem becomes argument zero of the message, and each call builds a new
     * reference, so nothing is cached.
     */
    public static UserMessageRef get_Common_ProblemOccurred(Object problem)
    {
        Object[] ps = new Object[]{problem};
        return new UserMessageRefXML(Severity.ERROR,PCommon_ProblemOccurred,BASE_NAME,ps,CLASS_LOADER);
    }

}
