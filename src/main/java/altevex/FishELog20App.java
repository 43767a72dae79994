/*
 * Starts the Swing Application Framework's single-frame application. main hands this class to
 * launch, which creates the instance and calls startup, and startup shows a FishELog20View built
 * with this application. getApplication returns that same running instance.
 */
package altevex;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class FishELog20App extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        show(new FishELog20View(this));
    }

    /**
     * Overridden to skip the default resource injection into windows.
     */
    @Override
    protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     *
     * @return the instance of FishELog20App
     */
    public static FishELog20App getApplication() {
        return Application.getInstance(FishELog20App.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(FishELog20App.class, args);
    }
}
