package com.valbenia.userservice;

import java.io.OutputStream;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceGetResponse. */
public interface UserServiceGetResponse
{
    void setContentType(String contentType);

    void setHeader(String name, String value);

    OutputStream getOutputStream();
}
