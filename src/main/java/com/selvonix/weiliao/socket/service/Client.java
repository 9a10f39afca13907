/*
 * Keeps one TCP connection to the chat server and splits the work across threads. open() starts a
 * connect thread, which creates the socket, gets its streams and then starts a send thread and a
 * receive thread. send() queues packets in requestQueen and wakes the send thread through lock;
 * the send thread writes them in order and stamps lastTime. The receive thread splits the stream
 * into header and body frames, passes each body to the ISocketResponse listener and rebroadcasts
 * some message ids as app-local intents; one id starts a heartbeat thread. All threads share the
 * volatile state field, and their failure paths call open(true), which closes and then reconnects
 * after a pause.
 */
package com.selvonix.weiliao.socket.service;

import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.socket.util.NetworkUtil;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 封装成Socket客户端
 *
 * 开启连接方法：open();
 * 关闭连接方法：close();
 */
public class Client {


    /**
     * Static, so it is shared by every Client instance; each connect attempt replaces it and
     * close() nulls it.
     */
    public static Socket socket = null;     // socket对象
    protected Selector selector = null;

    /**
     * The heartbeat thread queues a uid request once this many milliseconds have passed since
     * lastTime, that is, since the last completed write.
     */
    private static final long HEART_BEAT_RATE = 20 * 1000;//每隔20秒进行一次对长连接的心跳检测

    /**
     * The code only compares state for equality with these codes, so their bit values are never
     * combined.
     */
    private final int STATE_OPEN = 1;

    /**
     * STATE_CLOSE is the only value open() treats as already closed; every other value makes
     * open() call close() first.
     */
    private final int STATE_CLOSE = 2;
    private final int STATE_CONNECT_START = 4;
    private final int STATE_CONNECT_SUCCESS = 8;
    private final int STATE_CONNECT_FAILED = 16;
    private final int STATE_CONNECT_WAIT = 32;  // 正在等待连接
    private final int STATE_STREAM_OPEN = 64;
    /**
     * Volatile so that the connect, send, receive and heartbeat threads each see changes made by
     * the others, since each of them loops on it. It starts as STATE_CONNECT_START, so the first
     * open() also runs close().
     */
    volatile int state = STATE_CONNECT_START;

    /**
     * context and respListener are static: constructing a Client or calling changeListener
     * replaces them for every instance and for the nested runnables, which read them directly.
     */
    static Context context;
    static ISocketResponse respListener;
    /**
     * Set by the connect thread once connected and read by the send and receive threads; close()
     * closes them and sets them to null.
     */
    OutputStream outStream = null;
    InputStream inStream = null;

    /**
     * The live worker threads. close() interrupts them, and the failure paths compare them with
     * Thread.currentThread() so that a thread replaced by a newer connection stops instead of
     * reconnecting.
     */
    private Thread conn = null;
    Thread send = null, rec = null;
    Thread heart = null;


    /**
     * An unbounded FIFO of packets waiting to be written. send() adds, the send thread polls,
     * cancel() removes by id and close() clears it.
     */
    LinkedBlockingQueue<Packet> requestQueen = new LinkedBlockingQueue<>();

    /**
     * Written after each flushed packet and read by the heartbeat thread. It starts at
     * construction time.
     */
    Long lastTime = System.currentTimeMillis();
    /**
     * The send thread waits on this monitor while the queue is empty, and send() notifies it after
     * each add.
     */
    final Object lock = new Object();


    /**
     * Assigning the static context through this still sets the field shared by all instances.
     */
    public Client(Context context, ISocketResponse respLstener) {
        this.context = context;
        respListener = respLstener;
    }


    /**
     * Removes every still-queued packet whose id matches. A packet the send thread has already
     * polled is not affected. Ids come from Packet's constructor.
     */
    public void cancel(int id) {
        Iterator<Packet> it = requestQueen.iterator();
        while (it.hasNext()) {
            Packet packet = it.next();
            if (packet.getId() == id) {
                it.remove();
            }
        }
    }

    /**
     * 变更数据监听器
     */
    public void changeListener(ISocketResponse respLstener) {
        // respListener is static, so the new listener also replaces the old one for all other
        // instances.
        this.respListener = respLstener;
    }

    private final String TAG = "Client";

    /**
     * 关闭连接
     */
    public synchronized void close() {
        // Logs the stored username, status and uid before shutdown; the password is written as
        // asterisks.
        LogUtils.logInfo("关闭连接, UserName: " + SharedPrefs.getString(context, "username") + ", Pwd: ***" + ", Status: " + SharedPrefs.getString(context, "status") + ", Uid: " + SharedPrefs.getString(context, "uid"));
        try {

            // Setting STATE_CLOSE before anything else makes the connect, send and heartbeat loops
            // stop at their next state check. A second close() skips the whole teardown.
            if (state != STATE_CLOSE) {
                state = STATE_CLOSE;
                try {
                    if (heart !=null){
                        heart.interrupt();
                        LogUtils.logInfo("Kill Heart!!!");

                    }
                } catch (Exception e) {
                    LogUtils.logInfo("close: " + e );
                    heart = null;
                }finally {
                    heart = null;
                }
                try {
                    // When the receive thread itself calls close() (message id 20008), it is not
                    // interrupted. The reference is cleared in either case.
                    if (rec != null && rec != Thread.currentThread()) {
                        rec.interrupt();
                        LogUtils.logInfo("Kill Rec!!!");

                    }
                } catch (Exception e) {
                    LogUtils.logInfo("close: " + e );
                    rec = null;
                }finally {
                    rec = null;
                }

                try {
                    if (send != null) {
                        send.interrupt();
                        LogUtils.logInfo("Kill Send!!!");
                    }
                } catch (Exception e) {
                    LogUtils.logInfo("close: " + e );
                    send = null;
                } finally {
                    send = null;
                }

                try {

                    // Closing the socket makes a receive thread blocked in read() throw, which
                    // ends that thread through its catch.
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception e) {
                    LogUtils.logInfo("close: " + e );
                    socket = null;
                }finally {
                    socket = null;
                }

            try {
                // The connect thread is not interrupted when it is the caller, which happens when
                // it calls open(true) after a failed connect.
                if (conn != null && conn != Thread.currentThread()) {
                    conn.interrupt();
                }
            } catch (Exception e) {
                LogUtils.logInfo("close: " + e );
                conn = null;
            } finally {
                conn = null;
            }

                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (Exception e) {
                    LogUtils.logInfo("close: " + e );
                    outStream = null;
                } finally {
                    outStream = null;
                }

                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                } catch (Exception e) {
                    inStream = null;
                    LogUtils.logInfo("close: " + e );

                } finally {
                    inStream = null;
                }

            }
            // This is outside the state check, so queued packets are dropped even when the client
            // was already closed.
            requestQueen.clear();
            // A stored status of "1" or "3" goes back to "0", the only value that lets open()
            // connect again.
            if ("1".equals(SharedPrefs.getString(context, "status")) || "3".equals(SharedPrefs.getString(context, "status"))) {
                SharedPrefs.savePref(context, "status", "0");
            }
        } catch (Exception e) {
            LogUtils.logInfo("close: " + e );

        }
    }

    /**
     * 开启连接
     */
    public synchronized void open(Boolean delayBeforeConnect) {

        // Both open and close are synchronized on the client, so calls from different threads run
        // one at a time. Calling open() on a live connection therefore restarts it.
        if (state != STATE_CLOSE) {
            LogUtils.logInfo("关闭连接, state: " + state);
            close();
        }
        // The retry paths pass true to pause one second before reconnecting. The sleep holds the
        // client's monitor, so other synchronized calls wait for it.
        if (delayBeforeConnect) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        LogUtils.logInfo("开始连接, UserName: " + SharedPrefs.getString(context, "username") + ", Pwd: ***" + ", Status: " + SharedPrefs.getString(context, "status") + ", Uid: " + SharedPrefs.getString(context, "uid"));

        // A connection starts only when status is "0" and a username and pwd are stored. Otherwise
        // the client stays in STATE_CLOSE and nothing is started.
        if ("0".equals(SharedPrefs.getString(context, "status")) && !"".equals(SharedPrefs.getString(context, "username")) && !"".equals(SharedPrefs.getString(context, "pwd"))) {

            // Status "3" is written before connecting; close() maps it back to "0", so a later
            // open() passes the check above.
            SharedPrefs.savePref(context,"status","3");

            state = STATE_OPEN;
            // The connection is made on its own thread, so open() returns before the socket
            // exists.
            conn = new Thread(new ConnectRunnable(Client.this));
            conn.start();



            //连接后发送登录包
            Packet packet = new Packet();
            // The login packet is queued at once. close() has just cleared the queue, so the send
            // thread writes this packet first when it starts.
            packet.pack(PacketBuilder.buildLoginPacket(context));
            send(packet);


            // This runs as soon as the connect thread has started, before the outcome of the
            // connection is known.
            LogUtils.logInfo("连接成功！");
        }
    }

    /**
     * 发送数据
     *
     * @param packet 数据包
     */
    public int send(Packet packet) {
        // Returns the packet's id so the caller can pass it to cancel(). The notify happens under
        // lock after the add. The send thread checks isEmpty and waits inside that same lock, so a
        // packet added between its last poll and its wait still wakes it.
        requestQueen.add(packet);
        synchronized (lock) {
            lock.notifyAll();
        }
        return packet.getId();
    }


    /**
     * 开启连接线程
     */
    static class ConnectRunnable implements Runnable {
        final Client client;

        ConnectRunnable(Client client) {
            this.client = client;
        }

        /**
         * Each pass creates a fresh socket. A failed connect or stream fetch calls open(true) and
         * ends this thread; the new connect thread that open starts does the retry.
         */
        public void run() {
            try {
                while (client.state != client.STATE_CLOSE) {
                    try {
                        client.state = client.STATE_CONNECT_START;
                        Client.socket = new Socket();
                        // Connects to ApiConfig.serverIp on port 7273 with a 60,000 ms timeout. If
                        // the server does not answer in time, connect throws and the catch below
                        // reconnects.
                        Client.socket.connect(new InetSocketAddress(ApiConfig.serverIp, 7273), 60000);

                        LogUtils.logInfo("socketID:" + Client.socket);
                        // Nagle is off so small packets go out at once. SO_LINGER of 10 lets
                        // close() block up to 10 seconds for unsent data. Both buffers are 10240
                        // bytes.
                        Client.socket.setTcpNoDelay(true);
                        Client.socket.setSoLinger(true, 10);
                        Client.socket.setSendBufferSize(10240);
                        Client.socket.setReceiveBufferSize(10240);
                        Client.socket.setKeepAlive(true);//如果TCP连接在2小时内没有任何数据往来,系统将自动发送TCP KeepAlive 探测数据包
                        if (client.socket != null) {
                            client.state = client.STATE_CONNECT_SUCCESS;//进入连接成功状态
                        }
                    } catch (Exception e) {
                        LogUtils.logInfo("连接异常: " + e);
                        client.state = client.STATE_CONNECT_FAILED;//进入连接异常状态
                        // open(true) first runs close(), which skips interrupting this thread
                        // because it is conn. After a one-second pause, open starts a new connect
                        // thread, and this one returns.
                        client.open(true);
                        return;//如果创建连接失败,直接返回,run()执行完毕,线程生命周期结束

                    }


                    if (client.state == client.STATE_CONNECT_SUCCESS) {//连接状态正常
                        LogUtils.logInfo("连接state == STATE_CONNECT_SUCCESS");

                        try {
                            client.inStream = client.socket.getInputStream();
                            client.outStream = client.socket.getOutputStream();
                        } catch (IOException e) {
                            LogUtils.logInfo("连接异常: " + e);
                            client.state = client.STATE_STREAM_OPEN;   //进入流打开异常状态
                            client.open(true);
                            return;//如果创建流失败,直接返回,run()执行完毕,线程生命周期结束
                        }
                        try {
                            // Waits 500 ms after getting the streams before starting the worker
                            // threads.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }  //等待500ms
                        // The send and receive threads are stored on the client so that close()
                        // can interrupt them and the failure paths can recognise the current ones.
                        client.send = new Thread(new SendRunnable(client));
                        client.rec = new Thread(new ReceiveRunnable(client));
                        client.send.start();
                        client.rec.start();


                        // Reports "2", which the interface documents as a successful connection.
                        respListener.onSocketResponse("2");

                        return;//如果创建read/writer线程成功,直接返回,run()执行完毕,线程生命周期结束
                    }


                    // This is reached only if another thread changed state after the success
                    // assignment above. With no network the client reconnects through open(true).
                    // With a network it waits 60 seconds and loops; an interrupt during that wait
                    // also ends in open(true).
                    client.state = client.STATE_CONNECT_WAIT;

                    LogUtils.logInfo("连接异常！");

                    //判断网络状态
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        LogUtils.logInfo("连接异常！");
                        client.open(true);
                        return;
                    } else {
                        try {
                            Thread.sleep(60000);
                        } catch (InterruptedException e) {
                            LogUtils.logInfo("连接异常: " + e);
                            client.open(true);

                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // Any other exception from the loop also ends in a delayed reopen.
                LogUtils.logInfo("conn" + e);
                client.open(true);

            }
        }
    }


    /**
     * 接收消息
     */
    static class ReceiveRunnable implements Runnable {
        final Client client;

        ReceiveRunnable(Client client) {
            this.client = client;
        }

        /**
         * Reads frames, each an 8-byte header followed by a body of the length the header gives.
         * buff is the current buffer, loc is how much of it is filled and bs is how much is still
         * missing.
         */
        public void run() {

            try {
                // Ends at once if the client was closed before this thread ran.
                if (client.state == client.STATE_CLOSE) {
                    return;
                }

                //与服务器的连接状态正常
                if (client.state == client.STATE_CONNECT_SUCCESS && client.inStream != null) {
                    byte[] buff = new byte[8];
                    int bs = 8;
                    int length = 0;
                    int msgId = 0;
                    int loc = 0;
                    int tag = 0;    //tag用来标记当前读取的是包头还是包体

                    while (true) {
                        // A read may return fewer bytes than requested. For example, a header read
                        // that returns 5 sets loc to 5 and bs to 3, and the next read asks for 3
                        // bytes into buff[5..7]. A frame is handled only when a read exactly fills
                        // the remainder.
                        length = client.inStream.read(buff, loc, bs);
                        if (length > 0) {
                            if (bs - length == 0 && respListener != null) {//buf长度是否用完

                                switch (tag) {
                                    case 0:
                                        // In the header, bytes 0–3 hold msgId and bytes 4–7 hold
                                        // the body length, both read with StringCodec.readInt.
                                        int bodyLength = StringCodec.readInt(buff, 4);
                                        msgId = StringCodec.readInt(buff, 0);
                                        LogUtils.logInfo("Msgid:" + msgId + ", length:" + bodyLength);
                                        //包体长度异常时停止接收
                                        if (bodyLength < 0 || String.valueOf(bodyLength).length() > 6) {
                                            // A negative length or one with more than six decimal
                                            // digits (1,000,000 or more) stops reception.
                                            LogUtils.logInfo("接收失败");
                                            // Only the current receive thread reconnects. One
                                            // already replaced, or cleared by close(), just
                                            // returns.
                                            synchronized (client) {
                                                if (client.rec == Thread.currentThread()) {
                                                    client.open(true);
                                                }
                                            }
                                            return;
                                        } else {
                                            // The body buffer is exactly the announced length. A
                                            // length of 0 makes the next read ask for 0 bytes,
                                            // which returns 0 and is handled by the failed-read
                                            // branch below.
                                            buff = new byte[bodyLength];
                                            tag++;
                                            loc = 0;
                                            bs = bodyLength;
                                            break;
                                        }

                                    case 1:
                                        // The body is decoded with the platform default charset,
                                        // both here and for the listener and broadcasts below.
                                        LogUtils.logInfo("MsgId: " + msgId + ", Rec Data: " + new String(buff));

                                        // Every body goes to the listener first, after
                                        // StringCodec.cleanJson. The id checks below add
                                        // broadcasts on top of that.
                                        respListener.onSocketResponse(msgId, StringCodec.cleanJson(new String(buff)));
                                        if (msgId == 20013) {
                                            // Each broadcast is limited to this app's package by
                                            // setPackage and carries the cleaned body under
                                            // "data". Ids 20022, 20023 and 20024 share one action.
                                            Intent intent = new Intent("com.selvonix.weiliao.room.text");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }
                                        if (msgId == 20016) {
                                            Intent intent = new Intent("com.selvonix.weiliao.world.text");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }
                                        if (msgId == 20023) {
                                            Intent intent = new Intent("com.selvonix.weiliao.msg.not.page");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }
                                        if (msgId == 20024) {
                                            Intent intent = new Intent("com.selvonix.weiliao.msg.not.page");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }

                                        if (msgId == 20027) {
                                            Intent intent = new Intent("com.selvonix.weiliao.action_pk");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }
                                        if (msgId == 20028) {
                                            Intent intent = new Intent("com.selvonix.weiliao.action_shileld");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }
                                        if (msgId == 20021) {

                                            Intent intent = new Intent("com.android.qq.addfriend");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));       // 好友申请
                                            context.sendBroadcast(intent);
                                        }

                                        if (msgId == 20022) {
                                            Intent intent = new Intent("com.selvonix.weiliao.msg.not.page");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }
                                        if (msgId == 20014) {
                                            Intent intent = new Intent("com.selvonix.weiliao.game.hall.pk");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }
                                        if (msgId == 20003) {
                                            Intent intent = new Intent("com.selvonix.weiliao.enter.rooms");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }
                                        if (msgId == 20000) {
                                            // Id 20000 starts a heartbeat thread, which checks
                                            // once a second. Once HEART_BEAT_RATE has passed since
                                            // lastTime and a uid is stored, it queues a uid
                                            // request. The write updates lastTime, so an idle
                                            // connection sends one about every 20 seconds.
                                            client.heart = new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();

                                                    while (client.state == client.STATE_CONNECT_SUCCESS) {
                                                        if (System.currentTimeMillis() - client.lastTime >= HEART_BEAT_RATE && !SharedPrefs.getString(context, "uid").equals("") && client.state == client.STATE_CONNECT_SUCCESS) {
                                                            Packet packet = new Packet();
                                                            packet.pack(PacketBuilder.buildUidRequestPacket(context));
                                                            client.send(packet);
                                                        }

                                                        try {
                                                            // An interrupt is only printed and the loop goes on;
                                                            // close() sets STATE_CLOSE before interrupting, so
                                                            // the while check then ends the thread.
                                                            Thread.sleep(1000);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            };

                                            // Each 20000 message starts another thread, and only
                                            // the newest is kept in heart for close() to
                                            // interrupt.
                                            client.heart.start();
                                        }

                                        //关闭连接
                                        if (msgId == 20008 && client.state != client.STATE_CLOSE) {
                                            // close() runs on this receive thread and does not
                                            // interrupt it. The next read on the closed socket
                                            // throws, and the catch ends the thread.
                                            LogUtils.logInfo("关闭连接, state: " + client.state);
                                            client.close();
                                        }
                                        // Id 20018 is rebroadcast unless the stored uid is "473".
                                        if (!"473".equals(SharedPrefs.getString(context, "uid")) && msgId == 20018) {
                                            Intent intent = new Intent("com.selvonix.weiliao.msg_type_invite");
                                            intent.setPackage(context.getPackageName());
                                            intent.putExtra("data", StringCodec.cleanJson(new String(buff)));
                                            context.sendBroadcast(intent);
                                        }

                                        // Goes back to an empty 8-byte header buffer for the next
                                        // frame.
                                        loc = 0;
                                        bs = 8;
                                        tag--;
                                        buff = new byte[bs];
                                        break;

                                }
                            } else {
                                // A partial read shrinks what is still missing and moves the write
                                // offset forward.
                                bs -= length;
                                loc += length;
                            }


                        } else {
                            // A return of -1 (end of stream) or 0 lands here. Because close()
                            // nulls rec, a thread left over from an earlier connection does not
                            // start another one.
                            LogUtils.logInfo("接收失败");
                            synchronized (client) {
                                if (client.rec == Thread.currentThread()) {
                                    client.open(true);
                                }
                            }
                            return;
                        }
                    }
                }
            } catch (SocketException e) {
                // An exception, such as the one read throws after close() shuts the socket, ends
                // this thread without calling open().
                LogUtils.logInfo("rec" + e);
            } catch (Exception e) {
                LogUtils.logInfo("rec" + e);
            }
        }
    }


    /**
     * 发送消息
     */
    static class SendRunnable implements Runnable {

        final Client client;

        SendRunnable(Client client) {
            this.client = client;
        }


        /**
         * Writes queued packets in FIFO order while connected, then waits on lock until send()
         * notifies. Each write is flushed and stamps lastTime for the heartbeat.
         */
        @Override
        public void run() {

            try {
                //连接成功
                while (client.state == client.STATE_CONNECT_SUCCESS && client.outStream != null) {
                    Packet packet;
                    while ((packet = client.requestQueen.poll()) != null && client.outStream != null) {
                        LogUtils.logInfo("Send Data:" + packet.toString());
                        // The bytes go out exactly as packed; no framing is added here.
                        client.outStream.write(packet.getPacket());
                        LogUtils.logInfo("Send Data:" + packet.toString());
                        client.outStream.flush();
                        client.lastTime = System.currentTimeMillis();
                    }

                    synchronized (client.lock) {
                        if (client.requestQueen.isEmpty()) {
                            // close() interrupts this thread, so wait throws InterruptedException
                            // into the catch below.
                            client.lock.wait();
                        }
                    }
                }
            } catch (Exception e) {
                // Only the current send thread recovers, by calling close(), sleeping one second
                // and calling open(true), which adds another one-second pause. After close() has
                // set send to null, an interrupted old thread returns here. The monitor makes it
                // wait until close() finishes.
                LogUtils.logInfo("发送失败" + e);
                synchronized (client) {
                    if (client.send != Thread.currentThread()) {
                        return;
                    }
                }
                client.close();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                client.open(true);
            }

        }
    }


}
