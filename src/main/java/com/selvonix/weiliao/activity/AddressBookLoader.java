/*
 * Runnable that takes the JSON text passed in the "address_book" extra and hands it to the
 * activity's parseDirectory; a JSONException ends the run silently, with nothing shown to the
 * user.
 */
package com.selvonix.weiliao.activity;

import org.json.JSONException;

class AddressBookLoader implements Runnable {
    final AddressBookActivity activity;

    AddressBookLoader(AddressBookActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            String addressBook = activity.getIntent().getStringExtra("address_book");
            activity.parseDirectory(addressBook);
            return;
        } catch (JSONException e) {
            return;
        }
    }
}
