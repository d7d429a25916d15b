package com.valbenia.schema.relationships;

import com.valbenia.instance.HomeKey;
import java.util.List;

/** Stands in for the platform's API: com.valbenia.schema.relationships.ReverseRelationshipResultInRepository. */
public interface ReverseRelationshipResultInRepository
{
    List<ReverseRelationshipResultInDataspace> getResultsByDataspaces();

    /** The result of the dataspace; null when it has no referring records. */
    ReverseRelationshipResultInDataspace getResultInDataspace(HomeKey dataspaceKey);
}
