// Stands in for Play services' com.google.mlkit.vision.codescanner.GmsBarcodeScanning. There is no
// camera or scanner screen here: a scan decodes, with ZXing, the image scan.png (or scan.jpg) in
// the app's cache dir. No image means the user backed out (the task is cancelled); an image with
// no readable code in the allowed formats fails the task.
package com.google.mlkit.vision.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GmsBarcodeScanning {
    // The same formats under their ZXing and ML Kit names, pairwise
    private static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E};
    private static final int[] FORMATS = {
            Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_EAN_8, Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E};

    public static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) {
        // Unlike the Play services client, which opens its own scanner screen, each startScan call
        // here shows no UI and decodes whichever cache image exists at the moment of that call.
        return () -> scan(context, options.formats);
    }

    private static Task<Barcode> scan(Context context, int mask) {
        CancellationTokenSource cancellation = new CancellationTokenSource();
        TaskCompletionSource<Barcode> source = new TaskCompletionSource<>(cancellation.getToken());
        File image = new File(context.getCacheDir(), "scan.png");
        if (!image.isFile()) {
            image = new File(context.getCacheDir(), "scan.jpg");
        }
        if (!image.isFile()) {
            cancellation.cancel();
            return source.getTask();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        if (bitmap == null) {
            source.setException(new Exception("Unreadable image " + image.getName()));
            return source.getTask();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<BarcodeFormat> allowed = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if ((mask & FORMATS[i]) != 0) {
                allowed.add(ZXING_FORMATS[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, allowed);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            int format = FORMATS[Arrays.asList(ZXING_FORMATS).indexOf(result.getBarcodeFormat())];
            source.setResult(new Barcode(result.getText(), format));
        } catch (NotFoundException e) {
            source.setException(new Exception("No barcode found in " + image.getName()));
        }
        return source.getTask();
    }
}
