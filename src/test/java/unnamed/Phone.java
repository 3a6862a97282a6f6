package unnamed;

import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in this JVM, in MicroEmulator's headless phone with a record store
 * in memory, and waits for screens to show.
 */
final class Phone {
    static synchronized void start() throws InterruptedException {
        if (Notifier.chart == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.Notifier"});
        }
        for (int i = 0; i < 200 && (Notifier.chart == null || Notifier.display.getCurrent() == null); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * @return the screen shown once it is the expected one, or the last one seen after 5 s
     */
    static Displayable waitFor(Displayable expected) throws InterruptedException {
        for (int i = 0; i < 100 && Notifier.display.getCurrent() != expected; i++) {
            Thread.sleep(50);
        }
        return Notifier.display.getCurrent();
    }
}
