/*
 * Receives socket replies for the address-book screen and moves each coded reply onto the UI
 * thread through AddressBookSocketRunnable, while the code-less overload ignores its message.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class AddressBookSocketListener implements ISocketResponse {
    final AddressBookActivity activity;

    AddressBookSocketListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new AddressBookSocketRunnable(this, message, code));
    }

    public void onSocketResponse(String message) {
    }
}
