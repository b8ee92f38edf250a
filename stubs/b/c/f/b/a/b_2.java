/* Stand-in for ML Kit's BarcodeScanner (its decoder is native and cannot load here). */
package b.c.f.b.a;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface b_2 {
    Task<List<Barcode>> process(InputImage image);

    void close();
}
