package unnamed;

import javax.microedition.lcdui.Display;

/**
* Flashes the display backlight periodically in a background thread.
*/
public final class BacklightFlasher implements Runnable {
	/**
	 * run() loops while it is false. Static, so every instance shares it.
	 */
	private static boolean stopped = true;
	private Display display;
	private Thread thread = null;
	public BacklightFlasher(Display display)	{
		this.display = display;
		restart();
	}
	private void restart(){
		// Setting it true ends the old thread's loop. join waits for that thread before false
		// re-arms the new one.
		stopped = true;
		try {
		   if(thread != null) {
		   	thread.join();
		   }
		}
		catch(InterruptedException ie) {
			ie.printStackTrace();
		}
		stopped = false;
		thread = new Thread(this);
		thread.start();
	}
	public final void run(){
		while(!stopped) {
			display.flashBacklight(1);
			try {
				Thread.sleep(10000);
			}
			catch (InterruptedException ie)	{
				ie.printStackTrace();
			}
		}
	}
}
