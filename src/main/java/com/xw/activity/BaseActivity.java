/*
 * Wraps the request manager for activities. launchRequest executes a request with this activity as
 * the listener and tracks it in mRequestList. Each of the four completion callbacks drops the
 * request from that list before routing to onRequestSuccess or onRequestFailed. The list is saved
 * and restored across recreation, and initLoader runs on the first onResume after each onCreate.
 */
package com.xw.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.xw.dataorid.DataRequestManager;

import java.util.ArrayList;

/**
 * @Description 采用foxykeep框架开发，作为foxykeep的二次封装
 */
public abstract class BaseActivity extends FragmentActivity implements RequestManager.RequestListener {

    private static final String SAVED_STATE_REQUEST_LIST = "savedStateRequestList";
    /**
     * Set in onCreate and cleared in onResume, so initLoader runs once per creation and not on
     * later resumes.
     */
    private boolean isCreate = false;

    private ArrayList<Request> mRequestList;
    private DataRequestManager mRequestManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the requests tracked before the activity was recreated, so their later
            // callbacks still find and remove them.
            mRequestList = savedInstanceState.getParcelableArrayList(SAVED_STATE_REQUEST_LIST);
        } else {
            mRequestList = new ArrayList<Request>();
        }

        mRequestManager = DataRequestManager.getInstance(this);
        isCreate = true;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(SAVED_STATE_REQUEST_LIST, mRequestList);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isCreate) {
            initLoader();
            isCreate = false;
        }
    }

    /**
     * 由于采用foxykeep框架获取网络数据时，有4种机制。网络错误，自定义错误，数据解析错误，成功。
     *
     * 所以子类只需要复写 {@code onRequestSuccess} , {@code onRequestFailed}
     * 成功的话直接调用 {@code onRequestSuccess} 数据，失败的话根据 <b>statusCode</b> 返回类型来选择提示用户的方式
     */

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // Connection errors pass the manager's status code with no result data. Custom errors
        // below pass their result bundle and data errors pass null, both with a status code of -1,
        // so subclasses tell the kinds apart by these two arguments.
        if (mRequestList.contains(request)) {
            mRequestList.remove(request);
        }

        onRequestFailed(request, null, statusCode);
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (mRequestList.contains(request)) {
            mRequestList.remove(request);
        }

        onRequestFailed(request, resultData, -1);
    }

    @Override
    public void onRequestDataError(Request request) {
        if (mRequestList.contains(request)) {
            mRequestList.remove(request);
        }

        onRequestFailed(request, null, -1);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (mRequestList.contains(request)) {
            mRequestList.remove(request);
        }

        onRequestSuccess(request, resultData);
    }

    public void launchRequest(Request request) {
        if (request == null) {
            return;
        }

        // The request is tracked after it is handed to the manager; a null request is ignored and
        // gets no callback.
        mRequestManager.execute(request, this);
        mRequestList.add(request);
    }
    
    /**
     * 加载网络数据方法
     */
    protected void initLoader() {}
    
    /**
     * 获取数据失败
     */

    protected abstract void onRequestFailed(Request request, Bundle resultData, int statusCode);

    /**
     * 获取数据成功
     */
    protected abstract void onRequestSuccess(Request request, Bundle resultData);
}
