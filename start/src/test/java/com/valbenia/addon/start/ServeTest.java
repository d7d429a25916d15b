/*
 * Tests serve mode: Start.serve starts the add-ons on a new repository, prints the address it
 * serves at, and reads the input stream until it ends. The input stream here does the work of a
 * user. On its first read it finds the printed address, requests a graph model screen from it,
 * keeps the status and body, and then reports end of input, which ends serving. The test then
 * checks that exactly one successful answer came back and that every started module was
 * unregistered.
 */
package com.valbenia.addon.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostRepository;
import com.valbenia.module.ModulesRegister;

/** The serve mode, whose input ends after one request to the printed address. */
class ServeTest
{
    @Test
    void servesAScreenUntilTheInputEnds()
    {
        // Collects everything serve prints, with autoflush on, so the address is readable while
        // serve is still running.
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        final List<String> answers = new ArrayList<>();
        // read once the server is up: a request to its printed address, then the end of the input
        final InputStream oneRequest = new InputStream()
        {
            @Override
            public int read() throws IOException
            {
                // Looks for "served at " followed by the base URL and a trailing slash at the end
                // of a line. Group 1 is the URL without that slash.
                final Matcher address = Pattern.compile("served at (http://\\S+)/\\R").matcher(printed.toString(StandardCharsets.UTF_8));
                // If no address was printed yet, no request is made, and the size check below
                // fails with the printed output as its message.
                if (address.find())
                {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(address.group(1)
                        + "/manager?service=ebx-addon-dmdv@GraphModel&home=Bebx-addon-dint&instance=ebx-addon-dint-configuration")
                        .openConnection();
                    answers.add(connection.getResponseCode() + " "
                        + new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                }
                // Always end of input, so serving stops after this one read whether or not a
                // request was made.
                return -1;
            }
        };
        // Returns the started modules by part, after serving has ended.
        final Map<String, HostModuleContext> started = Start.serve(new HostRepository(), WebAppLoader.create(), oneRequest,
            new PrintStream(printed, true, StandardCharsets.UTF_8));
        assertEquals(1, answers.size(), printed.toString(StandardCharsets.UTF_8));
        assertTrue(answers.get(0).startsWith("200 "), answers.get(0));
        assertTrue(answers.get(0).contains("\"entryRoute\": \"/graphModel\""), answers.get(0));
        // Once serve has returned, no started module may still be registered under its name.
        for (final HostModuleContext context : started.values())
        {
            assertNull(ModulesRegister.getRegisteredModule(context.getModule().getModuleName()));
        }
    }
}
