/*
 * Serves the user-service entry view and two support endpoints. One turns a resource value into a
 * forwarding URL; the other returns localized resources from the addon's info and error message
 * bundles. Both endpoints work with or without a ServiceContext on the request.
 */
package com.valbenia.addon.tese.controller;

import com.valbenia.addon.common.ui.userservice.UserServiceContext;
import com.valbenia.addon.common.ui.userservice.UserServiceResources;
import com.valbenia.addon.common.ui.userservice.UserServiceResourcesProvider;
import com.valbenia.addon.tese.model.RestUrlParam;
import com.valbenia.service.ServiceContext;

import java.util.Arrays;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping({ "/ebx-userservice-controller" })
public final class TeseController
{
  private static final String[] MESSAGE_BUNDLES = { "com.valbenia.addon.tese.i18n.teseInfoMessages", "com.valbenia.addon.tese.i18n.teseErrorMessages" };
  // Built once per controller instance and reused for every resources request.
  private final UserServiceResourcesProvider userServiceResourcesProvider = new UserServiceResourcesProvider("ebx-addon-tese", Arrays.asList(MESSAGE_BUNDLES));

  @GetMapping({ "/index" })
  public String getIndexView()
  {
    // Returns a view name for Spring's view resolver, not a response body.
    return "index";
  }

  @PostMapping({ "/url-for-rest" })
  @ResponseBody
  public String generateURLForRESTData(final HttpServletRequest request, @RequestBody final RestUrlParam restUrlParam) {
    final ServiceContext serviceContext = ServiceContext.getServiceContext(request);
    // Without a ServiceContext, the value is returned unchanged instead of being turned into a
    // forwarding URL.
    if (serviceContext == null) {
      return restUrlParam.getValue();
    }
    return serviceContext.getURLForForwardingToResource(restUrlParam.getValue());
  }

  @GetMapping({ "/userservice-resources" })
  @ResponseBody
  public UserServiceResources getUserServiceResources(final HttpServletRequest request) {
	final ServiceContext serviceContext = ServiceContext.getServiceContext(request);
	final Locale locale;
    // The locale comes from the user-service context when the request carries no ServiceContext.
    if (serviceContext == null) {
      locale = UserServiceContext.getContext().getLocale();
    } else {
      locale = serviceContext.getLocale();
    }
    return this.userServiceResourcesProvider.getAllResources(locale, true, true);
  }
}
