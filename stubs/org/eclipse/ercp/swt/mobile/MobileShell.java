/*
 * Stand-in for the phone's eSWT mobile extensions (org.eclipse.ercp.swt.mobile), which no registry
 * serves: a desktop SWT Shell with only what CQIME calls.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MobileShell extends Shell {
	public MobileShell(Display display, int style) {
		super(display, style);
	}

	/**
	 * Full screen covers the display's whole area. setFullScreen alone does not resize a shell
	 * where no window manager runs.
	 */
	public void setFullScreenMode(boolean mode) {
		setFullScreen(mode);
		if (mode) {
			setBounds(getDisplay().getBounds());
		}
	}

	// Desktop SWT refuses subclasses of Shell unless this is overridden.
	protected void checkSubclass() {
	}
}
