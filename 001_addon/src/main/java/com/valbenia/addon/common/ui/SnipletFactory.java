/*
 * Creates Sniplet instances by reflection from a class name. It caches the public constructor it
 * looks up in one of two static maps, so each name is loaded and resolved only on its first
 * request. The first get resolves the constructor taking a single ContentController. The second
 * resolves a constructor from caller-given parameter classes and calls it with caller-given
 * values. Both follow the same steps: cache lookup, load and resolve on a miss, store, then
 * newInstance, with every reflective failure wrapped in a CommonException. The two caches are
 * separate, so one class name can have an entry in each.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.common.CommonException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * The class SnipletFactory is use to create {@link Sniplet} instances from String with caching 
 * (object Constructor).
 * <br>
 * The factory caches the constructor by the value of the parameter snipletClassname, so be careful
 * of usage of different classloader.
 * <br>
 * If the constructor signature has added parameters (classes and values), you need to used another
 * get method.
 * 
 * Using in {@link SnipletServlet} to provide directly the instance of Sniplet to display.
 */
public class SnipletFactory
{

  /**
   * Constructors for the single-ContentController signature, keyed by class name alone. The
   * ClassLoader passed on later calls is not part of the key, so a name resolved once keeps the
   * class from the loader used at that time.
   */
  private static final Map<String, Constructor<Sniplet>> CACHE = new HashMap<>();
  /**
   * Constructors for caller-chosen signatures, also keyed by class name alone. The parameter
   * classes given on later calls are not compared with the cached constructor, so a name keeps
   * whichever signature was resolved for it first.
   */
  private static final Map<String, Constructor<Sniplet>> CACHE_EXTRA = new HashMap<>();

  /**
   * Create a new instance of a {@link Sniplet} from snipletClassname with classLoader by calling
   * the {@link Constructor} of the sniplet taking a {@link ContentController}.<br>
   * For Ajax manipulation, one choice is to use SnipletServlet to provide the sniplet instance to
   * display.<br>
   * The factory caches the constructor by the value of the parameter snipletClassname, so be
   * careful of usage of different classloader.<br>
   * If the constructor signature has added parameters (classes and values), you need to used
   * another get method.
   * 
   * @param snipletClassname
   *          The class name of the sniplet.
   * @param contentController
   *          The {@link ContentController} to use
   * @param classLoader
   *          The {@link ClassLoader} to use
   * 
   * @return the {@link Sniplet} to use
   * 
   * @throws CommonException
   *           the {@link CommonException}
   * @see com.valbenia.addon.common.ui.SnipletServlet
   */
  public static Sniplet get(final String snipletClassname, ContentController contentController, ClassLoader classLoader)
    throws CommonException
  {
    try
    {
      // A hit skips class loading and getConstructor, but a new instance is still built on every
      // call.
      Constructor<Sniplet> constructor = CACHE.get(snipletClassname);
      if (constructor == null)
      {
        // The cast is unchecked because generics are erased at run time, so nothing here checks
        // that the loaded class is really a Sniplet.
        @SuppressWarnings("unchecked")
        Class<Sniplet> snipletClass = (Class<Sniplet>) classLoader.loadClass(snipletClassname);
        // getConstructor finds only public constructors, so the sniplet needs a public constructor
        // with exactly one ContentController parameter. Otherwise the NoSuchMethodException is
        // wrapped below.
        constructor = snipletClass.getConstructor(new Class[] { ContentController.class });
        // The constructor is stored only after loading and lookup both succeed, so a name that
        // failed is tried again in full on the next call.
        CACHE.put(snipletClassname, constructor);
      }
      // An exception thrown inside the sniplet's own constructor arrives as
      // InvocationTargetException and is wrapped like the lookup failures.
      return constructor.newInstance(contentController);
    }
    catch (ClassNotFoundException ex)
    {
      throw new CommonException(ex);
    }
    catch (SecurityException ex)
    {
      throw new CommonException(ex);
    }
    catch (NoSuchMethodException ex)
    {
      throw new CommonException(ex);
    }
    catch (IllegalArgumentException ex)
    {
      throw new CommonException(ex);
    }
    catch (InstantiationException ex)
    {
      throw new CommonException(ex);
    }
    catch (IllegalAccessException ex)
    {
      throw new CommonException(ex);
    }
    catch (InvocationTargetException ex)
    {
      throw new CommonException(ex);
    }
  }

  /**
   * Create a new instance of a {@link Sniplet} from snipletClassname with classLoader by calling
   * the {@link Constructor} of the sniplet with the parameters specify.<br>
   * The factory caches the constructor by the value of the parameter snipletClassname, so be
   * careful of usage of different classloader.
   * 
   * @param snipletClassname
   *          The class name of the sniplet.
   * @param parametersClasses
   *          The parameters "Class" of the {@link Constructor}
   * @param parametersValues
   *          The parameters "values" of the {@link Constructor}
   * @param classLoader
   *          The {@link ClassLoader} to use
   * 
   * @return A {@link Sniplet} from snipletClassname with parameters.
   * @throws CommonException
   *           the CommonException
   * 
   * @see com.valbenia.addon.common.ui.SnipletServlet
   */
  public static Sniplet get(final String snipletClassname, Class[] parametersClasses, final Object[] parametersValues,
    ClassLoader classLoader)
    throws CommonException
  {
    try
    {
      // Same lookup-then-resolve flow as the single-parameter get, but against CACHE_EXTRA.
      Constructor<Sniplet> constructor = CACHE_EXTRA.get(snipletClassname);
      if (constructor == null)
      {
        @SuppressWarnings("unchecked")
        Class<Sniplet> snipletClass = (Class<Sniplet>) classLoader.loadClass(snipletClassname);
        // parametersClasses must match the declared parameter types exactly. For example,
        // {ContentController.class, String.class} finds only a public constructor declared as
        // (ContentController, String).
        constructor = snipletClass.getConstructor(parametersClasses);
        CACHE_EXTRA.put(snipletClassname, constructor);
      }
      // parametersValues must match the cached constructor's parameters in count and type. A
      // mismatch raises IllegalArgumentException, which is wrapped below.
      return constructor.newInstance(parametersValues);
    }
    catch (ClassNotFoundException ex)
    {
      throw new CommonException(ex);
    }
    catch (SecurityException ex)
    {
      throw new CommonException(ex);
    }
    catch (NoSuchMethodException ex)
    {
      throw new CommonException(ex);
    }
    catch (IllegalArgumentException ex)
    {
      throw new CommonException(ex);
    }
    catch (InstantiationException ex)
    {
      throw new CommonException(ex);
    }
    catch (IllegalAccessException ex)
    {
      throw new CommonException(ex);
    }
    catch (InvocationTargetException ex)
    {
      throw new CommonException(ex);
    }
  }
}
