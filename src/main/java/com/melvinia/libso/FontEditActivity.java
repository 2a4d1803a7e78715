/*
 * Lets the user make one custom glyph in one of two ways: as typed text styled with a color
 * picker, a size slider and a horizontal or vertical layout, or as a freehand drawing on a bitmap.
 * onCreate wires the views, builds the handler and a first drawing bitmap, then reads an optional
 * "ft" glyph to edit, which may switch straight into drawing mode. Slider and picker changes reach
 * the preview text as handler messages, while cur_color, cur_size and cur_ems keep the values that
 * confirming writes into the returned glyph. Confirming finishes with result code 4 for a new
 * glyph, 5 for an edited text glyph or 100 for an edited drawing, with the glyph under the "fb"
 * extra. Drawn bitmaps travel separately, through the static Self_map keyed by glyph id.
 */
package com.melvinia.libso;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.xw.bean.FontGlyph;
import com.xw.color.ColorPicker;
import com.xw.color.OpacityBar;
import com.xw.color.SVBar;
import com.xw.color.SaturationBar;
import com.xw.color.ValueBar;
import com.xw.calteza.R;
import com.calteza.util.DIYUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

//选择字体编辑
public class FontEditActivity extends Activity implements OnClickListener,
		OnSeekBarChangeListener, ColorPicker.ColorChangeListener {
	/**
	 * Applies size and color messages to diy_et on the main thread and also runs measureIv; it
	 * must exist before getBundle, which can click cb_draw and so post to it.
	 */
	Handler handler;
	EditText diy_et;
	private CheckBox cb_font;
	CheckBox cb_sure, cb_sz, cb_draw;// 确定和自定义字形
	ColorPicker cp;
	SVBar sv;
	OpacityBar ob;
	SaturationBar sb;
	ValueBar vb;

	SeekBar sb_size;// 控制字体大小的seekbar

	String et_content = "";// 记录等下要编辑的内容

	int cur_color;// 当前字体颜色
	/**
	 * Passed to setTextSize, so the unit is scaled pixels.
	 */
	int cur_size = 18;// 当前字体大小
	/**
	 * Width of diy_et in ems: 1000 lays the text out as one row, and 1 narrows it to about one
	 * character per line for vertical text; the chosen value is written into the glyph.
	 */
	int cur_ems = 1000;

	RelativeLayout top_edit_rl;// 文字输入布局

	EditText font_et;// 输入字体的edittext
	EditText cur_et;// 当前显示edittext
	ImageButton ib_edit, ib_h, ib_v;// 输入后的编辑按钮，和两种控制字间距的按钮
	RelativeLayout diy_rl;// 自定义字体布局

	Bitmap self_bmp;

	Canvas canvas;// 画布
	Paint paint;// 画笔
	ImageView draw_iv;// 显示自己绘制字体的控件

	/**
	 * Static, so it is shared by every instance; back handling reads it to decide whether to hide
	 * the keyboard.
	 */
	private static boolean KEYBOARD_OPEN = false;// 键盘是否打开的标志位

	/**
	 * Last touch point: each move draws from here to the new point and then moves this point
	 * forward.
	 */
	float downx = 0, downy = 0, upx = 0, upy = 0;

	/**
	 * Bitmap from the latest showSelfDraw call, read by the confirm step; being static, it stays
	 * set after the activity ends.
	 */
	public static Bitmap My_Bmp;
	/**
	 * Bitmaps are not put in the result intent; this class only adds entries here, and the
	 * receiver finds a drawing by the glyph id.
	 */
	public static HashMap<String, Bitmap> Self_map = new HashMap<String, Bitmap>();// 存放自定义图片的中间容器

	/**
	 * Stays 0 until measureIv reads a positive height; once it is set, later switches to drawing
	 * mode skip measuring.
	 */
	int iv_height = 0;// 保存iv的高度

	/**
	 * Set whenever the intent has any extras, even if they hold no "ft" glyph.
	 */
	private boolean hasFont = false;// 判断是否需要修改的字体
	private FontGlyph getFont = null;// 保存传递过来的字体对象

	/**
	 * -1 until a mode is chosen; color and orientation changes act only in DIY_SZ or DIY_DRAW.
	 */
	private int Cur_DIY = -1;// 判断当前状态
	private final int DIY_SZ = 0;
	private final int DIY_DRAW = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_font);
		initView();
		ininHandler();
		initSeltDraw();
		// Runs last because it can set text, open the keyboard or click cb_draw, and all of these
		// need the views, handler and paint built above.
		getBundle();

	}

	@Override
	protected void onResume() {
		// ====================友盟统计================================
		super.onResume();
		// Analytics session timing is paired with the onPause call below.
		MobclickAgent.onResume(this);
		// ======================友盟统计================================

	}

	@Override
	protected void onPause() {
		// ===================友盟统计==================================
		super.onPause();
		MobclickAgent.onPause(this);
		// ===================友盟统计==================================
	}

	/*****************************************************************************************************************************
	 * 
	 * 初始化控件
	 * 
	 * ***************************************************************************************************************************/
	void initView() {
		cb_font = (CheckBox) findViewById(R.id.cb_font);
		cb_font.setOnClickListener(this);
		cb_sure = (CheckBox) findViewById(R.id.cb_sure);
		cb_sure.setOnClickListener(this);
		cb_sz = (CheckBox) findViewById(R.id.cb_sz);
		cb_draw = (CheckBox) findViewById(R.id.cb_draw);
		cb_sz.setOnClickListener(this);
		cb_draw.setOnClickListener(this);

		cp = (ColorPicker) findViewById(R.id.picker);
		sv = (SVBar) findViewById(R.id.sv1);
		ob = (OpacityBar) findViewById(R.id.ob1);
		sb = (SaturationBar) findViewById(R.id.sb1);
		vb = (ValueBar) findViewById(R.id.vb1);

		sb_size = (SeekBar) findViewById(R.id.sb_size);
		sb_size.setOnSeekBarChangeListener(this);

		// Linking the four bars means dragging any of them changes the picker color; the starting
		// color is the picker's own, shown in its center.
		cp.addSVBar(sv);
		cp.addOpacityBar(ob);
		cp.addSaturationBar(sb);
		cp.addValueBar(vb);
		cp.getColor();
		// Starting value only; getBundle overwrites it with white or the edited glyph's color.
		cur_color = cp.getColor();
		cp.setCenterColor(cp.getColor());
		cp.setOnColorChangeListener(this);

		top_edit_rl = (RelativeLayout) findViewById(R.id.top_edit_rl);
		font_et = (EditText) findViewById(R.id.font_et);
		ib_edit = (ImageButton) findViewById(R.id.ib_edit);
		ib_edit.setOnClickListener(this);

		diy_rl = (RelativeLayout) findViewById(R.id.diy_font_rl);
		diy_et = (EditText) findViewById(R.id.diy_et);
		diy_et.setOnClickListener(this);
		ib_v = (ImageButton) findViewById(R.id.ib_v);
		ib_h = (ImageButton) findViewById(R.id.ib_h);
		ib_v.setOnClickListener(this);
		ib_h.setOnClickListener(this);

		draw_iv = (ImageView) findViewById(R.id.draw_iv);
		// The listener draws onto whichever canvas field is current, so it follows the bitmap swap
		// done in showSelfDraw.
		draw_iv.setOnTouchListener(new SelftDrawTouchListener(draw_iv));

	}

	/*********************************************************************************************************************************
	 * 
	 * 取出数据
	 * 
	 * 
	 * ******************************************************************************************************************************/
	@SuppressWarnings("deprecation")
	void getBundle() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			// Null if the extras carry no "ft" entry, in which case neither branch below runs.
			getFont = (FontGlyph) bundle.getSerializable("ft");
			hasFont = true;
			top_edit_rl.setVisibility(View.VISIBLE);
			diy_et.setVisibility(View.VISIBLE);
			font_et.setVisibility(View.VISIBLE);
			ib_edit.setVisibility(View.VISIBLE);
			Jumpkeybord();
			if (null != getFont && getFont.getType().equals("bmp")) {
				// performClick toggles the checkbox and runs onClick, which enters drawing mode;
				// the old drawing is not loaded into the canvas, so a redraw starts blank and
				// keeps only the id.
				cb_draw.performClick();
			} else if (null != getFont) {// 设置字体属性
				// 设置diy_et 内容，大小，颜色
				diy_et.setText(getFont.getContent());
				// Glyph values are decimal strings, the form the confirm step writes;
				// Integer.parseInt throws NumberFormatException on anything else.
				diy_et.setTextSize(Integer.parseInt(getFont.getSize()));
				diy_et.setTextColor(Integer.parseInt(getFont.getColor()));
				diy_et.setEms(Integer.parseInt(getFont.getEms()));

				font_et.setText(getFont.getContent());
				// Text mode, so the orientation buttons and color changes act on diy_et.
				Cur_DIY = DIY_SZ;
				cur_color = Integer.parseInt(getFont.getColor());
				cur_size = Integer.parseInt(getFont.getSize());
				cur_ems = Integer.parseInt(getFont.getEms());
			}

		} else {// 默认为创建状态
			// With no extras no mode is chosen yet; white becomes the first pen color in
			// showSelfDraw and the color of a text glyph if the picker is never moved.
			cur_color = getResources().getColor(R.color.white);
		}

	}

	/*********************************************************************************************************************************
	 * 
	 * 自绘相关
	 * 
	 * ******************************************************************************************************************************/
	void initSeltDraw() {
		WindowManager manage = getWindowManager();
		@SuppressWarnings("deprecation")
		Display display = manage.getDefaultDisplay();
		float width = display.getWidth();
		float height = display.getHeight();
		// First drawing surface, 300 pixels tall; showSelfDraw replaces it once draw_iv has a
		// height, and strokes made before that land here and are never returned.
		self_bmp = Bitmap.createBitmap((int) width, 300, Config.ARGB_8888);
		canvas = new Canvas(self_bmp);
		paint = new Paint();
		// The 8-pixel green pen applies only to this first bitmap; showSelfDraw makes a new pen in
		// cur_color.
		paint.setStrokeWidth(8);
		paint.setColor(Color.GREEN);

		draw_iv.setImageBitmap(self_bmp);

	}

	/**********************************************************************************************************************************
	 * 
	 * 打开键盘
	 * 
	 * *******************************************************************************************************************************/
	void Jumpkeybord() {
		KEYBOARD_OPEN = true;
		font_et.setFocusable(true);
		font_et.setFocusableInTouchMode(true);
		font_et.requestFocus();
		// The keyboard request waits 500 ms after the focus request and runs on the Timer's own
		// thread.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) font_et
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(font_et, 0);
				// The task runs once, and cancelling lets the timer's thread end.
				timer.cancel();
			}
		}, 500);
	}

	/********************************************************************************************************************************
	 * 
	 * 关闭键盘
	 * 
	 * 
	 * 
	 * *****************************************************************************************************************************/
	void closeKeybord() {
		KEYBOARD_OPEN = false;
		// peekDecorView returns null before the window has a decor view; then only the flag is
		// cleared.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(FontEditActivity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/*******************************************************************************************************************************
	 * 
	 * 获取字体id
	 * 
	 * 
	 * 
	 * ******************************************************************************************************************************/
	@SuppressLint("SimpleDateFormat")
	String getId() {
		// A 14-digit timestamp with one-second resolution, so two drawings confirmed in the same
		// second share an id and the later bitmap replaces the earlier one in Self_map.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());

		return formatter.format(curDate);
	}

	// ===========================================================================================================================
	// 初始化handler
	void ininHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Messages are dropped while the preview is empty, but the senders have already
				// stored cur_size or cur_color, so those values still reach the result.
				if (diy_et.getText().toString().length() > 0) {
					// 设置字体大小
					if (msg.what > 0)
						diy_et.setTextSize(msg.what);
					// 设置字体颜色
					if (msg.arg2 == 3)

						diy_et.setTextColor(msg.arg1);

				}

			}
		};
	}

	/*******************************************************************************************************************************
	 * 
	 * 监听返回
	 * 
	 * ******************************************************************************************************************************/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes without calling setResult, so the caller gets RESULT_CANCELED; the key is still
		// passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (KEYBOARD_OPEN) {
				closeKeybord();
			}
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	/******************************************************************************************************************************
	 * 
	 * 监听点击事件
	 * 
	 * 
	 * ****************************************************************************************************************************/
	public void onClick(View v) {
		// ========================================================================================================================
		// 点击自定义汉字
		// ==========================================================================================================================
		if (v.getId() == R.id.cb_font) {
			// Leaves like back does, with no result set.
			if (KEYBOARD_OPEN) {
				closeKeybord();
			}
			finish();

		}
		// =======================================================================================================================
		// 编辑
		// ============================================================================================================================
		else if (v.getId() == R.id.ib_edit) {
			// Copies the typed text into the preview and hides the input bar; empty input changes
			// nothing.
			String str = font_et.getText().toString();
			if (str.length() > 0) {
				// -=这里记下具体的字符================
				et_content = str;
				// ==========================================
				diy_et.setText(et_content);
				closeKeybord();
				if (top_edit_rl.getVisibility() == View.VISIBLE) {
					top_edit_rl.setVisibility(View.GONE);
				}
			}

		}
		// ======================================================================================================================
		// 垂直排列
		// ====================================================================================================================
		else if (v.getId() == R.id.ib_v) {
			// Orientation applies only in text mode; cur_ems keeps the choice for the result.
			if (Cur_DIY == DIY_SZ) {
				diy_et.setEms(1);
				cur_ems = 1;
			}

		}
		// ======================================================================================================================
		// 水平排列
		// ============================================================================================================================
		else if (v.getId() == R.id.ib_h) {
			if (Cur_DIY == DIY_SZ) {
				diy_et.setEms(1000);
				cur_ems = 1000;
			}

		}
		// =======================================================================================================================
		// 内容布局点击控制
		// ============================================================================================================================
		else if (v.getId() == R.id.diy_et) {
			// Tapping the preview while the input bar is hidden reopens the bar and clears the
			// preview so the text can be typed again; font_et keeps its old text.
			if (top_edit_rl.getVisibility() != View.VISIBLE) {
				top_edit_rl.setVisibility(View.VISIBLE);
				diy_et.setText("");

			}

		}
		// ========================================================================================================================
		// 确定自定义字体
		// =========================================================================================================================
		else if (v.getId() == R.id.cb_sure) {
			// The visibility of draw_iv, not Cur_DIY, decides whether a drawing or a text glyph is
			// confirmed.
			if (draw_iv.getVisibility() == View.VISIBLE) {
				Intent intent = new Intent(this, PreViewActivity.class);

				// A drawing that is edited keeps its id and goes back with result code 100.
				boolean redraw = getFont != null && getFont.getType().equals("bmp");
				// An edited drawing reuses the passed glyph object, so its other fields are kept.
				FontGlyph fb = redraw ? getFont : new FontGlyph();
				fb.setType("bmp");
				fb.setId(redraw ? getFont.getId() : getId());// 生成自定义id

				// Needs My_Bmp set by showSelfDraw; the drawing is stretched to 400 by 400
				// whatever the aspect ratio of the drawn area.
				Bitmap bmp_draw = Bitmap.createScaledBitmap(My_Bmp, 400, 400, true);// 将画板中的bitmap保存到较小的新bitmap中
				// An edited drawing keeps its id, so its entry here replaces the old bitmap.
				Self_map.put(fb.getId(), bmp_draw);

				Bundle bundle = new Bundle();
				bundle.putSerializable("fb", fb);
				intent.putExtras(bundle);

				setResult(redraw ? 100 : 4, intent);
				finish();

			} else {
				// Text path: a glyph is produced only when the preview holds text.
				if (diy_et.getText().toString().length() > 0) {
					Intent intent = new Intent(this, PreViewActivity.class);

					if (hasFont && null != getFont) {
						Bundle bundle = new Bundle();
						getFont.setEms("" + cur_ems);// 获取排列
						getFont.setContent(diy_et.getText().toString());
						// Stored as decimal strings, which getBundle parses back; for example,
						// cur_size 24 becomes "24".
						getFont.setColor("" + cur_color);
						getFont.setSize("" + cur_size);
						getFont.setEms("" + cur_ems);
						bundle.putSerializable("fb", getFont);
						intent.putExtras(bundle);
						// Code 5 marks an edited text glyph, which returns the same object with
						// updated fields.
						setResult(5, intent);

					} else {
						FontGlyph fb = new FontGlyph();
						fb.setContent(diy_et.getText().toString());
						fb.setColor(cur_color + "");
						fb.setSize("" + cur_size);
						fb.setType("font");
						fb.setEms(cur_ems + "");
						Bundle bundle = new Bundle();
						bundle.putSerializable("fb", fb);
						intent.putExtras(bundle);

						// Code 4 is also used for a new drawing; the type field, "font" or "bmp",
						// tells the two apart.
						setResult(4, intent);
					}

					finish();
				} else {
					// Shown when confirming with an empty preview; the activity stays open.
					Toast.makeText(this, "您还没自定义字体", Toast.LENGTH_SHORT).show();
				}
			}

		}
		// =========================================================================================================================
		// 以排列方式自定义字体
		// ========================================================================================================================
		else if (v.getId() == R.id.cb_sz) {
			// The two mode checkboxes act as a pair: choosing one unchecks the other.
			cb_draw.setChecked(false);
			Cur_DIY = DIY_SZ;
			if (draw_iv.getVisibility() == View.VISIBLE) {
				draw_iv.setVisibility(View.GONE);
			}
			if (top_edit_rl.getVisibility() != View.VISIBLE) {
				top_edit_rl.setVisibility(View.VISIBLE);
				diy_et.setVisibility(View.VISIBLE);
				font_et.setVisibility(View.VISIBLE);
				ib_edit.setVisibility(View.VISIBLE);
			}
			// The keyboard opens each time text mode is chosen, even if the input bar was already
			// showing.
			Jumpkeybord();
		}
		// ======================================================================================================================
		// 以自绘方式自定义字体
		// ========================================================================================================================
		else if (v.getId() == R.id.cb_draw) {
			cb_sz.setChecked(false);
			Cur_DIY = DIY_DRAW;
			if (draw_iv.getVisibility() != View.VISIBLE) {
				draw_iv.setVisibility(View.VISIBLE);
			}
			// Leaving text mode clears the preview, so typed text must be entered again after
			// switching back; font_et keeps its text.
			if (top_edit_rl.getVisibility() == View.VISIBLE
					|| diy_et.getVisibility() == View.VISIBLE
					|| font_et.getVisibility() == View.VISIBLE
					|| ib_edit.getVisibility() == View.VISIBLE) {
				top_edit_rl.setVisibility(View.GONE);
				diy_et.setText("");
				diy_et.setVisibility(View.GONE);
				font_et.setVisibility(View.GONE);
				ib_edit.setVisibility(View.GONE);
			}
			// Every showSelfDraw call starts a blank bitmap, so choosing drawing mode again erases
			// the current drawing.
			if (iv_height > 0)// 如果已经计算好了。直接显示
				showSelfDraw();
			else
				// 若还没，则执行runnable
				handler.post(measureIv);

		}

	}

	/*************************************************************
	 * 
	 * iv可能会需要时间来测量尺寸大小，故使用runnable来执行
	 * 
	 ****************************************************************/
	Runnable measureIv = new Runnable() {

		@Override
		public void run() {
			// Just after draw_iv becomes visible its height is still 0, because layout has not run
			// yet; reposting retries on a later pass of the message loop until the height is
			// positive.
			iv_height = draw_iv.getHeight();
			if (iv_height > 0)
				showSelfDraw();
			else {
				handler.post(this);
			}
		}
	};

	/**
	 * 显示自绘
	 */
	void showSelfDraw() {
		// Detaches the old bitmap before replacing it.
		draw_iv.setImageBitmap(null);
		draw_iv.invalidate();
		// Blank surface DIYUtil.designWidth wide and as tall as the measured view, with a new pen
		// in cur_color.
		self_bmp = Bitmap.createBitmap(DIYUtil.designWidth, iv_height,
				Config.ARGB_8888);
		// Published so that the confirm step can scale and store this bitmap.
		My_Bmp = self_bmp;
		canvas = new Canvas(self_bmp);
		paint = new Paint();
		paint.setStrokeWidth(8);
		paint.setColor(cur_color);
		draw_iv.setImageBitmap(self_bmp);
	}

	/**********************************************************************************************************************************
	 * 
	 * 
	 * 颜色改变反应
	 * 
	 * *******************************************************************************************************************************/
	public void onColorChanged(int color) {
		// 使content的字体颜色变化
		if (Cur_DIY == DIY_SZ) {
			// Text mode only: cur_color is stored even when the preview is empty, and what stays
			// 0, so the handler changes only the color.
			Message msg = handler.obtainMessage();
			msg.arg1 = color;
			cur_color = color;
			msg.arg2 = 3;
			handler.sendMessage(msg);
		}
		// 自绘+修改颜色
		else if (Cur_DIY == DIY_DRAW) {
			// Drawing mode changes only the pen, so the new color applies to later strokes;
			// cur_color is left as it was, and the next showSelfDraw starts with that older color.
			// With no mode chosen, color changes are ignored.
			if (draw_iv.getVisibility() == View.VISIBLE) {
				paint.setColor(color);
			}
		}

	}

	/*********************************************************************************************************************************
	 * 
	 * 字体大小调节
	 * 
	 * *******************************************************************************************************************************/
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// arg2 stays 0 here, so the handler treats this as a size-only message.
		Message msg = handler.obtainMessage();
		msg.what = progress;
		// Size 0 is not shown, so it is not kept either.
		if (progress > 0)
			cur_size = progress;
		handler.sendMessage(msg);
	}

	/**
	 * Nothing to do at the start or end of a drag; each progress change is handled as it happens.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**********************************************************************************************************************************
	 * 
	 * 内部类 自绘监听
	 * 
	 * **********************************************************************************************************************************/

	class SelftDrawTouchListener implements OnTouchListener {
		/**
		 * Shadows the activity's field of the same name; the constructor receives that same view.
		 */
		ImageView draw_iv;

		public SelftDrawTouchListener(ImageView draw_iv) {
			this.draw_iv = draw_iv;
		}

		/**
		 * Returning true for every event consumes ACTION_DOWN, which is what lets the later MOVE
		 * events reach this listener.
		 */
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downx = event.getX();
				downy = event.getY();
				break;
			// Nothing to finish; the next DOWN resets the start point, so strokes are not joined.
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				upx = event.getX();
				upy = event.getY();

				// Each move adds a short segment from the last point, so a stroke is a chain of
				// lines drawn on the current canvas with the current paint.
				canvas.drawLine(downx, downy, upx, upy, paint);
				draw_iv.invalidate();
				downx = upx;
				downy = upy;
				break;
			}
			return true;
		}

	}

}
