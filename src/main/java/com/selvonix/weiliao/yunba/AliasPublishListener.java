/*
 * MQTT action listener passed with a publish-to-alias call; it keeps the alias so that both the
 * success and the failure callback can log which alias the publish targeted.
 */
package com.selvonix.weiliao.yunba;

import com.selvonix.weiliao.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

final class AliasPublishListener implements IMqttActionListener
{
	final String alias;

	AliasPublishListener(String alias)
	{
		this.alias = alias;
	}

	@Override
	public void onSuccess(IMqttToken asyncActionToken)
	{
		LogUtils.logInfo("Publish alias succeed,alias = " + this.alias);
	}

	@Override
	public void onFailure(IMqttToken asyncActionToken, Throwable exception)
	{
		LogUtils.logInfo("Publish alias failed,alias = " + this.alias);
	}
}
