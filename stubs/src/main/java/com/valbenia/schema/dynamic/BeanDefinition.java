package com.valbenia.schema.dynamic;

import com.valbenia.schema.BuiltInSchemaTypeName;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * Stands in for the platform's API: com.valbenia.schema.dynamic.BeanDefinition.
 * <p>
 * A data model built in code, e.g. for a user service's form.
 */
public interface BeanDefinition
{
    /** The type of a field that holds an uploaded file. */
    SchemaTypeName OSD_FILE_UPLOAD = new BuiltInSchemaTypeName("osd", "fileUpload", "File upload");

    /** A field of the type at the path. */
    BeanElement createElement(Path path, SchemaTypeName type);

    /** A group at the path. */
    BeanElement createComplexElement(Path path);

    /** A group at the path whose value is an instance of the Java bean class. */
    BeanElement createComplexElement(Path path, Class<?> javaBeanClass);
}
