/*
 * Lets the user gather background images into the static selectedBgs map and then opens
 * PreViewActivity with them. Images come from the online store, the gallery, the file picker or
 * the camera. Every source except the store first goes through a crop screen, whose output at
 * backgroundDir/background.jpg is copied under a timestamp name into bgImageDir before it is
 * recorded. selectedBgs is static, so it persists across instances until the back key or back box
 * clears it. Starting the preview stages one image as background.jpg, or several as numbered files
 * in multiBgDir.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvinia.libso.PreViewActivity;
import com.xw.adapter.AlbumFolderAdapter;
import com.xw.adapter.AlbumImageAdapter;
import com.xw.adapter.SelectedBgAdapter;
import com.xw.bean.AlbumFolder;
import com.xw.bean.BgImage;
import com.xw.bean.NetTxItem;
import com.xw.bean.PhotoItem;
import com.xw.helper.BitmapHelper;
import com.xw.calteza.R;
import com.calteza.util.ActivityLauncher;
import com.calteza.util.ActivityStack;
import com.calteza.util.AlbumScanner;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.EventReporter;
import com.zmapp.view.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class BgChoiceActivity extends Activity implements OnClickListener{
	public static final int REQUEST_CAMERA = 1000;// 启动相机进行拍照
	public static final int REQUEST_GALLERY = 1001;// 打开相册获取图片
	public static final int REQUEST_CROP = 1002;// 裁剪图片
	public static final int REQUEST_PICK_FILE = 1007;// 文件选择器
	/**
	 * The store result carries the chosen image path in the "use_bg" extra, read in
	 * onActivityResult.
	 */
	public static final int REQUEST_NET_STORE = 1003;

	/**
	 * Static so other classes can reach it; each onCreate replaces it with a new BgChoiceHandler
	 * bound to the newest instance.
	 */
	public static Handler handler;
	
	private HorizontalListView horizontalPicList;
	private CheckBox historyBox;// 在线背景
	CheckBox cancelBox, backBox;
	private TextView startText;
	private ImageButton unusedImageButton;
	private FrameLayout unusedFrameLayout; // 没用
	private GridView imageGrid;
	private RelativeLayout cameraLayout;

	private String currentBgPath = ""; // 当前选中背景图片的路径
	private static boolean unusedFlagB = false;// 没用的
	private static boolean fromNetStore = false;// 没用的
	/**
	 * Set to true in onCreate; nothing in this class sets it back to false.
	 */
	public static boolean initialized = false;// 静态变量，本界面是否启动
	long lastClickTime = 0;// 最后一次点击时间，总是为0
	long delayMillis = 2000;
	private static String placeholderText;
	private static String pendingTextA, pendingTextB, pendingTextC;
	// 选中的背景图片  <String,BgImage> <选中背景图片的path, 对应的自定义类>
	public static LinkedHashMap<String, BgImage> selectedBgs = new LinkedHashMap<String, BgImage>();

	public static String LAST_ADD_KEY = "last_add";
	private static HashMap<String, String> unusedCache = new HashMap<String, String>();

	private ImageView unusedImageView;
	
	LinkedList<BgImage> selectedList = null;// 选中的背景图片list
	AlbumImageAdapter itemAdapter;//相册下的图片列表
	SelectedBgAdapter bgPicAdapter;//选中的背景图片

	GridView albumGrid;// 相册图片的预览列表

	ListView albumList;// 左边文件夹列表
	private AlbumFolderAdapter albumAdapter;
	private Cursor unusedCursor;

	List<PhotoItem> unusedItems = new ArrayList<PhotoItem>();
	List<AlbumFolder> bgItems = new ArrayList<AlbumFolder>();// 相册各个文件夹下第一张图片缩略图列表
	
	/**
	 * Display width divided by height, passed to every crop so the result has the screen's shape;
	 * for example, 1080x1920 gives 0.5625.
	 */
	float aspectRatio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_bgchoice);
		// Adds this screen to the shared ActivityStack.activities list.
		ActivityStack.activities.add(BgChoiceActivity.this);

		initViews();

		DisplayMetrics d = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(d);

		// Screen size is published globally; refreshSelectedBgs derives its thumbnail size from
		// AppUtil.screenWidth.
		AppUtil.screenWidth = d.widthPixels;
		AppUtil.screenHeight = d.heightPixels;
		aspectRatio = (float) d.widthPixels / (float) d.heightPixels;

		initialized = true;
		createHandler();

	}

	void initViews() {
		cancelBox = (CheckBox) findViewById(R.id.cancle);
		cancelBox.setOnClickListener(this);

		backBox = (CheckBox) findViewById(R.id.back);
		backBox.setOnClickListener(this);

		historyBox = (CheckBox) findViewById(R.id.history);
		historyBox.setOnClickListener(this);

		startText = (TextView) findViewById(R.id.start_tv);
		startText.setOnClickListener(this);

		imageGrid = (GridView) findViewById(R.id.gd_image);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		cameraLayout = (RelativeLayout) findViewById(R.id.rl_camera);
		cameraLayout.setOnClickListener(this);

		albumList = (ListView) findViewById(R.id.abbum_list);

		albumGrid = (GridView) findViewById(R.id.album_gd);

		// Crop results are copied into bgImageDir, so the folder is created up front.
		File f = new File(DIYUtil.bgImageDir);

		if (!f.exists()) {
			f.mkdirs();
		}

		horizontalPicList = (HorizontalListView) findViewById(R.id.hor_pic);
		

	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// SaveActivity.workSaved is a static flag; once it is set, returning to this screen closes
		// it.
		if (SaveActivity.workSaved) {
			finish();
		}
		
		// Rescans the albums on every resume, so folders added while away show up.
		reloadAlbum();
	}

	/**
	 * Moves every folder named exactly "Camera" to the front of the list in place; for example,
	 * [A, Camera, B] becomes [Camera, A, B]. The matches sit in a HashMap keyed by index, and each
	 * is inserted at position 0, so the order among several Camera folders is not kept. An empty
	 * list is left as it is.
	 */
	void moveCameraFirst(List<AlbumFolder> items) {
		HashMap<String, AlbumFolder> hash = new HashMap<String, AlbumFolder>();
		ArrayList<AlbumFolder> la = new ArrayList<AlbumFolder>();

		if (items.size() > 0) {

			for (int i = 0; i < items.size(); i++) {

				AlbumFolder item = items.get(i);
				if (item.getFolderName().equals("Camera")) {
					hash.put(i + "", item);
				}

			}

			if (hash.size() > 0) {
				Iterator<Entry<String, AlbumFolder>> it = hash.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, AlbumFolder> entry = it.next();
					AlbumFolder value = entry.getValue();
					items.remove(value);
					la.add(value);
				}

			}

			if (la.size() > 0) {
				for (int i = 0; i < la.size(); i++) {
					items.add(0, la.get(i));
				}
			}
		}
	}

	/**
	 * Replaces bgItems and builds a new adapter each time instead of updating the old one.
	 */
	void reloadAlbum() {
		bgItems = AlbumScanner.scanAlbums(this);
		moveCameraFirst(bgItems);
		albumAdapter = new AlbumFolderAdapter(bgItems, this);
		albumList.setAdapter(albumAdapter);
	}

	// 刷新选中背景图片列表
	void refreshSelectedBgs() {
		// Copies the map values in the LinkedHashMap's insertion order, so thumbnails appear in
		// the order they were added. The size argument is a quarter of the screen width minus 50;
		// for example, 1080 gives 270 - 50 = 220.
		selectedList = new LinkedList<BgImage>();
		if (selectedBgs != null) {
			if (selectedBgs.size() > 0) {
				for (Entry<String, BgImage> entry : selectedBgs.entrySet()) {
					BgImage value = entry.getValue();
					selectedList.add(value);
				}
			}
		}
		int s = (AppUtil.screenWidth / 4) - 50;
		bgPicAdapter = new SelectedBgAdapter(this, selectedList, horizontalPicList, s);
		horizontalPicList.bindAdapter(bgPicAdapter);
	}

	void createHandler() {
		handler = new BgChoiceHandler(this);
	}
	
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The back key empties the shared selection before the default handling, so the next
			// visit starts with nothing selected.
			selectedBgs.clear();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		String result = resultCode + "";

		// Store images are added without cropping, along with a 120x120 thumbnail. The key is the
		// path, so picking the same path again replaces the entry without growing the count. If
		// the file is missing, nothing is added, although currentBgPath has already changed.
		if (requestCode == REQUEST_NET_STORE && resultCode == RESULT_OK) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					fromNetStore = true;
					String path = bundle.getString("use_bg");// 高清图路径
					currentBgPath = path;
					File f = new File(path);
					if (f.exists()) {
						Bitmap bm = BitmapHelper.getInstance(this).decodeThumbnail(path, 120, 120);// 缩略图
						BgImage temp = new BgImage();
						temp.setPath(path);
						temp.setBitmap(bm);
						temp.setUri(Uri.fromFile(new File(path)));
						selectedBgs.put(path, temp);// 新添加的背景图片
						refreshSelectedBgs();// 更新显示

					}
				}
			}
		} else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
			// Gallery, file-picker and camera results all lead to startCrop with aspectRatio; the
			// REQUEST_CROP branch then records the cropped image.
			fromNetStore = false;
			// 选择相册进行裁剪
			ActivityLauncher.startCrop(BgChoiceActivity.this, data.getData(), 0, 0, aspectRatio,false);

		} else if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK) {

			fromNetStore = false;

			Uri u = data.getData();
			// The picked content Uri is resolved to a filesystem path and then rebuilt as a file
			// Uri for the crop screen.
			String path = AppUtil.getPathFromUri(this, u);

			File f = new File(path);

			u = Uri.fromFile(f);

			ActivityLauncher.startCrop(BgChoiceActivity.this, u, 0, 0,
					aspectRatio,false);

		} else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			fromNetStore = false;

			// The camera was started with the name "background.jpg", and its photo is read from
			// that fixed path in backgroundDir.
			ActivityLauncher.startCrop(BgChoiceActivity.this, Uri
					.fromFile(new File(DIYUtil.backgroundDir + "/background.jpg")), 0, 0,
					aspectRatio,false);
		} else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {

			// Every crop overwrites the same background.jpg, so it is copied under a unique
			// timestamp name before the next pick. The copy's path is the map key, and no
			// thumbnail bitmap is set here, unlike the store branch.
			currentBgPath = DIYUtil.backgroundDir + "/background.jpg";
			File cropFile = new File(DIYUtil.backgroundDir + "/background.jpg");

			String local_name = AppUtil.timeStamp();

			DIYUtil.copyFile(DIYUtil.backgroundDir + "/background.jpg", DIYUtil.bgImageDir
					+ "/" + local_name);// 复制到相应位置
			
			BgImage temp = new BgImage();
			temp.setPath(DIYUtil.bgImageDir + "/" + local_name);
			temp.setUri(Uri.fromFile(new File(DIYUtil.bgImageDir + "/" + local_name)));
			selectedBgs.put(DIYUtil.bgImageDir + "/" + local_name, temp);
			
			refreshSelectedBgs();

		}
	}

	/**
	 * Clears the static preview lists in PreViewActivity and ActivityStack, so nothing from an
	 * earlier preview carries over. newTxMap is reloaded only when it exists but is empty. A fixed
	 * NetTxItem is registered under exhibitionThumbPath before launching. BG_NUM passes the
	 * selection count as a string.
	 */
	void startPreview() {
		EventReporter.reportEvent(BgChoiceActivity.this, "1", "1", AppUtil.timeStamp(),
				"", "");

		PreViewActivity.cw_list.clear();
		PreViewActivity.finger_list.clear();
		PreViewActivity.magic_list.clear();
		PreViewActivity.decal_list.clear();
		PreViewActivity.exhi_list.clear();
		PreViewActivity.exhi_use_list.clear();
		PreViewActivity.resource_list.clear();

		ActivityStack.previewResources.clear();
		ActivityStack.previewItems.clear();
		ActivityStack.previewExtras.clear();
		ActivityStack.txItems.clear();
		
		ActivityStack.previewStates.clear();
		
		if(PreViewActivity.newTxMap != null){
			if(PreViewActivity.newTxMap.size() <= 0){
				PreViewActivity.newTxMap = BitmapHelper.getInstance(this).queryNewTxMap();
			}
		}

		ActivityStack.exhibitionId = "68";
		ActivityStack.exhibitionThumbPath = DIYUtil.exhibitionDir + "/eExhibition1/thumbnail";
		NetTxItem nti = new NetTxItem();
		nti.setId(68);
		nti.setDescription("");
		nti.setName("eExhibition1"); // 作品id
		nti.setImageUrl("http://assets.example/magic_effect_resource/dt/dt_pingpu/thumbnail.jpg");
		
		nti.setType("4");//作品类型
		nti.setResourceUrl("http://assets.example/magic_effect_resource/dt/dt_pingpu/m_assets2.zip");

		ActivityStack.txItems.put(ActivityStack.exhibitionThumbPath, nti);

		Intent bgsIntent = new Intent(this, PreViewActivity.class);
		bgsIntent.putExtra("wallpaperName", "myw");
		bgsIntent.putExtra("wallpaperPath", DIYUtil.wallpaperDir);
		bgsIntent.putExtra("wallpaperType", "FileSystem");
		bgsIntent.putExtra("wallpaperScenefile", "");
		bgsIntent.putExtra(PreViewActivity.BG_NUM, "" + selectedBgs.size());
		startActivity(bgsIntent);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.start_tv) { // 跳转到预览界面
			// With one image, the loop leaves its key in currentBgPath. Unless that key already is
			// the crop file, the image is copied over background.jpg, so the preview reads one
			// fixed file.
			if(selectedBgs.size() == 1) {
				Iterator<Entry<String, BgImage>> i = selectedBgs
						.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry<String, BgImage> entry = i.next();
					
					currentBgPath = entry.getKey();
				}
				
				if (!currentBgPath.equals(DIYUtil.backgroundDir + "/background.jpg")) {
					Log.v("add", "cur->" + currentBgPath);
					String sPath = currentBgPath.substring(currentBgPath.lastIndexOf("/") + 1, currentBgPath.length());
					String suPath = currentBgPath.substring(0, currentBgPath.lastIndexOf("/"));
					File preFile = new File(currentBgPath);
					if(preFile.exists()){
						String pre = currentBgPath;
					}
					DIYUtil.copyFile(suPath+"/"+sPath, DIYUtil.backgroundDir + "/background.jpg");
				}
				
				startPreview();
			} else if(selectedBgs.size() > 1) {
				int ii = 0;
				File f = new File(DIYUtil.exhibitionDir);
				if (f.exists()) {
					File[] fdDirs = f.listFiles();
					for (int j = 0; j < fdDirs.length; j++) {
						File d = new File(fdDirs[j].getAbsolutePath() + "/"
								+ fdDirs[j].getName() + "Res");
						File[] resFiles = d.listFiles();
						// 没有对应的Res目录时跳过
						if (resFiles == null) {
							continue;
						}
						for (int k = 0; k < resFiles.length; k++) {
							File dkd = resFiles[k];
							if (dkd.getName().contains(".jpg.aes")
									|| dkd.getName().equals("imageConfig.lua.aes")) {
								dkd.delete();
							}
						}
					}
				}
				
				// Deletes every file in wallpaperDir except scene.xml.aes.
				File dirToe = new File(DIYUtil.wallpaperDir);
				
				if(dirToe.exists()){
					File[] dirFiles = dirToe.listFiles();
					
					for(int xx = 0;xx<dirFiles.length;xx++){
						File corFile = dirFiles[xx];
						
						if(!corFile.getName().equals("scene.xml.aes")){
							corFile.delete();
						}
					}
				}
				
				File rootDir = new File(DIYUtil.multiBgDir);
				
				if(!rootDir.exists()){
					rootDir.mkdirs();
				}
				
				Iterator<Entry<String, BgImage>> i = selectedBgs
						.entrySet().iterator();
				
				// Copies the images in insertion order as image1.jpg to imageN.jpg, since ii is
				// incremented before use; three images give image1 to image3. The source is looked
				// up in bgImageDir by file name alone, whatever directory the stored path names.
				for (int j = 0; j < selectedBgs.size(); j++) {
					ii++;
					Entry<String, BgImage> entry = i.next();
					String key = entry.getValue().getPath();
					
					String simplePath = key.substring(key.lastIndexOf("/") + 1, key.length());
					
					String realPath = DIYUtil.bgImageDir + "/" + simplePath;
					
					DIYUtil.copyFile(realPath, DIYUtil.multiBgDir+"/image"+ii+".jpg");
				}
				startPreview();
			} else {
				// Shown when no background image has been selected yet.
				Toast.makeText(this, "请先选择背景图片", Toast.LENGTH_SHORT).show();
			}
			
		} else if (v.getId() == R.id.history) {// 在线高清图
			// Opening the store needs a network connection and is refused when exactly four images
			// are already selected.
			if (AppUtil.isNetworkAvailable(BgChoiceActivity.this)) {
				if(selectedBgs.size() == 4){
					Toast.makeText(this, "最多只能选四张哦！", Toast.LENGTH_SHORT).show();
				} else {
					Intent i = new Intent(BgChoiceActivity.this,
							NetBgStoreActivity.class);
					startActivityForResult(i, REQUEST_NET_STORE);
				}
			} else {
				Toast.makeText(BgChoiceActivity.this, "请检查网络", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v.getId() == R.id.back) {
			// The back box, like the back key, empties the shared selection before closing.
			selectedBgs.clear();
			finish();
		} else if (v.getId() == R.id.rl_camera) {// 跳转到相机
			// Same four-image check as the store button before launching the camera.
			if(selectedBgs.size() == 4){
				Toast.makeText(this, "最多只能选四张哦！", Toast.LENGTH_SHORT).show();
			} else {
				ActivityLauncher.startCamera("background.jpg",
						BgChoiceActivity.this);
			}
		} else if (v.getId() == R.id.cancle) {
			// Switches from the photo grid back to the folder list and rescans the albums.
			cancelBox.setVisibility(View.GONE);
			backBox.setVisibility(View.VISIBLE);
			albumGrid.setVisibility(View.GONE);
			albumList.setVisibility(View.VISIBLE);
			reloadAlbum();
		}
	}
}
