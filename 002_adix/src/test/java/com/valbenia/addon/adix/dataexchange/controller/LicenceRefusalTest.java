/*
 * Checks that, without a licence, a Data Exchange controller and two servlets stop at the licence
 * check. Each request is a proxy whose service context is itself a proxy. The context answers only
 * the service key, the reference dataspace, the locale and addMessage, and fails the test on any
 * other call; the request records every parameter name it is asked for. The response fails on any
 * call at all. The test then expects exactly the refusal message and no parameter read, so nothing
 * ran past the check.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServicesDispatcher;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLServicesDispatcher;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;

/** Without a licence the Data Exchange services and the Data Modeler only say so, and do nothing else. */
class LicenceRefusalTest
{
    /** A request of the adix service, in a service context of the repository's reference dataspace. */
    private static final class ServiceRequest
    {
        /**
         * The messages the code under test adds through the context's addMessage, in order.
         */
        final List<UserMessage> messages = new ArrayList<>();

        /**
         * The names passed to getParameter, used to show that no request parameter was consulted.
         */
        final List<String> parametersRead = new ArrayList<>();

        final HttpServletRequest request;

        ServiceRequest(final String serviceName)
        {
            // Every method not listed throws, so a refused service that reaches further into its
            // context fails the test at that call.
            final ServiceContext serviceContext = (ServiceContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { ServiceContext.class }, (proxy, method, args) -> {
                    switch (method.getName())
                    {
                    case "getServiceKey":
                        return ServiceKey.forModuleServiceName("ebx-addon-adix", serviceName);
                    case "getCurrentHome":
                        return AdixHost.repository().getReferenceBranch();
                    case "getLocale":
                        return Locale.US;
                    case "addMessage":
                        this.messages.add((UserMessage) args[0]);
                        return null;
                    default:
                        throw new AssertionError("the refused service asked its context for " + method.getName());
                    }
                });
            this.request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                    switch (method.getName())
                    {
                    case "getAttribute":
                        // The context is reachable only under ServiceContext.REQUEST_ATTRIBUTE,
                        // and every other attribute reads as null.
                        return ServiceContext.REQUEST_ATTRIBUTE.equals(args[0]) ? serviceContext : null;
                    case "getParameter":
                        // Every parameter answers exportCSV, and its name is recorded first.
                        this.parametersRead.add((String) args[0]);
                        return "exportCSV";
                    case "getMethod":
                        return "POST";
                    default:
                        return null;
                    }
                });
        }

        List<String> messages()
        {
            final List<String> texts = new ArrayList<>();
            this.messages.forEach(message -> texts.add(message.formatMessage(Locale.US)));
            return texts;
        }
    }

    /**
     * Shared by all the servlets: any call on it, getWriter included, fails the test, which shows
     * that nothing was written.
     */
    private static final HttpServletResponse RESPONSE = (HttpServletResponse) Proxy.newProxyInstance(
        LicenceRefusalTest.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
            throw new AssertionError("the refused service wrote to the response: " + method.getName());
        });

    @Test
    void withoutALicenceTheServicesAddTheirMessageAndStop() throws Exception
    {
        final String refusal = DataExchangeErrorMessages.get_InvalidLicenceKey().formatMessage(Locale.US);

        // a Data Exchange controller: validate answers false, so no page and no service
        final ServiceRequest export = new ServiceRequest("ExportCSV");
        final BaseController<?, ?> controller = ControllerFactory.getInstance().getController(export.request);
        assertInstanceOf(ExportCSVController.class, controller);
        // Parameter reads made while the factory picked the controller are cleared here, so the
        // check below covers execute alone.
        export.parametersRead.clear();
        controller.execute(export.request);
        assertEquals(List.of(refusal), export.messages());
        assertEquals(List.of(), export.parametersRead);

        // the Data Modeler's servlet and the older Data Exchange servlet: the message, then return
        for (final HttpServlet servlet : List.of(new DMLServicesDispatcher(), new DataExchangeServicesDispatcher()))
        {
            final ServiceRequest request = new ServiceRequest("ExportCSV");
            servlet.service(request.request, RESPONSE);
            assertEquals(List.of(refusal), request.messages(), servlet.getClass().getSimpleName());
            assertEquals(List.of(), request.parametersRead, servlet.getClass().getSimpleName());
        }
    }
}
