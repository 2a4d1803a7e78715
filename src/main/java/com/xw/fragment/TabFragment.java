package com.xw.fragment;

import android.support.v4.app.Fragment;

/**
 * A page of a tabbed pager screen.
 */
public class TabFragment extends Fragment {
}
