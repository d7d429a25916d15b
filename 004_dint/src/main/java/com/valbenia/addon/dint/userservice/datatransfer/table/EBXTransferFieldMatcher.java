/*
 * Decides whether a source field may be mapped onto a target field in a transfer. match first asks
 * the field checker whether the target may be linked at all. It then requires the same single or
 * multiple occurrence, equal data types and a case-insensitive label match. Only after that does
 * it compare the parent-node chains of both fields level by level. The session is used only to
 * read the parent labels.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class EBXTransferFieldMatcher implements FieldMatcher<EBXField, EBXField>
{
	private final Session session;
	private final FieldChecker<EBXBaseField> fieldChecker;
	
	public EBXTransferFieldMatcher(Session session, FieldChecker<EBXBaseField> fieldChecker)
	{
		this.session = session;
		this.fieldChecker = fieldChecker;
	}
	
	@Override
	public boolean match(EBXField source, EBXField target)
	{
		// The cast requires every target to be an EBXBaseField; any other EBXField kind throws
		// ClassCastException here.
		if (!fieldChecker.isCanLink((EBXBaseField) target))
			return false;
		
		if (hasSameOccurenceLevel(source, target)
			&& hasSameDataType(source, target)
			&& matchByLabel(source, target))
		{
			return matchByHierarchyCriterias(source, target);
		}

		return false;
	}

	private boolean matchByHierarchyCriterias(EBXField source, EBXField target)
	{
		List<FieldMatchingCriteria> sourceHierachyCriterias = getHierachyMatchingCriteria(source.getSchemaNode());
		List<FieldMatchingCriteria> targetHierachyCriterias = getHierachyMatchingCriteria(target.getSchemaNode());
		
		// Fields at different depths never match, for example a field under one group against a
		// field under two nested groups.
		if (sourceHierachyCriterias.size() != targetHierachyCriterias.size())
			return false;

		int index = 0;
		// Parents are paired by position in the order getParentNodes returns them. For example,
		// source parents [Address single, Lines multi] match only target parents labelled Address
		// and Lines at the same positions, with the same occurrence kind.
		for(FieldMatchingCriteria sourceCriteria : sourceHierachyCriterias)
		{
			FieldMatchingCriteria targetCriteria = targetHierachyCriterias.get(index++);
			if (!sourceCriteria.isEquals(targetCriteria))
			{
				return false;
			}
		}
		return true;
	}
	
	private boolean hasSameOccurenceLevel(EBXField source, EBXField target)
	{
        SchemaNode sourceNode = source.getSchemaNode();
        SchemaNode targetNode = target.getSchemaNode();
        
        // maxOccurs of 1 or less counts as single and anything above 1 as multiple. So maxOccurs 3
        // against 10 matches, while 1 against 2 does not.
        boolean sourceMutil = sourceNode.getMaxOccurs() > 1;
        boolean targetMulti = targetNode.getMaxOccurs() > 1;
        return sourceMutil == targetMulti;
	}
	
	private boolean matchByLabel(EBXField source, EBXField target)
	{
		return FieldMatcher.getMatcherByLabelIgnoreCase().match(source, target);
	}

	private boolean hasSameDataType(EBXField source, EBXField target)
	{
		DataType sourceDataType = source.getDataType();
		DataType targetDataType = target.getDataType();
		// Two null types match each other; null against a non-null type does not.
		return sourceDataType == null ? targetDataType == null : sourceDataType.equals(targetDataType);
	}
	
	private static class FieldMatchingCriteria
	{
		private final String label;
		private final boolean multi;
		
		public FieldMatchingCriteria(String label, boolean multi)
		{
			this.label = label;
			this.multi = multi;
		}
		
		public boolean isEquals(FieldMatchingCriteria obj)
		{
			// Unlike matchByLabel on the fields themselves, this parent label comparison is
			// case-sensitive, and a null label on this side throws NullPointerException.
			return this.label.equals(obj.label) && this.multi == obj.multi;
		}

	}
		
	private List<FieldMatchingCriteria> getHierachyMatchingCriteria(SchemaNode schemaNode)
	{
		List<FieldMatchingCriteria> res = new ArrayList<>();
		// Both sides read their labels through the same session, so source and target parent
		// labels are resolved the same way before they are compared.
		for(SchemaNode parent : EBXSchemaReader.getInstance().getParentNodes(schemaNode))
		{
			res.add(
					new FieldMatchingCriteria(parent.getLabel(session), parent.getMaxOccurs() > 1)
				);
		}
		return res;
	}

}
