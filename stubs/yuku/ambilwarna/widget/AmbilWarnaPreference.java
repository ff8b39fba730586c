// Stand-in for the colour picker library's preference (not served here): an int colour kept under
// its key, chosen in a small dialog as #AARRGGBB text.
package yuku.ambilwarna.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.EditText;

public class AmbilWarnaPreference extends Preference {
	private int value;

	public AmbilWarnaPreference (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected Object onGetDefaultValue (TypedArray a, int index) {
		return a.getInteger(index, 0);
	}

	@Override
	protected void onSetInitialValue (boolean restoreValue, Object defaultValue) {
		forceSetValue(restoreValue ? getPersistedInt(value) : (Integer)defaultValue);
	}

	/** Stores the colour and shows it. */
	public void forceSetValue (int color) {
		value = color;
		persistInt(color);
		setSummary(String.format("#%08X", color));
	}

	@Override
	protected void onClick () {
		final EditText text = new EditText(getContext());
		text.setText(String.format("#%08X", value));
		new AlertDialog.Builder(getContext()).setTitle(getTitle()).setView(text)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick (DialogInterface dialog, int which) {
					try {
						forceSetValue(Color.parseColor(text.getText().toString().trim()));
					} catch (IllegalArgumentException notAColour) {
					}
				}
			}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
