/*
 * Abstract REST connector base that answers GET requests by preparing the response and then
 * handing over to a subclass's execute. onGetMessage calls a private setup step. That step looks
 * up the ebx-directory dataset in the ebx-directory branch, picks the locale closest to the
 * languages the request asks for, and sets the supported content type, that locale and a 200
 * status. It calls execute only after all of these are set. The generic onMessage override has an
 * empty body.
 */
package com.valbenia.addon.common.dataservices;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.dataservices.connector.RestAddonConnectorAbstract;
import com.valbenia.dataservices.connector.RestServletResponseContext;
import com.valbenia.dataservices.rest.RestException_Checked;
import com.valbenia.dataservices.rest.RestException_Unchecked;
import com.valbenia.dataservices.rest.RestHelper;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class CommonRestConnector  extends RestAddonConnectorAbstract{

	@Override
    public void onGetMessage(HttpServletRequest req, RestServletResponseContext aContext) throws ServletException, IOException, RestException_Checked, RestException_Unchecked {
        onRESTMessage(req, aContext);
    }
    
    /**
     * Empty override: messages arriving through this handler produce no output from this class.
     */
    @Override
    public void onMessage(HttpServletRequest request, RestServletResponseContext responseContext) throws ServletException, IOException, RestException_Checked, RestException_Unchecked {
    }
    
    /**
     * 设置语言、内容类型和状态码后执行具体服务
     */
    private void onRESTMessage(HttpServletRequest request, RestServletResponseContext responeseContext) throws RuntimeException {
        // The repository comes from the response context, and the directory dataset found through
        // it is what the requested locales are matched against.
        Repository repo = responeseContext.getRepository();
        // Retrieve the data space:
        AdaptationHome dataspace = repo.lookupHome(HomeKey.forBranchName("ebx-directory"));
        // Retrieve the data set:
        Adaptation dataset = dataspace.findAdaptationOrNull(AdaptationName.forName("ebx-directory"));
        // Get the requested Locale from the request:
        List<Locale> locales = RestHelper.getLocales(request);
        // Search for language proximity to retrieve the right locale to use:
        Locale locale = RestHelper.getLocaleByLanguageProximity(dataset, locales);
        // Set the content type to return the message:
        responeseContext.setContentType(RestHelper.getSupportedContentType());
        responeseContext.setLocale(locale);
        // Set the HTTP code:
        responeseContext.setStatus(HttpServletResponse.SC_OK);
       
        // Runs last, so content type, locale and the 200 status are already in place when the
        // subclass produces its output.
        execute(request,responeseContext);
    }
    
    //自己处理具体服务逻辑
    protected abstract void execute(HttpServletRequest request, RestServletResponseContext responseContext)throws RuntimeException;
}
