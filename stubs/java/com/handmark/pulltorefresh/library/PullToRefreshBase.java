// Stand-in for handmark's pull-to-refresh base (com.handmark.pulltorefresh.library.PullToRefreshBase).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * A frame around a list-like view it creates. There is no pull gesture here; the view reports
 * when the last item of its adapter scrolls into sight (a list that fits on screen never
 * scrolls, so it never reports), so callers can load the next page.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends FrameLayout {

	/**
	 * Which pull gestures are on.
	 */
	public enum Mode {
		/**
		 * The library's Mode also has pull directions; only DISABLED exists in this stub.
		 */
		DISABLED
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final T refreshableView;
	private Mode mode = Mode.DISABLED;
	private OnLastItemVisibleListener onLastItemVisibleListener;
	private boolean lastItemVisible;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				boolean visible = view.canScrollVertically(-1) && firstVisibleItem + visibleItemCount >= totalItemCount;
				if (visible && !lastItemVisible && onLastItemVisibleListener != null) {
					onLastItemVisibleListener.onLastItemVisible();
				}
				lastItemVisible = visible;
			}
		});
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	/**
	 * The mode is only stored here; in the library it sets which pull gestures the view reacts to.
	 */
	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}

	/**
	 * Ends a refresh. Without the pull gesture no refresh is ever shown, so there is nothing to end.
	 */
	public void onRefreshComplete() {
	}
}
