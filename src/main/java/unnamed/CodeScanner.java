package unnamed;

import android.content.Context;

import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

/**
 * Play services' code scanner: it shows its own scanner screen and needs no camera permission.
 */
public final class CodeScanner {
    public final Context context;
    public final ScannerOptions options;

    public CodeScanner(Context context, ScannerOptions options) {
        this.context = context;
        this.options = options;
    }

    public ScanTask startScan() {
        return new ScanTask(GmsBarcodeScanning.getClient(context, options.options).startScan());
    }
}
