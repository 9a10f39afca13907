/*
 * Builds in code a dialog with two NumberPicker wheels side by side and a cancel/confirm row below
 * them. Whenever the province wheel turns, the city wheel is refilled from that wheel's current
 * index, so the city value is always an index into the chosen province's row of CITIES. Confirm
 * reads both wheel values, looks the names up in the two tables, hands them to the listener set
 * with setAddresskListener and then dismisses; cancel only dismisses. setAddress can preset both
 * wheels by name.
 */
package com.selvonix.weiliao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a province and one of its cities on two wheels. The confirm button hands both names to
 * the listener and closes the dialog.
 */
public class ChangeAddressDialog extends Dialog {

	/**
	 * Indexed by the province wheel's value: entry i must line up with row i of CITIES, and both
	 * tables hold 34 entries.
	 */
	private static final String[] PROVINCES = { "北京", "天津", "上海", "重庆", "河北", "山西",
			"内蒙古", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南",
			"湖北", "湖南", "广东", "广西", "海南", "四川", "贵州", "云南", "西藏", "陕西", "甘肃",
			"青海", "宁夏", "新疆", "香港", "澳门", "台湾" };

	/**
	 * One row of city names per province, in PROVINCES order. Each row holds at least one name,
	 * which showCities needs because it sets the wheel's max to the row length minus one.
	 */
	private static final String[][] CITIES = {
			{ "北京" },
			{ "天津" },
			{ "上海" },
			{ "重庆" },
			{ "石家庄", "唐山", "秦皇岛", "邯郸", "邢台", "保定", "张家口", "承德", "沧州", "廊坊", "衡水" },
			{ "太原", "大同", "阳泉", "长治", "晋城", "朔州", "晋中", "运城", "忻州", "临汾", "吕梁" },
			{ "呼和浩特", "包头", "乌海", "赤峰", "通辽", "鄂尔多斯", "呼伦贝尔", "巴彦淖尔", "乌兰察布" },
			{ "沈阳", "大连", "鞍山", "抚顺", "本溪", "丹东", "锦州", "营口", "阜新", "辽阳", "盘锦", "铁岭", "朝阳", "葫芦岛" },
			{ "长春", "吉林", "四平", "辽源", "通化", "白山", "松原", "白城", "延边" },
			{ "哈尔滨", "齐齐哈尔", "鸡西", "鹤岗", "双鸭山", "大庆", "伊春", "佳木斯", "七台河", "牡丹江", "黑河", "绥化" },
			{ "南京", "无锡", "徐州", "常州", "苏州", "南通", "连云港", "淮安", "盐城", "扬州", "镇江", "泰州", "宿迁" },
			{ "杭州", "宁波", "温州", "嘉兴", "湖州", "绍兴", "金华", "衢州", "舟山", "台州", "丽水" },
			{ "合肥", "芜湖", "蚌埠", "淮南", "马鞍山", "淮北", "铜陵", "安庆", "黄山", "滁州", "阜阳", "宿州", "六安", "亳州", "池州", "宣城" },
			{ "福州", "厦门", "莆田", "三明", "泉州", "漳州", "南平", "龙岩", "宁德" },
			{ "南昌", "景德镇", "萍乡", "九江", "新余", "鹰潭", "赣州", "吉安", "宜春", "抚州", "上饶" },
			{ "济南", "青岛", "淄博", "枣庄", "东营", "烟台", "潍坊", "济宁", "泰安", "威海", "日照", "临沂", "德州", "聊城", "滨州", "菏泽" },
			{ "郑州", "开封", "洛阳", "平顶山", "安阳", "鹤壁", "新乡", "焦作", "濮阳", "许昌", "漯河", "三门峡", "南阳", "商丘", "信阳", "周口", "驻马店" },
			{ "武汉", "黄石", "十堰", "宜昌", "襄阳", "鄂州", "荆门", "孝感", "荆州", "黄冈", "咸宁", "随州", "恩施" },
			{ "长沙", "株洲", "湘潭", "衡阳", "邵阳", "岳阳", "常德", "张家界", "益阳", "郴州", "永州", "怀化", "娄底", "湘西" },
			{ "广州", "韶关", "深圳", "珠海", "汕头", "佛山", "江门", "湛江", "茂名", "肇庆", "惠州", "梅州", "汕尾", "河源", "阳江", "清远", "东莞", "中山", "潮州", "揭阳", "云浮" },
			{ "南宁", "柳州", "桂林", "梧州", "北海", "防城港", "钦州", "贵港", "玉林", "百色", "贺州", "河池", "来宾", "崇左" },
			{ "海口", "三亚", "三沙", "儋州" },
			{ "成都", "自贡", "攀枝花", "泸州", "德阳", "绵阳", "广元", "遂宁", "内江", "乐山", "南充", "眉山", "宜宾", "广安", "达州", "雅安", "巴中", "资阳" },
			{ "贵阳", "六盘水", "遵义", "安顺", "毕节", "铜仁" },
			{ "昆明", "曲靖", "玉溪", "保山", "昭通", "丽江", "普洱", "临沧", "大理", "西双版纳" },
			{ "拉萨", "日喀则", "昌都", "林芝", "山南", "那曲", "阿里" },
			{ "西安", "铜川", "宝鸡", "咸阳", "渭南", "延安", "汉中", "榆林", "安康", "商洛" },
			{ "兰州", "嘉峪关", "金昌", "白银", "天水", "武威", "张掖", "平凉", "酒泉", "庆阳", "定西", "陇南" },
			{ "西宁", "海东", "海北", "黄南", "海南", "果洛", "玉树", "海西" },
			{ "银川", "石嘴山", "吴忠", "固原", "中卫" },
			{ "乌鲁木齐", "克拉玛依", "吐鲁番", "哈密", "昌吉", "博尔塔拉", "巴音郭楞", "阿克苏", "喀什", "和田", "伊犁", "塔城", "阿勒泰" },
			{ "香港" },
			{ "澳门" },
			{ "台北", "高雄", "台中", "台南", "新北", "桃园" } };

	/** Told the province and city picked when the confirm button is tapped. */
	public interface OnAddressCListener {
		void onClick(String province, String city);
	}

	private final NumberPicker provincePicker;
	private final NumberPicker cityPicker;
	private OnAddressCListener addressListener;

	public ChangeAddressDialog(Context context) {
		super(context);
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		wheels.setGravity(Gravity.CENTER);
		provincePicker = new NumberPicker(context);
		// Blocking descendant focus keeps the picker's inner text field from taking focus, so the
		// keyboard stays down and values can only be scrolled to.
		provincePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		provincePicker.setMinValue(0);
		provincePicker.setMaxValue(PROVINCES.length - 1);
		provincePicker.setDisplayedValues(PROVINCES);
		cityPicker = new NumberPicker(context);
		cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Fills the city wheel for province index 0 before any turn happens, so the dialog opens
		// on 北京/北京 and confirm works without touching the wheels.
		showCities(0);
		provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				showCities(newVal);
			}
		});
		// A width of 0 with weight 1 gives each wheel an equal half of the row.
		wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(wheels);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (addressListener != null) {
					int p = provincePicker.getValue();
					// p also picks the city row, and the city wheel's value stays inside that row
					// because showCities reset its range. For example, p = 4 with a city value of
					// 2 gives 河北 and 秦皇岛.
					addressListener.onClick(PROVINCES[p], CITIES[p][cityPicker.getValue()]);
				}
				// Dismisses whether or not a listener is set.
				dismiss();
			}
		});
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(buttons);
		setContentView(root);
	}

	private void showCities(int province) {
		String[] cities = CITIES[province];
		// The displayed values are cleared first, so a shorter list never meets a larger max.
		cityPicker.setDisplayedValues(null);
		cityPicker.setMinValue(0);
		cityPicker.setMaxValue(cities.length - 1);
		cityPicker.setDisplayedValues(cities);
		// Every province change puts the city wheel back on that province's first city.
		cityPicker.setValue(0);
	}

	/** Turns the wheels to the given province and city, when they are in the list. */
	public void setAddress(String province, String city) {
		for (int p = 0; p < PROVINCES.length; p++) {
			if (PROVINCES[p].equals(province)) {
				provincePicker.setValue(p);
				// showCities resets the city wheel to 0, so a city not found in this row leaves
				// the first city selected. A province not in the list changes neither wheel.
				showCities(p);
				for (int c = 0; c < CITIES[p].length; c++) {
					if (CITIES[p][c].equals(city)) {
						cityPicker.setValue(c);
					}
				}
			}
		}
	}

	/**
	 * Replaces any earlier listener; with null, confirm only closes the dialog.
	 */
	public void setAddresskListener(OnAddressCListener l) {
		addressListener = l;
	}
}
