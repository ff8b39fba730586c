/*
 * Turns on continuous rendering, then shows a new ClockWallpaper as the game's screen.
 */
package app.clockface;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class SplashScreen extends Game {

    @Override
    public void create () {
        Gdx.graphics.setContinuousRendering(true);

        this.setScreen(new ClockWallpaper());
    }
}
