/*
 * Collects characters in a fixed 8192-char array and hands them to the wrapped writer in large
 * chunks. Every write path keeps position within 0..BUFFER_SIZE, flushing first whenever the
 * incoming characters would reach the end. Chunks as large as the buffer skip it, after the
 * pending characters are written, so output order is kept. No locking is done, so one instance
 * must not be shared between threads.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import java.io.IOException;
import java.io.Writer;

/**
 * An unsynchronized buffered writer: characters gather in a buffer that is handed to the wrapped
 * writer when full, on flush and on close.
 */
final class FastBufferedWriter extends Writer {

	private static final int BUFFER_SIZE = 8192;

	private final Writer out;

	private final char[] buffer = new char[BUFFER_SIZE];

	/**
	 * Count of pending characters at the start of buffer, always between 0 and BUFFER_SIZE.
	 */
	private int position;

	FastBufferedWriter(Writer out) {
		this.out = out;
	}

	@Override
	public void write(int c) throws IOException {
		// The flush happens before the write, so a full buffer is emptied only when another
		// character actually arrives.
		if (this.position == BUFFER_SIZE) {
			flushBuffer();
		}
		this.buffer[this.position++] = (char) c;
	}

	@Override
	public void write(char[] chars, int offset, int length) throws IOException {
		// Using >= also flushes when the chunk would fill the buffer exactly; for example, with
		// position 8000 and length 192 the pending 8000 characters go out first and the 192 are
		// copied into the now-empty buffer.
		if (this.position + length >= BUFFER_SIZE) {
			flushBuffer();
			// Pending characters were just flushed, so writing a large chunk straight through
			// keeps the output in order.
			if (length >= BUFFER_SIZE) {
				this.out.write(chars, offset, length);
				return;
			}
		}
		System.arraycopy(chars, offset, this.buffer, this.position, length);
		this.position += length;
	}

	@Override
	public void write(String text, int offset, int length) throws IOException {
		if (this.position + length >= BUFFER_SIZE) {
			flushBuffer();
			if (length >= BUFFER_SIZE) {
				this.out.write(text, offset, length);
				return;
			}
		}
		text.getChars(offset, offset + length, this.buffer, this.position);
		this.position += length;
	}

	private void flushBuffer() throws IOException {
		this.out.write(this.buffer, 0, this.position);
		// Resetting to zero after handing over the buffer lets the same array be reused.
		this.position = 0;
	}

	@Override
	public void flush() throws IOException {
		flushBuffer();
		this.out.flush();
	}

	@Override
	public void close() throws IOException {
		flushBuffer();
		this.out.close();
	}
}
