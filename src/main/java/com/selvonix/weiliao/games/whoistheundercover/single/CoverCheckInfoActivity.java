/*
 * Runs the pass-the-phone reveal phase of a single-device Who Is the Undercover round. The intent
 * supplies the player, undercover and civilian counts and both words, and initGameData draws which
 * player numbers get the undercover word. Each press of the know button goes through advanceTurn,
 * which uses showingCard to alternate between showing a card image for the next player and
 * revealing that player's word. Each reveal goes through revealWord and recordPlay, which store a
 * CoverPlayGame and a JPEG snapshot of the card. After the last player, the collected list and
 * counts go to CoverGameActivity; a picker dialog can swap the card image or open a front-camera
 * dialog.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.BaseActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.ImageGridAdapter;
import com.selvonix.weiliao.model.CoverPlayGame;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.DialogUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.RandomUtil;
import com.selvonix.weiliao.widget.MDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles its own view clicks and the taps in the picker grid, so both dialogs route
 * back into onClick and onItemClick.
 */
public class CoverCheckInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView menuText;
	private RelativeLayout rootLayout;
	private LinearLayout pickLayout;
	ImageView cardImage;
	private TextView wordText;
	private TextView numberLabel;
	private TextView hintText;
	private Button knowButton;

	private Dialog pickerDialog;
	/**
	 * Holds the index most recently set by showRandomImages; it indexes imageResIds.
	 */
	private int imageIndex;
	private List<CoverPlayGame> playGames;
	/**
	 * Static, so it is reachable without this instance; recordPlay appends one snapshot per
	 * reveal, in the same order as playGames.
	 */
	public static List<byte[]> capturedImages;
	private CoverPlayGame currentGame;

	private int playerNum;
	private int coverNum;
	private int civilianNum;
	/**
	 * 1-based number of the player whose word comes next; after the last reveal it is playerNum +
	 * 1, which advanceTurn reads as the end of the round.
	 */
	private int currentIndex;
	private String underWord;
	private String civilianWord;
	/**
	 * Player numbers, each in 1..playerNum, that receive underWord; everyone else gets
	 * civilianWord.
	 */
	private List<Integer> covers;

	private final int initialMode = 1;
	/**
	 * True when the next press reveals a word or ends the round, false when it should show the
	 * next player's card.
	 */
	private boolean showingCard = true;

	private ImageGridAdapter imageAdapter;
	/**
	 * Index 8 is the camera tile, which onItemClick treats as opening the camera rather than a
	 * card face.
	 */
	private Integer[] imageResIds = { R.mipmap.cover_card_1, R.mipmap.cover_card_2, R.mipmap.cover_card_3, R.mipmap.cover_card_4, R.mipmap.cover_card_5, R.mipmap.cover_card_6,
			R.mipmap.cover_card_7, R.mipmap.cover_card_8, R.mipmap.cover_camera };
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	MDialog loadingDialog;
	Camera camera;
	int cameraId = 0;
	/**
	 * Built once when the instance is created, so one activity instance always uses the same DCIM
	 * file name.
	 */
	String photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator
			+ System.currentTimeMillis() + ".jpg";
	Dialog cameraDialog;
	boolean pendingCapture;

	/**
	 * Installed on the shared socket client in onResume so socket events reach this screen.
	 */
	private ISocketResponse socketListener = new CheckInfoSocketListener(this);

	/**
	 * Stores the current player's result: card is 1 for undercover and 0 for civilian, and the id
	 * is currentIndex before advanceTurn increments it.
	 */
	private void recordPlay(int card, String word) {
		currentGame = new CoverPlayGame();
		currentGame.setId(currentIndex);
		currentGame.setCard(card);
		currentGame.setLexion(word);
		// getDrawingCache needs the cache enabled to render the view into a bitmap; disabling it
		// afterwards drops that bitmap so the next reveal renders fresh.
		cardImage.setDrawingCacheEnabled(true);
		Bitmap bitmap = cardImage.getDrawingCache();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		if (capturedImages != null) {
			capturedImages.add(bos.toByteArray());
		}
		cardImage.setDrawingCacheEnabled(false);
		currentGame.setLive(true);
		playGames.add(currentGame);
		LogUtils.logInfo("saveData--------------------playGame =" + currentGame + "--------playGames = " + playGames
				+ "--------playGames = " + playGames.size());
	}

	/**
	 * Trace with playerNum 3: presses reveal player 1, show card 2, reveal 2, show card 3, reveal
	 * 3 (the equality branch, leaving showingCard true), and the sixth press launches
	 * CoverGameActivity.
	 */
	private void advanceTurn() {
		if (showingCard) {
			if (currentIndex < playerNum) {// result after card
				showingCard = false;
				cardImage.setVisibility(View.INVISIBLE);
				wordText.setVisibility(View.VISIBLE);
				pickLayout.setVisibility(View.INVISIBLE);
				hintText.setVisibility(View.VISIBLE);
				knowButton.setText("知道啦");
				LogUtils.logInfo("txtNum------1 = " + currentIndex);
				revealWord();
				currentIndex++;
			} else if (currentIndex == playerNum) {// last player's card
				showingCard = true;
				cardImage.setVisibility(View.INVISIBLE);
				wordText.setVisibility(View.VISIBLE);
				hintText.setVisibility(View.VISIBLE);
				pickLayout.setVisibility(View.INVISIBLE);
				knowButton.setText("知道啦");
				LogUtils.logInfo("txtNum------2 = " + currentIndex);
				revealWord();
				currentIndex++;
			} else {// go to next page while all players get their result after
					// card and next
				LogUtils.logInfo("next~!");
				LogUtils.logInfo("playGame =" + currentGame + "----playGames = " + playGames + "----playGames = "
						+ playGames.size());
				// Reached once currentIndex is playerNum + 1, after every player has a recorded
				// entry in playGames.
				Intent intent = new Intent(CoverCheckInfoActivity.this, CoverGameActivity.class);
				LogUtils.logInfo("1");
				intent.putExtra("num", playerNum);
				LogUtils.logInfo("2");
				intent.putExtra("coverNum", coverNum);
				LogUtils.logInfo("3");
				intent.putExtra("civilianNum", civilianNum);
				LogUtils.logInfo("4");
				Bundle bundle = new Bundle();
				LogUtils.logInfo("5");
				// The cast holds because initGameData assigns playGames an ArrayList.
				bundle.putParcelableArrayList("jsons", (ArrayList<? extends Parcelable>) playGames);
				LogUtils.logInfo("6");
				intent.putExtras(bundle);
				LogUtils.logInfo("7");
				startActivityForResult(intent, 0);
				LogUtils.logInfo("8");
				// Finishing right away means the result requested by startActivityForResult never
				// returns to this instance.
				finish();

			}
		} else {
			// Shows the card screen for the player now numbered currentIndex, with a freshly drawn
			// card image.
			showingCard = true;
			cardImage.setVisibility(View.VISIBLE);
			wordText.setVisibility(View.INVISIBLE);
			pickLayout.setVisibility(View.VISIBLE);
			showRandomImages();
			knowButton.setText("查看词条");
			hintText.setVisibility(View.INVISIBLE);
			numberLabel.setText(currentIndex + "号");
		}
	}

	/**
	 * Turns the display rotation into degrees and combines it with the sensor's mount angle so the
	 * preview appears upright.
	 */
	static void setCameraOrientation(Activity activity, int cameraId, Camera camera) {
		CameraInfo cameraInfo = new CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		LogUtils.logInfo("准备拍照9");
		int degrees = 0;
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		LogUtils.logInfo("准备拍照10");
		int result;
		if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
			// The front camera is mirrored, so the sum is negated: orientation 270 with rotation
			// 90 gives (270+90)%360 = 0, then (360-0)%360 = 0.
			result = (cameraInfo.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			// Back camera example: orientation 90 at rotation 0 gives (90-0+360)%360 = 90.
			result = (cameraInfo.orientation - degrees + 360) % 360;
		}
		LogUtils.logInfo("准备拍照11");
		camera.setDisplayOrientation(result);
		LogUtils.logInfo("准备拍照12");
	}

	/**
	 * Must run after findViews, since it touches views, and before any press, since advanceTurn
	 * and revealWord read covers and the counts.
	 */
	private void initGameData() {
		wordText.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);

		playGames = new ArrayList<CoverPlayGame>();
		capturedImages = new ArrayList<byte[]>();

		Intent intent = getIntent();
		playerNum = intent.getIntExtra("playerNum", 0);
		coverNum = intent.getIntExtra("coverNum", 0);
		civilianNum = intent.getIntExtra("civilianNum", 0);
		underWord = intent.getStringExtra("under");
		civilianWord = intent.getStringExtra("civilian");
		LogUtils.logInfo("playerNum = " + playerNum + "----coverNum = " + coverNum + "----civilianNum = " + civilianNum
				+ "----underTxt = " + underWord + "----civilianTxt = " + civilianWord);

		pickLayout.setVisibility(View.VISIBLE);

		// Numbering starts at 1 to match the player labels and the values drawn into covers.
		currentIndex = 1;

		covers = new ArrayList<Integer>();
		covers.clear();

		showRandomImages();

		double randomValue = Math.random();
		// Player numbers start at 1, so the raw value is shifted by one. Example: with playerNum 6
		// the raw value is 0..5, so m falls in 1..6.
		int m = (int) (randomValue * playerNum) + 1;
		LogUtils.logInfo("m = " + m);

		// Only coverNum 1 to 3 are handled; any other value leaves covers empty, so every player
		// gets the civilian word.
		if (coverNum == 1) {
			LogUtils.logInfo("coverNum = 1");
			covers.add(m);
			LogUtils.logInfo("covers.size = " + covers.size() + "------ cover = " + covers);
		} else if (coverNum == 2) {
			LogUtils.logInfo("coverNum = 2");
			covers.add(m);
			for (int i = 0; i < coverNum - 1; i++) {
				double value = Math.random();
				// player numbers start at 1
				int n = (int) (value * playerNum) + 1;
				LogUtils.logInfo("n = " + n);
				// On a duplicate, i-- cancels the loop's i++, so the same slot is drawn again
				// until a distinct number appears.
				if (covers.get(0).equals(n)) {
					LogUtils.logInfo("---equals---");
					i--;
				} else {
					covers.add(n);
				}
			}
			LogUtils.logInfo("covers.size = " + covers.size() + "------ cover = " + covers);
		} else if (coverNum == 3) {
			LogUtils.logInfo("coverNum = 3");
			covers.add(m);
			// Slots 1 and 2 are filled in turn; each draw is rejected and retried while it matches
			// any number already in covers.
			for (int i = 1; i < coverNum; i++) {
				double value = Math.random();
				// player numbers start at 1
				int n = (int) (value * playerNum) + 1;
				LogUtils.logInfo("n = " + n);
				if (i == 1) {
					LogUtils.logInfo("---i == 0---");
					if (covers.get(0).equals(n)) {
						LogUtils.logInfo("---equals---");
						i--;
					} else {
						covers.add(n);
					}
				} else if (i == 2) {
					LogUtils.logInfo("---i == 1---");
					if (covers.get(0).equals(n)) {
						LogUtils.logInfo("---equals---");
						i--;
					} else if (covers.get(1).equals(n)) {
						LogUtils.logInfo("---equals---");
						i--;
					} else {
						covers.add(n);
					}
				}
			}
			LogUtils.logInfo("covers.size = " + covers.size() + "------ cover = " + covers);
		}
	}

	private void bindClickListeners() {

		pickLayout.setOnClickListener(this);
		knowButton.setOnClickListener(this);
		menuText.setOnClickListener(this);
	}

	private void findViews() {
		pickLayout = (LinearLayout) findViewById(R.id.layout_check_info_picker);
		cardImage = (ImageView) findViewById(R.id.image_check_info_card);
		wordText = (TextView) findViewById(R.id.text_check_info_card);
		numberLabel = (TextView) findViewById(R.id.text_check_info_number);
		knowButton = (Button) findViewById(R.id.btn_check_info_know);
		hintText = (TextView) findViewById(R.id.text_check_info_hint);
		menuText = (TextView) findViewById(R.id.text_check_info_menu);
		rootLayout = (RelativeLayout) findViewById(R.id.layout_check_info_root);
	}

	/**
	 * Each value from RandomUtil sets the card in turn, so the image shown is the one for the last
	 * value in the list's order.
	 */
	private void showRandomImages() {
		List<Integer> ints = new ArrayList<Integer>(RandomUtil.randomUniqueInts(1, 7));
		for (int i : ints) {
			imageIndex = i;
			cardImage.setImageResource(imageResIds[imageIndex]);
		}
	}

	/**
	 * Built anew on each open; its grid and cancel text report back to this activity's onItemClick
	 * and onClick.
	 */
	private void showImagePicker() {
		pickerDialog = new Dialog(this, R.style.CoverPickerDialog);
		pickerDialog.setCanceledOnTouchOutside(false);
		pickerDialog.setContentView(R.layout.dialog_cover_image_picker);
		GridView gridView = (GridView) pickerDialog.findViewById(R.id.grid_image);
		imageAdapter = new ImageGridAdapter(this, imageResIds);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(this);
		TextView cancelTxt = (TextView) pickerDialog.findViewById(R.id.text_picker_cancel);
		cancelTxt.setText("取消");
		cancelTxt.setOnClickListener(this);
		pickerDialog.show();
	}

	/**
	 * PreviewSurfaceCallback receives the surface lifecycle events of the preview inside the
	 * camera dialog; the take button is wired to onClick.
	 */
	private void initSurface() {
		LogUtils.logInfo("initSurface");
		cameraDialog = new Dialog(this, R.style.CoverPickerDialog);
		cameraDialog.setCanceledOnTouchOutside(false);
		cameraDialog.setContentView(R.layout.dialog_cover_camera);
		TextView takeText = (TextView) cameraDialog.findViewById(R.id.text_camera_take);
		takeText.setOnClickListener(this);
		surfaceView = (SurfaceView) cameraDialog.findViewById(R.id.surface_camera);
		surfaceHolder = surfaceView.getHolder();
		LogUtils.logInfo("准备拍照1");
		PreviewSurfaceCallback previewSurfaceCallback = new PreviewSurfaceCallback(this);
		surfaceHolder.addCallback(previewSurfaceCallback);
		LogUtils.logInfo("准备拍照2");
		// Camera preview surfaces needed this type on older Android versions; newer versions
		// ignore it.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		LogUtils.logInfo("准备拍照3");
		cameraDialog.show();
		LogUtils.logInfo("准备拍照4");
	}

	/**
	 * Scans every camera and returns the front-facing one whose open succeeded last, or null when
	 * none opens; cameraId records that camera's index for setCameraOrientation.
	 */
	final Camera openFrontCamera() {
		LogUtils.logInfo("准备拍照13");
		CameraInfo cameraInfo = new CameraInfo();
		LogUtils.logInfo("准备拍照14");
		int cameraCount = Camera.getNumberOfCameras();
		LogUtils.logInfo("准备拍照15");
		Camera camera = null;
		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
			Camera.getCameraInfo(camIdx, cameraInfo);
			if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
				// Camera.open throws RuntimeException when the camera is busy or unavailable; the
				// error is dropped and camera keeps its previous value.
				try {
					camera = Camera.open(camIdx);
					cameraId = camIdx;
				} catch (RuntimeException e) {

				}
			}
		}
		LogUtils.logInfo("准备拍照16");
		return camera;
	}

	/**
	 * Marks the player as undercover when currentIndex appears anywhere in covers, then records
	 * the result before showing the matching word.
	 */
	public void revealWord() {
		int flag = 0;
		for (int i = 0; i < covers.size(); i++) {
			LogUtils.logInfo("covers.get(" + i + ") = " + covers.get(i));
			// The Integer from covers is unboxed, so this compares numeric values rather than
			// object identity.
			if (covers.get(i) == currentIndex) {
				flag = 1;
				LogUtils.logInfo("-----txtNum = -------" + currentIndex);
			}
		}

		if (flag == 1) {
			LogUtils.logInfo("------1------");
			recordPlay(1, underWord);
			wordText.setText(underWord);
		} else {
			LogUtils.logInfo("------0------");
			recordPlay(0, civilianWord);
			wordText.setText(civilianWord);
		}
	}

	/**
	 * Asks the media scanner to index the saved file so it shows up in the gallery; the null MIME
	 * type lets the scanner infer it from the extension.
	 */
	public void scanPhoto(String path) {
		MediaScannerConnection.scanFile(this, new String[] { path }, null, new MediaScanListener(this));
	}

	/**
	 * Back, like the menu text, leaves for CoverMenuActivity and finishes, discarding this round's
	 * progress.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(CoverCheckInfoActivity.this, CoverMenuActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The loading dialog is created on first use and reused afterwards; the capture work runs
		// on a new thread so the UI thread stays free.
		case R.id.text_camera_take:
			LogUtils.logInfo("camera = " + camera);
			if (loadingDialog == null) {
				loadingDialog = DialogUtils.createAnimatedDialog(CoverCheckInfoActivity.this, getString(R.string.loading));
			}
			loadingDialog.show();
			new Thread(new TakePictureTask(CoverCheckInfoActivity.this)).start();
			break;

		case R.id.btn_check_info_know:
			advanceTurn();
			break;

		case R.id.layout_check_info_picker:
			showImagePicker();
			break;

		case R.id.text_picker_cancel:
			pickerDialog.dismiss();
			break;

		case R.id.text_check_info_menu:
			startActivity(new Intent(CoverCheckInfoActivity.this, CoverMenuActivity.class));
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cover_check_info);

		// findViews comes first because initGameData and bindClickListeners both use the views it
		// looks up.
		findViews();

		initGameData();

		bindClickListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ids below 8 pick a card face from imageResIds by position; id 8 is the camera tile and
		// replaces the picker with the camera dialog.
		int cameraPosition = 8;
		if (id < cameraPosition) {
			cardImage.setImageResource(imageResIds[position]);
			pickerDialog.dismiss();
		}
		if (id == cameraPosition) {
			LogUtils.logInfo("camera");
			pickerDialog.dismiss();
			initSurface();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause are reported to analytics to match the start and resume sent in
		// onResume.
		MobclickAgent.onPageEnd("谁是卧底查看自己身份页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("谁是卧底查看自己身份页面"); // 统计页面
		MobclickAgent.onResume(this);
		// When there is no main activity or socket client yet, the listener swap is skipped and
		// the screen works offline.
		if (MainActivity.instance == null || MainActivity.instance.socketClient == null) {
			return;
		}
		MainActivity.instance.socketClient.changeListener(socketListener);
	}
	

	// ---------相机拍摄照片------------

	ShutterCallback shutterCallback = new ShutterLogCallback(this);

	/**
	 * Each camera callback receives this activity, and all are created with the instance, so they
	 * exist before any capture is started.
	 */
	PictureCallback rawPictureCallback = new PictureLogCallback(this);

	PictureCallback pictureCallback = new CapturedPhotoCallback(this);
	
}
