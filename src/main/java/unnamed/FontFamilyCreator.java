/*
 * Base for building Typefaces: subclasses create them from a font resource entry or from font file
 * info, and the fallback-list variant throws unless a subclass overrides it. createFromFileCache
 * loads a font resource by copying it to a temporary file and reading the Typeface from there.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FontFamilyCreator {

    public FontFamilyCreator() {
        new ConcurrentHashMap<>();
    }

    public abstract Typeface createFromResource(Context context, FontFilesEntry fontInfo, Resources resources, int index);

    public abstract Typeface createFromFontInfo(Context context, FontFileInfo[] fonts, int style);

    public Typeface createFromFontInfoWithFallback(Context context, List families, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromFileCache(Context context, Resources resources, int resId, String id, int style) {
        // With no temporary file available, or if copying fails, null is returned.
        File cacheFile = FontFileCache.getTempFile(context);
        if (cacheFile == null) {
            return null;
        }
        Typeface typefaceCreateFromFile = null;
        try {
            if (FontFileCache.copyToFile(cacheFile, resources, resId)) {
                typefaceCreateFromFile = Typeface.createFromFile(cacheFile.getPath());
            }
            return typefaceCreateFromFile;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            // The temporary file is deleted on every path, after loading has finished.
            cacheFile.delete();
        }
    }
}
