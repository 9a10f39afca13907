/*
 * Walks the album picker across its screens: AlbumActivity, the ImageFileActivity folder list it
 * starts for a result, and ShowAllPhotoActivity for one folder. DeviceImages fills the device's
 * pictures for the test and clears them afterwards. The test checks folder and photo counts, which
 * photo 完成 caches, that no second publish screen is started, and that 取消 on either the folder list
 * or the album finishes the screens.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Album folders: the picker's folder list opens one folder, whose photos can be picked for a new topic; 完成 or 取消 goes back to the publish screen that opened the album. */
@RunWith(RobolectricTestRunner.class)
public class ImageFileActivityTest {

    @Before
    public void setUp() {
        // Pictures added by one test must not appear in another test's folders.
        DeviceImages.reset();
    }

    @After
    public void tearDown() {
        DeviceImages.clear();
    }

    @Test
    public void opensAFolderAndPicksOneOfItsPhotos() throws Exception {
        String first = DeviceImages.add("Camera", "a.png");
        String second = DeviceImages.add("Camera", "b.png");
        DeviceImages.add("Screenshots", "s.png");
        // The js value "cb" must be passed on to the photo screen, which is checked below.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent("com.selvonix.weiliao.ACTION_ALBUM").putExtra("isPhotoWall", "no").putExtra("js", "cb")).setup().get();
        // The album's back view opens the folder list for a result.
        album.findViewById(R.id.back).performClick();
        ShadowActivity.IntentForResult files = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(ImageFileActivity.class.getName(), files.intent.getComponent().getClassName());
        // 1003 is the request code under which the album waits for the folder list.
        assertEquals(1003, files.requestCode);

        ImageFileActivity folders = Robolectric.buildActivity(ImageFileActivity.class, files.intent).setup().get();
        // Running the main looper lets work posted there, such as filling the folder grid, finish
        // before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = folders.findViewById(R.id.fileGridView);
        // Two folders, Camera and Screenshots.
        assertEquals(2, grid.getChildCount());
        View camera = grid.getChildAt(0);
        // The order of the folders is not fixed, so Camera is found by its name.
        if (!"Camera".equals(((TextView) camera.findViewById(R.id.name)).getText().toString())) {
            camera = grid.getChildAt(1);
        }
        // Camera holds a.png and b.png.
        assertEquals("2", ((TextView) camera.findViewById(R.id.filenum)).getText().toString());
        camera.findViewById(R.id.file_image).performClick();
        ShadowActivity.IntentForResult open = shadowOf(folders).getNextStartedActivityForResult();
        assertEquals("com.selvonix.weiliao.ACTION_SHOWALLPHOTO", open.intent.getAction());
        // The callback name reaches the photo screen unchanged.
        assertEquals("cb", open.intent.getStringExtra("js"));

        // The started intent is copied before a second activity is built from it.
        ShowAllPhotoActivity photos = Robolectric.buildActivity(ShowAllPhotoActivity.class, new Intent(open.intent)).setup().get();
        assertEquals("Camera", ((TextView) photos.findViewById(R.id.showallphoto_headtitle)).getText().toString());
        GridView photoGrid = photos.findViewById(R.id.showallphoto_myGrid);
        assertEquals(2, photoGrid.getAdapter().getCount());
        // Position 1 is a.png, because photoList puts b.png first (see the last check); the label
        // then reads 1 of a limit of 9.
        assertTrue(AlbumActivityTest.toggle(photoGrid, 1));
        assertEquals("完成(1/9)", photos.finishButton.getText().toString());
        // Emptying the queue of started screens means the check after 完成 sees only what that click
        // starts.
        while (shadowOf(photos).getNextStartedActivity() != null) { } // the screens opened so far
        photos.finishButton.performClick();
        // The picked photo is the first entry of the image cache that the publish screen reads.
        assertEquals(first, BitmapDecoder.cachedImages.get(0).path);
        assertNull("a second publish screen", shadowOf(photos).getNextStartedActivity());
        assertTrue(photos.isFinishing());
        // The folder list is handed a cancelled result, as it receives when the photo screen
        // closes.
        shadowOf(folders).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertTrue(folders.isFinishing()); // and the album in turn, down to the publish screen
        assertEquals(second, ShowAllPhotoActivity.photoList.get(0).path);

        // 取消 in the folder list closes the album screens too
        ImageFileActivity again = Robolectric.buildActivity(ImageFileActivity.class, files.intent).setup().get();
        // A second folder list is opened from the same intent, as the album started it.
        again.findViewById(R.id.cancel).performClick();
        assertNull("a second publish screen", shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing() && album.isFinishing());

        // and so does the album's own 取消
        AlbumActivity other = Robolectric.buildActivity(AlbumActivity.class, new Intent(album.getIntent())).setup().get();
        other.findViewById(R.id.cancel).performClick();
        assertNull("a second publish screen", shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
