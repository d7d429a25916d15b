/*
 * Shows the links found between two records, one tab per link. The graph configuration key and the
 * coordinates of the start and end records come from request parameters.
 * GraphDataDisplayHandlerImpl resolves the matching links, and each tab wraps the link's route in
 * a DisplayLinkDetailPane. A tab is labelled with the link's dynamic label if there is one,
 * otherwise with "start table - end table", otherwise with a localized empty-label message. The
 * service edits nothing, offers only a close button, and closes on any event outcome.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.ui.HttpEncodingUtils;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.DynamicLabelUtils;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.LinkImpl;
import com.valbenia.addon.dmdv.service.handler.graphdata.display.impl.GraphDataDisplayHandlerImpl;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceTab;
import com.valbenia.userservice.UserServiceTabbedPane;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.List;

public final class LinkDetailService
    implements UserService<TableViewEntitySelection>
{

  @Override
  public UserServiceEventOutcome processEventOutcome(
      UserServiceProcessEventOutcomeContext<TableViewEntitySelection> context,
      UserServiceEventOutcome processOutcome)
  {
    // The incoming outcome is ignored, and every event closes the service.
    return UserServiceNext.nextClose();
  }

  @Override
  public void setupDisplay(
      UserServiceSetupDisplayContext<TableViewEntitySelection> context,
      UserServiceDisplayConfigurator writer)
  {
    Session session = context.getSession();
    UserServiceTabbedPane newTabbedPane = writer.newTabbedPane(
        DMDVInfoMessages.get_Dmdv_Addon_Graph_Data_List_Links().formatMessage(session
            .getLocale()));

    String linkConfigKey = context.getParameter("graphConfigurationKey");

    String dataSpaceOfStartRecord = context.getParameter("START_RECORD_DATASPACE");
    String dataSetOfStartRecord = context.getParameter("START_RECORD_DATASET");
    String tablePathOfStartRecord = context.getParameter("START_RECORD_TABLEPATH");
    String primaryKeyOfStartRecord = context.getParameter("START_RECORD_PRIMARYKEY");
    // Each record is looked up from four parameters: primary key, table path, dataset and
    // dataspace.
    Adaptation startRecord = DataAccess.getInstance().getRecordFromEBX(
        primaryKeyOfStartRecord, tablePathOfStartRecord, dataSetOfStartRecord,
        dataSpaceOfStartRecord);

    String dataSpaceOfEndRecord = context.getParameter("END_RECORD_DATASPACE");
    String dataSetOfEndRecord = context.getParameter("END_RECORD_DATASET");
    String tablePathOfEndRecord = context.getParameter("END_RECORD_TABLEPATH");
    String primaryKeyOfEndRecord = context.getParameter("END_RECORD_PRIMARYKEY");
    Adaptation endRecord = DataAccess.getInstance().getRecordFromEBX(primaryKeyOfEndRecord,
        tablePathOfEndRecord, dataSetOfEndRecord, dataSpaceOfEndRecord);

    List<LinkImpl> links = new GraphDataDisplayHandlerImpl().findLinkDetail(
        linkConfigKey, startRecord, endRecord, session, session.getLocale());

    for (LinkImpl link : links)
    {
      Route route = link.getRoute();
      String labelLink = null;
      GraphDataLinkConfiguration linkConfiguration = link.getLinkConfiguration();

      // A failure while building the dynamic label is logged, and the tab falls back to the table
      // labels.
      try
      {
        String dynamicLabel = DynamicLabelUtils.getDynamicLinkLabel(
            linkConfiguration, route, session.getLocale(), session);
        
        if (!AddonStringUtils.isEmpty(dynamicLabel))
        {
          // The dynamic label is escaped for use as an HTML attribute value before it becomes the
          // tab label.
          labelLink = HttpEncodingUtils.getInstance().escapeStringForAttributeValue(
              dynamicLabel);
        }
      }
      catch (Exception ex)
      {
        DMDVLogger.logException(ex);
      }

      if (labelLink == null)
      {
        String labelOfStartTable = route.getStartRecord().getAdaptation()
            .getContainerTable().getTableNode()
            .getLabel(context.getSession());

        String labelOfEndTable = route.getEndRecord().getAdaptation()
            .getContainerTable().getTableNode()
            .getLabel(context.getSession());

        // Example: start table "Customer" and end table "Order" give the label "Customer - Order".
        labelLink = new StringBuilder().append(labelOfStartTable).append(" ").append("-")
            .append(" ").append(labelOfEndTable).toString();
      }

      // The table-label fallback always contains " - ", so only an escaped dynamic label can
      // arrive here empty.
      if (labelLink.isEmpty())
      {
        labelLink = DMDVInfoMessages.get_Dmdv_Ui_Html_Graph_Link_Empty_Label()
            .formatMessage(context.getSession().getLocale());
      }

      UIFormLabelSpec linkLabel = new UIFormLabelSpec(labelLink);

      UserServiceTab linkTab = newTabbedPane.newTab(linkLabel,
          new DisplayLinkDetailPane(route));

      newTabbedPane.addTab(linkTab);

      // Sets the same pane on each pass; when the handler returns no links this line never runs
      // and no content is set.
      writer.setContent(newTabbedPane);
    }
    writer.setLeftButtons(writer.newCloseButton());
    // Nothing is registered in setupObjectContext, so there are no changes to lose when closing.
    writer.setDetectionOfLostModificationDisabled(true);
  }

  @Override
  public void setupObjectContext(
      UserServiceSetupObjectContext<TableViewEntitySelection> context,
      UserServiceObjectContextBuilder builder)
  {
    // nothing
  }

  @Override
  public void validate(UserServiceValidateContext<TableViewEntitySelection> context)
  {
    // nothing
  }

}
