/*
 * Shows another user's profile from JSON passed in the launching Intent, and lets the viewer add
 * that user as a friend, open a chat, report them, or open their personal space. onCreate runs
 * bindViews, then initListeners, then initContent. initContent reads the Intent extras, fills the
 * views through parseProfile, and then hands the thumbnail list to the grid adapter. Friend
 * requests go out as packets over the socket client held by MainActivity.instance, and onResume
 * points that client's listener at this screen. The two HTTP requests send the stored uid and
 * token together with lookUserId, and each passes its reply to a handler built with this activity.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherPersonActivity extends BaseActivity implements OnClickListener{

	private HubaItemTitleBarView titleBar;
    /**
     * Raw profile JSON from the "other_result" extra; the profile is parsed from it once in
     * initContent rather than fetched on open.
     */
    private String otherResult;
    private com.selvonix.weiliao.adapter.ImagePagerAdapter topicAdapter; 
    /**
     * Set from the "look_user_id" extra in initContent; both HTTP requests and the report and
     * space intents send it, so it is null until initContent has run.
     */
    String lookUserId;
    private GridView topicGrid;
    /**
     * Only the value "0" lets the space link open PersonalSpaceActivity; null or any other value
     * makes that link close this screen.
     */
    private String isMySpace;
    private CircleImageView avatarView;
    private ImageView sexIcon;
    private TextView spaceText;
    private TextView levelText;
    private TextView achievementText;
    private TextView addressText;
    private TextView actionText;
    private TextView nickNameText;
    private Button friendButton;
    private TextView nameText;
    /**
     * Stays null until parseProfile reaches the thumbnail loop, and then holds at most four URLs.
     */
    private ArrayList<String> thumbUrls = null;
    /**
     * Filled from the profile's "username" key; it stays "" if the status is not "200" or parsing
     * fails before that key.
     */
    String username = "";
	
    /**
     * Built with this activity when the instance is created, and installed on the shared socket
     * client in onResume.
     */
    private ISocketResponse socketListener = new OtherPersonSocketListener(this);
    
	/**
	 * Needs bindViews to have run, because it uses the bound views; the report text is looked up
	 * here because no field holds it.
	 */
	private void initListeners(){
		spaceText.setOnClickListener(this);
		actionText.setOnClickListener(this);
		findViewById(R.id.report_text).setOnClickListener(this);
	}
	
	// 发送内容
	 final void sendFriendRequest(String friendUserName, String friendNickName,
			String friendPortrait, String friendUid, String type) {
		// Sender details come from the viewer's own stored profile and the receiver details from
		// the parameters, and both go into one packet along with the type.
		String local_u_id = SharedPrefs.getStringOrDefault(this, "uid");
		String mobile = SharedPrefs.getStringOrDefault(this, "mobile");
		String portrait = SharedPrefs.getStringOrDefault(this, "portrait");
		String nick_name =  SharedPrefs.getStringOrDefault(this, "nick_name");
		LogUtils.logInfo("======other====="+MainActivity.instance.socketClient.toString());
		byte[] contents = PacketBuilder.buildFriendTextPacket(OtherPersonActivity.this, local_u_id,mobile, portrait, nick_name, friendUid, friendUserName, friendPortrait,friendNickName,type);
		Packet packet = new Packet();
		packet.pack(contents);
		// Sends on MainActivity's socket client, the same client whose listener onResume sets to
		// this screen's socketListener.
		MainActivity.instance.socketClient.send(packet);
		LogUtils.logInfo(packet.toString()+"======other=====");
		MToast.show(OtherPersonActivity.this, "添加好友已发送", Toast.LENGTH_SHORT);
	}

	private void  initContent(){
		lookUserId=getIntent().getStringExtra("look_user_id");
		isMySpace = getIntent().getStringExtra("is_my_space");
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		titleBar.setLeftBtnText("返回");
		titleBar.setTitle("详细资料");
		titleBar.setRightBtnText("");
		titleBar.setRightImg(R.drawable.more_selector);
		titleBar.setLeftBtnOnclickListener(this);
		titleBar.setRightImgOnclickListener(this);
		otherResult = getIntent().getStringExtra("other_result");

		LogUtils.logInfo("other_person:" + otherResult);
		// parseProfile must run before the adapter is built because it creates thumbUrls; if it
		// returns before the thumbnail loop (status other than "200", or an earlier JSON error),
		// the adapter receives null.
		parseProfile(otherResult);
		
		topicAdapter = new com.selvonix.weiliao.adapter.ImagePagerAdapter(this,thumbUrls);
		topicGrid.setAdapter(topicAdapter);
	}
	
	private void requestPersonPage(){
		String lookZoneUrl = ApiConfig.userLookZone;
		RequestParams paramsPerson= new RequestParams();
        paramsPerson.put("user_id", SharedPrefs.getString(this, "uid"));
        paramsPerson.put("auth_key", SharedPrefs.getString(this,"token"));
        paramsPerson.put("look_user_id",lookUserId);
        AsyncHttpClient clientPerson=new AsyncHttpClient();
        // The reply goes to OtherPersonInfoResponseHandler, which is given this activity.
        clientPerson.post(lookZoneUrl, paramsPerson, new OtherPersonInfoResponseHandler(this));
	}
    /**
     * Must be the first setup step in onCreate, since initListeners and initContent use these
     * fields.
     */
    private void  bindViews(){
    	sexIcon = (ImageView) findViewById(R.id.img_sex);
    	titleBar = (HubaItemTitleBarView)findViewById(R.id.titlebar_actionbar);
    	avatarView = (CircleImageView)findViewById(R.id.avatar_img);
    	spaceText = (TextView)findViewById(R.id.personal_space_dynamic);
    	nameText = (TextView)findViewById(R.id.txt_name);
    	nickNameText = (TextView)findViewById(R.id.txt_nick_name);
    	levelText = (TextView)findViewById(R.id.txt_level);
    	achievementText = (TextView)findViewById(R.id.txt_achievement);
    	addressText = (TextView)findViewById(R.id.txt_address);
    	actionText = (TextView)findViewById(R.id.txt_trend);
    	topicGrid = (GridView)findViewById(R.id.grid_topic_image);
    	friendButton = (Button)findViewById(R.id.btn_friend);
    }
    private void loadProfileWithDialog() {
    	MDialog dialog =  GetWidget.createLoadingDialog(this, getString(R.string.txt_loading));
		// The dialog is shown only while the activity is not finishing, but it is passed to the
		// response handler in both cases.
		if (!isFinishing()) {
			dialog.show();
		}
	    String url=ApiConfig.achievementList;
	    RequestParams params= new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("look_user_id", lookUserId);
        AsyncHttpClient client=new AsyncHttpClient();
        // The achievement-list reply and the dialog go to AchievementResponseHandler.
        client.post(url, params, new AchievementResponseHandler(this,dialog));
	}
    /**
     * Does nothing unless status is "200". A JSONException is logged only, so views set before the
     * failing key keep their new values and later ones stay untouched.
     */
    public void parseProfile(String result) {
		try {
			JSONObject reply = new JSONObject(result);
			if ("200".equals(reply.optString("status"))) {
				JSONObject dataObj = reply.getJSONObject("data");
				LogUtils.logInfo("result====" +result);
				
				username = dataObj.optString("username");
				String is_friend = dataObj.optString("is_friend");
				String nickName = dataObj.optString("nick_name");
				String sex = dataObj.optString("sex");
				String portrait=dataObj.optString("portrait");
				String remark = dataObj.optString("remark");
				String uid = dataObj.optString("uid");
				
				// On the viewer's own profile the button is hidden, though the code below still
				// sets its text and listener.
				if(uid.equals(SharedPrefs.getString(this, "uid"))){
					friendButton.setVisibility(View.GONE);
				}else{
					friendButton.setVisibility(View.VISIBLE);
				}
			
				if("1".equals(is_friend)){
					friendButton.setText("发消息");
					// Friends get a chat button that receives the profile's data. Other users
					// get an add-friend button with nick, portrait and uid.
					friendButton.setOnClickListener(new OpenChatClickListener(this, dataObj));
				}else{
					friendButton.setText("加好友");
					friendButton.setOnClickListener(new ActionClickListener(this, nickName, portrait,uid));
				}
				if("女".equals(sex)){
					sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.piclady));
				}else if("男".equals(sex)){
					sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pic_man));
				}else{
					sexIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.sex_unknown_icon));
				}
				
				// Example: remark "A" and nick "B" show "A" on the name line with "B" visible
				// below it; an empty remark puts "B" on the name line and hides the nick line.
				if(!"".equals(dataObj.optString("remark"))){
					 nameText.setText(dataObj.optString("remark"));
					 nickNameText.setVisibility(View.VISIBLE);
					 nickNameText.setText(dataObj.optString("nick_name"));
				}else{
					 nameText.setText(dataObj.optString("nick_name"));
					 nickNameText.setVisibility(View.GONE);
				}
				
				levelText.setText("等级 " + dataObj.optString("level"));
				// optString returns "" for a missing key, so an absent or empty title shows "暂无".
				if (dataObj.optString("achievement_title").equals("")
						|| dataObj.optString("achievement_title").isEmpty()) {
					achievementText.setText("暂无");
				} else {
					achievementText.setText(dataObj.optString("achievement_title"));
				}
				actionText.setText("");
				
				// A missing "recently_topic" gives an empty thumb list, and address and avatar are
				// still set after the loop.
				JSONArray thumbs= dataObj.optJSONArray("recently_topic");
				thumbUrls = new ArrayList<String>();
				// Takes the first image's thumb from each topic, skips topics with no image, and
				// stops at 4. For example, image counts 2,0,1,3,1 yield thumbs from topics 1, 3, 4
				// and 5. A topic without topic_id or topic_content is still read.
				for(int i = 0; thumbs != null && i < thumbs.length(); i++){
					JSONObject obj = (JSONObject)thumbs.opt(i);
					String topicId = obj.optString("topic_id");
					String topicContent = obj.optString("topic_content");
					// getJSONArray throws if "topic_image" is missing or is not an array; the
					// exception leaves the loop and skips the address and avatar below.
					JSONArray array = obj.getJSONArray("topic_image");
					if(array.length() >=1){
						String thumbUrl = array.getJSONObject(0).optString("thumb_image");
						thumbUrls.add(thumbUrl);
						if(thumbUrls.size()>=4){
							break;
						}
					}
				}
				
				// This line is reached only when the thumbnail loop ends without an exception.
				addressText.setText(dataObj.optString("address"));
				ImageLoaderHelper.getImageLoader(this).displayImage(dataObj.optString("portrait"), avatarView, ImageLoaderHelper.getDisplayOptions());
			}
		} catch (JSONException e) {
			LogUtils.logInfo("parseProfile failed: " + e.getMessage());
		}
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked: a result of 10 from a started screen is passed on with
		// setResult(10) and this screen closes, so the close carries back up the chain.
		switch (resultCode) {
		case 10:
			setResult(10);
			finish();
			break;
		default:
			break;
		}
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.album_goto_top:
			requestPersonPage();
			break;
		case R.id.personal_space_dynamic:
			// A null flag and any value other than "0" both close the screen.
			if(isMySpace != null){
				if("0".equals(isMySpace)){
					Intent spaceIntent = new Intent(this,PersonalSpaceActivity.class);
					spaceIntent.putExtra("is_my_space", "0");
					spaceIntent.putExtra("look_user_id", lookUserId);
					startActivity(spaceIntent);
				}else{
					finish();
				}
			}else{
				finish();
			}
			break;
		case R.id.txt_trend:
			// Loads the achievement list behind a loading dialog, with the same user and target
			// parameters as requestPersonPage.
			loadProfileWithDialog();
			break;
		case R.id.grid_topic_image:
			finish();
			break;
		case R.id.report_text:
			startActivity(new Intent(this, ReportActivity.class).putExtra("look_user_id", lookUserId));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_person_info);
		bindViews();
		initListeners();
		initContent();
		

	}
	
	@Override
	protected void onPause() {
		// Ends the analytics page before super.onPause, mirroring the start in onResume.
		MobclickAgent.onPageEnd("其他人的个人资料页面");
	    MobclickAgent.onPause(this);
	    super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("其他人的个人资料页面");
	    MobclickAgent.onResume(this);
	    // If MainActivity is not alive or has no socket client, the listener is left as it was.
	    if(MainActivity.instance != null){
	    	if(MainActivity.instance.socketClient != null){
	    		MainActivity.instance.socketClient.changeListener(socketListener);
	    	}
	    }
	}
	
}
