/*
 * Adds a read-ahead buffer to RandomAccessFile so that single-byte reads touch the file once per
 * block (512 bytes by default). The underlying pointer sits at the end of the buffered block, and
 * getFilePointer subtracts the unread remainder to report the logical position. seek and bulk
 * reads bypass the buffer, then call invalidate to resync the fields with the underlying pointer.
 */
package com.qihoo.qpush.report.util;

import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile extends RandomAccessFile {

    private byte[] buffer;
    /**
     * 缓冲内有效字节数
     */
    private int validCount = 0;
    /**
     * 缓冲当前指针
     */
    private int bufferPos = 0;
    /**
     * 流的实际指针
     */
    private long bufferStart = 0;
    /**
     * the size of buffer
     */
    private final int bufferSize;

    public BufferedRandomAccessFile(String fileName, String mode) throws IOException {
        this(fileName, mode, 512);
    }

    public BufferedRandomAccessFile(String fileName, String mode,
                                    int size) throws IOException {
        super(fileName, mode);
        invalidate();
        this.bufferSize = size;
        this.buffer = new byte[size];
    }

    private int fillBuffer() throws IOException {
        int n = super.read(this.buffer, 0, this.bufferSize);
        if (n >= 0) {
            this.bufferStart += n;
            this.validCount = n;
            this.bufferPos = 0;
        }
        return n;
    }

    private void invalidate() throws IOException {
        this.validCount = 0;
        this.bufferPos = 0;
        this.bufferStart = super.getFilePointer();
    }

    @Override
    public long getFilePointer() throws IOException {
        // Example: a 512-byte fill from offset 1000 leaves bufferStart 1512 and validCount 512;
        // after 10 reads bufferPos is 10, so 1512 - 512 + 10 = 1010.
        return this.bufferStart - this.validCount + this.bufferPos;
    }

    @Override
    public void seek(long pos) throws IOException {
        super.seek(pos);
        invalidate();
    }

    @Override
    public final int read() throws IOException {
        if (this.bufferPos >= this.validCount) {
            if (fillBuffer() < 0) {
                return -1;
            }
        }
        // Covers a fill that returned 0 bytes, which leaves no byte to hand out.
        if (this.validCount == 0) {
            return -1;
        } else {
            return this.buffer[(this.bufferPos++)] & 0xff;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // Unread buffered bytes mean the underlying pointer is ahead of the logical one, so it is
        // moved back before reading straight into b; invalidate then records the new pointer.
        if (this.bufferPos < this.validCount) {
            seek(getFilePointer());
        }
        int n = super.read(b, off, len);
        invalidate();
        return n;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }
}
