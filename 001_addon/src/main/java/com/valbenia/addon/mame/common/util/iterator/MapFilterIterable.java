package com.valbenia.addon.mame.common.util.iterator;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 *
 * Interface for an Iterable with extra utility methods.
 *
 * <p>Similar to Scala Iterable APIs
 *
 * @see MapFilterIterator for safe method that return an CloseableIterator instead of an Iterable: if
 *      there is a concern about the number of elements composing Iterable
 *
 * @param <T> the element type in this instance of the class
 */
public interface MapFilterIterable<T> extends Iterable<T> {

    /**
     * Map function that is applied to each element of original Iterable.
     *
     * @param mapper
     * @param <S> the resulting Iterable element type
     * @return MapFilterIterable new instance of element with type <S>
     */
    <S> MapFilterIterable<S> map(final Function<T, S> mapper);

    /**
     * Filter function that is applied to each element of the input iterable.
     *
     * @param predicate
     * @return MapFilterIterable
     */
    MapFilterIterable<T> filter(final Predicate<T> predicate);

    /**
     * Append a new Iterable to this Iterable.
     *
     * @param other the adaptations to append
     * @return MapFilterIterable
     */
    MapFilterIterable<T> append(final Iterable<T> other);

    /**
     * The flatMap function transform a list of Iterables into a single Iterable.
     *
     * @param mapper function to apply to transform from T (Iterable) to S (Iterable)
     * @param <S> the resulting iterator type
     * @return MapFilterIterable
     */
    <S> MapFilterIterable<S> flatMap(final Function<T, Iterable<S>> mapper);

    /**
     * Filter function that is applied to each element of the iterator based on a key extracted from T.
     *
     * @param keyExtractor
     * @return MapFilterIterable
     */
    MapFilterIterable<T> distinctBy(Function<T, Object> keyExtractor);

    /**
     * The fold function iterates over each element and applies the function given by the
     * <code>accumulate</code> parameter and using the initial value provided through the
     * <code>supplier</code> parameter.
     *
     * For example, the <code>max</code> function for integer value can be defined as:
     *
     * <code>
     * 	MapFilterIterator<Integer> iterator = Arrays.asList(7, 8, 9).iterator(); Integer max =
     * 	iterator.fold( () -> 0, (memo, elem) -> Math.max(memo, elem)); // max is 9
     * </code>
     *
     * @param supplier
     * @param accumulate
     * @param <R>
     * @return
     */
    <R> R fold(final Supplier<R> supplier,
               final BiFunction<R, T, R> accumulate);

    /**
     * Group list elements by key
     *
     * @param <K> the key type
     * @param keyFunction
     * @return Map<K, List<T>>
     */
    <K> Map<K, List<T>> groupBy(Function<T, K> keyFunction);

    /**
     * Take <code>n</code> elements from the Iterable.
     * <p>
     * If the Iterable is shorter than <code>n</code> then all elements are returned.
     *
     * @param number
     * @return MapFilterIterable sequence of element
     */
    MapFilterIterable<T> take(final int number);

    /**
     * Materializes every element of this Iterable into a list, keeping iteration order and
     * duplicates. An Iterable that produces an unbounded sequence never finishes here.
     * MapFilterIterator is the lazier choice when the size is a concern.
     */
    List<T> toList();

    /**
     * Materializes every element into a set, so elements that are equal by equals are kept once.
     * The same warning about unbounded sequences applies as for toList.
     */
    Set<T> toSet();
}
