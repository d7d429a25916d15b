/*
 * Wraps runnables and threads so that work started from one thread logs with the same session,
 * user-service, data and REST context as the thread that created it.
 */
package com.valbenia.addon.common.util;

import com.onwbp.org.apache.logging.log4j.ThreadContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates threads and runnables that carry the logging context of the creating thread.
 */
public final class AddonLoggingContextAwareFactory {

    public static Thread newThread(Runnable runnable) {
        return new Thread(newRunnable(runnable));
    }

    public static Runnable newRunnable(Runnable runnable) {
        // The snapshot is taken now, on the creating thread, so later changes there are not seen;
        // absent keys are stored as null.
        Map<String, String> contextValues = new HashMap<>();
        for (String param : AddonLog4jCategory.PARAMS) {
            contextValues.put(param, ThreadContext.get(param));
        }

        return () -> {
            contextValues.entrySet().forEach(entry -> 
            ThreadContext.put(entry.getKey(), entry.getValue()));
            try {
                runnable.run();
            } finally {
                // Removes every copied key after the run, even when it throws, so a reused thread
                // keeps none; any value the thread held under these keys before is not restored.
                contextValues.keySet().forEach(ThreadContext::remove);
            }
        };
    }

    private AddonLoggingContextAwareFactory() {
        // Hide the constructor
    }

}
