package com.valbenia.addon.adix.dataexchange.ui;

import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * <h1>Generic import UI class, all UIs that implement some import/export behaviour</h1>
 *
 * <p>
 * This class does the following :
 * <ul>
 * <li>Gets the current progress information object from the {@link ProgressInformationCache}</li>
 * <li>Gives the ability to write some import types component : <br>
 * {@link #printImportModeComponent(UIServiceComponentWriter)} <br>
 * {@link #printForceImportOption(UIServiceComponentWriter)}</li>
 * </ul>
 * </p>
 *
 * @param <CS> type of context state (Import, Export)
 */
public abstract class DEXImportExportBaseUI<CS extends ContextState>
    extends DEXBaseUI<CS> {

  /** The progress information for the current dataExchangeBean */
  protected final DEXProgressInformation progressInfo;

  /** The progression Type (Import, Export, Transfer, XML Configuration Import, Export ...) */
  protected abstract ProgressType getProgressType();

  /**
   * Gets the current import Mode (update and insert, insert only, update only...)
   *
   * @return the {@link ImportMode} enumeration
   */
  protected abstract ImportMode getImportMode();

  /**
   * Constructor servicing the Context State
   *
   * @param contextState
   */
  public DEXImportExportBaseUI(CS contextState) {
    // getProgressType is called below while this constructor is still running, so subclass
    // implementations must not rely on their own fields, which are not yet initialised.
    // progressInfo is null when the cache holds no entry for this session and type.
    super(contextState);

    // Gets the progress information object depending of the type (Import, Export, Transfer ...)
    ProgressInformationCache.Key key =
        ProgressInformationCache.getKey(this.getServiceContext().getSession(),
            this.getProgressType());

    // Read from the Progress Information Cache
    this.progressInfo = (DEXProgressInformation) ProgressInformationCache.getInstance().get(key);
  }

  /**
   * Prints the option to Force/Not force import the SQL/XML
   *
   * @param writer the current UIServiceComponentWriter
   */
  protected final void printForceImportOption(UIServiceComponentWriter writer)
      throws DataExchangeException {

    // Is import forced ?
    boolean isImportForced = false;

    // Continue if not null
    if (this.progressInfo != null && this.progressInfo.getDataExchangeSpec() != null
        && this.progressInfo.getDataExchangeSpec().getConfigurationSpec() != null) {
      // Gets the inner boolean
      isImportForced =
          ((ImportConfigurationSpec) this.progressInfo.getDataExchangeSpec()
              .getConfigurationSpec()).isImportForced();
    }

    // isImportForced stays false unless progress info, its spec and its configuration spec are all
    // present. The cast above requires that configuration spec to be an ImportConfigurationSpec.
    DEXUIHelper.getInstance().printImportForcedComponent(writer, isImportForced, false);
  }

  /**
   * Prints the Import Mode Component (update and insert, insert only, update only...)
   *
   */
  protected void printImportModeComponent(UIServiceComponentWriter writer) {
    ImportMode importMode;

    // getImportMode is only consulted when a data exchange spec exists.
    if (this.progressInfo != null && this.progressInfo.getDataExchangeSpec() != null) {
      // Gets the import mode from the concrete instance
      importMode = this.getImportMode();

      // Gets the default import mode when we didn't get something meaningful
      if (importMode == null || ImportMode.UNKNOWN.equals(importMode)) {
        // A null or UNKNOWN mode falls back to UPDATE_AND_INSERT, the same default used when there
        // is no spec.
        importMode = ImportMode.UPDATE_AND_INSERT;
      }

    } else {
      // Otherwise we use the default import mode
      importMode = ImportMode.UPDATE_AND_INSERT;
    }

    boolean isDEXAdmin = false;
    // Only an XML import of the DEX configuration is shown in admin mode.
    if (this.getProgressType().isXMLImportDEXConfiguration()) {
      isDEXAdmin = true;
    }

    ServiceType serviceType = null;
    // Every progress type other than an XML import is reported as an SQL import.
    if (this.getProgressType().isProgressImportXML()) {
      serviceType = ServiceType.XML_IMPORT;
    } else {
      serviceType = ServiceType.SQL_IMPORT;
    }

    DEXUIHelper.getInstance().printImportModeComponent(writer,
        DataExchangeInfoMessages.get_Ui_Label_Import_ImportMode(), importMode, serviceType,
        isDEXAdmin);
  }
}
