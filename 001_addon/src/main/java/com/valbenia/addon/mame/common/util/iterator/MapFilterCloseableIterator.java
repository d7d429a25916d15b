package com.valbenia.addon.mame.common.util.iterator;

import com.valbenia.addon.mame.model.Pair;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 *
 * Interface for an CloseableIterator with extra utility methods.
 *
 * @param <T> the element type in this instance of the class
 */
public interface MapFilterCloseableIterator<T> extends CloseableIterator<T> {

    /**
     * Map function that is applied to each element of original CloseableIterator.
     *
     * @param mapper
     * @param <S> the resulting CloseableIterator element type
     * @return MapFilterIterator new instance of element with type <S>
     */
    <S> MapFilterCloseableIterator<S> map(final Function<T, S> mapper);

    /**
     * Filter function that is applied to each element of the iterator.
     *
     * <p>
     * NOTE: Filtering will attempt to look ahead in order to see if there are more elements for the
     * iterator.
     *
     * @param predicate
     * @return MapFilterCloseableIterator
     */
    MapFilterCloseableIterator<T> filter(final Predicate<T> predicate);

    /**
     * The flatMap function transform a list of CloseableIterators into a single CloseableIterator.
     *
     * @param mapper function to apply to transform from T (MapFilterCloseableIterator) to S
     *        (MapFilterCloseableIterator)
     * @param <S> the resulting iterator type
     * @return CloseableIterator
     */
    <S> MapFilterCloseableIterator<S> flatMap(final Function<T, Iterator<S>> mapper);

    /**
     * Filter function that is applied to each element of the iterator based on a key extracted from T.
     *
     * <p>
     * NOTE: Filtering will attempt to look ahead in order to see if there are more elements for the
     * iterator.
     *
     * @param keyExtractor
     * @return MapFilterCloseableIterator
     */
    MapFilterCloseableIterator<T> distinctBy(Function<T, Object> keyExtractor);

    /**
     * Partition the elements in the original CloseableIterator based on the key extracted by the
     * `keyFunction` parameter. The result is a new CloseableIterator where each element it is a pair
     * (K, SubCloseableIterator). This can be used with flatMap in order achieve a per key processing of
     * the original CloseableIterator.
     *
     * @param <K> the key type
     * @param <R> the resulting CloseableIterator element type
     * @param keyFunction
     * @param partitionFunction
     * @return MapFilterCloseableIterator
     */
    <R, K> MapFilterCloseableIterator<R> partition(final Function<T, K> keyFunction,
                                                   final Function<Pair<K, MapFilterIterator<T>>, R> partitionFunction);

    /**
     * The fold function iterates over each element and applies the function given by the
     * <code>accumulate</code> parameter and using the initial value provided through the
     * <code>supplier</code> parameter.
     *
     * For example, the <code>max</code> function for integer value can be defined as:
     *
     * <code>
     * 	MapFilterCloseableIterator<Integer> iterator = Arrays.asList(7, 8, 9).iterator(); Integer max =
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
     * Group list elements by key and materialize elements
     *
     * >Caution
     *
     * We support the notion of "infinite CloseableIterator". If you use an iterator producing an
     * infinite sequence the method will never terminated
     *
     * @param <K> the key type
     * @param keyFunction
     * @return Map<K, List<T>>
     */
    <K> Map<K, List<T>> groupBy(Function<T, K> keyFunction);

    /** Take <code>n</code> elements from the CloseableIterator. */
    MapFilterCloseableIterator<T> take(final int number);

    /**
     * Materializes every remaining element in iteration order. On an iterator producing an
     * infinite sequence this never returns, as the groupBy note warns. Because the elements are
     * consumed, a second call sees only what is left. close() is declared separately by
     * CloseableIterator and stays the caller's duty after materializing.
     */
    List<T> toList();

    /**
     * Materializes the remaining elements into a set, so elements that are equal by equals
     * collapse into one. As with toList, an infinite sequence never terminates here, and the
     * elements are consumed. close() is still a separate call the caller owns.
     */
    Set<T> toSet();
}
