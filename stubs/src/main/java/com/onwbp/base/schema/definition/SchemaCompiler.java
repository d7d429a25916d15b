package com.onwbp.base.schema.definition;

/** Stands in for the platform's API: com.onwbp.base.schema.definition.SchemaCompiler, the context of a schema's compilation. */
public interface SchemaCompiler
{
}
