/*
 * Opens the about screen and checks that its version text matches the versionName the package
 * manager reports. It then clicks the agreement row and builds the activity that intent names. The
 * agreement screen fills its web view field later, so the test idles until that field is set
 * before comparing its URL with the bundled asset page.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** The about page shows the installed version and opens the licence agreement, which loads the bundled page. */
@RunWith(RobolectricTestRunner.class)
public class AboutHubaActivityTest {

    @Test
    public void versionShownAndAgreementOpens() throws Exception {
        AboutHubaActivity about = Robolectric.buildActivity(AboutHubaActivity.class).setup().get();
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The expected text is read from the package info at run time, so the check follows any
        // version change.
        assertEquals(version, ((TextView) about.findViewById(R.id.version_text)).getText().toString());

        about.findViewById(R.id.agreement_layout).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());

        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        // idleUntil gives up after 5000 ms, and the test then fails here instead of on a null web
        // view below.
        assertTrue(StubServerRule.idleUntil(() -> agreement.webView != null, 5000));
        assertEquals("file:///android_asset/user_agreement.html", agreement.webView.getUrl());
    }
}
