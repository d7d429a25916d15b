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
public interface MapFilterIterator<T> extends Iterator<T> {

    /**
     * Map function that is applied to each element of original CloseableIterator.
     *
     * @param mapper
     * @param <S> the resulting CloseableIterator element type
     * @return MapFilterIterator new instance of element with type <S>
     */
    <S> MapFilterIterator<S> map(final Function<T, S> mapper);

    /**
     * Filter function that is applied to each element of the iterator.
     *
     * <p>
     * NOTE: Filtering will attempt to look ahead in order to see if there are more elements for the
     * iterator.
     *
     * @param predicate
     * @return MapFilterIterator
     */
    MapFilterIterator<T> filter(final Predicate<T> predicate);

    /**
     * Append a MapFilterIterator to this iterator.
     *
     * @param other the adaptations to append
     * @return MapFilterIterator
     */
    MapFilterIterator<T> append(final Iterator<T> other);


    /**
     * The flatMap function transform a list of MapFilterIterators into a single MapFilterIterator.
     *
     * @param mapper function to apply to transform from T (SubCloseableIterator) to S
     *        (MapFilterIterator)
     * @param <S> the resulting iterator type
     * @return MapFilterIterator
     */
    <S> MapFilterIterator<S> flatMap(final Function<T, Iterator<S>> mapper);

    /**
     * Filter function that is applied to each element of the iterator based on a key extracted from T.
     *
     * <p>
     * NOTE: Filtering will attempt to look ahead in order to see if there are more elements for the
     * iterator.
     *
     * @param keyExtractor
     * @return MapFilterIterator
     */
    MapFilterIterator<T> distinctBy(Function<T, Object> keyExtractor);

    /**
     * Partition the elements in the original CloseableIterator based on the key extracted by the
     * `keyFunction` parameter. The result is a new CloseableIterator where each element it is a pair
     * (K, SubMapFilterIterator). This can be used with flatMap in order achieve a per key processing of
     * the original MapFilterIterator.
     *
     * <code>
     * val iterator = Arrays.asList(1, 2, 3, 4, 4).iterator
     *
     * val result = iterator
     * .partition(
     * num -&gt; num % 2,
     *
     * pair -&gt; pair.getValue.map( num -&gt; Pair.makePair(pair.getKey, num))
     *
     * ).flatMap(Function.identity());
     *
     * // result -&gt; [(0, 2), (1, 1), (1, 3), (0, 4)]
     * </code>
     *
     * @param <K> the key type
     * @param <R> the resulting CloseableIterator element type
     * @param keyFunction
     * @param partitionFunction
     * @return MapFilterIterator
     */
    <R, K> MapFilterIterator<R> partition(final Function<T, K> keyFunction, final Function<Pair<K, MapFilterIterator<T>>, R> partitionFunction);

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
     * <p> Caution
     *
     * We support the notion of "infinite CloseableIterator". If you use an iterator producing an
     * infinite
     * sequence the method will never terminated
     *
     * @param <K> the key type
     * @param keyFunction
     * @return Map<K, List<T>>
     */
    <K> Map<K, List<T>> groupBy(Function<T, K> keyFunction);

    /**
     * Take <code>n</code> elements from the MapFilterIterator.
     * <p>
     * If the MapFilterIterator is shorter than <code>n</code> then all elements are returned.
     *
     * @param number
     * @return MapFilterIterator sequence of element
     */
    MapFilterIterator<T> take(final int number);

    /**
     * Materialize elements into a list.
     *
     * <p> Caution
     *
     * We support the notion of "infinite CloseableIterator". If you use a CloseableIterator producing an
     * infinite sequence the method will never terminated
     *
     * @return list of materialized T
     */
    List<T> toList();

    /**
     * Materialize elements into a set.
     *
     * <p> Caution
     *
     * We support the notion of "infinite CloseableIterator". If you use an iterator producing an
     * infinite sequence the method will never terminated
     *
     * @return set of materialized T
     */
    Set<T> toSet();
    
    /**
     * a MapFilterIterator will be implemented over some inner iterator or iterable
     * this method give access to that inner Iterator
     * 
     * @return the internal iterator
     */
    <P> Iterator<P> getInnerIterator();
}
