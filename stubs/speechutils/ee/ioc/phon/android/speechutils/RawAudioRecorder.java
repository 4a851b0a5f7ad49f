// Stand-in for speechutils (not served here): records raw 16-bit mono PCM from the microphone with
// android.media.AudioRecord on its own thread; the caller takes the new bytes with consumeRecording.
package ee.ioc.phon.android.speechutils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;

/** Microphone recorder of raw PCM (16 bit, mono) at a given sample rate. */
public class RawAudioRecorder {
    private final int mSampleRate;
    private final ByteArrayOutputStream mRecording = new ByteArrayOutputStream();
    private AudioRecord mAudioRecord;
    private Thread mThread;
    private volatile boolean mActive;

    public RawAudioRecorder(int sampleRate) {
        mSampleRate = sampleRate;
    }

    /** Opens the microphone and starts recording; a failed start leaves the recorder pausing. */
    public synchronized void start() {
        if (mActive) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minSize, mSampleRate * 2 / 5);
        try {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, mSampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e("RawAudioRecorder", "AudioRecord could not be initialized");
                return;
            }
            mAudioRecord.startRecording();
        } catch (RuntimeException e) {
            Log.e("RawAudioRecorder", "start failed: " + e.getMessage());
            return;
        }
        mActive = true;
        final AudioRecord record = mAudioRecord;
        final byte[] buffer = new byte[bufferSize / 2];
        final long startMillis = System.currentTimeMillis();
        mThread = new Thread(() -> {
            long total = 0;
            while (mActive) {
                int n = record.read(buffer, 0, buffer.length);
                if (n < 0) {
                    mActive = false;
                } else if (n > 0) {
                    synchronized (mRecording) {
                        mRecording.write(buffer, 0, n);
                    }
                    // A source that answers faster than real time is held to real time.
                    total += n;
                    long ahead = total * 1000 / (mSampleRate * 2) - (System.currentTimeMillis() - startMillis);
                    if (ahead > 0) {
                        try {
                            Thread.sleep(ahead);
                        } catch (InterruptedException e) {
                            mActive = false;
                        }
                    }
                }
            }
        }, "RawAudioRecorder");
        mThread.start();
    }

    /** Returns the bytes recorded since the last call (maybe none) and drops them here. */
    public byte[] consumeRecording() {
        synchronized (mRecording) {
            byte[] bytes = mRecording.toByteArray();
            mRecording.reset();
            return bytes;
        }
    }

    /** Whether the recorder is not (or no longer) recording. */
    public boolean isPausing() {
        return !mActive;
    }

    /** Stops recording; what was recorded can still be consumed. */
    public synchronized void stop() {
        mActive = false;
        if (mThread != null) {
            try {
                mThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
        if (mAudioRecord != null && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecord.stop();
        }
    }

    /** Frees the microphone. */
    public synchronized void release() {
        stop();
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
