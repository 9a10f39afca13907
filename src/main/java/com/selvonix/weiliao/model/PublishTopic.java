/*
 * Describes a topic to publish: a user id, text, images held as an org.json array, location,
 * address and link. Java serialization is customized so the seven string fields go through the
 * default mechanism and the image array travels separately as its JSON text. The static parcelable
 * and deParcelable pair turns an instance into a URL-encoded string and back, so the object can be
 * passed where only text fits. The fastjson annotation fixes the order of properties when fastjson
 * writes the object.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fastjson writes these eight properties in the listed sequence instead of its default ordering.
 */
@JSONType(orders = { "user_id", "image", "content", "auth_key",
        "lat", "lng", "publish_address", "url" })
public class PublishTopic extends JSONObject implements Serializable {
    private String user_id;
    // This field is absent from serialPersistentFields, so default serialization skips it;
    // writeObject and readObject carry it by hand as a JSON string.
    private JSONArray image;
    private String content;
    private String auth_key;
    private String lat;
    private String lng;
    private String publish_address;
    private String url;

    // Java serialization writes these fields; image is written separately as its JSON text.
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("user_id", String.class),
            new ObjectStreamField("content", String.class),
            new ObjectStreamField("auth_key", String.class),
            new ObjectStreamField("lat", String.class),
            new ObjectStreamField("lng", String.class),
            new ObjectStreamField("publish_address", String.class),
            new ObjectStreamField("url", String.class) };

    // Writes the seven declared string fields first, then the image array as its JSON text or
    // null. readObject must read the same two parts in this same order, or the stream falls out of
    // step.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(image == null ? null : image.toString());
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast holds because writeObject put either a String or null in this slot. A null
        // comes back as a null image, not an empty array.
        String imageStr = (String) in.readObject();
        try {
            image = imageStr == null ? null : new JSONArray(imageStr);
        } catch (JSONException e) {
            // Malformed JSON text is rethrown as an IOException, so the failure surfaces through
            // the checked type readObject already declares.
            throw new IOException(e.toString());
        }
    }

    // 序列化
    public static String parcelable(PublishTopic topic) throws IOException {
        // Serializes the topic into an in-memory byte stream and returns it as text; deParcelable
        // reverses each step in the opposite order.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                byteArrayOutputStream);
        objectOutputStream.writeObject(topic);
        // ISO-8859-1 maps every byte from 0 to 255 onto the character with the same code, so no
        // byte is lost. For example, byte 0xAC becomes character U+00AC.
        String serStr = byteArrayOutputStream.toString("ISO-8859-1");
        // URL-encoding keeps the result ASCII. For example, U+00AC becomes %C2%AC in UTF-8, and
        // deParcelable's decode turns it back into U+00AC.
        serStr = URLEncoder.encode(serStr, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return serStr;
    }

    // 反序列化
    public static PublishTopic deParcelable(String serStr)
            throws IOException, ClassNotFoundException {
        // Undoes parcelable: URL-decode, turn each character back into one byte with ISO-8859-1,
        // then read the object. Both sides must use the same two charsets, or the bytes change and
        // reading fails.
        String decodedStr = URLDecoder.decode(serStr, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                decodedStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(
                byteArrayInputStream);
        // Throws ClassCastException if the stream holds some other type.
        PublishTopic topic = (PublishTopic) objectInputStream
                .readObject();
        objectInputStream.close();
        byteArrayInputStream.close();

        return topic;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public String getContent() {
        return content;
    }

    public JSONArray getImage() {
        return image;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPublish_address() {
        return publish_address;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(JSONArray image) {
        this.image = image;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPublish_address(String publish_address) {
        this.publish_address = publish_address;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
