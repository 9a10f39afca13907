/*
 * MQTT action listener for topic subscriptions that logs each outcome as a warning.
 */
package com.selvonix.weiliao.yunba;

import com.selvonix.weiliao.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

final class SubscribeListener implements IMqttActionListener
{
	@Override
	public void onSuccess(IMqttToken asyncActionToken)
	{
		LogUtils.logWarning("Subscribe success!");
	}

	@Override
	public void onFailure(IMqttToken asyncActionToken, Throwable exception)
	{
		// A failure with no message logs the text null, since getMessage may return null.
		LogUtils.logWarning("Subscribe failed : " + exception.getMessage());
	}
}
