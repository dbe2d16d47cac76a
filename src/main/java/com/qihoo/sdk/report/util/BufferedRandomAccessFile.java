/*
 * Buffers single-byte reads over a RandomAccessFile. read() serves bytes from a private array that
 * fillBuffer refills from the underlying file. filePos holds the underlying offset after the last
 * fill, so getFilePointer subtracts the bytes still unread in the buffer. seek and bulk reads drop
 * the buffer through resetBuffer, which re-syncs filePos with the real file pointer.
 */
package com.qihoo.sdk.report.util;

import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile extends RandomAccessFile {

	private final int bufferSize;
	private byte[] buffer;
	private int bufferLength = 0;
	private int bufferPos = 0;
	private long filePos = 0;

	public BufferedRandomAccessFile(String name, String mode) throws IOException {
		this(name, mode, 512);
	}

	public BufferedRandomAccessFile(String name, String mode, int bufferSize) throws IOException {
		super(name, mode);
		// resetBuffer only touches counters and the pointer, so it can run before the buffer array
		// exists.
		this.resetBuffer();
		this.bufferSize = bufferSize;
		this.buffer = new byte[this.bufferSize];
	}

	private int fillBuffer() throws IOException {
		int n = super.read(this.buffer, 0, this.bufferSize);
		if (n >= 0) {
			filePos += n;
			this.bufferLength = n;
			this.bufferPos = 0;
		}
		return n;

	}

	private void resetBuffer() throws IOException {
		this.bufferLength = 0;
		this.bufferPos = 0;
		this.filePos = super.getFilePointer();
	}

	@Override
	public long getFilePointer() throws IOException {
		// After a 512-byte fill from offset 0, filePos is 512; once 3 bytes are consumed,
		// bufferPos is 3 and the result is 512 - (512 - 3) = 3.
		return filePos - (this.bufferLength - this.bufferPos);
	}

	@Override
	public void seek(long pos) throws IOException {
		super.seek(pos);
		resetBuffer();
	}

	@Override
	public final int read() throws IOException {
		if (this.bufferPos >= this.bufferLength) {
			if (this.fillBuffer() < 0) {
				return -1;
			}
		}
		// A fill that returns 0 bytes (for example with a zero bufferSize) leaves nothing to
		// return, so it is treated as end of file.
		if (this.bufferLength == 0) {
			return -1;
		}
		return this.buffer[this.bufferPos++] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (this.bufferPos < this.bufferLength) {
			// Moves the underlying pointer back to the logical position, so bytes buffered but not
			// yet consumed are read again instead of being skipped.
			seek(getFilePointer());
		}
		int n = super.read(b, off, len);
		resetBuffer();
		return n;
	}

	@Override
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

}
