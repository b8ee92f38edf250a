/* Stand-in for ML Kit's InputImage: a frame whose first width x height bytes are its luminance. */
package com.google.mlkit.vision.common;

import java.nio.ByteBuffer;

public final class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;
    private final ByteBuffer byteBuffer;
    private final int width;
    private final int height;

    private InputImage(ByteBuffer byteBuffer, int width, int height) {
        this.byteBuffer = byteBuffer;
        this.width = width;
        this.height = height;
    }

    /**
     * Ignores rotation and format; ML Kit rotates by rotationDegrees and takes only NV21 or YV12.
     */
    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        return new InputImage(byteBuffer, width, height);
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
