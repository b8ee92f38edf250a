/* Stand-in for a bound CameraX camera: its control switches the torch, and its info says it has a
   flash unit. */
package androidx.camera.core;

public final class Camera {
    public boolean torchOn;

    public CameraControl getCameraControl() {
        return new CameraControl();
    }

    public CameraInfo getCameraInfo() {
        return new CameraInfo();
    }

    public final class CameraControl {
        public void enableTorch(boolean torch) {
            torchOn = torch;
        }
    }

    public static final class CameraInfo {
        public boolean hasFlashUnit() {
            // This stub always answers true, while CameraX reports the real camera's flash.
            return true;
        }
    }
}
