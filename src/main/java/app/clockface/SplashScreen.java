package app.clockface;

import app.engine.core.GameAdapter;
import app.engine.core.Platform;

public class SplashScreen extends GameAdapter {

    @Override
    public void create () {
        // Rendering is made continuous before the clock wallpaper screen takes over.
        Platform.graphics.setContinuousRendering(true);

        this.setScreen(new ClockWallpaper());
    }
}
