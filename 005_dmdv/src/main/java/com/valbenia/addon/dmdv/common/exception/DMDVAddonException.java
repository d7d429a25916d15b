/*
 * Checked add-on exception that carries only the message passed to Exception.
 */
package com.valbenia.addon.dmdv.common.exception;

public final class DMDVAddonException extends Exception {

    public DMDVAddonException(String logInfo) {
        super(logInfo);
    }
}
