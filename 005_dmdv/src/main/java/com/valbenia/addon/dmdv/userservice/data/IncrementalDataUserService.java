/*
 * Stores, in session attributes, the selection's dataset and table, the records a graph run should
 * use, and a Caller value marking where the run came from. setupObjectContext takes the explicitly
 * selected records when there are any. Otherwise it runs the xpath parameter as a request on the
 * selection's dataset. isValidated refuses a launch that has neither an xpath parameter nor
 * selected records. The base class receives the entry route and the help link, and
 * addCustomAttributes gives the client application the URL of the record detail ajax component.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.help.LinksToDocumentation;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.schema.ajax.RecordDetailAjaxComponent;
import com.valbenia.addon.dmdv.userservice.AbstractRESTUserService;
import com.valbenia.addon.dmdv.userservice.RESTClientApplication;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;

import java.util.List;

public final class IncrementalDataUserService<T extends TableViewEntitySelection>
    extends AbstractRESTUserService<T>
{
  @Override
  protected final String getEntryRoute()
  {
    return "/incrementalData";
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(
      UserServiceProcessEventOutcomeContext<T> context,
      UserServiceEventOutcome anEventOutcomeToProcess)
  {
    return anEventOutcomeToProcess;
  }

  @Override
  public void setupObjectContext(
      UserServiceSetupObjectContext<T> context,
      UserServiceObjectContextBuilder builder)
  {
    
    // The attributes are keyed by plain strings, so any code that reads them must use these exact
    // keys.
    context.getSession().setAttribute("currentAdaptationFromUserService", ((TableViewEntitySelection) context.getEntitySelection()).getDataset());
    context.getSession().setAttribute("currentTableFromUserService", ((TableViewEntitySelection) context.getEntitySelection()).getTable());
    
    // we have 2 possibilities :
    // (1) The perspective runs with explicit selected records
    // (2) The perspective runs without selected records ( we use the context dataset as a kind of walkthrough )
    
    List<Adaptation> selectedRecords = DataAccessUtils.getInstance().getAdaptations(
        ((TableViewEntitySelection) context.getEntitySelection()).getSelectedRecords().execute());
    
    // The xpath may be null or empty; with selected records it only decides the caller, and
    // without them it drives the record request below.
    String xPath = context.getParameter("xpath");
    
    if(!selectedRecords.isEmpty())
    {
      // case (1) : initialize the selected records for the user service
      context.getSession().setAttribute("selectedRecordFromUserService", selectedRecords);
                  
      // Example: with 3 selected records and no xpath the caller is SERVICE; with an xpath it is
      // WORKFLOW inside a workflow interaction and PERSPECTIVE otherwise.
      if (StringUtils.isEmpty(xPath)) {
         context.getSession().setAttribute("isRunFrom", Caller.SERVICE);
      } else {
         if (context.getSession().isInWorkflowInteraction(true)) {
            context.getSession().setAttribute("isRunFrom", Caller.WORKFLOW);
          } else {
            // by default is perspective
            context.getSession().setAttribute("isRunFrom", Caller.PERSPECTIVE);
          }
      }
    }
    else
    {
      // With no selection, a workflow run is marked WORKFLOW and its pending interaction is
      // completed; an InteractionException is only logged and record lookup still goes ahead.
      if (context.getSession().isInWorkflowInteraction(true)) {
        // close the interraction
        context.getSession().setAttribute("isRunFrom", Caller.WORKFLOW);
        try
        {
          SessionInteraction wfInteraction = context.getSession().getInteraction(true);
          if (wfInteraction != null && !wfInteraction.isComplete())
          {
            wfInteraction.complete(null);
          }
        }
        catch (InteractionException ie)
        {
          DMDVLogger.logException(ie);
        }
      } else {
       // by default is perspective
       context.getSession().setAttribute("isRunFrom", Caller.PERSPECTIVE);
      }
      // Any failure while building or running the xpath request is logged and swallowed; the
      // selected-records attribute is then reset to the empty selection.
      try
      {
        // case (2) : select the records matching the xpath in the execution dataset context
        Adaptation currentDataset = ((TableViewEntitySelection) context.getEntitySelection()).getDataset();
        // isValidated rejects an empty xpath when nothing is selected; if it fails here anyway,
        // the catch below stores the empty list still held in selectedRecords.
        Request requestForXPath = XPathExpressionHelper.createRequestForXPath(currentDataset, xPath);
        selectedRecords = DataAccessUtils
            .getInstance().getAdaptations(requestForXPath.execute());
        // initialize the selected records for the user service
        context.getSession().setAttribute("selectedRecordFromUserService", selectedRecords);
      }
      catch (Exception ex)
      {
        DMDVLogger.logException(ex);
        context.getSession().setAttribute("selectedRecordFromUserService", selectedRecords);
      }
    }
  }

  @Override
  protected boolean isValidated(UserServiceInitializeContext<T> context)
  {
    // Recomputes the selection from the context instead of reading the session attribute that
    // setupObjectContext writes.
    List<Adaptation> selectedRecords = DataAccessUtils.getInstance().getAdaptations(
        ((TableViewEntitySelection) context.getEntitySelection()).getSelectedRecords()
            .execute());
    
    String xPath = context.getParameter("xpath");
    // Example: xpath "" with 0 selected records adds the localized error and returns false; a
    // non-empty xpath with 0 records, or any selection, returns true.
    if (StringUtils.isEmpty(xPath) && selectedRecords.isEmpty()) {
      context.addError(DMDVErrorMessages.get_Dmdv_Service_Graph_Data_Must_Select_Record().formatMessage(
          context.getSession().getLocale()));
      return false;
    }
    return true;
  }

  @Override
  public void validate(UserServiceValidateContext<T> context)
  {
    // nothing to do
  }

  @Override
  protected void addCustomAttributes(
      UserServiceSetupDisplayContext<T> context,
      UserServiceDisplayConfigurator configurator,
      UserServiceWriter writer,
      RESTClientApplication client)
  {
    // The URL is resolved by the configurator from the simple class name of
    // RecordDetailAjaxComponent.
    client.addAttribute("recordDetailAjaxURL", configurator
        .getURLForAjaxComponent(RecordDetailAjaxComponent.class.getSimpleName()));
  }

  @Override
  protected LinkToDocumentation getHelpURL()
  {
    // The link is the documentation index followed by "?page=" and the user guide page for
    // generating the data value graph.
    return new LinkToDocumentation(
        LinksToDocumentation.DOCUMENTATION_INDEX.toString() + "?page="
            + LinksToDocumentation.USER_GUIDE.USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_USING.toString(),
        null, false); //$NON-NLS-1$
  }
}
