/*
 * Lists the saved graphs available to the session user for a given record. Records come from the
 * general service, filtered by the label of the session's user reference. Each record becomes a
 * bean holding its formatted primary key, its name, and a description resolved for the requested
 * locale.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphBean;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelGeneralService;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelSaveGraphService;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

public final class GraphModelSaveGraphServiceImpl implements GraphModelSaveGraphService {

  private final GraphModelGeneralService graphModelGeneralService = new GraphModelGeneralServiceImpl();

  @Override
  public List<SavedGraphBean> loadSavedGraphModels(Adaptation currentAdaptation, Session session, Locale locale) {
    List<SavedGraphBean> savedGraphModels = DMDVCollectionUtils.newArrayList();
    List<Adaptation> savedGraphRecords = this.graphModelGeneralService.getSavedGraphRecords(currentAdaptation,
        session.getUserReference().getLabel(), session);

    if(savedGraphRecords.isEmpty()) {
      return savedGraphModels;
    }

    for (Adaptation savedGraphRecord : savedGraphRecords) {
      // The key is kept in formatted string form. The synchronization service parses such strings
      // back with PrimaryKey.parseString to find the record.
      String primaryKey = (savedGraphRecord.getOccurrencePrimaryKey().format());
      // toString is called directly on the name value, so every record returned here must have a
      // name.
      String label = savedGraphRecord
          .get(DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._Name).toString();
      // The description field holds a list of localized label beans; getMessageFromLocale resolves
      // that list into the text for the requested locale.
      @SuppressWarnings("unchecked")
      List<LogicalLabelBean> descriptions = (List<LogicalLabelBean>) savedGraphRecord
          .get(DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._Description);
      SavedGraphBean record = new SavedGraphBean(primaryKey, label,
          DMDVEBXUtils.getMessageFromLocale(descriptions, locale));
      savedGraphModels.add(record);
    }
    return savedGraphModels;
  }
}
