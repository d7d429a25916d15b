/*
 * Defines a fixed set of service descriptors, each pairing a service name with the action string
 * used in requests and a flag that chooses how its ServiceKey is built. parse turns an incoming
 * action string into its descriptor or raises a DQIdException, and the is* predicates let callers
 * branch on a descriptor by identity. The constructor is private, so the public constants are the
 * only instances, which is what makes those identity checks hold. Equality and hashing use only
 * the action and the name, not the flag.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.service.ServiceKey;

public final class ServiceInfo
{

  // execute and query on dataset
  public final static ServiceInfo EXECUTE_QUERY_ON_DATASET = new ServiceInfo(
      "DQIdExecuteAndQueryOnDataset", "eaqOnDataset", true);

  // execute and query on table
  public final static ServiceInfo EXECUTE_QUERY_ON_TABLE = new ServiceInfo(
      "DQIdExecuteAndQueryOnTable", "eaqOnTable", true);

  // execute and query on dataspace
  public final static ServiceInfo EXECUTE_QUERY_ON_DATASPACE = new ServiceInfo(
      "DQIdExecuteAndQueryOnDataspace", "eaqOnDataspace", true);

  // execute and query on workflow
  public final static ServiceInfo EXECUTE_QUERY_ON_WORKFLOW = new ServiceInfo(
      "DQIdExecuteAndQueryOnWorkflow", "eaqOnWorkflow", true);

  /**
   * Like the four descriptors above, these result displays pass true and so resolve to
   * module-scoped service keys.
   */
  public final static ServiceInfo EXECUTION_RESULT = new ServiceInfo("DQIdIndicatorExecutionResult",
      "indicatorExecutionResult", true);

  public final static ServiceInfo QUERY_RESULT = new ServiceInfo("DQIdIndicatorQueryResult", "indicatorQueryResult",
      true);

  public final static ServiceInfo GRAPHIC_RESULT = new ServiceInfo("DQIdDisplayIndicatorsGraphically",
      "displayIndicatorsGraphically", true);

  public final static ServiceInfo SYNTHESIS_RESULT = new ServiceInfo("DQIdDisplaySynthesisResult",
      "displaySynthesisResult", true);

  /**
   * Descriptors created with false resolve through a plain ServiceKey name instead of the module
   * name.
   */
  public final static ServiceInfo CHECK_CONFIGURATION = new ServiceInfo("DQIdCheckConfiguration",
      "checkConfiguration", false);

  public final static ServiceInfo DEC_CREATION = new ServiceInfo("DQIdDECCreationAllTypes",
      "DECCreationAllTypes", false);

  public final static ServiceInfo INDICATOR_DEC_CREATION = new ServiceInfo(
      "DQIdIndicatorOnDECCreation", "IndicatorOnDECCreation", false);

  public final static ServiceInfo MIGRATE_INDICATOR_DEFINITIONS = new ServiceInfo(
      "DQIdMigrateIndicatorDefinitions", "migrateDefinitions", false);

  public final static ServiceInfo DENORMALIZATION_REFRESH = new ServiceInfo("DQID-Refresh-Service",
      "denormalization-refresh-service", false);

  public final static ServiceInfo INIT_ADIX_PREF = new ServiceInfo("DQIDInitAdixPref", "initAdixPref", false);

  public final static ServiceInfo UPDATE_DEC_LABELS = new ServiceInfo("DQIdUpdateDECLabels", "updateDECLabels", false);

  public final static ServiceInfo INIT_INDICATOR_VIEW = new ServiceInfo("DQIDInitIndicatorView", "initIndicatorView",
      false);

  /**
   * Purge, dashboard and linked-record services are module services again; their actions must stay
   * distinct from every other constant's action, or parse would return whichever constant it
   * checks first.
   */
  public final static ServiceInfo PURGE_QUERY = new ServiceInfo("DQIdPurgeReportDataSets", "purgeReportDataSets", true);
  public final static ServiceInfo PURGE_RESULT = new ServiceInfo("DQIdPurgeResults", "showPurgeResults", true);
  public final static ServiceInfo DASHBOARD = new ServiceInfo("DQIdDisplayDashboard", "displayDashboard", true);
  public final static ServiceInfo DASHBOARD_DATASPACE = new ServiceInfo("DQIdDisplayDashboardForDataspace",
      "displayDashboardDataspace", true);
  public final static ServiceInfo DASHBOARD_GLOBAL = new ServiceInfo("DQIdDisplayDashboardGlobal",
      "displayDashboardGlobal", true);

  public final static ServiceInfo ATTACH_INDICATORS_TO_DECS = new ServiceInfo("DQIdAttachIndicatorsToDECs",
      "attachIndicatorsToDECs", false);

  public final static ServiceInfo LINKED_RECORDS = new ServiceInfo("DQIdDisplayLinkedRecords", "displayLinkedRecords",
      true);

  private final String serviceName;

  private final String serviceAction;

  /**
   * Chooses the ServiceKey factory in getServiceKey; it takes no part in equals or hashCode.
   */
  private final boolean inModule;

  /**
   * Computed once in the constructor from the two final string fields, so it never changes after
   * construction.
   */
  private final int hashCode;

  /**
   * The hash follows the usual 31-based combination: action first, then name, with 0 standing in
   * for a null field so that it stays consistent with equals.
   */
  private ServiceInfo(String name, String action, boolean inModuleService)
  {
    this.serviceName = name;
    this.serviceAction = action;
    this.inModule = inModuleService;
    int prime = 31;
    int result = 1;
    result = prime * result + ((this.serviceAction == null) ? 0 : this.serviceAction.hashCode());
    this.hashCode = prime * result + ((this.serviceName == null) ? 0 : this.serviceName.hashCode());
  }

  /**
   * Module services are looked up by name under the "ebx-addon-dqid" module; the others by their
   * bare service name.
   */
  public ServiceKey getServiceKey()
  {
    return inModule ? ServiceKey.forModuleServiceName("ebx-addon-dqid", serviceName)
        : ServiceKey.forName(serviceName);
  }

  public String getServiceAction()
  {
    return this.serviceAction;
  }

  /**
   * Reference comparison is enough because no other instances can be created outside this class.
   */
  public boolean isPurging()
  {
    return this == PURGE_RESULT;
  }

  public boolean isExecution()
  {
    return this == EXECUTION_RESULT;
  }

  public boolean isSynthesis()
  {
    return this == SYNTHESIS_RESULT;
  }

  /**
   * Covers all three dashboard variants; use isDashboardGlobal to single out the global one.
   */
  public boolean isDashboard()
  {
    return this == DASHBOARD || this == DASHBOARD_DATASPACE || this == DASHBOARD_GLOBAL;
  }

  public boolean isDashboardGlobal()
  {
    return this == DASHBOARD_GLOBAL;
  }

  /**
   * Each of the 23 constants is tested, and each one's action maps back to that constant; for
   * example "eaqOnTable" yields EXECUTE_QUERY_ON_TABLE. Calling equals on the constant's action
   * means a null argument matches nothing and ends in the DQIdException rather than a
   * NullPointerException.
   */
  public static ServiceInfo parse(String action) throws DQIdException
  {
    if (EXECUTE_QUERY_ON_TABLE.getServiceAction().equals(action))
    {
      return EXECUTE_QUERY_ON_TABLE;
    }
    else if (EXECUTE_QUERY_ON_WORKFLOW.getServiceAction().equals(action))
    {
      return EXECUTE_QUERY_ON_WORKFLOW;
    }
    else if (EXECUTE_QUERY_ON_DATASET.getServiceAction().equals(action))
    {
      return EXECUTE_QUERY_ON_DATASET;
    }
    else if (EXECUTE_QUERY_ON_DATASPACE.getServiceAction().equals(action))
    {
      return EXECUTE_QUERY_ON_DATASPACE;
    }
    else if (EXECUTION_RESULT.getServiceAction().equals(action))
    {
      return EXECUTION_RESULT;
    }
    else if (QUERY_RESULT.getServiceAction().equals(action))
    {
      return QUERY_RESULT;
    }
    else if (GRAPHIC_RESULT.getServiceAction().equals(action))
    {
      return GRAPHIC_RESULT;
    }
    else if (SYNTHESIS_RESULT.getServiceAction().equals(action))
    {
      return SYNTHESIS_RESULT;
    }
    else if (DENORMALIZATION_REFRESH.getServiceAction().equals(action))
    {
      return DENORMALIZATION_REFRESH;
    }
    else if (CHECK_CONFIGURATION.getServiceAction().equals(action))
    {
      return CHECK_CONFIGURATION;
    }
    else if (DEC_CREATION.getServiceAction().equals(action))
    {
      return DEC_CREATION;
    }
    else if (INDICATOR_DEC_CREATION.getServiceAction().equals(action))
    {
      return INDICATOR_DEC_CREATION;
    }
    else if (MIGRATE_INDICATOR_DEFINITIONS.getServiceAction().equals(action))
    {
      return MIGRATE_INDICATOR_DEFINITIONS;
    }
    else if (INIT_ADIX_PREF.getServiceAction().equals(action))
    {
      return INIT_ADIX_PREF;
    }
    else if (PURGE_QUERY.getServiceAction().equals(action))
    {
      return PURGE_QUERY;
    }
    else if (INIT_INDICATOR_VIEW.getServiceAction().equals(action))
    {
      return INIT_INDICATOR_VIEW;
    }
    else if (PURGE_RESULT.getServiceAction().equals(action))
    {
      return PURGE_RESULT;
    }
    else if (UPDATE_DEC_LABELS.getServiceAction().equals(action))
    {
      return UPDATE_DEC_LABELS;
    }
    else if (DASHBOARD.getServiceAction().equals(action))
    {
      return DASHBOARD;
    }
    else if (DASHBOARD_DATASPACE.getServiceAction().equals(action))
    {
      return DASHBOARD_DATASPACE;
    }
    else if (DASHBOARD_GLOBAL.getServiceAction().equals(action))
    {
      return DASHBOARD_GLOBAL;
    }
    else if (ATTACH_INDICATORS_TO_DECS.getServiceAction().equals(action))
    {
      return ATTACH_INDICATORS_TO_DECS;
    }
    else if (LINKED_RECORDS.getServiceAction().equals(action))
    {
      return LINKED_RECORDS;
    }
    else
    {
      // Any action not matched above, including null or an empty string, is reported as an invalid
      // request.
      throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_InvalidRequest());
    }
  }

  @Override
  public int hashCode()
  {
    return this.hashCode;
  }

  /**
   * Two descriptors are equal when both their action and name match, with nulls treated as equal
   * to each other. inModule is ignored, consistent with hashCode.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    if (getClass() != obj.getClass())
    {
      return false;
    }
    ServiceInfo other = (ServiceInfo) obj;
    if (this.serviceAction == null)
    {
      if (other.serviceAction != null)
      {
        return false;
      }
    }
    else if (!this.serviceAction.equals(other.serviceAction))
    {
      return false;
    }
    if (this.serviceName == null)
    {
      if (other.serviceName != null)
      {
        return false;
      }
    }
    else if (!this.serviceName.equals(other.serviceName))
    {
      return false;
    }
    return true;
  }

}
