package com.melvinia.core.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.melvinia.core.utils.LogUtils;

/**
 * 噪声分贝测试线程
 * 
 * 
 */
public class SoundLevelMonitor extends Thread {
	private static int volumeThreshold = 35;

	private static int sampleRate = 44100;

	private AudioRecord recorder;

	private int bufferSize = 100;

	private Handler handler;

	private int messageWhat;

	private volatile boolean stopped = true;

	public void requestStop() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}

	/**
	 * 噪声分贝测试线程
	 * 
	 * @param handler
	 * @param what
	 *            message.what
	 */
	public SoundLevelMonitor(Handler handler, int what) {
		bufferSize = AudioRecord.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		this.handler = handler;
		messageWhat = what;
	}

	/**
	 * Every pass sleeps 100 ms, reads one buffer and turns it into a level: the sum of absolute
	 * byte values divided by the read count plus one. When the average level over a window is
	 * above 35, one message with messageWhat is posted.
	 */
	@Override
	public void run() {
		stopped = false;
		try {
			recorder.startRecording();
			byte[] buffer = new byte[bufferSize];
			int dbSize = 0;
			int sumSize = 0;

			while (!Thread.interrupted() && !stopped) {

				dbSize++;

				this.sleep(100);

				long lastTime = System.currentTimeMillis();

				int r = recorder.read(buffer, 0, bufferSize);
				// Adding one means a read that returns zero bytes, or an error code, does not divide
				// by zero.
				r = Math.max(r, 0) + 1;
				int v = 0;
				// 累加 buffer 中读到的各字节的绝对值
				for (int i = 0; i < r - 1; i++) {
					v += Math.abs(buffer[i]);
				}
				// 绝对值之和除以读取长度加一，得到音量大小。
				int db = v / r;
				sumSize += db;

				// A window closes when the read itself took at least 100 ms, or after six samples.
				if (System.currentTimeMillis() - lastTime >= 100 || dbSize > 5) {
					if (sumSize / dbSize > volumeThreshold) {
						handler.sendEmptyMessage(messageWhat);
						dbSize = 0;
						sumSize = 0;
					} else {
						dbSize = 0;
						sumSize = 0;
					}
				}
			}
			recorder.stop();
			recorder.release();
			bufferSize = 100;
			LogUtils.log("关闭线程");
			this.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
			// An interrupt or a failed start or read ends the loop too: the microphone is let go.
			recorder.release();
		}
	}

}
