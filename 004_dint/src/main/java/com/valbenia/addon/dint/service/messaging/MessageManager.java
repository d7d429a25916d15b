/*
 * Runs publishing for record events off the caller's thread. Each trigger is queued on a
 * single-thread executor. In submission order, that thread asks NewPublisherManager for the
 * table's publishers and hands the record to each one.
 */
package com.valbenia.addon.dint.service.messaging;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.service.messaging.publisher.Publisher;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MessageManager {
    
	private static final MessageManager INSTANCE;

	private static int  CORE_THREAD = 1;

	private static int MAX_THREAD = 1;

	private static long TIMEOUT_REQUEST = 30;
	
	 
    static {
        INSTANCE = new MessageManager();
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * With one core and one maximum thread, tasks run one at a time in FIFO order. The unbounded
     * queue means execute never rejects for capacity. The 30 ms keep-alive does not apply, because
     * core threads do not time out by default.
     */
    private final ExecutorService executorServiceForTrigger = new ThreadPoolExecutor(CORE_THREAD, MAX_THREAD, TIMEOUT_REQUEST, TimeUnit.MILLISECONDS,
    		new LinkedBlockingQueue<Runnable>());

    private MessageManager() {
    }
    
    /**
     * Returns at once; the publisher lookup and publishing happen later on the executor thread.
     */
    public void invokeTrigger(MessagingContext context, Adaptation record) {
    	executorServiceForTrigger.execute(() -> {
    		List<Publisher> publishers = NewPublisherManager.getInstance().getPublishersOnEvent(context);
    		publishers.forEach(publisher -> publisher.publish(context, record));
    	});
    }
    
    /**
     * Triggers already queued still run, but any later invokeTrigger call is rejected by the
     * executor.
     */
    public void shutdownTriggerExecutor() {
    	executorServiceForTrigger.shutdown();
    }

}
