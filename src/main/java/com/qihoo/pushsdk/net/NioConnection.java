/*
 * Runs a non-blocking TCP client on one executor thread: start opens a selector and a connecting
 * channel, then submits run. run loops over queued selector changes, a one-second select, timeout
 * checks for delayed tasks, and connect, read and write events. connectTo and sendMessage do not
 * change selector registrations themselves; they queue ChangeRequest entries in pendingOps and
 * outgoing messages in pendingWrites, and the loop applies them. Received bytes go through the
 * decoder to the listener, which also hears about connects, finished sends and disconnects. A
 * later start or stop cancels the loop thread, and run's finally block decides whether it still
 * owns the resources to release.
 */
package com.qihoo.pushsdk.net;

import com.qihoo.pushsdk.interfaces.ConnectionListener;
import com.qihoo.pushsdk.interfaces.Decoder;
import com.qihoo.pushsdk.message.PushManager;
import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.task.PushTask;
import com.qihoo.pushsdk.task.TaskScheduler;
import com.qihoo.pushsdk.utils.LogUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Tcp链接核心
 */
public class NioConnection implements TaskScheduler, Runnable {

    private static final String TAG = "b";
    /**
     * Returns 1 whenever o1.time is less than or equal to o2.time and -1 otherwise, so two tasks
     * are never reported as equal, even with the same time.
     */
    private static Comparator<PushTask> timeComparator = new Comparator<PushTask>() {
        public int compareTasks(PushTask o1, PushTask o2) {
            return ((o1.time - o2.time) <= 0) ? 1 : -1;
        }

        @Override
        public int compare(PushTask o1, PushTask o2) {
            return compareTasks(o1, o2);
        }
    };

    /**
     * 线程池
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * 一次读取解码的数据
     */
    private ByteBuffer readBuffer = ByteBuffer.allocate(1024 * 1024);
    /**
     * NIO多路选择器
     */
    private Selector selector;
    /**
     * 挂起操作
     */
    private final List pendingOps = new LinkedList();

    /**
     * 挂起数据
     */
    private Map<SocketChannel, List<PushMessage>> pendingWrites = new HashMap<SocketChannel, List<PushMessage>>();
    /**
     * 延时执行队列
     */
    private final PriorityQueue<PushTask> delayedTasks = new PriorityQueue<PushTask>() {
        @Override
        public Comparator comparator() {
            return timeComparator;
        }
    };

    /**
     * 添加延时任务
     */
    @Override
    public void addTask(PushTask task) {
        synchronized (delayedTasks) {
            // time is an absolute deadline in epoch milliseconds; e.g. interval 5000 added at
            // 10000 gives time 15000, which expireTasks treats as due once the clock passes 15000.
            task.time = System.currentTimeMillis() + task.interval;
            delayedTasks.add(task);
        }
    }

    /**
     * 清除所有任务
     */
    private void clearTasks() {
        synchronized (delayedTasks) {
            delayedTasks.clear();
        }
    }

    /**
     * 收到回复消息，结束它所对应的任务
     *
     * @param message 消息
     */
    @Override
    public void removeMessageTask(PushMessage message) {
        // Drops every queued task whose key equals the one PushTask.buildIdKey builds for this
        // message, so a reply ends its timeout without onTimeout being called.
        removeTask(PushTask.buildIdKey(message));
    }

    /**
     * 删除所有任务
     */
    @Override
    public void removeAllTasks() {
        synchronized (delayedTasks) {
            delayedTasks.clear();
        }
    }

    /**
     * 删除任务
     *
     * @param key
     */
    @Override
    public void removeTask(String key) {
        // Scans the whole queue instead of stopping at the first hit, so duplicate keys are all
        // removed.
        synchronized (delayedTasks) {
            Iterator<PushTask> itr = delayedTasks.iterator();
            while (itr.hasNext()) {
                PushTask next = itr.next();
                if (next.key.equals(key)) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * 执行任务
     */
    private void expireTasks() {
        // Called on the loop thread after each select, which waits at most about a second, so a
        // task can fire up to roughly a second after its deadline; every entry is checked,
        // whatever the queue order.
        synchronized (delayedTasks) {
            long current = System.currentTimeMillis();
            Iterator<PushTask> itr = delayedTasks.iterator();
            while (itr.hasNext()) {
                PushTask o = itr.next();
                if (o.time < current) {
                    // pending stops a second onTimeout for the same task object; the task is
                    // removed whether or not the callback ran, and onTimeout runs while
                    // delayedTasks is locked, so addTask from another thread waits for it.
                    if (o.callback != null && !o.pending) {
                        o.callback.onTimeout(o.key, true);
                        o.pending = true;
                    }
                    itr.remove();
                }
            }
        }
    }

    /**
     * 链接
     */
    private SocketChannel channel;
    /**
     * 监听器
     */
    private ConnectionListener listener;

    /**
     * 解码器
     */
    private Decoder<PushMessage> decoder;

    /**
     * 开启的线程池任务（核心结果）
     */
    private Future<?> future;

    /**
     * @param listener 监听器
     * @param decoder  解码器
     */
    public NioConnection(ConnectionListener listener, Decoder decoder) {
        this.listener = listener;
        this.decoder = decoder;
    }

    /**
     * 处理接受数据
     *
     * @param readBuf 读取数据
     * @param len     数据长度
     * @throws IOException
     */
    private void dispatchReceived(ByteBuffer readBuf, int len) throws IOException {
        // decode copies len bytes from readBuf's backing array starting at index 0, so the
        // position left by the reads does not matter; one call can yield zero or several messages.
        List<PushMessage> messageList = decoder.decode(readBuf, len);
        if (listener != null) {
            listener.handleRawMessages(messageList);
        }
    }

    /**
     * 处理连接逻辑
     *
     * @param key SelectionKey
     * @throws IOException
     */
    private void handleConnect(SelectionKey key) throws IOException {
        SocketChannel ch = (SocketChannel) key.channel();
        try {
            // finishConnect completes the connect begun in connectTo: true gives the listener the
            // channel to send on, false means the connect is still pending and the listener is
            // told it is disconnected.
            boolean finishConnect = ch.finishConnect();
            if (listener != null) {
                if (finishConnect) {
                    listener.handleConnected(ch);
                } else {
                    listener.handleDisconnected();
                }
            }
        } catch (IOException e) {
            // A failed connect cancels the key and returns before the interest change below; run
            // keeps looping.
            key.cancel();
            if (listener != null) {
                listener.handleDisconnected();
            }
            return;
        }
        // Write interest lets handleWrite flush whatever sendMessage queued; handleWrite switches
        // back to read interest once the queue is empty.
        key.interestOps(SelectionKey.OP_WRITE);
    }

    /**
     * 连接到指定地址
     *
     * @param address 地址
     * @throws IOException
     */
    private void connectTo(SocketAddress address) throws IOException {
        // A call while the current channel is still connecting returns without opening a new
        // channel or queuing another registration.
        if (channel != null && channel.isConnectionPending()) {
            return;
        }
        if (channel != null && channel.isOpen()) {
            channel.close();
        }
        channel = SocketChannel.open();
        channel.configureBlocking(false);
        channel.connect(address);
        // Registration is left to the loop thread, since register can block while another thread
        // sits in select; run applies it on its next pass before selecting.
        synchronized (pendingOps) {
            pendingOps.add(new ChangeRequest(channel, 1, SelectionKey.OP_CONNECT));
        }
    }

    /**
     * 处理读取数据
     *
     * @param key SelectionKey
     * @throws IOException
     */
    private void handleRead(SelectionKey key) throws IOException {
        SocketChannel ch = (SocketChannel) key.channel();
        int numRead = 0;
        int curRead;
        // Clearing resets position to 0 so new bytes start at index 0, where the decoder reads
        // from.
        readBuffer.clear();
        try {
            do {
                curRead = ch.read(readBuffer);
                numRead = numRead + curRead;
                // Reading stops when the socket has nothing more (0), at end of stream (-1), or
                // when the 1 MiB buffer is full, since read then returns 0; the rest arrives on a
                // later OP_READ.
                if (curRead == 0 || curRead == -1) {
                    break;
                }
            } while (true);
        } catch (IOException e) {
            // The exception leaves run's loop, whose finally block then releases resources and
            // reports the disconnect.
            key.cancel();
            ch.close();
            throw e;
        }
        // End of stream closes the channel and throws ClosedChannelException, which run catches
        // without logging before its finally cleanup.
        if (curRead == -1) {
            key.channel().close();
            key.cancel();
            throw new ClosedChannelException();
        }
        if (numRead > 0) {
            dispatchReceived(readBuffer, numRead);
        }
    }

    /**
     * 处理发送数据
     *
     * @param key SelectionKey
     * @throws IOException
     */
    private void handleWrite(SelectionKey key) throws IOException {
        SocketChannel ch = (SocketChannel) key.channel();
        // Locking pendingWrites keeps sendMessage from appending while messages are written and
        // removed. Messages leave in queue order and each is removed only after it is fully
        // written; e.g. with two queued, a complete first write and a partial second leave only
        // the second.
        synchronized (pendingWrites) {
            List<PushMessage> queue = pendingWrites.get(ch);
            while (queue != null && !queue.isEmpty()) {
                PushMessage message = queue.get(0);
                ByteBuffer buf = message.toByteBuffer();
                try {
                    ch.write(buf);
                } catch (IOException e) {
                    key.cancel();
                    if (ch != null) {
                        ch.close();
                    }
                }
                // The partly written message stays at the head and OP_WRITE stays set, so the
                // selector calls back when the socket can take more.
                if (buf.remaining() > 0) {
                    // ... or the socket's buffer fills up
                    break;
                }
                if (listener != null) {
                    listener.handleSendFinished(message, true);
                }
                queue.remove(0);
            }
            if (queue == null || queue.isEmpty()) {
                key.interestOps(SelectionKey.OP_READ);
            }
        }
    }

    /**
     * 关闭资源
     */
    private synchronized void closeResources() {
        // Synchronized so start and run's finally cannot release resources at once; nulling
        // channel and selector lets start open fresh ones, and clearing the decoder drops any
        // partial frame. An exception in any step skips the steps after it.
        try {
            if (channel != null) {
                channel.close();
                channel = null;
            }
            if (selector != null && selector.isOpen()) {
                selector.close();
                selector = null;
            }
            if (!pendingOps.isEmpty()) {
                pendingOps.clear();
            }
            decoder.clearBuffer();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 开启
     */
    public synchronized void start(SocketAddress address) throws IOException {

        // The previous loop is cancelled with interruption and its tasks, channel, selector and
        // queued operations are released here, before a new selector is opened.
        if (this.future != null) {
            this.future.cancel(true);
            clearTasks();
            closeResources();
        }
        if (selector == null) {
            selector = Selector.open();
        }

        try {
            // If opening or connecting fails, no loop is submitted; resources are released and the
            // listener hears a disconnect instead.
            connectTo(address);
        } catch (Exception e) {
            closeResources();
            if (listener != null) {
                listener.handleDisconnected();
            }
            return;
        }

        //开启一个线程
        this.future = executor.submit(this);

        if (this.future == null) {
            LogUtils.d(TAG, "start but mFuture == null!! ! ");
        }

        PushManager.getInstance().onConnectionStarted();
    }

    /**
     * 发送信息
     */
    public void sendMessage(SocketChannel socketChannel, PushMessage message) {
        // The field is read once so the null check and the wakeup use the same selector even if
        // start replaces it; with no selector the message is not queued.
        Selector selector = this.selector;
        if (selector == null) {
            return;
        }
        //将此链接注入到队列中去
        synchronized (pendingOps) {
            // Type 2 asks the loop to set OP_WRITE on this channel's key. Locks are taken as
            // pendingOps then pendingWrites, and messages for one channel keep their order in its
            // list.
            pendingOps.add(new ChangeRequest(socketChannel, 2, SelectionKey.OP_WRITE));

            // And queue the data we want written
            synchronized (pendingWrites) {
                List<PushMessage> pendingData = pendingWrites.get(socketChannel);
                if (pendingData == null) {
                    pendingData = new ArrayList<PushMessage>();
                    pendingWrites.put(socketChannel, pendingData);
                }
                pendingData.add(message);
            }
        }

        // Wakes a blocked select(1000) so the loop applies the change now rather than up to a
        // second later.
        selector.wakeup();
    }

    /**
     * 停止
     */
    public synchronized void stop() {
        // Clearing listener first makes run's finally log instead of calling handleDisconnected; a
        // null future lets that finally release the resources.
        listener = null;
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * 选择器循环：处理挂起操作、到期任务及就绪的连接、读、写事件
     */

    @Override
    public void run() {
        try {
            while (true) {
                // Process any pending changes
                synchronized (this.pendingOps) {
                    // Applied at the top of every pass on the selecting thread, then cleared under
                    // the same lock so each request runs once.
                    Iterator changes = this.pendingOps.iterator();
                    while (changes.hasNext()) {
                        ChangeRequest change = (ChangeRequest) changes.next();
                        switch (change.type) {
                            case 2:
                                SelectionKey key = change.channel.keyFor(selector);
                                if (key != null) {
                                    key.interestOps(change.ops);
                                }
                                // register on an already registered channel updates its interest
                                // set; on a closed channel it throws ClosedChannelException, which
                                // ends the loop.
                                change.channel.register(selector, change.ops);
                                break;
                            case 1:
                                change.channel.register(selector, change.ops);
                                break;
                        }
                    }
                    this.pendingOps.clear();
                }

                // Cancelling the future interrupts this thread, and select returns early on
                // interrupt, so this check is reached quickly.
                if (Thread.currentThread().isInterrupted() || selector == null) {
                    break;
                }

                // Waits at most 1000 ms so expireTasks runs even when no socket is ready.
                int n = selector.select(1000);
                expireTasks();
                if (n == 0) {
                    continue;
                }
                // Get the set of keys whose state has changed
                Iterator it = selector.selectedKeys().iterator();
                while (it.hasNext()) {
                    SelectionKey selKey = (SelectionKey) it.next();
                    // The selector never clears its selected set itself; a key left in it would be
                    // handled again on the next pass.
                    it.remove();
                    if (!selKey.isValid()) {
                        continue;
                    }

                    if (selKey.isConnectable()) {
                        handleConnect(selKey);
                    } else if (selKey.isReadable()) {
                        handleRead(selKey);
                    } else if (selKey.isWritable()) {
                        handleWrite(selKey);
                    }
                }
            }
        } catch (ClosedChannelException e) {
        } catch (InterruptedIOException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
        } finally {
            // Locking this makes the check wait until a concurrent start has stored its new
            // future. After stop the future is null, and after an error exit the thread is not
            // interrupted, so both fall through to cleanup.
            synchronized (this) {
                if (Thread.currentThread().isInterrupted() && future != null) {
                    // 已被新的start取代：它已释放本循环的资源，现有的连接与任务属于新的循环
                    return;
                }
            }
            clearTasks();
            closeResources();
            if (this.listener != null) {
                listener.handleDisconnected();
            } else {
                LogUtils.d(TAG, "run finally and is stop");
            }
        }
    }

    /**
     * 挂起的选择器操作：1 注册，2 修改关注的事件
     */
    private static class ChangeRequest {
        final SocketChannel channel;
        final int type;
        final int ops;

        ChangeRequest(SocketChannel channel, int type, int ops) {
            this.channel = channel;
            this.type = type;
            this.ops = ops;
        }
    }
}
