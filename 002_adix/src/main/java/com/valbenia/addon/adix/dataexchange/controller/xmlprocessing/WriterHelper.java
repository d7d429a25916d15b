/*
 * Wraps an OutputStreamWriter so that every write, line break and close reports failure as a
 * DataExchangeException carrying the IOException.
 */
package com.valbenia.addon.adix.dataexchange.controller.xmlprocessing;

import com.valbenia.addon.dataexchange.DataExchangeException;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class WriterHelper
{
   protected final OutputStreamWriter out;

   public WriterHelper(OutputStreamWriter out)
   {
      this.out = out;
   }

   public void writeText(String text) throws DataExchangeException
   {
      try
      {
         out.write(text);
      } catch(IOException ex)
      {
         throw new DataExchangeException(ex);
      }
   }

   /**
    * Writes a CRLF pair only when the flag is set.
    */
   protected void writeEnter(boolean hasCarriageReturn) throws DataExchangeException
   {
      if(hasCarriageReturn)
      {
         writeText("\r\n");
      }
   }

   public void close() throws DataExchangeException
   {
      try
      {
         // Flushes first so that buffered text reaches the stream before it is closed.
         out.flush();
         out.close();
      } catch(IOException ex)
      {
         throw new DataExchangeException(ex);
      }
   }
}
