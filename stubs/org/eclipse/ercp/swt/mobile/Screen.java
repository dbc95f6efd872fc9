/*
 * Stand-in for the phone's eSWT mobile extensions (org.eclipse.ercp.swt.mobile), which no registry
 * serves: a screen of the device. A desktop display does not rotate, so the orientation is only
 * kept.
 */
package org.eclipse.ercp.swt.mobile;

public class Screen {
	private int orientation;

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
