/*
 * Lets a host pick an image through the system content picker and delivers a file path to a
 * Callback. start asks for the read-storage permission when needed, keeping the host in a weak
 * reference so onRequestPermissionsResult can later launch the pick intent from it; otherwise it
 * launches at once. The host must forward its activity results, permission results and saved state
 * here. A result for request 1793 is turned into a path, copied or scaled into a new file by
 * fitToMaxSize, and passed to onPicked. Every result also goes to ResultHandler, whose reports
 * reach the same listener.
 */
package image.picker;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ImagePicker {
    private Context context;
    private WeakReference<Object> pendingHost;
    private Callback listener;
    /**
     * The MAX_VALUE defaults mean no downscaling: every image is copied as is until setMaxSize is
     * called.
     */
    private int maxWidth = Integer.MAX_VALUE, maxHeight = Integer.MAX_VALUE;
    private final ResultHandler resultHandler = new ResultHandler();

    public ImagePicker(Context context) {
        this.context = context;
        // The handler's callback reads listener only when it fires, so a Callback set later with
        // setCallback still receives results.
        resultHandler.setCallback(new ResultHandler.ResultCallback() {
            @Override
            public void onImagePicked(String path) {
                if (listener != null) listener.onPicked(path);
            }
        });
    }

    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Writes the picked image into a new file of the image directory, in its own format: a plain
     * copy when it fits within the maximum size, else decoded scaled down to fit.
     */
    private String fitToMaxSize(String path) throws IOException {
        Bitmap.CompressFormat format = ImageFormats.formatForName(path);
        File output = ImageFiles.createImageFile(context, ImageFormats.extensionFor(format));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds, only the dimensions are read into outWidth and outHeight; no
        // bitmap is returned.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= maxWidth && bounds.outHeight <= maxHeight) {
            ImageFiles.copyFile(new File(path), output);
        } else {
            // The smaller ratio keeps the aspect ratio: 4000 by 3000 with a 1000 by 1000 limit
            // gives min(0.25, 0.333) = 0.25 and a 1000 by 750 result.
            float scale = Math.min((float) maxWidth / bounds.outWidth, (float) maxHeight / bounds.outHeight);
            Bitmap scaled = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path),
                    Math.round(bounds.outWidth * scale), Math.round(bounds.outHeight * scale), true);
            FileOutputStream out = new FileOutputStream(output);
            try {
                // Writes in the format chosen from the source extension at quality 90; the stream
                // is closed even if compress throws.
                scaled.compress(format, 90, out);
            } finally {
                out.close();
            }
        }
        return output.getPath();
    }

    private void launchFromActivity(Activity activity) {
        Intent intent = createPickIntent();
        // onActivityResult checks for request code 1793, so all three launchers must use it.
        activity.startActivityForResult(intent, 1793);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void launchFromFragment(Fragment fragment) {
        Intent intent = createPickIntent();
        fragment.startActivityForResult(intent, 1793);
    }

    private void launchFromSupportFragment(androidx.fragment.app.Fragment fragment) {
        Intent intent = createPickIntent();
        fragment.startActivityForResult(intent, 1793);
    }

    /**
     * The openable category limits results to content that can be opened as a stream, and the type
     * limits the picker to JPEG images.
     */
    private Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        return intent;
    }

    public void start(Activity activity) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;

        // Below JELLY_BEAN no runtime check is made and the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            // The weak reference lets the host be collected while the permission dialog is open;
            // the later result then ends in onCancel.
            pendingHost = new WeakReference<Object>(activity);
            // 17 must match the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[] {permission}, 17);

        } else launchFromActivity(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) throws IOException {
        // ResultHandler sees every result first, including non-OK ones, and ignores request codes
        // other than its own.
        resultHandler.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1793:
                Uri filePath = data.getData();
                String path = PathUtils.getPath(context, filePath);
                // fitToMaxSize runs only when a listener is set; an IOException from it propagates
                // to the caller.
                if (listener != null) listener.onPicked(fitToMaxSize(path));
                break;
        }
    }

    public void setCallback(Callback listener) {
        this.listener = listener;
    }

    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults) {
        switch (requestCode) {
            case 17:
                // Empty grantResults, a denial, or no stored host all fall through to onCancel.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        pendingHost != null) {
                    // get() returns null once the host is collected; null matches no type below
                    // and ends in onCancel. Framework fragments are tested before support
                    // fragments and activities.
                    Object host = pendingHost.get();
                    // Launch the picker from the host that asked for the permission.
                    if (host instanceof Fragment) {
                        launchFromFragment((Fragment) host);
                        return;
                    }
                    if (host instanceof androidx.fragment.app.Fragment) {
                        launchFromSupportFragment((androidx.fragment.app.Fragment) host);
                        return;
                    }
                    if (host instanceof Activity) {
                        launchFromActivity((Activity) host);
                        return;
                    }
                }
                // listener is used without a null check here, so setCallback must come before any
                // permission result.
                listener.onCancel();
                break;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Only ResultHandler's output file is kept across recreation; pendingHost and the size
        // limits are not saved.
        resultHandler.saveState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        resultHandler.restoreState(savedInstanceState);
    }

    /**
     * Defines a callback that will be notified when the picked image is available, which
     * will be represented by the path to the picked image.
     */
    public interface Callback {

        /**
         * Called when the picker has selected a path to the image to be used.
         *
         * @param path Path to the picked image.
         */
        void onPicked(String path);

        /**
         * Called when the picker could not be launched after the Read permission request.
         */
        void onCancel();
    }
}
