/*
 * Shows four buttons in a vertical list, one per setting, and each tap steps that setting to its
 * next value. The new value is saved to the preferences and copied into the Singletone, which the
 * game screens read for the beep, the level and the checker images. show then relabels all four
 * buttons. It reads sound and level from the Singletone but reads both colour codes back from the
 * preferences, so a code must be saved before show runs.
 */
package com.cyritec.backgammon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Settings: each button shows one value and steps it on a tap (sound, level 1..5, Up and Down
 * colour codes 1..4). A change is saved to "MyPrefs" and set in the Singletone at once.
 */
public class OptionsActivity extends Activity implements View.OnClickListener {
	// Colour codes as MainActivity reads them: 1 black, 2 green, 3 red, 4 orange.
	static final String[] COLOURS={"","Black","Green","Red","Orange"};
	/**
	 * Drawable for each colour code, in the same order as COLOURS; slot 0 only pads the array so
	 * that a code indexes it directly.
	 */
	static final int[] IMAGES={0,R.drawable.z_black,R.drawable.z_green,R.drawable.z_red,R.drawable.z_orange};
	/**
	 * Highlighted drawable for each code, which the game draws on the selected checker.
	 */
	static final int[] KINGS={0,R.drawable.z_black_clicked,R.drawable.z_green_clicked,R.drawable.z_red_clicked,R.drawable.z_orange_clicked};
	Singletone s=Singletone.getClientInstance();
	SharedPreferences sharedpreferences;
	Button[] buttons=new Button[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedpreferences=getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
		LinearLayout ln_ver=new LinearLayout(this);
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		for (int i=0;i<4;i++)
		{
			buttons[i]=new Button(this);
			// Ids 1..4 let onClick tell the buttons apart, and they follow the order of the labels
			// set in show.
			buttons[i].setId(i+1);
			buttons[i].setOnClickListener(this);
			ln_ver.addView(buttons[i]);
		}
		setContentView(ln_ver);
		show();
	}

	/**
	 * Returns the saved code, or first when nothing is stored; the fallbacks 1 and 3 match the
	 * Singletone's default black Up and red Down images.
	 */
	int code(String key,int first)
	{
		return sharedpreferences.getInt(key,first);
	}

	void show()
	{
		buttons[0].setText("Sound: "+(s.isSoundOn ? "On" : "Off"));
		buttons[1].setText("Level: "+s.gameLevel);
		buttons[2].setText("Up: "+COLOURS[code("UpKey",1)]);
		buttons[3].setText("Down: "+COLOURS[code("DownKey",3)]);
	}

	@Override
	public void onClick(View v)
	{
		SharedPreferences.Editor editor=sharedpreferences.edit();
		int id=v.getId();
		if (id==1)
		{
			s.isSoundOn=!s.isSoundOn;
			editor.putBoolean("SoundOnKey",s.isSoundOn);
		}
		else if (id==2)
		{
			// Cycles the level through 1..5: 3%5+1 gives 4, and 5%5+1 wraps to 1.
			s.gameLevel=s.gameLevel%5+1;
			editor.putInt("LevelKey",s.gameLevel);
		}
		else if (id==3)
		{
			// Steps from the saved code, so 4 (orange) wraps to 1 (black); the Singletone's images
			// change with it.
			int x=code("UpKey",1)%4+1;
			editor.putInt("UpKey",x);
			s.computerImage=IMAGES[x];
			s.computerImageKing=KINGS[x];
		}
		else
		{
			int x=code("DownKey",3)%4+1;
			editor.putInt("DownKey",x);
			s.userImage=IMAGES[x];
			s.userImageKing=KINGS[x];
		}
		// commit writes synchronously, so show reads the new colour code back.
		editor.commit();
		show();
	}
}
