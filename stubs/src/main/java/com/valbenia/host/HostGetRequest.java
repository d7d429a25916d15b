// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceGetContext;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServiceGetResponse;

/**
 * A GET request of a service's page (a download link): kept in the session of the page under a URL
 * of the manager ({@link #url}); following the URL in the session ({@link #follow}) runs it, with
 * the URL's parameters, and gives its response.
 */
public final class HostGetRequest implements UserServiceGetContext
{
    private static final String REQUESTS = HostGetRequest.class.getName();

    private static final String PARAMETER = "getRequest";

    private final Session session;

    private final ServiceKey service;

    private HostGetRequest(final Session session, final ServiceKey service)
    {
        this.session = session;
        this.service = service;
    }

    /** Keeps the request in the session; the URL that runs it. */
    static String url(final Session session, final ServiceKey service, final UserServiceGetRequest request)
    {
        final List<UserServiceGetRequest> requests;
        synchronized (session)
        {
            @SuppressWarnings("unchecked")
            final List<UserServiceGetRequest> kept = (List<UserServiceGetRequest>) session.getAttribute(REQUESTS);
            requests = kept == null ? new ArrayList<>() : kept;
            requests.add(request);
            session.setAttribute(REQUESTS, requests);
        }
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        component.setService(service);
        component.addSpecificParameter(PARAMETER, String.valueOf(requests.size() - 1));
        return component.getURIWithParameters();
    }

    /** Follows the URL of a request kept in the session, as the browser does: runs the request and gives its response. */
    public static Response follow(final HostSession session, final String url)
    {
        session.setInputParameters(url);
        final String number = session.getInputParameterValue(false, PARAMETER);
        @SuppressWarnings("unchecked")
        final List<UserServiceGetRequest> requests = (List<UserServiceGetRequest>) session.getAttribute(REQUESTS);
        if (number == null || requests == null || Integer.parseInt(number) >= requests.size())
            throw new IllegalArgumentException("No GET request of the session at " + url);
        final String service = session.getInputParameterValue(false, "service");
        final Response response = new Response();
        requests.get(Integer.parseInt(number)).processRequest(
            new HostGetRequest(session, service == null ? null : ServiceKey.parse(service)), response);
        return response;
    }

    @Override
    public Session getSession()
    {
        return this.session;
    }

    @Override
    public ServiceKey getServiceKey()
    {
        return this.service;
    }

    @Override
    public String getParameter(final String name)
    {
        return this.session.getInputParameterValue(false, name);
    }

    @Override
    public String getServiceLabel()
    {
        throw HostPaths.notInHost("UserServiceGetContext.getServiceLabel");
    }

    @Override
    public Perspective getCurrentPerspective()
    {
        throw HostPaths.notInHost("UserServiceGetContext.getCurrentPerspective");
    }

    @Override
    public Repository getRepository()
    {
        throw HostPaths.notInHost("UserServiceGetContext.getRepository");
    }

    @Override
    public ValueContext getValueContext(final ObjectKey objectKey)
    {
        throw HostPaths.notInHost("UserServiceGetContext.getValueContext");
    }

    @Override
    public ValueContext getValueContext(final ObjectKey objectKey, final Path path)
    {
        throw HostPaths.notInHost("UserServiceGetContext.getValueContext");
    }

    /** The response a GET request wrote: its content type, headers and bytes. */
    public static final class Response implements UserServiceGetResponse
    {
        private String contentType;

        private final Map<String, String> headers = new LinkedHashMap<>();

        private final ByteArrayOutputStream content = new ByteArrayOutputStream();

        public String getContentType()
        {
            return this.contentType;
        }

        public String getHeader(final String name)
        {
            return this.headers.get(name);
        }

        public Map<String, String> getHeaders()
        {
            return this.headers;
        }

        public byte[] getContent()
        {
            return this.content.toByteArray();
        }

        @Override
        public void setContentType(final String contentType)
        {
            this.contentType = contentType;
        }

        @Override
        public void setHeader(final String name, final String value)
        {
            this.headers.put(name, value);
        }

        @Override
        public OutputStream getOutputStream()
        {
            return this.content;
        }
    }
}
