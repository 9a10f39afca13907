/*
 * Backs a photo grid for a user's album. In edit mode the grid has one extra trailing cell that
 * shows an add icon. Outside edit mode, each cell shows a thumbnail plus an overlay. The overlay
 * is visible only when the photo's user_id differs from the stored uid and the stored is_vip value
 * is not "1". Each getView call attaches a fresh VipTipsClickListener to the overlay and a
 * position-bound PhotoClickListener to the image. Both listeners read the package-visible photos,
 * activity and editMode fields.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalSpaceData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.List;

/**
 * 用户相册适配器
 */
public class PhotoGridAdapter2 extends BaseAdapter {

	private LayoutInflater inflater; // 视图容器
	List<PersonalSpaceData.DataBean.PhotoListBean> photos;
	Activity activity;
	boolean editMode;

	public PhotoGridAdapter2(Activity activity,
							 List<PersonalSpaceData.DataBean.PhotoListBean> photoList, boolean editMode) {
		inflater = LayoutInflater.from(activity);
		photos = photoList;
		this.activity = activity;
		this.editMode = editMode;
	}

	public int getCount() {
		int size = photos.size();//图片数量

		// With 4 photos this returns 5 in edit mode and 4 otherwise.
		return editMode ? size + 1 : size;
	}

	public Object getItem(int position) {
		return photos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoGridHolder holder;
		if (convertView == null) {
			holder = new PhotoGridHolder(this);
			convertView = inflater.inflate(R.layout.grid, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image);
			holder.overlay = (LinearLayout) convertView
					.findViewById(R.id.overlay);
			convertView.setTag(holder);
		} else {
			holder = (PhotoGridHolder) convertView.getTag();
		}
		if (editMode) {
			// In edit mode the overlay is hidden for every cell, including the add cell.
			holder.overlay.setVisibility(View.GONE);

			if (position == photos.size()) {
				holder.imageView.setImageBitmap(BitmapFactory
						.decodeResource(activity.getResources(),
								R.drawable.ic_photo_add));
			} else {

				ImageLoadHelper.displayThumbnail(this.activity,
						photos.get(position).getThumb_image_url(),

						holder.imageView);

			}
		} else {
			// Every branch sets the overlay's visibility, so a reused cell never keeps the overlay
			// state of the photo it showed before.
			if (photos.get(position).getUser_id().equals(SharedPrefs.getString(activity, "uid"))) {

				holder.overlay.setVisibility(View.GONE);
			}else {
				if(SharedPrefs.getString(activity,"is_vip").equals("1")){

					holder.overlay.setVisibility(View.GONE);
				}else{

					holder.overlay.setVisibility(View.VISIBLE);

				}

			}

			ImageLoadHelper.displayThumbnail(this.activity, photos.get(position).getThumb_image_url(),
					holder.imageView);


		}
		// Listeners are replaced on each bind because a reused cell may now stand for a different
		// position.
		holder.overlay.setOnClickListener(new VipTipsClickListener(this));

		holder.imageView.setOnClickListener(new PhotoClickListener(this, position));

		return convertView;
	}

}
