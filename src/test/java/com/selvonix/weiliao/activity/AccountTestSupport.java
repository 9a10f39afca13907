package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Shared by the account screen tests: a direct form POST to the server stand-in, and the text of the last tip dialog. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** POSTs key/value pairs to the stand-in (as another client would) and returns the answer body. */
    static String post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StubServer.HOST + ":" + StubServer.HTTP_PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Text of the GetWidget.tip dialog shown last, or null when the last dialog is not a tip. */
    static String tipText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView t = d.findViewById(R.id.tv_tip);
        return t == null ? null : t.getText().toString();
    }

    /** Text of the GetWidget.gameOver / CanChoose dialog shown last (its tv_1), or null. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView t = d.findViewById(R.id.tv_1);
        return t == null ? null : t.getText().toString();
    }
}
