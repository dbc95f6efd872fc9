/*
 * Runs a touch keypad MIDlet for composing Korean and Latin text, with two full-screen pads on
 * separate eSWT shells: a twelve-key jamo pad with two pages of configurable symbol keys, and a
 * QWERTY pad with Hangul, alphabet and symbol layers. startApp starts a thread whose run() loads
 * the symbol config, builds both shells and runs the event loop until exitEventLoop sets exiting.
 * Every key press arrives in mouseUp, which updates one shared AutomataKR. It then copies the
 * engine's text into the front pad's view and its length into that pad's status box.
 */
package net.cq.koreanIME;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.midlet.MIDlet;

import org.eclipse.ercp.swt.mobile.MobileDevice;
import org.eclipse.ercp.swt.mobile.MobileShell;
import org.eclipse.ercp.swt.mobile.Screen;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Implements Runnable so run() can host the SWT event loop on the thread startApp creates.
 * Implements MouseListener so one mouseUp method serves every button on both shells.
 */
public class CQIME extends MIDlet implements Runnable, MouseListener {
	/**
	 * Single composition engine shared by both pads. Switching pads copies its text into the other
	 * pad's box, so both pads show the same buffer.
	 */
	private AutomataKR amKR;
	/**
	 * Set by exitEventLoop and read by run()'s loop after every dispatch or wake. Once it is true,
	 * the loop ends and the display is disposed.
	 */
	private boolean exiting = false;
	/**
	 * True while the twelve-key pad shows its jamo keys. It is false on either symbol page, where
	 * mouseUp routes presses to the inputSPButton handlers instead.
	 */
	private boolean isKorean = true;
	/**
	 * Chooses which half of spKeyString the symbol handlers read: true means page one (slots
	 * 0–23). Otherwise the handlers fall to page two (slots 24–47), which is when isSpecialKey02
	 * is set.
	 */
	private boolean isSpecialKey01 = false;
	private boolean isSpecialKey02 = false;
	/**
	 * Decides which pad mouseUp serves and which status box it updates. It is set whenever the
	 * QWERTY shell is brought forward and cleared when the twelve-key shell is.
	 */
	private boolean isQwerty = false;
	private boolean isQwertyHangul = false;	
	/**
	 * Shift state passed to each inputQTButton handler. In the alphabet layer it always equals
	 * !isQwertyAlphaLower, as traced at the shift key in mouseUp.
	 */
	private boolean isQwertyShift = false;
	/**
	 * At most one of isQwertyAlpha and isQwertySpkey is true, and both false means the Hangul
	 * layer. The layer key in mouseUp sets them together with qtInputMode.
	 */
	private boolean isQwertyAlpha = false;
	private boolean isQwertyAlphaLower = false;
	private boolean isQwertySpkey = false;
	private char inputMode = 'K'; // K : EZHangul / S : first SpecialKey page / P : second SpecialKey page
	private char qtInputMode = 'K'; // K : Qwerty Hangul / A : Qwerty Alphabet / S : Qwerty SpecialKey
	/**
	 * btnStatus03 and btnStatus06 hold the toggle state of the two-vowel keys ezhButton03 and
	 * ezhButton06. The value is 0 before a first press, otherwise the code that key last sent, so
	 * the next press sends the other code in its place.
	 */
	private char btnStatus03;
	private char btnStatus06;
	/**
	 * Holds the code the engine reported after the last twelve-key insert; the ㅣ, * and # keys
	 * branch on it. Symbol, space and enter keys reset it to 0, so * and # then do nothing and ㅣ
	 * starts afresh.
	 */
	private char lastInput;
	/**
	 * Middle field of each config line, stored by line index and filled by loadSPKeyFileSetting.
	 */
	private String[] spKeyTitle;
	/**
	 * Last field of each config line, stored by line index. Slots 0–47 label and feed the symbol
	 * keys. Slot 48 ('e' or 'q') picks the starting pad, and slot 49 equal to 'y' makes the clear
	 * keys ask first.
	 */
	private String[] spKeyString;
	/**
	 * Created once by startApp. destroyApp joins it, so destroyApp returns only after run() has
	 * disposed the display and returned.
	 */
	private Thread UIThread;
	/**
	 * Device screens from MobileDevice. Only the first screen's orientation is ever changed, when
	 * the pads are swapped.
	 */
	private Screen[] screens;
	/**
	 * Created in setUI on the UI thread; every widget belongs to it, and run() disposes it after
	 * the loop ends.
	 */
	private Display display;
	/**
	 * Both shells are built and opened at start. Switching pads only changes which one is active,
	 * so each keeps its widgets and its own text box.
	 */
	private MobileShell ezhShell;
	private MobileShell qwertyShell;
	/**
	 * Clipboard used by the two Copy keys, created on the display in setUI.
	 */
	private Clipboard cb;
	/**
	 * Fetched on each copy; it marks the clipboard content as plain text.
	 */
	private TextTransfer textTransfer;
	/**
	 * Built from the system font at heights 14, 9 and 6 in setUI. bigFont01 is for the twelve jamo
	 * keys, bigFont02 for QWERTY keys 01–30, and smallFont for both text views.
	 */
	private Font bigFont01;
	private Font bigFont02;
	private Font smallFont;
	/**
	 * Length readout of the twelve-key pad, rewritten by mouseUp after every release while that
	 * pad is in front.
	 */
	private Text statusTextBox;
	/**
	 * Read-only view of the engine's text on the twelve-key pad. mouseUp rewrites it whole after
	 * each change instead of patching it.
	 */
	private Text inputTextBox;
	/**
	 * The twelve jamo keys, laid out three across and four down. They are hidden while a symbol
	 * page shows.
	 */
	private Button ezhButton01;
	private Button ezhButton02;
	private Button ezhButton03;
	private Button ezhButton04;
	private Button ezhButton05;
	private Button ezhButton06;
	private Button ezhButton07;
	private Button ezhButton08;
	private Button ezhButton09;
	private Button ezhButton10;
	private Button ezhButton11;
	private Button ezhButton12;
	/**
	 * Control keys of the twelve-key pad. 01 cycles modes, 03 clears, 04 is backspace and 05 is
	 * space. 06 copies, 07 goes to QWERTY, 08 minimises and 09 exits.
	 */
	private Button ezhETCButton01;
	private Button ezhETCButton02;
	private Button ezhETCButton03;
	private Button ezhETCButton04;
	private Button ezhETCButton05;
	private Button ezhETCButton06;
	private Button ezhETCButton07;
	private Button ezhETCButton08;
	private Button ezhETCButton09;			
	/**
	 * Symbol keys placed over the same area as the jamo grid, four across and six down. They are
	 * created in setSpecialButton and shown only on the symbol pages.
	 */
	private Button ezhSpecialButton01;
	private Button ezhSpecialButton02;
	private Button ezhSpecialButton03;
	private Button ezhSpecialButton04;
	private Button ezhSpecialButton05;
	private Button ezhSpecialButton06;
	private Button ezhSpecialButton07;
	private Button ezhSpecialButton08;
	private Button ezhSpecialButton09;
	private Button ezhSpecialButton10;
	private Button ezhSpecialButton11;
	private Button ezhSpecialButton12;
	private Button ezhSpecialButton13;
	private Button ezhSpecialButton14;
	private Button ezhSpecialButton15;
	private Button ezhSpecialButton16;
	private Button ezhSpecialButton17;
	private Button ezhSpecialButton18;
	private Button ezhSpecialButton19;
	private Button ezhSpecialButton20;
	private Button ezhSpecialButton21;
	private Button ezhSpecialButton22;
	private Button ezhSpecialButton23;
	private Button ezhSpecialButton24;
	/**
	 * The QWERTY pad's own length readout and text view, kept apart from the twelve-key pad's.
	 */
	private Text qtStatusTextBox;
	private Text qtInputTextBox;
	/**
	 * Keys 01–30 form three rows of ten whose labels and output depend on the layer. 31 is shift,
	 * 32 cycles layers, 34 is space and 35 is enter.
	 */
	private Button qwertyButton01;
	private Button qwertyButton02;
	private Button qwertyButton03;
	private Button qwertyButton04;
	private Button qwertyButton05;
	private Button qwertyButton06;
	private Button qwertyButton07;
	private Button qwertyButton08;
	private Button qwertyButton09;
	private Button qwertyButton10;
	private Button qwertyButton11;
	private Button qwertyButton12;
	private Button qwertyButton13;
	private Button qwertyButton14;
	private Button qwertyButton15;
	private Button qwertyButton16;
	private Button qwertyButton17;
	private Button qwertyButton18;
	private Button qwertyButton19;
	private Button qwertyButton20;
	private Button qwertyButton21;
	private Button qwertyButton22;
	private Button qwertyButton23;
	private Button qwertyButton24;
	private Button qwertyButton25;	
	private Button qwertyButton26;
	private Button qwertyButton27;
	private Button qwertyButton28;
	private Button qwertyButton29;
	private Button qwertyButton30;
	private Button qwertyButton31;
	private Button qwertyButton32;
	private Button qwertyButton33;
	private Button qwertyButton34;
	private Button qwertyButton35;
	/**
	 * QWERTY control keys. 01 returns to the twelve-key pad, 02 copies, 03 clears, 04 is
	 * backspace, 05 minimises and 06 exits.
	 */
	private Button qtETCButton01;
	private Button qtETCButton02;
	private Button qtETCButton03;
	private Button qtETCButton04;
	private Button qtETCButton05;
	private Button qtETCButton06;	
	
	/**
	 * The null check keeps a resumed MIDlet from starting a second UI thread, since startApp can
	 * be called again after pauseApp.
	 */
	public void startApp() {
		if (UIThread == null) {
			UIThread = new Thread(this);
			UIThread.start();
		}
	}

	/**
	 * Nothing is released on pause; the UI thread and its widgets stay as they are.
	 */
	public void pauseApp() {}

	/**
	 * Asks the event loop to stop, then waits for run() to dispose the display and finish. An
	 * interrupted wait is ignored.
	 */
	public void destroyApp(boolean unconditional) {
		exitEventLoop();
		try {
			UIThread.join();
		} catch (InterruptedException e) {}
	}

	/**
	 * Setting the flag alone is not enough while the loop sleeps in display.sleep(); wake() makes
	 * sleep return so the loop reads exiting again. This is called from button handlers on the UI
	 * thread and from destroyApp on the platform's thread.
	 */
	void exitEventLoop() {
		exiting = true;
		Display.getDefault().wake();
	}
	
	/**
	 * Resets both vowel toggles so the next press of ezhButton03 or ezhButton06 inserts a new
	 * vowel instead of swapping the previous one.
	 */
	private void clearBtnStatus() {
		btnStatus03 = 0;
		btnStatus06 = 0;
	}
	
	/**
	 * Reads the whole config into memory and splits it into lines of tab-separated fields: a
	 * leading field that is dropped, a title and a value. For example, the line "1\tA\tB\r\n" as
	 * the first line sets spKeyTitle[0] = "A" and spKeyString[0] = "B", and the next line fills
	 * slot 1.
	 */
	private boolean loadSPKeyFileSetting() {
		FileConnection fc = null;
		try {
			// Fixed path, opened read-only.
			fc = (FileConnection) Connector.open("file:///e:/data/ez_spkey.cfg",Connector.READ);
			// The whole file is read into one buffer sized from fileSize().
			int bufferSize = (int) fc.fileSize();			
			byte[] b = new byte[bufferSize];
			InputStream istream = fc.openInputStream();	
			istream.read(b, 0, bufferSize);
			istream.close();
			// count is the number of tabs seen so far on the current line, index is the slot being
			// filled, and sb collects the current field. isUnicode records whether that field
			// holds any byte above 0x7F.
			int count = 0;
			int index = 0;
			StringBuffer sb = new StringBuffer();
			boolean isUnicode = false;
			// Parsing starts at byte 3, so the first three bytes of the file are never examined.
			for (int i = 3; i < bufferSize; i++) {
				// On a tab, the first tab of a line drops the leading field. The second tab stores
				// the collected text as the title and resets the tab count for the value field.
				if (b[i] == 9) {
					if (count == 1) {
						if (isUnicode) {
							// Non-ASCII bytes were stored one signed byte per char, and casting
							// each char back to byte restores them. For example, byte -22 became
							// char 0xFFEA and returns as -22, so the field can be decoded as
							// UTF-8.
							byte[] tmp = new byte[sb.length()];
							for (int ii = 0; ii < sb.length(); ii++) {
								tmp[ii] = (byte)sb.charAt(ii);
							}
							spKeyTitle[index] = new String(tmp, "UTF-8");
							tmp = null;
							isUnicode = false;
							sb.setLength(0);
							count = 0;							
						} else {	
							spKeyTitle[index] = sb.toString();
							sb.setLength(0);
							count = 0;
						}	
					} else {
						count++;
						sb.setLength(0);
					}
				} else if (b[i] == 13) {
					if (isUnicode) {
						byte[] tmp = new byte[sb.length()];
						for (int ii = 0; ii < sb.length(); ii++) {
							tmp[ii] = (byte)sb.charAt(ii);
						}
						spKeyString[index] = new String(tmp, "UTF-8");
						tmp = null;
						isUnicode = false;
						sb.setLength(0);
						index++;
					} else {
						spKeyString[index] = sb.toString();
						sb.setLength(0);
						index++;
					}
				} else if (b[i] == 10) {
				} else {
					// Each byte is kept as one char. Any negative byte, meaning a value above
					// 0x7F, marks the field for UTF-8 decoding when it is flushed.
					if (b[i] < 0) { 
						isUnicode = true;
						sb.append((char)b[i]);
					} else {
						sb.append((char)b[i]);
					}
				}
			}
			sb = null;
			b = null;
			return true;
		} catch(IOException e) {	
			// Only IOException ends here; returning false makes run() end the MIDlet.
			System.err.println(e);
			return false;
		} finally {
			// The file is closed whether it was read or not.
			try {
				if (fc != null) fc.close();
			} catch (IOException e) {
			}
		}
	}

	public void run() {
		// The engine, modes, toggles and config arrays are set first, because the loader writes
		// into the arrays and setUI reads them.
		amKR = new AutomataKR();
		inputMode = 'K';
		lastInput = 0;
		clearBtnStatus();
		// Fifty slots, one per config line, counted from the top of the file.
		spKeyTitle = new String[50];
		spKeyString = new String[50];
		
		// On failure the MIDlet ends before any display or window exists: setUI needs the slots,
		// and a display made here by exitEventLoop would keep setUI from making its own.
		if (!loadSPKeyFileSetting()) {
			notifyDestroyed();
			return;
		};

		setUI();

		// Standard SWT loop: dispatch a pending event, or sleep until one arrives or exitEventLoop
		// calls wake(). If setUI already set exiting, the body never runs.
		while (!exiting) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		
		// Disposing the display takes its shells and widgets with it. run() then returns, which
		// lets the join in destroyApp finish.
		display.dispose();
		notifyDestroyed();
	}
	
	private void setUI() {
		// The display is created here on the UI thread, which makes this the thread allowed to
		// touch the widgets and run the loop.
		display = new Display();

		// All three fonts reuse the system font's first FontData, changing only its height before
		// each Font is made.
		Font font = display.getSystemFont();
		FontData[] fd = font.getFontData();
		fd[0].setHeight(14);
		bigFont01 = new Font(display,fd[0]);
		fd[0].setHeight(9);
		bigFont02 = new Font(display,fd[0]);
		fd[0].setHeight(6);
		smallFont = new Font(display, fd[0]);    	
		font = null;
		fd = null;

		cb = new Clipboard(display);

		screens = MobileDevice.getMobileDevice().getScreens();
		
		// Each pad gets its own full-screen shell built with the same style value, and every
		// widget below is parented to one of them.
		ezhShell = new MobileShell(display, 16777216);
		ezhShell.setFullScreenMode(true);
		qwertyShell = new MobileShell(display, 16777216);
		qwertyShell.setFullScreenMode(true);

		// Top strip of the twelve-key pad: Copy, QWER, minimise and exit keys, then the length
		// box, all 45 pixels high at y=5.
		ezhETCButton06 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton06.setSize(86, 45);
		ezhETCButton06.setLocation(5,5);
		ezhETCButton06.addMouseListener(this);

		ezhETCButton07 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton07.setSize(86, 45);
		ezhETCButton07.setLocation(93,5);
		ezhETCButton07.addMouseListener(this);

		ezhETCButton08 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton08.setSize(43, 45);
		ezhETCButton08.setLocation(181,5);
		ezhETCButton08.addMouseListener(this);

		ezhETCButton09 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton09.setSize(43, 45);
		ezhETCButton09.setLocation(226,5);
		ezhETCButton09.addMouseListener(this);

		statusTextBox= new Text(ezhShell,SWT.SINGLE | SWT.RIGHT);
		statusTextBox.setSize(86, 45);
		statusTextBox.setLocation(269,5);

		// The text view sits below the top strip. It is not editable, so text changes only through
		// mouseUp.
		inputTextBox = new Text(ezhShell,SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		inputTextBox.setSize(350, 120);
		inputTextBox.setLocation(5,55);
		inputTextBox.setEditable(false);
		inputTextBox.setFont(smallFont);  		

		// Row of five control keys at y=180, each 69 wide, placed 70 pixels apart.
		ezhETCButton01 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton01.setSize(69, 60);
		ezhETCButton01.setLocation(5,180);
		ezhETCButton01.addMouseListener(this);

		ezhETCButton02 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton02.setSize(69, 60);
		ezhETCButton02.setLocation(75,180);
		ezhETCButton02.addMouseListener(this);

		ezhETCButton03 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton03.setSize(69, 60);
		ezhETCButton03.setLocation(145,180);
		ezhETCButton03.addMouseListener(this);

		ezhETCButton04 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton04.setSize(69, 60);
		ezhETCButton04.setLocation(215,180);
		ezhETCButton04.addMouseListener(this);

		ezhETCButton05 = new Button(ezhShell, SWT.PUSH);
		ezhETCButton05.setSize(69, 60);
		ezhETCButton05.setLocation(285,180);
		ezhETCButton05.addMouseListener(this);

		// Jamo keys in a 3×4 grid: 116 wide at x = 5, 122 and 239, 90 high, with rows 95 pixels
		// apart starting at y=245.
		ezhButton01 = new Button(ezhShell, SWT.PUSH);
		ezhButton01.setSize(116, 90);
		ezhButton01.setLocation(5,245);
		ezhButton01.addMouseListener(this);
		ezhButton01.setFont(bigFont01);

		ezhButton02 = new Button(ezhShell, SWT.PUSH);
		ezhButton02.setSize(116, 90);
		ezhButton02.setLocation(122,245);
		ezhButton02.addMouseListener(this);
		ezhButton02.setFont(bigFont01);

		ezhButton03 = new Button(ezhShell, SWT.PUSH);
		ezhButton03.setSize(116, 90);
		ezhButton03.setLocation(239,245);
		ezhButton03.addMouseListener(this);
		ezhButton03.setFont(bigFont01);

		ezhButton04 = new Button(ezhShell, SWT.PUSH);
		ezhButton04.setSize(116, 90);
		ezhButton04.setLocation(5,340);
		ezhButton04.addMouseListener(this);
		ezhButton04.setFont(bigFont01);

		ezhButton05 = new Button(ezhShell, SWT.PUSH);
		ezhButton05.setSize(116, 90);
		ezhButton05.setLocation(122,340);
		ezhButton05.addMouseListener(this);
		ezhButton05.setFont(bigFont01);

		ezhButton06 = new Button(ezhShell, SWT.PUSH);
		ezhButton06.setSize(116, 90);
		ezhButton06.setLocation(239,340);
		ezhButton06.addMouseListener(this);
		ezhButton06.setFont(bigFont01);

		ezhButton07 = new Button(ezhShell, SWT.PUSH);
		ezhButton07.setSize(116, 90);
		ezhButton07.setLocation(5,435);
		ezhButton07.addMouseListener(this);
		ezhButton07.setFont(bigFont01);

		ezhButton08 = new Button(ezhShell, SWT.PUSH);
		ezhButton08.setSize(116, 90);
		ezhButton08.setLocation(122,435);
		ezhButton08.addMouseListener(this);
		ezhButton08.setFont(bigFont01);

		ezhButton09 = new Button(ezhShell, SWT.PUSH);
		ezhButton09.setSize(116, 90);
		ezhButton09.setLocation(239,435);
		ezhButton09.addMouseListener(this);
		ezhButton09.setFont(bigFont01);

		ezhButton10 = new Button(ezhShell, SWT.PUSH);
		ezhButton10.setSize(116, 90);
		ezhButton10.setLocation(5,530);
		ezhButton10.addMouseListener(this);
		ezhButton10.setFont(bigFont01);

		ezhButton11 = new Button(ezhShell, SWT.PUSH);
		ezhButton11.setSize(116, 90);
		ezhButton11.setLocation(122,530);
		ezhButton11.addMouseListener(this);
		ezhButton11.setFont(bigFont01);

		ezhButton12 = new Button(ezhShell, SWT.PUSH);
		ezhButton12.setSize(116, 90);
		ezhButton12.setLocation(239,530);
		ezhButton12.addMouseListener(this);
		ezhButton12.setFont(bigFont01);		

		// qwerty button
		qtETCButton01 = new Button(qwertyShell, SWT.PUSH);
		qtETCButton01.setSize(70, 51);
		qtETCButton01.setLocation(5,5);
		qtETCButton01.addMouseListener(this);

		qtETCButton02 = new Button(qwertyShell, SWT.PUSH);
		qtETCButton02.setSize(70, 51);
		qtETCButton02.setLocation(5,58);
		qtETCButton02.addMouseListener(this);

		qtInputTextBox = new Text(qwertyShell,SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		qtInputTextBox.setSize(354, 104);
		qtInputTextBox.setLocation(77,5);
		qtInputTextBox.setEditable(false);
		qtInputTextBox.setFont(smallFont);  

		qtStatusTextBox= new Text(qwertyShell,SWT.SINGLE | SWT.RIGHT);
		qtStatusTextBox.setSize(50, 51);
		qtStatusTextBox.setLocation(433,5);
		qtStatusTextBox.setEditable(false);		
				
		qtETCButton05 = new Button(qwertyShell, SWT.PUSH);
		qtETCButton05.setSize(70, 51);
		qtETCButton05.setLocation(485,5);
		qtETCButton05.addMouseListener(this);

		qtETCButton06 = new Button(qwertyShell, SWT.PUSH);
		qtETCButton06.setSize(70, 51);
		qtETCButton06.setLocation(485,58);
		qtETCButton06.addMouseListener(this);

		qtETCButton03 = new Button(qwertyShell, SWT.PUSH);
		qtETCButton03.setSize(78, 51);
		qtETCButton03.setLocation(557,5);
		qtETCButton03.addMouseListener(this);

		qtETCButton04 = new Button(qwertyShell, SWT.PUSH);
		qtETCButton04.setSize(78, 51);
		qtETCButton04.setLocation(557,58);
		qtETCButton04.addMouseListener(this);
		
		// Keys 01–30 sit in three rows of ten, 62 wide, placed 63 apart from x=5, at y = 110, 180
		// and 250. Keys 31–35 then form a bottom row of 125-wide keys at y=320.
		qwertyButton01 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton01.setSize(62, 68);
		qwertyButton01.setLocation(5,110);
		qwertyButton01.addMouseListener(this);
		qwertyButton01.setFont(bigFont02);
		
		qwertyButton02 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton02.setSize(62, 68);
		qwertyButton02.setLocation(68,110);
		qwertyButton02.addMouseListener(this);
		qwertyButton02.setFont(bigFont02);

		qwertyButton03 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton03.setSize(62, 68);
		qwertyButton03.setLocation(131,110);
		qwertyButton03.addMouseListener(this);
		qwertyButton03.setFont(bigFont02);

		qwertyButton04 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton04.setSize(62, 68);
		qwertyButton04.setLocation(194,110);
		qwertyButton04.addMouseListener(this);
		qwertyButton04.setFont(bigFont02);		

		qwertyButton05 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton05.setSize(62, 68);
		qwertyButton05.setLocation(257,110);
		qwertyButton05.addMouseListener(this);
		qwertyButton05.setFont(bigFont02);

		qwertyButton06 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton06.setSize(62, 68);
		qwertyButton06.setLocation(320,110);
		qwertyButton06.addMouseListener(this);
		qwertyButton06.setFont(bigFont02);

		qwertyButton07 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton07.setSize(62, 68);
		qwertyButton07.setLocation(383,110);
		qwertyButton07.addMouseListener(this);
		qwertyButton07.setFont(bigFont02);

		qwertyButton08 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton08.setSize(62, 68);
		qwertyButton08.setLocation(446,110);
		qwertyButton08.addMouseListener(this);
		qwertyButton08.setFont(bigFont02);

		qwertyButton09 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton09.setSize(62, 68);
		qwertyButton09.setLocation(509,110);
		qwertyButton09.addMouseListener(this);
		qwertyButton09.setFont(bigFont02);

		qwertyButton10 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton10.setSize(62, 68);
		qwertyButton10.setLocation(572,110);
		qwertyButton10.addMouseListener(this);
		qwertyButton10.setFont(bigFont02);

		qwertyButton11 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton11.setSize(62, 68);
		qwertyButton11.setLocation(5,180);
		qwertyButton11.addMouseListener(this);
		qwertyButton11.setFont(bigFont02);

		qwertyButton12 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton12.setSize(62, 68);
		qwertyButton12.setLocation(68,180);
		qwertyButton12.addMouseListener(this);
		qwertyButton12.setFont(bigFont02);

		qwertyButton13 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton13.setSize(62, 68);
		qwertyButton13.setLocation(131,180);
		qwertyButton13.addMouseListener(this);
		qwertyButton13.setFont(bigFont02);

		qwertyButton14 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton14.setSize(62, 68);
		qwertyButton14.setLocation(194,180);
		qwertyButton14.addMouseListener(this);
		qwertyButton14.setFont(bigFont02);		

		qwertyButton15 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton15.setSize(62, 68);
		qwertyButton15.setLocation(257,180);
		qwertyButton15.addMouseListener(this);
		qwertyButton15.setFont(bigFont02);

		qwertyButton16 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton16.setSize(62, 68);
		qwertyButton16.setLocation(320,180);
		qwertyButton16.addMouseListener(this);
		qwertyButton16.setFont(bigFont02);

		qwertyButton17 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton17.setSize(62, 68);
		qwertyButton17.setLocation(383,180);
		qwertyButton17.addMouseListener(this);
		qwertyButton17.setFont(bigFont02);

		qwertyButton18 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton18.setSize(62, 68);
		qwertyButton18.setLocation(446,180);
		qwertyButton18.addMouseListener(this);
		qwertyButton18.setFont(bigFont02);

		qwertyButton19 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton19.setSize(62, 68);
		qwertyButton19.setLocation(509,180);
		qwertyButton19.addMouseListener(this);
		qwertyButton19.setFont(bigFont02);

		qwertyButton20 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton20.setSize(62, 68);
		qwertyButton20.setLocation(572,180);
		qwertyButton20.addMouseListener(this);
		qwertyButton20.setFont(bigFont02);

		qwertyButton21 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton21.setSize(62, 68);
		qwertyButton21.setLocation(5,250);
		qwertyButton21.addMouseListener(this);
		qwertyButton21.setFont(bigFont02);

		qwertyButton22 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton22.setSize(62, 68);
		qwertyButton22.setLocation(68,250);
		qwertyButton22.addMouseListener(this);
		qwertyButton22.setFont(bigFont02);

		qwertyButton23 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton23.setSize(62, 68);
		qwertyButton23.setLocation(131,250);
		qwertyButton23.addMouseListener(this);
		qwertyButton23.setFont(bigFont02);

		qwertyButton24 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton24.setSize(62, 68);
		qwertyButton24.setLocation(194,250);
		qwertyButton24.addMouseListener(this);
		qwertyButton24.setFont(bigFont02);		

		qwertyButton25 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton25.setSize(62, 68);
		qwertyButton25.setLocation(257,250);
		qwertyButton25.addMouseListener(this);
		qwertyButton25.setFont(bigFont02);

		qwertyButton26 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton26.setSize(62, 68);
		qwertyButton26.setLocation(320,250);
		qwertyButton26.addMouseListener(this);
		qwertyButton26.setFont(bigFont02);

		qwertyButton27 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton27.setSize(62, 68);
		qwertyButton27.setLocation(383,250);
		qwertyButton27.addMouseListener(this);
		qwertyButton27.setFont(bigFont02);

		qwertyButton28 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton28.setSize(62, 68);
		qwertyButton28.setLocation(446,250);
		qwertyButton28.addMouseListener(this);
		qwertyButton28.setFont(bigFont02);

		qwertyButton29 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton29.setSize(62, 68);
		qwertyButton29.setLocation(509,250);
		qwertyButton29.addMouseListener(this);
		qwertyButton29.setFont(bigFont02);

		qwertyButton30 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton30.setSize(62, 68);
		qwertyButton30.setLocation(572,250);
		qwertyButton30.addMouseListener(this);
		qwertyButton30.setFont(bigFont02);

		qwertyButton31 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton31.setSize(125, 38);
		qwertyButton31.setLocation(5,320);
		qwertyButton31.addMouseListener(this);
		
		qwertyButton32 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton32.setSize(125, 38);
		qwertyButton32.setLocation(131,320);
		qwertyButton32.addMouseListener(this);

		qwertyButton33 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton33.setSize(125, 38);
		qwertyButton33.setLocation(257,320);
		qwertyButton33.addMouseListener(this);
		
		qwertyButton34 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton34.setSize(125, 38);
		qwertyButton34.setLocation(383,320);
		qwertyButton34.addMouseListener(this);
		
		qwertyButton35 = new Button(qwertyShell, SWT.PUSH);
		qwertyButton35.setSize(125, 38);
		qwertyButton35.setLocation(509,320);
		qwertyButton35.addMouseListener(this);				
				
		// The order matters. Labels need the buttons made above, and setSpecialButton needs the
		// shell. deactiveSpecialKey then hides the newly made symbol keys so the jamo grid shows
		// first.
		setEZHangul();
		setQwertyCommon();
		setQwertyHangul();
		setSpecialButton();
		deactiveSpecialKey();

		// Both shells are opened, then config slot 48 decides which is brought forward; any other
		// value ends the loop before it starts. The file needs at least 49 lines so the slot is
		// filled.
		ezhShell.open();
		qwertyShell.open();
		
		if (spKeyString[48].equalsIgnoreCase("e")) {
			ezhShell.setActive();
		} else if (spKeyString[48].equalsIgnoreCase("q")) {
			isQwerty = true;
			// Orientation 1 always goes with the QWERTY pad, here and in mouseUp; orientation 0
			// goes with the twelve-key pad.
			screens[0].setOrientation(1);
			qwertyShell.setActive();
		} else {
			exitEventLoop();
		}
	}

	
	/**
	 * Sets labels only; what each key sends is fixed in the inputButton handlers, so changing a
	 * label here does not change its output. The mode key later rewrites ezhETCButton01's label.
	 */
	private void setEZHangul() {
		ezhETCButton06.setText("Copy");
		ezhETCButton07.setText("QWER");
		ezhETCButton08.setText("_");
		ezhETCButton09.setText("X");

		ezhETCButton01.setText("123");
		ezhETCButton02.setText("");
		ezhETCButton03.setText("clr");
		ezhETCButton04.setText("bs");
		ezhETCButton05.setText("sp");
		
		// Jamo key labels. The * and # keys change the previous input rather than add one.
		ezhButton01.setText("ㄱ");
		ezhButton02.setText("ㄴ");
		ezhButton03.setText("ㅏㅓ");
		ezhButton04.setText("ㄹ");
		ezhButton05.setText("ㅁ");
		ezhButton06.setText("ㅗㅜ");
		ezhButton07.setText("ㅅ");
		ezhButton08.setText("ㅇ");
		ezhButton09.setText("ㅣ");
		ezhButton10.setText("*");
		ezhButton11.setText("ㅡ");
		ezhButton12.setText("#");	
	}
	
	/**
	 * Creates the 24 symbol keys over the jamo grid's area: four across at x = 5, 93, 181 and 269,
	 * with rows 65 apart from y=245. They start visible and rely on deactiveSpecialKey to hide
	 * them.
	 */
	private void setSpecialButton() {
		ezhSpecialButton01 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton01.setSize(86, 60);
		ezhSpecialButton01.setLocation(5,245);
		ezhSpecialButton01.addMouseListener(this);

		ezhSpecialButton02 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton02.setSize(86, 60);
		ezhSpecialButton02.setLocation(93,245);
		ezhSpecialButton02.addMouseListener(this);

		ezhSpecialButton03 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton03.setSize(86, 60);
		ezhSpecialButton03.setLocation(181,245);
		ezhSpecialButton03.addMouseListener(this);

		ezhSpecialButton04 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton04.setSize(86, 60);
		ezhSpecialButton04.setLocation(269,245);
		ezhSpecialButton04.addMouseListener(this);

		ezhSpecialButton05 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton05.setSize(86, 60);
		ezhSpecialButton05.setLocation(5,310);
		ezhSpecialButton05.addMouseListener(this);

		ezhSpecialButton06 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton06.setSize(86, 60);
		ezhSpecialButton06.setLocation(93,310);
		ezhSpecialButton06.addMouseListener(this);

		ezhSpecialButton07 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton07.setSize(86, 60);
		ezhSpecialButton07.setLocation(181,310);
		ezhSpecialButton07.addMouseListener(this);

		ezhSpecialButton08 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton08.setSize(86, 60);
		ezhSpecialButton08.setLocation(269,310);
		ezhSpecialButton08.addMouseListener(this);

		ezhSpecialButton09 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton09.setSize(86, 60);
		ezhSpecialButton09.setLocation(5,375);
		ezhSpecialButton09.addMouseListener(this);

		ezhSpecialButton10 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton10.setSize(86, 60);
		ezhSpecialButton10.setLocation(93,375);
		ezhSpecialButton10.addMouseListener(this);

		ezhSpecialButton11 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton11.setSize(86, 60);
		ezhSpecialButton11.setLocation(181,375);
		ezhSpecialButton11.addMouseListener(this);

		ezhSpecialButton12 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton12.setSize(86, 60);
		ezhSpecialButton12.setLocation(269,375);
		ezhSpecialButton12.addMouseListener(this);

		ezhSpecialButton13 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton13.setSize(86, 60);
		ezhSpecialButton13.setLocation(5,440);
		ezhSpecialButton13.addMouseListener(this);

		ezhSpecialButton14 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton14.setSize(86, 60);
		ezhSpecialButton14.setLocation(93,440);
		ezhSpecialButton14.addMouseListener(this);

		ezhSpecialButton15 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton15.setSize(86, 60);
		ezhSpecialButton15.setLocation(181,440);
		ezhSpecialButton15.addMouseListener(this);

		ezhSpecialButton16 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton16.setSize(86, 60);
		ezhSpecialButton16.setLocation(269,440);
		ezhSpecialButton16.addMouseListener(this);

		ezhSpecialButton17 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton17.setSize(86, 60);
		ezhSpecialButton17.setLocation(5,505);
		ezhSpecialButton17.addMouseListener(this);

		ezhSpecialButton18 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton18.setSize(86, 60);
		ezhSpecialButton18.setLocation(93,505);
		ezhSpecialButton18.addMouseListener(this);

		ezhSpecialButton19 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton19.setSize(86, 60);
		ezhSpecialButton19.setLocation(181,505);
		ezhSpecialButton19.addMouseListener(this);

		ezhSpecialButton20 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton20.setSize(86, 60);
		ezhSpecialButton20.setLocation(269,505);
		ezhSpecialButton20.addMouseListener(this);

		ezhSpecialButton21 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton21.setSize(86, 60);
		ezhSpecialButton21.setLocation(5,570);
		ezhSpecialButton21.addMouseListener(this);

		ezhSpecialButton22 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton22.setSize(86, 60);
		ezhSpecialButton22.setLocation(93,570);
		ezhSpecialButton22.addMouseListener(this);

		ezhSpecialButton23 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton23.setSize(86, 60);
		ezhSpecialButton23.setLocation(181,570);
		ezhSpecialButton23.addMouseListener(this);

		ezhSpecialButton24 = new Button(ezhShell, SWT.PUSH);
		ezhSpecialButton24.setSize(86, 60);
		ezhSpecialButton24.setLocation(269,570);
		ezhSpecialButton24.addMouseListener(this);		
	}

	/**
	 * Page one shows slots 0–23, in the same order the inputSPButton handlers read them when
	 * isSpecialKey01 is true.
	 */
	private void setSpecialKeyText01() {
		ezhSpecialButton01.setText(spKeyString[0]);
		ezhSpecialButton02.setText(spKeyString[1]);
		ezhSpecialButton03.setText(spKeyString[2]);
		ezhSpecialButton04.setText(spKeyString[3]);
		ezhSpecialButton05.setText(spKeyString[4]);
		ezhSpecialButton06.setText(spKeyString[5]);
		ezhSpecialButton07.setText(spKeyString[6]);
		ezhSpecialButton08.setText(spKeyString[7]);
		ezhSpecialButton09.setText(spKeyString[8]);
		ezhSpecialButton10.setText(spKeyString[9]);
		ezhSpecialButton11.setText(spKeyString[10]);
		ezhSpecialButton12.setText(spKeyString[11]);
		ezhSpecialButton13.setText(spKeyString[12]);
		ezhSpecialButton14.setText(spKeyString[13]);
		ezhSpecialButton15.setText(spKeyString[14]);
		ezhSpecialButton16.setText(spKeyString[15]);
		ezhSpecialButton17.setText(spKeyString[16]);
		ezhSpecialButton18.setText(spKeyString[17]);
		ezhSpecialButton19.setText(spKeyString[18]);
		ezhSpecialButton20.setText(spKeyString[19]);
		ezhSpecialButton21.setText(spKeyString[20]);
		ezhSpecialButton22.setText(spKeyString[21]);
		ezhSpecialButton23.setText(spKeyString[22]);
		ezhSpecialButton24.setText(spKeyString[23]);		
	}

	/**
	 * Page two shows slots 24–47, matching the handlers' other branch, where the slot is the
	 * button number plus 23.
	 */
	private void setSpecialKeyText02() {
		ezhSpecialButton01.setText(spKeyString[24]);
		ezhSpecialButton02.setText(spKeyString[25]);
		ezhSpecialButton03.setText(spKeyString[26]);
		ezhSpecialButton04.setText(spKeyString[27]);
		ezhSpecialButton05.setText(spKeyString[28]);
		ezhSpecialButton06.setText(spKeyString[29]);
		ezhSpecialButton07.setText(spKeyString[30]);
		ezhSpecialButton08.setText(spKeyString[31]);
		ezhSpecialButton09.setText(spKeyString[32]);
		ezhSpecialButton10.setText(spKeyString[33]);
		ezhSpecialButton11.setText(spKeyString[34]);
		ezhSpecialButton12.setText(spKeyString[35]);
		ezhSpecialButton13.setText(spKeyString[36]);
		ezhSpecialButton14.setText(spKeyString[37]);
		ezhSpecialButton15.setText(spKeyString[38]);
		ezhSpecialButton16.setText(spKeyString[39]);
		ezhSpecialButton17.setText(spKeyString[40]);
		ezhSpecialButton18.setText(spKeyString[41]);
		ezhSpecialButton19.setText(spKeyString[42]);
		ezhSpecialButton20.setText(spKeyString[43]);
		ezhSpecialButton21.setText(spKeyString[44]);
		ezhSpecialButton22.setText(spKeyString[45]);
		ezhSpecialButton23.setText(spKeyString[46]);
		ezhSpecialButton24.setText(spKeyString[47]);
	}
	
	/**
	 * Labels that stay the same in every QWERTY layer. Keys 31 and 32 are later relabelled by the
	 * shift and layer keys.
	 */
	private void setQwertyCommon() {
		qtETCButton01.setText("EZH");
		qtETCButton02.setText("Copy");
		qtETCButton03.setText("Clear");
		qtETCButton04.setText("bs");
		qtETCButton05.setText("_");
		qtETCButton06.setText("X");
		qwertyButton31.setText("Shift Off");
		qwertyButton32.setText("ABC");
		qwertyButton33.setText("");
		qwertyButton34.setText("Space");
		qwertyButton35.setText("Enter");		
	}

	/**
	 * Hangul layer labels for keys 01–30. Keys 20 and 28–30 type whatever their label shows, so
	 * these labels are also their output.
	 */
	private void setQwertyHangul() {
		qwertyButton01.setText("ㅂ");
		qwertyButton02.setText("ㅈ");
		qwertyButton03.setText("ㄷ");
		qwertyButton04.setText("ㄱ");
		qwertyButton05.setText("ㅅ");
		qwertyButton06.setText("ㅛ");
		qwertyButton07.setText("ㅕ");
		qwertyButton08.setText("ㅑ");
		qwertyButton09.setText("ㅐ");
		qwertyButton10.setText("ㅔ");
		qwertyButton11.setText("ㅁ");
		qwertyButton12.setText("ㄴ");
		qwertyButton13.setText("ㅇ");
		qwertyButton14.setText("ㄹ");
		qwertyButton15.setText("ㅎ");
		qwertyButton16.setText("ㅗ");
		qwertyButton17.setText("ㅓ");
		qwertyButton18.setText("ㅏ");
		qwertyButton19.setText("ㅣ");
		qwertyButton20.setText("'");
		qwertyButton21.setText("ㅋ");
		qwertyButton22.setText("ㅌ");
		qwertyButton23.setText("ㅊ");
		qwertyButton24.setText("ㅍ");
		qwertyButton25.setText("ㅠ");
		qwertyButton26.setText("ㅜ");
		qwertyButton27.setText("ㅡ");
		qwertyButton28.setText(",");
		qwertyButton29.setText(".");
		qwertyButton30.setText("?");		
	}	

	/**
	 * Alphabet labels with shift on. Keys 20 and 28–30 carry the same symbols the Hangul shift
	 * layer gives them.
	 */
	private void setQwertyAlphabetUpper() {
		qwertyButton01.setText("Q");
		qwertyButton02.setText("W");
		qwertyButton03.setText("E");
		qwertyButton04.setText("R");
		qwertyButton05.setText("T");
		qwertyButton06.setText("Y");
		qwertyButton07.setText("U");
		qwertyButton08.setText("I");
		qwertyButton09.setText("O");
		qwertyButton10.setText("P");
		qwertyButton11.setText("A");
		qwertyButton12.setText("S");
		qwertyButton13.setText("D");
		qwertyButton14.setText("F");
		qwertyButton15.setText("G");
		qwertyButton16.setText("H");
		qwertyButton17.setText("J");
		qwertyButton18.setText("K");
		qwertyButton19.setText("L");
		qwertyButton20.setText("/");
		qwertyButton21.setText("Z");
		qwertyButton22.setText("X");
		qwertyButton23.setText("C");
		qwertyButton24.setText("V");
		qwertyButton25.setText("B");
		qwertyButton26.setText("N");
		qwertyButton27.setText("M");
		qwertyButton28.setText("+");
		qwertyButton29.setText("-");
		qwertyButton30.setText("!");	
	}

	/**
	 * Alphabet labels with shift off; every change into the alphabet layer starts here.
	 */
	private void setQwertyAlphabetLower() {
		qwertyButton01.setText("q");
		qwertyButton02.setText("w");
		qwertyButton03.setText("e");
		qwertyButton04.setText("r");
		qwertyButton05.setText("t");
		qwertyButton06.setText("y");
		qwertyButton07.setText("u");
		qwertyButton08.setText("i");
		qwertyButton09.setText("o");
		qwertyButton10.setText("p");
		qwertyButton11.setText("a");
		qwertyButton12.setText("s");
		qwertyButton13.setText("d");
		qwertyButton14.setText("f");
		qwertyButton15.setText("g");
		qwertyButton16.setText("h");
		qwertyButton17.setText("j");
		qwertyButton18.setText("k");
		qwertyButton19.setText("l");
		qwertyButton20.setText("'");
		qwertyButton21.setText("z");
		qwertyButton22.setText("x");
		qwertyButton23.setText("c");
		qwertyButton24.setText("v");
		qwertyButton25.setText("b");
		qwertyButton26.setText("n");
		qwertyButton27.setText("m");
		qwertyButton28.setText(",");
		qwertyButton29.setText(".");
		qwertyButton30.setText("?");	
	}	

	/**
	 * Symbol layer: key N shows slot N−1, the same slot inputQTButtonN inserts. Keys 01–24
	 * therefore share symbol page one and keys 25–30 the start of page two.
	 */
	private void setQwertySpecialKey() {
		qwertyButton01.setText(spKeyString[0]);
		qwertyButton02.setText(spKeyString[1]);
		qwertyButton03.setText(spKeyString[2]);
		qwertyButton04.setText(spKeyString[3]);
		qwertyButton05.setText(spKeyString[4]);
		qwertyButton06.setText(spKeyString[5]);
		qwertyButton07.setText(spKeyString[6]);
		qwertyButton08.setText(spKeyString[7]);
		qwertyButton09.setText(spKeyString[8]);
		qwertyButton10.setText(spKeyString[9]);
		qwertyButton11.setText(spKeyString[10]);
		qwertyButton12.setText(spKeyString[11]);
		qwertyButton13.setText(spKeyString[12]);
		qwertyButton14.setText(spKeyString[13]);
		qwertyButton15.setText(spKeyString[14]);
		qwertyButton16.setText(spKeyString[15]);
		qwertyButton17.setText(spKeyString[16]);
		qwertyButton18.setText(spKeyString[17]);
		qwertyButton19.setText(spKeyString[18]);
		qwertyButton20.setText(spKeyString[19]);
		qwertyButton21.setText(spKeyString[20]);
		qwertyButton22.setText(spKeyString[21]);
		qwertyButton23.setText(spKeyString[22]);
		qwertyButton24.setText(spKeyString[23]);
		qwertyButton25.setText(spKeyString[24]);
		qwertyButton26.setText(spKeyString[25]);
		qwertyButton27.setText(spKeyString[26]);
		qwertyButton28.setText(spKeyString[27]);
		qwertyButton29.setText(spKeyString[28]);
		qwertyButton30.setText(spKeyString[29]);
	}

	/**
	 * Hides the jamo grid and shows the symbol keys in its place. The caller sets their labels, as
	 * mouseUp does with setSpecialKeyText01 right after.
	 */
	private void activeSpecialKey() {
		ezhButton01.setVisible(false);
		ezhButton02.setVisible(false);
		ezhButton03.setVisible(false);
		ezhButton04.setVisible(false);
		ezhButton05.setVisible(false);
		ezhButton06.setVisible(false);
		ezhButton07.setVisible(false);
		ezhButton08.setVisible(false);
		ezhButton09.setVisible(false);
		ezhButton10.setVisible(false);
		ezhButton11.setVisible(false);
		ezhButton12.setVisible(false);

		ezhSpecialButton01.setVisible(true);
		ezhSpecialButton02.setVisible(true);
		ezhSpecialButton03.setVisible(true);
		ezhSpecialButton04.setVisible(true);
		ezhSpecialButton05.setVisible(true);
		ezhSpecialButton06.setVisible(true);
		ezhSpecialButton07.setVisible(true);
		ezhSpecialButton08.setVisible(true);
		ezhSpecialButton09.setVisible(true);
		ezhSpecialButton10.setVisible(true);
		ezhSpecialButton11.setVisible(true);
		ezhSpecialButton12.setVisible(true);
		ezhSpecialButton13.setVisible(true);
		ezhSpecialButton14.setVisible(true);
		ezhSpecialButton15.setVisible(true);
		ezhSpecialButton16.setVisible(true);
		ezhSpecialButton17.setVisible(true);
		ezhSpecialButton18.setVisible(true);
		ezhSpecialButton19.setVisible(true);
		ezhSpecialButton20.setVisible(true);
		ezhSpecialButton21.setVisible(true);
		ezhSpecialButton22.setVisible(true);
		ezhSpecialButton23.setVisible(true);
		ezhSpecialButton24.setVisible(true);  
	}  

	/**
	 * Reverse of activeSpecialKey; it also runs once in setUI to hide the symbol keys at start.
	 */
	private void deactiveSpecialKey() {
		ezhButton01.setVisible(true);
		ezhButton02.setVisible(true);
		ezhButton03.setVisible(true);
		ezhButton04.setVisible(true);
		ezhButton05.setVisible(true);
		ezhButton06.setVisible(true);
		ezhButton07.setVisible(true);
		ezhButton08.setVisible(true);
		ezhButton09.setVisible(true);
		ezhButton10.setVisible(true);
		ezhButton11.setVisible(true);
		ezhButton12.setVisible(true);

		ezhSpecialButton01.setVisible(false);
		ezhSpecialButton02.setVisible(false);
		ezhSpecialButton03.setVisible(false);
		ezhSpecialButton04.setVisible(false);
		ezhSpecialButton05.setVisible(false);
		ezhSpecialButton06.setVisible(false);
		ezhSpecialButton07.setVisible(false);
		ezhSpecialButton08.setVisible(false);
		ezhSpecialButton09.setVisible(false);
		ezhSpecialButton10.setVisible(false);
		ezhSpecialButton11.setVisible(false);
		ezhSpecialButton12.setVisible(false);
		ezhSpecialButton13.setVisible(false);
		ezhSpecialButton14.setVisible(false);
		ezhSpecialButton15.setVisible(false);
		ezhSpecialButton16.setVisible(false);
		ezhSpecialButton17.setVisible(false);
		ezhSpecialButton18.setVisible(false);
		ezhSpecialButton19.setVisible(false);
		ezhSpecialButton20.setVisible(false);
		ezhSpecialButton21.setVisible(false);
		ezhSpecialButton22.setVisible(false);
		ezhSpecialButton23.setVisible(false);
		ezhSpecialButton24.setVisible(false);    
	}	

	/**
	 * Hangul shift relabels only the keys whose shifted form differs: 01–05, 09, 10 and the symbol
	 * keys 20 and 28–30. The other handlers send the same code with shift on or off, so their
	 * labels stay.
	 */
	private void activeQwertyShift() {
		qwertyButton01.setText("ㅃ");
		qwertyButton02.setText("ㅉ");
		qwertyButton03.setText("ㄸ");
		qwertyButton04.setText("ㄲ");
		qwertyButton05.setText("ㅆ");
		qwertyButton09.setText("ㅒ");
		qwertyButton10.setText("ㅖ");
		qwertyButton20.setText("/");
		qwertyButton28.setText("+");
		qwertyButton29.setText("-");
		qwertyButton30.setText("!");		
	}

	/**
	 * Restores exactly the keys activeQwertyShift changed, to the values setQwertyHangul gives
	 * them.
	 */
	private void deactiveQwertyShift() {
		qwertyButton01.setText("ㅂ");
		qwertyButton02.setText("ㅈ");
		qwertyButton03.setText("ㄷ");
		qwertyButton04.setText("ㄱ");
		qwertyButton05.setText("ㅅ");
		qwertyButton09.setText("ㅐ");
		qwertyButton10.setText("ㅔ");
		qwertyButton20.setText("'");
		qwertyButton28.setText(",");
		qwertyButton29.setText(".");
		qwertyButton30.setText("?");			
	}
	
	/**
	 * Press, double-click and release all reach this listener, but only mouseUp acts, so each key
	 * fires once, on release.
	 */
	public void mouseDoubleClick(MouseEvent arg0) {
	}

	public void mouseDown(MouseEvent arg0) {
	}

	/**
	 * Handles one event in three passes. First a chain of control keys (exit, copy, pad swap,
	 * minimise, modes, clear, backspace, space, shift, layer), then the character keys of
	 * whichever pad isQwerty names, then a refresh of that pad's length box. A control key also
	 * passes through the second chain but matches nothing there.
	 */
	public void mouseUp(MouseEvent event) {
		// EZHangul main button event
		
		if (event.widget.equals(ezhETCButton09) || event.widget.equals(qtETCButton06)) {
			// Exit keys on either pad only raise the flag; the loop in run() ends after this
			// handler returns.
			exitEventLoop();
		} else 
			if (event.widget.equals(ezhETCButton06) || event.widget.equals(qtETCButton02)) {
				// copy
				if (amKR.getTextResult().length() > 0) {
					// Text goes on the clipboard only when it is non-empty.
					textTransfer = TextTransfer.getInstance();
					cb.setContents(new Object[]{amKR.getTextResult()}, new Transfer[]{textTransfer});
				}					
		} else
			if (event.widget.equals(ezhETCButton07)) {
				// qwerty edit
				isQwerty = true;
				screens[0].setOrientation(1);
				qwertyShell.setActive();
				// Each pad has its own text box, so the QWERTY box is refreshed from the engine on
				// the way over.
				qtInputTextBox.setText(amKR.getTextResult());
		} else
			if (event.widget.equals(ezhETCButton08) || event.widget.equals(qtETCButton05)) {		
				// minimize
				Shell activeShell = display.getActiveShell();
				// getActiveShell can return null when no shell has focus.
				if (activeShell != null) {
					activeShell.setMinimized(true);
					activeShell = display.getActiveShell();
				}
		} else 		
			if (event.widget.equals(ezhETCButton01)) {
				// switching mode
				
				switch (inputMode) {
				// The mode key cycles K → S → P → K: symbol page one, symbol page two, then back
				// to jamo. Its label changes with each step: 123 in jamo mode, ★ on page one, KR
				// on page two.
				case 'K':
					isSpecialKey01 = true;
					isSpecialKey02 = false;  
					isKorean = false;  
					// Entering page one shows the symbol keys and labels them from slots 0–23.
					// Setting isKorean to false routes later presses to the symbol handlers.
					activeSpecialKey();
					setSpecialKeyText01();
					inputMode = 'S';   
					ezhETCButton01.setText("★");
					break; 
				// Only the labels change here, because the symbol keys are already visible. With
				// isSpecialKey01 false the handlers read slots 24–47.
				case 'S':
					isSpecialKey01 = false;
					isSpecialKey02 = true;
					setSpecialKeyText02();
					inputMode = 'P';
					ezhETCButton01.setText("KR");  
					break;
				// Back to jamo mode: the symbol keys keep page two's labels while hidden, and page
				// one's labels are set again the next time they show.
				case 'P':
					isSpecialKey02 = false;
					isKorean = true;
					deactiveSpecialKey(); 
					inputMode = 'K';  
					ezhETCButton01.setText("123");  
					break;
				default:
					break;
				}
		} else 
			if (event.widget.equals(ezhETCButton03)) {
				// clear buffer
				
				if (spKeyString[49].equalsIgnoreCase("y")) {
					MessageBox mbox = new MessageBox(ezhShell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
					mbox.setMessage("Clear Text?");
					int result = mbox.open();	
					if (result == SWT.YES) {
						amKR.clearInputText();
						inputTextBox.setText("");    
					}
				} else {      
					amKR.clearInputText();
					inputTextBox.setText("");       
				}	
		} else
			if (event.widget.equals(ezhETCButton04)) {
				// backspace
				backspaceButton();
				// The view is rewritten from the engine after every edit, so it always matches
				// getTextResult().
				inputTextBox.setText(amKR.getTextResult());
		} else 
			if (event.widget.equals(ezhETCButton05)) {
				// space
				spaceButton();
				inputTextBox.setText(amKR.getTextResult());
		} else
			// for QWERTY button event
			if (event.widget.equals(qtETCButton01)) {
				// ezhangul edit
				isQwerty = false;
				// Reverse of the QWER key: orientation goes back to 0, the twelve-key shell comes
				// forward and its box is refreshed from the engine.
				screens[0].setOrientation(0);
				ezhShell.setActive();
				inputTextBox.setText(amKR.getTextResult());
		} else 
			if (event.widget.equals(qtETCButton03)) {
				// clear buffer
				if (spKeyString[49].equalsIgnoreCase("y")) {
					MessageBox mbox = new MessageBox(qwertyShell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
					mbox.setMessage("Clear Text?");
					int result = mbox.open();	
					if (result == SWT.YES) {
						amKR.clearInputText();
						qtInputTextBox.setText("");      
					}
				} else {
					amKR.clearInputText();
					qtInputTextBox.setText("");    
				}							
		} else	
			if (event.widget.equals(qtETCButton04)) {
				// backspace
				backspaceButton();
				qtInputTextBox.setText(amKR.getTextResult());
		} else
			if (event.widget.equals(qwertyButton31)) {
				// shift
				if (isQwertyShift) {
					if (isQwertyAlpha) {
						if (isQwertyAlphaLower) {
							setQwertyAlphabetUpper();
							isQwertyAlphaLower = false;
						} else {
							setQwertyAlphabetLower();
							isQwertyAlphaLower = true;
						}
					} else {
						if (!isQwertySpkey) {
							deactiveQwertyShift();
						}
					}
					isQwertyShift = false;  
					qwertyButton31.setText("Shift Off");
				} else {
					if (isQwertyAlpha) {
						if (isQwertyAlphaLower) {
							setQwertyAlphabetUpper();
							isQwertyAlphaLower = false;
						} else {
							setQwertyAlphabetLower();
							isQwertyAlphaLower = true;
						}
					} else {
						if (!isQwertySpkey) {
							activeQwertyShift();
						}						
					}
					isQwertyShift = true;  
					qwertyButton31.setText("Shift On");
				}
		} else 
			if (event.widget.equals(qwertyButton32)) {
				// mode toggle key
				switch (qtInputMode) {
				// Every mode change resets shift and its label and relabels keys 01–30. Alphabet
				// mode always starts lowercase, which keeps the shift/case rule above.
				case 'K':
					qtInputMode = 'A';
					isQwertyAlpha = true;
					isQwertyHangul = false;
					isQwertySpkey = false;					
					isQwertyShift = false;
					isQwertyAlphaLower = true;
					setQwertyAlphabetLower();
					qwertyButton32.setText("★");
					break; 
				case 'A':
					qtInputMode = 'S';
					isQwertyAlpha = false;
					isQwertyHangul = false;              
					isQwertySpkey = true;                    
					isQwertyShift = false;                   
					isQwertyAlphaLower = false;                   					
					setQwertySpecialKey();
					qwertyButton32.setText("KR");    
					break;         
				case 'S':    
					qtInputMode = 'K';  
					isQwertyAlpha = false;
					isQwertyHangul = true;
					isQwertySpkey = false;
					isQwertyShift = false;
					isQwertyAlphaLower = false;					
					setQwertyHangul();
					qwertyButton32.setText("ABC");    
					break;          
				default:  
					break;  
				}
				// Each layer case clears isQwertyShift, so the shift key's label is reset to
				// match.
				qwertyButton31.setText("Shift Off");
		}
		
		// Character keys: the twelve-key pad when isQwerty is false, split by isKorean into jamo
		// keys and symbol keys; otherwise the QWERTY keys.
		if (!isQwerty) { //isEZHInputMode
			// EZHangul Hangul mode
			if (isKorean) {
				// Each jamo key runs its handler, then the whole text view is rewritten from the
				// engine.
				if (event.widget.equals(ezhButton01)) {
					inputButton01();
					inputTextBox.setText(amKR.getTextResult());
				} else 
					if (event.widget.equals(ezhButton02)) {
						inputButton02();
						inputTextBox.setText(amKR.getTextResult());
					} else
						if (event.widget.equals(ezhButton03)) {
							inputButton03();
							inputTextBox.setText(amKR.getTextResult());
						} else 
							if (event.widget.equals(ezhButton04)) {
								inputButton04();
								inputTextBox.setText(amKR.getTextResult());
							} else
								if (event.widget.equals(ezhButton05)) {
									inputButton05();
									inputTextBox.setText(amKR.getTextResult());
								} else 
									if (event.widget.equals(ezhButton06)) {
										inputButton06();
										inputTextBox.setText(amKR.getTextResult());
									} else
										if (event.widget.equals(ezhButton07)) {
											inputButton07();
											inputTextBox.setText(amKR.getTextResult());
										} else 
											if (event.widget.equals(ezhButton08)) {
												inputButton08();
												inputTextBox.setText(amKR.getTextResult());
											} else
												if (event.widget.equals(ezhButton09)) {
													inputButton09();
													inputTextBox.setText(amKR.getTextResult());
												} else
													if (event.widget.equals(ezhButton10)) {
														inputButton10();
														inputTextBox.setText(amKR.getTextResult());
													} else
														if (event.widget.equals(ezhButton11)) {
															inputButton11();
															inputTextBox.setText(amKR.getTextResult());
														} else
															if (event.widget.equals(ezhButton12)) {
																inputButton12();
																inputTextBox.setText(amKR.getTextResult());
															}
			} else { 
				// EZHangul SpecialKey Mode
				if (event.widget.equals(ezhSpecialButton01)) {
					inputSPButton01();
					inputTextBox.setText(amKR.getTextResult());
				} else
					if (event.widget.equals(ezhSpecialButton02)) {
						inputSPButton02();
						inputTextBox.setText(amKR.getTextResult());
					} else
						if (event.widget.equals(ezhSpecialButton03)) {
							inputSPButton03();
							inputTextBox.setText(amKR.getTextResult());
						} else
							if (event.widget.equals(ezhSpecialButton04)) {
								inputSPButton04();
								inputTextBox.setText(amKR.getTextResult());
							} else
								if (event.widget.equals(ezhSpecialButton05)) {
									inputSPButton05();
									inputTextBox.setText(amKR.getTextResult());
								} else
									if (event.widget.equals(ezhSpecialButton06)) {
										inputSPButton06();
										inputTextBox.setText(amKR.getTextResult());
									} else
										if (event.widget.equals(ezhSpecialButton07)) {
											inputSPButton07();
											inputTextBox.setText(amKR.getTextResult());
										} else
											if (event.widget.equals(ezhSpecialButton08)) {
												inputSPButton08();
												inputTextBox.setText(amKR.getTextResult());
											} else
												if (event.widget.equals(ezhSpecialButton09)) {
													inputSPButton09();
													inputTextBox.setText(amKR.getTextResult());
												} else
													if (event.widget.equals(ezhSpecialButton10)) {
														inputSPButton10();
														inputTextBox.setText(amKR.getTextResult());
													} else
														if (event.widget.equals(ezhSpecialButton11)) {
															inputSPButton11();
															inputTextBox.setText(amKR.getTextResult());
														} else
															if (event.widget.equals(ezhSpecialButton12)) {
																inputSPButton12();
																inputTextBox.setText(amKR.getTextResult());
															} else
																if (event.widget.equals(ezhSpecialButton13)) {
																	inputSPButton13();
																	inputTextBox.setText(amKR.getTextResult());
																} else
																	if (event.widget.equals(ezhSpecialButton14)) {
																		inputSPButton14();
																		inputTextBox.setText(amKR.getTextResult());
																	} else
																		if (event.widget.equals(ezhSpecialButton15)) {
																			inputSPButton15();
																			inputTextBox.setText(amKR.getTextResult());
																		} else
																			if (event.widget.equals(ezhSpecialButton16)) {
																				inputSPButton16();
																				inputTextBox.setText(amKR.getTextResult());
																			} else
																				if (event.widget.equals(ezhSpecialButton17)) {
																					inputSPButton17();
																					inputTextBox.setText(amKR.getTextResult());
																				} else
																					if (event.widget.equals(ezhSpecialButton18)) {
																						inputSPButton18();
																						inputTextBox.setText(amKR.getTextResult());
																					} else
																						if (event.widget.equals(ezhSpecialButton19)) {
																							inputSPButton19();
																							inputTextBox.setText(amKR.getTextResult());
																						} else
																							if (event.widget.equals(ezhSpecialButton20)) {
																								inputSPButton20();
																								inputTextBox.setText(amKR.getTextResult());
																							} else
																								if (event.widget.equals(ezhSpecialButton21)) {
																									inputSPButton21();
																									inputTextBox.setText(amKR.getTextResult());
																								} else
																									if (event.widget.equals(ezhSpecialButton22)) {
																										inputSPButton22();
																										inputTextBox.setText(amKR.getTextResult());
																									} else
																										if (event.widget.equals(ezhSpecialButton23)) {
																											inputSPButton23();
																											inputTextBox.setText(amKR.getTextResult());
																										} else
																											if (event.widget.equals(ezhSpecialButton24)) {
																												inputSPButton24();
																												inputTextBox.setText(amKR.getTextResult());
																											}
			}
		} else {
			// QWER key
			if (event.widget.equals(qwertyButton01)) {
				// The current shift and layer flags are passed in, and each handler picks the
				// engine call from them.
				inputQTButton01(isQwertyShift, isQwertyAlpha, isQwertySpkey);
				qtInputTextBox.setText(amKR.getTextResult());
			} else 
				if (event.widget.equals(qwertyButton02)) {
					inputQTButton02(isQwertyShift, isQwertyAlpha, isQwertySpkey);
					qtInputTextBox.setText(amKR.getTextResult());
				} else	
					if (event.widget.equals(qwertyButton03)) {
						inputQTButton03(isQwertyShift, isQwertyAlpha, isQwertySpkey);
						qtInputTextBox.setText(amKR.getTextResult());
					} else	
						if (event.widget.equals(qwertyButton04)) {
							inputQTButton04(isQwertyShift, isQwertyAlpha, isQwertySpkey);
							qtInputTextBox.setText(amKR.getTextResult());
						} else	
							if (event.widget.equals(qwertyButton05)) {
								inputQTButton05(isQwertyShift, isQwertyAlpha, isQwertySpkey);
								qtInputTextBox.setText(amKR.getTextResult());
							} else	
								if (event.widget.equals(qwertyButton06)) {
									inputQTButton06(isQwertyShift, isQwertyAlpha, isQwertySpkey);
									qtInputTextBox.setText(amKR.getTextResult());
								} else	
									if (event.widget.equals(qwertyButton07)) {
										inputQTButton07(isQwertyShift, isQwertyAlpha, isQwertySpkey);
										qtInputTextBox.setText(amKR.getTextResult());
									} else	
										if (event.widget.equals(qwertyButton08)) {
											inputQTButton08(isQwertyShift, isQwertyAlpha, isQwertySpkey);
											qtInputTextBox.setText(amKR.getTextResult());
										} else	
											if (event.widget.equals(qwertyButton09)) {
												inputQTButton09(isQwertyShift, isQwertyAlpha, isQwertySpkey);
												qtInputTextBox.setText(amKR.getTextResult());
											} else	
												if (event.widget.equals(qwertyButton10)) {
													inputQTButton10(isQwertyShift, isQwertyAlpha, isQwertySpkey);
													qtInputTextBox.setText(amKR.getTextResult());
												} else	
													if (event.widget.equals(qwertyButton11)) {
														inputQTButton11(isQwertyShift, isQwertyAlpha, isQwertySpkey);
														qtInputTextBox.setText(amKR.getTextResult());
													} else	
														if (event.widget.equals(qwertyButton12)) {
															inputQTButton12(isQwertyShift, isQwertyAlpha, isQwertySpkey);
															qtInputTextBox.setText(amKR.getTextResult());
														} else	
															if (event.widget.equals(qwertyButton13)) {
																inputQTButton13(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																qtInputTextBox.setText(amKR.getTextResult());
															} else	
																if (event.widget.equals(qwertyButton14)) {
																	inputQTButton14(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																	qtInputTextBox.setText(amKR.getTextResult());
																} else	
																	if (event.widget.equals(qwertyButton15)) {
																		inputQTButton15(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																		qtInputTextBox.setText(amKR.getTextResult());
																	} else	
																		if (event.widget.equals(qwertyButton16)) {
																			inputQTButton16(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																			qtInputTextBox.setText(amKR.getTextResult());
																		} else	
																			if (event.widget.equals(qwertyButton17)) {
																				inputQTButton17(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																				qtInputTextBox.setText(amKR.getTextResult());
																			} else	
																				if (event.widget.equals(qwertyButton18)) {
																					inputQTButton18(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																					qtInputTextBox.setText(amKR.getTextResult());
																				} else	
																					if (event.widget.equals(qwertyButton19)) {
																						inputQTButton19(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																						qtInputTextBox.setText(amKR.getTextResult());
																					} else	
																						if (event.widget.equals(qwertyButton20)) {
																							inputQTButton20(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																							qtInputTextBox.setText(amKR.getTextResult());
																						} else	
																							if (event.widget.equals(qwertyButton21)) {
																								inputQTButton21(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																								qtInputTextBox.setText(amKR.getTextResult());
																							} else	
																								if (event.widget.equals(qwertyButton22)) {
																									inputQTButton22(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																									qtInputTextBox.setText(amKR.getTextResult());
																								} else	
																									if (event.widget.equals(qwertyButton23)) {
																										inputQTButton23(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																										qtInputTextBox.setText(amKR.getTextResult());
																									} else	
																										if (event.widget.equals(qwertyButton24)) {
																											inputQTButton24(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																											qtInputTextBox.setText(amKR.getTextResult());
																										} else	
																											if (event.widget.equals(qwertyButton25)) {
																												inputQTButton25(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																												qtInputTextBox.setText(amKR.getTextResult());
																											} else	
																												if (event.widget.equals(qwertyButton26)) {
																													inputQTButton26(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																													qtInputTextBox.setText(amKR.getTextResult());
																												} else	
																													if (event.widget.equals(qwertyButton27)) {
																														inputQTButton27(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																														qtInputTextBox.setText(amKR.getTextResult());
																													} else	
																														if (event.widget.equals(qwertyButton28)) {
																															inputQTButton28(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																															qtInputTextBox.setText(amKR.getTextResult());
																														} else	
																															if (event.widget.equals(qwertyButton29)) {
																																inputQTButton29(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																																qtInputTextBox.setText(amKR.getTextResult());
																															} else	
																																if (event.widget.equals(qwertyButton30)) {
																																	inputQTButton30(isQwertyShift, isQwertyAlpha, isQwertySpkey);
																																	qtInputTextBox.setText(amKR.getTextResult());
																																} else	
																																	if (event.widget.equals(qwertyButton34)) {
																																		// Space and Enter go through the same insert path as
																																		// symbols and reset lastInput.
																																		spaceButton();
																																		qtInputTextBox.setText(amKR.getTextResult());
																																	} else	
																																		if (event.widget.equals(qwertyButton35)) {
																																			enterButton();
																																			qtInputTextBox.setText(amKR.getTextResult());
																																		}
		}

		// status text display
		if (isQwerty) {
			// The length readout updates after every release, control keys included, in the box of
			// the pad now in front.
			qtStatusTextBox.setText(String.valueOf(amKR.getTextLength()));
		} else {
			statusTextBox.setText(String.valueOf(amKR.getTextLength()));
		}
	}
	
	/**
	 * Consonant key: clears both vowel toggles, then adds 'r' as a new input. This class passes
	 * true for a first press and false for each press that swaps the previous input. The letter
	 * codes match the QWERTY pad, whose ㄱ key also sends 'r'.
	 */
	public void inputButton01() {
		clearBtnStatus();
		insertEZHangul('r', true);
	}

	public void inputButton02() {
		clearBtnStatus();
		insertEZHangul('s', true);
	}

	// toggles between the two vowels on this key
	public void inputButton03() {
		// Three presses trace as follows. With state 0 it sends 'k' with true and stores 'k'; from
		// 'k' it sends 'j' with false; from 'j' it sends 'k' with false again. Space or any key
		// that calls clearBtnStatus makes the next press start at 0.
		if (btnStatus03 == 0) {
			insertEZHangul('k', true);
			btnStatus03 = 'k';
		} else if (btnStatus03 == 'k') {
			insertEZHangul('j', false);
			btnStatus03 = 'j';
		} else if (btnStatus03 == 'j') {
			insertEZHangul('k', false); 
			btnStatus03 = 'k';
		} 
		// The other vowel key's toggle is reset so its next press adds a fresh vowel.
		btnStatus06 = 0;
	}       

	public void inputButton04() {
		clearBtnStatus();
		insertEZHangul('f', true);
	}

	public void inputButton05() {
		clearBtnStatus();
		insertEZHangul('a', true);
	}
	// toggles between the two vowels on this key
	public void inputButton06() {
		// Same cycle as inputButton03, using 'h' and 'n'. The * key can also move this state to
		// 'h', 'n' or 0.
		if (btnStatus06 == 0) {
			insertEZHangul('h', true);
			btnStatus06 = 'h';
		} else if (btnStatus06 == 'h') {
			insertEZHangul('n', false);
			btnStatus06 = 'n';
		} else if (btnStatus06 == 'n') {
			insertEZHangul('h', false);
			btnStatus06 = 'h';
		}
		btnStatus03 = 0;
	}

	public void inputButton07() {
		clearBtnStatus();
		insertEZHangul('t', true);
	}

	public void inputButton08() {
		clearBtnStatus();
		insertEZHangul('d', true);
	}

	/**
	 * ㅣ key: after a 'k' or 'j' from the ㅏㅓ key, it replaces that vowel with 'o' or 'p' instead of
	 * adding one; otherwise it adds 'l'. lastInput is read before this insert changes it.
	 */
	public void inputButton09() {
		clearBtnStatus();
		if (lastInput == 'k') {
			insertEZHangul('o', false);
		} else if (lastInput == 'j') {
			insertEZHangul('p', false);
		} else {
			insertEZHangul('l', true);
		}
	}

	/**
	 * The * key replaces the previous input with the next code in a fixed cycle, always sent with
	 * false. The cycles are r↔z, d↔g, k↔i, j↔u, h↔y, n↔b, o↔O and p↔P, plus the three-step cycles
	 * s→e→x→s, t→w→c→t and a→q→v→a. Any other lastInput, 0 included, does nothing.
	 */
	public void inputButton10() {
		switch(lastInput) 
		{ 
		case 'O':
			insertEZHangul('o', false);
			break;
		case 'P':
			insertEZHangul('p', false);
			break;
		case 'a':  
			insertEZHangul('q', false);
			break; 
		case 'b':  
			insertEZHangul('n', false);
			btnStatus06 = 'n';
			break;
		case 'c':
			insertEZHangul('t', false);
			break;
		case 'd':
			insertEZHangul('g', false);
			break;
		case 'e':
			insertEZHangul('x', false);
			break;
		case 'g':
			insertEZHangul('d', false);
			break;
		// Vowel cycles also set the matching toggle. Landing on 'k', 'j', 'h' or 'n' stores that
		// code, so the ㅏㅓ or ㅗㅜ key keeps cycling from it. Landing on 'i', 'u', 'y' or 'b' stores
		// 0, so that key next adds a new vowel.
		case 'h':
			insertEZHangul('y', false);
			btnStatus06 = 0;
			break;
		case 'i':
			insertEZHangul('k', false);
			btnStatus03 = 'k';
			break;
		case 'j':
			insertEZHangul('u', false);
			btnStatus03 = 0;
			break;
		case 'k':
			insertEZHangul('i', false);
			btnStatus03 = 0;
			break;
		case 'n':
			insertEZHangul('b', false);
			btnStatus06 = 0;
			break;
		case 'o':
			insertEZHangul('O', false);
			break;
		case 'p':
			insertEZHangul('P', false);
			break;
		case 'q':
			insertEZHangul('v', false);
			break;
		case 'r':
			insertEZHangul('z', false);
			break;
		case 's':
			insertEZHangul('e', false);
			break;
		case 't':
			insertEZHangul('w', false);
			break;
		case 'u':
			insertEZHangul('j', false);
			btnStatus03 = 'j';
			break;
		case 'v':
			insertEZHangul('a', false);
			break;
		case 'w':
			insertEZHangul('c', false);
			break;
		case 'x':
			insertEZHangul('s', false);
			break;
		case 'y':
			insertEZHangul('h', false);
			btnStatus06 = 'h';
			break;
		case 'z':
			insertEZHangul('r', false);
			break;
		default: 
			break; 
		} 
	}

	/**
	 * The ㅡ key is sent as a new input, like the consonants, after clearing both toggles.
	 */
	public void inputButton11() {
		clearBtnStatus(); 
		insertEZHangul('m', true);
	}

	// toggles double consonants (ㄲ, ㅃ, ㄸ, ㅉ, ㅆ)
	public void inputButton12() {
		// The # key swaps q, w, e, r and t with their uppercase codes and back, always with false.
		// For example, lastInput 'r' gives 'R' and 'R' gives 'r' again; any other value does
		// nothing.
		switch(lastInput) 
		{ 
		case 'Q':  
			insertEZHangul('q', false);
			break; 
		case 'W':
			insertEZHangul('w', false);  
			break; 
		case 'E':
			insertEZHangul('e', false);
			break; 
		case 'R':
			insertEZHangul('r', false);
			break; 
		case 'T':
			insertEZHangul('t', false);
			break; 
		case 'q':  
			insertEZHangul('Q', false);
			break; 
		case 'w':
			insertEZHangul('W', false);  
			break; 
		case 'e':
			insertEZHangul('E', false);
			break; 
		case 'r':
			insertEZHangul('R', false);
			break; 
		case 't': 
			insertEZHangul('T', false);
			break; 
		} 
	}   	

	/**
	 * Symbol key 1 inserts slot 0 on page one or slot 24 on page two, whole, through
	 * insertSpecialKey. lastInput becomes 0, so a following * or # finds nothing to change.
	 */
	public void inputSPButton01() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[0], false);
		} else {
			amKR.insertSpecialKey(spKeyString[24], false);
		}
		lastInput = 0;
	}
	public void inputSPButton02() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[1], false);
		} else {
			amKR.insertSpecialKey(spKeyString[25], false);
		}
		lastInput = 0;
	}
	public void inputSPButton03() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[2], false);
		} else {
			amKR.insertSpecialKey(spKeyString[26], false);
		}
		lastInput = 0;
	}
	public void inputSPButton04() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[3], false);
		} else {
			amKR.insertSpecialKey(spKeyString[27], false);
		}
		lastInput = 0;
	}
	public void inputSPButton05() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[4], false);
		} else {
			amKR.insertSpecialKey(spKeyString[28], false);
		}
		lastInput = 0;
	}
	public void inputSPButton06() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[5], false);
		} else {
			amKR.insertSpecialKey(spKeyString[29], false);
		}
		lastInput = 0;
	}
	public void inputSPButton07() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[6], false);
		} else {
			amKR.insertSpecialKey(spKeyString[30], false);
		}
		lastInput = 0;
	}
	public void inputSPButton08() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[7], false);
		} else {
			amKR.insertSpecialKey(spKeyString[31], false);
		}
		lastInput = 0;
	}
	public void inputSPButton09() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[8], false);
		} else {
			amKR.insertSpecialKey(spKeyString[32], false);
		}
		lastInput = 0;
	}
	public void inputSPButton10() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[9], false);
		} else {
			amKR.insertSpecialKey(spKeyString[33], false);
		}
		lastInput = 0;
	}
	public void inputSPButton11() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[10], false);
		} else {
			amKR.insertSpecialKey(spKeyString[34], false);
		}
		lastInput = 0;
	}
	public void inputSPButton12() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[11], false);
		} else {
			amKR.insertSpecialKey(spKeyString[35], false);
		}
		lastInput = 0;
	}

	public void inputSPButton13() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[12], false);
		} else {
			amKR.insertSpecialKey(spKeyString[36], false);
		}
		lastInput = 0;
	}
	public void inputSPButton14() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[13], false);
		} else {
			amKR.insertSpecialKey(spKeyString[37], false);
		}
		lastInput = 0;
	}
	public void inputSPButton15() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[14], false);
		} else {
			amKR.insertSpecialKey(spKeyString[38], false);
		}
		lastInput = 0;
	}
	public void inputSPButton16() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[15], false);
		} else {
			amKR.insertSpecialKey(spKeyString[39], false);
		}
		lastInput = 0;
	}
	public void inputSPButton17() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[16], false);
		} else {
			amKR.insertSpecialKey(spKeyString[40], false);
		}
		lastInput = 0;
	}
	public void inputSPButton18() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[17], false);
		} else {
			amKR.insertSpecialKey(spKeyString[41], false);
		}
		lastInput = 0;
	}
	public void inputSPButton19() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[18], false);
		} else {
			amKR.insertSpecialKey(spKeyString[42], false);
		}
		lastInput = 0;
	}
	public void inputSPButton20() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[19], false);
		} else {
			amKR.insertSpecialKey(spKeyString[43], false);
		}
		lastInput = 0;
	}
	public void inputSPButton21() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[20], false);
		} else {
			amKR.insertSpecialKey(spKeyString[44], false);
		}
		lastInput = 0;
	}
	public void inputSPButton22() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[21], false);
		} else {
			amKR.insertSpecialKey(spKeyString[45], false);
		}
		lastInput = 0;
	}
	public void inputSPButton23() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[22], false);
		} else {
			amKR.insertSpecialKey(spKeyString[46], false);
		}
		lastInput = 0;
	}
	/**
	 * Last symbol key: it uses slots 23 and 47, the ends of the two pages.
	 */
	public void inputSPButton24() {
		if (isSpecialKey01) {
			amKR.insertSpecialKey(spKeyString[23], false);
		} else {
			amKR.insertSpecialKey(spKeyString[47], false);
		}
		lastInput = 0;
	}	

	/**
	 * QWERTY key 01 by layer. Hangul sends 'q' (or 'Q' with shift) to the QWERTY automaton, and
	 * alphabet inserts a literal "q" or "Q". Symbols insert slot 0 and ignore shift. The four
	 * non-symbol tests all require !isSpeacial, so their order does not matter, and Hangul input
	 * leaves lastInput unchanged.
	 */
	public void inputQTButton01(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('q', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('Q', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("Q", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("q", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[0], false);
			lastInput = 0;
		}
	}
	public void inputQTButton02(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('w', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('W', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("W", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("w", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[1], false);
			lastInput = 0;
		}
	}
	public void inputQTButton03(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('e', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('E', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("E", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("e", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[2], false);
			lastInput = 0;
		}
	}
	public void inputQTButton04(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('r', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('R', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("R", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("r", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[3], false);
			lastInput = 0;
		}
	}
	public void inputQTButton05(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('t', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('T', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("T", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("t", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[4], false);
			lastInput = 0;
		}
	}
	/**
	 * Key 06 has no shifted Hangul form, so shift sends the same 'y'. The same holds for keys 07,
	 * 08, 11–19 and 21–27, matching activeQwertyShift, which leaves their labels alone.
	 */
	public void inputQTButton06(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('y', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('y', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("Y", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("y", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[5], false);
			lastInput = 0;
		}
	}
	public void inputQTButton07(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('u', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('u', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("U", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("u", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[6], false);
			lastInput = 0;
		}
	}
	public void inputQTButton08(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('i', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('i', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("I", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("i", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[7], false);
			lastInput = 0;
		}
	}
	/**
	 * Key 09 has a shifted Hangul form, so shift sends 'O', matching the label activeQwertyShift
	 * gives it.
	 */
	public void inputQTButton09(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('o', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('O', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("O", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("o", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[8], false);
			lastInput = 0;
		}
	}
	public void inputQTButton10(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('p', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('P', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("P", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("p", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[9], false);
			lastInput = 0;
		}
	}
	public void inputQTButton11(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('a', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('a', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("A", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("a", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[10], false);
			lastInput = 0;
		}
	}
	public void inputQTButton12(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('s', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('s', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("S", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("s", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[11], false);
			lastInput = 0;
		}
	}
	public void inputQTButton13(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('d', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('d', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("D", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("d", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[12], false);
			lastInput = 0;
		}
	}
	public void inputQTButton14(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('f', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('f', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("F", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("f", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[13], false);
			lastInput = 0;
		}
	}
	public void inputQTButton15(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('g', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('g', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("G", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("g", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[14], false);
			lastInput = 0;
		}
	}
	public void inputQTButton16(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('h', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('h', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("H", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("h", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[15], false);
			lastInput = 0;
		}
	}
	public void inputQTButton17(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('j', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('j', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("J", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("j", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[16], false);
			lastInput = 0;
		}
	}
	public void inputQTButton18(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('k', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('k', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("K", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("k", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[17], false);
			lastInput = 0;
		}
	}
	public void inputQTButton19(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('l', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('l', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("L", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("l", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[18], false);
			lastInput = 0;
		}
	}
	/**
	 * Key 20 types its current label, so its output follows whichever layer or shift labels were
	 * last set: ' or / in Hangul and alphabet, slot 19 in symbols. The flags passed in are not
	 * consulted.
	 */
	public void inputQTButton20(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		amKR.insertSpecialKey(qwertyButton20.getText(), false);
		lastInput = 0;
	}
	/**
	 * Key 21 starts the third row; in the symbol layer its slot is 20, one less than its number
	 * like the other keys.
	 */
	public void inputQTButton21(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('z', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('z', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("Z", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("z", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[20], false);
			lastInput = 0;
		}
	}
	public void inputQTButton22(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('x', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('x', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("X", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("x", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[21], false);
			lastInput = 0;
		}
	}
	public void inputQTButton23(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('c', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('c', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("C", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("c", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[22], false);
			lastInput = 0;
		}
	}
	public void inputQTButton24(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('v', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('v', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("V", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("v", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[23], false);
			lastInput = 0;
		}
	}
	public void inputQTButton25(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('b', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('b', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("B", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("b", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[24], false);
			lastInput = 0;
		}
	}
	public void inputQTButton26(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('n', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('n', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("N", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("n", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[25], false);
			lastInput = 0;
		}
	}
	public void inputQTButton27(boolean isShift, boolean isAlpha, boolean isSpeacial) {
		if (!isAlpha && !isSpeacial && !isShift) {
			insertQwerty('m', true);
		} else if (!isAlpha && !isSpeacial && isShift) {
			insertQwerty('m', true);
		} else if (isAlpha && !isSpeacial && isShift) {
			amKR.insertSpecialKey("M", false);
			lastInput = 0;
		} else if (isAlpha && !isSpeacial && !isShift) {
			amKR.insertSpecialKey("m", false);
			lastInput = 0;
		} else if (isSpeacial) {
			amKR.insertSpecialKey(spKeyString[26], false);
			lastInput = 0;
		}
	}
	/**
	 * Keys 28–30 type their labels the way key 20 does: , . ? unshifted, + - ! with shift, and
	 * slots 27–29 in the symbol layer.
	 */
	public void inputQTButton28(boolean isShift, boolean isAlpha, boolean isSpeacial) {
			amKR.insertSpecialKey(qwertyButton28.getText(), false);
			lastInput = 0;
	}
	public void inputQTButton29(boolean isShift, boolean isAlpha, boolean isSpeacial) {
			amKR.insertSpecialKey(qwertyButton29.getText(), false);
			lastInput = 0;
	}
	public void inputQTButton30(boolean isShift, boolean isAlpha, boolean isSpeacial) {
			amKR.insertSpecialKey(qwertyButton30.getText(), false);
			lastInput = 0;
	}	
	
	/**
	 * A line break is inserted as the two-character string CR LF in a single call.
	 */
	public void enterButton() {
		amKR.insertSpecialKey("\r\n", false);
		lastInput = 0;
	}
	
	/**
	 * Space goes through insertSpecialKey like the symbols and resets lastInput, so * and # after
	 * a space do nothing.
	 */
	public void spaceButton() { 
		amKR.insertSpecialKey(" ", false);
		lastInput = 0;
		// A vowel key pressed after a space starts a new vowel.
		clearBtnStatus();
	}
	
	/**
	 * Delegates to the engine; callers refresh the text view afterwards.
	 */
	public void backspaceButton() {
		amKR.insertBackspace();
	}  
	
	/**
	 * All twelve-key jamo input goes through here, so lastInput always holds the engine's report
	 * after each insert. The ㅣ, * and # keys depend on it.
	 */
	private void insertEZHangul(char ch, boolean insert) {
		amKR.insertEZHangul(ch, insert);
		lastInput = amKR.getLastInput();
	}
	
	/**
	 * QWERTY Hangul input; unlike insertEZHangul, it leaves lastInput untouched, and only the
	 * twelve-key handlers read that field.
	 */
	private void insertQwerty(char ch, boolean insert) {
		amKR.insertQwertyHangul(ch, insert);
	}	
	
	/**
	 * Clears only the engine's text; neither text view nor length readout is refreshed here,
	 * whereas mouseUp's clear keys do both.
	 */
	public void clearText() {
		amKR.clearInputText();
	}
}
