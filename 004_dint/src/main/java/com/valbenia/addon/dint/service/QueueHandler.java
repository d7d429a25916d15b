package com.valbenia.addon.dint.service;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A utility class for handling queue operations with a fixed size. Supports clearing the queue,
 * adding elements with blocking behavior, and consuming elements with blocking behavior.
 *
 * @param <T> the type of elements in the queue.
 */
public final class QueueHandler<T> {
  /**
   * Elements are wrapped because LinkedBlockingQueue rejects null. The wrapper lets callers queue
   * null data.
   */
  private final LinkedBlockingQueue<Entry<T>> blockingQueue;

  /**
   * Constructs a QueueHandler with the specified queue size.
   *
   * @param queueSize the maximum capacity of the queue.
   */
  public QueueHandler(int queueSize) {
    // queueSize must be positive, or LinkedBlockingQueue throws IllegalArgumentException.
    // Producers block once this many entries are waiting.
    blockingQueue = new LinkedBlockingQueue<>(queueSize);
  }

  /** Removes all elements from the queue. */
  public void clearQueue() {
    // Dropped entries are never consumed. Freed capacity lets blocked producers continue.
    blockingQueue.clear();
  }

  /**
   * Adds an element to the queue. Blocks if the queue is full until space becomes available.
   *
   * @param element the element to add.
   * @throws DataIntegrationException if the operation is interrupted.
   */
  public void putToQueue(T element) throws DataIntegrationException {
    try {
      blockingQueue.put(new Entry<>(element));
    } catch (InterruptedException ex) {
      // Restores the interrupt flag cleared by put, so code further up the stack still sees the
      // interruption.
      Thread.currentThread().interrupt();
      throw new DataIntegrationException(
          UserMessage.createError("Put to queue failed due to InterruptedException."), ex);
    }
  }

  /**
   * Consumes the first element in the queue. Blocks if the queue is empty until an element is
   * available.
   *
   * @param queueConsumer the consumer function to handle the retrieved element.
   * @throws DataIntegrationException if the operation is interrupted.
   */
  public void consumeQueue(DataIntegrationConsumer<T> queueConsumer)
      throws DataIntegrationException {
    try {
      // The entry is removed before the consumer runs. If the consumer throws, that element is
      // lost and the exception propagates unchanged.
      queueConsumer.accept(blockingQueue.take().getData());
    } catch (InterruptedException ex) {
      // Restores the interrupt flag cleared by take before wrapping the exception.
      Thread.currentThread().interrupt();
      throw new DataIntegrationException(
          UserMessage.createError("Take from queue failed due to InterruptedException."), ex);
    }
  }

  /** Represents a wrapper for queue entries. */
  private static final class Entry<E> {
    private final E data;

    Entry(E d) {
      data = d;
    }

    E getData() {
      return data;
    }
  }
}
