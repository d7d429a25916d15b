/*
 * Uses the inherited createFieldDTO unchanged, so any EBXBaseField subtype becomes a FieldDTO
 * through createBaseFieldDTO, with no child fields.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.service.Session;

public final class EBXNormalFieldDTOCreator<T extends EBXBaseField> extends EBXBaseFieldDTOCreator<T> {

    public EBXNormalFieldDTOCreator(final Session session, final FieldChecker<EBXBaseField> fieldChecker) {
        super(session, fieldChecker);
    }

}
