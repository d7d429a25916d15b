/*
 * Declares the contract for listing the raw links around one record, given a session and a locale,
 * failing with DMDVAddonException when they cannot be built.
 */
package com.valbenia.addon.dmdv.service.handler.incremental;

import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.incremental.uibean.LinkRawInfo;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

public interface IncrementalLinkGenerator {
    List<LinkRawInfo> generateLink(DMDVRecord record, Session session, Locale locale)
            throws DMDVAddonException;

}
