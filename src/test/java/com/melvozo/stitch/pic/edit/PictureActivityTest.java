/*
 * Runs the editor end to end with native graphics. Taps on SelectionView open the picker, and
 * results are fed back through the shadow activity. Frames, overlay, label and finalBitmap are
 * then checked pixel by pixel. The helpers write real PNG files, so decode reads them through the
 * content resolver.
 */
package com.melvozo.stitch.pic.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureActivityTest
{
	private PictureActivity editor;
	private int half;

	@Before
	public void openEditor()
	{
		// The statics are reset before every test, because other tests, EditorRulesTest among
		// them, leave them changed.
		SizerActivity.curScale = 1f;
		SizerActivity.roundedRadius = 30;
		editor = Robolectric.setupActivity(PictureActivity.class);
		half = editor.size / 2;
	}

	@Test
	public void photosPickedIntoTwoFramesShowInThem() throws IOException
	{
		Intent picker = tap(0);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		Uri red = photo(Color.RED);
		// Delivering the result and then idling the main looper lets onActivityResult run before
		// the next tap.
		shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(red));
		shadowOf(Looper.getMainLooper()).idle();
		pick(3, photo(Color.BLUE));

		assertEquals(Color.RED, pixel(editor.myImageViews[0].imageView));
		assertEquals(Color.BLUE, pixel(editor.myImageViews[3].imageView));
		assertEquals(red, editor.rectangleList.list.get(0).getImageUri());
		// Frame 1 was never picked, so its slot still has no drawable.
		assertNull(editor.myImageViews[1].imageView.getDrawable());
	}

	@Test
	public void seekBarsChangeTheFramesHoles()
	{
		// At scale 1 and radius 30, frame 0's hole runs from padding 4 to half minus 4 with
		// rounded corners: (half/4, half/4) is clear, while (6, 6) lies in the white corner.
		assertEquals(0, Color.alpha(pixel(editor.overlay, half / 4, half / 4)));
		assertEquals(Color.WHITE, pixel(editor.overlay, 6, 6));

		// x -100 clamps the radius bar to 0, so the corners turn square and (6, 6) falls inside
		// the hole.
		touch(bar(1), -100, 2, MotionEvent.ACTION_DOWN);
		assertEquals(0f, SizerActivity.roundedRadius, 0f);
		assertEquals(0, Color.alpha(pixel(editor.overlay, 6, 6)));

		// The size bar at 0 collapses the hole, so the overlay turns white there.
		touch(editor.sizeBar, -100, 2, MotionEvent.ACTION_DOWN);
		assertEquals(0f, SizerActivity.curScale, 0f);
		assertEquals(Color.WHITE, pixel(editor.overlay, half / 4, half / 4));
	}

	@Test
	public void effectsChangeTheSelectedPhotoWithoutStacking() throws IOException
	{
		pick(0, photo(Color.GRAY));
		// Kept to show that the second effect starts from the decoded photo, not from the first
		// effect's output.
		Bitmap original = ((BitmapDrawable) editor.myImageViews[0].imageView.getDrawable()).getBitmap();
		chooseEffect(1);
		int first = pixel(editor.myImageViews[0].imageView);
		assertNotEquals(Color.GRAY, first);

		chooseEffect(2);
		assertEquals(new MyEffect(editor).applyEffect(2, original).getPixel(0, 0), pixel(editor.myImageViews[0].imageView));
		assertNotEquals(first, pixel(editor.myImageViews[0].imageView));

		// Frame 1 has no photo, so an effect leaves it empty; the picker opened by this tap is
		// never answered.
		tap(1);
		chooseEffect(1);
		assertNull(editor.myImageViews[1].imageView.getDrawable());
	}

	@Test
	public void labelDragsAndStaysOverTheImage()
	{
		editor.onAddText(null);
		assertNull(editor.label);

		((EditText) editor.findViewById(R.id.text)).setText("Hello");
		editor.onAddText(null);
		assertEquals("Hello", editor.label.getText().toString());
		// Lets layout run so that the label and the overlay have sizes before the drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		touch(editor.label, 10, 60, MotionEvent.ACTION_DOWN);
		// A drag far past the square pins the label to its bottom-right corner: overlay size minus
		// label size, offset by the collage top.
		touch(editor.label, 5000, 5000, MotionEvent.ACTION_MOVE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.label.getLayoutParams();
		assertEquals(editor.overlay.getWidth() - editor.label.getWidth(), params.leftMargin);
		assertEquals(editor.collage.getTop() + editor.overlay.getHeight() - editor.label.getHeight(), params.topMargin);

		touch(editor.label, 10, 60, MotionEvent.ACTION_DOWN);
		touch(editor.label, -5000, -5000, MotionEvent.ACTION_MOVE);
		params = (RelativeLayout.LayoutParams) editor.label.getLayoutParams();
		assertEquals(0, params.leftMargin);
		assertEquals(editor.collage.getTop(), params.topMargin);
	}

	@Test
	public void doneHandsTheCollageWithoutOutlineToShareActivity() throws IOException
	{
		pick(0, photo(Color.RED));
		((EditText) editor.findViewById(R.id.text)).setText("WWW");
		editor.onAddText(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		editor.onDone(null);

		// Scans the label's middle row for dark pixels, since black text over the red frame drops
		// the red channel below 64.
		int darkest = 255;
		for (int x = 0; x < editor.label.getWidth(); x++)
			darkest = Math.min(darkest, Color.red(PictureActivity.finalBitmap.getPixel(x, editor.label.getHeight() / 2)));
		assertTrue(darkest < 64);

		assertEquals(editor.size, PictureActivity.finalBitmap.getWidth());
		assertEquals(Color.RED, PictureActivity.finalBitmap.getPixel(half / 2, half / 2));
		// y = padding is the hole's first row, so red there shows the hidden selection outline was
		// not drawn over it.
		assertEquals(Color.RED, PictureActivity.finalBitmap.getPixel(half / 2, SizerActivity.padding));
		assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	private Intent tap(int frame)
	{
		// The centre of the frame; with half 240, frame 3 gives (360, 360).
		float x = half / 2 + frame % 2 * half, y = half / 2 + frame / 2 * half;
		touch(editor.selectionView, x, y, MotionEvent.ACTION_DOWN);
		touch(editor.selectionView, x, y, MotionEvent.ACTION_UP);
		return shadowOf(editor).getNextStartedActivityForResult().intent;
	}

	private void pick(int frame, Uri photo)
	{
		shadowOf(editor).receiveResult(tap(frame), Activity.RESULT_OK, new Intent().setData(photo));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void chooseEffect(int position)
	{
		StitchGallery gallery = (StitchGallery) editor.findViewById(R.id.gallery);
		// The position also serves as the row id.
		gallery.performItemClick(null, position, position);
	}

	private MySeekBar bar(int index)
	{
		return (MySeekBar) ((LinearLayout) editor.findViewById(R.id.controls)).getChildAt(index);
	}

	/**
	 * Package-visible because EditorRulesTest uses it too.
	 */
	static void touch(View view, float x, float y, int action)
	{
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static int pixel(ImageView view)
	{
		return pixel(view, 0, 0);
	}

	private static int pixel(ImageView view, int x, int y)
	{
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
	}

	/**
	 * Writes a 16 by 16 single-colour PNG to a temp file and returns it as a file uri.
	 */
	static Uri photo(int color) throws IOException
	{
		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}
}
