package com.valbenia.addon.daqa.cleansing;

import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

 /**
  * This class must only be used internally by the add-on.
  *
  */
 public final class BigDataValues
{

   /**
    * Keyed by path. Adding an existing path replaces its value.
    */
   private Map<Path, Object> values = new HashMap<Path, Object>();

   /**
    * BigDataValues constructor
    */
   public BigDataValues()
   {
   }

   /**
    * Add a value
    *
    * @param path .
    * @param value .
    */
   public void add(final Path path, final Object value)
   {
     this.values.put(path, value);
   }

   /**
    * getValue
    *
    * @param path .
    * @return the value
    */
   public Object getValue(final Path path)
   {
     // Returns null both for an absent path and for a path stored with a null value.
     return this.values.get(path);
   }

   /**
    * iterator on paths
    *
    * @return iterator
    */
   public Iterator<Path> iterator()
   {
     // The iteration order is unspecified.
     return this.values.keySet().iterator();
   }
}
