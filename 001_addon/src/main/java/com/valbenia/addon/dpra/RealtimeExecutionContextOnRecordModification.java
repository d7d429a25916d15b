package com.valbenia.addon.dpra;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.ValueChanges;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of {@link IndicatorExecutionContext} for record modification.
 */
public final class RealtimeExecutionContextOnRecordModification implements IndicatorExecutionContext {

  /**
   * Trigger context.
   */
  private final AfterModifyOccurrenceContext triggerContext;

  public RealtimeExecutionContextOnRecordModification(final AfterModifyOccurrenceContext triggerContext) {
    this.triggerContext = triggerContext;
  }

  @Override
  public Session getSession() {
    return triggerContext.getSession();
  }

  /**
   * Get the modified record.
   *
   * @return the modified record
   */
  public Adaptation getRecord() {
    return triggerContext.getAdaptationOccurrence();
  }

  /**
   * Get the record changes.
   *
   * @return the record changes
   */
  public RecordChanges getChanges() {
    // Builds a new wrapper on each call, all over the same ValueChanges from the trigger context.
    return new RecordChanges(triggerContext.getChanges());
  }

  public static final class RecordChanges {
    private final ValueChanges changes;

    private RecordChanges(final ValueChanges changes) {
      this.changes = changes;
    }

    /**
    * Get the list of paths of the changed fields.
    *
    * @return the list of paths of the changed fields
    */
    public List<Path> getChangePaths() {
      // Makes a fresh snapshot on each call in the order of the changes iterator. The caller gets
      // it read-only, so it cannot be modified.
      final List<Path> paths = new LinkedList<>();
      this.changes.getChangesIterator()
              .forEachRemaining(change -> paths.add(change.getModifiedNode().getPathInSchema()));

      return Collections.unmodifiableList(paths);
    }

    /**
    * Get the value before the change.
    *
    * @param path the path of the field
    * @return the value before the change
    */
    public Object getBeforeChangeValue(final Path path) {
      // The looked-up change is dereferenced with no check, so the path should be one returned by
      // getChangePaths.
      return this.changes.getChange(path).getValueBefore();
    }

    /**
    * Get the value after the change.
    *
    * @param path the path of the field
    * @return the value after the change
    */
    public Object getAfterChangeValue(final Path path) {
      return this.changes.getChange(path).getValueAfter();
    }
  }
}
