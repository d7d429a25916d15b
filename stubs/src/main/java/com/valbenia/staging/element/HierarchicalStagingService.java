package com.valbenia.staging.element;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import com.valbenia.staging.dependency.StagingDependency;
import com.valbenia.staging.domain.PutElementResult;
import com.valbenia.staging.domain.StagingAttachments;
import com.valbenia.staging.domain.StagingImportHandler;
import com.valbenia.staging.exception.DependencyNotFoundException;
import com.valbenia.staging.exception.InvalidArchiveException;

/** Stands in for the platform's API: com.valbenia.staging.element.HierarchicalStagingService, stages elements of type T. */
public interface HierarchicalStagingService<T>
{
    StagingElementId getId(T element);

    String getLabel(T element, Locale locale);

    /** The element of the identifier, or null. */
    T lookup(StagingElementId id);

    Optional<StagingElementId> getParent(T element);

    /** The elements under the parent. */
    List<StagingElementSummary> getList(StagingElementId parent) throws DependencyNotFoundException;

    List<StagingDependency> getDependencies(T element);

    /** The files that stage the element, under the given path of the archive. */
    StagingAttachments get(String stagingPath, T element);

    /** Imports an element from its files. */
    PutElementResult put(StagingImportHandler handler, StagingAttachments attachments)
        throws InvalidArchiveException, DependencyNotFoundException;
}
