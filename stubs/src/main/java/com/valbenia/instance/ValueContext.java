package com.valbenia.instance;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

/**
 * Stands in for the platform's API: com.valbenia.instance.ValueContext.
 * <p>
 * The values around a node of a record, a dataset or a form. Relative paths start at the current
 * node's parent record or group. The host gives the implementation.
 */
public interface ValueContext
{
    /** The value of the current node. */
    Object getValue();

    Object getValue(Path path);

    Object getValue(SchemaNode node);

    /** The current node. */
    SchemaNode getNode();

    SchemaNode getNode(Path path);

    /** The dataset (or record) the values belong to. */
    Adaptation getAdaptationInstance();

    AdaptationTable getAdaptationTable();

    AdaptationHome getHome();
}
