/*
 * MQTT action listener for an alias-set request that stores the alias given at construction and
 * logs it with the success or failure outcome; the token and exception are not used.
 */
package com.selvonix.weiliao.yunba;

import com.selvonix.weiliao.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

final class AliasSetListener implements IMqttActionListener
{
	final String alias;

	AliasSetListener(String alias)
	{
		this.alias = alias;
	}

	@Override
	public void onSuccess(IMqttToken asyncActionToken)
	{
		LogUtils.logInfo("Alias set succeed,alias = " + this.alias);
	}

	@Override
	public void onFailure(IMqttToken asyncActionToken, Throwable exception)
	{
		LogUtils.logInfo("Alias set failed,alias = " + this.alias);
	}
}
