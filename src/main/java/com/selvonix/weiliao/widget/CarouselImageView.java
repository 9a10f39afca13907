package com.selvonix.weiliao.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvonix.weiliao.model.AdvertisementData;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner fragment: one page per advertisement image. With cycle on, paging runs round from
 * the last ad to the first; with wheel on, the pages move on by themselves every time
 * milliseconds. A tap on an image goes to the ImageViewListener.
 */
public class CarouselImageView extends Fragment {

	/** Told which ad was tapped, its position in the list and the image view. */
	public interface ImageViewListener {
		void onImageClick(AdvertisementData data, int position, View imageView);
	}

	private ViewPager viewPager;
	private final List<AdvertisementData> ads = new ArrayList<AdvertisementData>();
	private ImageViewListener listener;
	private Context context;
	private boolean cycle = false;
	private boolean wheel = false;
	private int time = 5000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable advance = new Runnable() {
		@Override
		public void run() {
			if (wheel && viewPager != null && ads.size() > 1) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			}
			handler.postDelayed(this, time);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = new ViewPager(inflater.getContext());
		viewPager.setAdapter(new AdPagerAdapter());
		if (wheel) {
			handler.removeCallbacks(advance);
			handler.postDelayed(advance, time);
		}
		return viewPager;
	}

	@Override
	public void onDestroyView() {
		handler.removeCallbacks(advance);
		viewPager = null;
		super.onDestroyView();
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public boolean isCycle() {
		return cycle;
	}

	/** Shows the given ads; taps go to listener. */
	public void setData(List<AdvertisementData> data, ImageViewListener listener, Context context) {
		this.listener = listener;
		this.context = context;
		ads.clear();
		ads.addAll(data);
		if (viewPager != null) {
			viewPager.getAdapter().notifyDataSetChanged();
			// A cycling pager starts a thousand rounds in, so it can go both ways. Not in the middle of
			// its long range: the scroll offset (page width × position) would overflow an int there.
			int start = cycle && ads.size() > 1 ? ads.size() * 1000 : 0;
			viewPager.setCurrentItem(start, false);
		}
	}

	/** Turns the automatic advance on or off. */
	public void setWheel(boolean wheel) {
		this.wheel = wheel;
		handler.removeCallbacks(advance);
		if (wheel) {
			handler.postDelayed(advance, time);
		}
	}

	/** Sets the automatic advance interval in milliseconds. */
	public void setTime(int time) {
		this.time = time;
		if (wheel) {
			handler.removeCallbacks(advance);
			handler.postDelayed(advance, time);
		}
	}

	private class AdPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			if (ads.isEmpty()) {
				return 0;
			}
			return cycle && ads.size() > 1 ? Integer.MAX_VALUE : ads.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final int index = position % ads.size();
			final AdvertisementData data = ads.get(index);
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoaderHelper.getImageLoader(context != null ? context : container.getContext())
					.displayImage(data.getImage_url(), imageView, ImageLoaderHelper.getDisplayOptions());
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onImageClick(data, index, v);
					}
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
