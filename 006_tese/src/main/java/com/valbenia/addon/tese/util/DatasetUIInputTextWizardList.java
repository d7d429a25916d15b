/*
 * Supplies the dataset choices of a text input wizard, and a chosen value replaces the field
 * content. It walks the dataspaces collected from the default repository's reference branch and
 * gathers each dataspace's datasets, parents and children alike. It offers each dataset's name
 * with a label that combines the dataspace and dataset labels.
 */
package com.valbenia.addon.tese.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.instance.Repository;
import com.valbenia.ui.UIInputTextWizardCommon;
import com.valbenia.ui.UIInputTextWizardList;

import java.util.List;

public final class DatasetUIInputTextWizardList implements UIInputTextWizardList {


  @Override
  public UIInputTextWizardCommon.InsertionMode getInsertionMode() {
    return UIInputTextWizardCommon.InsertionMode.REPLACE;
  }

  @Override
  public UserMessage getLabel() {
    return TeseInfoMessages.get_Tese_Search_Ui_View_Web_Data_Set();
  }

  @Override
  public Nomenclature getNomenclature() {
    Nomenclature list = new Nomenclature();
    // The null schema location keeps every collected dataspace, whatever schema its datasets use.
    List<AdaptationHome> dataspaces = SchemaUtil.getInstance().getAllDataspaces(Repository.getDefault(), null);
    for(AdaptationHome dataspace : dataspaces){
      List<Adaptation> datasets = SchemaUtil.getInstance().getAllDatasetsByHome(dataspace);
      for(Adaptation dataset : datasets){
        // Datasets with severe errors are left out of the choices.
        if (dataset.hasSevereError()){
          continue;
        }
        // The value is the bare dataset name, and the label is rendered in the US locale, e.g.
        // "Master > Products". A dataset name found in two dataspaces gives two items with the
        // same value.
        list.addItemValue(dataset.getAdaptationName().getStringName(), dataspace.getLabelOrName(TeseConstants.DEFAULT_LOCALE) + TeseConstants.DATASPACE_SEPARATOR + dataset.getLabelOrName(TeseConstants.DEFAULT_LOCALE));
      }
    }
    return list;
  }

}
