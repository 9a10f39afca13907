/*
 * Writes the province and city chosen in ChangeAddressDialog into the edit-profile address field,
 * joined by a hyphen: "A" and "B" become "A-B".
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.widget.ChangeAddressDialog;

class AddressSelectedListener implements ChangeAddressDialog.OnAddressCListener {

    final EditPersonalDataActivity activity;

    AddressSelectedListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String province, String city) {
        activity.addressText.setText(province + "-" + city);
    }
}
