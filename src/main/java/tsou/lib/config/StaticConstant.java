/*
 * Static values shared between screens: the home screen stores the width, and a login writes into
 * the menu's avatar and name views.
 */
package tsou.lib.config;

import android.widget.TextView;

import tsou.widget.XImageView;

public class StaticConstant {

	/** Screen width in pixels, set when the home screen starts. */
	public static int sWidth;

	/** The side menu's avatar and user name, which a login fills. */
	public static XImageView currentImageLogo;
	public static TextView currentUser;
}
