/* Stand-in for CameraX's image analysis: while the camera runs, the analyzer gets one frame at a
   time, the next once the last is closed. */
package androidx.camera.core;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageAnalysis {
    private Executor executor;
    private Analyzer analyzer;
    private byte[] luminance;
    private int width;
    private int height;
    private boolean running;
    private boolean busy;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** What the camera sees: the luminance of a picture, a byte a pixel. */
    public synchronized void setPicture(byte[] luminance, int width, int height) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
        nextFrame();
    }

    private synchronized void nextFrame() {
        if (running && !busy && luminance != null && analyzer != null) {
            busy = true;
            // Every frame wraps the same picture bytes, so the analyzer sees the same image again
            // after each close until setPicture changes it, unlike a live camera feed.
            ImageProxy frame = new ImageProxy(ByteBuffer.wrap(luminance), width, height, () -> {
                synchronized (this) {
                    busy = false;
                    nextFrame();
                }
            });
            executor.execute(() -> analyzer.analyze(frame));
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
