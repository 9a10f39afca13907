/*
 * Bundles a user id, auth key, content, publish address, coordinates, url and image list, and
 * turns a whole instance into URL-safe text and back with Java serialization. parcelable writes
 * the object, reads the bytes as ISO-8859-1 so each byte becomes one char, then URL-encodes the
 * result. deParcelable undoes these steps in reverse order, so text from one must reach the other
 * unchanged.
 */
package com.selvonix.weiliao.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class Per implements Serializable {

    static public Per deParcelable(String value)
            throws IOException, ClassNotFoundException
    {
        // Decoding gives back one char per original byte, in the range U+0000 to U+00FF. Encoding
        // with ISO-8859-1 then maps each char to that same byte; another charset here would alter
        // the stream. Malformed percent escapes make URLDecoder throw IllegalArgumentException.
        value = URLDecoder.decode(value, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(value.getBytes("ISO-8859-1"));
        ObjectInputStream inputStream = new ObjectInputStream(byteArrayInputStream);
        // The cast throws ClassCastException if the text holds a serialized object of another
        // type.
        Per per = (Per)inputStream.readObject();
        inputStream.close();
        byteArrayInputStream.close();
        return per;
    }

    /**
     * Serializes per and turns the bytes into URL-encoded text. For example, byte 0xAC becomes
     * char U+00AC, which encodes as "%C2%AC". With no serialVersionUID, text produced before a
     * field change may no longer decode.
     */
    static public String parcelable(Per per)
            throws IOException
    {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream outputStream = new ObjectOutputStream(arrayOutputStream);
        outputStream.writeObject(per);
        String serStr = arrayOutputStream.toString("ISO-8859-1");
        serStr = URLEncoder.encode(serStr, "UTF-8");
        outputStream.close();
        arrayOutputStream.close();
        return serStr;
    }

    private String user_id;
    private String auth_key;
    private String content;
    private String publish_address;
    private String lat;
    private String lng;
    private String url;
    /**
     * image must hold a serializable List such as ArrayList, or writeObject in parcelable throws
     * NotSerializableException. A null list is written as null.
     */
    private List<String> image;

    public String getAuth_key() {
        return auth_key;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImage() {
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

    public void setImage(List<String> image) {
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
