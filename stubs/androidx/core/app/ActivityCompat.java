// Stand-in for the Android support library's ActivityCompat (not served here): the one call the
// image picker makes, handed to the Activity.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
	public static void requestPermissions (Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
