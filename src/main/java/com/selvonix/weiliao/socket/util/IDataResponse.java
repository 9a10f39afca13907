/*
 * Callback contract that receives a response as a JSON string.
 */
package com.selvonix.weiliao.socket.util;

public interface IDataResponse {
	public void onDataResponse(String jsonData);
}
