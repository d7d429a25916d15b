/*
 * Caches, per table, the publishers built from that table's service configurations, so repeated
 * events on one table reuse them. Each lookup stamps the table's last-access time. A background
 * scan, started when the singleton is created, keeps checking those stamps and drops a table's
 * publishers once the table has been idle for the cache time and all its publishers report
 * finished. Both maps are concurrent because event threads and the scan thread read and change
 * them at the same time.
 */
package com.valbenia.addon.dint.service.messaging;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ServiceConfigurationLoader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ServiceConfiguration;
import com.valbenia.addon.dint.service.messaging.publisher.Publisher;
import com.valbenia.addon.dint.service.messaging.publisher.PublisherFactory;
import com.valbenia.addon.dint.service.messaging.publisher.PublisherTrigger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NewPublisherManager {
    
	/**
	 * Idle time in milliseconds before a table's publishers may be evicted: 2 * 60 * 1000 =
	 * 120000, which is two minutes.
	 */
	private static final int CACHE_TIME = 2 * 60 * 1000;

	private static int  CORE_THREAD = 1;

	private static int MAX_THREAD = 1;

	private static long TIMEOUT_REQUEST = 30;
	
	private static final NewPublisherManager INSTANCE = new NewPublisherManager();
    
    public static NewPublisherManager getInstance() {
        return INSTANCE;
    }
    
    private Map<AdaptationTable, List<Publisher>> publisherByTable = new ConcurrentHashMap<>();
    
    private Map<AdaptationTable, Long> publisherTimeByTable = new ConcurrentHashMap<>();
    
    /**
     * Single-thread pool that runs only the eviction scan. That task never returns, so the thread
     * stays occupied for the life of the manager.
     */
    private final ExecutorService executorService = new ThreadPoolExecutor(CORE_THREAD, MAX_THREAD, TIMEOUT_REQUEST, TimeUnit.MILLISECONDS,
    		new LinkedBlockingQueue<Runnable>());
    
    /**
     * The scan starts when the class is first initialised through the INSTANCE field.
     */
    private NewPublisherManager() {
    	scanToClosePublishers();
    }
    
    private void scanToClosePublishers() {
    	Runnable runnable = () -> {
	    	while (true) {
	    		// The concurrent map's iterators are weakly consistent, so entries added or
	    		// removed by event threads during a pass cause no ConcurrentModificationException.
	    		Iterator<Map.Entry<AdaptationTable, Long>> it = publisherTimeByTable.entrySet().iterator();
	    		while (it.hasNext()) {
	    			Map.Entry<AdaptationTable, Long> entry = it.next();
	    			long start = entry.getValue();
	    			long time = System.currentTimeMillis() - start;
	    			// Example: a table last accessed 90000 ms ago is skipped, while one last
	    			// accessed 120000 ms ago or more becomes a candidate.
	    			if (time < CACHE_TIME) continue;

	    			AdaptationTable table = entry.getKey();
	    			boolean finish = true;
					// An empty or missing publisher list (its loading failed) leaves finish true, so
					// tables without publishers are evicted once idle.
					for (Publisher publisher : publisherByTable.getOrDefault(table, Collections.emptyList())) {
						// finish stays true only if every publisher reports finished, and the loop
						// stops at the first unfinished one.
						finish = publisher.isFinished();
						if (!finish) break;
					}

					// Both maps lose the table together, so the next event for it rebuilds its
					// publishers from configuration.
					if (finish) {
	    				publisherByTable.remove(table);
	    				it.remove();

	    				DintLogger.getLoggingCategory().info("===>>> Remove cache publisher for table: " + table);
	    			}
	    		}
	    	}
    	};

    	executorService.execute(runnable);    	
    }

    /**
     * Returns the cached publishers for the context's table. On a miss, it loads the service
     * configurations for the table's data model and path, builds a publisher for each, caches the
     * list and returns it. A configuration whose creation throws DataIntegrationException is
     * logged and skipped, so the list can be shorter than the configurations, or empty.
     */
    public List<Publisher> getPublishersOnEvent(MessagingContext context) {
		AdaptationTable adaptationTable = context.getTable();
		// The access time is stamped before the lookup, so the scanner does not treat a table in
		// use as idle.
		publisherTimeByTable.put(adaptationTable, System.currentTimeMillis());
    	
		if (publisherByTable.containsKey(adaptationTable)) {
			DintLogger.getLoggingCategory().info("===>>> Hit cache publisher for table: " + adaptationTable);
			// A cache hit gets a read-only view, while the first build returns the cached list
			// itself.
			return Collections.unmodifiableList(publisherByTable.get(adaptationTable));
		} else {
			// in case when here has no publishers
			List<Publisher> publishers = new ArrayList<>();
			
			List<ServiceConfiguration> serviceConfigs = ServiceConfigurationLoader
					.loadByDataModelAndTable(context.getDataModel(), context.getTablePath());
			for (ServiceConfiguration serviceConfig : serviceConfigs) {
				try {
					// Only DataIntegrationException is caught here, so other errors from creation
					// leave the method.
					PublisherTrigger publisher =  (PublisherTrigger) PublisherFactory.create(serviceConfig);
					publishers.add(publisher);
				} catch (DataIntegrationException ex) {
					DintLogger.getLoggingCategory().error("Error when create messaging publisher on event with context: " + context, ex);
				}
			}

			// An empty list is cached too, so configurations are not reloaded for that table until
			// it is evicted.
			publisherByTable.put(adaptationTable, publishers);

			return publishers;
		}
    }
}
