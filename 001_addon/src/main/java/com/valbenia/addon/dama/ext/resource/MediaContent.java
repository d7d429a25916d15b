package com.valbenia.addon.dama.ext.resource;

import com.valbenia.addon.dama.ext.exception.DAMException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface MediaContent extends Closeable
{
   /**
    * Stream of the media content
    * @return InputStream of the content
    */
   public InputStream getInputStream();
   
   /**
    * Get the file size of the content
    */
   public long getContentLength();
   
   public void closeInputStream() throws DAMException;
   
   /**
    * Lets the content be used in try-with-resources. A DAMException from closeInputStream is
    * rethrown as an IOException that wraps it.
    */
   @Override
   default void close() throws IOException
   {
      try
      {
         this.closeInputStream();
      }
      catch(DAMException e)
      {
         throw new IOException(e);
      }
   }
}
