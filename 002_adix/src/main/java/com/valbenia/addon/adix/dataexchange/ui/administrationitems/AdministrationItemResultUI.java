/*
 * Renders the common frame of the result pages shown after an administration item service has run.
 * printBody reads this session's ADMINISTRATION_ITEM entry from ProgressInformationCache and
 * prints that entry's error messages and the page CSS. It then adds footer buttons chosen from the
 * spec's generation/deletion action type and hands the form to the subclass's printFormContent.
 * The cache entry is removed in a finally block, so only one rendering uses it. getInstance maps a
 * DEXPageAction to the concrete result page. getDatasetFullName gives subclasses the formatted
 * schema location, or an empty string when it cannot be resolved.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.administrationspec.AdministrationItemConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.AdministrationItemGenerationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * Base UI for the result pages of administration item services.
 */
public abstract class AdministrationItemResultUI extends DEXBaseUI<AdministrationItemsContextState>
{
   /**
    * Instantiates a new Administration Item result service UI.
    * 
    * @param contextState
    *           the context state
    */
   public AdministrationItemResultUI(
      final AdministrationItemsContextState contextState)
   {
      super(contextState);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final void printBody(
      final HttpServletRequest req)
      throws DataExchangeException
   {
      // The key comes from the current session and the ADMINISTRATION_ITEM type. The validation
      // subclass rebuilds it the same way to reread the entry during printFormContent.
      final ProgressInformationCache.Key key = ProgressInformationCache.getKey(
         this.getServiceContext().getSession(), ProgressType.ADMINISTRATION_ITEM);
      final ProgressInformationCache cache = ProgressInformationCache.getInstance();

      try
      {
         final CommonProgressInformation progressInfo =
            (CommonProgressInformation) cache.get(key);
         // With no progress entry the body stays empty, but the finally block still runs and
         // removes the key.
         if (progressInfo == null)
            return;

         DEXUIHelper.getInstance().printErrorMessages(progressInfo,
            this.getServiceContext());

         /* Body */
         final UIFormSpec formSpec = new UIFormSpec();

         /* No concurrence management on this service */
         formSpec.setDetectionOfLostModificationDisabled(true);

         final UIServiceComponentWriter uiComponentWriter =
            this.getServiceContext().getUIComponentWriter();

         DEXUIHelper.getInstance().printCSSStyleForAdministrationItemResultUI(
            uiComponentWriter);

         // Footer actions are registered on formSpec before printFormContent runs, because
         // subclasses open the form with this same spec.
         printFormFooterComponent(formSpec,
            ((AdministrationItemConfigurationSpec) progressInfo.getDataExchangeSpec()
               .getConfigurationSpec()).getGenerationDeletionActionType());

         printFormContent(uiComponentWriter, formSpec, progressInfo);

      }
      finally
      {
         // The entry is removed only after printFormContent returns, so it stays readable while
         // subclasses render. It is still discarded when rendering throws.
         cache.remove(key);
      }
   }

   /**
    * Creates the result UI matching the given action.
    * 
    * @param contextstate
    *           the contextstate
    * @param action
    *           the action
    * @return a new result UI for the action
    */
   public static AdministrationItemResultUI getInstance(
      final AdministrationItemsContextState contextstate,
      final DEXPageAction action)
   {
      // The predicates are tested in this order and the first match wins. An action matching none
      // of them raises IllegalArgumentException.
      if (action.isGeneration())
         return new AdministrationItemGenerationResultUI(contextstate);
      else if (action.isDeletion())
         return new AdministrationItemDeletionResultUI(contextstate);
      else if (action.isPurgation())
         return new AdministrationItemPurgationResultUI(contextstate);
      else if (action.isValidateResult())
         return new AdministrationItemValidationResultUI(contextstate);
      else
         throw new IllegalArgumentException("Invalid action");
   }

   /**
    * Default footer: a close button in the back slot and an embossed "View result" button in the
    * forward slot. That button points the browser at the URL for the given action type, with the
    * URL placed inside a single-quoted JavaScript string.
    */
   public void printFormFooterComponent(
      final UIFormSpec formSpec,
      final GenerationDeletionActionType generationDeletionActionType)
   {
      /* Buttons */
      formSpec.addActionBackInBottomBar(this.printCloseButton());

      final String urlForViewingResult =
         DEXUIHelper.getInstance().getViewAdministrationItemResultURL(
            getServiceContext(), generationDeletionActionType);

      /** "View result" button */
      final UIButtonSpecJSAction viewResultBtn =
         new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ViewResult(),
            "window.location.href='" + urlForViewingResult + "'");
      viewResultBtn.setTooltip(DataExchangeInfoMessages
         .get_Ui_Button_Tooltip_ViewResult());
      viewResultBtn.setRelief(UIButtonRelief.EMBOSSED);
      formSpec.addActionForwardInBottomBar(viewResultBtn, true);
   }

   /**
    * Used by subclasses in their completion messages; the value may be an empty string.
    */
   public final String getDatasetFullName()
   {
      return getDataModelSchemaLocation();
   }

   private String getDataModelSchemaLocation()
   {
      // Each unresolvable step ends in an empty string: no current record, a record that is not in
      // a table, a failed DAO load, no application or no schema location.
      final Adaptation configAdaptation = this.getServiceContext().getCurrentAdaptation();
      if (configAdaptation == null || configAdaptation.getContainerTable() == null)
         return "";

      final Adaptation dataset =
         configAdaptation.getContainerTable().getContainerAdaptation();

      DEXApplicationByType dexConfig;
      try
      {
         // The bean is loaded from the record's containing dataset plus the record itself. A
         // DataExchangeException is swallowed and turned into the empty string.
         dexConfig = DAOBeanFactory.getInstance().loadDAOBean(dataset,
            configAdaptation, DEXApplicationByType.class);
      }
      catch (final DataExchangeException ex)
      {
         return "";
      }

      final DEXApplication application = dexConfig.getApplication();

      if (application == null)
         return "";

      // The application is only checked for presence; the location itself is derived from the
      // configuration's FK root path.
      final SchemaLocation schemaLocation =
         AdministrationItemUtils.getSchemaLocationBasedOnApplicationByType(dexConfig
            .getFKRootPath());

      if (schemaLocation == null)
         return "";

      return schemaLocation.format();
   }

   /**
    * Each result page opens the form with formSpec, writes its body and closes the form. printBody
    * calls it while the progress entry is still cached.
    */
   public abstract void printFormContent(
      final UIServiceComponentWriter uiComponentWriter,
      final UIFormSpec formSpec,
      final CommonProgressInformation progressInfo)
      throws DataExchangeException;
}
