/*
 * Builds SearchComparator instances from an algorithm name. getSearchComparator resolves a
 * definition through AlgorithmCatalogBridge and hands the caller's parameters to the comparator it
 * produces. getMatching either maps a fixed set of built-in names to concrete comparators built
 * from the field and locale, or loads a custom class by name and calls its (SchemaNode, Locale)
 * constructor. Constructors found for custom classes are kept in a static map shared by every
 * call. Unknown names and reflection failures are reported as NoSuchMatchingException.
 */
package com.valbenia.addon.tese;

import com.valbenia.addon.tese.core.algorithm.TeseChineseAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseDoubleMetaphoneAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseDoubleMetaphoneLevenshteinDistance;
import com.valbenia.addon.tese.core.algorithm.TeseExactDistance;
import com.valbenia.addon.tese.core.algorithm.TeseFullTextAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseFuzzyFullTextAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseFuzzyFullTextAlgorithm_Deprecated;
import com.valbenia.addon.tese.core.algorithm.TeseFuzzyJapaneseAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseJapaneseAlgorithm;
import com.valbenia.addon.tese.core.algorithm.TeseJaroWinklerDistance;
import com.valbenia.addon.tese.core.algorithm.TeseLevenshteinDistance;
import com.valbenia.addon.tese.core.algorithm.TeseNGramDistance;
import com.valbenia.addon.tese.core.algorithm.TeseSearchDateDistance;
import com.valbenia.addon.tese.core.algorithm.TeseSearchNumberDistance;
import com.valbenia.addon.tese.core.algorithm.TeseSoundexDistance;
import com.valbenia.addon.tese.core.exception.NoSuchMatchingException;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SearchComparatorFactory {

  /**
   * Shared by all threads and all calls; ConcurrentHashMap lets lookups and puts run at the same
   * time. If two threads resolve the same class at once, both do the reflective lookup and the
   * last put wins.
   */
  private static Map<String, Constructor> CACHE = new ConcurrentHashMap<String, Constructor>();

  /**
   * A null or empty name returns null instead of throwing, while a non-empty name unknown to the
   * catalog throws. Otherwise the comparator comes from the definition for the given context and
   * then receives the parameter list.
   */
  public static SearchComparator getSearchComparator(String algorithmClassName, AlgorithmDefinitionContext adContext, List<InputParameter> parameters) throws NoSuchMatchingException
  {
    if (AddonStringUtils.isEmpty(algorithmClassName)) {
      return null;
    }

    AlgorithmDefinition ad = AlgorithmCatalogBridge.get(algorithmClassName);
    if (ad != null) {
      SearchComparator algorithm = ad.getAlgorithm(adContext);
      algorithm.setParameter(parameters); 
      return algorithm;      
    }
    
    throw new NoSuchMatchingException(algorithmClassName);
  }
  
  public static SearchComparator getMatching(
    String algorithmName,
    boolean isPrefabricated,
    String className,
    SchemaNode field,
    Locale locale,
    boolean backwardCompatibility
  ) throws NoSuchMatchingException
  {
    // Passes caseInsensitive as false; that flag only affects the Exact comparator.
    return getMatching( algorithmName, isPrefabricated, className, field, locale, backwardCompatibility, false );
  }

  public static SearchComparator getMatching(
    String algorithmName,
    boolean isPrefabricated,
    String className,
    SchemaNode field,
    Locale locale,
    boolean backwardCompatibility,
    boolean caseInsensitive
  ) throws NoSuchMatchingException
  {
    // Names are matched case-sensitively with equals, so "levenshtein" falls through to
    // NoSuchMatchingException. className is ignored on this branch.
    if (isPrefabricated) {

      if ("SearchNumber".equals(algorithmName)) {
        SearchComparator algorithm = new TeseSearchNumberDistance(field, locale);
        // Only SearchNumber, SearchDate, JaroWinkler and FuzzyJapanese get the default input
        // parameters from TeseSearchUtil. The other built-ins are returned without setParameter
        // being called here.
        algorithm.setParameter(TeseSearchUtil.getInstance().getDefaultInputParameters(algorithmName));
        return algorithm;
      }

      if ("SearchDate".equals(algorithmName)) {
        SearchComparator algorithm = new TeseSearchDateDistance(field, locale);
        algorithm.setParameter(TeseSearchUtil.getInstance().getDefaultInputParameters(algorithmName));
        return algorithm;
      }

      if ("JaroWinkler".equals(algorithmName)) {
        SearchComparator algorithm = new TeseJaroWinklerDistance(field, locale);
        algorithm.setParameter(TeseSearchUtil.getInstance().getDefaultInputParameters(algorithmName));
        return algorithm;
      }

      if ("Levenshtein".equals(algorithmName)) {
        return new TeseLevenshteinDistance(field, locale);
      }

      if ("NGram".equals(algorithmName)) {
        return new TeseNGramDistance(field, locale);
      }

      if ("FullText".equals(algorithmName)) {
        return new TeseFullTextAlgorithm(field, locale);
      }

      if ("FuzzyFullText".equals(algorithmName)) {
        // backwardCompatibility only changes the result for FuzzyFullText, where true selects the
        // deprecated implementation.
        if (backwardCompatibility) {
          return new TeseFuzzyFullTextAlgorithm_Deprecated( field, locale );
        }
        return new TeseFuzzyFullTextAlgorithm(field, locale);
      }
      if ("DoubleMetaPhone".equals(algorithmName)) {
        return new TeseDoubleMetaphoneAlgorithm(field, locale);
      }
      // GlobalDoubleMetaPhone builds the same class as DoubleMetaPhone.
      if ("GlobalDoubleMetaPhone".equals(algorithmName)) {
        return new TeseDoubleMetaphoneAlgorithm(field, locale);
      }

      if ("Exact".equals(algorithmName)) {
        TeseExactDistance exactDistance = new TeseExactDistance(field, locale);
        // This is the only branch that applies caseInsensitive.
        exactDistance.setCaseInsensitive( caseInsensitive );
        return exactDistance;
      }

      if ("DoubleMetaPhoneLevenshtein".equals(algorithmName)) {
        return new TeseDoubleMetaphoneLevenshteinDistance(field, locale);
      }

      if ("Soundex".equals(algorithmName)) {
        return new TeseSoundexDistance(field, locale);
      }

      if ("Chinese".equals(algorithmName)) {
        return new TeseChineseAlgorithm(field, locale);
      }

      if ("Japanese".equals(algorithmName)) {
        return new TeseJapaneseAlgorithm(field, locale);
      }

      if ("FuzzyJapanese".equals(algorithmName)) {
        SearchComparator algorithm = new TeseFuzzyJapaneseAlgorithm(field, locale);
        algorithm.setParameter(TeseSearchUtil.getInstance().getDefaultInputParameters(algorithmName));
        return algorithm;
      }

      throw new NoSuchMatchingException(algorithmName);

    } else if (AddonStringUtils.isEmpty(className)) {
      // A non-prefabricated request with an empty class name fails with IllegalArgumentException,
      // not NoSuchMatchingException.
      throw new IllegalArgumentException("A custom matching algorithm must be specified.");
    } else {
      try {

        // A cached constructor skips Class.forName and the constructor lookup. Each call still
        // creates a new comparator instance.
        if (CACHE.containsKey(className)) {
          return (SearchComparator) CACHE.get(className).newInstance(field, locale);
        }
        Class algorithmClass = Class.forName(className);

        // The custom class must declare a public constructor taking exactly (SchemaNode, Locale),
        // or NoSuchMethodException is raised. A class that is not a SearchComparator fails the
        // cast with ClassCastException, which none of the handlers below catch.
        Constructor constructor = algorithmClass.getConstructor(new Class[]{SchemaNode.class, Locale.class});
        // Only a constructor that was found is cached, so a failed lookup is repeated on the next
        // call for the same name.
        CACHE.put(className, constructor);
        return (SearchComparator) constructor.newInstance(field, locale);

      } catch (ClassNotFoundException cnfe) {
        // Only a missing class reports the class name; the other reflection failures pass on the
        // underlying exception's message.
        throw new NoSuchMatchingException(className);
      } catch (SecurityException ex) {
        throw new NoSuchMatchingException(ex.getMessage());
      } catch (NoSuchMethodException ex) {
        throw new NoSuchMatchingException(ex.getMessage());
      } catch (IllegalArgumentException ex) {
        throw new NoSuchMatchingException(ex.getMessage());
      } catch (InstantiationException ex) {
        throw new NoSuchMatchingException(ex.getMessage());
      } catch (IllegalAccessException ex) {
        throw new NoSuchMatchingException(ex.getMessage());
      } catch (InvocationTargetException ex) {
        throw new NoSuchMatchingException(ex.getMessage());
      }
    }
  }
}
