/*
 * Holds one outgoing message: a unique id taken from AtomicIntegerUtil at construction, which
 * Client.cancel matches on, and the bytes the send thread writes. pack(String) stores both the
 * text and its default-charset bytes; pack(byte[]) replaces only the bytes and leaves text
 * unchanged.
 */
package com.selvonix.weiliao.socket.service;

import com.selvonix.weiliao.socket.util.AtomicIntegerUtil;

import java.util.Arrays;

/**
 *
 * 数据包类
 */
public class Packet {
    private int id;
    private byte[] data;
    private String text;

    public Packet() {
        id = AtomicIntegerUtil.getIncrementID();
    }

    public int getId() {
        return id;
    }

    public byte[] getPacket() {
        return data;
    }

    public String getString() {
        return text;
    }

    public void pack(String text) {
        data = text.getBytes();
        this.text = text;
    }

    public void pack(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Packet{" +
                "id=" + id +
                ", data=" + Arrays.toString(data) +
                ", str='" + text + '\'' +
                '}';
    }
}
