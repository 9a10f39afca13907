/*
 * Uploading a photo from the album to the photo wall and then deleting it are driven through the
 * UI, with the tip text checked at each step. Tapping the first grid cell offers the local-album
 * button, which must start AlbumActivity with isPhotoWall set to "yes". The album's answer is
 * faked: a 40×30 red bitmap is put into the static BitmapDecoder.cachedImages list, and RESULT_OK
 * is delivered with an empty intent. The activity then uploads that image, the tip counts one
 * photo, and tapping the new cell and its delete button brings the count back to zero.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Photo wall: a photo picked in the album is uploaded and kept by the server, and deleting it empties the wall again. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void uploadPickedPhotoThenDeleteIt() throws Exception {
        LoggedInApp.prefs(stub, "13800000081", "pw", "摄影师");
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class).setup().get();
        assertTrue(StubServerRule.idleUntil(() -> "照片(0张)".equals(wall.tipText.getText().toString()), 15000));
        GridView grid = wall.findViewById(R.id.album_grid);

        // Position 0 is the cell that offers the album while the wall is empty; after the upload,
        // the photo sits at position 1.
        grid.performItemClick(null, 0, 0);
        assertEquals("本地相册", wall.cameraButton.getText().toString());
        wall.cameraButton.performClick();
        Intent album = shadowOf(wall).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("yes", album.getStringExtra("isPhotoWall"));

        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        ImageItem item = new ImageItem();
        item.setBitmap(picked);
        // The picked image reaches the wall only through this shared static list, since the result
        // intent delivered below carries no extras.
        BitmapDecoder.cachedImages.add(item);
        shadowOf(wall).receiveResult(album, Activity.RESULT_OK, new Intent());
        assertTrue("upload not shown", StubServerRule.idleUntil(() -> "照片(1张)".equals(wall.tipText.getText().toString()), 15000));
        // Besides the tip text, the activity's own photoWalls list must hold exactly the one
        // uploaded photo.
        assertEquals(1, wall.photoWalls.size());

        // Selecting the uploaded photo switches the same button from album to delete, so the next
        // click removes it.
        grid.performItemClick(null, 1, 1);
        assertEquals("删除", wall.cameraButton.getText().toString());
        wall.cameraButton.performClick();
        assertTrue("delete not shown", StubServerRule.idleUntil(() -> "照片(0张)".equals(wall.tipText.getText().toString()), 15000));
    }
}
