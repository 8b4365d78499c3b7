import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Does the host's part for Applet1, as a browser or appletviewer did: a window with the applet in it.
public class Applet1Viewer {

	public static void main(String[] args) {
		Applet1 applet = new Applet1();
		applet.init();
		applet.start();
		// pack() sizes the window by the preferred size, so the applet keeps its size from init().
		applet.setPreferredSize(applet.getSize());

		Frame frame = new Frame("Applet1");
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				// Without this the close button does nothing.
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
}
