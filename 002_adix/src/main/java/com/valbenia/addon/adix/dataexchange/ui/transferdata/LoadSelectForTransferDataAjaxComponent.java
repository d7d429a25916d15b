/*
 * Answers an Ajax request from the transfer data page by writing the HTML of a dataspace or
 * dataset select box into the response. It keeps one transfer progress entry per session in the
 * progress cache. On first use it creates that entry and its DataExchangeSpec with a transfer
 * configuration, and later calls reuse them. For the dataset box it also stores the chosen target
 * dataset in that configuration, so each selection updates the shared spec. Data exchange failures
 * are logged, clear the spec and are added to the entry's error messages instead of being thrown.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeTransferOption;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataExchangeServiceContextFactory;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * The Class LoadSelectForTransferDataAjaxComponent.
 */
public final class LoadSelectForTransferDataAjaxComponent extends UIAjaxComponent {

  @Override
  public void doAjaxResponse(UIAjaxContext ajaxContext) {

    // The key comes from the session and the transfer data type, so repeated requests in one
    // session find the same entry; a new entry is an ImportProgressInformation.
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(ajaxContext.getSession(), ProgressType.TRANSFER_DATA);
    DEXProgressInformation progressInfo = (DEXProgressInformation) ProgressInformationCache.getInstance().get(key);
    if (progressInfo == null) {
      progressInfo = new ImportProgressInformation();
      ProgressInformationCache.getInstance().put(key, progressInfo);
    }

    try {
      DataExchangeSpec transferSpec;
      // The spec is built only when absent; because errors reset it to null, the next request
      // builds a fresh transfer configuration from the current service context.
      if (progressInfo.getDataExchangeSpec() == null) {
        transferSpec = new DataExchangeSpec();
        progressInfo.setDataExchangeSpec(transferSpec);
        transferSpec.setConfigurationSpec(
            new TransferConfigurationSpec(DataExchangeServiceContextFactory.getInstance().getDataExchangeServiceContext(ajaxContext.getServiceContext())));
      } else {
        transferSpec = progressInfo.getDataExchangeSpec();
      }

      String strTransferOption = ajaxContext.getOptionalRequestParameterValue("transferDataOption");
      // An unrecognized option falls back to transferring within the same data model.
      DataExchangeTransferOption transferOption = DataExchangeTransferOption.parse(strTransferOption);
      if (transferOption.isUnknown()) {
        transferOption = DataExchangeTransferOption.IN_SAME_DATA_MODEL;
      }

      // 1 = dataspace select box, 2 = dataset select box
      int returnSelectBoxType = Integer.parseInt(ajaxContext.getOptionalRequestParameterValue("returnSelectBoxType"));

      // Still null when the dataspace box is built, so that box is rendered with no preselected
      // dataspace.
      AdaptationHome selectedHome = null;
      switch (returnSelectBoxType) {
        case 1:
          loadDataspace(ajaxContext, transferOption.isInSameDataModel(), selectedHome);
          break;

        case 2:

          String homeKey = ajaxContext.getOptionalRequestParameterValue("homeKey");
          // A value of -1 marks the empty choice, in which case no dataspace is looked up and
          // selectedHome stays null.
          if (!"-1".equals(homeKey)) {
            selectedHome = ajaxContext.getCurrentHome().getRepository().lookupHome(HomeKey.parse(homeKey));
            // A key that names no dataspace clears the spec and ends in the catch below, so no
            // select box is written.
            if (selectedHome == null) {
              progressInfo.setDataExchangeSpec(null);
              throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspace());
            }
          }
          String datasetName = ajaxContext.getOptionalRequestParameterValue("datasetKey");
          Adaptation selectedDataset = null;
          // A dataset is looked up only when a name other than -1 was chosen and a dataspace was
          // found; a name not present in that dataspace leaves it null.
          if (returnSelectBoxType != 1 && !"-1".equals(datasetName) && selectedHome != null) {
            selectedDataset = selectedHome.findAdaptationOrNull(AdaptationName.forName(datasetName));
          }

          TransferConfigurationSpec configurationSpec = (TransferConfigurationSpec) transferSpec.getConfigurationSpec();
          // The target dataset, possibly null, is saved into the cached configuration, so it
          // persists across Ajax calls in this session.
          ConfigurationSpecBridge.setTargetDataSet(configurationSpec, selectedDataset);

          // Example: homeKey -1 and any datasetKey give a null dataspace and a null dataset, so
          // the box is built with nothing selected and the target dataset is cleared.
          loadDatasets(ajaxContext, transferOption.isInSameDataModel(), selectedHome, selectedDataset == null ? null : selectedDataset.getAdaptationName());
          break;

        // Any other box type writes nothing to the response.
        default:
          break;
      }

    } catch (DataExchangeException ex) {
      AdixLogger.getLoggingCategory().error(ex.getMessage());
      // Clearing the spec makes the next request rebuild it, and the user message of the failure
      // is kept on the progress entry.
      progressInfo.setDataExchangeSpec(null);
      progressInfo.addErrorMessage(ex.getUserMessage());
    }

  }

  /**
   * The box is built from the selected dataspace, the chosen dataset name, the locale, the current
   * dataset and the same model flag, and is appended as text to the Ajax response.
   */
  private void loadDatasets(UIAjaxContext ajaxContext, boolean isSameModel, AdaptationHome selectedHome, AdaptationName selectedDataset) {
    StringBuilder str = DEXUIHelper.getInstance().addSelectBoxDataset(selectedHome, selectedDataset, ajaxContext.getLocale(), ajaxContext.getCurrentDataSet(),
        isSameModel);
    ajaxContext.add(str.toString());
  }

  private void loadDataspace(UIAjaxContext ajaxContext, boolean isSameModel, AdaptationHome selectedHome) {
    // The box is built from the repository of the current dataspace, given the current dataset's
    // schema location and the same model flag.
    StringBuilder str = DEXUIHelper.getInstance().addSelectBoxDataspace(ajaxContext.getCurrentHome().getRepository(), selectedHome,
        ajaxContext.getCurrentDataSet().getSchemaLocation(), isSameModel, ajaxContext.getLocale());
    ajaxContext.add(str.toString());
  }

}
