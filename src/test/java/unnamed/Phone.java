package unnamed;

import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in this JVM, in MicroEmulator's headless phone with a record store
 * in memory, and waits for screens to show (Display.setCurrent takes effect later).
 */
final class Phone {
    static synchronized void start() throws InterruptedException {
        if (Notifier.chart == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.Notifier"});
        }
        waitForChange(null);
    }

    /**
     * @return the screen shown once it is the expected one, or the one shown after 5 s
     */
    static Displayable waitFor(Displayable expected) throws InterruptedException {
        for (int i = 0; i < 100 && Notifier.display.getCurrent() != expected; i++) {
            Thread.sleep(50);
        }
        return Notifier.display.getCurrent();
    }

    /**
     * @return the screen shown once it is another than before, or the one shown after 5 s
     */
    static Displayable waitForChange(Displayable before) throws InterruptedException {
        for (int i = 0; i < 100 && (Notifier.display == null || Notifier.display.getCurrent() == before); i++) {
            Thread.sleep(50);
        }
        return Notifier.display.getCurrent();
    }
}
