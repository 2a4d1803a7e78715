// Stand-in for datadroid's RequestManager (com.foxykeep.datadroid.requestmanager.RequestManager).
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request's operation on a background thread and gives the listener exactly one
 * callback on the main thread. Subclasses say which operation serves a request type.
 */
public abstract class RequestManager {

	/**
	 * The outcome of a request, one method per kind of result.
	 */
	public interface RequestListener {
		void onRequestFinished(Request request, Bundle resultData);

		void onRequestConnectionError(Request request, int statusCode);

		void onRequestDataError(Request request);

		void onRequestCustomError(Request request, Bundle resultData);
	}

	/**
	 * The work of one request type; runs off the main thread.
	 */
	public interface Operation {
		Bundle execute(Context context, Request request)
				throws ConnectionException, DataException, CustomRequestException;
	}

	private final Context context;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected RequestManager(Context context) {
		this.context = context.getApplicationContext();
	}

	protected abstract Operation getOperation(int requestType);

	/**
	 * This stub runs each operation on its own thread pool in the calling process, whereas
	 * datadroid starts a RequestService by intent and runs the operation there.
	 */
	public void execute(final Request request, final RequestListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Runnable callback;
				try {
					final Bundle resultData = getOperation(request.getRequestType()).execute(context, request);
					callback = new Runnable() {
						@Override
						public void run() {
							listener.onRequestFinished(request, resultData);
						}
					};
				} catch (final ConnectionException e) {
					callback = new Runnable() {
						@Override
						public void run() {
							listener.onRequestConnectionError(request, e.getStatusCode());
						}
					};
				} catch (final CustomRequestException e) {
					callback = new Runnable() {
						@Override
						public void run() {
							listener.onRequestCustomError(request, e.getResultData());
						}
					};
				} catch (DataException | RuntimeException e) {
					callback = new Runnable() {
						@Override
						public void run() {
							listener.onRequestDataError(request);
						}
					};
				}
				mainHandler.post(callback);
			}
		});
	}
}
