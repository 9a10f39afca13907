/*
 * Checks the single-device undercover menu and its help pager under Robolectric. Two tests press
 * the menu's buttons and read the intent it starts for CoverCheckInfoActivity. They check the
 * counts it carries, and that the under and civilian words, joined with a plus sign, form a line
 * of the dinting_yule.txt asset. The third test pages the help screen and reads each page's tip
 * from the fragment the pager created for it.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.Touch;
import com.selvonix.weiliao.utils.AssetUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who-is-the-undercover, pass-and-play: the menu sets the player count, derives the undercover count and hands a word pair to the check-in screen. */
@RunWith(RobolectricTestRunner.class)
public class CoverMenuActivityTest {

    @Test
    public void playerCountAndWordPairGoToCheckIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, CoverMenuActivity.class).putExtra("game_id", "6").putExtra("game_url", "")
                .putExtra("game_name", "谁是卧底").putExtra("category_id", "2").putExtra("game_type", "4")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        CoverMenuActivity activity = Robolectric.buildActivity(CoverMenuActivity.class, intent).setup().get();
        for (int i = 0; i < 6; i++) activity.findViewById(R.id.btn_add).performClick(); // 3 -> 9 players
        shadowOf(Looper.getMainLooper()).idle(); // the seek bar's counts are recomputed through the screen's handler
        assertEquals("9", ((TextView) activity.findViewById(R.id.player_num_text)).getText().toString());
        activity.findViewById(R.id.btn_start).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverCheckInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("playerNum", 0));
        // Nine players yield two undercovers and seven civilians; 2 + 7 = 9, so every seat has a
        // role.
        assertEquals(2, next.getIntExtra("coverNum", 0));
        assertEquals(7, next.getIntExtra("civilianNum", 0));
        String pair = next.getStringExtra("under") + "+" + next.getStringExtra("civilian");
        // Each line of the asset, split on newlines, is one under+civilian pair in that order. The
        // assertion message shows the pair that failed to match.
        assertTrue(pair, Arrays.asList(AssetUtils.readAsset("dinting_yule.txt", ctx).split("\n")).contains(pair));
    }

    @Test
    public void hideTurnedOnAndOffAgainKeepsTheUndercoverWord() {
        Context ctx = RuntimeEnvironment.getApplication();
        CoverMenuActivity activity = Robolectric.buildActivity(CoverMenuActivity.class,
                new Intent(ctx, CoverMenuActivity.class).putExtra("game_id", "6").putExtra("is_Pk", "0")).setup().get();
        activity.findViewById(R.id.btn_add).performClick(); // 4 players
        shadowOf(Looper.getMainLooper()).idle();
        // Toggling this option off and back on must still leave a pair from the asset, which the
        // check below proves.
        Touch.word(activity, "白板：关");
        Touch.word(activity, "白板：开");
        activity.findViewById(R.id.btn_start).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        String pair = next.getStringExtra("under") + "+" + next.getStringExtra("civilian");
        assertTrue(pair, Arrays.asList(AssetUtils.readAsset("dinting_yule.txt", ctx).split("\n")).contains(pair));
    }

    @Test
    public void helpPagesShowTheirOwnSteps() {
        CoverSinpleHelpActivity help = Robolectric.buildActivity(CoverSinpleHelpActivity.class).setup().get();
        ViewPager pager = help.findViewById(R.id.viewPager_help);
        // Jumping to page 3 without smooth scrolling and then idling makes the pager create that
        // page and its neighbours. That is why pages 3 and 4 can both be read.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // the fourth page tells the fourth step, not the fifth page's
        assertEquals("第四步：选择图片", tip(help, pager, 3));
        assertEquals("第五步：调整图片", tip(help, pager, 4));
    }

    /**
     * Finds a page's fragment by the tag FragmentPagerAdapter gives it, android:switcher:<pager
     * id>:<position>. The lookup yields null for pages the pager has not created.
     */
    private static String tip(CoverSinpleHelpActivity help, ViewPager pager, int page) {
        return ((TextView) help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page)
                .getView().findViewById(R.id.tv_tip_text)).getText().toString();
    }
}
