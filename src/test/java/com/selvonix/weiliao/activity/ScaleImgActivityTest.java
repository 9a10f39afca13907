/*
 * Follows one image from the album through the crop screen and back to the profile. DeviceImages
 * seeds a Camera folder with one picture. The profile screen is opened first and left waiting. The
 * album selects the picture and forwards to ScaleImgActivity with data "Personal", and confirming
 * the crop starts a fresh EditPersonalDataActivity. BitmapDecoder.cachedImages carries the result,
 * and the test expects it to hold exactly one square bitmap. setUp and tearDown reset and clear
 * the fake device images so that no test sees another's files.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** Avatar crop: an image picked while editing the profile is cropped square and handed back to a fresh profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ScaleImgActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        DeviceImages.reset();
    }

    @After
    public void tearDown() {
        DeviceImages.clear();
    }

    @Test
    public void cropsThePickedImageForTheProfile() throws Exception {
        DeviceImages.add("Camera", "me.png");
        Context context = RuntimeEnvironment.getApplication();
        LoggedInApp.prefs(stub, "13800000193", "pw", "头像");
        SharedPrefs.savePref(context, "status", "1");
        EditPersonalDataActivity profile = Robolectric.buildActivity(EditPersonalDataActivity.class).setup().get();
        // The profile loads asynchronously; waiting for 头像 in the nick field makes sure it is
        // fully set up before the album and crop act on it.
        assertTrue(StubServerRule.idleUntil(() -> "头像".equals(profile.nickNameEdit.getText().toString()), 15000));

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent("com.selvonix.weiliao.ACTION_ALBUM").putExtra("isPhotoWall", "no").putExtra("js", "cb")).setup().get();
        // toggle returns true when the grid item became selected, so this asserts the single
        // picture was picked.
        assertTrue(AlbumActivityTest.toggle(album.findViewById(R.id.myGrid), 0));
        album.okButton.performClick();
        // getNextStartedActivity takes the recorded intent, and that same intent builds the crop
        // screen so it sees the album's extras.
        Intent crop = shadowOf(album).getNextStartedActivity();
        assertEquals(ScaleImgActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("Personal", crop.getStringExtra("data"));

        ScaleImgActivity scale = Robolectric.buildActivity(ScaleImgActivity.class, crop).setup().get();
        // Idling lets the crop screen finish loading its image before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        scale.findViewById(R.id.bt_confirm).performClick();
        assertTrue(scale.isFinishing());
        // The waiting profile is finished too, so only the fresh one started below remains on the
        // stack.
        assertTrue(profile.isFinishing());
        Intent back = shadowOf(scale).getNextStartedActivity();
        assertEquals(EditPersonalDataActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("scale"));
        assertEquals("cb", back.getStringExtra("js"));
        assertEquals(1, BitmapDecoder.cachedImages.size());
        Bitmap avatar = BitmapDecoder.cachedImages.get(0).getBitmap();
        // The crop must be square: width equals height, whatever the picked image's shape.
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }
}
