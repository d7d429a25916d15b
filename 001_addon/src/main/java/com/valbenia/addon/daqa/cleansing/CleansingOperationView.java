package com.valbenia.addon.daqa.cleansing;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.daqa.DaqaException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Description of the class for a cleansing operation output view
 *
 */

public abstract class CleansingOperationView
{

  private CleansingProcedureDefinitionContext procedureDefinitionContext;
  private CleansingOperationDefinitionContext operationDefinitionContext;
  private Adaptation cleansingReportRecord;
  private String baseURLToOperationView;
  private String baseURLToCleansingResultView;
  private HttpServletRequest request;
  private ServiceContext sContext;

  private static final String CLEANSING_PROCEDURE_IDENTIFIER = "cleansingProcedureIdentifier";
  private static final String CLEANSING_OPERATION_INDEX = "cleansingOperationIndex";
  private static final String CLEANSING_REPORT_PK = "cleansingReportPK";
  private static final String DQ_MAIN_FRAME  = "displayDQView";
  private static final String URL_TO_OPERATION_VIEW  = "operationViewURL";
  private static final String URL_TO_CLEANSING_RESULT_VIEW  = "cleansingResultViewURL";

  /**
   * The name of the frame specifically allocated to the operation view
   */
  private static final String CLEANSING_OPERATION_FRAME = "cleansingOperationFrame";

  private static final String ENCODING = "UTF-8";


  /**
   * Returns the cleansing procedure context
   * @return CleansingProcedureDefinitionContext
   */
  public final CleansingProcedureDefinitionContext getCleansingProcedureDefinitionContext()
  {
    return this.procedureDefinitionContext;
  }

  /**
   * Returns the operation definition context
   * @return CleansingOperationDefinitionContext
   */
  public final CleansingOperationDefinitionContext getCleansingOperationDefinitionContext()
  {
    return this.operationDefinitionContext;
  }

  /**
   * Returns the cleansing report object
   * @return Adaptation
   */
  public final Adaptation getCleansingReportRecord()
  {
    // Reloads the record on every call so that callers see its current state. setup must have run
    // first.
    return cleansingReportRecord.getUpToDateInstance();
  }

  /**
   * Configure class to be used for processing
   *
   * @param procedureDefinitionContext context
   *
   * @param operationDefinitionContext current Operation
   *
   * @param cleansingReportRecord Report of the whole cleansing procedure
   *
   * @param baseURLToOperationView URL to the operation view
   *
   * @param baseURLToCleansingResultView URL to the cleansing result view
   *
   * @param request corresponding to data that client sent back to server
   *
   */
  protected final void setup(final CleansingProcedureDefinitionContext procedureDefinitionContext,
                  final CleansingOperationDefinitionContext operationDefinitionContext,
                  final Adaptation cleansingReportRecord,
                  final String baseURLToOperationView,
                  final String baseURLToCleansingResultView,
                  final HttpServletRequest request)
  {
    this.procedureDefinitionContext = procedureDefinitionContext;
    this.operationDefinitionContext = operationDefinitionContext;
    this.cleansingReportRecord = cleansingReportRecord;

    this.baseURLToOperationView = baseURLToOperationView;
    this.baseURLToCleansingResultView = baseURLToCleansingResultView;
    this.request = request;
    // The service context is derived from the request given here, and the parameter getters read
    // that same request.
    this.sContext = ServiceContext.getServiceContext(request);
  }

  /**
   * Returns the URL to the operation view
   * @return URL to the operation view
   */
  public final String getURLToOperationView()
  {
    // A null or empty base URL throws, so setup must have been called with a real URL.
    if (AddonStringUtils.isEmpty(this.baseURLToOperationView))
    {
      throw new RuntimeException("Operation view not initialized");
    }

    StringBuilder baseURL;
    try
    {
      // The parameters are joined with "&", so the base URL is expected to already carry a query
      // string.
      baseURL = new StringBuilder(this.baseURLToOperationView)
              .append("&")
              .append(CLEANSING_PROCEDURE_IDENTIFIER)
              .append("=")
              .append(this.procedureDefinitionContext.getCode())
              .append("&")
              .append(CLEANSING_OPERATION_INDEX)
              .append("=")
              .append(this.procedureDefinitionContext.getCleansingOperationDefinitions().indexOf(this.operationDefinitionContext))
              .append("&")
              .append(CLEANSING_REPORT_PK)
              .append("=")
              .append(this.cleansingReportRecord.getOccurrencePrimaryKey().format())
              .append("&")
              .append(URL_TO_OPERATION_VIEW)
              .append("=")
              .append(URLEncoder.encode(this.baseURLToOperationView, ENCODING))
              .append("&")
              .append(URL_TO_CLEANSING_RESULT_VIEW)
              .append("=")
              .append(URLEncoder.encode(this.baseURLToCleansingResultView, ENCODING));
    }
    catch (UnsupportedEncodingException ex)
    {
      // Every Java platform supports UTF-8, but the checked exception still has to be handled.
      throw new RuntimeException(ex);
    }
    return baseURL.toString();
  }

  /**
   * Returns the URL to the cleansing result view
   * @return URL to the cleansing result view
   */
  public final String getURLToCleansingResultView()
  {
    // The result is a JavaScript statement, not a URL.
    StringBuilder url = new StringBuilder(this.baseURLToCleansingResultView);
    url.append("&").append(CLEANSING_PROCEDURE_IDENTIFIER).append("=").append(this.procedureDefinitionContext.getCode());

    // Points the frame named by DQ_MAIN_FRAME, two parent levels up, at the result view.
    return "parent.parent.window.frames['" + DQ_MAIN_FRAME + "'].location ='" +url   + "';";
  }

  /**
   * Displays the associated view
   *
   * @throws DaqaException e
   */
  public abstract void displayView() throws DaqaException;

  /**
   * Execute the operation
   *
   * @param cleansingExecutionEnvironment envrironment
   * @return CleansingReport
   *
   * @throws DaqaException e
   */
  public abstract CleansingReport executeOperation(CleansingExecutionEnvironment cleansingExecutionEnvironment) throws DaqaException;

  /**
   *
   * @return Service context
   */
  public final ServiceContext getServiceContext()
  {
    return this.sContext;
  }

  /**
   *
   * @param parameter param
   * @return parameter
   */
  public final String getParameter(final String parameter)
  {
    // Reads the request captured by setup, so setup must have been called.
    return this.request.getParameter(parameter);
  }

  /**
   *
   * @return the request parameter map
   */
  public final Map<String,String[]> getParameterMap()
  {
    return this.request.getParameterMap();
  }

  /**
   *
   * @param parameter parameter
   * @return array
   */
  public final String[] getParameterValues(final String parameter)
  {
    return this.request.getParameterValues(parameter);
  }

}
