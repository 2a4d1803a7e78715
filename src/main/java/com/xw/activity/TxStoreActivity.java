/*
 * Shows a grid of store items for RequestBuilder.currentCategory, read from a content provider
 * cursor while network requests fill the provider one page at a time. onResume sends the first
 * request when the grid is empty. onRequestSuccess updates page and hasMore from the result
 * bundle, and the last-item listener runs requestRunnable for the next page while hasMore is true.
 * Each cursor load rebuilds the whole list, keeping rows whose resource URL carries the current
 * category's tag, and then reverses it. The page number for each category is kept in
 * "request_page" preferences, read in onCreate and saved on exit along with a result code for the
 * category.
 */
package com.xw.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.prirara.provider.StoreContent;
import com.prirara.provider.StoreContent.TxItem.Columns;
import com.prirara.ui.common.BaseGridItem;
import com.prirara.ui.adapter.GridItem;
import com.prirara.ui.adapter.ItemAdapter;
import com.xw.Application.MyApp;
import com.xw.bean.NetTxItem;
import com.xw.dataorid.RequestBuilder;
import com.xw.dataorid.TxListOperation;
import com.xw.calteza.R;
import com.xw.task.ItemEvent;
import com.xw.task.ItemEventManager;
import com.calteza.util.AppUtil;

import java.util.ArrayList;

public class TxStoreActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, 
                                                    View.OnClickListener { 
	private CheckBox backCheckBox;
	PullToRefreshGridView pullToRefreshGrid;
	
	private GridView   gridView;
	private ArrayList<BaseGridItem> items;
	private ItemAdapter        adapter;
	
	private Bitmap defaultBitmap;
	private Handler handler;
	
	/**
	 * One result code per category, chosen in finishWithResult: category 2 gives 200, 3 gives 201,
	 * 1 gives 202, 5 gives 203; other categories set no result.
	 */
	public static final int RESULT_FINGURE = 200;
	public static final int RESULT_MAGIC   = 201;
	public static final int RESULT_CW      = 202; 
	public static final int RESULT_DECAL   = 203;
	
	private int itemWidth = 0 ;
	private int itemHeight = 0;
	
	// page num, from zero
	int page = 0;
	// is there any magic left
	boolean hasMore = true;
	
	Runnable requestRunnable = new RequestRunnable(this);
	
	RelativeLayout waitLayout;
	ProgressBar    progressBar;
	TextView progressText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_txstore);
		
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_w_default);
		// Three columns share the screen width minus 6dp, using integer division; a 1080px screen
		// at density 3 gives (1080 - 18) / 3 = 354px.
		itemWidth = (AppUtil.getScreenSize(MyApp.getInstance()).x - AppUtil.dpToPx(getResources(), 6))/3;
		// Keeps the default image's aspect ratio: a 200x300 bitmap with width 354 gives 300 * 354
		// / 200 = 531px.
		itemHeight = (defaultBitmap.getHeight()*itemWidth)/defaultBitmap.getWidth();
		items = new ArrayList<BaseGridItem>();
		// get current page num
		loadPageFromPrefs();
		
		initViews();
		
		initHandler();
		
		// Registration is undone in onDestroy; while registered, onItemUpdate forwards events to
		// the adapter.
		ItemEventManager.getInstance(this).register(this);
	}
	
	void initHandler(){
		handler = new TxStoreHandler(this);
	}
	
	 void initViews(){
		 waitLayout = (RelativeLayout) findViewById(R.id.wait_rl);
		 progressBar = (ProgressBar) findViewById(R.id.pb);
		 progressText = (TextView) findViewById(R.id.pb_tv);
		 backCheckBox = (CheckBox) findViewById(R.id.tx_back);
		 backCheckBox.setOnClickListener(this);
		 pullToRefreshGrid = (PullToRefreshGridView) this.findViewById(R.id.tx_grid);
		 gridView = pullToRefreshGrid.getRefreshableView();
		 gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		 
		 // Pull gestures are turned off, so the last-item listener is the only trigger for loading
		 // more.
		 pullToRefreshGrid.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		 
		 pullToRefreshGrid.setOnLastItemVisibleListener(createLastItemListener());
		 
		 adapter = new ItemAdapter(items, gridView);
		 gridView.setAdapter(adapter);
		 adapter.notifyDataSetChanged();
	 }
	 
	 private PullToRefreshBase.OnLastItemVisibleListener createLastItemListener(){
		 return new LastItemListener(this);
	 }
	 
	 /**
	  * Category to key: 2 fingure_page, 3 magic_page, 1 cw_page, 5 decal_page; any other category
	  * leaves page at 0. savePageToPrefs must use the same keys.
	  */
	 void loadPageFromPrefs(){
		 if(RequestBuilder.currentCategory == 2){
			 this.page = this.getSharedPreferences("request_page",Context.MODE_PRIVATE).getInt("fingure_page",0);
		 }else if(RequestBuilder.currentCategory == 3){
			 this.page = this.getSharedPreferences("request_page",Context.MODE_PRIVATE).getInt("magic_page",0);
		 }else if(RequestBuilder.currentCategory == 1){
			 this.page = this.getSharedPreferences("request_page",Context.MODE_PRIVATE).getInt("cw_page", 0);
		 }else if(RequestBuilder.currentCategory == 5){
			 this.page = this.getSharedPreferences("request_page", Context.MODE_PRIVATE).getInt("decal_page", 0);
		 }
	 }
	 
	  void savePageToPrefs(){
		 if(RequestBuilder.currentCategory == 2){
			 this.getSharedPreferences("request_page",Context.MODE_PRIVATE).edit().putInt("fingure_page",page).commit();
		 }else if(RequestBuilder.currentCategory == 3){
			 this.getSharedPreferences("request_page",Context.MODE_PRIVATE).edit().putInt("magic_page",page).commit();
		 }else if(RequestBuilder.currentCategory == 1){
			 this.getSharedPreferences("request_page",Context.MODE_PRIVATE).edit().putInt("cw_page", page).commit();
		 }else if(RequestBuilder.currentCategory == 5){
			 this.getSharedPreferences("request_page", Context.MODE_PRIVATE).edit().putInt("decal_page", page).commit();
		 }
	 }
	
	@Override
	protected void initLoader() {
		super.initLoader();
		// Loader id 0 with this activity as the callbacks; loads arrive in onLoadFinished.
		getSupportLoaderManager().initLoader(0, null, this);
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	// if page has not be populated, do populate
    	if(adapter != null && items.size() == 0){
    		launchRequest(RequestBuilder.buildTxRequest(""+RequestBuilder.currentCategory, "128",""+(page+1)));
    	}
    }
    
    @Override
    protected void onRequestSuccess(Request request, Bundle resultData){
    	if(resultData != null){
			switch (request.getRequestType()) {
			case RequestBuilder.TYPE_TX_LIST:
                 if(resultData.getString("resultcode").equals("OK")){
                	 // get response's cur page number
                	 page = Integer.parseInt(resultData.getString("curpage"));
                	 // ensure next request will get number of page
                	 if(resultData.getInt("request_num") != TxListOperation.NPP && page != 0){
                		 page--;
                	 }
                	 
                	 hasMore = resultData.getBoolean("more");
                	 if(!hasMore){
                		waitLayout.setVisibility(View.GONE);
         				progressBar.setVisibility(View.GONE);
         				progressText.setVisibility(View.GONE);
                	 }
                 }
                 // Called for every list result, including one whose resultcode is not "OK".
                 pullToRefreshGrid.onRefreshComplete();
				break;
            default:break;
			}
    	}
    }
    
    @Override
    protected void onRequestFailed(Request request, Bundle resultData, int error) {
    	
    }
    
    /**
     * setResult must run before finish to reach the caller; the page is saved before leaving, and
     * the transition override follows finish.
     */
    void  finishWithResult(){
    	if(RequestBuilder.currentCategory == 2){
			 setResult(RESULT_FINGURE);
		 }else if(RequestBuilder.currentCategory == 3){
			 setResult(RESULT_MAGIC);
		 }else if(RequestBuilder.currentCategory == 1){
			 setResult(RESULT_CW);
		 }else if(RequestBuilder.currentCategory == 5){
			 setResult(RESULT_DECAL);
		 }
    	savePageToPrefs();
    	finish();
    	overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
    }
        
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tx_back){
			finishWithResult();
		}
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
    			finishWithResult();
        }  
        return super.onKeyDown(keyCode, event);  
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// No selection, so every TxItem row comes back sorted by ORDER_TAG ascending; the category
		// is filtered in populateFromCursor.
		return new CursorLoader(this, StoreContent.TxItem.CONTENT_URI, StoreContent.TxItem.projection,
				null, null, StoreContent.TxItem.Columns.ORDER_TAG.getName());
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		populateFromCursor(loader, data);
	}

	/**
	 * Rebuilds items from the full cursor on every load instead of appending, so pages already
	 * loaded are never repeated.
	 */
	public void populateFromCursor(Loader<Cursor> loader, final Cursor data){
		this.items.clear();
		if (data != null) {
			if (data.getCount() > 0) {
				while (data.moveToNext()) {
					String imageUrl = data.getString(Columns.EFFECT_IMAGE_URL
							.getIndex());
					NetTxItem item = new NetTxItem();
					item.setId(data.getInt(Columns.ID.getIndex()));
					item.setName(data.getString(Columns.EFFECT_NAME.getIndex()));
					item.setImageUrl(data.getString(Columns.EFFECT_IMAGE_URL.getIndex()));
					item.setResourceUrl(data.getString(Columns.EFFECT_ASSET_URL.getIndex()));

						GridItem storeItem = new GridItem(this, adapter);
						storeItem.data = item;
						storeItem.width = itemWidth;
						storeItem.height = itemHeight;
						// Cuts the resource URL from "magic_effect_resource" to one character
						// before its last slash, then takes the part between the first and last
						// slash of that piece: ".../magic_effect_resource/fingure/abc/f.zip" gives
						// "fingure". The URL must contain "magic_effect_resource", or substring
						// throws.
						String categoryTag = item.getResourceUrl().substring(item.getResourceUrl().indexOf("magic_effect_resource"), item.getResourceUrl().lastIndexOf("/") - 1).substring(item.getResourceUrl().substring(item.getResourceUrl().indexOf("magic_effect_resource"), 
								item.getResourceUrl().lastIndexOf("/")-1 ).indexOf("/")+1,item.getResourceUrl().substring(item.getResourceUrl().indexOf("magic_effect_resource"), item.getResourceUrl().lastIndexOf("/")-1 ).lastIndexOf("/"));
						// 根据Tx类型来填充
						if(!imageUrl.contains("cw_see") && !imageUrl.contains("cw_boy")){
							if(RequestBuilder.currentCategory == 2){
								if(categoryTag.equals("fingure"))
									items.add(storeItem);
							}else if(RequestBuilder.currentCategory == 3){
								if(categoryTag.equals("magic"))
									items.add(storeItem);
							}else if(RequestBuilder.currentCategory == 1){
								if(categoryTag.equals("cw"))
									items.add(storeItem);
							}else if(RequestBuilder.currentCategory == 5){
								if(categoryTag.equals("tt"))
									items.add(storeItem);
							}
						}
				}
			}
		}
		
		// Shows the number of items kept as a toast on every load.
		Toast.makeText(this, items.size()+"", Toast.LENGTH_SHORT).show();
		// Reversing the ascending ORDER_TAG order puts the highest tag first in the grid.
		reverseList(items);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Refills the same list object that was handed to the ItemAdapter, rather than swapping in a
	 * new one.
	 */
	private void  reverseList(ArrayList<BaseGridItem>  items){
		ArrayList<BaseGridItem> temp = new ArrayList<BaseGridItem>(); 
		for(int i = items.size() -1; i >= 0; i--){
			temp.add(items.get(i));
		}
		items.clear();
		for(int i = 0; i < temp.size(); i++){
			items.add(temp.get(i));
		}
	}
	
	
	@Override
	public void onLoaderReset(Loader loader) {
		// Drops all rows when the cursor is released, so the grid does not show stale data.
		this.items.clear();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is only read for cell sizing in onCreate, so it can be recycled here.
		if(defaultBitmap != null && !defaultBitmap.isRecycled()){
			defaultBitmap.recycle();
			defaultBitmap = null;
			System.gc();
		}
		ItemEventManager.getInstance(this).unregister();
	}

	public void onItemUpdate(final ItemEvent event) {
		adapter.updateItem(event);
	}

	public void onItemChange(final ItemEvent event) {
	}

	/**
	 * Asks for the next page when the last cell comes into view and the server has more.
	 */
	static class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
		/**
		 * Reads and changes the activity's fields directly, so it must be created with the live
		 * instance.
		 */
		final TxStoreActivity activity;

		LastItemListener(TxStoreActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLastItemVisible() {
			// Once the server reports no more pages, reaching the end does nothing.
			if (activity.hasMore) {
				activity.waitLayout.setVisibility(View.VISIBLE);
				activity.progressBar.setVisibility(View.VISIBLE);
				activity.progressText.setVisibility(View.VISIBLE);
				activity.requestRunnable.run();
			}
		}
	}
}
