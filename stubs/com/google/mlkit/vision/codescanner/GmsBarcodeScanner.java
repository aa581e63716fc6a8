// Stands in for Play services' com.google.mlkit.vision.codescanner.GmsBarcodeScanner, the client
// that runs one scan.
package com.google.mlkit.vision.codescanner;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

public interface GmsBarcodeScanner {
    Task<Barcode> startScan();
}
