/*
 * Shows a swipeable walkthrough of five full-screen help images, then hands off to FirstActivity.
 * onCreate records an "icon_created" flag in the private "add" preferences and builds a
 * CustomHorizontalScrollView11 sized to the screen width. It fills that view with one ImageView
 * per page inside a LinearLayout and registers an end action for when the view reports its last
 * page. getVersion reads the platform API level by reflection.
 */
package com.melvozo.stitch.pic.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adapter.picture.CustomHorizontalScrollView11;

public class HelpActivity extends Activity{

	public static final String PREF_ONE_TIME = "one_time";
	private LinearLayout linearLayout;
	private CustomHorizontalScrollView11 horizontalScrollView;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walkthrough);
		
		/////////// icon shown //////////////////
		SharedPreferences prefs = getSharedPreferences("add",MODE_PRIVATE);
		// The flag is written synchronously with commit on every creation of this activity, not
		// only the first.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("icon_created", true);
		editor.commit();
		
		////////// icon shown end ////////////////// 
		
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		horizontalScrollView = new CustomHorizontalScrollView11(HelpActivity.this,6,screenWidth);

		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD){
			// setOverScrollMode exists only from Gingerbread (API 9), hence the version check.
			horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setVerticalScrollBarEnabled(false);
		
		// On the last page the walkthrough closes itself and starts FirstActivity;
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing FirstActivity in the
		// task.
		horizontalScrollView.setEndAction(new CustomHorizontalScrollView11.OnEndAction() {
			@Override
			public void onLastPage() {
				Log.i("check","onend");
				HelpActivity.this.finish();
				startActivity(new Intent(HelpActivity.this,FirstActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
		});

		
		linearLayout = (LinearLayout)findViewById(R.id.layer);
		
		linearLayout.addView(horizontalScrollView);
		
		// A LinearLayout defaults to horizontal orientation, so the pages line up side by side for
		// horizontal scrolling.
		LinearLayout linearLayoutInner = new LinearLayout(HelpActivity.this);
		linearLayoutInner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

		ImageView imgView = new ImageView(HelpActivity.this);
		// Width screenWidth with FIT_XY stretches each help image to fill exactly one page,
		// ignoring its aspect ratio; the same holds for the four pages below.
		imgView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,ViewGroup.LayoutParams.FILL_PARENT));

		imgView.setImageResource(R.drawable.help01);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayoutInner.addView(imgView);

		ImageView imgView1 = new ImageView(HelpActivity.this);
		imgView1.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,ViewGroup.LayoutParams.FILL_PARENT));

		imgView1.setImageResource(R.drawable.help02);
		imgView1.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayoutInner.addView(imgView1);

		ImageView imgView2 = new ImageView(HelpActivity.this);
		imgView2.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,ViewGroup.LayoutParams.FILL_PARENT));

		imgView2.setImageResource(R.drawable.help03);
		imgView2.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayoutInner.addView(imgView2);

		ImageView imgView3 = new ImageView(HelpActivity.this);
		imgView3.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,ViewGroup.LayoutParams.FILL_PARENT));

		imgView3.setImageResource(R.drawable.help04);
		imgView3.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayoutInner.addView(imgView3);

		ImageView imgView4 = new ImageView(HelpActivity.this);
		imgView4.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,ViewGroup.LayoutParams.FILL_PARENT));

		imgView4.setImageResource(R.drawable.help05);
		imgView4.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayoutInner.addView(imgView4);

		horizontalScrollView.addView(linearLayoutInner);
	}

	/**
	 * Reads Build.VERSION.SDK_INT by reflection; if that fails it parses the older string field
	 * SDK, and if both fail it returns 0.
	 */
	public int getVersion() {
		int v = 0;
		try {
			v = Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
		} catch (Exception e) {
			try {
				v = Integer.parseInt((String) Class.forName("android.os.Build$VERSION").getField("SDK").get(null));
			} catch (Exception ne) {
				v = 0;
			}
		}

		return v;
	}



}
