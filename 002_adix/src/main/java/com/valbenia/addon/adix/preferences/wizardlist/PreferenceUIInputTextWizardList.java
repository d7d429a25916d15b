/*
 * Builds wizard-list nomenclatures of data exchange preferences from the DEX cache. Both helpers
 * walk every interface configuration bean and keep only those whose interface's source and target
 * application types match the requested pair. The single helper keeps one-table,
 * non-schema-instance configurations, while the multi helper keeps the rest with tables. Each kept
 * bean becomes an item valued by its name and labelled with its data model location.
 */
package com.valbenia.addon.adix.preferences.wizardlist;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIInputTextWizardList;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class PreferenceUIInputTextWizardList implements UIInputTextWizardList {

  // ////////////////////////////////////////////////////////////////////////////////////////////////
  // HELPERS
  // ////////////////////////////////////////////////////////////////////////////////////////////////

  protected final Nomenclature<String> getDEXInterfaceConfigurationBeansMulti(
      ApplicationType inputSourceApplicationType, ApplicationType inputTargetApplicationType,
      Locale locale) {
    Nomenclature<String> preferences = new Nomenclature<String>();

    // Get preferences
    DEXInterfaceConfigurationTableReader interfaceConfigurationTableIndex = DEXCacheFactory
        .getDEXCache().getInterfaceConfigurationTableReader();
    // Despite its name, this returns a Set that the loop walks; both cache readers are fetched
    // once per call and the application-by-type reader is reused in every type check.
    Set<DEXInterfaceConfigurationBean> beans = interfaceConfigurationTableIndex
        .getInterfaceConfigurationsIterator();
    DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
        .getApplicationByTypeTableReader();

    // Build wizard list item
    for (DEXInterfaceConfigurationBean bean : beans) {
      // Null beans and beans without selected tables are skipped before the type check, so only
      // plausible candidates reach the cache lookups.
      if (bean == null || bean.getSelectedTables() == null
          || isNotSameSourceOrTargetApplicationType(inputSourceApplicationType,
              inputTargetApplicationType, bean, applicationByTypeTableIndex)) {
        continue;
      }

      // Check number of selected table
      int size = bean.getSelectedTables().size();

      // Only accept multi table configuration
      if (!(size > 0 && (size != 1 || bean.isSchemaInstance()))) {
        // Reached for size 0, or size 1 on a non-schema-instance configuration: sizes 2 or 5 pass,
        // size 1 passes only when isSchemaInstance is true.
        continue;
      }

      // Add item value to preference
      String dataModelSchemaLocation = interfaceConfigurationTableIndex
          .getDataModelSchemaLocation(bean);
      // false leaves the table path out, since a multi-table entry has no single table to show.
      String label = this.buildLabelFromConfigurationBean(bean, dataModelSchemaLocation, locale,
          false);
      // The bean name is the stored item value and the built text is its displayed label.
      preferences.addItemValue(bean.getName(), label);
    }

    return preferences;
  }

  protected final Nomenclature<String> getDEXInterfaceConfigurationBeansSingle(
      ApplicationType inputSourceApplicationType, ApplicationType inputTargetApplicationType,
      Locale locale) {
    Nomenclature<String> preferences = new Nomenclature<String>();

    // Get preferences
    DEXInterfaceConfigurationTableReader interfaceConfigurationTableIndex = DEXCacheFactory
        .getDEXCache().getInterfaceConfigurationTableReader();
    Set<DEXInterfaceConfigurationBean> beans = interfaceConfigurationTableIndex
        .getInterfaceConfigurationsIterator();
    DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
        .getApplicationByTypeTableReader();

    // Build wizard list item
    for (DEXInterfaceConfigurationBean bean : beans) {
      // Schema-instance configurations are excluded first, even with one selected table; the multi
      // list accepts them instead.
      if (bean == null || bean.isSchemaInstance()) {
        continue;
      }

      // Check configuration has selected table
      List<String> selectedTables = bean.getSelectedTables();
      // Exactly one selected table is required, and the type check runs last so beans failing the
      // cheaper tests never reach it.
      if (selectedTables == null || selectedTables.size() != 1
          || isNotSameSourceOrTargetApplicationType(inputSourceApplicationType,
              inputTargetApplicationType, bean, applicationByTypeTableIndex)) {
        continue;
      }

      // Check that selected table is not empty
      String selectedTablePath = selectedTables.get(0);
      // A configuration whose only path is empty is left out of the list.
      if (AddonStringUtils.isEmpty(selectedTablePath)) {
        continue;
      }

      // Add item value to preference
      String dataModelSchemaLocation = interfaceConfigurationTableIndex
          .getDataModelSchemaLocation(bean);
      String label = this.buildLabelFromConfigurationBean(bean, dataModelSchemaLocation, locale,
          true);
      preferences.addItemValue(bean.getName(), label);
    }

    return preferences;
  }

  /**
   * Returns true when either requested type differs, so both must match for a bean to be kept; it
   * resolves the bean's interface, then each end's application-by-type bean, then its
   * ApplicationType.
   */
  private boolean isNotSameSourceOrTargetApplicationType(
      ApplicationType inputSourceApplicationType, ApplicationType inputTargetApplicationType,
      DEXInterfaceConfigurationBean bean,
      DEXApplicationByTypeTableReader applicationByTypeTableIndex) {
    final DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache()
        .getInterfaceTableReader();
    final DEXInterfaceBean interfaceBean = interfaceTableIndex
        .getDEXInterfaceBean(bean.getApplicationInterface());
    final DEXApplicationByTypeBean sourceApplicationByTypeBean = applicationByTypeTableIndex
        .getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
    final DEXApplicationByTypeBean targetApplicationByTypeBean = applicationByTypeTableIndex
        .getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());
    final ApplicationType sourceApplicationType = sourceApplicationByTypeBean.getApplicationType();
    final ApplicationType targetApplicationType = targetApplicationByTypeBean.getApplicationType();
    // For example, an EBX-to-CSV interface is kept for the request (EBX, CSV) but rejected for
    // (EBX, EXCEL) or (CSV, EBX).
    return (!sourceApplicationType.equals(inputSourceApplicationType)
        || !targetApplicationType.equals(inputTargetApplicationType));
  }

  /**
   * Builds "name (data model label: location)", adding " - table path label: tables" before the
   * closing parenthesis when isSingle is true; labels are formatted in the given locale.
   */
  private String buildLabelFromConfigurationBean(DEXInterfaceConfigurationBean bean,
      String dataModelSchemaLocation, Locale locale, boolean isSingle) {
    StringBuilder label = new StringBuilder();
    label.append(bean.getName());
    label.append(" ");
    label.append("(");
    label.append(AdixInfoMessages.get_Adix_DataModel_Label().formatMessage(locale));
    label.append(": ");
    label.append(dataModelSchemaLocation);
    if (isSingle) {
      label.append(" - ");
      label.append(AdixInfoMessages.get_Adix_TablePath_Label().formatMessage(locale));
      label.append(": ");
      // The whole selected-table list is appended through its string form, not the single path the
      // caller extracted.
      label.append(bean.getSelectedTables());
    }
    label.append(")");
    return label.toString();
  }
}
