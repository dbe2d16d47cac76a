/*
 * Keeps an index of the byte range of each line in a text file and uses it to read, append,
 * replace or drop whole lines. open scans the file once through a random access handle and records
 * one span per line, and every other method first checks the ready flag that open sets. append,
 * replaceLast and discardBefore close the handle and clear the index when they succeed, so open
 * must be called again before the next operation.
 */
package com.qihoo.qpush.report.util;

import android.util.Log;

import com.qihoo.qpush.report.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LineFile {
    /**
     * Longest line readLine will return: 20 * 1024 = 20480 bytes; longer lines come back as an
     * empty array.
     */
    private long maxReadLength = 20 * 1024;
    private List<LineSpan> lines = new ArrayList<LineSpan>(64);
    private String filePath = "";
    private BufferedRandomAccessFile randomFile = null;
    /**
     * True only between a successful open and the next close; while false, the methods log and
     * return false, 0 or an empty array.
     */
    private boolean ready = false;

    public LineFile(String filePath) {
        this.filePath = filePath;
        open();
    }

    private class LineSpan {
        public LineSpan(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public long start;
        public long end;
    }

    public void open() {
        // Closing first clears the old spans, so reopening rebuilds the index instead of adding to
        // stale entries.
        close();

        try {
            File file = new File(filePath);

            // A path with no parent directory gives null here, and the resulting exception leaves
            // ready false.
            File parent_folder = file.getParentFile();
            if (!parent_folder.exists()) {
                parent_folder.mkdirs();
            }

            if (!file.exists()) {
                CommonUtil.logDebug("LineFile", "开始创建文件" + filePath);
                try {
                    file.createNewFile();
                    CommonUtil.logDebug("LineFile", "文件" + filePath + "创建成功");
                }
                catch (Throwable e) {
                    CommonUtil.logError("LineFile", "", e);
                }
            }
            // 读写模式，每次写入同步到磁盘
            randomFile = new BufferedRandomAccessFile(filePath, "rws");
            long pointer = randomFile.getFilePointer();// 返回文件记录指针的当前位置

            long startPointer = pointer;
            long endPointer = pointer;

            boolean firstLine = true;
            // Each span ends at the first \r or \n of its line, and the next starts after the \n:
            // "a\r\nb" gives spans (0,1) and (3,4). End of file always adds one more span, so an
            // empty file holds (0,0) and "a\n" gives (0,1) and (2,2).
            while (true) {
                int c = randomFile.read();
                if (c == -1) {
                    endPointer = randomFile.getFilePointer();
                    lines.add(new LineSpan(startPointer, endPointer));
                    break;
                }

                if (c == '\n' || c == '\r') {
                    if (firstLine) {
                        firstLine = false;
                        // \r 也算作结尾
                        endPointer = randomFile.getFilePointer() - 1;
                        lines.add(new LineSpan(startPointer, endPointer)); // 每行只记录一次
                    }
                }

                if (c == '\n') {
                    startPointer = randomFile.getFilePointer();
                    firstLine = true;
                }
            }

            this.ready = true;
        }
        catch (Throwable e) {
            this.ready = false;
            CommonUtil.logError("LineFile", "", e);
            return;
        }
    }

    public synchronized boolean replaceLast(byte[] content) throws IOException {
        if (!ready) {
            if (ErrorReporter.isLogEnabled())
                Log.w("LineFile", "isReady=false");
            return false;
        }

        // Takes the last span, with the index clamped to 0, so on an empty file the write starts
        // at offset 0 and becomes the whole content.
        int lineCount = getLineCount();
        lineCount -= 1;
        lineCount = lineCount >= 0 ? lineCount : 0;

        long pointer = lines.get(lineCount).start;

        // 截掉最后一行，再写入新内容
        randomFile.setLength(pointer);

        randomFile.seek(pointer);
        randomFile.write(content);

        // Closing also clears the index, which would no longer match the file after this write.
        close();

        return true;
    }

    public byte[] readLine(int line) {
        try {
            if (!ready) {

                if (ErrorReporter.isLogEnabled())
                    Log.w("LineFile", "isReady=false");
                return new byte[0];
            }

            // An index outside the recorded spans throws here, and the catch turns it into an
            // empty array.
            LineSpan range = lines.get(line);

            long pointer = range.start;
            long length = (int) (range.end - range.start);

            if (length > maxReadLength) {
                return new byte[0];
            }

            byte[] buffer = new byte[(int) length];

            randomFile.seek(pointer);
            randomFile.read(buffer, 0, buffer.length);

            return buffer;
        }
        catch (Throwable e) {
            CommonUtil.logError("LineFile", "", e);
            return new byte[0];
        }
    }

    public int getLineCount() {
        try {
            if (!ready) {
                if (ErrorReporter.isLogEnabled())
                    Log.w("LineFile", "isReady=false");
                return 0;
            }

            // Makes an empty file report 0 lines even though the scan stored one empty span for
            // it.
            if (randomFile.length() == 0) // 空文件也会记录一个空行
            {
                return 0;
            }
        } catch (Throwable e) {
            CommonUtil.logError("LineFile", "", e);
            return 0;
        }

        return lines.size();
    }

    /**
     * Keeps the lines from index lineCount onward: for "a\nb\nc", with spans starting at 0, 2 and
     * 4, discardBefore(1) copies from offset 2 and leaves "b\nc".
     */
    public synchronized boolean discardBefore(int lineCount) {
        if (!ready) {
            if (ErrorReporter.isLogEnabled())
                Log.w("LineFile", "isReady=false");
            return false;
        }

        // A count that covers every span removes the file outright and leaves the object closed.
        if (lineCount >= lines.size()) {
            // 关闭文件
            this.close();

            // 全部删除
            File file = new File(this.filePath);

            file.delete();
            return true;
        }

        long needcopy = lines.get(lineCount).start;

        // 剩余内容先写入临时文件，再替换原文件
        String tempFilePath = this.filePath + ".tmp";

        File tempFile = new File(tempFilePath);
        if (tempFile.exists()) {
            tempFile.delete();
        }

        try {
            tempFile.createNewFile();
        } catch (Throwable e) {
            CommonUtil.logError("LineFile", "", e);
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tempFile, true);
        } catch (Throwable e) {
            CommonUtil.logError("LineFile", "", e);
        }

        // If the temporary file cannot be opened, or the copy below fails, false is returned while
        // the original file stays open and unchanged.
        if (fileOutputStream != null) {
            boolean fileRebuilt = false;

            try {
                int read = 0;
                byte[] buf = new byte[1024];
                randomFile.seek(needcopy);

                while ((read = randomFile.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, read);
                }

                fileRebuilt = true;
            }
            catch (Throwable e) {
                CommonUtil.logError("LineFile", "", e);
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Throwable e) {
                    CommonUtil.logError("LineFile", "", e);
                }
            }

            if (fileRebuilt) {
                // 关闭文件
                this.close();

                File file = new File(this.filePath);

                // The original is deleted before the rename; if that delete fails, false is
                // returned with the object closed and the remaining lines left in the .tmp file.
                if (file.delete()) {
                    return tempFile.renameTo(file);
                }
            }
        }

        return false;
    }

    public synchronized boolean append(byte[] content) throws IOException {

        if (!ready) {
            if (ErrorReporter.isLogEnabled())
                Log.w("LineFile", "isReady=false");
            return false;
        }

        randomFile.seek(randomFile.length());

        {
            // The separator is written before the new content rather than after it, so the first
            // line of an empty file starts at offset 0.
            if (randomFile.length() > 0) {
                randomFile.write('\n');
            }
            randomFile.write(content);
        }

        close();
        return true;

    }

    public byte[] readLast() {
        // Uses the same clamped last index as replaceLast; on an empty file it reads span 0, whose
        // length is 0, so an empty array comes back.
        int lineCount = getLineCount();
        lineCount -= 1;
        lineCount = lineCount >= 0 ? lineCount : 0;

        return readLine(lineCount);
    }

    public void close() {
        try {
            // The null check lets close run again after an earlier close, as open does on every
            // call.
            if (randomFile != null) {
                randomFile.close();
                randomFile = null;
            }

            lines.clear();
        }
        catch (Throwable e) {
            CommonUtil.logError("LineFile", "", e);
        }

        this.ready = false;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
