/*
 * Builds field DTOs for foreign-key fields in a transfer. It passes the session, field checker and
 * label flag unchanged to the inherited creator, and createFieldDTO always answers with the DTO
 * from createBaseFKDTO.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.valbenia.addon.dint.dto.EBXForeignKeyFieldDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.service.Session;

public final class EBXTransferFKFieldDTOCreator extends EBXForeignKeyFieldDTOCreator
{
	public EBXTransferFKFieldDTOCreator(Session session,
			FieldChecker<EBXBaseField> fieldChecker,
			boolean includeLabel)
	{
		super(session, fieldChecker, includeLabel);
	}

	@Override
	public FieldDTO createFieldDTO(EBXForeignKeyField field)
	{
		return createBaseFKDTO(field);
	}
	
}
