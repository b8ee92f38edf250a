/* Stand-in for a bound CameraX camera: its control (c()) switches the torch, and its info says it
   has a flash unit. */
package e.e.b;

public final class u0 {
    public boolean torchOn;

    public Control c() {
        return new Control();
    }

    public Info getCameraInfo() {
        return new Info();
    }

    public final class Control {
        public void e(boolean torch) {
            torchOn = torch;
        }
    }

    public static final class Info {
        public boolean hasFlashUnit() {
            return true;
        }
    }
}
