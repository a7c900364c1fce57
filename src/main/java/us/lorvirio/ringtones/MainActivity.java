/*
 * Application subclass with no methods; its static fields are shared by class name, numbers
 * starting at zero.
 */
package us.lorvirio.ringtones;

import android.app.Application;

public class MainActivity extends Application {
	public static String songName;
	public static int count = 0;
	public static int totalSounds = 0;
	public static int song = 0;
	public static int pic = 0;
	public static int songNick = 0;
	public static int forPrevNext;
}
