/* Stand-in for the CameraX step that turns the ready instance into the app's camera provider. */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;

public final class CameraProviderMapper implements Function<CameraX, ProcessCameraProvider> {

    public CameraProviderMapper(Context context) {
    }

    @Override
    public ProcessCameraProvider apply(CameraX cameraX) {
        return new ProcessCameraProvider();
    }
}
