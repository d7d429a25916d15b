/*
 * Static accessors keep four values in the session's attributes, each under its own fixed key: the
 * user template, its UUID, the graphical mapping and the preference value context. Steps that
 * share a session can read what an earlier step stored. The class holds no state of its own, and
 * its private constructor blocks instances.
 */
package com.valbenia.addon.dint.userservice;

import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.MappingDTO;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.Session;

public final class SessionParamObject
{
  /**
   * Each getter casts whatever is stored under its key. If another path puts a different type
   * under one of these keys, that getter throws ClassCastException.
   */
  private static final String USER_TEMPLATE_BEAN = "USER_TEMPLATE_BEAN";
  private static final String USER_TEMPLATE_UUID_PARAM = "USER_TEMPLATE_UUID_PARAM";
  private static final String MAPPING_DTO_PARAM = "MAPPING_DTO_PARAM";
  private static final String PREFERENCE_OBJECT = "dintPreferenceObject";
  
  private SessionParamObject() {
  }

  public static UserTemplate getUserTemplate(Session session)
  {
    return (UserTemplate) session.getAttribute(USER_TEMPLATE_BEAN);
  }

  public static void setUserTemplate(Session session, UserTemplate userTemplate)
  {
    session.setAttribute(USER_TEMPLATE_BEAN, userTemplate);
  }

  public static String getUserTemplateUuid(Session session)
  {
    return (String) session.getAttribute(USER_TEMPLATE_UUID_PARAM);
  }

  public static void setUserTemplateUuid(Session session, String userTemplateUuid)
  {
    session.setAttribute(USER_TEMPLATE_UUID_PARAM, userTemplateUuid);
  }

  public static MappingDTO getGraphicalMapping(Session session)
  {
    return (MappingDTO) session.getAttribute(MAPPING_DTO_PARAM);
  }

  public static void setGraphicalMapping(Session session, MappingDTO mappingDTO)
  {
    session.setAttribute(MAPPING_DTO_PARAM, mappingDTO);
  }

  public static void setUserTemplateServiceContext(Session session, ValueContext valueContext) {
      session.setAttribute(PREFERENCE_OBJECT, valueContext);
  }

  public static ValueContext getUserTemplateServiceContext(Session session) {
      return (ValueContext) session.getAttribute(PREFERENCE_OBJECT);
  }
 
}
