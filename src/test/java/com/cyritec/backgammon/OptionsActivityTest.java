/*
 * Taps each settings button once, starting from sound on and level 5. Both the preferences and the
 * Singletone must then hold the stepped values: sound off, level wrapped to 1, Up from the default
 * code 1 to 2 (green) and Down from 3 to 4 (orange). The Down label must show the new colour.
 */
package com.cyritec.backgammon;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

	@Test
	public void eachChangeIsSavedAndSetAtOnce()
	{
		Singletone s=Singletone.getClientInstance();
		// The start values go on the shared instance because OptionsActivity steps whatever the
		// Singletone holds.
		s.isSoundOn=true;
		s.gameLevel=5;
		OptionsActivity a=Robolectric.buildActivity(OptionsActivity.class).setup().get();
		for (Button b:a.buttons)
		{
			b.performClick();
		}
		SharedPreferences prefs=a.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("SoundOnKey",true));
		assertEquals(1,prefs.getInt("LevelKey",0));
		assertEquals(2,prefs.getInt("UpKey",0));
		assertEquals(4,prefs.getInt("DownKey",0));
		assertFalse(s.isSoundOn);
		assertEquals(1,s.gameLevel);
		assertEquals(R.drawable.z_green,s.computerImage);
		assertEquals(R.drawable.z_green_clicked,s.computerImageKing);
		assertEquals(R.drawable.z_orange,s.userImage);
		assertEquals(R.drawable.z_orange_clicked,s.userImageKing);
		assertEquals("Down: Orange",a.buttons[3].getText().toString());
	}
}
