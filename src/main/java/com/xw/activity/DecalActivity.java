/*
 * Builds its sticker list from the file system and serves it through an inner adapter. loadDecals
 * appends each folder that holds a thumbnail file and a folder named after itself plus Res, in
 * name order within each directory. onActivityResult clears and reloads the list for any result,
 * then redraws. A grid tap returns the chosen folder path, and every finish clears
 * ActivityStack.decalOpening.
 */
package com.xw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.calteza.util.ActivityStack;
import com.calteza.util.DIYUtil;
import com.melvinia.libso.PreViewActivity;
import com.prirara.ui.common.ImageLoader;
import com.xw.calteza.R;
import com.xw.dataorid.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the stickers on the device, from the four sticker folders. Each sticker is a folder with a
 * thumbnail and a {@code <name>Res} folder. A tap returns that folder as extra "add_decal". "More"
 * opens the effect store on the stickers, and the list is read again on the return.
 */
public class DecalActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Paths of the sticker folders. A grid position is an index into this list.
	 */
	private List<String> decals = new ArrayList<String>();
	private DecalAdapter adapter = new DecalAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_decal);
		loadDecals();
		Button back = (Button) findViewById(R.id.decal_back);
		back.setOnClickListener(this);
		findViewById(R.id.decal_more).setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.decal_grid);
		grid.setEmptyView(findViewById(R.id.decal_empty));
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	/**
	 * Appends without clearing, so a caller that reloads must clear first, as onActivityResult
	 * does.
	 */
	void loadDecals() {
		String[] dirs = { DIYUtil.decalPath, DIYUtil.decalAdornmentPath, DIYUtil.decalExpressionPath,
				DIYUtil.decalWordsPath };
		for (String dir : dirs) {
			File[] files = new File(dir).listFiles();
			// listFiles gives null for a missing or unreadable directory, and that directory is
			// skipped.
			if (files == null) {
				continue;
			}
			// File compares by path name, so the stickers of one directory come in name order.
			Arrays.sort(files);
			for (File file : files) {
				// For a folder "/d/star" this needs a "/d/star/thumbnail" file and a
				// "/d/star/starRes" directory. Any other entry is left out.
				if (new File(file, "thumbnail").exists() && new File(file, file.getName() + "Res").isDirectory()) {
					decals.add(file.getPath());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.decal_back) {
			finish();
		} else if (v.getId() == R.id.decal_more) {
			// currentCategory is a static field of RequestBuilder, and it is set before the store
			// opens.
			RequestBuilder.currentCategory = 5;
			startActivityForResult(new Intent(this, TxStoreActivity.class), PreViewActivity.REQUEST_DOWNLOAD_TX);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request and result code, a cancelled store included, so the list matches
		// the folders after every return.
		decals.clear();
		loadDecals();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("add_decal", decals.get(position));
		// The caller gets the sticker folder path, not its thumbnail.
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void finish() {
		// Clearing the flag in finish covers every way out: the back button, a pick and the back
		// key.
		ActivityStack.decalOpening = false;
		super.finish();
	}

	class DecalAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return decals.size();
		}

		@Override
		public Object getItem(int position) {
			return decals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(DecalActivity.this).inflate(R.layout.item_decal, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.decal_image);
			// When the sticker paths are absolute, this path starts with "/", so ImageLoader
			// decodes it directly and does not cache it.
			ImageLoader.getInstance().displayImage(decals.get(position) + "/thumbnail", image, R.drawable.image_w_default);
			return convertView;
		}
	}
}
