/*
 * Gives a pager one GameListFragment page per game category, titled from each MyGameNameResult.
 * getItem only creates a bare fragment. instantiateItem then sets the category id and position on
 * whatever fragment the base class returns, whether new or reattached. Returning POSITION_NONE
 * makes notifyDataSetChanged rebuild every page after the games list changes.
 */
package com.selvonix.weiliao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.selvonix.weiliao.activity.NetGameMoreSortActivity;
import com.selvonix.weiliao.fragment.GameListFragment;
import com.selvonix.weiliao.model.MyGameNameResult;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.List;

public class NetGameSortPagerAdapter extends FragmentPagerAdapter{

	private List<MyGameNameResult> games;
	private NetGameMoreSortActivity activity;
	
	public NetGameSortPagerAdapter(FragmentManager fm,List<MyGameNameResult> games,NetGameMoreSortActivity activity) {
		super(fm);
		this.games = games;
		this.activity = activity;

	}

	@Override
	public Fragment getItem(int position) {
		LogUtils.logInfo("position = "+position);
		LogUtils.logInfo("rankResults.size = "+games.size());
		// position is not used here; the fragment gets its category afterwards in instantiateItem.
		return new GameListFragment(activity);
	}

	@Override
	public int getCount() {
		
		// A null or empty list yields no pages, so nothing else in this class indexes games.
		if(games == null || games.size() == 0){
			return 0;
		}	
		return games.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
		//解决notifyDataSetChanged()无效的问题
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (games == null || games.size() == 0) {
			return null;
		}

		// position must be within games; a null title_name would throw on toString.
		return games.get(position).getTitle_name().toString();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LogUtils.logInfo("排行榜instantiateItem");
		// FragmentPagerAdapter can return a fragment already held by the FragmentManager without
		// calling getItem. Setting the category here keeps a reused fragment in step with the
		// current games list.
		GameListFragment gameListFragment = (GameListFragment) super.instantiateItem(container, position);
		gameListFragment.setCategory(games.get(position).getCategory_id(),position);
		return gameListFragment;
	}
}
