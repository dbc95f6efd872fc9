/*
 * Stand-in for the phone's eSWT mobile extensions (org.eclipse.ercp.swt.mobile), which no registry
 * serves: the device, with one Screen for the display.
 */
package org.eclipse.ercp.swt.mobile;

public class MobileDevice {
	private static MobileDevice device;
	private Screen[] screens = new Screen[] {new Screen()};

	public static MobileDevice getMobileDevice() {
		if (device == null) {
			device = new MobileDevice();
		}
		return device;
	}

	public Screen[] getScreens() {
		return screens;
	}
}
