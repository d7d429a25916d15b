package com.valbenia.staging.domain;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.service.HostLookup;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.staging.domain.StagingAttachment, a file of a staging archive. */
public final class StagingAttachment
{
    /** The host's export of records into attachment files. */
    public interface Factory
    {
        /** Exports the records of the request into a new file under the folder. */
        StagingAttachment fromRequest(File tempDir, Session session, Path path, AdaptationTable table, Request request);

        /** Exports the record into a new file under the folder. */
        StagingAttachment fromRecord(File tempDir, Session session, Path path, Adaptation record);
    }

    private final Path path;

    private final File file;

    /**
     * @param path the path of the file in the archive
     * @param file the file that holds its content
     */
    public StagingAttachment(final Path path, final File file)
    {
        this.path = Objects.requireNonNull(path, "path");
        this.file = Objects.requireNonNull(file, "file");
    }

    public static StagingAttachment fromRequest(final File tempDir, final Session session, final Path path,
        final AdaptationTable table, final Request request)
    {
        return HostLookup.find(Factory.class).fromRequest(tempDir, session, path, table, request);
    }

    public static StagingAttachment fromRecord(final File tempDir, final Session session, final Path path,
        final Adaptation record)
    {
        return HostLookup.find(Factory.class).fromRecord(tempDir, session, path, record);
    }

    /** The path of the file in the archive. */
    public Path getPath()
    {
        return this.path;
    }

    /** Opens the content of the file; the caller closes the stream. */
    public InputStream getInputStream() throws IOException
    {
        return Files.newInputStream(this.file.toPath());
    }

    @Override
    public String toString()
    {
        return this.path.toString();
    }
}
