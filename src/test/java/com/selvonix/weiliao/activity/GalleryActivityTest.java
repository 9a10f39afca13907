/*
 * Drives the image preview under Robolectric, from the album picker into GalleryActivity and back.
 * pick seeds three device images, opens AlbumActivity, toggles the first count grid cells and taps
 * preview; each test then builds GalleryActivity from the intent the picker started. Each delete
 * must keep the pager's page count and the static BitmapDecoder.cachedImages list the same length.
 * DeviceImages is reset before and cleared after each test, so seeded images never carry over
 * between tests.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import org.robolectric.RuntimeEnvironment;

/** Preview of the picked images: one page each, an image can be dropped, confirm hands the rest on. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Before
    public void setUp() {
        // Starts each test from an empty image store, so pick's three images are the only ones the
        // picker sees.
        DeviceImages.reset();
    }

    @After
    public void tearDown() {
        // Clears the seeded images so static state does not leak into the next test class.
        DeviceImages.clear();
    }

    /**
     * Always seeds exactly three images, whatever count is, and selects grid cells 0 to count-1,
     * so count is meant to be at most three.
     */
    private AlbumActivity pick(int count) throws Exception {
        for (int i = 0; i < 3; i++) {
            DeviceImages.add("Camera", i + ".png");
        }
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent("com.selvonix.weiliao.ACTION_ALBUM").putExtra("isPhotoWall", "no")).setup().get();
        GridView grid = album.findViewById(R.id.myGrid);
        for (int i = 0; i < count; i++) {
            // Asserting each toggle succeeds stops the test here if a selection is refused, rather
            // than at a confusing later assertion.
            assertTrue(AlbumActivityTest.toggle(grid, i));
        }
        // The preview tap only records a started intent under Robolectric; callers fetch it with
        // getNextStartedActivity.
        album.findViewById(R.id.preview).performClick();
        return album;
    }

    @Test
    public void previewsPickedImagesDropsOneAndConfirmsTheRest() throws Exception {
        AlbumActivity album = pick(3);
        // getNextStartedActivity consumes the intent, so each preview tap can be read only once.
        Intent preview = shadowOf(album).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, preview).setup().get();
        ViewPager pager = gallery.findViewById(R.id.gallery01);
        assertEquals(3, pager.getAdapter().getCount());
        // The second image's path is captured before the delete: after the first page is removed
        // it should move to index 0, as checked below.
        String kept = BitmapDecoder.cachedImages.get(1).path;

        // The gallery opens on page 0, so this removes the first image: three pages become two.
        gallery.findViewById(R.id.gallery_del).performClick();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, BitmapDecoder.cachedImages.size());
        assertEquals(kept, BitmapDecoder.cachedImages.get(0).path);
        // The confirm label shows remaining count over the limit of 9, here 2 of 9 after one of
        // three is dropped.
        assertEquals("完成(2/9)", ((TextView) gallery.findViewById(R.id.send_button)).getText().toString());

        gallery.findViewById(R.id.send_button).performClick();
        assertTrue(gallery.isFinishing());
        // Confirming finishes with result code 1003 and an intent whose action names the chat
        // screen.
        assertEquals(1003, shadowOf(gallery).getResultCode());
        assertEquals("com.selvonix.weiliao.ACTION_CHAT", shadowOf(gallery).getResultIntent().getAction());
    }

    @Test
    public void droppingTheLastImageEmptiesTheSelectionAndBackReturnsToThePicker() throws Exception {
        AlbumActivity album = pick(1);
        Intent preview = shadowOf(album).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, preview).setup().get();
        // With one image picked, deleting it empties the selection, so the gallery finishes itself
        // and sends the data broadcast.
        gallery.findViewById(R.id.gallery_del).performClick();
        assertEquals(0, BitmapDecoder.cachedImages.size());
        assertTrue(gallery.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "data.broadcast.action".equals(i.getAction())));

        // back from a preview opened in the picker returns to the picker, which still picks
        album.findViewById(R.id.preview).performClick();
        // A null here shows the preview tap started nothing while the selection was empty.
        assertEquals(null, shadowOf(album).getNextStartedActivity());
        GridView grid = album.findViewById(R.id.myGrid);
        // Picking cell 2 gives the picker a one-image selection again, so preview can open a new
        // gallery.
        assertTrue(AlbumActivityTest.toggle(grid, 2));
        album.findViewById(R.id.preview).performClick();
        GalleryActivity again = Robolectric.buildActivity(GalleryActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        // Back press must finish the gallery without starting another picker, which the null below
        // checks.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull("a second picker", shadowOf(again).getNextStartedActivity());
        // The picker's label still counts the one image, and toggling cell 0 raises it to 2,
        // proving the picker keeps selecting.
        assertEquals("完成(1/9)", album.okButton.getText().toString());
        assertTrue(AlbumActivityTest.toggle(grid, 0));
        assertEquals("完成(2/9)", album.okButton.getText().toString());
    }
}
