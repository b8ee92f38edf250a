/* Stand-in for CameraX's camera provider. The camera sees the picture file named by the system
   property camera.picture (none: it sees nothing) and runs while the bound owner is started. */
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public final class ProcessCameraProvider {

    /**
     * No main-thread check or camera selector here; CameraX throws IllegalStateException when this
     * is called off the main thread.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, ImageAnalysis analysis) {
        String picture = System.getProperty("camera.picture");
        if (picture != null) {
            try {
                BufferedImage image = ImageIO.read(new File(picture));
                int width = image.getWidth();
                int height = image.getHeight();
                byte[] luminance = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int rgb = image.getRGB(x, y);
                        luminance[y * width + x] = (byte) ((299 * (rgb >> 16 & 255) + 587 * (rgb >> 8 & 255) + 114 * (rgb & 255)) / 1000);
                    }
                }
                analysis.setPicture(luminance, width, height);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
                analysis.setRunning(event == Lifecycle.Event.ON_START);
            }
        });
        return new Camera();
    }
}
