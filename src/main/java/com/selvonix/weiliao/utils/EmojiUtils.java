/*
 * Supplies the emoji picker. It gives a fixed list of 38 image file names, a page count for a grid
 * of columns times rows, and one GridView per page. Each GridView holds that page's slice of
 * names, an EmojiAdapter and an EmojiItemClickListener. Pages are built by index. Valid positions
 * run from 0 to calculatePageCount minus one, because a start index past the list size makes
 * subList throw.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.EmojiAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojiUtils {

	/**
	 * 计算页数
	 */
	public static int calculatePageCount(int emojiCount, int columnCount, int rowCount) {
		int pageSize = columnCount * rowCount;
		// Ceiling division. For 38 emojis on a 7 by 3 grid (21 per page), (38 + 20) / 21 = 2
		// pages. columnCount and rowCount must both be positive, because a zero product throws
		// ArithmeticException.
		return (emojiCount + pageSize - 1) / pageSize;
	}

	/**
	 * 创建表情视图
	 * 
	 * @param context
	 * @param position
	 * @param emojis
	 */
	public static View createEmojiPageView(Context context, int position, List<String> emojis,
			int columnsOfOnePage, int rowsOfOnePage, final EditText editText) {
		View view = null;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.emoji_gridview, null);
		GridView gridview = (GridView) view.findViewById(R.id.emoji_grid);
		// The method returns the GridView itself, not the inflated root layout.
		view = gridview;
		List<String> subList = new ArrayList<String>();
		// The slice starts at position times page size and ends at the next page boundary, clamped
		// to the list size. With 21 per page and 38 names, page 1 covers indexes 21 to 37 (17
		// items). The slice is copied into a new list, so the adapter does not hold a view onto
		// the caller's list.
		subList.addAll(emojis.subList(position * (columnsOfOnePage) * (rowsOfOnePage),
				(columnsOfOnePage) * (rowsOfOnePage) * (position + 1) > emojis.size() ? emojis
						.size() : (columnsOfOnePage) * (rowsOfOnePage) * (position + 1)));
		// 给emoji的gridview赋值
		gridview.setAdapter(new EmojiAdapter(subList, context, position));
		// The column count set here must match the count used for slicing, or the rows of a page
		// will not come out even.
		gridview.setNumColumns(columnsOfOnePage);
		// 设置gridView点击事件
		gridview.setOnItemClickListener(new EmojiItemClickListener());
		return view;
	}

	/**
	 * 返回emoji表情图片的文件名列表
	 * 
	 * @param context
	 */
	public static List<String> getEmojiFileNames(Context context) {
		// A new list is built on each call. The order here decides which page and which cell each
		// image lands on.
		List<String> emojiNames = null;
		try {
			emojiNames = new ArrayList<String>();
			emojiNames.add("huba-weixiao.png");
			emojiNames.add("huba-bizui.png");
			emojiNames.add("huba-sese.png");
			emojiNames.add("huba-huaixiao.png");
			emojiNames.add("huba-ku.png");
			emojiNames.add("huba-lanshou.png");
			emojiNames.add("huba-hi.png");
			emojiNames.add("huba-shui.png");
			emojiNames.add("huba-haixiu.png");
			emojiNames.add("huba-fendou.png");
			emojiNames.add("huba-zaijian.png");
			emojiNames.add("huba-kaixin.png");
			emojiNames.add("huba-xianggu.png");
			emojiNames.add("huba-yiwen.png");
			emojiNames.add("huba-koubi.png");
			emojiNames.add("huba-daku.png");
			emojiNames.add("huba-jianxiao.png");
			emojiNames.add("huba-bishi.png");
			emojiNames.add("huba-jingxia.png");
			emojiNames.add("huba-yun.png");
			emojiNames.add("huba-baiyan.png");
			emojiNames.add("huba-fadai.png");
			emojiNames.add("huba-aoman.png");
			emojiNames.add("huba-touxiao.png");
			emojiNames.add("huba-penxue.png");
			emojiNames.add("huba-shenshetou.png");
			emojiNames.add("huba-nizhenbang.png");
			emojiNames.add("huba-qinqin.png");
			emojiNames.add("huba-kelian.png");
			emojiNames.add("huba-yinxian.png");
			emojiNames.add("huba-zhouma.png");
			emojiNames.add("huba-shengqi.png");
			emojiNames.add("huba-nanguo.png");
			emojiNames.add("huba-zhuakuang.png");
			emojiNames.add("huba-meishuixing.png");
			emojiNames.add("huba-wofangle.png");
			emojiNames.add("huba-shengbing.png");
			emojiNames.add("huba-jingkong.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return emojiNames;
	}

}
