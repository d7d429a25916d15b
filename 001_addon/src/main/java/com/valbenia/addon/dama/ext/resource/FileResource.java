/*
 * Wraps a given File as a Resource, returning the same reference it was built with.
 */
package com.valbenia.addon.dama.ext.resource;

import java.io.File;

public final class FileResource implements Resource
{
   private final File file;
   
   public FileResource(final File file)
   {
      this.file = file;
   }
   
   @Override
   public File getFile()
   {
      return this.file;
   }
}
