package com.selvonix.weiliao.socket.service;

/**
 * Socket的消息监听类
 */
public interface ISocketResponse {

    /**
     * 收到消息
     *
     * @param msgId   消息ID
     * @param packet  消息数据
     */
    void onSocketResponse(int msgId, String packet);

    /**
     * Socket连接状态
     *
     * @param msg 2成功
     */
    void onSocketResponse(String msg);


}
