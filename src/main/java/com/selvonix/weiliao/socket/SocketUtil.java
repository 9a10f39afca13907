package com.selvonix.weiliao.socket;

/**
 * socket工具类
 */
public class SocketUtil {
}
