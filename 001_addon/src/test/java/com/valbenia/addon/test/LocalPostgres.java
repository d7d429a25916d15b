/*
 * Starts one throwaway PostgreSQL cluster per JVM and hands out its JDBC URL. The first url call
 * finds the binaries with bin, makes a temporary folder, takes a free loopback port, runs initdb
 * and pg_ctl start through run, and registers a shutdown hook that stops the server. The URL is
 * then cached, so later calls return at once, and because url is synchronized, concurrent first
 * calls start only one server. When the JVM user is root, every command goes through runuser as
 * postgres.
 */
package com.valbenia.addon.test;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A PostgreSQL server of the tests' own: a new cluster in a temporary folder, on a free loopback port,
 * started once per test run from the machine's PostgreSQL programs (.ci/run installs them where they are
 * missing) and stopped when the run ends. As root, the server runs as the user postgres, as it requires.
 */
public final class LocalPostgres
{
    /**
     * Null until a start has fully succeeded; any exception before the assignment leaves it null,
     * so the next call retries with a new folder and port.
     */
    private static String url;

    private LocalPostgres()
    {
    }

    /** The JDBC URL of the server's database postgres (user postgres, no password); starts it on the first call. */
    public static synchronized String url() throws IOException, InterruptedException
    {
        if (url == null)
        {
            final Path bin = bin();
            final Path dir = Files.createTempDirectory("local-postgres-");
            final boolean root = "root".equals(System.getProperty("user.name"));
            if (root)
            {
                final UserPrincipalLookupService users = dir.getFileSystem().getUserPrincipalLookupService();
                // The folder is handed to postgres so that initdb, run as that user, can create
                // the data, log and socket files in it.
                Files.setOwner(dir, users.lookupPrincipalByName("postgres"));
            }
            final int port;
            // Port 0 lets the system pick a free port; the socket is closed at once and only the
            // number is kept for postgres to bind.
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
            {
                port = socket.getLocalPort();
            }
            final Path data = dir.resolve("data");
            // Trust authentication is what lets the URL connect as postgres without a password;
            // --no-sync skips flushing the new files to disk.
            run(root, bin.resolve("initdb").toString(), "-D", data.toString(), "-U", "postgres", "-A", "trust", "--no-sync");
            // -w makes pg_ctl wait until the server accepts connections, so the URL works as soon
            // as url returns.
            run(root, bin.resolve("pg_ctl").toString(), "-D", data.toString(), "-l", dir.resolve("log").toString(), "-w",
                "-o", "-p " + port + " -k " + dir + " -c listen_addresses=127.0.0.1 -c fsync=off", "start");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try
                {
                    run(root, bin.resolve("pg_ctl").toString(), "-D", data.toString(), "-m", "immediate", "stop");
                }
                catch (final IOException | InterruptedException e)
                {
                    // the run ends anyway
                }
            }));
            url = "jdbc:postgresql://127.0.0.1:" + port + "/postgres";
        }
        return url;
    }

    /** The folder of the machine's newest PostgreSQL programs. */
    private static Path bin() throws IOException
    {
        final File[] versions = new File("/usr/lib/postgresql").listFiles();
        if (versions != null)
        {
            Arrays.sort(versions);
            // Tries the folders in descending name order and takes the first whose bin holds an
            // executable initdb.
            for (int i = versions.length - 1; i >= 0; i--)
            {
                final Path bin = versions[i].toPath().resolve("bin");
                if (Files.isExecutable(bin.resolve("initdb")))
                {
                    return bin;
                }
            }
        }
        throw new IOException("No PostgreSQL programs under /usr/lib/postgresql: install the package postgresql.");
    }

    private static void run(final boolean asPostgres, final String... command) throws IOException, InterruptedException
    {
        final List<String> line = new ArrayList<>();
        if (asPostgres)
        {
            line.addAll(List.of("runuser", "-u", "postgres", "--"));
        }
        line.addAll(List.of(command));
        final Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so the child cannot stall on a full pipe;
        // stderr is merged in so the error message carries it.
        final String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0)
        {
            throw new IOException(String.join(" ", line) + " failed: " + output);
        }
    }
}
