/*
 * Draws one background image through a centered orthographic camera and turns taps into a choice
 * between two button rectangles near its bottom. create sets up the batch, texture, camera,
 * gesture detector and rectangles that render, tap and dispose then use. Each tap is unprojected
 * into camera coordinates: the right rectangle calls the static listener's onPlay and exits the
 * app, the left one only exits, and other taps are ignored. The listener is static, so setListener
 * must be called before a right-button tap, because tap uses it without a null check.
 */
package app.clockface;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class WallpaperScreen extends Game implements LifecycleListener {

    SpriteBatch batch;

    Texture background;

    private static Listener listener;

    public static void setListener(Listener listener) {
        WallpaperScreen.listener = listener;
    }

    private TouchHandler touchHandler;
    private Rectangle leftButton;
    private Rectangle rightButton;

    OrthographicCamera camera;

    /**
     * Edges count as inside; a null rectangle contains nothing.
     */
    static private boolean containsPoint(Rectangle findElement, float x, float y) {
        if(findElement != null) {
            if(
                    (findElement.x <= x && findElement.x + findElement.width >= x) &&
                            (findElement.y <= y && findElement.y + findElement.height >= y)
                    ) {
                return true;
            }
        }
        return false;
    }

    private int virtualWidth;
    private int virtualHeight;

    /**
     * Milliseconds that render sleeps each frame, which caps the frame rate.
     */
    private int sleepTime = 200;

    /**
     * Only tap acts; every other gesture returns false without effect.
     */
    public class TouchHandler implements GestureDetector.GestureListener {
        @Override
        public boolean longPress(float screenX, float screenY) {
            return false;
        }

        @Override
        public boolean touchDown(float screenX, float screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean panStop(float screenX, float screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean tap(float screenX, float screenY, int pointer, int button) {
            Vector3 clickCoordinates = new Vector3();
            clickCoordinates.set(screenX, screenY, 0);

            // Unprojecting turns the y-down screen point into the camera's centered coordinates,
            // which the button rectangles use.
            camera.unproject(clickCoordinates);

            // The right button notifies the listener, both buttons end the app
            if (!containsPoint(leftButton, clickCoordinates.x, clickCoordinates.y)) {
                // Taps outside both rectangles return here, so only button taps reach the exit.
                if (!containsPoint(rightButton, clickCoordinates.x, clickCoordinates.y)) return false;
                getListener().onPlay();
            }

            Gdx.app.exit();

            // The tap is always reported as unhandled.
            return false;
        }

        @Override
        public boolean zoom(float initialDistance, float distance) {
            return false;
        }

        @Override
        public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
                             Vector2 pointer1, Vector2 pointer2) {
            return false;
        }

        @Override
        public void pinchStop() {}

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            return false;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            return false;
        }
    }

    private static Listener getListener() {
        return listener;
    }

    public interface Listener {
        void onPlay();
    }

    @Override
    public void dispose() {
        batch.a();
        background.dispose();
    }

    // When called preparing initial screen for user.
    @Override
    public void create() {
        batch = new SpriteBatch();

        background = new Texture("lwp_initial.png");

        Stage sourceScreenSize = new Stage();

        float ratio;
        // The Stage is created only to read a width and height for the aspect ratio.
        ratio = sourceScreenSize.getHeight() / sourceScreenSize.getWidth();

        virtualWidth = 400;
        // Example: with ratio 1.7778, 400 * 1.7778 = 711.1, which truncates to 711.
        virtualHeight = (int) (virtualWidth * ratio);

        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, virtualWidth, virtualHeight);

        // setToOrtho places the camera at half width and half height; this moves it so world (0,0)
        // sits at the screen center. The extra term offsets the part of ratio * virtualWidth lost
        // by the int cast, about 0.06 in the example.
        this.camera.translate(-virtualWidth /2f, -virtualHeight /2f - ((ratio * virtualWidth) - virtualHeight) /2f); // Centered Screen

        this.touchHandler = new TouchHandler();
        Gdx.input.setInputProcessor(new GestureDetector(touchHandler));

        // Both rectangles are 148 by 42 and sit 46 units above the bottom edge. For virtualWidth
        // 400, left spans x -154 to -6 and right spans 6 to 154.
        leftButton = new Rectangle(-148 + 194 - virtualWidth /2f, -148 + 194 - virtualHeight /2f, 148, 42);
        rightButton = new Rectangle(-148 + 354 - virtualWidth /2f, -148 + 194 - virtualHeight /2f, 148, 42);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Recomputes the combined matrix so the translation from create applies before the matrix
        // is handed over.
        this.camera.update();
        batch.a(this.camera.combined);

        batch.b();

        batch.a(background, -virtualWidth /2f, -virtualHeight /2f);
        try {
            // Blocks the render thread for sleepTime; an interruption is printed and the frame
            // still finishes.
            Thread.sleep(sleepTime);
        } catch (InterruptedException exception) {
            System.out.println("EXAMPLEAPP LWP: Error in sleepTime logic");
            exception.printStackTrace();
        }

        batch.c();
    }
}
