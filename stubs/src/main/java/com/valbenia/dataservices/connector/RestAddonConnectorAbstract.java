package com.valbenia.dataservices.connector;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import com.valbenia.dataservices.rest.RestException_Checked;
import com.valbenia.dataservices.rest.RestException_Unchecked;

/** Stands in for the platform's API: com.valbenia.dataservices.connector.RestAddonConnectorAbstract, the base of an add-on's REST connector. */
public abstract class RestAddonConnectorAbstract
{
    /** Answers a GET request. */
    public abstract void onGetMessage(HttpServletRequest request, RestServletResponseContext context)
        throws ServletException, IOException, RestException_Checked, RestException_Unchecked;

    /** Answers a request of any other method. */
    public abstract void onMessage(HttpServletRequest request, RestServletResponseContext context)
        throws ServletException, IOException, RestException_Checked, RestException_Unchecked;
}
