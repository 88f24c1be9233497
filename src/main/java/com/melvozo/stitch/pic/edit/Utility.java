/*
 * Shared static storage settings: an "Instant Collage" directory under external storage, with no
 * trailing separator, and the base name "collage".
 */
package com.melvozo.stitch.pic.edit;

import android.os.Environment;

public class Utility 
{
	// Local path - Instant Collage directory
	public static String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Instant Collage";
	
	public static String TEMP_FILE_NAME = "collage";
}
