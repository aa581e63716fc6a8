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

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int more : moreFormats) {
                formats |= more;
            }
            return this;
        }

        public GmsBarcodeScannerOptions build() {
            return new GmsBarcodeScannerOptions(formats);
        }
    }
}
