/*
 * Declares read access to the turbo, write-mode and validation options of an import.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;

public interface UpdatableOption {
    ImportTurboOption getTurboOption();

    EBXWriteMode getImportMode();

    ValidationOption getValidationOption();
}
