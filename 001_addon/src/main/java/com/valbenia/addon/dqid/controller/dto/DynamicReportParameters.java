package com.valbenia.addon.dqid.controller.dto;

import com.valbenia.addon.dqid.IndicatorDefinitionContext;
import com.valbenia.addon.dqid.IndicatorStorage;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorDefinitionBean;
import com.valbenia.addon.dqid.common.AggregateType;
import com.valbenia.addon.dqid.common.DynamicGroupType;
import com.valbenia.addon.dqid.common.PeriodicityType;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * 
 * Set of parameters used to produce a {@link DynamicReport}. These parameters are focused on
 * indicator logic and not its presentation value.
 * 
 */
public interface DynamicReportParameters {

  /**
   * @return the current indicator bean on which we compute the {@link DynamicReport}
   */
  IndicatorDefinitionBean getIndicatorBean();

  /**
   * @return the context that produced the {@link DynamicReport}
   */
  IndicatorDefinitionContext getIndicatorDefinitionContext();

  /**
   * @return the group type value
   */
  DynamicGroupType getDynamicGroupType();

  /**
   * @return the list of nature codes
   */
  Set<String> getNatures();

  /**
   * @return the list of classification codes
   */
  Set<String> getClassifications();

  /**
   * @return the list of dec codes
   */
  Set<String> getDecs();
  
  /**
   * @return true if the dec {@code decCode} is a dec for the current report parameter 
   */
  boolean containsDEC(String decCode);

  /**
   * @return the periodicity type for the current report
   */
  PeriodicityType getPeriod();

  /**
   * @return whether the value part of the report is a rolling period or a specific period
   */
  boolean isRolling();
  
  /**
   * @return whether the period label is the natural view of the enum periodicity type
   */
  boolean isDefaultRollingMode();

  /**
   * @return the number of time unit if this report is a rolling period
   */
  int getRollingNumber();

  /**
   * @return the begin of period on this report or {@literal null} if not on specific period
   */
  Date getFromDate();

  /**
   * @return the current storage of indicator value for this report
   */
  IndicatorStorage getStorage();

  /**
   * @return the string value of the storage on the report
   */
  String getStorageLabel();

  /**
   * @param periodLabel label to be preprocess for the period
   */
  void setPeriodLabel(String periodLabel);
  
  /**
   * @return the period value once the presentation analysis has been made
   */
  String getPeriodLabel();

  /**
   * @return watchdog action
   */
  String getWatchdogLabel();

  /**
   * @return the locale to use from the indicator storage
   */
  public Locale getLocale();
  
  /**
   * @return the aggregate type for this dynamic report
   */
  AggregateType getAggregateType();
}
