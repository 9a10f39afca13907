/*
 * Handles the invite button on phone-contact rows by passing the contact's phone number and
 * contact name to ContactAdapter.inviteContact, with the ignore-payee flag "0".
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.Constact;

 class ContactInviteListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final Constact contact;

    ContactInviteListener(ContactAdapter adapter, Constact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        //邀请
        adapter.inviteContact(contact.getPhone_number(), contact.getContact_name(), "0");
    }
}
