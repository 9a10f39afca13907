/*
 * Tests AlbumActivity, the device image picker, against a fake image store. DeviceImages is reset
 * before each test and cleared after it, and images are added before the picker opens. Cells are
 * picked through toggle, and the picks land in the static BitmapDecoder.cachedImages list. Because
 * that list outlives each activity, picks carry from one picker visit to the next. Opened with
 * isPhotoWall "no", the picker allows 9 picks; opened with "yes", it allows only the wall's free
 * places. The first test also runs the round trip from PhotoWallActivity: result code 1003, then
 * an upload that raises the wall's count.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Device image picker: lists MediaStore images, keeps the selection within its limit, hands it to the caller. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // Starts each test from an empty image store, so counts such as 3 and 10 below hold.
        DeviceImages.reset();
    }

    @After
    public void tearDown() {
        DeviceImages.clear();
    }

    /** Clicks the select toggle of grid cell {@code position}, as the user does; returns whether it stays checked. */
    static boolean toggle(GridView grid, int position) {
        // Drains the main looper so the grid has laid out its cells before the scroll and again
        // after it.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls so the cell is among the attached children. getChildAt indexes only attached
        // rows, hence the subtraction: for position 9 with first visible 4, child 5 is read.
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        ToggleButton button = grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.tb_select);
        // Returns the state after the click, so a refused pick reads false.
        button.performClick();
        return button.isChecked();
    }

    @Test
    public void picksDeviceImagesForThePhotoWallWhichUploadsThem() throws Exception {
        DeviceImages.add("Camera", "a.png");
        String b = DeviceImages.add("Camera", "b.png");
        String c = DeviceImages.add("Camera", "c.png");
        LoggedInApp.prefs(stub, "13800000191", "pw", "相册");
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class).setup().get();
        // Waits until the tip reads 照片(0张), the empty wall's count, before opening the picker.
        assertTrue(StubServerRule.idleUntil(() -> "照片(0张)".equals(wall.tipText.getText().toString()), 15000));
        ((GridView) wall.findViewById(R.id.album_grid)).performItemClick(null, 0, 0);
        // After the item click on cell 0, the camera button starts the picker. Its intent is
        // reused to build AlbumActivity, so the picker sees the wall's extras.
        wall.cameraButton.performClick();
        Intent pick = shadowOf(wall).getNextStartedActivity();

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().get();
        GridView grid = album.findViewById(R.id.myGrid);
        assertEquals(3, grid.getAdapter().getCount());
        // Picks cells 1 and 2 (b and c) and leaves a, so cachedImages is expected to hold b then c
        // in click order.
        assertTrue(toggle(grid, 1));
        assertTrue(toggle(grid, 2));
        // The button shows the number picked over the limit of 9.
        assertEquals("完成(2/9)", album.okButton.getText().toString());
        album.okButton.performClick();
        assertTrue(album.isFinishing());
        // The wall must handle 1003; it is fed back to the wall unchanged below.
        assertEquals(1003, shadowOf(album).getResultCode());
        assertEquals(b, BitmapDecoder.cachedImages.get(0).path);
        assertEquals(c, BitmapDecoder.cachedImages.get(1).path);

        // Delivers the result to the wall with no data intent; the picks reach the wall through
        // cachedImages.
        shadowOf(wall).receiveResult(pick, 1003, null);
        // The count rising from 0 to 2 shows the wall took both picks and uploaded them.
        assertTrue("upload not shown", StubServerRule.idleUntil(() -> "照片(2张)".equals(wall.tipText.getText().toString()), 15000));
    }

    @Test
    public void selectionStopsAtTheLimitAndDeselectingFreesASlot() throws Exception {
        // Ten images, one more than the limit of 9.
        for (int i = 0; i < 10; i++) {
            DeviceImages.add("Camera", i + ".png");
        }
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_ALBUM").putExtra("isPhotoWall", "no");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.myGrid);
        for (int i = 0; i < 9; i++) {
            assertTrue(toggle(grid, i));
        }
        // The tenth pick is refused: the toggle ends unchecked, a toast reads only choose num, and
        // the list keeps 9 entries.
        assertFalse("tenth accepted", toggle(grid, 9));
        assertEquals("only choose num", ShadowToast.getTextOfLatestToast());
        assertEquals(9, BitmapDecoder.cachedImages.size());
        ShadowToast.reset();
        // Unchecking cell 0 frees a slot without a toast; the button drops to 8/9, and the tenth
        // image can then be taken.
        assertFalse(toggle(grid, 0));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("完成(8/9)", album.okButton.getText().toString());
        assertTrue(toggle(grid, 9));
        assertEquals("完成(9/9)", album.okButton.getText().toString());

        // from the photo wall: only the wall's free places (size 5, holding 3)
        BitmapDecoder.cachedImages.clear();
        Context context = RuntimeEnvironment.getApplication();
        // A wall of size 5 already holding 3 photos leaves 5 − 3 = 2 free places, so the third
        // pick on this picker is refused.
        SharedPrefs.putInt(context, "photoWallSize", 5);
        PhotoWallActivity.photoCount = 3;
        AlbumActivity wallAlbum = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(context, AlbumActivity.class).putExtra("isPhotoWall", "yes")).setup().get();
        GridView wallGrid = wallAlbum.findViewById(R.id.myGrid);
        assertTrue(toggle(wallGrid, 0));
        assertTrue(toggle(wallGrid, 1));
        assertFalse("over the wall's capacity", toggle(wallGrid, 2));
        // Two entries, not 9, show that the wall's limit applied.
        assertEquals(2, BitmapDecoder.cachedImages.size());
    }

    /** 取消 on a second visit drops only that visit's picks; the images chosen on the first visit stay chosen. */
    @Test
    public void cancelKeepsTheImagesChosenBefore() throws Exception {
        // Three images: two are picked on the first visit and one more on the second.
        for (int i = 0; i < 3; i++) {
            DeviceImages.add("Camera", i + ".png");
        }
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_ALBUM").putExtra("isPhotoWall", "no");
        AlbumActivity first = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = first.findViewById(R.id.myGrid);
        assertTrue(toggle(grid, 0));
        assertTrue(toggle(grid, 1));
        // 完成 stores the two picks in cachedImages.
        first.okButton.performClick();
        assertEquals(2, BitmapDecoder.cachedImages.size());

        // The second picker opens counting the earlier picks, 2/9, because cachedImages still
        // holds them.
        AlbumActivity second = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        assertEquals("完成(2/9)", second.okButton.getText().toString());
        assertTrue(toggle(second.findViewById(R.id.myGrid), 2));
        // Touch.word clicks the view showing 取消. The third pick is dropped, and cachedImages keeps
        // its size of 2.
        Touch.word(second, "取消");
        assertTrue(second.isFinishing());
        assertEquals(2, BitmapDecoder.cachedImages.size());
    }
}
