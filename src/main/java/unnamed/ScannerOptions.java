package unnamed;

import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;

public final class ScannerOptions {
    public final GmsBarcodeScannerOptions options;

    // formats is a mask of Barcode.FORMAT_* bits
    public ScannerOptions(int formats) {
        this.options = new GmsBarcodeScannerOptions.Builder().setBarcodeFormats(formats).build();
    }
}
