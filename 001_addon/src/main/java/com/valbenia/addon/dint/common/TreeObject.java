package com.valbenia.addon.dint.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

/**
 * {@link TreeObject} is an interface for objects organised as a tree of children.
 * 
 */
public interface TreeObject<T extends TreeObject<T>> {

  /**
   * Get current object's children.
   * 
   * @return a List of object's children which extend current object.
   */
  List<T> getTree();

  /**
   * Update current Object's children.
   * 
   * @param <U>
   * @param tree new children List
   */
  <U extends T> void setTree(List<U> tree);

  /**
   * Deep copy.
   * 
   * @param <U>
   * @param elements
   * @param copyFunction
   * @return
   */
  static <U extends TreeObject<U>> List<U> copy(List<U> elements, UnaryOperator<U> copyFunction) {
    // The result list is new and keeps the input order.
    List<U> copyElements = new ArrayList<>();

    for (U element : elements) {
      U copyEle = copyFunction.apply(element);

      copyElements.add(copyEle);
      // The copy's children are always replaced by a recursive copy, so copyFunction may return a
      // shallow copy that shares the original children list.
      copyEle.setTree(copy(copyEle.getTree(), copyFunction));
    }

    return copyElements;
  }

  /**
   * Merge duplicate tree.
   * 
   * @param <U>
   * @param elements
   * @param condition
   * @return
   */
  static <U extends TreeObject<U>> List<U> mergeTree(List<U> elements,
      BiPredicate<U, U> condition) {
    // Mutates the input elements: the first element kept for a group receives the children of
    // every later matching element.
    List<U> mergedElements = new ArrayList<>();

    for (U bean : elements) {
      boolean same = false;
      U mergedBean = null;
      int index = 0;

      for (index = 0; index < mergedElements.size(); index++) {
        // Get object from merged elements
        U mBean = mergedElements.get(index);
        // Compare with the current checking element
        same = condition.test(mBean, bean);
        if (same) {
          mergedBean = mBean;
          break;
        }
      }

      if (same && Objects.nonNull(mergedBean)) {
        // merge the tree
        List<U> tempChildren = new ArrayList<>(mergedBean.getTree());

        // The kept element gets a new list, so its previous children list is not modified in
        // place.
        tempChildren.addAll(bean.getTree());
        mergedBean.setTree(tempChildren);
        continue;
      }

      mergedElements.add(bean);
    }

    // Loop and update the children
    for (U bean : mergedElements) {
      // Recursively merge the children of each merged element.
      bean.setTree(mergeTree(bean.getTree(), condition));
    }

    return mergedElements;
  }

  /**
   * Depth-first Scan
   * 
   * @param source
   * @param consumer customer operator for the checking element
   */
  static <U extends TreeObject<U>> void scan(U source, Consumer<U> consumer) {
    // Pre-order walk that visits the descendants of source but never source itself. Recursion
    // depth equals tree depth.
    for (U treeSource : source.getTree()) {
      consumer.accept(treeSource);
      scan(treeSource, consumer);
    }
  }

  /**
   * Depth-first Scan
   * 
   * @param <U>
   * @param <V>
   * @param source
   * @param target
   * @param checker
   * @param consumerIfFound
   */
  static <U extends TreeObject<U>, V extends TreeObject<V>> void scan(U source, V target,
      BiPredicate<U, V> checker, BiConsumer<U, V> consumerIfFound) {
    // Each target child is paired with the first matching source child, and the walk descends into
    // that pair. Target children with no match are skipped along with their subtrees. One source
    // child may match several target children.
    for (V treeTarget : target.getTree()) {
      for (U treeSource : source.getTree()) {
        if (checker.test(treeSource, treeTarget)) {
          consumerIfFound.accept(treeSource, treeTarget);
          scan(treeSource, treeTarget, checker, consumerIfFound);
          break;
        }
      }
    }
  }

}
