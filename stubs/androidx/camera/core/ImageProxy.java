/* Stand-in for a CameraX frame: one plane of luminance. */
package androidx.camera.core;

import java.nio.ByteBuffer;

public final class ImageProxy {
    private final PlaneProxy[] planes;
    private final int width;
    private final int height;
    private final Runnable onClose;

    public ImageProxy(ByteBuffer luminance, int width, int height, Runnable onClose) {
        // A frame here has a single luminance plane, while a CameraX YUV_420_888 frame has three
        // planes (Y, U, V).
        this.planes = new PlaneProxy[]{new PlaneProxy(luminance)};
        this.width = width;
        this.height = height;
        this.onClose = onClose;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public PlaneProxy[] getPlanes() {
        return planes;
    }

    public void close() {
        onClose.run();
    }

    public static final class PlaneProxy {
        private final ByteBuffer buffer;

        PlaneProxy(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
