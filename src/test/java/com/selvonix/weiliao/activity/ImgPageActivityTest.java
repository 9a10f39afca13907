/*
 * Exercises ImgPageActivity opened through its implicit action with a position, a JSON array of
 * urls, or a single local path. save long-presses the current page, picks the menu's second item,
 * and returns how many files appeared in AppConstants.savePicDir. One test pages through two file
 * urls, saves one and taps to close. The other shows one local picture, saves it, then opens the
 * screen with urls that are not JSON, which must finish it.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewConfiguration;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AppConstants;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Full-screen images: a pager over the given urls (or one local picture), a long press saves the shown one, a tap closes. */
@RunWith(RobolectricTestRunner.class)
public class ImgPageActivityTest {

    /**
     * A fresh stub server for each test.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // Pictures added by one test must not leak into another.
        DeviceImages.reset();
    }

    @After
    public void tearDown() {
        DeviceImages.clear();
    }

    /**
     * Setting the package keeps the implicit action resolving to this app's own activity.
     */
    private static Intent open(String position, String url, String path) {
        Context context = RuntimeEnvironment.getApplication();
        // Each of the three extras goes in as a string, including the position.
        return new Intent("com.selvonix.weiliao.ACTION_IMGPAGE").setPackage(context.getPackageName())
                .putExtra("position", position).putExtra("url", url).putExtra("path", path);
    }

    /** Long-presses the shown page (a finger held past the long-press timeout) and picks "保存图片"; returns the files it added to the save folder once the toast shows. */
    private static int save(ImgPageActivity page) throws Exception {
        // The save folder may not exist yet, in which case list returns null; the count below
        // treats that as zero.
        String[] before = new File(AppConstants.savePicDir).list();
        ViewPager pager = page.findViewById(R.id.img_page_pager);
        Touch.hold(page, page.pageViews.get(pager.getCurrentItem()));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second entry of the menu, the save item.
        shadowOf(menu).clickOnItem(1);
        assertTrue("not saved", StubServerRule.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // With 3 files before and 4 after the result is 1; with no folder before and 1 file after
        // it is 1 - 0 = 1.
        return new File(AppConstants.savePicDir).list().length - (before == null ? 0 : before.length);
    }

    @Test
    public void showsTheImagesAndSavesTheShownOne() throws Exception {
        String first = DeviceImages.add("chat", "1.png");
        String second = DeviceImages.add("chat", "2.png");
        JSONArray urls = new JSONArray().put("file://" + first).put("file://" + second);
        // Position "1" opens the pager on the second url.
        ImgPageActivity page = Robolectric.buildActivity(ImgPageActivity.class, open("1", urls.toString(), null)).setup().get();
        ViewPager pager = page.findViewById(R.id.img_page_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        assertEquals(1, save(page));

        Touch.view(page, page.pageViews.get(1)); // a tap closes once no second tap follows
        // A single tap acts only after the double-tap timeout, so the looper runs 100 ms past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLocalPictureIsShownAloneAndBadUrlsCloseTheScreen() throws Exception {
        String shot = DeviceImages.add("shots", "game.png");
        // The urls are empty and the path is set, so the pager holds that one picture.
        ImgPageActivity page = Robolectric.buildActivity(ImgPageActivity.class, open("0", "", shot)).setup().get();
        ViewPager pager = page.findViewById(R.id.img_page_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, save(page));

        // Urls that do not parse as JSON make the screen finish during setup.
        ImgPageActivity bad = Robolectric.buildActivity(ImgPageActivity.class, open("0", "not json", null)).setup().get();
        assertTrue(bad.isFinishing());
    }
}
