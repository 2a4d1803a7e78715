/*
 * Hosts a full-screen editor that previews a 3D scene on a GL surface and lets the user build on
 * it. It loads either one background scene or, when the intent's bg_num is above 1, an exhibition
 * set; effects, overlays and a cropped background can then be added. Effects are picked from a
 * bottom strip filled from a content provider and a network request. Text or image overlays can be
 * dragged, pinched and rotated, and a new background can come from the camera or the gallery
 * through the system crop screen. Work bound for the renderer is queued onto the GL thread with
 * queueEvent, while UI steps go through updateHandler and the message codes 1, 2 and 8. On save,
 * what 8 writes the overlays as an encrypted font scene and copies every folder recorded in the
 * static resource_list into AppUtil.sceneDir. Order matters at startup: screen metrics first, then
 * views, then the renderer (which reads the static type and path), then the handlers.
 */
package com.melvinia.libso;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvinia.core.JellyFishGLSurfaceView20;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.utils.ConfigFile;
import com.foxykeep.datadroid.requestmanager.Request;
import com.prirara.provider.StoreContent;
import com.umeng.analytics.MobclickAgent;
import com.xw.adapter.TxListAdapter;
import com.xw.activity.BaseActivity;
import com.xw.activity.DecalActivity;
import com.xw.activity.MainTabActivity;
import com.xw.activity.TxStoreActivity;
import com.xw.helper.BitmapHelper;
import com.xw.bean.NetTxItem;
import com.xw.bean.FontGlyph;
import com.xw.bean.SceneItem;
import com.xw.bean.TxEntry;
import com.xw.bean.TxUseInfo;
import com.xw.dataorid.RequestBuilder;
import com.xw.view.HorizontalLinearLayoutManager;
import com.xw.view.TxBottomAdapter;
import com.xw.calteza.R;
import com.calteza.util.ActivityLauncher;
import com.calteza.util.ActivityStack;
import com.calteza.util.AppUtil;
import com.calteza.util.DIYUtil;
import com.calteza.util.EventReporter;
import com.calteza.util.GridConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity is also the loader callback for the effect rows and the single click listener for
 * the fixed buttons; the category tabs get their own listeners from getOnClick.
 */
public class PreViewActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> ,View.OnClickListener {
	/**
	 * Created in initHander on the main looper and static so it can be reached from outside this
	 * instance; the touch listeners also post their delayed edit-bar close runnables to it.
	 */
	public static Handler updateHandler ;
	private static final int TOP_MENU_HEIGHT=50;
	public static final int REQUEST_IMAGE_FONT = 1004;
	public static final int REQUESTR_CODE_UODATE = 1002;
	public static final int REQUEST_EDIT_FONT= 1003;
	public static final int REQUEST_DECAL_TX=1008;
	public static final int REQUEST_IMAGE_FILTER = 1005;
	public static final int REQUEST_DOWNLOAD_TX=1006;
	protected JellyFishRenderer mRenderer;
	private static final int MARGINS=50;
	public static final String EXTRA_NAME_WALLPAPER_NAME = "wallpaperName";
	public static final String EXTRA_NAME_WALLPAPER_TYPE = "wallpaperType";	
	public static final String EXTRA_NAME_WALLPAPER_PATH = "wallpaperPath";
	public static final String EXTRA_NAME_WALLPAPER_SCENEFILE = "wallpaperScenefile";
	public static final String TYPE_ZIP = "Zip";
	public static final String TYPE_FILESYSTEM = "FileSystem";
	/**
	 * The file name looked for in every scene folder that is loaded, whether background,
	 * exhibition or base scene.
	 */
	public static String SCENE_FILE = "scene.xml.aes";
	public static Handler MenuHandler;
	public static FontGlyph cur_font = null;
	/**
	 * The overlay most recently picked, which the delete and edit buttons act on; it is set by the
	 * touch listeners and by the edit result.
	 */
	private  static  FontGlyph Cur_font = null;
	private static EditText Cur_et = null;
	private static ImageView Cur_iv = null;
	private static MotionEvent Cur_event=null;
	/**
	 * Keyed by overlay id so that an edit result can hand the updated FontGlyph to the listener
	 * already attached to that EditText.
	 */
	private static HashMap<String, EtTouchListener> ETlistener_map=new HashMap<String, EtTouchListener>();
	static HashMap<String, ImageView> iv_map=new HashMap<String, ImageView>();
	 
	/**
	 * The category lists decide, in getOnClick, whether a tab shows the local menu (non-empty) or
	 * refetches from the store (empty); all of them are cleared after a save.
	 */
	public static LinkedHashMap<String, TxEntry> cw_list =new LinkedHashMap<String, TxEntry>(); 
	public static Map<String,String> cw_num =new HashMap<String, String>(); 
	public static Map<String,String> newTxMap =new HashMap<String, String>();

	public static Map<String,TxEntry> finger_list =new HashMap<String,TxEntry>(); 
	public static Map<String,TxEntry> magic_list = new HashMap<String,TxEntry>(); 
	public static Map<String,TxEntry> exhi_list = new HashMap<String,TxEntry>(); 
	public static Map<String,TxEntry> exhi_use_list = new HashMap<String,TxEntry>(); 
	public static Map<String,TxEntry> decal_list = new HashMap<String,TxEntry>(); 
	
	/**
	 * Maps each source folder added to the scene to the folder name it is copied to under
	 * AppUtil.sceneDir on save. It is filled by onSurfaceCreated and by what 2, and trimmed by
	 * deleteTx.
	 */
	public static Map<String,String> resource_list = new HashMap<String,String>(); 
	public static String REFRESH = "";
	
	private RadioButton bottom_delete, bottom_edit;
	private ImageButton pre_top_back;
	LinearLayout radioGroup1;
	RadioGroup edit_gp;
	private RelativeLayout rl_diy_parent,rl_txload;
    private TextView rb_font, rb_tt;
    TextView rb_camera, rb_fingure, rb_lz, rb_cw;
	CheckBox pre_set;
	private CheckBox lock_set;
	private RelativeLayout top_rl, middle_rl;
	private HorizontalScrollView list_menu;
	private LinearLayout list_tx;
	GridView hor_hlist;
	private HorizontalScrollView hrl_parent_menu;
	private TranslateAnimation mShowAnimation, mHideAnimation;
	RelativeLayout wait_rl;
	ProgressBar pb;
	TextView pb_tv;
	private TextView last_check;
	/**
	 * Width divided by height of the display, used as the crop aspect; for example 1080/1920 gives
	 * 0.5625.
	 */
	float ScreenScale;
	/**
	 * Shared by both overlay listeners: the distance from the finger to the view's margins,
	 * captured on ACTION_DOWN and used on every ACTION_MOVE.
	 */
	int _xDelta,_yDelta;
	private String imageFilePath = "";
	private Uri imageUri;
	private LinkedHashMap<String, String> magic_map = null ;
    private static String name;
    private static String type;
    private static String path;
    private static String scenefile;
	public static final String DOWNLOADED_REFRESH = "down";
	public static final String RETURN_FRESH = "return";
	TxListAdapter adapter;
	SceneItem sp = null;
	private boolean hasCw = false;
	protected static JellyFishGLSurfaceView20 mE3dWallpaper;
	private ProgressBar pb_tx_load;
	private TextView tv_tx_load;
	boolean isShow = false;
	HashMap<String, FontGlyph> font_map=new HashMap<String, FontGlyph>();
	public static final int FLAG_CHOOSE = 1;
	public static final int FLAG_CAMERA = 2;
	public static final int REQUEST_CODE_CAMERA = 1000;
	public static final int REQUEST_CODE_ALBUM = 1001;
	public static final int REQUEST_CODE_ALBUM_HIGER= 1007;
	/**
	 * BAD asks the crop screen for a fixed output size; GOOD leaves the output size open. The
	 * value is chosen in createPicDialog.
	 */
	public int PIC_QUALITY = PIC_QUALITY_BAD;
	public static final int PIC_QUALITY_BAD = 100;
	public static final int PIC_QUALITY_GOOD = 101;
	public static String BG_NUM="bg_num";
	/**
	 * Display density cast to int, so a density of 1.5 becomes 1; every text size and box size
	 * below is multiplied by it.
	 */
	int Desity = 0;
	int MaxWidth = 0;
	HashMap<String, Bitmap> tx_map = null;
	/**
	 * Target file of the pending crop. startPhotoZoom sets it, and the crop and filter results
	 * read it and then reset it to empty.
	 */
	String zoompath = "";
	boolean isCreateingTX = false;
	List<TxEntry> txList = new ArrayList<TxEntry>();
	int quickClick=0;
	long  lastClick,touchTime=0,waitTime=2000;
	Dialog cur_dialog = null;
	public Map<String, SceneItem> cw_sp = new HashMap<String, SceneItem>();
	public String deletKey=null;
	/**
	 * Set when a crop result has been encrypted, so that the next onResume reloads the background
	 * scene once.
	 */
	private boolean ZoomReturn=false;
	private boolean bwait=true;
	String last_exhit_name="";
	String last_exhi_path="";
	String last_finger_path="";
    String last_finger_name="";
    int last_exhi_position=0;
	/**
	 * Read from the bg_num extra. A value of 1 selects the single-background path in
	 * onSurfaceCreated; anything else selects the exhibition path.
	 */
	int bgNum=1;
	private LinkedHashMap<String, String> bgListMap = new LinkedHashMap<String, String>();
    /**
     * True while an exhibition set is loaded; it makes the save rebuild resource_list from
     * ActivityStack.exhibitionPathMap.
     */
    private boolean isEXHI=false;
    private int click_exhi=0,click_fig=0,click_lz=0,click_cw=0;
	public int width_tx=0;
	public int height_tx=0;
	Bitmap capture;
	private boolean isFirstIn=true;
	Context mContext;
	/**
	 * Asks the GL view for one more frame, which matters when the render mode is WHEN_DIRTY.
	 */
	Runnable update = new Runnable() {
		@Override
		public void run() {
			mE3dWallpaper.requestRender();
		}
	};
	int position = 0;
	/** Takes the effect strip's taps (what 2, 6) and the save (what 8). */
	public final Handler txHandler = new TxHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The window feature must be requested before setContentView, or the framework throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.layout_preview);
    	AppUtil.screenLevel=AppUtil.getScreenLevel(PreViewActivity.this);
    	mE3dWallpaper = (JellyFishGLSurfaceView20) findViewById(R.id.preview_view);
    	magic_map = new LinkedHashMap<String, String>();
    	// Runs before initView because calculateGdItem and width_tx read AppUtil.screenWidthLevel,
    	// which this sets.
    	getScreenWidthAndHeight();
    	initView();
    	// Runs after initView because it may hide rb_camera, and it creates the renderer that the
    	// GL view draws with.
    	initParams();
    	initHander();
    	initAnimation();
    	// Taken after the views are built; it is only read later, when text sizes and overlay
    	// bitmaps are computed.
    	Desity = (int) this.getResources().getDisplayMetrics().density;
    	initMenuHandler();
    }	
    /**
     * Collapses the effect grid and restores the middle area to the size that measureUI computes
     * without the grid.
     */
    void hidenMenu(){
    	if(hor_hlist.getVisibility()==View.VISIBLE){
    		hor_hlist.setVisibility(View.GONE);
        	measureUI();
    	}
    }

    @Override
	protected void onResume(){
	    super.onResume();
	    ActivityStack.appVisible=true;
	    pre_set.setClickable(true);
	    MobclickAgent.onResume(this);
	    if(mE3dWallpaper!=null){
	    // Resumes the native scene and goes back to continuous drawing, undoing the WHEN_DIRTY
	    // mode that onPause set.
	    mE3dWallpaper.e3dResume();
	    mE3dWallpaper.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	    if(ZoomReturn){
	    // Posted to the main looper, so the background scene is reloaded after onResume returns
	    // rather than inside it.
	    updateHandler.post(new Runnable(){
	    	@Override
	    	public void run(){
			mRenderer.loadSceneAddictive("FileSystem",
					DIYUtil.bgSceneResPath, DIYUtil.bgSceneResPath + "/" + SCENE_FILE,
					mRenderer.mNativeClassId);
	    	}
	    });
	    ZoomReturn=false;}}
    }

	@Override
	protected void onPause(){
	    super.onPause();
	    if(mE3dWallpaper!=null){
	    	// Pauses the scene and switches to on-demand rendering, so no frames are drawn while
	    	// the activity is hidden.
	    	mE3dWallpaper.e3dPause();
	   
	   mE3dWallpaper.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);}
	    MobclickAgent.onPause(this);
	}
   
    /**
     * Sends what 1, which makes the handler rebuild the background from DIYUtil.bgSceneResPath.
     */
    void sendMsg(){
    	Message msg= updateHandler.obtainMessage();
    	msg.what=1;
		updateHandler.sendMessage(msg);
    }
    
    void initAnimation(){
    	// Both animations move only vertically. The hide slides the edit bar from its place down
    	// by three times its own height, and the show slides it up from one height below; each
    	// takes 500 ms.
    	mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF, 3.0f);
    	mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    	mShowAnimation.setDuration(500);
		mHideAnimation.setDuration(500);
    }
    
    /**
     * Hands the background rebuild to the GL thread and does nothing if the view or the renderer
     * is missing. The try only covers the queueing, because the runnable itself runs later on the
     * GL thread.
     */
    void OperateBg(final String path,final String name) {
		if (mE3dWallpaper != null) {
			if (mRenderer != null) {
				try {
					  mE3dWallpaper.queueEvent(new Runnable() {
									@Override
									public void run() {
										mRenderer.createBackground(path, name, 0, 0);
								}
							});
				} catch (Exception e) {
					e.getMessage();
				}
		}

		}
	}

	/**
	 * isAdd true adds the effect at path and false removes it (see deleteTx). After the renderer
	 * changes the scene, a frame is captured into the capture field; the listener here does
	 * nothing with it.
	 */
	void OperateTx(final String path,final String name,final boolean isAdd,final boolean isExhi,final boolean isFinger) {
		if (mE3dWallpaper != null) {
			if (mRenderer != null) {
				try {
					  mE3dWallpaper.queueEvent(new Runnable() {
									@Override
									public void run() {
										mRenderer.createTx(path, isAdd, name, isExhi,isFinger);
										  queueCaptureEvent(new CaptureListener() {
										    	@Override
											    public void onCapture() {
										    		}
										      });
									}
								});
				} catch (Exception e) {
					e.getMessage();
				}
		}
	}
	}
	

    
	/**
	 * Records an effect's use for EventReporter. A click of 1, 2 or 3 is stored directly as the id
	 * and marked local. Any other value looks the id up by tx_name, and a missing or non-numeric
	 * id records nothing. Example: the first decal arrives with click_cw 0, so the lookup branch
	 * runs; click_cw then becomes 1 and later uses take the local branch.
	 */
	void saveUseTx(int click, int num, String tx_name) {
		TxUseInfo info = new TxUseInfo();
		info.setNum(num);
		if (click == 1 || click == 2 || click == 3) {
			info.setTxId(click);
			info.setLocal(1);
			info.setState(3);
			EventReporter.useTxMap.put(tx_name, info);
		} else {
			String txId = BitmapHelper.getInstance(PreViewActivity.this).getTxId(tx_name);
			if (txId != null) {
				try {
					info.setTxId(Integer.parseInt(txId));
					info.setLocal(0);
					info.setState(3);
					EventReporter.useTxMap.put(tx_name, info);
				} catch (Exception e) {
				}
			}
		}
	}
	
	void deletUseTx(String tx_name){
		EventReporter.useTxMap.remove(tx_name);
	}
	
	void initHander() {
		// Message codes: 0 adds the effect at zoompath and clears the wait overlay, 1 rebuilds the
		// background, 2 adds a decal chosen in DecalActivity, and 8 saves. Codes 3 and 4 are
		// accepted and ignored.
		updateHandler= new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					OperateTx(zoompath, "effect.lua",true,false,false);
					bwait=true;
					hidenPb();
					zoompath = "";
					break;
				case 1:
				    OperateBg(DIYUtil.bgSceneResPath,"");
					break;
				case 2:
					// The folder of the chosen decal, as returned in the add_decal extra.
					String decalPath = (String) msg.obj;
					if (decalPath != null) {
						// The scene is in the <name>Res folder beside the thumbnail.
						String decalName = new File(decalPath).getName();
						OperateTx(decalPath + "/" + decalName + "Res", "effect.lua", true, false,
									false);
						// Recorded so the save copies the decal's Res folder into the scene under
						// the decal's own name.
						resource_list.put(decalPath + "/" + decalName + "Res", decalName);
						// Marks the decal's thumbnail as newly added under the cw tag.
						PreViewActivity.newTxMap.put(decalPath + "/thumbnail","cw");
						initMenu(4);
						// Called before click_cw is set to 1, so the first decal's id is looked up
						// by name.
						saveUseTx(click_cw,0,"cw");
						click_cw=1;
					}
					break;
				case 3:
					break;
				case 4:
					break;
				case 8:
					// The save itself (base scene, app.xml, capture, history, the save screen).
					txHandler.handleMessage(msg);
					createFont();
					// In exhibition mode resource_list is rebuilt only from
					// ActivityStack.exhibitionPathMap; entries added in any other way are dropped,
					// and null or empty keys are skipped.
					if (isEXHI) {
						resource_list.clear();
						exhi_use_list.clear();
						for (Map.Entry<String, String> entry : ActivityStack.exhibitionPathMap
								.entrySet()) {
							String path = entry.getKey();
							String value = entry.getValue();
							if (path != null && path.length() > 0) {
								exhi_use_list.put(path, null);
								resource_list.put(path, value);
							}
						}
					}
					copyAddTxResource();
					// Resets the per-session selections after the save, so the next tab tap
					// refetches every category.
					isEXHI = false;
					bgListMap.clear();
					cw_list.clear();
					finger_list.clear();
					exhi_list.clear();
					magic_list.clear();
					decal_list.clear();
					break;
				}
			}};
	}
	
	
	/**
	 * path names a file inside an effect folder. Example: ".../eX/thumbnail" becomes the folder
	 * ".../eX" with txName "eX", and resPath becomes the last entry listed that is not called
	 * thumbnail. Nothing happens for a null or empty path, a missing folder, or a folder holding
	 * only a thumbnail.
	 */
	void  deleteTx(String path){
	   if(path!=null&&path.length()>0){
			path=path.substring(0,path.lastIndexOf("/"));
	  String txName=path.substring(path.lastIndexOf("/")+1, path.length());
	  String resPath="";
	  File file = new File(path);
			if(file.exists()) {
				File[] files=file.listFiles();
				for(int i=0;i<files.length;i++){
					File f=files[i];
					if(!f.getName().equals("thumbnail")){
					resPath=f.getAbsolutePath();
				}}
			}
		if(!resPath.equals("")){
		deletUseTx(txName);
		resource_list.remove(resPath);
		// isAdd false tells the renderer to remove the effect; the name passed is the folder name
		// plus "Res".
		OperateTx(resPath, txName+"Res", false, false, false);
		}
	}
	 }
	
	@SuppressLint("NewApi")
	void initView() {
		// Must run first: it sizes the grid items from the screen width that onCreate has just
		// measured.
		calculateGdItem();
		// A quarter of the screen width minus 30; for example 1080/4 - 30 = 210.
		width_tx=AppUtil.screenWidthLevel/4-30;
		Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.none);
		pre_top_back = (ImageButton) findViewById(R.id.preview_top_back);
		pre_top_back.setOnClickListener(this);
		pre_set=(CheckBox)findViewById(R.id.preview_set);
		pre_set.setOnClickListener(this);
        pre_set.setText("\u4fdd\u5b58/\u5206\u4eab");
        lock_set = (CheckBox) findViewById(R.id.preview_lockset);
		lock_set.setText("\u76f8\u518c");
		lock_set.setOnClickListener(this);
		radioGroup1 = (LinearLayout) findViewById(R.id.bottom_layout_diy_ll);
		
		edit_gp = (RadioGroup) findViewById(R.id.bottom_et_group);
		bottom_edit = (RadioButton) findViewById(R.id.bottom_edit);
		bottom_delete = (RadioButton) findViewById(R.id.bottom_delete);
		bottom_delete.setOnClickListener(this);
		bottom_edit.setOnClickListener(this);
		rb_camera = (TextView) findViewById(R.id.bottom_camera);
		rb_fingure = (TextView) findViewById(R.id.bottom_fingure);
		rb_lz = (TextView) findViewById(R.id.bottom_lz);

		rb_cw = (TextView) findViewById(R.id.bottom_left_cw);
		rb_tt=(TextView)findViewById(R.id.bottom_tt);
		rb_tt.setOnClickListener(this);
		rb_font = (TextView) findViewById(R.id.bottom_font);
		rb_font.setOnClickListener(this);
		// Only the second argument selects the behaviour. Camera opens menu 4 (exhibition),
		// fingure opens 2, lz opens 3 and cw opens 1.
		rb_camera.setOnClickListener(getOnClick(1, 4));
		rb_fingure.setOnClickListener(getOnClick(2, 2));
		rb_lz.setOnClickListener(getOnClick(3, 3));
		rb_cw.setOnClickListener(getOnClick(4, 1));
		top_rl=(RelativeLayout)findViewById(R.id.preview_top_rl);
		middle_rl=(RelativeLayout)findViewById(R.id.middle_rl);
		list_menu=(HorizontalScrollView)findViewById(R.id.list_menu);
		list_tx=(LinearLayout)findViewById(R.id.list_tx);
		hor_hlist=(GridView)findViewById(R.id.hor_list);
		hrl_parent_menu=(HorizontalScrollView)findViewById(R.id.htl);
		MaxWidth = getWindowManager().getDefaultDisplay().getWidth();

		// Starts with a plain horizontal LinearLayoutManager; reFreshData replaces it with
		// HorizontalLinearLayoutManager the first time rows are found.
		tx_Gd = (RecyclerView) findViewById(R.id.gridView);
		LinearLayoutManager MLayoutManager = new LinearLayoutManager(this);
		MLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		tx_Gd.setLayoutManager(MLayoutManager);
		tx_Gd.setItemAnimator(new DefaultItemAnimator());
		wait_rl=(RelativeLayout)findViewById(R.id.wait_rl);
		// swallow touches while the wait overlay is shown
		wait_rl.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {	
				return true;
			}
			});
		pb=(ProgressBar)findViewById(R.id.pb);
		pb_tv=(TextView)findViewById(R.id.pb_tv);
		rl_diy_parent=(RelativeLayout)findViewById(R.id.rl_diy_parent);
		rl_txload=(RelativeLayout)findViewById(R.id.rl_txload);
		pb_tx_load=(ProgressBar)findViewById(R.id.pb_txload);	
		tv_tx_load=(TextView)findViewById(R.id.pb_tv_txload);
	}
	 /**
	  * Hides the effect-loading overlay and both of its children together; ShowTxLoad below is its
	  * exact counterpart.
	  */
	 void HidenTxLoad(){
		rl_txload.setVisibility(View.GONE);
		pb_tx_load.setVisibility(View.GONE);
		tv_tx_load.setVisibility(View.GONE);
	}
	void ShowTxLoad(){
		rl_txload.setVisibility(View.VISIBLE);
		pb_tx_load.setVisibility(View.VISIBLE);
		tv_tx_load.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Each case sets DIYUtil.pendingIndex, which both the network request and the row filter in
	 * getContentData read. If the category already holds local entries, the cached thumbnails are
	 * shown through initMenu; otherwise the strip is refetched. Menu 1 pairs with initMenu(4) and
	 * menu 4 with initMenu(1).
	 */
	private View.OnClickListener getOnClick(final int index, final int menu
			) {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (menu) {
				case 1:
					DIYUtil.pendingIndex = 1;
					HidenTxLoad();
					if(cw_list.size()>0){
						initMenu(4);
						}else{
						changeData();					
					}
					break;
				case 2:
					DIYUtil.pendingIndex = 2;
					HidenTxLoad();
					if(finger_list.size()>0){
					initMenu(2);
					}else{
					changeData();}
					break;
				case 3:				
					DIYUtil.pendingIndex = 3;
					HidenTxLoad();
					if(magic_list.size()>0){
						initMenu(3);
						}else{
					changeData();}
					break;
				case 4:
					DIYUtil.pendingIndex = 4;
					HidenTxLoad();
					if(exhi_list.size()>0){
					initMenu(1);
					}else{
					changeData();}
					break;
					case 5:
						DIYUtil.pendingIndex = 5;
						HidenTxLoad();
						if(decal_list.size()>0){
						initMenu(5);
						}else{
						changeData();}
						break;
				default:
					break;
				}
			}
			
		};
		
	}
	
	/**
	 * Sizes the middle area as the screen height minus the top bar, the menu and the margins,
	 * keeping the screen's aspect ratio. Example for 1080x1920 with a menu height of 150:
	 * 1920-50-150-50 = 1670 high and 1080*1670/1920 = 939 wide (integer division).
	 */
	void measureUI(){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hrl_parent_menu.getLayoutParams();
		params.height=ActivityStack.menuHeight;
		hrl_parent_menu.setLayoutParams(params);
		float rate=(float)AppUtil.screenWidthLevel/AppUtil.screenHeightLevel;
		int height_middle=AppUtil.screenHeightLevel-TOP_MENU_HEIGHT-ActivityStack.menuHeight-MARGINS;
        int widht_middle=AppUtil.screenWidthLevel*height_middle/AppUtil.screenHeightLevel;
        RelativeLayout.LayoutParams middle_params = (RelativeLayout.LayoutParams) middle_rl.getLayoutParams();
        	middle_params.height = height_middle;
			middle_params.width = widht_middle;
			middle_rl.setLayoutParams(middle_params);
	 
	}
	
	/**
	 * Same layout as measureUI, but it also shows the grid at 20% of the screen height and takes
	 * that height from the middle area. For 1080x1920 with menu 150: the grid is 384, the middle
	 * is 1920-50-150-384-50 = 1286 high and 1080*1286/1920 = 723 wide.
	 */
	void choseTxUI(){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hrl_parent_menu.getLayoutParams();
		params.height=ActivityStack.menuHeight;
		hrl_parent_menu.setLayoutParams(params);
		RelativeLayout.LayoutParams grid_params = (RelativeLayout.LayoutParams) hor_hlist.getLayoutParams();
		grid_params.height=(int) (AppUtil.screenHeightLevel*0.2);
		hor_hlist.setLayoutParams(grid_params);
		hor_hlist.setVisibility(View.VISIBLE);
		float rate=(float)AppUtil.screenWidthLevel/AppUtil.screenHeightLevel;
		int height_middle=AppUtil.screenHeightLevel-TOP_MENU_HEIGHT-ActivityStack.menuHeight-(int)(AppUtil.screenHeightLevel*0.2)-MARGINS;
        int widht_middle=AppUtil.screenWidthLevel*height_middle/AppUtil.screenHeightLevel;
        RelativeLayout.LayoutParams middle_params = (RelativeLayout.LayoutParams) middle_rl.getLayoutParams();
        	middle_params.height = height_middle;
			middle_params.width = widht_middle;
			middle_rl.setLayoutParams(middle_params);
		 
	}
     
     /**
      * Hides the blocking wait overlay, which swallows every touch while it is visible (see
      * initView).
      */
     void hidenPb(){
		wait_rl.setVisibility(View.GONE);
		pb.setVisibility(View.GONE);
		pb_tv.setVisibility(View.GONE);
	}
     void showPb(){
    	 wait_rl.setVisibility(View.VISIBLE);
 		pb.setVisibility(View.VISIBLE);
 		pb_tv.setVisibility(View.VISIBLE);
     }

    
	/**
	 * Uses the thumbnail map cached in AppUtil for the menu and loads it only when it is empty.
	 * Each entry becomes a TxEntry tagged with the menu number. For every menu except 4, an entry
	 * with an empty key and the whole-source bitmap is put first as the "none" choice. If the map
	 * is still empty, txList keeps its old contents.
	 */
	final void initMenu( int menu) {
		tx_map = null;
		switch (menu) {
		case 1:

			if (AppUtil.txMap1 == null || AppUtil.txMap1.size() <= 0) {
				AppUtil.loadTxMap(PreViewActivity.this, 1, AppUtil.txMap1);
			}
			if (AppUtil.txMap1.size() > 0) {
				tx_map = AppUtil.txMap1;
			}
			break;
		case 2:
			if (AppUtil.txMap2 == null || AppUtil.txMap2.size() <= 0) {
				AppUtil.loadTxMap(PreViewActivity.this, 2, AppUtil.txMap2);
			}
			if (AppUtil.txMap2.size() > 0) {
				tx_map = AppUtil.txMap2;
			}
			break;
		case 3:
			if (AppUtil.txMap3 == null || AppUtil.txMap3.size() <= 0) {
				AppUtil.loadTxMap(PreViewActivity.this, 3, AppUtil.txMap3);
			}
			if (AppUtil.txMap3.size() > 0) {
				tx_map = AppUtil.txMap3;
			}
			break;
		case 4:
			if (AppUtil.txMap4 == null || AppUtil.txMap4.size() <= 0) {
				AppUtil.loadTxMap(PreViewActivity.this, 4, AppUtil.txMap4);
			}
			if (AppUtil.txMap4.size() > 0) {
				tx_map = AppUtil.txMap4;
			}
			break;
		case 5:
			if (AppUtil.txMap5 == null || AppUtil.txMap5.size() <= 0) {
				AppUtil.loadTxMap(PreViewActivity.this, 5, AppUtil.txMap5);
			}
			if (AppUtil.txMap5.size() > 0) {
				tx_map = AppUtil.txMap5;
			}
			break;
		default:
			break;
		}
		if (tx_map != null && tx_map.size() > 0) {
			txList.clear();
			int count = 0;
			for (Map.Entry<String, Bitmap> entry : tx_map.entrySet()) {
				Bitmap bmp_rsc = entry.getValue();
				int width = bmp_rsc.getWidth();
				int height = bmp_rsc.getHeight();
				String b_key = entry.getKey();
				TxEntry txEntry= new TxEntry(b_key, bmp_rsc, menu);
				txList.add(txEntry);
				count++;
			}
			if(menu!=4){
			Bitmap bitmap = BitmapFactory.decodeFile(DIYUtil.magicRootPath+"wholesource/"+AppUtil.wholeSourceName);
			TxEntry txEntry= new TxEntry("", bitmap, menu);
			txList.add(0, txEntry);}
			int mid = txList.size();
		}
		if(list_menu.getVisibility()!= View.VISIBLE)
			list_menu.setVisibility(View.VISIBLE);
		}

	/**
	 * The bg_num extra must be a number; parseInt throws if it is absent or not numeric. path is
	 * always DIYUtil.baseScenePath, whatever the intent carries.
	 */
	void initParams(){
		Intent intent = getIntent();
    	if(intent != null){
    	name = intent.getStringExtra("wallpaperName");
    	type = intent.getStringExtra("wallpaperType");
    	path = DIYUtil.baseScenePath;
    	scenefile = SCENE_FILE;
    	bgNum=Integer.parseInt(intent.getStringExtra(BG_NUM));
    	if(bgNum<=1){
        	rb_camera.setVisibility(View.GONE);
    	}
    	}
       // type and path are static and must be set before this line, because
       // UI3dStoreRenderer.initSettingItem builds the archive settings from them.
       mRenderer = createJellyFishRenderer();  
		mE3dWallpaper.setRenderer(mRenderer);
		mE3dWallpaper.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
	
   /**
    * Uses the system crop intent. The aspect is ScreenScale*100 to 100, so 0.5625 gives 56:100.
    * The old background.jpg is deleted and becomes the output file, and zoompath remembers it for
    * the result. A fixed output size is only requested when isAspect is true.
    */
   private void startPhotoZoom(Uri uri, int h, int w, boolean isAspect) {  
       Intent intent = new Intent("com.android.camera.action.CROP");  
       intent.setDataAndType(uri, "image/*");  
       intent.putExtra("crop", "true");  // 设置允许裁剪
       intent.putExtra("aspectX", (int) (ScreenScale*100));  
       intent.putExtra("aspectY", 100);  // X方向上的比例  Y方向上的比例  表示裁剪框的Aspect
       if(isAspect){
       intent.putExtra("outputX", w);  
       intent.putExtra("outputY", h);  // 裁剪区的宽 裁剪区的高
       }
       intent.putExtra("scale", true);   //是否保留比例
       intent.putExtra("noFaceDetection", true); //是否取消人脸识别
       File file = new File(DIYUtil.bgSceneResPath+"/background.jpg");  
	   if (file.exists()) {  
           file.delete(); 
       }
	   zoompath=DIYUtil.bgSceneResPath+"/background.jpg";
       intent.putExtra("return-data",false);  
       intent.putExtra("output",Uri.fromFile(file));  
       intent.putExtra("outputFormat","JPEG");  
 
       try{
    	   startActivityForResult(intent,REQUESTR_CODE_UODATE);
       }catch(Exception e){
    	   // The crop screen may not exist on a device; the failure is reported with a short toast
    	   // and no crop takes place.
    	   Toast.makeText(this, "无法裁剪图片", Toast.LENGTH_SHORT).show();
       }
      
   }
	@Override
	protected void onStart(){
		super.onStart();
	}
	@Override
	protected void onRestart(){
		super.onRestart();
	}
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	/**
	 * Dispatches on the request code. The three picture sources all end in startPhotoZoom, and the
	 * crop and filter results re-encrypt background.jpg. The font codes add or update overlays,
	 * and the store and decal codes refresh or add effects.
	 */
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);  
		String result=resultCode+"";
		if (requestCode == REQUEST_CODE_ALBUM&&resultCode == RESULT_OK) {
			Uri uri = data.getData();   
            if (uri != null) {  
                // The crop size is 300 wide (480 on screens above level m), and the height follows
                // the screen ratio: 300*1920/1080 = 533.
                int h = 300;
       		    int w = 300;
       		if (AppUtil.screenLevel.equals("l")) {
       			w = 300;
       			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
       		 } else if (AppUtil.screenLevel
       				.equals("m")) {
       			w = 300;
       			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
       		} else {
       			w = 480;
       			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
       		}  
                File bgPath = new File(DIYUtil.imagesPath);
				if (!bgPath.exists()) {
					bgPath.mkdirs();
				}
        
                if(PIC_QUALITY==PIC_QUALITY_BAD){
                	startPhotoZoom(uri, h, w, true);
                }else{
                	startPhotoZoom(uri, h, w, false);
                }  
            }  
        }  else  if (requestCode == REQUEST_CODE_ALBUM_HIGER&&resultCode == RESULT_OK) {
               // On KitKat and later the returned content URI is turned into a file path and back
               // into a file URI before cropping.
               String path = AppUtil.getPathFromUri(this,data.getData());
               Log.v("bd",path+"");
   			   Uri uri=Uri.fromFile(new File(path));
               if (uri != null) {  
                       int h = 300;
              		   int w = 300;
              		if (AppUtil.screenLevel.equals("l")) {
              			w = 300;
              			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
              		 } else if (AppUtil.screenLevel
              				.equals("m")) {
              			w = 300;
              			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
              		} else {
              			w = 480;
              			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
              		}  
                       File bgPath = new File(DIYUtil.imagesPath);
       				if (!bgPath.exists()) {
       					bgPath.mkdirs();
       				}
               
                       if(PIC_QUALITY==PIC_QUALITY_BAD){
                       	startPhotoZoom(uri, h, w, true);
                       }else{
                       	startPhotoZoom(uri, h, w, false);
                       }  
                   }  
        }else 	if (requestCode == REQUEST_CODE_CAMERA&&resultCode == RESULT_OK) {
			int h = 300;
  		    int w = 300;
  		if (AppUtil.screenLevel.equals("l")) {
  			w = 300;
  			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
  		 } else if (AppUtil.screenLevel
  				.equals("m")) {
  			w = 300;
  			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
  		} else {
  			w = 480;
  			h = w * AppUtil.screenHeightLevel / AppUtil.screenWidthLevel;
  		}  
           File bgPath = new File(DIYUtil.imagesPath);
		if (!bgPath.exists()) {
			bgPath.mkdirs();
		}

           if(PIC_QUALITY==PIC_QUALITY_BAD){
        	   startPhotoZoom(Uri.fromFile(new File(DIYUtil.imagesPath+"crop.jpg")), h, w, true);
           }else if(PIC_QUALITY==PIC_QUALITY_GOOD){
        	   startPhotoZoom(Uri.fromFile(new File(DIYUtil.imagesPath+"crop.jpg")), h, w, false);
           }  
		}  
		else 
			if (requestCode == REQUESTR_CODE_UODATE&&resultCode == RESULT_OK) {  
				if(zoompath!=null&&zoompath.length()>0){
					if(cur_dialog!=null){
						cur_dialog.dismiss();
					}
				Bitmap bitmap1=BitmapFactory.decodeFile(zoompath);
				AppUtil.overwriteBitmap(zoompath, bitmap1);
			    File old=new File(DIYUtil.bgSceneResPath+"/background.jpg.aes");
				if(old.exists()){
				 old.delete();}
				AppUtil.encryptFile("background.jpg", "background.jpg.aes", DIYUtil.bgSceneResPath,
						DIYUtil.bgSceneResPath, mRenderer);				
				Log.v("tag12", "acr");
				ZoomReturn=true;
				zoompath="";
			    File old_bg=new File(zoompath);
				if (old_bg.exists()) {
					old_bg.delete();
				}
				}
			}
		else	if (requestCode == REQUEST_IMAGE_FILTER && resultCode == 12) {
			if(cur_dialog!=null){
				cur_dialog.dismiss();
			}
			Bitmap bmp = BitmapHelper.getInstance(PreViewActivity.this).decodeBitmap(zoompath, ImageFilterActivity.save_width, ImageFilterActivity.save_height);
			AppUtil.overwriteBitmap(zoompath, bmp);
			File old=new File(DIYUtil.magicRootPath+"data1"+"/background.jpg.aes");
			if(old.exists()){
			old.delete();}
			AppUtil.encryptFile("background.jpg", "background.jpg.aes", DIYUtil.magicRootPath+"data1",
					DIYUtil.magicRootPath+"data1", mRenderer);
			sendMsg();
			zoompath="";
		} else
       if (requestCode == 3 && resultCode == 4) {
			Bundle b = data.getExtras();
			FontGlyph font = (FontGlyph) b.getSerializable("fb");
			if (font != null) {
				if (font.getType().equals("font")) {
					initEditText(font);
				} else if (font.getType().equals("bmp")) {
					initImageView(font);
				}
			}
		}else
		if (requestCode == REQUEST_EDIT_FONT && resultCode == 4) {
			Bundle b = data.getExtras();
			FontGlyph font = (FontGlyph) b.getSerializable("fb");
			if (font != null) {
				if (font.getType().equals("font")) {
					initEditText(font);
				} else if (font.getType().equals("bmp")) {
					initImageView(font);
				}
			}
		} else if (requestCode == REQUEST_EDIT_FONT && resultCode == 5) {
			if(data!=null){
				Bundle b = data.getExtras();
				FontGlyph font = (FontGlyph) b.getSerializable("fb");
				if (font != null) {
					Cur_et.setText(font.getContent());
					Cur_et.setTextColor(Integer.parseInt(font.getColor()));
					Cur_et.setTextSize(Integer.parseInt(font.getSize()));
					Cur_et.setEms(Integer.parseInt(font.getEms()));
					font_map.remove(font.getId());
					font_map.put(font.getId(), font);
					PreViewActivity.Cur_font=font;
					ETlistener_map.get(font.getId()).setFont(font);
					
				}
				}
		} else if (requestCode == REQUEST_IMAGE_FONT && resultCode == 100) {
			if(data!=null){
				Bundle b = data.getExtras();
				FontGlyph font = (FontGlyph) b.getSerializable("fb");
				if (font != null) {
					Bitmap bmp = FontEditActivity.Self_map.get(font.getId());
					Cur_iv.setImageBitmap(bmp);
				}
		    }
		}else if(requestCode == REQUEST_DOWNLOAD_TX){
			// Compares AppUtil.downloadStatus against a fixed status text. On a match it reloads
			// the local menu for the category the store returned and sets REFRESH to RETURN_FRESH.
			// In either case the strip is refetched afterwards.
			if (AppUtil.downloadStatus.equals("下载完毕")) {
				switch (resultCode) {
				case TxStoreActivity.RESULT_FINGURE:
					initMenu(2);
					break;
				case TxStoreActivity.RESULT_MAGIC:
					initMenu(3);
					break;
				case TxStoreActivity.RESULT_CW:
					initMenu(4);
					break;
				case TxStoreActivity.RESULT_DECAL:
					initMenu(5);
					break;
				}
				REFRESH = RETURN_FRESH;
			} else {
				REFRESH = DOWNLOADED_REFRESH;	
			}
			changeData();
		} else if(requestCode==REQUEST_DECAL_TX&&data!=null){
			String tt_name = data.getStringExtra("add_decal");
			Message msg=updateHandler.obtainMessage();
			msg.what=2;
			msg.obj=tt_name;
			updateHandler.sendMessage(msg);	
        }		
	}
	
	 /**
	  * Creates an empty target file first and passes its URI as EXTRA_OUTPUT, so the camera writes
	  * the full image there. If creating the file fails, the camera is still started without an
	  * output URI.
	  */
	 void getCameraPic(String name){
			    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		        File bgPath = new File(DIYUtil.imagesPath);
				if (!bgPath.exists()) {
					bgPath.mkdirs();
				}
			   imageFilePath=DIYUtil.imagesPath+name;
			   File file=new File(DIYUtil.imagesPath+name);
			   if(file.exists()){
				   file.delete();
			   }
				try {
					file.createNewFile();
					imageUri = Uri.fromFile(file);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				} catch (Exception e) {

				}
				startActivityForResult(intent,REQUEST_CODE_CAMERA);
	}
	
	/**
	 * KitKat and later get their own request code, because their result is resolved to a file path
	 * in onActivityResult.
	 */
	void getLocalPic(){
			Intent intent = new Intent();  
	        intent.setType("image/*");  
	        intent.setAction(Intent.ACTION_GET_CONTENT);  
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	        startActivityForResult(intent,REQUEST_CODE_ALBUM_HIGER);
	        }else{
	        	 startActivityForResult(intent,REQUEST_CODE_ALBUM); 
	        }        
	}
	
	 /**
	  * Kept in cur_dialog so the crop and filter results can dismiss it. Tapping the title opens
	  * the quality dialog, which calls initDialog again after setting PIC_QUALITY.
	  */
	 void initDialog(){
		  String items[] = { "拍照", "本地选择" };
		  final Dialog dialog = new Dialog(PreViewActivity.this, R.style.my_dialog);
		  cur_dialog=dialog;
		  View view = getLayoutInflater().inflate(R.layout.layout_chosepic, null);
		  TextView txt_title = (TextView) view.findViewById(R.id.bg_tv);
		  TextView quality_tip = (TextView)view.findViewById(R.id.tip);
		  if(PIC_QUALITY==PIC_QUALITY_BAD){
			  quality_tip.setVisibility(View.GONE);
		  }else if(PIC_QUALITY==PIC_QUALITY_GOOD){
			  quality_tip.setVisibility(View.VISIBLE);
		  }
		  txt_title.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				createPicDialog();
			}
			  
		  });
		  ImageButton txt_cancel = (ImageButton) view.findViewById(R.id.close_pic);
		  txt_cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
			  
		  });
	
		  ImageButton bt_camera = (ImageButton)view.findViewById(R.id.get_pic);
		  bt_camera.setOnClickListener(new View.OnClickListener(){
			  @Override
			  public void onClick(View v) {
				  if(cur_dialog!=null){
						cur_dialog.dismiss();
					}
				  getCameraPic("crop.jpg");
			  }
			  
		  });

		  ImageButton bt_picture = (ImageButton)view.findViewById(R.id.local_pic);
		  bt_picture.setOnClickListener(new View.OnClickListener(){
			        
			        @Override
			        public void onClick(View v) {
			        	if(cur_dialog!=null){
							cur_dialog.dismiss();
						}
			            getLocalPic();
			        }
			        
			       });


		   dialog.setContentView(view);
		   dialog.show();
     }
	 
	 /**
	  * Publishes the pixel size through AppUtil's static fields, which the layout math, crop sizes
	  * and grid sizes all read.
	  */
	 void getScreenWidthAndHeight(){
	    	DisplayMetrics dm = new DisplayMetrics();  
	    	PreViewActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
	    	AppUtil.screenWidthLevel=dm.widthPixels;
	    	AppUtil.screenHeightLevel=dm.heightPixels;
	    	ScreenScale=(float)dm.widthPixels/dm.heightPixels;
	  }
	 
	
	 /**
	  * True for odd numbers, negative ones included: -3 % 2 is -1, which is not 0.
	  */
	 private boolean Checked(int num){
		 if(num%2!=0){
			 return true;
		 }
		 return false;
	 }
	 
	
	 /**
	  * Builds a transparent, cursorless EditText from the glyph. ems 1 makes it one character
	  * wide, so the text stacks vertically. The glyph gets a time-based id that keys both font_map
	  * and ETlistener_map, and it starts at top margin 150, the same value stored as its top.
	  */
	 void initEditText(FontGlyph font) {
			EditText et = new EditText(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			et.setLayoutParams(params);
			et.setText(font.getContent());
			et.setCursorVisible(false);
			et.setBackgroundColor(getResources().getColor(R.color.transparent));
			et.setPadding(0, 0, 0, 0);
			et.setTextSize(Integer.parseInt(font.getSize()));
			et.setTextColor(Integer.parseInt(font.getColor()));
			et.setGravity(Gravity.CENTER_HORIZONTAL);
			if (Integer.parseInt(font.getEms()) == 1) {
				et.setEms(1);
			}
			font.setId(getId());
			font.setLeft("0");
			font.setTop(150+"");
			et.setTag(font);
			PreViewActivity.this.font_map.put(font.getId(), font);
			EtTouchListener listener=new EtTouchListener(et);
			et.setOnTouchListener(listener);
			ETlistener_map.put(font.getId(), listener);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			p.topMargin=150;
			middle_rl.addView(et,p);
		}
	
	 /**
	  * Returns 14 digits in the form yyyyMMddHHmmss, so ids change at most once a second.
	  */
	 String getId() {
		 SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMddHHmmss");
		 return formatDate.format(new Date());
	    }
	
	 /**
	  * Needs at least two pointers. Points (0,0) and (3,4) give 5.
	  */
	 private float getDistance(MotionEvent event) {   
	        float x = event.getX(0) - event.getX(1);   
	        float y = event.getY(0) - event.getY(1);   
	        return FloatMath.sqrt(x * x + y * y);   
	    }   
	     
	     private PointF getMidPoint(MotionEvent event) { 
	        float x = event.getX(0) + event.getX(1);   
	        float y = event.getY(0) + event.getY(1);   
	        return new PointF(x / 2, y / 2);   
	    }
	     
	     /**
	      * Returns the angle of the line from pointer 1 to pointer 0 in degrees, in the range -180
	      * to 180. A dx of -1 with a dy of 0 gives 180.
	      */
	     private float getAngle(MotionEvent event) {   
	         double delta_x = (event.getX(0) - event.getX(1));   
	         double delta_y = (event.getY(0) - event.getY(1));   
	         double radians = Math.atan2(delta_y, delta_x);   
	         return (float) Math.toDegrees(radians); }

	 /**
	  * The bitmap comes from FontEditActivity.Self_map by the glyph's id. The view is kept in
	  * iv_map so that touching one image can clear the highlight on the others.
	  */
	 void initImageView(FontGlyph font) {
		 ImageView iv = new ImageView(this);
		 iv.setLayoutParams(new RelativeLayout.LayoutParams(
				 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		 iv.setPadding(8, 8, 8, 8);
		 iv.setImageBitmap(FontEditActivity.Self_map.get(font.getId()));
		 iv.setTag(font);
		 iv.setOnTouchListener(new IVTouchListener(iv));
		 font.setLeft("0");
		 font.setTop("0");
		 font_map.put(font.getId(), font);
		 iv_map.put(font.getId(), iv);
		 middle_rl.addView(iv);
	 }

	 /**
	  * Drags an image overlay by changing its margins, and pinches or rotates it through its image
	  * matrix. On lift the matrix is baked into a new bitmap, which replaces the one in Self_map.
	  */
	 class IVTouchListener implements View.OnTouchListener {
		    final PreViewActivity activity = PreViewActivity.this;
		 
		    public static final int Mode_None = 0;
	        public static final int Mode_Drag = 1;
	        public static final int Mode_Zoom = 2;
	        private ImageView iv;
	        private FontGlyph font;
	        private float mDownX;
	        private float mDownY;
	        private Matrix matrix = new Matrix();
	        private Matrix currentMatrix = new Matrix();
	        private int mMode = IVTouchListener.Mode_None;
	        private  float mDistance = 0;
	        private  float mAngle = 0;
	        private PointF mPoint;
	        int minScale=0;
	        int maxScale=0;
	        Bitmap new_bmp,orig_bmp;
		 public IVTouchListener(ImageView view) {
			 iv=view;
			 font=(FontGlyph)view.getTag();
			 minScale=250;
			 maxScale=PreViewActivity.this.MaxWidth*8/10;
		 }
		 float Angle = 0;
		 @SuppressLint("NewApi")
		 @Override
			public boolean onTouch(View view, MotionEvent event) {
			 // The first touch while the edit bar is hidden swaps the bottom bar for the edit
			 // group, which closes again 1500 ms after the finger lifts.
			 if (edit_gp.getVisibility() != View.VISIBLE && !isShow) {
					isShow = true;
					mShowAnimation.setFillAfter(true);
					list_menu.setVisibility(View.GONE);
					radioGroup1.setVisibility(View.GONE);
					edit_gp.setVisibility(View.VISIBLE);
					edit_gp.startAnimation(mShowAnimation);
				}
				// Unlike the text listener, this sets the current overlay on every touch, not only
				// when the edit bar opens.
				PreViewActivity.Cur_font=font;
				PreViewActivity.Cur_iv=iv;
				for(Map.Entry<String, ImageView> entry : iv_map.entrySet()){
					ImageView value = entry.getValue();
					if(value!=iv){
						value.setBackgroundColor(getResources().getColor(R.color.transparent));
					}
				}
				iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bk));
				// Raw screen coordinates are used because the view itself moves while it is
				// dragged, which would shift any view-local coordinates.
				int X = (int) event.getRawX();
					int Y = (int) event.getRawY();
					font.setLeft(""+(int)event.getY());
					font.setTop(""+(int)event.getX());
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mMode = IVTouchListener.Mode_Drag;
				mDownX = event.getX();
				mDownY = event.getY();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		        // Keeps the grab point under the finger. With raw x 400 and left margin 100 the
		        // offset is 300, so when the finger reaches 450 the margin becomes 150.
		        _xDelta = X - layoutParams.leftMargin;
		        _yDelta = Y - layoutParams.topMargin;
		        currentMatrix.set(iv.getImageMatrix());  
				break;
			case MotionEvent.ACTION_UP:
				// The edit bar closes 1500 ms after the finger lifts.
				updateHandler.postDelayed(new IvCloseEditMenuRunnable(this), 1500);
				   int[] leftTop = new int[2];
				    iv.getLocationOnScreen(leftTop);
			        int top_vertical=0;
			        int[] top_loc=new int[2];
			        top_rl.getLocationOnScreen(top_loc);
			        int height_top = top_rl.getHeight();
			        // The bottom edge of the top bar on screen. The stored top is measured from
			        // it, so an image at screen y 300 below a bar at 0 with height 75 stores 225.
			        top_vertical=top_loc[1]+height_top;
				   FontGlyph temp = font_map.get(font.getId());
				   if(temp!=null){
					   temp.setLeft(""+leftTop[0]);
					   temp.setTop(""+(leftTop[1]-top_vertical));
				   }
				   PreViewActivity.Cur_event = event;
				   if(0.4<=mScale){}
					orig_bmp=FontEditActivity.Self_map.get(font.getId());
					if(orig_bmp==null){
						Log.v("orig", "null");
					}
					if(orig_bmp!=null&&orig_bmp.getWidth()>0&&orig_bmp.getHeight()>0){
							try { 
								Matrix imageMatrix = iv.getImageMatrix();
								// When the view is smaller than the bitmap in both dimensions,
								// only a view-sized region is transformed; otherwise the whole
								// bitmap is. The size stored on the glyph is what createFont later
								// reads.
								if(iv.getWidth()<orig_bmp.getWidth()&&
									iv.getHeight()<orig_bmp.getHeight()){
									new_bmp=Bitmap.createBitmap(orig_bmp, 0, 0, iv.getWidth(), iv.getHeight(), imageMatrix, true);
									font.setWidth(""+iv.getWidth());
									font.setHeight(""+iv.getHeight());
								}else{
									new_bmp=Bitmap.createBitmap(orig_bmp, 0, 0, orig_bmp.getWidth(), orig_bmp.getHeight(), imageMatrix, true);
									font.setWidth(""+new_bmp.getWidth());
									font.setHeight(""+new_bmp.getHeight());
								}
								font_map.put(font.getId(), font);
								// Replaces the source bitmap, so the next edit or save starts from
								// the transformed image.
								FontEditActivity.Self_map.remove(font.getId());
								FontEditActivity.Self_map.put(font.getId(), new_bmp);	}
							catch(Exception e){
								e.getMessage();
								new_bmp=orig_bmp;
							}
						}
				break;
			// A second finger switches to zoom and records the starting distance, angle, midpoint
			// and matrix that every later move is measured against.
			case MotionEvent.ACTION_POINTER_DOWN:			
				mMode=IVTouchListener.Mode_Zoom;
				mDistance= getDistance(event);
				mAngle = getAngle(event);
				mPoint = getMidPoint(event);
				currentMatrix.set(iv.getImageMatrix());
				break;
			case MotionEvent.ACTION_MOVE:
		       if(mMode==IVTouchListener.Mode_Drag){
		        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view
		                .getLayoutParams();

		        layoutParams1.leftMargin = X - _xDelta;
		        layoutParams1.topMargin = Y - _yDelta;
		        // Negative right and bottom margins let the view keep its size when it is dragged
		        // toward the right or bottom edge of the parent.
		        layoutParams1.rightMargin = -250;
		        layoutParams1.bottomMargin = -250;
		        view.setLayoutParams(layoutParams1);
		        middle_rl.invalidate();
		       }else if(mMode==IVTouchListener.Mode_Zoom){
		    		matrix.set(currentMatrix);				        
				    // The scale is relative to the start of the pinch: a distance of 200 growing
				    // to 300 gives 1.5. Below 0.4 the scale is skipped, but the rotation is still
				    // applied.
				    mScale = getDistance(event) / mDistance;
				    Angle = getAngle(event) - mAngle;
				    if(mScale>=0.4){
				    matrix.postScale(mScale, mScale, mPoint.x, mPoint.y);}
				    matrix.postRotate(Angle, mPoint.x, mPoint.y);	
				    iv.setScaleType(ImageView.ScaleType.MATRIX);
				    iv.setImageMatrix(matrix);
		       }
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one finger stops all movement until the next ACTION_DOWN starts a new
				// drag.
				mMode=IVTouchListener.Mode_None;
				   break; 
			}
			return true;
			 }

			float mScale=1;
		}

	 /**
	  * doInBackground saves the scene, then queues a capture. onCapture later runs on the GL
	  * thread, writes the shared capture bitmap as name.jpg and recycles it.
	  */
	 class CaptureTask extends AsyncTask<Void, Integer, File> implements CaptureListener{
		 private String name;

		 public CaptureTask(String name){
			 this.name = name;
		    }
		    @Override
		    public void onCapture() {
		    	if(capture!=null){
					AppUtil.saveBitmapToFile(DIYUtil.wallpaperImgPath, name+".jpg",capture);
					if(!capture.isRecycled()){
					    capture.recycle();
					}
				}
		    }
		   @Override
		    protected File doInBackground(Void... params) {
		    	BitmapHelper.getInstance(PreViewActivity.this).saveScene(name, AppUtil.sceneDir);
		    	queueCaptureEvent(this);
				return null;
		 }
	 }

	 /**
	  * Moves a text overlay by changing its margins only; it has no zoom or rotation. The current
	  * overlay is set only when the edit bar is opened from a hidden state.
	  */
	 class EtTouchListener implements View.OnTouchListener{
		final PreViewActivity activity = PreViewActivity.this;
		private EditText et;
		private FontGlyph font;
		 public EtTouchListener(EditText eit) {
			 et=eit;
			 font=(FontGlyph)et.getTag();
		 }
		 public void setFont(FontGlyph font){
			 this.font=font;
		 }
		 @Override
			public boolean onTouch(View view, MotionEvent event) {
				if (edit_gp.getVisibility() != View.VISIBLE && !isShow) {
					PreViewActivity.Cur_font=font;
					PreViewActivity.Cur_et=et;
					
					isShow = true;
					mShowAnimation.setFillAfter(true);
					list_menu.setVisibility(View.GONE);
					radioGroup1.setVisibility(View.GONE);
					edit_gp.setVisibility(View.VISIBLE);
					edit_gp.startAnimation(mShowAnimation);
				}
				int X = (int) event.getRawX();
			    int Y = (int) event.getRawY();
			    // These view-local values are provisional; ACTION_UP overwrites them with the
			    // on-screen position relative to the top bar.
			    font.setLeft(""+(int)event.getY());
			    font.setTop(""+(int)event.getX());
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();

	                _xDelta = X - layoutParams.leftMargin;
	                _yDelta = Y - layoutParams.topMargin;
					break;
				case MotionEvent.ACTION_UP:
					updateHandler.postDelayed(new EtCloseEditMenuRunnable(this), 1500);
					 int[] leftTop = new int[2];
					    et.getLocationOnScreen(leftTop);
					    
	                 int top=0;
	                  int[] top_loc=new int[2];
	                  top_rl.getLocationOnScreen(top_loc);
	                  int height_top = top_rl.getHeight();
	                  top=top_loc[1]+height_top;
	                  
					    FontGlyph temp = font_map.get(font.getId());
					    if(temp!=null){
					    temp.setLeft(""+leftTop[0]);
					    temp.setTop(""+(leftTop[1]-top));}
					break;

				case MotionEvent.ACTION_MOVE:
					    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view
				                .getLayoutParams();

				        layoutParams1.leftMargin = X - _xDelta;
				        layoutParams1.topMargin = Y - _yDelta;
				        layoutParams1.rightMargin = -250;
				        layoutParams1.bottomMargin = -250;
				        view.setLayoutParams(layoutParams1);
					break;
				default:
					break;
				}
				middle_rl.invalidate();
				return true;
			}
		 
	}

	
	JellyFishRenderer createJellyFishRenderer() {
		return new PreViewActivity.UI3dStoreRenderer(this, false);
	}
	
	private void createResource() {

	}
	
	private void destroyResource() {

	}

	/**
	 * Estimates the bitmap size for a text overlay. With Desity 2, size 20 and "abc": vertical
	 * (ems 1) gives a width of 2*20+10 = 50 and a height of 4*20*2 = 160, because the length is
	 * bumped to 4. Horizontal gives 3*20*2+10 = 130 by 2*20+10 = 50. Image overlays get a fixed
	 * 280x150.
	 */
	void setWidthAndHeight(FontGlyph font) {
		if (font.getType().equals("font")) {
			int length = font.getContent().length();
			int size = Integer.parseInt(font.getSize());
			int width;
			int height;
			if (Integer.parseInt(font.getEms()) == 1) {
				width = Desity * size + 10;
				length++;
				height = length * size * Desity;
			} else {
				width = length * size * Desity + 10;
				height = Desity * size + 10;
			}
			font.setWidth("" + width);
			font.setHeight("" + height);
		} else if (font.getType().equals("bmp")) {
			font.setWidth("280");
			font.setHeight("150");
		}
	}

	/**
	 * Draws the text on a transparent ARGB bitmap at size Desity*size. In vertical mode character
	 * i sits on baseline (i+1)*size*Desity, so 40, 80, 120 for size 20 and Desity 2; otherwise the
	 * whole line sits 10 pixels above the bottom.
	 */
	public Bitmap getBitmap(String text, int color, float size, int width, int height, int direction) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(getResources().getColor(R.color.transparent));
		Paint paint = new Paint();
		paint.setTextSize(Desity * size);
		paint.setColor(color);
		paint.setAntiAlias(true);
		if (direction == 1) {
			// vertical text: one character per line
			for (int i = 0; i < text.length(); i++) {
				canvas.drawText(text.substring(i, i + 1), 0, i * size * Desity + Desity * size, paint);
			}
		} else {
			canvas.drawText(text, 0, height - 10, paint);
		}
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bitmap;
	}

	/**
	 * Creates the folder if needed, replaces any existing file and writes a PNG; PNG is lossless,
	 * so the quality value of 100 has no effect. Every exception is swallowed, so a failed write
	 * leaves no file and no signal.
	 */
	public void saveBiamap(String dir, String fileName, Bitmap bitmap) {
		try {
			File folder = new File(dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(dir, fileName);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			file.getAbsolutePath();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.getMessage();
			e.getMessage();
		}
	}

	/**
	 * Scales each axis separately: 200x100 to 100x100 gives factors of 0.5 and 1.
	 */
	Bitmap getNewBmp(Bitmap bitmap, int newWidth, int newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) newWidth / width, (float) newHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * Does nothing when there are no overlays. Each overlay is named text_<index> in font_map's
	 * iteration order and rendered or taken from Self_map. It is then saved as PNG, encrypted, and
	 * the plain file is deleted. The texture shaders are copied alongside. Finally a scene.xml
	 * listing all overlays is written, encrypted, and its plain copy removed.
	 */
	void createFont() {
		if (font_map != null && font_map.size() > 0) {
			String fontDir = AppUtil.sceneDir + File.separator + "fontSceneRes";
			File dir = new File(fontDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			List<FontGlyph> list = new ArrayList<FontGlyph>();
			int index = 0;
			for (Map.Entry<String, FontGlyph> entry : font_map.entrySet()) {
				FontGlyph value = entry.getValue();
				value.setName("text_" + index);
				if (value != null) {
					Bitmap bitmap = null;
					if (value.getType().equals("font")) {
						setWidthAndHeight(value);
						bitmap = getBitmap(value.getContent(), Integer.parseInt(value.getColor()),
								Float.parseFloat(value.getSize()), Integer.parseInt(value.getWidth()),
								Integer.parseInt(value.getHeight()), Integer.parseInt(value.getEms()));
					} else if (value.getType().equals("bmp")) {
						bitmap = FontEditActivity.Self_map.get(value.getId());
						if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
							value.setWidth("" + bitmap.getWidth());
							value.setHeight("" + bitmap.getHeight());
						}
					}
					saveBiamap(fontDir, value.getName() + ".png", bitmap);
					AppUtil.encryptFile(value.getName() + ".png", value.getName() + ".png.aes", fontDir, fontDir,
							mRenderer);
					new File(fontDir + "/" + value.getName() + ".png").delete();
					DIYUtil.getInstance(this).copyAssetToFile("texture.frag.aes", fontDir + "/texture.frag.aes");
					DIYUtil.getInstance(this).copyAssetToFile("texture.vert.aes", fontDir + "/texture.vert.aes");
					list.add(value);
				}
				index++;
			}
			DIYUtil.getInstance(this).writeSceneXml(fontDir, list);
			AppUtil.encryptSceneFile("scene.xml", "scene.xml.aes", fontDir, fontDir, false, mRenderer);
			new File(fontDir + "/scene.xml").delete();
		}
	}

	/**
	 * For each recorded source folder it reads an effect id from the thumbnail in the target
	 * folder under AppUtil.sceneDir, then passes every file of the source to
	 * DIYUtil.processSceneFile into that target. The ids are joined with commas: "12", none, "30"
	 * gives "12" then "12" then "12,30". The joined string is stored under the scene folder's
	 * name.
	 */
	void copyAddTxResource() {
		if (resource_list.size() > 0) {
			String txIds = "";
			for (Map.Entry<String, String> entry : resource_list.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				String targetPath = AppUtil.sceneDir + File.separator + value;
				String thumbnailPath = targetPath + "/thumbnail";
				String txId = BitmapHelper.getInstance(this).readTxId(thumbnailPath);
				// A folder without a recorded effect, such as the background, adds no id.
				if (txId == null) {
					txId = txIds;
				} else if (!txIds.equals("")) {
					txId = txIds + "," + txId;
				}
				File target = new File(targetPath);
				target.mkdirs();
				File[] files = new File(key).listFiles();
				for (int i = 0; i < files.length; i++) {
					File file = files[i];
					DIYUtil.processSceneFile(file.getName(), file.getName(), key, target.getAbsolutePath(), mRenderer);
				}
				txIds = txId;
			}
			File sceneDir = new File(AppUtil.sceneDir);
			getSharedPreferences("magic_common_sp", MODE_PRIVATE).edit().putString(sceneDir.getName(), txIds).commit();
		}
	}

	/**
	 * Sizes the window to the full screen after show, so a tap outside the buttons reaches
	 * dialog_ll and dismisses. Either button sets PIC_QUALITY and reopens the picture chooser.
	 */
	private void createPicDialog() {
		View view = getLayoutInflater().inflate(R.layout.layout_picquality, null);
		final Dialog dialog = new Dialog(this, R.style.my_dialog);
		LinearLayout dialog_ll = (LinearLayout) view.findViewById(R.id.preAc_dialog_ll);
		dialog_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button bad_pic = (Button) view.findViewById(R.id.prevAc_badpic);
		bad_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PIC_QUALITY = PIC_QUALITY_BAD;
				dialog.dismiss();
				initDialog();
			}
		});
		Button good_pic = (Button) view.findViewById(R.id.prevAc_goodpic);
		good_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PIC_QUALITY = PIC_QUALITY_GOOD;
				dialog.dismiss();
				initDialog();
			}
		});
		dialog.setContentView(view);
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = AppUtil.screenWidthLevel;
		params.height = AppUtil.screenHeightLevel;
		dialog.getWindow().setAttributes(params);
	}
	
	/**
	 * The archive settings come from the activity's static type and path. createTx runs
	 * CreateTxRunnable directly on the calling thread, which is the GL thread when it is reached
	 * through OperateTx.
	 */
	class UI3dStoreRenderer extends JellyFishRenderer {
		
	    public UI3dStoreRenderer(Context context, boolean translucent) {
	        super(context, translucent,mE3dWallpaper);
	    }
	    @Override
	    public void initSettingItem() { 
	        ConfigFile.SettingItem si = new ConfigFile.SettingItem();
	        si.mArchiveType = type;
	        si.mArchiveName = path;
	        si.mSceneFile = SCENE_FILE;
	        mSettingItem = si;
	    }

	    @Override
	    public void createTx(String path, boolean isAdd, String name, boolean isExhi, boolean isFinger) {
	        new CreateTxRunnable(PreViewActivity.this, path, isAdd, isExhi, name, isFinger).run();
	    }
	    
		/**
		 * Runs on the GL thread after the base scene exists. For one background it encrypts
		 * background.jpg, loads that scene and records it as bgSceneRes. Otherwise every plain
		 * file in tempBgPath is encrypted into the first exhibition's Res folder and into
		 * tempBgPath itself, and files without Config in their name also go to baseScenePath. It
		 * then writes and encrypts imageConfig.lua, loads the exhibition scene and registers it in
		 * the exhibition and resource maps.
		 */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
			super.onSurfaceCreated(gl, config);
			super.createScene();
			if(bgNum==1) {
				isEXHI=false;
				File old = new File(DIYUtil.bgSceneResPath+"/background.jpg");
				if(old.exists()){
				Log.v("a","a");}
				AppUtil.encryptFile("background.jpg", "background.jpg.aes", DIYUtil.bgSceneResPath,
						DIYUtil.bgSceneResPath, this);	
		        mRenderer.loadSceneAddictive("FileSystem",
		        		DIYUtil.bgSceneResPath, DIYUtil.bgSceneResPath + "/" + SCENE_FILE,
					mRenderer.mNativeClassId);
		        PreViewActivity.resource_list.put(DIYUtil.bgSceneResPath, "bgSceneRes");
			}
			else{
				isEXHI=true;
			   File[] files = new File(DIYUtil.tempBgPath).listFiles();
			   for(int j = 0; j < files.length; j++){
				   File bg_file = files[j];
				   // Every file is recorded, including ones that already end in .aes; only the
				   // plain ones are encrypted below.
				   bgListMap.put(bg_file.getPath(), bg_file.getName());
				   if(!bg_file.getName().endsWith(".aes")){
						AppUtil.encryptFile(bg_file.getName(), bg_file.getName()+".aes", DIYUtil.tempBgPath, 
								DIYUtil.exhibitionPath+"/eExhibition"+"1"+"/"+"eExhibition1"+"Res", this);	   
						AppUtil.encryptFile(bg_file.getName(), bg_file.getName()+".aes", DIYUtil.tempBgPath, 
							DIYUtil.tempBgPath, this);
				   }
				   if(!bg_file.getName().contains("Config")&&!bg_file.getName().endsWith(".aes")){
					   AppUtil.encryptFile(bg_file.getName(), bg_file.getName()+".aes", DIYUtil.tempBgPath, 
								DIYUtil.baseScenePath, this);				   
				   } 	
			   }
			    DIYUtil.getInstance(PreViewActivity.this).writeImageConfig(DIYUtil.tempBgPath, bgNum);		
				AppUtil.encryptFile("imageConfig.lua","imageConfig.lua.aes", DIYUtil.tempBgPath,
					DIYUtil.exhibitionPath+"/eExhibition"+"1"+"/"+"eExhibition1"+"Res", this);
				AppUtil.encryptFile("imageConfig.lua", "imageConfig.lua.aes",DIYUtil.tempBgPath,
						DIYUtil.tempBgPath, this); 
				PreViewActivity.this.last_exhit_name="eExhibition1Res";
				PreViewActivity.this.last_exhi_position=0;
				PreViewActivity.this.last_exhi_path=DIYUtil.exhibitionPath+"/eExhibition1/eExhibition1Res";
				ActivityStack.exhibitionPathMap.put(last_exhi_path,
						last_exhit_name);
				
				AppUtil.encryptFile("imageConfig.lua", "imageConfig.lua.aes", DIYUtil.tempBgPath,
						 DIYUtil.baseScenePath , this);
				mRenderer.loadSceneAddictive("FileSystem",
						DIYUtil.exhibitionPath+"/eExhibition"+"1"+"/"+"eExhibition1"+"Res",
						DIYUtil.exhibitionPath+"/eExhibition"+"1"+"/"+"eExhibition1"+"Res"+"/"+PreViewActivity.SCENE_FILE,
						mRenderer.mNativeClassId);
		        PreViewActivity.resource_list.put(DIYUtil.exhibitionPath+"/eExhibition"+"1"+"/"+"eExhibition"+"1"+"Res", "eExhibition1Res");
		        PreViewActivity.exhi_list.put(DIYUtil.exhibitionPath+"/"+"eExhibition"+"1"+"/"+"thumbnail", null);
		        NetTxItem item=AppUtil.createDefaultItem();
		        ActivityStack.netItemMap.put(DIYUtil.exhibitionPath+"/"+"eExhibition"+"1"+"/"+"thumbnail", item);
			}
		}
	}
	
	/**
	 * Dispatches the fixed buttons. Back clears newTxMap and returns to the main tab. The font
	 * button stores the GL view's size in DIYUtil, where captures read it. Save reports an event
	 * and sends what 8. Delete removes the current overlay only while the edit bar is shown. Edit
	 * opens the editor for the current overlay, and the decal button opens DecalActivity with a
	 * transition.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.preview_top_back) {
			PreViewActivity.newTxMap.clear();
			startActivity(new Intent(this,MainTabActivity.class));
			finish();
		} else if (v.getId() == R.id.bottom_camera) {
			// the camera tab is handled by its own listener from getOnClick
		}else 
			if(v.getId()==R.id.bottom_font){
				DIYUtil.designWidth = mE3dWallpaper.getWidth();
				DIYUtil.designHeight = mE3dWallpaper.getHeight();
				Intent intent = new Intent(PreViewActivity.this,
						FontEditActivity.class);
				startActivityForResult(intent, 3);
				}else
			if (v.getId() == R.id.preview_set) {
				EventReporter.reportEvent(this, "1", "3", AppUtil.getChannelId(), "",
						"");
				Message msg=updateHandler.obtainMessage();
				msg.what=8;
				updateHandler.sendMessage(msg);
	 }
			else if (v.getId() == R.id.bottom_delete) {
				if (isShow) {
					mHideAnimation.setFillAfter(true);
					edit_gp.startAnimation(mHideAnimation);
					edit_gp.setVisibility(View.GONE);
					radioGroup1.setVisibility(View.VISIBLE);
					list_menu.setVisibility(View.VISIBLE);
					isShow = false;
					if (Cur_font != null) {
						if (Cur_font.getType().equals("font")) {
							if(Cur_et != null){
								middle_rl.removeView(Cur_et);
								FontGlyph font = (FontGlyph) Cur_et.getTag();
								font_map.remove(font.getId());									
							}
						} else if (Cur_font.getType().equals("bmp")) {
							if(Cur_iv != null){
								middle_rl.removeView(Cur_iv);
								FontGlyph font = (FontGlyph) Cur_iv.getTag();
								font_map.remove(font.getId());																	
							}
						}
					}
				}
			} else if (v.getId() == R.id.bottom_edit) {
				if (Cur_font != null) {
					if (Cur_font.getType().equals("font")) {
						Intent intent = new Intent(PreViewActivity.this,
								FontEditActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("ft", Cur_font);
						intent.putExtras(b);
						startActivityForResult(intent, REQUEST_EDIT_FONT);
					} else if (Cur_font.getType().equals("bmp")) {
						startActivityForResult(new Intent(PreViewActivity.this, FontEditActivity.class)
								.putExtra("ft", Cur_font), REQUEST_IMAGE_FONT);
					}
				}
			} else if (v.getId() == R.id.preview_lockset) {
				ActivityLauncher.launch(this, ActivityLauncher.CODE_HISTORY);
			}else if(v.getId()==R.id.bottom_tt){

				ActivityStack.decalOpening=true;
				startActivityForResult(new Intent(PreViewActivity.this, DecalActivity.class), REQUEST_DECAL_TX);
		     	overridePendingTransition(R.anim.in_to_show,
						R.anim.out_to_hiden);
			}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityLauncher.launch(this, ActivityLauncher.CODE_HISTORY);
		}
		// After the history screen is launched, the default back handling still runs and finishes
		// this activity.
		return super.onKeyDown(keyCode, event);
	}
	
	public interface CaptureListener {
		void onCapture();
	}
	
	/**
	 * Runs on the GL thread. It captures the scene at DIYUtil.designWidth by designHeight into the
	 * shared capture field, then calls the listener on that same thread; nothing happens without a
	 * renderer.
	 */
	public void queueCaptureEvent(
			final CaptureListener captureListener) {
		
		mE3dWallpaper.queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mRenderer != null) {
					capture = mRenderer.capture(DIYUtil.designWidth, DIYUtil.designHeight);
					if (captureListener != null) {
						captureListener.onCapture();
					}
				}
			}
		});
	}
	
	/**
	 * Does the same hide as the delete button but removes nothing; only acts while isShow is true.
	 */
	void closeEditMenu(){
		if (isShow) {
			mHideAnimation.setFillAfter(true);
			edit_gp.startAnimation(mHideAnimation);
			edit_gp.setVisibility(View.GONE);
			radioGroup1.setVisibility(View.VISIBLE);
			list_menu.setVisibility(View.VISIBLE);
			isShow = false;
		}
	}
	
	@Override
	    protected void onDestroy() {
			destroyResource();
			if(mE3dWallpaper!=null){
		    mE3dWallpaper.e3dDestroy();}
	     super.onDestroy();
	}
	
	/**
	 * Deletes every row behind TxItem.CONTENT_URI.
	 */
	void clearData() {
		ContentResolver cr = getContentResolver();
			cr.delete(StoreContent.TxItem.CONTENT_URI, null, null);
	}

	/**
	 * With a screen width of 1080 and offsets of 45, the width is (1080-45)*2/9 = 230 and the
	 * height 230*300/240 = 287, an item 240:300 in shape.
	 */
	void calculateGdItem() {
		GridConfig.itemWidth = (AppUtil.screenWidthLevel - GridConfig.itemOffsets) * 2 / 9;
		GridConfig.itemHeight = GridConfig.itemWidth * 300 / 240;
	}

	TxBottomAdapter bottom_adapter = null;
	RecyclerView tx_Gd;
	private ArrayList<NetTxItem> netTxs = new ArrayList<NetTxItem>();

	/**
	 * Reloads the rows into netTxs from the provider and redraws the strip.
	 */
	void Refresh() {
		reFreshData(); 
		if (netTxs.size() <= 4) {
			new LinearLayout.LayoutParams(AppUtil.screenWidthLevel, LinearLayout.LayoutParams.WRAP_CONTENT);	
		} else {
			new LinearLayout.LayoutParams(netTxs.size()*GridConfig.itemWidth+38, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		bottom_adapter.notifyDataSetChanged();
	}
	
	/**
	 * The adapter is created once and holds netTxs itself, so clearing and refilling that list is
	 * enough for it to show new rows. Local rows are shown first, then a network request for the
	 * current pendingIndex is made with "128" and "1"; when it succeeds, onRequestSuccess
	 * refreshes the strip again.
	 */
	void changeData() {
		if(bottom_adapter == null){
		 bottom_adapter = new TxBottomAdapter(PreViewActivity.this, netTxs);

		tx_Gd.setAdapter(bottom_adapter);
		}else{
			netTxs.clear();
			}
		reFreshData();
		if (AppUtil.isNetworkAvailable(this)) {
			launchRequest(RequestBuilder.buildTxRequest(DIYUtil.pendingIndex + "", "128",
					1 + ""));
		} else {
			Toast.makeText(PreViewActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
		}
		if (netTxs.size() <= 4) {
			new LinearLayout.LayoutParams(AppUtil.screenWidthLevel, LinearLayout.LayoutParams.WRAP_CONTENT);	
		} else {
			new LinearLayout.LayoutParams(netTxs.size()*GridConfig.itemWidth+38, LinearLayout.LayoutParams.WRAP_CONTENT);
		}	
	}

	@Override
	protected void initLoader() {
		super.initLoader();
		// Loader id 0 with this activity as the callbacks, so every load ends in onLoadFinished.
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	protected void onRequestSuccess(Request request, Bundle resultData) {
		HidenTxLoad();
		Refresh();
		if (bottom_adapter != null) {
			bottom_adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onRequestFailed(Request request, Bundle resultData,
			int errorCode) {
	}

	@Override
    public Loader<Cursor> onCreateLoader(int id,
            Bundle bundle) {
        return new CursorLoader(this, StoreContent.TxItem.CONTENT_URI,
                StoreContent.TxItem.projection, null, null,
                StoreContent.TxItem.Columns.ORDER_TAG.getName());
	}

	/**
	 * Online, every row is returned. Offline, only rows whose down_state equals
	 * BitmapHelper.downState are returned. Category 4 is sorted by order tag ascending, all others
	 * descending.
	 */
	Cursor queryCutTxCount() {
		Cursor cursor;
		if (AppUtil.isNetworkAvailable(this)) {
			if (DIYUtil.pendingIndex == 4) {
				cursor = getContentResolver().query(StoreContent.TxItem.CONTENT_URI,
						StoreContent.TxItem.projection, null, null,
						StoreContent.TxItem.Columns.ORDER_TAG.getName() + " ASC");
			} else {
				cursor = getContentResolver().query(StoreContent.TxItem.CONTENT_URI,
						StoreContent.TxItem.projection, null, null,
						StoreContent.TxItem.Columns.ORDER_TAG.getName() + " DESC");
			}

		} else {
			if (DIYUtil.pendingIndex == 4) {
				cursor = getContentResolver().query(StoreContent.TxItem.CONTENT_URI,
						StoreContent.TxItem.projection,
						"down_state=?",
						new String[] { BitmapHelper.downState },
						StoreContent.TxItem.Columns.ORDER_TAG.getName() + " ASC");
			} else {
				cursor = getContentResolver().query(StoreContent.TxItem.CONTENT_URI,
						StoreContent.TxItem.projection,
						"down_state=?",
						new String[] { BitmapHelper.downState },
						StoreContent.TxItem.Columns.ORDER_TAG.getName() + " DESC");
			}

		}
		return cursor;
	}

	
	void reFreshData() {
		Cursor cursor = queryCutTxCount();		
		// The layout manager is swapped only once, the first time rows exist; the cursor is closed
		// after the rows are read.
		if(cursor!=null&&cursor.getCount()>0&&isFirstIn){
			HorizontalLinearLayoutManager HLayoutManager = new HorizontalLinearLayoutManager(this);
			HLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			tx_Gd.setLayoutManager(HLayoutManager);
			isFirstIn=false;
		}	
		getContentData(cursor);
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Rebuilds netTxs from the cursor. A row is kept only if the category taken
	 * from its asset URL matches DIYUtil.pendingIndex: 1 cw, 2 fingure, 3 magic, 4 dt, 5 tt. Rows
	 * whose image URL contains cw_see or cw_boy are dropped. Any row that throws while parsing is
	 * skipped silently.
	 */
	void getContentData(Cursor cursor) {
		netTxs.clear();
		// The strip item height is fixed at 200.
		height_tx=200;

		if (cursor != null && cursor.getCount() > 0) {
			// The "none" choice, placed first for every category except 4 once any rows exist. It
			// takes the category of the last row parsed.
			NetTxItem defaultItem=new NetTxItem();
			defaultItem.setImageUrl(DIYUtil.nonePngPath);
			// The loader hands the same cursor in again when the screen comes back.
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				String url=cursor.getString(StoreContent.TxItem.Columns.EFFECT_IMAGE_URL.getIndex());
				NetTxItem netTxItem = new NetTxItem();
				netTxItem.setId(cursor.getInt(StoreContent.TxItem.Columns.ID.getIndex()));
				// The row with id 68 also gets the local path of the first exhibition thumbnail.
				if(netTxItem.getId()==68){
					netTxItem.setThumbnailPath(DIYUtil.exhibitionPath + "/eExhibition1/thumbnail");
				}
				netTxItem.setName(
						cursor.getString(StoreContent.TxItem.Columns.EFFECT_NAME.getIndex()));
				netTxItem.setImageUrl(
						cursor.getString(StoreContent.TxItem.Columns.EFFECT_IMAGE_URL.getIndex()));
				netTxItem.setResourceUrl(
						cursor.getString(StoreContent.TxItem.Columns.EFFECT_ASSET_URL.getIndex()));
				String cate = null;
				try {

					// The category is the path segment after magic_effect_resource. Example:
					// ".../magic_effect_resource/fingure/abc/x.zip" is cut to
					// "magic_effect_resource/fingure/ab", and the text between its first and last
					// slash is "fingure".
					String ass_url = netTxItem.getAssetUrl().substring(
							netTxItem.getAssetUrl()
									.indexOf("magic_effect_resource"),
							netTxItem.getAssetUrl().lastIndexOf("/") - 1);
					cate = ass_url.substring(ass_url.indexOf("/")+1, ass_url.lastIndexOf("/"));
					defaultItem.setCategory(cate);
					if(url.contains("cw_see")||url.contains("cw_boy")){
					   continue;	
				    }
					if(DIYUtil.pendingIndex==2){
						if(cate.equals("fingure")){
							netTxs.add(netTxItem);
						}
						// Each category branch ends the row here; category 4 simply falls through
						// to the end of the try.
						continue;
					}else if(DIYUtil.pendingIndex==3){
						if(cate.equals("magic")){
							netTxs.add(netTxItem);
						}
						continue;
					}else if(DIYUtil.pendingIndex==1){
						if(cate.equals("cw")){
							netTxs.add(netTxItem);
						}
						continue;
					}else if(DIYUtil.pendingIndex==5){
						if(cate.equals("tt")){
							netTxs.add(netTxItem);
						}
						continue;
					}else if(DIYUtil.pendingIndex==4){
						if(cate.equals("dt")){
							netTxs.add(netTxItem);
						}
					}
				} catch (Exception e) {
				}
			}

			// Remembers in preferences that a category has had rows; nothing is written when the
			// list is empty.
			if (DIYUtil.pendingIndex == 2) {
				if (netTxs.size() > 0) {
					getSharedPreferences("magic_common_sp", MODE_PRIVATE).edit().putString("has_finger", "true")
							.commit();
				}
			} else if (DIYUtil.pendingIndex == 3) {
				if (netTxs.size() > 0) {
					getSharedPreferences("magic_common_sp", MODE_PRIVATE).edit().putString("has_magic", "true")
							.commit();
				}
			} else if (DIYUtil.pendingIndex == 1) {
				if (netTxs.size() > 0) {
					getSharedPreferences("magic_common_sp", MODE_PRIVATE).edit().putString("has_cw", "true").commit();
				}
			} else if (DIYUtil.pendingIndex == 4) {
				if (netTxs.size() > 0) {
					getSharedPreferences("magic_common_sp", MODE_PRIVATE).edit().putString("has_exhi", "true")
							.commit();
				}
			}
			if(DIYUtil.pendingIndex!=4)
			netTxs.add(0, defaultItem);
		}
		if (bottom_adapter != null) {
			bottom_adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
		// The loader owns this cursor, so it is read here but not closed.
		getContentData(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader) {

	}
	
	private void initMenuHandler(){
		// Codes 1 and 3 both load the folder in msg.obj additively, always with the base scene's
		// scene file path; code 4 does nothing.
		MenuHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					mRenderer.loadSceneAddictive("FileSystem", msg.obj.toString(),
							DIYUtil.baseScenePath + "/" + SCENE_FILE,
							mRenderer.mNativeClassId);
					break;
				case 3:
					mRenderer.loadSceneAddictive("FileSystem", msg.obj.toString(),
							DIYUtil.baseScenePath + "/" + SCENE_FILE,
							mRenderer.mNativeClassId);
					break;
				case 4:
					break;
				}
			}
		};
	}
}
