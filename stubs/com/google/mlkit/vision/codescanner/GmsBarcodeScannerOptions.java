// Stands in for Play services' com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions: the
// set of barcode formats the scanner may report.
package com.google.mlkit.vision.codescanner;

public class GmsBarcodeScannerOptions {
    final int formats;

    GmsBarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int formats;

        // The app passes all its formats as one mask
        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public GmsBarcodeScannerOptions build() {
            return new GmsBarcodeScannerOptions(formats);
        }
    }
}
