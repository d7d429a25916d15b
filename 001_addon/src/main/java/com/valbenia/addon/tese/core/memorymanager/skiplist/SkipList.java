package com.valbenia.addon.tese.core.memorymanager.skiplist;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

/**
 * An implementation of a skip list.
 * <p>
 * A skip list is a special data structure, and a probabilistically balanced
 * tree. Find/Insert/Erase running time on average is O(log n). But in the
 * worst case Find/Insert/Erase is O(n). Although it has the same time
 * complexity,the implementation of a skip list is easier than traditional
 * structures based on a balanced tree. Thereby efficient implementation of
 * skip lists allow to use them to replace traditional balanced trees.
 * <p>
 * The skip list data structure is a sorted linked list, which allows to move
 * several items at once. A skip list consists of a set of linked lists. In the
 * base data structure we store all element references, and in the lower levels
 * stores a less references at each step, than above the lower level. Like other
 * tree data structures, the algorithm descends from the top level and moving
 * with the help of pointers to full items (horizontal pointers inside the levels)
 * or empty (vertical pointers between levels) in the following cells at the existing
 * level. When we get a base level, we get a search answer.Search informations are
 * distributed throughout the elements according to a particular algorithm (eg
 * according to the dice roll). High-level linked lists are used for randomly
 * distributed across a few elements (with a low probability of occurrence of this
 * item, depending on the algorithm described) elements quickly skip traversal
 * elements. The lower-level lists repeatedly refine the search by skipping less
 * elements. The higher the level, the more items are skipped at once. The base
 * level has references to all elements (so skip list needs more memory than balanced trees
 * for saving vertical references).
 *
 * @param <T> the type of values in this list.
 *
 */
public final class SkipList<T extends Comparable<T>> implements Collection<T> {

    /**
     * The head of the linked list.
     * <p>
     * The head is a sentinel entry holding the value "-oo", placed on the top level
     * and linked downwards to the heads of the lower levels.
     */
    private SkipListEntry<T> head;

    /**
     * The tail of the linked list.
     * <p>
     * The tail of the list is similar to the head - it also is a sentinel entry,
     * and it contains a value of null
     */
    private SkipListEntry<T> tail;

    /**
     * The number of entries in the list.
     */
    private int numberOfEntry;

    /**
     * Current height.
     * <p>
     * Not including the list itself - the bottom index level of the list
     */
    private int height;

    /**
     * A random number generator.
     */
    private final Random random;

    /**
     * The probability to add records to level + 1.
     */
    private final double threshold;

    /**
     * The value of the head sentinel, less than all the other items in the list.
     */
    private static final String negInf = "-oo";

    /**
     * Constructor.
     *
     * @param threshold The probability that a link is promoted.
     */
    public SkipList(double threshold) {
        // The threshold is the chance of promotion per level and should lie in [0, 1). At 0 every
        // entry stays on the bottom level. At 1 or more the promotion loop in add never ends,
        // because Random.nextDouble() is always below 1.
        init();
        random = new Random();
        this.threshold = threshold;
    }

    /**
     * Searches the position of the first element to the right, starting from the top level
     * less than or equal to the specified value. Then descends 1 level lower and repeat
     * the search. Shift downhill will be like this to the base value of the list.
     * It allows to restore the path for adding/deleting items
     *
     * @param value The value to search for.
     * @return The entry with the highest value not greater than the given value.
     */
    private SkipListEntry<T> findEntry(T value) {
        // Starts at the top head sentinel. A tail sentinel's null value stops each rightward walk.
        SkipListEntry<T> result = head;
        while (true) {
            SkipListEntry<T> right = result.getRight();
            // Move right while the next value is not greater than the searched value
            while (right.getValue() != null && right.getValue().compareTo(value) <= 0) {
                result = right;
                right = result.getRight();
            }
            // Descent to a lower level, if possible
            if (result.getDown() == null) {
                break;
            }
            result = result.getDown();
        }
        return result;
    }

    /**
     * Removes the specified value from the list.
     *
     * @param value The value to remove.
     * @return True, iff the value was found and removed.
     */
    public boolean remove(T value) {
        // Removes a single occurrence, the last inserted among equal values, on every level it
        // reaches.
        SkipListEntry<T> p = findEntry(value);
        if (null != p && p.getValue().equals(value)) {
            while (p != null) {
                // The sentinels guarantee both neighbours exist on each level.
                p.getLeft().setRight(p.getRight());
                p.getRight().setLeft(p.getLeft());
                // Climbs through the promoted copies of the same value.
                p = p.getUp();
            }
            numberOfEntry--;
            return true;
        }
        return false;
    }

    /**
     * Returns the head sentinel of the top level.
     *
     * @return The head.
     */
    public SkipListEntry<T> getHead() {
        return head;
    }

    /**
     * Returns an iterator for this list.
     *
     * @return An iterator.
     */
    @Override
    public Iterator<T> iterator() {
        return new SkipListIterator<>(this);
    }

    @Override
    public int size() {
        return numberOfEntry;
    }

    @Override
    public boolean isEmpty() {
        return numberOfEntry == 0;
    }

    @Override
    public boolean contains(Object o) {
        final SkipListEntry<T> result = findEntry((T) o);
        return result.getValue().equals(o);
    }

    @Override
    public Object[] toArray() {
        final Object[] result = new Object[size()];
        final Iterator<T> iterator = iterator();
        int i = 0;
        while (iterator.hasNext()) {
            result[i++] = iterator.next();
        }
        return result;
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        // A new array of exactly size() is always returned. The given array supplies the component
        // type and is filled only as far as its length allows.
        final Class<?> clas = ts.getClass().getComponentType();
        final T[] result = (T[]) Array.newInstance(clas, size());
        final Iterator<?> iterator = iterator();
        int i = 0;

        while (iterator.hasNext()) {
            result[i] = (T) iterator.next();
            if (i < ts.length) {
                ts[i] = result[i];
            }
            i++;
        }

        return result;
    }

    @Override
    public boolean add(T value) {
        //Find the left item,
        SkipListEntry<T> currentEntry = findEntry(value);

        //Create a new item and insert it after it
        SkipListEntry<T> newEntry = new SkipListEntry<>(value);
        // The new entry is placed after the last entry not greater than the value, so equal values
        // stay in insertion order.
        newEntry.setLeft(currentEntry);
        newEntry.setRight(currentEntry.getRight());
        currentEntry.getRight().setLeft(newEntry);
        currentEntry.setRight(newEntry);

        // Randomly promote entry to successive levels.
        int currentLevel = 0;
        // Each further level is reached with probability threshold. For example, 0.5 gives a
        // chance of 1/8 of reaching level 3.
        while (random.nextDouble() < threshold) {
            // Height grows by at most one per step, so the new level sits directly above the
            // current top.
            if (currentLevel >= height) {
                // Create a new level
                ++height;

                // New top level made of a "-oo" head sentinel and a null tail sentinel,
                // linked down to the previous head and tail
                final SkipListEntry<T> p1 = new SkipListEntry<>((T) negInf);
                // The null value marks the tail for findEntry and the iterator.
                final SkipListEntry<T> p2 = new SkipListEntry<>(null);

                p1.setRight(p2);
                p1.setDown(head);
                p2.setLeft(p1);
                p2.setDown(tail);

                // getHead() still returns the old head here, because head is replaced only below.
                getHead().setUp(p1);
                tail.setUp(p2);

                head = p1;
                tail = p2;
            }

            // Scroll to the left to the nearest element that has the top link
            while (currentEntry.getUp() == null) {
                currentEntry = currentEntry.getLeft();
            }

            currentEntry = currentEntry.getUp();

            // Create the entry on the upper level and link it to the one below
            final SkipListEntry<T> upperLeveEntry = new SkipListEntry<>(value);
            upperLeveEntry.setLeft(currentEntry);
            upperLeveEntry.setRight(currentEntry.getRight());
            // The vertical links are set in both directions so remove can climb and findEntry can
            // descend.
            upperLeveEntry.setDown(newEntry);
            currentEntry.getRight().setLeft(upperLeveEntry);
            currentEntry.setRight(upperLeveEntry);
            newEntry.setUp(upperLeveEntry);
            newEntry = upperLeveEntry;

            currentLevel++;
        }

        ++numberOfEntry;
        return true;
    }

    @Override
    public boolean remove(Object o) {
        return remove((T) o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        for (Object i : c) {
            if (!contains(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        for (T i : c) {
            add(i);
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        for (Object i : c) {
            remove((T) i);
        }
        return true;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return false;
    }

    @Override
    public void clear() {
        // Drops all levels and entries and starts again from a single empty level.
        init();
    }

    private void init() {
        // A single level holding only the head and tail sentinels, with height 0.
        head = new SkipListEntry<>((T) negInf);
        tail = new SkipListEntry<>(null);
        head.setRight(tail);
        tail.setLeft(head);
        numberOfEntry = 0;
        height = 0;
    }
}
