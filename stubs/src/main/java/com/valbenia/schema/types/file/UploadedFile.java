package com.valbenia.schema.types.file;

import java.io.IOException;
import java.io.InputStream;

/** Stands in for the platform's API: com.valbenia.schema.types.file.UploadedFile (a file a user uploaded in a form). */
public interface UploadedFile
{
    /** The file's name on the user's side. */
    String getName();

    long getSize();

    boolean isLoaded();

    InputStream getInputStream() throws IOException;
}
