/*
 * Grabs the current GL frame into activity.capture as an RGB_565 bitmap and then tells the
 * listener. It reads RGBA pixels at the renderer's width and height, flips the rows while filling
 * the bitmap, and then swaps red and blue in the 16-bit pixels.
 */
package com.melvinia.libso;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.widget.Toast;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

final class CaptureRunnable implements Runnable {
	final PreViewActivity activity;
	final PreViewActivity.CaptureListener listener;

	CaptureRunnable(PreViewActivity activity, PreViewActivity.CaptureListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void run() {
		// glReadPixels needs the GL context current on this thread, so this must run on the
		// renderer thread.
		try {

			int w = activity.mRenderer.mWidth;
			int h = activity.mRenderer.mHeight;
			int pixelC = w * h;
			// Four bytes per RGBA pixel; for example, 720x1280 needs 3,686,400 bytes.
			ByteBuffer buf = ByteBuffer.allocateDirect(pixelC * 4);
			// With native order on a little-endian device, the bytes R, G, B, A read as the int
			// 0xAABBGGRR. setPixels reads that value as ARGB, so red and blue end up exchanged,
			// and the loop below swaps them back.
			buf.order(ByteOrder.nativeOrder());
			GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA,
					GLES20.GL_UNSIGNED_BYTE, buf);

			int intArray[] = new int[pixelC];
			buf.asIntBuffer().get(intArray);

			// rows are read bottom-up, so fill the bitmap with a negative stride
			activity.capture = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			// Offset pixelC - w is the start of the last row read, which is the top of the image.
			// For example, with w = 4 and h = 3 the rows come from indices 8, 4 and 0.
			activity.capture.setPixels(intArray, pixelC - w, -w, 0, 0, w, h);
			// A buffer containing the short to color pixels.
			short[] buffer = new short[pixelC];
			ShortBuffer sb = ShortBuffer.wrap(buffer);
			activity.capture.copyPixelsToBuffer(sb);
			// Making created bitmap (from OpenGL points) compatible with
			// Android bitmap
			for (int i = 0; i < pixelC; ++i) {
				short v = buffer[i];
				// Swaps the 5-bit red and blue fields and keeps the 6-bit green; for example,
				// 0xF800 becomes 0x001F.
				buffer[i] = (short) (((v & 0x1f) << 11) | (v & 0x7e0) | ((v & 0xf800) >> 11));
			}
			((Buffer) sb).rewind();
			// The rewind is needed because copyPixelsToBuffer moved the buffer's position to its
			// end.
			activity.capture.copyPixelsFromBuffer(sb);
			((Buffer) sb).clear();
			// The listener is told only after the bitmap holds the final pixels.
			listener.onCapture();
		} catch (Exception | OutOfMemoryError e) {
			// Any failure, including allocation, shows a toast on the main thread and finishes the
			// activity.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "内存不足，截屏失败，请释放内存",
							Toast.LENGTH_SHORT).show();
				}
			});

			// finish is called on this thread right after the toast is posted, not from inside the
			// posted runnable.
			activity.finish();
		}
	}
}
