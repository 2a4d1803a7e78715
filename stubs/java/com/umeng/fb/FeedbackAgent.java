// Stand-in for Umeng feedback (com.umeng.fb.FeedbackAgent): opens nothing.
package com.umeng.fb;

import android.content.Context;

/**
 * User feedback screen launcher; there is no feedback screen here.
 */
public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
	}
}
