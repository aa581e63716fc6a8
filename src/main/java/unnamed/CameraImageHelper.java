/*
 * Re-encodes image content URIs as smaller, upright JPEG copies in the app cache and returns
 * shareable URIs for them. prepareImageUris reads each image's bounds and decodes it subsampled.
 * It then passes the bitmap to rotateBitmapByExif, scales it to at most 2048 pixels on its longest
 * side and writes it as a JPEG. A URI that is not an image, cannot be decoded or fails on the way
 * keeps its original value, so the output matches the input in length and order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.prisanor.app.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public abstract class CameraImageHelper {
  /**
   * Each image URI is opened up to three times (bounds, pixels, EXIF). The whole image path sits
   * in one try, so any throw falls back to the original URI.
   */
  public static Uri[] prepareImageUris(MainActivity mainActivity, Uri[] uriArr) {
    ArrayList arrayList = new ArrayList(uriArr.length);
    for (Uri uri : uriArr) {
      Object errorResult = uri;
      String mimeType = mainActivity.getContentResolver().getType(uri);
      // A null or non-image MIME type skips processing, and the original URI is added unchanged.
      if (mimeType != null && StringChecks.startsWith(mimeType, "image/")) {
        Object result;
        try {
          BitmapFactory.Options options2 = new BitmapFactory.Options();
          // A bounds-only decode fills outWidth and outHeight without allocating pixels; that
          // stream is then used up, hence the second open below.
          options2.inJustDecodeBounds = true;
          InputStream openInputStream = mainActivity.getContentResolver().openInputStream(uri);
          if (openInputStream != null) {
            try {
              BitmapFactory.decodeStream(openInputStream, null, options2);
            } catch (Throwable th) {
              StreamCloser.closeFinally(openInputStream, th);
              throw th;
            }
            openInputStream.close();
          }
          int max = Math.max(options2.outWidth, options2.outHeight);
          if (max > 0) {
            BitmapFactory.Options options3 = new BitmapFactory.Options();
            int inSampleSize = 1;
            // Doubles the sample size until the longest side fits in 4096; for a 10000 px side it
            // goes 1, 2 (5000), 4 (2500).
            while (max / inSampleSize > 4096) {
              inSampleSize *= 2;
            }
            options3.inSampleSize = inSampleSize;
            InputStream openInputStream2 = mainActivity.getContentResolver().openInputStream(uri);
            if (openInputStream2 != null) {
              Bitmap decodeStream;
              try {
                decodeStream = BitmapFactory.decodeStream(openInputStream2, null, options3);
              } catch (Throwable th) {
                StreamCloser.closeFinally(openInputStream2, th);
                throw th;
              }
              openInputStream2.close();
              if (decodeStream != null) {
                decodeStream = CameraImageHelper.rotateBitmapByExif(mainActivity, uri, decodeStream);
                int max2 = Math.max(decodeStream.getWidth(), decodeStream.getHeight());
                if (max2 > 2048) {
                  float f = 2048.0f / max2;
                  Bitmap scaledBmp = Bitmap.createScaledBitmap(decodeStream, Math.max(1, (int) (decodeStream.getWidth() * f)), Math.max(1, (int) (decodeStream.getHeight() * f)), true);
                  NullChecks.checkExpressionNotNull(scaledBmp, "createScaledBitmap(...)");
                  // createScaledBitmap may return the same instance, so the source is recycled
                  // only when a new bitmap was made.
                  if (scaledBmp != decodeStream) {
                    decodeStream.recycle();
                  }
                  decodeStream = scaledBmp;
                }
                File externalFilesDir = new File(mainActivity.getCacheDir(), "camera");
                File externalFilesDir2 = externalFilesDir;
                externalFilesDir2.mkdirs();
                File createTempFile = File.createTempFile("CMP_", ".jpg", externalFilesDir2);
                FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                try {
                  decodeStream.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                } catch (Throwable th) {
                  StreamCloser.closeFinally(fileOutputStream, th);
                  throw th;
                }
                fileOutputStream.close();
                decodeStream.recycle();
                // An empty output file is deleted and yields null, which keeps the original URI.
                if (createTempFile.length() <= 0) {
                  createTempFile.delete();
                  result = null;
                } else {
                  // getUriForFile throws if no provider with this authority covers the file, and
                  // that throw also falls back to the original URI.
                  result = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".files", createTempFile);
                }
                errorResult = result;
              }
            }
          }
        } catch (Throwable ex) {
          errorResult = new ErrorResult(ex);
        }
        // A caught failure becomes null here, and a null result leaves uri unchanged when it is
        // added.
        if (errorResult instanceof ErrorResult) {
          errorResult = null;
        }
        errorResult = (Uri) errorResult;
      }
      if (errorResult != null) {
        uri = (Uri) errorResult;
      }
      arrayList.add(uri);
    }
    return (Uri[]) arrayList.toArray(new Uri[0]);
  }

  /**
   * Reads the EXIF orientation through a fresh stream and rotates only for 90, 180 or 270 degrees;
   * any other value, mirrored ones included, returns the bitmap unchanged. When a new bitmap is
   * made, the passed one is recycled, so callers must use only the returned bitmap. Exceptions
   * reach the caller.
   */
  public static Bitmap rotateBitmapByExif(MainActivity mainActivity, Uri uri, Bitmap bitmap) throws IOException, IllegalAccessException, InvocationTargetException {
    float f = 0.0f;
    InputStream openInputStream = mainActivity.getContentResolver().openInputStream(uri);
    if (openInputStream != null) {
      int attributeInt;
      try {
        attributeInt = new ExifInterface(openInputStream).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
      } catch (Throwable th) {
        StreamCloser.closeFinally(openInputStream, th);
        throw th;
      }
      if (attributeInt != ExifInterface.ORIENTATION_ROTATE_180) {
        if (attributeInt != ExifInterface.ORIENTATION_ROTATE_90) {
          if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
            f = 270.0f;
          }
        } else {
          f = 90.0f;
        }
      } else {
        f = 180.0f;
      }
      openInputStream.close();
    }
    if (f == 0.0f) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(f);
    Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    NullChecks.checkExpressionNotNull(rotateBitmap, "createBitmap(...)");
    if (rotateBitmap != bitmap) {
      bitmap.recycle();
    }
    return rotateBitmap;
  }
}
