package com.valbenia.addon.tese.module;

import com.valbenia.addon.common.ui.userservice.UserServiceContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/** 
 * Interceptor that stores the current request in the {@link UserServiceContext}.
 */
public final class UserServiceInterceptor extends HandlerInterceptorAdapter
{

  /**
   * Makes the {@link HttpServletRequest} accessible through {@link UserServiceContext}.
   * @param request HttpServletRequest, containing request header.
   * @param response HttpServletResponse, containing information about the response.
   * @return the result of the parent interceptor.
   */
  @Override
  public boolean preHandle(HttpServletRequest request,
      HttpServletResponse response,
      Object handler) throws Exception
  {
    // The request is stored before delegating, so the handler and the code it calls can read it
    // from UserServiceContext.
    UserServiceContext.setContext(request);
    // Spring's default preHandle returns true, so the request goes on to the handler.
    return super.preHandle(request, response, handler);
  }
}
