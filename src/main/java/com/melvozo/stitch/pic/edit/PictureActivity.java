/*
 * Stacks four image slots, one frame overlay and a SelectionView in a single RelativeLayout, in
 * that order, so the layer added last is drawn on top and gets taps first. A tap sets
 * SelectionView.selected and opens an image picker; the picked photo is decoded into that slot,
 * and its uri is kept on the matching MyRectangle. The seek bars rewrite SizerActivity's shared
 * scale and radius and redraw the overlay. Gallery items apply an effect to the selected photo,
 * and Done renders everything into the static finalBitmap.
 */
package com.melvozo.stitch.pic.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The collage editor: a square of four frames under a frame overlay with a hole per frame, seek
 * bars for the holes' size and roundness, effects for the selected photo, a draggable label, and
 * Done, which hands the collage to ShareActivity.
 */
public class PictureActivity extends SizerActivity
{
	/**
	 * Hand-off to ShareActivity, written by onDone; being static, it holds only the latest
	 * collage.
	 */
	static Bitmap finalBitmap;
	private static final int PICK_IMAGE = 1;

	RectangleList rectangleList = new RectangleList();
	MyImageView[] myImageViews = new MyImageView[4];
	SelectionView selectionView;
	ImageView overlay;
	RelativeLayout collage;
	MySeekBar sizeBar;
	MyEffect myEffect;
	TextView label;
	int size;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);

		// The display width is used as both sides of the square; on a 480-wide screen half is 240,
		// and the frames start at (0,0), (240,0), (0,240) and (240,240).
		size = getWindowManager().getDefaultDisplay().getWidth();
		int half = size / 2;
		collage = (RelativeLayout) findViewById(R.id.collage);
		for (int i = 0; i < myImageViews.length; i++)
		{
			int left = i % 2 * half, top = i / 2 * half;
			MyRectangle rect = new MyRectangle(left, top, half, half, roundedRadius);
			rectangleList.list.add(rect);
			ImageView slot = new ImageView(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(half, half);
			params.leftMargin = left;
			params.topMargin = top;
			collage.addView(slot, params);
			myImageViews[i] = new MyImageView(slot, rect, i);
		}
		overlay = new ImageView(this);
		collage.addView(overlay, size, size);
		selectionView = new SelectionView(this, size, size, rectangleList)
		{
			@Override
			public void onTouchUp(float x, float y)
			{
				// super runs first, so selected already names the tapped frame when the picker
				// result arrives; a tap outside every hole keeps the old selection, as
				// EditorRulesTest shows, and still opens the picker.
				super.onTouchUp(x, y);
				visible = true;
				PictureActivity.this.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
			}
		};
		collage.addView(selectionView);
		// Must come after selectionView exists, since drawFrames invalidates it.
		drawFrames();

		LinearLayout controls = (LinearLayout) findViewById(R.id.controls);
		sizeBar = new MySeekBar(this, this, size, 40, 0);
		controls.addView(sizeBar, 0);
		controls.addView(new MySeekBar(this, this, size, 40, 1), 1);

		myEffect = new MyEffect(this);
		StitchGallery gallery = (StitchGallery) findViewById(R.id.gallery);
		gallery.setAdapter(ArrayAdapter.createFromResource(this, R.array.effects, android.R.layout.simple_gallery_item));
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Decoded afresh from the uri, so effects don't stack.
				MyImageView slot = myImageViews[selectionView.selected];
				// Only onActivityResult sets the uri, after a successful decode, so choosing an
				// effect for an empty frame does nothing.
				Uri photo = slot.rect.getImageUri();
				if (photo != null)
					slot.drawImage(myEffect.applyEffect(position, decode(photo)));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK)
		{
			Bitmap photo = decode(data.getData());
			if (photo != null)
			{
				MyImageView slot = myImageViews[selectionView.selected];
				slot.drawImage(photo);
				slot.rect.setImageUri(data.getData());
			}
		}
	}

	Bitmap decode(Uri uri)
	{
		try
		{
			// A uri that can't be opened throws FileNotFoundException, an IOException, and ends in
			// the catch; decodeStream returns null for data that is not an image.
			InputStream in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		}
		catch (IOException e)
		{
			Log.e("PictureActivity", "Could not read " + uri, e);
			return null;
		}
	}

	public void onMySeekBarChangeListener(int id, float progress)
	{
		// The size bar passes its value through getSize, a fraction clamped to 0..1 that becomes
		// the hole scale; the radius bar's raw progress becomes the radius, e.g. 50 for a touch
		// halfway along the bar in EditorRulesTest.
		if (id == 0)
			curScale = sizeBar.getSize();
		else
			roundedRadius = progress;
		drawFrames();
	}

	/**
	 * The overlay: a solid square with each frame's hole cleared.
	 */
	void drawFrames()
	{
		Bitmap frames = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frames);
		canvas.drawColor(Color.WHITE);
		for (MyRectangle rect : rectangleList.list)
			rect.drawPath(canvas);
		overlay.setImageBitmap(frames);
		selectionView.invalidate();
	}

	public void onAddText(View view)
	{
		String words = ((EditText) findViewById(R.id.text)).getText().toString();
		if (words.length() == 0)
			return;
		if (label == null)
		{
			label = new TextView(this);
			label.setTextColor(Color.BLACK);
			label.setTextSize(24);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The label sits in the root layout, not in collage, so collage.draw never includes it
			// and onDone draws it separately.
			params.topMargin = collage.getTop();
			((RelativeLayout) findViewById(R.id.root)).addView(label, params);
			new TextviewListerner(label, collage.getTop(), overlay).applyListener();
		}
		label.setText(words);
	}

	public void onDone(View view)
	{
		// Hidden before drawing, so the selection outline stays out of the saved image.
		selectionView.visible = false;
		finalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(finalBitmap);
		collage.draw(canvas);
		if (label != null)
		{
			// Moves the origin to the label's place relative to the collage, e.g. a label at (30,
			// 150) over a collage at (0, 100) is drawn at (30, 50).
			canvas.translate(label.getLeft() - collage.getLeft(), label.getTop() - collage.getTop());
			label.draw(canvas);
		}
		startActivity(new Intent(this, ShareActivity.class));
	}
}
