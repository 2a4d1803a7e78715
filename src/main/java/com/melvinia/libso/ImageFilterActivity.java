/*
 * Loads the picture named by the "zoompath" extra and lets the user either apply one of three
 * pixel filters or draw freehand lines over it in a chosen colour; confirm writes the result back
 * to that same path. Filtering runs in an AsyncTask: onPreExecute shows the progress overlay and
 * sets IS_FILTERING, doInBackground filters cur_bitmap off the UI thread, and onPostExecute shows
 * the output and stores it in save_bitmap. Filters always start from cur_bitmap, the decoded
 * picture, so a new filter replaces the previous result instead of stacking on it. Draw mode
 * paints onto a mutable copy of save_bitmap, which then becomes save_bitmap. initView must run
 * before loadFilter, which fills list_tx.
 */
package com.melvinia.libso;

import photo.filter.FilterImage;
import photo.filter.GrayFilter;
import photo.filter.InvertFilter;
import photo.filter.PhotoFilter;
import photo.filter.SepiaFilter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xw.bean.FilterItem;
import com.xw.color.ColorPicker;
import com.xw.color.OpacityBar;
import com.xw.color.SVBar;
import com.xw.color.SaturationBar;
import com.xw.color.ValueBar;
import com.xw.calteza.R;
import com.calteza.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the cancel, confirm and draw buttons, and as the colour
 * picker's listener, which feeds the drawing paint.
 */
public class ImageFilterActivity extends Activity implements View.OnClickListener, ColorPicker.ColorChangeListener {
	/**
	 * The picture as decoded from zoompath; every filter run reads from it, never from an earlier
	 * filter's output.
	 */
	private Bitmap cur_bitmap = null;
	/**
	 * What confirm saves: first the decoded picture, then the latest filter result or the drawing
	 * copy, whichever came last.
	 */
	private Bitmap save_bitmap = null;
	/**
	 * Flipped by each press of the draw button; decides whether the press enters or leaves draw
	 * mode.
	 */
	private boolean IS_DRAWING = false;
	/**
	 * Set in onPreExecute and cleared in onPostExecute, both on the UI thread, so thumbnail taps
	 * during a run start no second task.
	 */
	private boolean IS_FILTERING = false;

	HorizontalScrollView list_menu;
	RelativeLayout pb_rl;
	ProgressBar pb;
	TextView pb_tv;
	RelativeLayout rl_color;
	ColorPicker cp;
	SVBar sv;
	OpacityBar ob;
	SaturationBar sb;
	ValueBar vb;
	RadioButton btn_cancle;
	RadioButton btn_sure;
	RadioButton btn_draw;
	String zoompath;
	ImageView draw_iv;
	LinearLayout list_tx;
	Bitmap self_bmp;
	Paint paint;
	Canvas canvas;
	int cur_color;
	Gallery gallery;
	List<FilterItem> filterArray = new ArrayList<FilterItem>();
	/**
	 * Previous touch point in bitmap coordinates; each move draws a segment from it to the new
	 * point, which then starts the next segment.
	 */
	float downx = 0;
	float downy = 0;
	float upx = 0;
	float upy = 0;
	/**
	 * Set from the decoded picture's size, in pixels.
	 */
	public static int save_width = 0;
	public static int save_height = 0;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_imagefilter);
		initView();
		filterArray.add(new FilterItem(new GrayFilter(), R.drawable.filter_gray));
		filterArray.add(new FilterItem(new SepiaFilter(), R.drawable.filter_sepia));
		filterArray.add(new FilterItem(new InvertFilter(), R.drawable.filter_invert));
		loadFilter();
	}

	/**
	 * Written by doInBackground to the filter of the latest run, even when that run fails.
	 */
	public PhotoFilter last_filter;

	/**
	 * One instance per thumbnail, holding the FilterItem whose filter it runs.
	 */
	class FilterClickListener implements View.OnClickListener {
		FilterItem fi = null;

		public FilterClickListener(FilterItem fi) {
			super();
			this.fi = fi;
		}

		@Override
		public void onClick(View v) {
			if (!IS_FILTERING) {
				PhotoFilter filter = fi.getFilter();
				(new processImageTask(ImageFilterActivity.this, filter)).execute();
			}

		}

	}

	/**
	 * Takes the filter to run; the activity argument is stored but the task works on the outer
	 * activity's fields directly.
	 */
	public class processImageTask extends AsyncTask<Void, Void, Bitmap> {
		private PhotoFilter filter;
		private Activity activity = null;

		public processImageTask(Activity activity, PhotoFilter filter) {
			super();
			this.filter = filter;
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pb_rl.setVisibility(View.VISIBLE);
			pb.setVisibility(View.VISIBLE);
			pb_tv.setVisibility(View.VISIBLE);
			IS_FILTERING = true;
		}

		@Override
		public Bitmap doInBackground(Void... param) {
			FilterImage im1 = null;
			Bitmap bitmap = null;
			try {
				last_filter = this.filter;
				im1 = new FilterImage(cur_bitmap);
				// A null filter yields the unfiltered picture.
				if (filter != null) {
					im1 = filter.process(im1);
					im1.applyPixels();
				}
				bitmap = im1.getBitmap();
			} catch (Exception e) {
				if (im1 != null && !im1.dstBitmap.isRecycled()) {
					im1.dstBitmap.recycle();
					im1.dstBitmap = null;
					System.gc();
				}
				bitmap = null;
			} finally {
				if (im1 != null && im1.srcBitmap.isRecycled()) {
					im1.srcBitmap.recycle();
					im1.srcBitmap = null;
					System.gc();
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) {
				super.onPostExecute(result);
				imageView.setImageBitmap(result);
				save_bitmap = result;
			}
			pb_rl.setVisibility(View.GONE);
			pb.setVisibility(View.GONE);
			pb_tv.setVisibility(View.GONE);
			IS_FILTERING = false;
		}
	}

	/**
	 * Adds one 200×200 px thumbnail per FilterItem in list order (gray, sepia, invert), each
	 * tagged with its item.
	 */
	void loadFilter() {

		for (int i = 0; i < filterArray.size(); i++) {
			FilterItem fi = filterArray.get(i);
			ImageView img = new ImageView(this);
			img.setTag(fi);
			img.setScaleType(ImageView.ScaleType.CENTER);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(200, 200);
			lp.setMargins(5, 5, 5, 5);
			img.setPadding(5, 5, 5, 5);
			img.setLayoutParams(lp);
			img.setImageResource(filterArray.get(i).getIconResId());
			img.setBackgroundColor(getResources().getColor(R.color.purple));
			img.setOnClickListener(new FilterClickListener(fi));
			list_tx.addView(img);
		}
	}

	void initView() {
		imageView = (ImageView) findViewById(R.id.imgfilter);
		list_menu = (HorizontalScrollView) findViewById(R.id.list_menu);
		pb_rl = (RelativeLayout) findViewById(R.id.pb_rl);
		pb = (ProgressBar) findViewById(R.id.pb);
		pb_tv = (TextView) findViewById(R.id.pb_tv);

		rl_color = (RelativeLayout) findViewById(R.id.color_rl);

		cp = (ColorPicker) findViewById(R.id.picker);
		sv = (SVBar) findViewById(R.id.sv1);
		ob = (OpacityBar) findViewById(R.id.ob1);
		sb = (SaturationBar) findViewById(R.id.sb1);
		vb = (ValueBar) findViewById(R.id.vb1);
		// Attaching the bars lets dragging them change the picker's colour, reported through
		// onColorChanged.
		cp.addSVBar(sv);
		cp.addOpacityBar(ob);
		cp.addSaturationBar(sb);
		cp.addValueBar(vb);
		cp.getColor();
		// The paint is created only when draw mode starts, so this initial colour is kept here,
		// not on the paint.
		cur_color = cp.getColor();
		cp.setColor(cp.getColor());
		cp.setOnColorChangeListener(this);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			zoompath = b.getString("zoompath");
			if (zoompath != null && zoompath.length() > 0) {
				Bitmap bitmap = BitmapFactory.decodeFile(zoompath);
				// A missing or undecodable picture leaves nothing to change: the screen closes
				// without a result, as on cancel.
				if (bitmap == null) {
					finish();
				} else {
					// The display size is only logged; the picture is shown at its decoded size.
					Display display = getWindowManager().getDefaultDisplay();
					int width = display.getWidth();
					int height = display.getHeight();
					save_width = bitmap.getWidth();
					save_height = bitmap.getHeight();
					cur_bitmap = bitmap;
					save_bitmap = bitmap;
					imageView.setImageBitmap(bitmap);
					Log.v("f1", "widths->" + width);
					Log.v("f1", "heights->" + height);
					Log.v("f1", "width2->" + cur_bitmap.getWidth());
					Log.v("f1", "height2->" + cur_bitmap.getHeight());
				}
			}
		}
		btn_cancle = (RadioButton) findViewById(R.id.cancle);
		btn_sure = (RadioButton) findViewById(R.id.sure);
		btn_cancle.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
		btn_draw = (RadioButton) findViewById(R.id.draw);
		btn_draw.setOnClickListener(this);

		list_tx = (LinearLayout) findViewById(R.id.list_tx);

	}

	/**
	 * Draws onto the canvas created by initSeltDraw, so initSeltDraw must run before the first
	 * touch.
	 */
	class SelftDrawTouchListener implements View.OnTouchListener {
		ImageView draw_iv = null;

		public SelftDrawTouchListener(ImageView draw_iv) {
			super();
			this.draw_iv = draw_iv;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The picture is shown scaled and centred: the touch point is mapped back through the
			// view's image matrix to the bitmap's own coordinates.
			float[] point = { event.getX(), event.getY() };
			Matrix inverse = new Matrix();
			draw_iv.getImageMatrix().invert(inverse);
			inverse.mapPoints(point);
			// ACTION_UP does nothing; the next ACTION_DOWN resets the start point, so separate
			// strokes are never joined. Example: down at (10,10), moves to (12,15) then (20,18)
			// give segments (10,10)–(12,15) and (12,15)–(20,18).
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:// touchUp
				break;
			case MotionEvent.ACTION_DOWN:// touchDown
				downx = point[0];
				downy = point[1];
				break;
			case MotionEvent.ACTION_MOVE:// touchMove
				upx = point[0];
				upy = point[1];
				canvas.drawLine(downx, downy, upx, upy, paint);
				// The canvas writes into the bitmap this view shows, so invalidating it makes the
				// new segment appear.
				draw_iv.invalidate();
				downx = upx;
				downy = upy;
				break;
			}
			return true;
		}
	}

	/**
	 * Canvas needs a mutable bitmap and BitmapFactory returns immutable ones by default, so the
	 * current picture is copied into a new bitmap of the same size and config, drawn with the
	 * identity matrix.
	 */
	void initSeltDraw(ImageView draw_iv) {
		Log.v("d1", draw_iv.getWidth() + "");
		Log.v("d1", draw_iv.getHeight() + "");
		self_bmp = Bitmap.createBitmap(save_bitmap.getWidth(), save_bitmap.getHeight(), save_bitmap.getConfig());
		canvas = new Canvas(self_bmp);
		paint = new Paint();
		// Width is in bitmap pixels, because touch points are mapped into bitmap coordinates; the
		// colour starts green until the picker reports a change.
		paint.setStrokeWidth(8.0f);
		Matrix m = new Matrix();
		paint.setColor(Color.GREEN);
		canvas.drawBitmap(save_bitmap, m, paint);
		draw_iv.setImageBitmap(self_bmp);
		draw_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Each later entry into draw mode copies this bitmap again, so earlier lines carry over.
		save_bitmap = self_bmp;
	}

	private Bitmap getBigerImage(Bitmap bitmap, int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancle) {
			finish();
		} else if (v.getId() == R.id.sure) {
			// Overwrites the source file, then returns result code 12 to the caller.
			AppUtil.saveBitmap(zoompath, save_bitmap);
			setResult(12, new Intent(this, PreViewActivity.class));
			finish();
		} else if (v.getId() == R.id.draw) {
			// Entering draw mode hides the filter thumbnails and shows the colour picker and its
			// bars.
			if (!IS_DRAWING) {
				IS_DRAWING = true;
				btn_draw.setChecked(true);

				imageView.setOnTouchListener(new SelftDrawTouchListener(imageView));
				initSeltDraw(imageView);

				list_menu.setVisibility(View.INVISIBLE);
				list_tx.setVisibility(View.INVISIBLE);

				rl_color.setVisibility(View.VISIBLE);
				cp.setVisibility(View.VISIBLE);
				sv.setVisibility(View.VISIBLE);
				ob.setVisibility(View.VISIBLE);
				sb.setVisibility(View.VISIBLE);
				vb.setVisibility(View.VISIBLE);
			} else {
				IS_DRAWING = false;
				btn_draw.setChecked(false);
				// Leaving draw mode only stops touch drawing; the drawn bitmap stays as
				// save_bitmap.
				imageView.setOnTouchListener(null);

				rl_color.setVisibility(View.INVISIBLE);
				cp.setVisibility(View.INVISIBLE);
				sv.setVisibility(View.INVISIBLE);
				ob.setVisibility(View.INVISIBLE);
				sb.setVisibility(View.INVISIBLE);
				vb.setVisibility(View.INVISIBLE);

				list_menu.setVisibility(View.VISIBLE);
				list_tx.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onColorChanged(int color) {
		cur_color = color;
		paint.setColor(color);
	}
}
