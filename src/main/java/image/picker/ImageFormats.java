package image.picker;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * Helper class to deal with @link{CompressFormat}.
 */
public class ImageFormats {
    /**
     * Gets the corresponding @link{CompressFormat} instance for the given file name.
     *
     * @param filename The filename whose extension will be used to
     *                 find the associated @link{CompressFormat}.
     *
     * @return The associated @link{CompressFormat} for the filename extension.
     */
    public static Bitmap.CompressFormat formatForName(String filename) {
        int extSep = filename.lastIndexOf(".");

        // No dot at all, or a dot only at index 0 such as ".png", falls back to JPEG.
        if (extSep <= 0) {
            return Bitmap.CompressFormat.JPEG;
        }

        // Matching ignores case. A trailing dot leaves an empty extension, which also maps to
        // JPEG.
        String fileExt = filename.substring(extSep + 1);

        if (fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jpeg")) {
            return Bitmap.CompressFormat.JPEG;

        } else if (fileExt.equalsIgnoreCase("png")){
            return Bitmap.CompressFormat.PNG;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                fileExt.equalsIgnoreCase("webp")) {
            // WEBP is recognised only from API 14 on; below that it maps to JPEG.
            return Bitmap.CompressFormat.WEBP;

        }
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * Gets the file extension for a CompressFormat. If none matches it,
     * ".jpg" will be returned by default.
     *
     * @param format The CompressFormat whose matching file extension will be returned.
     *
     * @return The file extension for the given CompressFormat.
     */
    public static String extensionFor(Bitmap.CompressFormat format) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                format == Bitmap.CompressFormat.WEBP) {
            // Extensions include the leading dot, so they can be appended straight to a file name.
            return ".webp";

        } else if (format == Bitmap.CompressFormat.PNG) {
            return ".png";

        }
        return ".jpg";
    }
}
