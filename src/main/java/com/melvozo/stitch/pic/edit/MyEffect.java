/*
 * Applies one of 27 Effect filters from com.libefx.core to a bitmap, chosen by index. The effects
 * array fixes that order: 0 is NORMAL and 26 is UNIVERSE. mEffect remembers the last valid choice,
 * so a call with an out-of-range index reapplies the previous effect, which starts as NORMAL.
 */
package com.melvozo.stitch.pic.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.libefx.core.Effect;

public class MyEffect {
	
	private Effect[] effects = {
			Effect.NORMAL,       
			Effect.DELIGHTFUL,      
			Effect.PASSIONATE,     
			Effect.CHARMING,        
			Effect.CUTE,           
			Effect.ADORABLE,      
			Effect.MOMENTOUS,       
			Effect.DUSK,          
			Effect.DAZZLING,       
			Effect.ATTRACTIVE,      
			Effect.ANTIQUE,       
			Effect.DISCO,        
			Effect.LENSFLARE,      
			Effect.SKYLIGHT,       
			Effect.SPACIE,       
			Effect.STARFIELD,       
			Effect.VIBRANT,       
			Effect.GALAXY,         
			Effect.SUNSET,        
			Effect.RUST,          
			Effect.SUNSHINE,       
			Effect.PRECIOUS,       
			Effect.GEM,           
			Effect.FASCINATING,    
			Effect.HORIZON,       
			Effect.STARRY,        
			Effect.UNIVERSE,
	};
	
	private	Effect mEffect = Effect.NORMAL;

	public MyEffect(Context pContext) {
		mEffect.setContext(pContext);
	}
	
	
	/**
	 * pSource must not be null, because the log line reads isMutable before the effect runs; the
	 * effect's result is returned as is.
	 */
	public Bitmap applyEffect(int effectNum, Bitmap pSource) {
		if(effectNum>=0 && effectNum<effects.length)
			mEffect = effects[effectNum];
		
		{
			Log.d("check", "pSource: "+pSource.isMutable());
			return mEffect.applyEffect(pSource, true);
		}
	}
}
