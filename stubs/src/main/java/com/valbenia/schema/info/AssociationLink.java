package com.valbenia.schema.info;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.schema.info.AssociationLink. */
public interface AssociationLink
{
    SchemaNode getTableNode();

    AdaptationReference getContainerReference();

    AdaptationTable getTargetTable(Adaptation record);

    /** The records associated with the record. */
    RequestResult getAssociationResult(Adaptation record);

    /** Whether the association goes back along a foreign key of the target table. */
    boolean isTableRefInverse();

    /** Whether the association goes through a link table. */
    boolean isLinkTable();

    /** Whether the association is given by an XPath predicate. */
    boolean isXPathLink();

    int getMinOccurs();

    int getMaxOccurs();

    /** The dataspace of the target table; null when it is the owner's own. */
    com.valbenia.instance.HomeKey getContainerHome();
}
