/*
 * Runs the CQIME MIDlet end to end: a fake host and a temporary JSR-75 root are set up once, each
 * test writes a config with chosen slots 48 and 49 and starts the MIDlet, then presses keys and
 * reads the text and length boxes through syncExec on the display's own thread. The latch counted
 * down by notifyDestroyed tells whether the program ended. The Clear confirmation is answered with
 * xdotool, so that test needs an X server.
 */
package net.cq.koreanIME;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

/**
 * Runs CQIME as the host does: startApp, its own UI thread, ez_spkey.cfg read through MicroEmulator's
 * JSR-75 file system, real SWT. Keys are pressed by delivering MouseUp to the button with the label.
 */
public class CQIMETest {
	private static File config;
	private static CountDownLatch destroyed;
	private CQIME midlet;
	private Display display;
	private Thread uiThread;

	@BeforeClass
	public static void host() throws Exception {
		File fsRoot = Files.createTempDirectory("cqime").toFile();
		// The config lies at e:/data below the temporary root that fsRoot hands to the file system
		// registered next.
		config = new File(fsRoot, "e:/data/ez_spkey.cfg");
		config.getParentFile().mkdirs();
		Map<String, String> settings = new HashMap<>();
		settings.put("fsRoot", fsRoot.getPath() + "/");
		new org.microemu.cldc.file.FileSystem().registerImplementation(settings);
		// Only notifyDestroyed acts, counting down the latch that launch makes anew before each
		// start.
		MIDletBridge.setMicroEmulator(new MicroEmulator() {
			public void notifyDestroyed(MIDletContext context) {
				destroyed.countDown();
			}
			public void destroyMIDletContext(MIDletContext context) {}
			public RecordStoreManager getRecordStoreManager() { return null; }
			public Launcher getLauncher() { return null; }
			public String getAppProperty(String key) { return null; }
			public java.io.InputStream getResourceAsStream(String name) { return null; }
			public int checkPermission(String permission) { return 1; }
			public boolean platformRequest(String url) { return false; }
		});
	}

	/** Starts the MIDlet on the shipped ez_spkey.cfg with slots 48 and 49 set. */
	private void start(String slot48, String slot49) throws Exception {
		String cfg = new String(getClass().getResourceAsStream("/ez_spkey.cfg").readAllBytes(), StandardCharsets.UTF_8);
		cfg = cfg.replaceFirst("(?m)^(48\t[^\t]*\t)e", "$1" + slot48).replaceFirst("(?m)^(49\t[^\t]*\t)y", "$1" + slot49);
		Files.write(config.toPath(), cfg.getBytes(StandardCharsets.UTF_8));
		launch();
	}

	private void launch() throws Exception {
		destroyed = new CountDownLatch(1);
		midlet = new CQIME();
		midlet.startApp();
		// Polls up to 100 times at 100 ms, stopping once some thread owns an SWT Display or the
		// MIDlet has already reported its end.
		for (int i = 0; i < 100 && display == null && destroyed.getCount() > 0; i++) {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (Display.findDisplay(t) != null) {
					display = Display.findDisplay(t);
					uiThread = t;
				}
			}
			Thread.sleep(100);
		}
	}

	@After
	public void stop() throws Exception {
		// Only a live display gets destroyApp; clearing display lets the next launch search again
		// and makes a second call do nothing.
		if (display != null && !display.isDisposed()) {
			midlet.destroyApp(true);
		}
		display = null;
	}

	private boolean ended() throws Exception {
		return destroyed.await(10, TimeUnit.SECONDS) && (display == null || display.isDisposed());
	}

	private Shell active() {
		Shell[] shell = new Shell[1];
		// Widgets are read on their UI thread, and the value comes back through a one-element
		// array.
		display.syncExec(() -> shell[0] = display.getActiveShell());
		return shell[0];
	}

	private Button key(String label) {
		// Must run on the UI thread; only visible direct children of the active shell count, so a
		// hidden button with the same label is skipped.
		for (Control c : display.getActiveShell().getChildren()) {
			if (c instanceof Button && c.getVisible() && ((Button) c).getText().equals(label)) {
				return (Button) c;
			}
		}
		return null;
	}

	private boolean shows(String label) {
		boolean[] found = new boolean[1];
		display.syncExec(() -> found[0] = key(label) != null);
		return found[0];
	}

	private void press(String... labels) {
		for (String label : labels) {
			display.syncExec(() -> {
				Button b = key(label);
				if (b == null) {
					fail("no key " + label);
				}
				b.notifyListeners(SWT.MouseUp, new Event());
			});
		}
	}

	/** The active shell's text box (multi) or length box. */
	private String box(boolean multi) {
		String[] text = new String[1];
		display.syncExec(() -> {
			for (Control c : display.getActiveShell().getChildren()) {
				if (c instanceof Text && ((c.getStyle() & SWT.MULTI) != 0) == multi) {
					text[0] = ((Text) c).getText();
				}
			}
		});
		return text[0];
	}

	private String text() {
		return box(true);
	}

	private Object clipboard(String set) {
		Object[] got = new Object[1];
		display.syncExec(() -> {
			Clipboard cb = new Clipboard(display);
			// With null the clipboard is only read; otherwise the text is put there first and read
			// back.
			if (set != null) {
				cb.setContents(new Object[] {set}, new Transfer[] {TextTransfer.getInstance()});
			}
			got[0] = cb.getContents(TextTransfer.getInstance());
			cb.dispose();
		});
		return got[0];
	}

	/** X, Y, WIDTH and HEIGHT of the "Clear Text?" box, the only small window on the screen, or null. */
	private static Map<String, Integer> clearBox() throws Exception {
		// xdotool prints each visible window's geometry as KEY=value lines; tr joins them so each
		// window fills one line.
		Process p = new ProcessBuilder("sh", "-c", "for w in $(xdotool search --onlyvisible --name ''); do"
				+ " xdotool getwindowgeometry --shell $w | tr '\\n' ' '; echo; done").start();
		BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
		for (String line = r.readLine(); line != null; line = r.readLine()) {
			Map<String, Integer> g = new HashMap<>();
			for (String kv : line.trim().split(" ")) {
				g.put(kv.split("=")[0], Integer.valueOf(kv.split("=")[1]));
			}
			// A width from 2 to 599 marks the box, leaving out the full-screen shell and one-pixel
			// windows; the first such window wins.
			if (g.get("WIDTH") > 1 && g.get("WIDTH") < 600) {
				return g;
			}
		}
		return null;
	}

	/** Presses Clear, then clicks Yes or No on the box it opens and waits for the box to close. */
	private void clearAnswering(boolean yes) throws Exception {
		// asyncExec returns at once, so this thread can look for the box while the press is still
		// being handled.
		display.asyncExec(() -> key("Clear").notifyListeners(SWT.MouseUp, new Event()));
		Map<String, Integer> g = null;
		for (int i = 0; i < 50 && g == null; i++) {
			Thread.sleep(100);
			g = clearBox();
		}
		// The two buttons share the bottom row: No on the left, Yes on the right.
		int w = g.get("WIDTH");
		// For a box at X 100, Y 50, 200 wide and 120 high, Yes is clicked at (250, 155) and No at
		// (150, 155).
		int x = g.get("X") + (yes ? w * 3 / 4 : w / 4), y = g.get("Y") + g.get("HEIGHT") - 15;
		new ProcessBuilder("xdotool", "mousemove", "" + x, "" + y, "click", "1").start().waitFor();
		// Waits up to 5 s until no small window remains, so the text is read after the answer took
		// effect.
		for (int i = 0; i < 50 && clearBox() != null; i++) {
			Thread.sleep(100);
		}
	}

	@Test
	public void startOpensTheKeyboardThatSlot48Names() throws Exception {
		// e opens the EZ-Hangul keyboard, which offers QWER; Q opens the QWERTY one, which offers
		// EZH; x names neither and the program ends.
		start("e", "n");
		assertTrue(shows("QWER"));
		stop();
		start("Q", "n");
		assertTrue(shows("EZH"));
		stop();
		start("x", "n");
		assertTrue(ended());
	}

	@Test
	public void startWithoutConfigEnds() throws Exception {
		config.delete();
		launch();
		assertTrue(ended());
	}

	@Test
	public void ezHangulTyping() throws Exception {
		start("e", "n");
		// The expected text shows * turning ㅇ into ㅎ and ㅏㅓ first giving ㅏ, each by replacing the
		// last key letter.
		press("ㅇ", "*", "ㅏㅓ", "ㄴ", "ㄱ", "ㅡ", "ㄹ");
		assertEquals("한글", text());
		assertEquals("2", box(false));
		// A second ㅏㅓ makes ㅓ, ㅣ after ㅏ makes ㅐ, and # after ㄱ makes ㄲ.
		press("sp", "ㅇ", "ㅏㅓ", "ㅏㅓ", "sp", "ㅇ", "ㅏㅓ", "ㅣ", "sp", "ㄱ", "#", "ㅏㅓ");
		assertEquals("한글 어 애 까", text());
	}

	@Test
	public void ezHangulSpecialKeys() throws Exception {
		start("e", "n");
		press("123", "1");
		assertEquals("1", text());
		press("★", "*");
		assertEquals("1*", text());
		press("KR");
		assertTrue(shows("123"));
		press("ㄱ");
		assertEquals("1*ㄱ", text());
	}

	@Test
	public void qwertyHangulTyping() throws Exception {
		start("q", "n");
		press("ㅎ", "ㅏ", "ㄴ", "ㄱ", "ㅡ", "ㄹ");
		assertEquals("한글", text());
		press("Shift Off", "ㄲ", "ㅏ", "!");
		assertEquals("한글까!", text());
	}

	@Test
	public void qwertyAlphabetAndSpecialModes() throws Exception {
		start("q", "n");
		press("ABC", "q", "Shift Off", "Q", "★", "1", "KR", "?");
		assertEquals("qQ1?", text());
	}

	@Test
	public void shiftLabelResetsOnModeChange() throws Exception {
		start("q", "n");
		press("Shift Off", "ABC");
		assertTrue(shows("Shift Off"));
		press("q");
		assertEquals("q", text());
	}

	@Test
	public void editingKeys() throws Exception {
		start("e", "n");
		press("ㄱ", "sp");
		assertEquals("ㄱ ", text());
		press("bs");
		assertEquals("1", box(false));
		// The length goes from 1 to 4, as Space adds one character and Enter two.
		press("QWER", "Space", "Enter");
		assertEquals("4", box(false));
		// The first bs removes the composing ㅏ, the second only the \n of the Enter, leaving \r.
		press("ㅏ", "bs", "bs");
		assertEquals("ㄱ \r", text());
		assertEquals("3", box(false));
	}

	@Test
	public void clearEmptiesAtOnceOrAsksFirst() throws Exception {
		start("e", "n");
		// With slot 49 set to n, clr empties the text without asking; with y, the QWERTY Clear key
		// asks first.
		press("ㄱ", "clr");
		assertEquals("", text());
		stop();
		start("q", "y");
		press("ㄱ");
		clearAnswering(false);
		assertEquals("ㄱ", text());
		clearAnswering(true);
		assertEquals("", text());
	}

	@Test
	public void copyPutsTheTextOnTheClipboard() throws Exception {
		start("e", "n");
		press("ㄱ", "Copy");
		assertEquals("ㄱ", clipboard(null));
		clipboard("kept");
		press("clr", "Copy");
		assertEquals("kept", clipboard(null));
	}

	@Test
	public void switchKeyboardsCarriesTheText() throws Exception {
		start("e", "n");
		press("ㄱ", "QWER");
		assertTrue(shows("EZH"));
		assertEquals("ㄱ", text());
		// ㅏ joins the ㄱ typed on the other keyboard, so the composing letters carry across.
		press("ㅏ", "EZH");
		assertTrue(shows("QWER"));
		assertEquals("가", text());
	}

	@Test
	public void minimizeMinimizesTheActiveShell() throws Exception {
		start("q", "n");
		Shell shell = active();
		press("_");
		boolean[] minimized = new boolean[1];
		display.syncExec(() -> minimized[0] = shell.getMinimized());
		assertTrue(minimized[0]);
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		start("e", "n");
		// X ends the program by itself: notifyDestroyed is called and the UI thread stops within 5
		// s.
		press("X");
		assertTrue(ended());
		uiThread.join(5000);
		assertFalse(uiThread.isAlive());
		stop();
		start("e", "n");
		// destroyApp called from outside also reports the end and disposes the display.
		midlet.destroyApp(true);
		assertEquals(0, destroyed.getCount());
		assertTrue(display.isDisposed());
	}
}
