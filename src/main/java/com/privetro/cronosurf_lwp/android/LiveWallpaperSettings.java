/*
 * Settings screen for the live wallpaper. onCreate loads the preference XML, registers the
 * activity as a shared-preference listener, and wires click handlers that swap the gradient
 * colours, reset the view, show help and pick a background image. onSharedPreferenceChanged copies
 * each changed value into the static ClockWallpaper fields that the renderer reads.
 * updatePreferenceVisibility hides the background options that do not apply to the current display
 * mode. The image picker is created only when the image option is clicked, so each lifecycle
 * callback forwards to it only if it exists.
 */
package com.privetro.cronosurf_lwp.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import androidx.core.content.res.ResourcesCompat;

import app.clockface.ClockWallpaper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;

import image.picker.ImagePicker;

import com.privetro.cronosurf_lwp.R;

import java.io.File;

import yuku.ambilwarna.widget.AmbilWarnaPreference;

public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    ImagePicker imageSelector; //handling for picking a background image

    /**
     * Only removes preferences and never adds them back, so a mode change needs the recreate in
     * onSharedPreferenceChanged to bring them back. The null checks allow repeated calls. Example:
     * mode 1 keeps the gradient top, bottom and invert options and drops the single-colour and
     * image options. A displayMode outside 0 to 2 removes nothing.
     */
    void updatePreferenceVisibility() {

        //first, decide which options to display in the options menu
        PreferenceCategory bgSettings = (PreferenceCategory) this.findPreference("catbgnd");
        switch (ClockWallpaper.displayMode) {
            case 0: //solid color
                if (findPreference("intcolGradientTop") != null) bgSettings.removePreference(findPreference("intcolGradientTop"));
                if (findPreference("intcolGradientBottom") != null) bgSettings.removePreference(findPreference("intcolGradientBottom"));
                if (findPreference("invertgradient") != null) bgSettings.removePreference(findPreference("invertgradient"));
                if (findPreference("bgimage") != null) bgSettings.removePreference(findPreference("bgimage"));
                break;
            case 1: //gradient
                if (findPreference("intcolSingle") != null) bgSettings.removePreference(findPreference("intcolSingle"));
                if (findPreference("bgimage") != null) bgSettings.removePreference(findPreference("bgimage"));
                break;
            case 2: //image
                if (findPreference("intcolSingle") != null) bgSettings.removePreference(findPreference("intcolSingle"));
                if (findPreference("intcolGradientTop") != null) bgSettings.removePreference(findPreference("intcolGradientTop"));
                if (findPreference("intcolGradientBottom") != null) bgSettings.removePreference(findPreference("intcolGradientBottom"));
                if (findPreference("invertgradient") != null) bgSettings.removePreference(findPreference("invertgradient"));
                break;
        }

        //Now, deal with enabling the reset view button
        Preference resetBtn = this.getPreferenceScreen().findPreference("resetsizepos");
        // The reset button is enabled and selectable only when the view differs from its default,
        // meaning a non-zero offset or a scale other than defaultScale. The scale is compared with
        // exact float equality.
        resetBtn.setEnabled(!(ClockWallpaper.offsetX == 0 && ClockWallpaper.offsetY == 0 && ClockWallpaper.scaleFactor == ClockWallpaper.defaultScale));
        resetBtn.setSelectable(!(ClockWallpaper.offsetX == 0 && ClockWallpaper.offsetY == 0 && ClockWallpaper.scaleFactor == ClockWallpaper.defaultScale));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //Clear out the image selector's cache directory, but for the background in use
        File cacheDir = new File(getExternalCacheDir()+"/image/image_selector");
        if (cacheDir.isDirectory()) {
            String[] children = cacheDir.list();
            for (String aChildren : children) {
                if (!new File(cacheDir, aChildren).getPath().equals(ClockWallpaper.bgImagePath)) new File(cacheDir, aChildren).delete();
            }
        }

        // The picker result is forwarded after the cleanup. Any exception it throws is printed and
        // does not end the activity.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            imageSelector.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.livewallpaper_settings);

        // Unregistered in onDestroy. While registered, each write from the preference widgets
        // reaches onSharedPreferenceChanged.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        Preference invertBut = findPreference("invertgradient");
        invertBut.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference){
                // Swaps the two static gradient colours, then pushes the swapped values into both
                // colour widgets so the displayed colours match.
                int oldTop = ClockWallpaper.topColorCode;
                ClockWallpaper.topColorCode = ClockWallpaper.bottomColorCode;
                ClockWallpaper.bottomColorCode = oldTop;

                ((AmbilWarnaPreference) getPreferenceScreen().findPreference("intcolGradientTop")).forceSetValue(ClockWallpaper.topColorCode);
                ((AmbilWarnaPreference) getPreferenceScreen().findPreference("intcolGradientBottom")).forceSetValue(ClockWallpaper.bottomColorCode);
                return true;
            }
        });

        Preference resetBtn = findPreference("resetsizepos");
        resetBtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference){
                // Only the positive button resets the view and disables the button again. Cancel
                // leaves everything as it was.
                new AlertDialog.Builder(LiveWallpaperSettings.this)
                        .setMessage(R.string.lwp_confirm_reset)
                        .setPositiveButton(R.string.dlg_reset, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ClockWallpaper.resetView();
                                getPreferenceScreen().findPreference("resetsizepos").setEnabled(false);
                                getPreferenceScreen().findPreference("resetsizepos").setSelectable(false);
                            }
                        }).setNegativeButton(R.string.dlg_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();


                return true;
            }
        });

        Preference helpButton = findPreference("WPHelp");
        helpButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference){
                new AlertDialog.Builder(LiveWallpaperSettings.this)
                        .setTitle(R.string.lwphelptitle).setMessage(getString(R.string.lwphelptext) + "Version")
                        .setIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_launcher, null))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
                return true;
            }
        });




        Preference imagePicker = findPreference("bgimage");
        imagePicker.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference){
                // Each click makes a new picker and replaces the previous one. The field must hold
                // it so that the result, permission and state callbacks reach the same instance.
                imageSelector = new ImagePicker(LiveWallpaperSettings.this);
                imageSelector.setCallback(new ImagePicker.Callback()
                {
                    @Override
                    public void onPicked(String fPath)
                    {
                        // pendingBgLoad tells the renderer a new image is waiting. The path is
                        // also stored in the framework preferences, and flush writes it out at
                        // once.
                        ClockWallpaper.bgImagePath = fPath;
                        ClockWallpaper.pendingBgLoad = true;
                        Preferences pref = Gdx.app.getPreferences("cronosurf-conf");
                        pref.putString("bgImagePath", fPath);
                        pref.flush();

                        // Closes settings and goes to the home screen to show the new background,
                        // unless the wallpaper is locked in preview.
                        finish();
                        //Switch to the home screen unless the view is locked
                        if (!ClockWallpaper.viewLocked) {
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            startActivity(i);
                        }
                    }

                    @Override
                    public void onCancel()
                    {
                    }
                });

                // Asks the picker to limit the chosen image to at most 1920 by 1920 pixels.
                imageSelector.setMaxSize(1920, 1920);

                imageSelector.start(LiveWallpaperSettings.this);

                return true;
            }
        });


        Preference info = findPreference("VersionInfo");
        String versionName = "1.0.1";
        // The summary shows a fixed version string.
        info.setSummary(versionName);

        // Runs last, once the whole screen and its click handlers are set up, so removal acts on
        // the loaded hierarchy.
        updatePreferenceVisibility();
    }


    @Override
    protected void onDestroy(){
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // imageSelector stays null until the image option is clicked, hence the guard here and in
        // the two state callbacks below.
        if (imageSelector != null) imageSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (imageSelector != null) imageSelector.onRestoreInstanceState(savedInstanceState);
    }

    @Override

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void  onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (imageSelector != null) imageSelector.onSaveInstanceState(outState);
    }

    //listener for changes to any preference
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // These keys mirror the ones read in LiveWallpaperAndroid.onCreateApplication(); a new
        // preference needs handling in both places.
        switch (key){
            case "interactivity":
                ClockWallpaper.tapTogglesMode = sharedPreferences.getBoolean(key, true);
                break;

            // Both keys read the value stored under "bgrndType". recreate rebuilds the screen so
            // that previously removed options can appear again. Integer.valueOf throws on a value
            // that is not numeric.
            case "bgrndType":
            case "bgrndTypeLite":
                LiveWallpaperSettings.this.recreate(); //update the menu
                ClockWallpaper.displayMode = Integer.valueOf(sharedPreferences.getString("bgrndType","0")); //also pass it along to the wallpaper
                updatePreferenceVisibility(); //handler for disabling reset size/pos button as needed
                break;
            case "intcolSingle":
                // Falls back to opaque black when no value is stored, and refreshes clearColor in
                // place in the same way as at startup.
                ClockWallpaper.faceColorMode = sharedPreferences.getInt(key, LiveWallpaperAndroid.defaultColor);
                Color.argb8888ToColor(ClockWallpaper.clearColor, ClockWallpaper.faceColorMode);
                break;
            case "intcolGradientTop":
                ClockWallpaper.topColorCode = sharedPreferences.getInt(key, LiveWallpaperAndroid.defaultColor);
                break;
            case "intcolGradientBottom":
                // The bottom gradient colour falls back to its own brown default, not black.
                ClockWallpaper.bottomColorCode = sharedPreferences.getInt(key, LiveWallpaperAndroid.defaultBottomColor);
                break;
            case "decorationBtns":
                ClockWallpaper.showSideButtons = sharedPreferences.getBoolean(key, true);
                break;
            // Any other key is ignored here.
            default:
        }

    }
}
