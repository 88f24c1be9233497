/*
 * These fields are static, so the editor, its frames and its seek bars share one copy that
 * outlives each activity.
 */
package com.melvozo.stitch.pic.edit;

import android.app.Activity;

/**
 * Holds the frame sizing shared by every MyRectangle: the hole's scale, its corner radius and the
 * padding that also sets SelectionView's stroke.
 */
public class SizerActivity extends Activity
{
	static float curScale = 1f;
	static float roundedRadius = 30;
	static int padding = 4;
}
