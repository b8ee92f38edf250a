/* Stand-in for ML Kit's barcode detector: decodes a frame's luminance with ZXing. */
package com.google.mlkit.vision.barcode.internal;

import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class BarcodeDetector {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final MultiFormatReader reader = new MultiFormatReader();

    public BarcodeDetector(BarcodeScannerOptions options) {
        // Any other format value is not narrowed, so ZXing tries every format it knows.
        if (options.barcodeFormats == Barcode.FORMAT_QR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    public List<Barcode> detect(InputImage image) {
        ByteBuffer buffer = image.getByteBuffer().duplicate();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        int width = image.getWidth();
        int height = image.getHeight();
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))), hints).getText();
            // Only one code per frame is found here, where ML Kit's scanner returns every code in
            // the image.
            return Collections.singletonList(new Barcode(text));
        } catch (ReaderException e) {
            return Collections.emptyList();
        } finally {
            reader.reset();
        }
    }
}
