package com.valbenia.userservice;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceObjectContext. */
public interface UserServiceObjectContext
{
    ValueContext getValueContext(ObjectKey objectKey);

    ValueContext getValueContext(ObjectKey objectKey, Path path);
}
