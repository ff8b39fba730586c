// Stand-in for the Android support library's ResourcesCompat (not served here): the drawable for an
// id, handed to Resources.
package a.d.d.b;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class f {
	public static Drawable a (Resources resources, int id, Resources.Theme theme) {
		return resources.getDrawable(id, theme);
	}
}
