/*
 * Thin wrapper over a character stream writer that turns every IOException into
 * DataExchangeException. Null text writes nothing, a CRLF line break is written only when
 * requested, and close flushes before closing the stream.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import com.valbenia.addon.dataexchange.DataExchangeException;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class WriterHelper
{
	protected final OutputStreamWriter out;

	public WriterHelper( OutputStreamWriter out )
	{
		this.out = out;
	}

	public void writeText( String text ) throws DataExchangeException
	{
		try
		{
			if( text == null )
			{
				out.write( "" );
				return;
			}
			out.write( text );
		}
		catch( IOException ex )
		{
			throw new DataExchangeException( ex );
		}
	}

	protected void writeEnter( boolean hasCarriageReturn ) throws DataExchangeException
	{
		if( hasCarriageReturn )
			writeText( "\r\n" );
	}

	public void close() throws DataExchangeException
	{
		try
		{
			out.flush();
			out.close();
		}
		catch( IOException ex )
		{
			throw new DataExchangeException( ex );
		}
	}
}
