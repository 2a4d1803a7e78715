/*
 * Shows an about screen whose URLs, user notice text and social link depend on
 * AppSettings.getSiteType(), with the value 1 selecting the alternate set. initViews binds every
 * view and registers this activity as the click listener. onClick dispatches by view id to back
 * navigation, to expanding or collapsing the notice text, to opening links, to composing an email,
 * or to starting a version check. The background bitmap decoded in initViews is kept in a field so
 * onDestroy can recycle it.
 */
package com.xw.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlor.sdk.magicstore.service.thrift.TBaseRequestArgs;
import com.bririlor.sdk.magicstore.service.thrift.TGetLatestVersionRequestArgs;
import com.bririlor.sdk.magicstore.service.config.ClientConfig;
import com.xw.Application.MyApp;
import com.xw.dataorid.AppSettings;
import com.xw.calteza.R;
import com.calteza.util.AppConstants2;
import com.calteza.util.AppUtil;

/**
 * @Description 关于我们
 */
public class AboutActivity extends Activity implements View.OnClickListener {

    private TextView titleView;// 标题
    private TextView versionNameView;// 版本名
    private TextView webNameView;// 网址名
    private TextView userLetterView;//用户使用说明

    private ImageView backButton;
    private ImageView backgroundImage;// 背景图片

    private TextView moreToggle;//显示更多开关

    private TextView businessEmailView;// 商家邮件

    private RelativeLayout titleLayout;//标题 layout
    private RelativeLayout websiteLayout;// 网址 layout
    private RelativeLayout versionLayout;// 版本 layout
    private RelativeLayout businessLayout;// 商家邮件 layout
    private RelativeLayout weiboLayout;// 微博 layout

    private boolean isCheckAll = false;//  是否查看全部
    /**
     * Set in initViews and opened by the website row, so the empty default is replaced before any
     * click can reach it.
     */
    private String webUrl = "";
    /**
     * Kept so onDestroy can recycle it once the screen is gone.
     */
    private Bitmap bitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        initViews();
    }

    void initViews() {

        // Site type 1 picks the first address and any other value picks the second; the displayed
        // web name below follows the same rule.
        webUrl = AppSettings.getSiteType() == 1 ? "http://www.store-one.example" : "http://www.store-two.example";

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("关于我们");

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        versionNameView = (TextView) findViewById(R.id.versionname);
        versionNameView.setText("当前版本：" + AppSettings.getVersionName(this));

        String webName = AppSettings.getSiteType() == 1 ? "http://www.store-one.example"
                : "http://www.store-two.example";
        webNameView = (TextView) findViewById(R.id.web_name);
        webNameView.setText(webName);

        userLetterView = (TextView) findViewById(R.id.user_letter);
        userLetterView.setText( 1 == AppSettings.getSiteType() ? AppConstants2.USER_LETTER_ALTERNATE : AppConstants2.USER_LETTER );

        moreToggle = (TextView) findViewById(R.id.contorl);
        moreToggle.setOnClickListener(this);

        businessEmailView = (TextView) findViewById(R.id.business_eamil);
        businessEmailView.setText("business@store-two.example");

        websiteLayout = (RelativeLayout) findViewById(R.id.website);
        websiteLayout.setOnClickListener(this);

        weiboLayout = (RelativeLayout) findViewById(R.id.weibo);
        weiboLayout.setOnClickListener(this);

        businessLayout = (RelativeLayout) findViewById(R.id.business);
        businessLayout.setOnClickListener(this);

        versionLayout = (RelativeLayout) findViewById(R.id.version);
        versionLayout.setOnClickListener(this);

        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        // Decoded through AppUtil with argument 2, shown here, and recycled in onDestroy.
        bitmap = AppUtil.decodeResource(this, R.drawable.about_bg, 2);
        backgroundImage.setImageBitmap(bitmap);

    }

    /**
     * Builds the request arguments with only the client type set in the base arguments, then runs
     * VersionCheckTask on the application's core thread pool so the network call stays off the UI
     * thread.
     */
    void requestLatestVersion() {

        // 有网络情况下
        TGetLatestVersionRequestArgs requestArgs = new TGetLatestVersionRequestArgs();

        TBaseRequestArgs baseRequestArgs = new TBaseRequestArgs();

        baseRequestArgs.clientType = ClientConfig.CLIENT_TYPE;
        requestArgs.baseArgs = baseRequestArgs;

        MyApp.getInstance().coreThreadPool.execute(new VersionCheckTask(this, requestArgs));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory once the activity is being destroyed, when the ImageView
        // no longer draws it.
        bitmap.recycle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();

        } else if (v.getId() == R.id.contorl) {

            // isCheckAll starts false, so the first click expands the notice to full height with
            // no ellipsis and shows the dismiss label. The next click limits it to 6 lines ending
            // in an ellipsis, and later clicks alternate between the two.
            if (isCheckAll) {
                moreToggle.setText(R.string.show_more);
                userLetterView.setLines(6);
                userLetterView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                moreToggle.setText(R.string.dismiss_more);
                userLetterView.setSingleLine(false);
                userLetterView.setEllipsize(null);
            }
            isCheckAll = !isCheckAll;

        } else if (v.getId() == R.id.website) {

            AppUtil.openUrl(this, webUrl);

        } else if (v.getId() == R.id.weibo) {

            // The social link follows the same site-type rule as the website address.
            AppUtil.openUrl(this,
                    AppSettings.getSiteType() == 1 ? "http://instagram.com/store_account"
                            : "http://m.weibo.cn/u/0000000000");

        } else if (v.getId() == R.id.business) {

            AppUtil.sendEmail(this, AppConstants2.BUSINESS_EMAIL, getString(R.string.app_name));

        } else if (v.getId() == R.id.version) {

            // The version check starts only when a network is available; otherwise a short toast
            // asks the user to check the network.
            if (AppUtil.isNetworkAvailable(this)) {
                requestLatestVersion();
            } else {
                Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
