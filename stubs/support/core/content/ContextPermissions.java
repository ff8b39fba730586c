// Stand-in for the Android support library's permission check (not served here), handed to the
// Context.
package support.core.content;

import android.content.Context;
import android.os.Process;

public class ContextPermissions {
	public static int checkSelfPermission (Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
