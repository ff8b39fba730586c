// Stand-in for the Android support library's Fragment (not served here): a picker host that starts
// activities for a result.
package support.fragment.app;

import android.content.Intent;

public abstract class SupportFragment {
	public abstract void startActivityForResult (Intent intent, int requestCode);
}
