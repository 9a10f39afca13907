package com.selvonix.weiliao.activity;

import android.content.Context;

import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * A second party on the stand-in's socket, speaking the app's frames (built by PacketBuilder).
 * The app's Client keeps one static socket per process, so a second user needs its own plain socket.
 */
final class SocketPeer implements AutoCloseable {

    private final Socket socket;
    private final OutputStream out;
    private final LinkedBlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();

    /** Logs in as mobile/password: the prefs are set for the login packet only and restored afterwards. */
    SocketPeer(Context context, String mobile, String password) throws Exception {
        String oldUser = SharedPrefs.getString2(context, "username"), oldPwd = SharedPrefs.getString2(context, "pwd");
        SharedPrefs.savePref(context, "username", mobile);
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt(password));
        byte[] login = PacketBuilder.buildLoginPacket(context);
        SharedPrefs.savePref(context, "username", oldUser);
        SharedPrefs.savePref(context, "pwd", oldPwd);
        socket = new Socket(StubServer.HOST, StubServer.SOCKET_PORT);
        out = socket.getOutputStream();
        Thread reader = new Thread(() -> {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int id = in.readInt();
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    frames.add(new Object[]{id, new String(b, StandardCharsets.UTF_8)});
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        send(login);
        JSONObject ok = next(20000);
        if (ok == null || ok.optInt("status") != 200) throw new IllegalStateException("peer login failed: " + ok);
    }

    void send(byte[] frame) throws Exception {
        out.write(frame);
        out.flush();
    }

    /** The next frame with this id (others are skipped), or null after 15 s. */
    JSONObject next(int id) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Object[] f = frames.poll(100, TimeUnit.MILLISECONDS);
            if (f != null && (Integer) f[0] == id) return new JSONObject((String) f[1]);
        }
        return null;
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
