/*
 * Serves as a base for screens whose pages sit in a ViewPager, with a row of header radio buttons
 * kept in step. Subclasses set viewPager and currentActivityName, then call initNavigation.
 * Swiping reaches onPageSelected and tapping a header reaches onClick; both end in selectTab,
 * which checks the matching button and moves the pager. Only screens named RecommendActivity or
 * AppActivity get header buttons.
 */
package com.xw.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;

import com.xw.fragment.TabFragment;
import com.xw.calteza.R;
import com.xw.calteza.R.id;

import java.util.ArrayList;

abstract public class MainTabBaseFragmentActivity extends FragmentActivity
    implements OnPageChangeListener, OnClickListener {

  public ViewPager viewPager; // android-support-v4中的滑动组件
  public RadioGroup navigationGroup;
  /**
   * Must be set before initNavigation or getTabButtonId runs, because both call equals on it.
   */
  public String currentActivityName;
  public ArrayList<TabFragment> fragments = new ArrayList<TabFragment>(); // fragment列表

  public abstract void updateFragments();

  public abstract boolean hasFragments();

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    updateFragments();
    // Builds the tag FragmentPagerAdapter gives its fragments: pager id 7 at position 2 gives
    // "android:switcher:7:2".
    String name = getFragmentTag(viewPager.getId(), position);
    TabFragment curFragment = (TabFragment) getSupportFragmentManager().findFragmentByTag(name);
    selectTab(position);
  }

  protected String getFragmentTag(int viewId, long id) {
    return "android:switcher:" + viewId + ":" + id;
  }

  protected void selectTab(int index) {
    // Indexes 0 to 3 act alike and any other index is ignored; index 3 falls to getTabButtonId's
    // default and checks neck_title1.
    switch (index) {
      case 0:
        // Needs navigationGroup, which initNavigation assigns only for the two named screens.
        navigationGroup.check(getTabButtonId(index));
        viewPager.setCurrentItem(index);
        break;
      case 1:
        navigationGroup.check(getTabButtonId(index));
        viewPager.setCurrentItem(index);
        break;
      case 2:
        navigationGroup.check(getTabButtonId(index));
        viewPager.setCurrentItem(index);
        break;
      case 3:
        navigationGroup.check(getTabButtonId(index));
        viewPager.setCurrentItem(index);
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case id.neck_title1:
        selectTab(0);
        break;
      case id.neck_title2:
        selectTab(1);
        break;
      case id.neck_title3:
        selectTab(2);
        break;
    }
  }

  public int getTabButtonId(int index) {
    // The default covers index 0 and any index other than 1 and 2 on the two named screens; every
    // other screen gets 0.
    int buttonId = id.neck_title1;
    if (!currentActivityName.equals("RecommendActivity")
        && !currentActivityName.equals("AppActivity")) {
      buttonId = 0;
    }

    else {
      switch (index) {
        case 1:
          buttonId = id.neck_title2;
          break;
        case 2:
          buttonId = id.neck_title3;
          break;
      }
    }
    return buttonId;
  }

  protected void initNavigation() {
    if (currentActivityName.equals("RecommendActivity")
        || currentActivityName.equals("AppActivity")) {
      navigationGroup = (RadioGroup) findViewById(R.id.navigation);
      findViewById(id.neck_title1).setOnClickListener(this);
      findViewById(id.neck_title2).setOnClickListener(this);
      findViewById(id.neck_title3).setOnClickListener(this);
    }
  }
}
