/*
 * Treats a file as a list of newline-separated byte records, for reading, appending, replacing the
 * last record and dropping leading records. indexLines opens the file and scans it once, recording
 * a start and end offset for each line. Every other method works from those offsets and returns
 * early unless indexing succeeded. appendLine, replaceLast and dropFirstLines close the file,
 * which clears the index and the ready flag. So indexLines has to run again before any further
 * read or write works.
 */
package com.qihoo.sdk.report.util;

import android.util.Log;

import com.qihoo.sdk.report.QHStatAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件每一行字节
 */
public class LineFile {

    /**
     * Upper bound for one record. readLine returns an empty array for any longer line instead of
     * allocating a buffer for it.
     */
    private long maxLineBytes = 20480L;
    private List<LineSpan> lines = new ArrayList<LineSpan>(64);
    private String filePath = "";
    private BufferedRandomAccessFile file = null;
    private boolean ready = false;

    public LineFile(String filePath) {
        this.filePath = filePath;
        indexLines();
    }

    /**
     * Any index and open file from before is discarded first. Missing parent folders and the file
     * itself are created.
     */
    public void indexLines() {
        closeFile();
        try {
            File file = new File(filePath);

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                CommonUtil.logDebug("LineFile", "开始创建文件" + filePath);
                try {
                    file.createNewFile();
                    CommonUtil.logDebug("LineFile", "文件" + filePath + "创建成功");
                } catch (IOException e) {
                    CommonUtil.logError("LineFile", "", e);
                }
            }

            this.file = new BufferedRandomAccessFile(filePath, "rws");
            long fp = this.file.getFilePointer();

            // A span runs from the line start up to the first '\r' or '\n', without the
            // terminator, and a new line starts after each '\n'. For "ab\r\ncd" this gives (0,2)
            // and (4,6). A trailing "\n" adds an empty last span. An empty file gives one span
            // (0,0), but lineCount reports 0 for it.
            boolean isBlank = true;
            while (true) {
                int d = this.file.read();
                if (d == -1) { // EOF
                    long pos = this.file.getFilePointer();
                    this.lines.add(new LineSpan(fp, pos));
                    break;
                }
                if ((d == '\n' || d == '\r') && isBlank) {
                    this.lines.add(new LineSpan(fp, this.file.getFilePointer() - 1));
                    isBlank = false;
                }

                if (d == '\n') {
                    fp = this.file.getFilePointer();
                    isBlank = true;
                }
            }

            // Reached only when the whole scan succeeds. A failure at any point leaves the
            // instance not ready.
            this.ready = true;
        } catch (Exception e) {
            this.ready = false;
            CommonUtil.logError("LineFile", "", e);
        }
    }

    // replaces the last line with the given bytes
    public synchronized boolean replaceLast(byte[] line) throws IOException {
        if (!this.ready) {
            if (QHStatAgent.isDebugMode())
                Log.w("LineFile", "isReady=false");
            return false;
        }
        // The index is clamped to 0, so on an empty file the first span, (0,0), is the one that
        // gets replaced.
        int index = this.lineCount() - 1;
        if (index < 0)
            index = 0;
        LineSpan lastLineSpan = this.lines.get(index);
        long offset = lastLineSpan.start;
        // Cutting the file at the last line's start and then writing there replaces that line's
        // bytes, but keeps the newline before it.
        this.file.setLength(offset);
        this.file.seek(offset);
        this.file.write(line);
        // Closing the file drops the index, so indexLines must run before the next call.
        closeFile();
        return true;
    }

    public byte[] readLine(int n) {
        try {
            if (!this.ready) {
                if (QHStatAgent.isDebugMode())
                    Log.w("LineFile", "isReady=false");
                return new byte[0];
            }
            LineSpan lineSpan = this.lines.get(n);
            long start = lineSpan.start;
            long end = lineSpan.end;
            // A line index outside the spans throws inside the try, so the method returns an empty
            // array.
            int len = (int) (end - start);
            if (len > maxLineBytes) // ignore invalid entries which too large
                return new byte[0];
            byte[] line = new byte[len];
            this.file.seek(start);
            this.file.read(line, 0, len);
            return line;
        } catch (OutOfMemoryError e) {
            CommonUtil.logError("LineFile", "", e);
        } catch (Exception e) {
            CommonUtil.logError("LineFile", "", e);
        }

        return new byte[0];
    }

    public int lineCount() {
        try {
            if (!this.ready) {
                if (QHStatAgent.isDebugMode())
                    Log.w("LineFile", "isReady=false");
                return 0;
            }
            // When the file is empty, the single (0,0) span from indexing is not counted.
            if (this.file.length() == 0) {
                return 0;
            }

            return this.lines.size();
        } catch (Exception e) {
            CommonUtil.logError("LineFile", "", e);
            return 0;
        }
    }

    public synchronized boolean dropFirstLines(int n) {
        if (!this.ready) {
            if (QHStatAgent.isDebugMode())
                Log.w("LineFile", "isReady=false");
            return false;
        }

        // Dropping as many lines as exist, or more, deletes the whole file. It is reported as
        // success without checking that the delete worked.
        if (n >= this.lines.size()) {
            this.closeFile();
            File f = new File(filePath);
            f.delete();
            return true;
        }
        long offsetStart = this.lines.get(n).start;

        // Everything from the start of line n onward is copied into a ".tmp" sibling file. That
        // file then replaces the original, only if the copy finished and the original was deleted.
        File f = new File(filePath + ".tmp");
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            CommonUtil.logError("LineFile", "", e);
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(f, true);
        } catch (FileNotFoundException e) {
            CommonUtil.logError("LineFile", "", e);
        }
        if (os == null) {
            return false;
        }

        boolean succ = false;
        try {
            byte[] buff = new byte[1024];
            this.file.seek(offsetStart);
            int size;
            while ((size = this.file.read(buff)) != -1) {
                os.write(buff, 0, size);
            }
            succ = true;
        } catch (IOException e) {
            CommonUtil.logError("LineFile", "", e);
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                CommonUtil.logError("LineFile", "", e);
            }
        }
        if (succ) {
            this.closeFile();
            File originF = new File(filePath);
            if (originF.delete()) {
                return f.renameTo(originF);
            }
        }
        return false;
    }

    public synchronized boolean appendLine(byte[] line) throws IOException {
        if (!this.ready) {
            if (QHStatAgent.isDebugMode())
                Log.w("LineFile", "isReady=false");
            return false;
        }
        // A '\n' separator goes before the new line only when the file already has content, so the
        // first line has no leading newline.
        this.file.seek(this.file.length()); //打开文件指针指在末尾
        if (this.file.length() > 0) //除去第一行，其余的换行
            this.file.write('\n');
        this.file.write(line);
        this.closeFile();
        return true;
    }

    public byte[] readLast() {
        int index = lineCount() - 1;
        if (index < 0)
            index = 0;
        return readLine(index);
    }

    /**
     * Clears the line index even when there is no open file. Every path sets ready to false, so a
     * later read or write returns early until indexLines runs again.
     */
    public void closeFile() {
        try {
            if (this.file != null) {
                this.file.close();
                this.file = null;
            }
            this.lines.clear();
        } catch (Exception e) {
            CommonUtil.logError("LineFile", "", e);
        }
        this.ready = false;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Byte offsets of one line: start is where the line begins, and end is where its content ends,
     * before any terminator.
     */
    private class LineSpan {
        public long start;
        public long end;

        public LineSpan(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

}
