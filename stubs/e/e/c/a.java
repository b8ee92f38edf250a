/* Stand-in for the CameraX step that turns the ready instance into the app's camera provider. */
package e.e.c;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;

import e.e.b.f1;

public final class a implements Function<f1, ProcessCameraProvider> {

    public a(Context context) {
    }

    @Override
    public ProcessCameraProvider apply(f1 cameraX) {
        return new ProcessCameraProvider();
    }
}
