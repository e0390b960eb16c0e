/*
 * Checks the start menu with Robolectric. It covers what a first start and a later start put into
 * the preferences and the Singletone, which screen each menu button opens, and the two ways to
 * finish. start builds the activity through setup. click reaches a button by its index among the
 * siblings of the frame1 view, so the tests depend on the layout order listed there. Preferences
 * are read through the application under the same name the settings screen uses.
 */
package com.cyritec.backgammon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Singletone s=Singletone.getClientInstance();

	static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
	}

	static MainActivity start()
	{
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The menu's buttons in layout order: one player, two players, settings, rate, more apps, exit. */
	static void click(MainActivity a,int button)
	{
		((ViewGroup)a.findViewById(R.id.frame1).getParent()).getChildAt(button).performClick();
	}

	@Test
	public void firstStartSavesAndSetsTheDefaults()
	{
		// A stale UpKey of 2 with no FirstUpdate key must come back as the default 1. The images
		// are zeroed so the asserts show that start set them again.
		prefs().edit().putInt("UpKey",2).commit();
		s.userImage=s.userImageKing=s.computerImageKing=0;
		start();
		assertEquals(3,prefs().getInt("LevelKey",0));
		assertEquals(1,prefs().getInt("UpKey",0));
		assertEquals(3,prefs().getInt("DownKey",0));
		assertEquals(3,s.gameLevel);
		assertEquals(R.drawable.z_black_clicked,s.computerImageKing);
		assertEquals(R.drawable.z_red,s.userImage);
		assertEquals(R.drawable.z_red_clicked,s.userImageKing);
	}

	@Test
	public void laterStartLoadsTheSavedSettings()
	{
		// FirstUpdate false marks a later start, so every other key set here must be loaded rather
		// than replaced by defaults.
		prefs().edit().putBoolean("FirstUpdate",false).putBoolean("SoundOnKey",false).putInt("LevelKey",5)
				.putInt("UpKey",2).putInt("DownKey",4).commit();
		start();
		assertFalse(s.isSoundOn);
		assertEquals(5,s.gameLevel);
		assertEquals(R.drawable.z_green,s.computerImage);
		assertEquals(R.drawable.z_green_clicked,s.computerImageKing);
		assertEquals(R.drawable.z_orange,s.userImage);
		assertEquals(R.drawable.z_orange_clicked,s.userImageKing);
	}

	@Test
	public void buttonsStartTheirScreensAndExitAndBackFinish()
	{
		MainActivity a=start();
		// Menu buttons 0..2 map in order to these screens; each click's started intent is checked
		// by class name.
		Class<?>[] screens={OnePlayerActivity.class,TwoPlayersActivity.class,OptionsActivity.class};
		for (int i=0;i<3;i++)
		{
			click(a,i);
			assertEquals(screens[i].getName(),shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// Button 5 is exit; a fresh activity then checks that back also finishes.
		click(a,5);
		assertTrue(a.isFinishing());
		MainActivity b=start();
		b.onBackPressed();
		assertTrue(b.isFinishing());
	}

	@Test
	public void rateSendsTheMarketPageAndCancelSendsNothing()
	{
		MainActivity a=start();
		click(a,3);
		// Cancel comes first. After the main looper idles, no activity may have started, and the
		// dialog is then opened again for the positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(a).getNextStartedActivity());
		click(a,3);
		AlertDialog d=ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.cyritec.backgammon",shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreAppsSearchesTheMarketOnlyInIsrael()
	{
		// The default locale is saved and restored in finally so the change cannot leak into later
		// tests.
		Locale before=Locale.getDefault();
		MainActivity a=start();
		click(a,4);
		// Under the default locale this button starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
		try
		{
			// Hebrew in Israel, with the old iw code, is the one case where a market search by
			// publisher is expected.
			Locale.setDefault(new Locale("iw","IL"));
			click(a,4);
			assertEquals("market://search?q=pub:\"Sample Studio\"",shadowOf(a).getNextStartedActivity().getDataString());
		}
		finally
		{
			Locale.setDefault(before);
		}
	}
}
