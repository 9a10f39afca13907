/*
 * Opens SinpleGameHelpActivity through its action intent with a game_id, then checks the ViewPager
 * and the dot row. Game "0" gives five tips and five dots, "3" gives one tip and no dots, and "4"
 * gives none. The disabled dot marks the current page, so moving the pager to page 2 moves the
 * disabled state from dot 0 to dot 2. The rotation test recreates the screen and finds page 2's
 * fragment by the tag format FragmentPagerAdapter uses: "android:switcher:" plus pager id and
 * position.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.selvonix.weiliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The help pager of a single-player game: one page and one dot per tip, the dot following the page; one tip, no dots. */
@RunWith(RobolectricTestRunner.class)
public class SinpleGameHelpActivityTest {

    private SinpleGameHelpActivity open(String gameId) {
        // setClass pins the component, so the intent reaches this activity without resolving the
        // action.
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_SINPLEGAMEHELP").putExtra("game_id", gameId)
                .setClass(RuntimeEnvironment.getApplication(), SinpleGameHelpActivity.class);
        return Robolectric.buildActivity(SinpleGameHelpActivity.class, intent).setup().get();
    }

    @Test
    public void pagesAndDotsFollowTheGame() {
        SinpleGameHelpActivity help = open("0");
        ViewPager pager = help.findViewById(R.id.singamehelp_vp_pages);
        LinearLayout dots = help.findViewById(R.id.singame_help_dot_container);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        // The first page is current on open, so its dot is the disabled one.
        assertFalse(dots.getChildAt(0).isEnabled());

        // After the move, dot 0 is enabled again and dot 2 is disabled.
        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());
        // getCurrent resolves the drawable for the dot's present state, so dots in different
        // states must yield different drawables.
        assertNotEquals(dots.getChildAt(2).getBackground().getCurrent().getConstantState(),
                dots.getChildAt(0).getBackground().getCurrent().getConstantState()); // the current page's dot looks apart

        SinpleGameHelpActivity oneTip = open("3");
        assertEquals(1, ((ViewPager) oneTip.findViewById(R.id.singamehelp_vp_pages)).getAdapter().getCount());
        // A single tip still gets a page, but no dots are drawn for it.
        assertEquals(0, ((LinearLayout) oneTip.findViewById(R.id.singame_help_dot_container)).getChildCount());
    }

    @Test
    public void gameWithoutTipsOpensWithoutDots() {
        SinpleGameHelpActivity help = open("4");
        // A game with no tips opens with zero pages and zero dots, without failing.
        assertEquals(0, ((ViewPager) help.findViewById(R.id.singamehelp_vp_pages)).getAdapter().getCount());
        assertEquals(0, ((LinearLayout) help.findViewById(R.id.singame_help_dot_container)).getChildCount());
    }

    @Test
    public void rotatedHelpKeepsItsLastTipAndCloses() {
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_SINPLEGAMEHELP").putExtra("game_id", "2")
                .setClass(RuntimeEnvironment.getApplication(), SinpleGameHelpActivity.class);
        // The controller is kept so the same screen can be recreated below.
        ActivityController<SinpleGameHelpActivity> screen = Robolectric.buildActivity(SinpleGameHelpActivity.class, intent).setup();
        ((ViewPager) screen.get().findViewById(R.id.singamehelp_vp_pages)).setCurrentItem(2);
        // a rotation: the system re-creates the screen and its tip pages
        View last = screen.recreate().get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.singamehelp_vp_pages + ":2").getView();
        // After recreation, page 2 of game "2" still shows its tip, whose text contains 2048的规则.
        assertTrue(((TextView) last.findViewById(R.id.tv_tip_text)).getText().toString().contains("2048的规则"));
        last.findViewById(R.id.bt_close).performClick();
        // screen.get() now returns the recreated activity, which the close button on its tip page
        // finishes.
        assertTrue(screen.get().isFinishing());
    }
}
