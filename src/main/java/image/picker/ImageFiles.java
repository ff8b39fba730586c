package image.picker;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Responsible for all file related operations.
 */
public class ImageFiles {
    /**
     * Gets the external cache directory of your application or a backup.
     * In case the external cache directory is not available on the running device,
     * a backup path (not actually created) is returned that matches
     * the cache directory naming convention of Android.
     *
     * @param context A context.
     *
     * @return The directory or a backup to it.
     */
    public static File getCacheDirectory(Context context) {
        File cacheDir = context.getExternalCacheDir();

        // In some situations, the external cache dir is not accessible,
        // so try to go old way, matching Android conventions.
        if (cacheDir == null) {
            String appName = context.getPackageName();
            String externalStorage = Environment.getExternalStorageDirectory().getPath();
            String relCachePath = "/Android/data/" + appName + "/cache";

            // The fallback is not created here; getImageDir's mkdirs creates it along with its
            // subfolders.
            cacheDir = new File(externalStorage + relCachePath);
        }

        return cacheDir;
    }

    // Creates a uniquely named image file in the image directory.
    public static File createImageFile(Context context, String fileExt) {
        // Names come from the current millisecond, so two calls within the same millisecond return
        // the same file. fileExt must include its dot, e.g. ".jpg" from ImageFormats.extensionFor.
        String filename = "img_" + System.currentTimeMillis();
        // No image file is written here; only the directory may be created.
        return fileInImageDir(context, filename, fileExt);
    }

    /**
     * Builds a file in the image directory just by a name and a desired extension.
     *
     * @param context     A context instance.
     * @param filename    The desired file name.
     * @param extension   The desired extension.
     *
     * @return the file.
     */
    private static File fileInImageDir(Context context, String filename, String extension) {
        String dirPath = getImageDir(context).getPath();

        String absFilePath = dirPath + File.separator + filename + extension;
        return new File(absFilePath);
    }

    /**
     * Copies a file into another.
     *
     * @param from Original file.
     * @param to   Destination file.
     *
     * @return false if the copy or closing the files failed.
     */
    public static boolean copyFile(File from, File to) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        boolean closed = true;

        try {
            bis = new BufferedInputStream(new FileInputStream(from));
            // false truncates any existing destination, so a failed copy can leave partial data in
            // it.
            bos = new BufferedOutputStream(new FileOutputStream(to, false));
            byte[] buf = new byte[1024];
            // Copies in 1 KB chunks until read returns -1; an empty source yields an empty
            // destination.
            int count = bis.read(buf);

            while (count != -1) {
                bos.write(buf, 0, count);
                count = bis.read(buf);
            }

        } catch (IOException e) {
            // The finally block still closes both streams before this false is returned.
            return false;
        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                closed = false;
            }
        }
        return closed;
    }

    /**
     * Gets the directory where the image files will be dumped.
     *
     * @param context A context.
     *
     * @return The directory.
     */
    public static File getImageDir(Context context) {
        File cacheDir = getCacheDirectory(context);

        if (cacheDir != null) {
            String dirPath = cacheDir.getPath() + "/image/image_selector";
            File imgDir = new File(dirPath);

            // This dir should be a directory. If for some reason it's a
            // file, then it must be deleted.
            if (imgDir.exists() && imgDir.isFile()) {
                imgDir.delete();
            }

            if (!imgDir.exists()) {
                imgDir.mkdirs();
            }

            return imgDir;
        }

        // If the cache directory is not available, just as a fallback,
        // return a new File that points to where it should be.
        String dirPath = "/Android/data/" + context.getPackageName() + "/cache/image";
        return new File(dirPath);
    }
}
