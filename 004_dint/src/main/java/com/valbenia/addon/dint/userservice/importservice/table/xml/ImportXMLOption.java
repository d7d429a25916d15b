/*
 * Holds the settings chosen on the XML import form: a preference value, the write mode, and turbo,
 * file and validation option objects. createImportXMLOption builds one by reading each value from
 * the form's value context. The getters then serve the import through the UpdatableOption
 * contract, and the setters let callers override single values afterwards.
 */
package com.valbenia.addon.dint.userservice.importservice.table.xml;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.userservice.common.OptionUtilForUserService;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.importservice.table.option.FileOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportTurboOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.UpdatableOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.ValidationOption;
import com.valbenia.instance.ValueContext;

/**
 * {@link UpdatableOption} implementation for xml import.
 *
 */
public final class ImportXMLOption implements UpdatableOption {

  /**
   * Taken from the load-user-template field; like fileOption it is exposed only through this
   * class's own getter, not through UpdatableOption.
   */
  private String           preference;

  private EBXWriteMode     importMode;

  private ImportTurboOption turboOption;

  private FileOption       fileOption;

  private ValidationOption validationOption;

  protected static ImportXMLOption createImportXMLOption(ValueContext vc) throws DataIntegrationException {
    ImportXMLOption importOption = new ImportXMLOption();

    importOption.preference = (String) vc.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
    // EBXWriteMode.valueOf throws IllegalArgumentException unless the stored string exactly
    // matches a constant name, and NullPointerException if the field is null. The option step
    // offers "UPDATE_OR_INSERT", "REPLACE_ALL_CONTENT", "UPDATE_ONLY", "INSERT_ONLY" and
    // "DELETE_ONLY", and the service presets "UPDATE_OR_INSERT".
    importOption.importMode = EBXWriteMode.valueOf((String) vc.getValue(UserServiceConstant.IMPORT_MODE_PATH));

    // The three sub-options come from shared helpers reading the same value context; a
    // DataIntegrationException from any of them leaves this method, so no partly filled option is
    // returned.
    importOption.turboOption = OptionUtilForUserService.createImportTurboOption(vc);
    importOption.validationOption = OptionUtilForUserService.createValidationOption(vc);
    importOption.fileOption = OptionUtilForUserService.createFileOption(vc);

    return importOption;
  }

  public String getPreference() {
    return this.preference;
  }

  public void setPreference(String preference) {
    this.preference = preference;
  }

  @Override
  public EBXWriteMode getImportMode() {
    return importMode;
  }

  public void setImportMode(EBXWriteMode importMode) {
    this.importMode = importMode;
  }

  @Override
  public ImportTurboOption getTurboOption() {
    return turboOption;
  }

  public void setTurboOption(ImportTurboOption importOption) {
    this.turboOption = importOption;
  }

  public FileOption getFileOption() {
    return this.fileOption;
  }

  public void setFileOption(FileOption fileOption) {
    this.fileOption = fileOption;
  }

  @Override
  public ValidationOption getValidationOption() {
    return this.validationOption;
  }

  public void setValidationOption(ValidationOption validationOption) {
    this.validationOption = validationOption;
  }
}
