/*
 * Exercises the selection rules of ShowAllPhotoActivity over ten pictures seeded into both the
 * static photoList and the fake Camera folder. Selections go into the shared
 * BitmapDecoder.cachedImages, which cancel empties. The photo-wall case is set up by opening
 * PhotoWallActivity for a logged-in user and waiting until it reports 照片(0张). A
 * ShowAllPhotoActivity opened after that allows only one selection.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Photos of one folder: nine at most, and one only when the photo wall (with no photos yet) asked. */
@RunWith(RobolectricTestRunner.class)
public class ShowAllPhotoActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        DeviceImages.reset();
        // photoList is static, so it is cleared before the ten items are added; otherwise an
        // earlier test's items would remain.
        ShowAllPhotoActivity.photoList.clear();
        for (int i = 0; i < 10; i++) {
            ImageItem item = new ImageItem();
            // DeviceImages.add creates the picture and returns its path, which becomes the item's
            // path.
            item.path = DeviceImages.add("Camera", i + ".png");
            ShowAllPhotoActivity.photoList.add(item);
        }
    }

    @After
    public void tearDown() {
        DeviceImages.clear();
    }

    private ShowAllPhotoActivity open() {
        return Robolectric.buildActivity(ShowAllPhotoActivity.class,
                new Intent("com.selvonix.weiliao.ACTION_SHOWALLPHOTO").putExtra("folderName", "Camera")).setup().get();
    }

    @Test
    public void selectionLimits() throws Exception {
        ShowAllPhotoActivity photos = open();
        GridView grid = photos.findViewById(R.id.showallphoto_myGrid);
        for (int i = 0; i < 9; i++) {
            assertTrue(AlbumActivityTest.toggle(grid, i));
        }
        // Nine is the cap: the tenth toggle fails and shows the only choose num toast.
        assertFalse("tenth accepted", AlbumActivityTest.toggle(grid, 9));
        assertEquals("only choose num", ShadowToast.getTextOfLatestToast());
        // The reset means the next check sees only a toast raised by the deselect, of which there
        // should be none.
        ShadowToast.reset();
        // Toggling item 3 again deselects it, returning false with no toast; the counter then
        // reads 8 of 9.
        assertFalse(AlbumActivityTest.toggle(grid, 3));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("完成(8/9)", photos.finishButton.getText().toString());
        photos.findViewById(R.id.showallphoto_cancel).performClick();
        // Cancel empties cachedImages, dropping all eight selections.
        assertEquals(0, BitmapDecoder.cachedImages.size());

        // the photo wall, still empty, takes one photo at a time
        LoggedInApp.prefs(stub, "13800000192", "pw", "墙");
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class).setup().get();
        // Once the wall reports zero photos, the next album opened runs in single-pick mode.
        assertTrue(StubServerRule.idleUntil(() -> "照片(0张)".equals(wall.tipText.getText().toString()), 15000));
        ShowAllPhotoActivity single = open();
        GridView singleGrid = single.findViewById(R.id.showallphoto_myGrid);
        assertTrue(AlbumActivityTest.toggle(singleGrid, 0));
        // A second pick is refused with the one-at-a-time toast.
        assertFalse(AlbumActivityTest.toggle(singleGrid, 1));
        assertEquals("一次只能选择一张图片发送", ShadowToast.getTextOfLatestToast());
        // The single cached image is the first photoList item, the one picked.
        assertEquals(ShowAllPhotoActivity.photoList.get(0), BitmapDecoder.cachedImages.get(0));
        assertEquals(1, BitmapDecoder.cachedImages.size());
    }
}
