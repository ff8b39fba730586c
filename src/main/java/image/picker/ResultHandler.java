package image.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

// Handles the activity result for the output file and notifies the callback.
class ResultHandler {

    private ResultCallback callback;
    private File outputFile;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1794 with RESULT_OK passes; cancelled or other results never reach the
        // callback.
        if (requestCode != 1794 || resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1794:
                // A missing output file is skipped, so no null path reaches the callback.
                if (outputFile == null || !outputFile.exists()) {
                    break;
                }
                // Now post the output file to library's user.
                if (callback != null) callback.onImagePicked(outputFile.getPath());
                break;
        }
    }

    // Store cropping result.
    public void saveState(Bundle outState) {
        if (outputFile != null) {
            // restoreState reads the same key, so both must change together.
            outState.putString("key_out_put_file", outputFile.getPath());
        }
    }

    // Restore cropping result.
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;

        String outputPath = savedInstanceState.getString("key_out_put_file");
        // A null or empty saved path leaves outputFile unchanged.
        if (!TextUtils.isEmpty(outputPath)) {
            outputFile = new File(outputPath);
        }
    }

    /**
     * Sets an object that will be notified when the result is available.
     *
     * @param callback The callback listener.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Defines a callback that will be notified when the result is available.
     */
    public interface ResultCallback {
        void onImagePicked(String path);
    }
}
