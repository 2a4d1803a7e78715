/*
 * Each test gets a fresh temporary data folder and a server started on port 0, and the server's
 * base URL goes into the system property named by ClientConfig. A test can call stop and start to
 * restart the server on the same folder, after put has written files the server should read. await
 * drives the Robolectric main looper while the test waits on asynchronous results.
 */
package com.bririlor.sdk.magicstore.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririlor.sdk.magicstore.service.config.ClientConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Test helper: runs the store server stand-in on a free port of 127.0.0.1 with a new data folder,
 * and points the app's ClientConfig at it.
 */
public class StoreServerRule extends ExternalResource {
	public File dataDir;
	public StoreServer server;

	@Override
	protected void before() throws IOException {
		dataDir = Files.createTempDirectory("store").toFile();
		start();
	}

	@Override
	protected void after() {
		stop();
	}

	public void start() throws IOException {
		server = new StoreServer(dataDir);
		server.start(0);
		System.setProperty(ClientConfig.BASE_URL_PROPERTY, server.baseUrl());
	}

	public void stop() {
		server.stop();
	}

	/** Writes text into the data folder; a server started later reads it. */
	public File put(String path, String text) throws IOException {
		File file = new File(dataDir, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms and idles the main looper each time so posted messages run; after 10 s
		// the final assertion fails with "condition not reached".
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}
}
