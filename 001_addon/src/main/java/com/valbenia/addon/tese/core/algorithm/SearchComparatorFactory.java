/*
 * Creates a SearchComparator for one schema field and locale, either from a fixed set of built-in
 * algorithm names or by loading a named class through reflection. For loaded classes, the public
 * constructor taking (SchemaNode, Locale) is kept in a shared static map keyed by class name, so
 * later calls for the same name skip the class lookup and only invoke the stored constructor. An
 * unknown built-in name or a class that cannot be found ends in NoSuchMatchingException; other
 * reflection failures are wrapped in RuntimeException.
 */
package com.valbenia.addon.tese.core.algorithm;

import com.valbenia.addon.tese.SearchComparator;
import com.valbenia.addon.tese.core.exception.NoSuchMatchingException;
import com.valbenia.schema.SchemaNode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Instantiate the SearchComparator
 */
public final class SearchComparatorFactory {

    // Cache for instantiate Class by Constructor
    public static Map<String, Constructor> CACHE = new ConcurrentHashMap<String, Constructor>();

    /**
     * When prebuilt is true only algorithmName is read and className is ignored; when false only
     * className is read. backwardCompatibility matters only for "FuzzyFullText". Names are
     * compared with equals, so matching is exact and case-sensitive: "levenshtein" throws
     * NoSuchMatchingException.
     */
    public static SearchComparator getMatching(
        String algorithmName,
        boolean prebuilt,
        String className,
        SchemaNode field,
        Locale locale,
        boolean backwardCompatibility) throws NoSuchMatchingException {

        if (prebuilt) {
            if ("JaroWinkler".equals(algorithmName)) {
                return new TeseJaroWinklerDistance(field, locale);
            } else if ("Levenshtein".equals(algorithmName)) {
                return new TeseLevenshteinDistance(field, locale);
            } else if ("NGram".equals(algorithmName)) {
                return new TeseNGramDistance(field, locale);
            } else if ("FullText".equals(algorithmName)) {
                return new TeseFullTextAlgorithm(field, locale);
            } else if ("FuzzyFullText".equals(algorithmName)) {
                if (backwardCompatibility) {
                    return new TeseFuzzyFullTextAlgorithm_Deprecated(field, locale);
                } else {
                    return new TeseFuzzyFullTextAlgorithm(field, locale);
                }
            } else if ("DoubleMetaPhone".equals(algorithmName)) {
                return new TeseDoubleMetaphoneAlgorithm(field, locale);
            } else if ("GlobalDoubleMetaPhone".equals(algorithmName)) {
                // This name builds the same comparator class as "DoubleMetaPhone".
                return new TeseDoubleMetaphoneAlgorithm(field, locale);
            } else if ("Exact".equals(algorithmName)) {
                return new TeseExactDistance(field, locale);
            } else if ("DoubleMetaPhoneLevenshtein".equals(algorithmName)) {
                return new TeseDoubleMetaphoneLevenshteinDistance(field, locale);
            } else if ("Soundex".equals(algorithmName)) {
                return new TeseSoundexDistance(field, locale);
            } else if ("Chinese".equals(algorithmName)) {
                return new TeseChineseAlgorithm(field, locale);
            } else {
                throw new NoSuchMatchingException(algorithmName);
            }

        } else {
            // Load class
            try {
                // Entries are only ever added here, never removed, so a key found by containsKey
                // is still there for get. If two threads miss at once, both look up the
                // constructor and the later put replaces an equal entry.
                if (CACHE.containsKey(className)) {
                    return (SearchComparator) CACHE.get(className).newInstance(field, locale);
                } else {
                    Class< ? > algorithmClass = Class.forName(className);
                    // The class needs a public constructor with exactly (SchemaNode, Locale);
                    // without one, the NoSuchMethodException surfaces as a RuntimeException, not
                    // as NoSuchMatchingException.
                    Constructor cons = algorithmClass.getConstructor(SchemaNode.class, Locale.class);
                    CACHE.put(className, cons);
                    // If the class does not implement SearchComparator, the cast throws
                    // ClassCastException, which none of the catches below handle.
                    return (SearchComparator) cons.newInstance(field, locale);
                }

            } catch (ClassNotFoundException cnfe) {
                throw new NoSuchMatchingException(className);
            } catch (SecurityException ex) {
                throw new RuntimeException(ex);
            } catch (NoSuchMethodException ex) {
                throw new RuntimeException(ex);
            } catch (IllegalArgumentException ex) {
                throw new RuntimeException(ex);
            } catch (InstantiationException ex) {
                throw new RuntimeException(ex);
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            } catch (InvocationTargetException ex) {
                // InvocationTargetException wraps an exception thrown by the comparator's own
                // constructor.
                throw new RuntimeException(ex);
            }

        }

    }
}
