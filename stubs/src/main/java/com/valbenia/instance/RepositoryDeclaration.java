package com.valbenia.instance;

/** Stands in for the platform's API: com.valbenia.instance.RepositoryDeclaration. */
public interface RepositoryDeclaration
{
    RepositoryId getRepositoryId();
}
