package com.valbenia.addon.hmfh.constants;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.hmfh.APIInfoMessages;

/**
 * This class provides some references for <strong>com.valbenia.add.hmfh</strong> component configuration.
 * 
 */
public final class HmfhBusinessConcept
{
  /**
   * Business concept for table
   */
  public static final UserMessage TABLE = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Table();
  /**
   * Business concept for Account dimension type
   */
  public static final UserMessage ACCOUNT = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Account();
  /**
   * Business concept for Account hierarchy type
   */
  public static final UserMessage ACCOUNT_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_AccountHierarchy();
  /**
   * Business concept for Account description type
   */
  public static final UserMessage ACCOUNT_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_AccountDescription();
  /**
   * Business concept for Account setting type
   */
  public static final UserMessage ACCOUNT_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_AccountSetting();
  /**
   * Business concept for Custom dimension type
   */
  public static final UserMessage CUSTOM = APIInfoMessages.get_Hmfh_Api_BusinessConcept_CustomDimension();
  /**
   * Business concept for Custom1 dimension type
   */
  public static final UserMessage CUSTOM1 = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom1();
  /**
   * Business concept for Custom1 hierarchy type
   */
  public static final UserMessage CUSTOM1_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom1Hierarchy();
  /**
   * Business concept for Custom1 description type
   */
  public static final UserMessage CUSTOM1_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom1Description();
  /**
   * Business concept for Custom1 setting type
   */
  public static final UserMessage CUSTOM1_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom1Setting();
  /**
   * Business concept for Custom2 dimension type
   */
  public static final UserMessage CUSTOM2 = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom2();
  /**
   * Business concept for Custom2 hierarchy type
   */
  public static final UserMessage CUSTOM2_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom2Hierarchy();
  /**
   * Business concept for Custom2 description type
   */
  public static final UserMessage CUSTOM2_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom2Description();
  /**
   * Business concept for Custom2 setting type
   */
  public static final UserMessage CUSTOM2_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom2Setting();
  /**
   * Business concept for Custom3 dimension type
   */
  public static final UserMessage CUSTOM3 = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom3();
  /**
   * Business concept for Custom3 hierarchy type
   */
  public static final UserMessage CUSTOM3_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom3Hierarchy();
  /**
   * Business concept for Custom3 description type
   */
  public static final UserMessage CUSTOM3_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom3Description();
  /**
   * Business concept for Custom3 setting type
   */
  public static final UserMessage CUSTOM3_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom3Setting();
  /**
   * Business concept for Custom4 dimension type
   */
  public static final UserMessage CUSTOM4 = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom4();
  /**
   * Business concept for Custom4 hierarchy type
   */
  public static final UserMessage CUSTOM4_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom4Hierarchy();
  /**
   * Business concept for Custom4 description type
   */
  public static final UserMessage CUSTOM4_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom4Description();
  /**
   * Business concept for Custom4 setting type
   */
  public static final UserMessage CUSTOM4_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Custom4Setting();
  /**
   * Business concept for Entity dimension type
   */
  public static final UserMessage ENTITY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Entity();
  /**
   * Business concept for Entity hierarchy type
   */
  public static final UserMessage ENTITY_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_EntityHierarchy();
  /**
   * Business concept for Entity description type
   */
  public static final UserMessage ENTITY_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_EntityDescription();
  /**
   * Business concept for Entity setting type
   */
  public static final UserMessage ENTITY_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_EntitySetting();
  /**
   * Business concept for Scenario dimension type
   */
  public static final UserMessage SCENARIO = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Scenario();
  /**
   * Business concept for Scenario hierarchy type
   */
  public static final UserMessage SCENARIO_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_ScenarioHierarchy();
  /**
   * Business concept for Scenario description type
   */
  public static final UserMessage SCENARIO_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_ScenarioDescription();
  /**
   * Business concept for Scenario setting type
   */
  public static final UserMessage SCENARIO_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_ScenarioSetting();
  /**
   * Business concept for Period dimension type
   */
  public static final UserMessage PERIOD = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Period();
  /**
   * Business concept for Period hierarchy type
   */
  public static final UserMessage PERIOD_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_PeriodHierarchy();
  /**
   * Business concept for Period description type
   */
  public static final UserMessage PERIOD_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_PeriodDescription();
  /**
   * Business concept for Period setting type
   */
  public static final UserMessage PERIOD_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_PeriodSetting();
  /**
   * Business concept for Year dimension type
   */
  public static final UserMessage YEAR = APIInfoMessages.get_Hmfh_Api_BusinessConcept_Year();
  /**
   * Business concept for Year hierarchy type
   */
  public static final UserMessage YEAR_HIERARCHY = APIInfoMessages.get_Hmfh_Api_BusinessConcept_YearHierarchy();
  /**
   * Business concept for Year description type
   */
  public static final UserMessage YEAR_DESCRIPTION = APIInfoMessages.get_Hmfh_Api_BusinessConcept_YearDescription();
  /**
   * Business concept for Year setting type
   */
  public static final UserMessage YEAR_SETTING = APIInfoMessages.get_Hmfh_Api_BusinessConcept_YearSetting();
}
