package com.valbenia.schema;

/**
 * Stands in for the platform's API: com.valbenia.schema.SchemaDocumentation.
 * <p>
 * Gives the label and description of a node computed at run time.
 */
public abstract class SchemaDocumentation
{
    /** Called once, when the data model is loaded. */
    public abstract void setup(SchemaDocumentationSetupContext context);

    /** The node's label; null to keep the one of the data model. */
    public abstract String getLabel(SchemaDocumentationContext context);

    /** The node's description; null to keep the one of the data model. */
    public abstract String getDescription(SchemaDocumentationContext context);
}
