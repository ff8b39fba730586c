// Stand-in for AndroidX's Fragment (not served here): a picker host that starts activities for a
// result.
package androidx.fragment.app;

import android.content.Intent;

public abstract class Fragment {
	public abstract void startActivityForResult (Intent intent, int requestCode);
}
