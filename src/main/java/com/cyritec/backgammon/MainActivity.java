/*
 * Start-screen activity. onCreate copies saved settings from the "MyPrefs" preferences file into
 * the shared Singletone: sound, game level, and the image pair for each side. It writes a default
 * value the first time a key is missing. MyDrawing decodes computerImage and userImage from the
 * same singleton, so the values chosen here are what it draws. The button handlers then open other
 * activities, a store page, a store search or a rate prompt.
 */
package com.cyritec.backgammon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Locale;

public class MainActivity extends Activity {
	private FrameLayout container;
	Singletone s = Singletone.getClientInstance();



	/**
	 * The default super.onBackPressed finishes the activity, and finish() then ends it as well.
	 */
	public void onBackPressed()
	{
		super.onBackPressed();
		if (!Locale.getDefault().getCountry().equals("IL"))
		{
		}

		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The application context is stored instead of the activity, so the long-lived singleton
		// does not keep this screen alive.
		s.myContext=this.getApplicationContext();
		//-----Take saved informations----
		SharedPreferences sharedpreferences=getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);

		// On the first start, with no FirstUpdate key, the whole file is cleared and the marker is
		// written, so this happens only once. getSharedPreferences returns the same instance for
		// the same name, so the contains checks below see the cleared file and fall to their
		// default branches.
		if (!sharedpreferences.contains("FirstUpdate"))
		{
			SharedPreferences settings=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			settings.edit().clear().commit(); 

			SharedPreferences.Editor editor=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();  
			editor.putBoolean("FirstUpdate", false);  
			editor.commit();
		}
		// Sound is set only when saved; otherwise the singleton keeps its own value.
		if (sharedpreferences.contains("SoundOnKey"))
		{
			s.isSoundOn=sharedpreferences.getBoolean("SoundOnKey", true);
		}
		if (sharedpreferences.contains("LevelKey"))
		{
			s.gameLevel=sharedpreferences.getInt("LevelKey", 0);
		}
		else
		{
			// A missing level becomes 3 and is saved, so the next start reads 3 from the file.
			s.gameLevel=3;
			SharedPreferences settings=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor=settings.edit();  
			editor.putInt("LevelKey", 3);  
			editor.commit();
		}
		if (sharedpreferences.contains("UpKey"))
		{
			int x=sharedpreferences.getInt("UpKey", 0);
			// Codes 1 to 4 map to the black, green, red and orange image pairs, each a normal and
			// a _clicked drawable. Any other stored value leaves the singleton's images unchanged.
			if (x==1)
			{
				s.computerImage=R.drawable.z_black;
				s.computerImageKing=R.drawable.z_black_clicked;
			}
			else if (x==2)
			{
				s.computerImage=R.drawable.z_green;
				s.computerImageKing=R.drawable.z_green_clicked;
			}
			else if (x==3)
			{
				s.computerImage=R.drawable.z_red;
				s.computerImageKing=R.drawable.z_red_clicked;
			}
			else if (x==4)
			{
				s.computerImage=R.drawable.z_orange;
				s.computerImageKing=R.drawable.z_orange_clicked;
			}

		}
		else
		{
			// With no UpKey, black is used and code 1 is saved.
			s.computerImage=R.drawable.z_black;
			s.computerImageKing=R.drawable.z_black_clicked;
			SharedPreferences settings=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor=settings.edit();  
			editor.putInt("UpKey", 1);  
			editor.commit();
		}
		if (sharedpreferences.contains("DownKey"))
		{
			// Uses the same code-to-image mapping for the user side.
			int x=sharedpreferences.getInt("DownKey", 0);
			if (x==1)
			{
				s.userImage=R.drawable.z_black;
				s.userImageKing=R.drawable.z_black_clicked;
			}
			else if (x==2)
			{
				s.userImage=R.drawable.z_green;
				s.userImageKing=R.drawable.z_green_clicked;
			}
			else if (x==3)
			{
				s.userImage=R.drawable.z_red;
				s.userImageKing=R.drawable.z_red_clicked;
			}
			else if (x==4)
			{
				s.userImage=R.drawable.z_orange;
				s.userImageKing=R.drawable.z_orange_clicked;
			}
		}
		else
		{
			s.userImage=R.drawable.z_red;
			s.userImageKing=R.drawable.z_red_clicked;
			SharedPreferences settings=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor=settings.edit();  
			// Red images are used and code 3 is saved, so later starts load red for the user side.
			editor.putInt("DownKey", 3);  
			editor.commit();
		}
		// The ad container is looked up and loadAd is called only outside country IL.
		if (!Locale.getDefault().getCountry().equals("IL"))
		{
			container = findViewById(R.id.frame1);
			loadAd();
		}
	}

	public void onePlayerClicked(View v) 
	{
		// The new activity is stacked on top, so Back there returns to this screen.
		Intent myIntent = new Intent(this, OnePlayerActivity.class);
		startActivity(myIntent);
	}
	public void twoPlayersClicked(View v) 
	{
		Intent myIntent = new Intent(this, TwoPlayersActivity.class);
		startActivity(myIntent);
	}
	public void bluetoothClicked(View v)
	{
	}
	///////////admob functions/////////
	private void loadAd()
	{
	}

	//////////button clicks//////////////////

	public void btnSettingClicked(View v) 
	{
		Intent myIntent = new Intent(this, OptionsActivity.class);
		startActivity(myIntent);	
	}

	public void btnExitClicked(View v) 
	{
		finish();
	}

	public void btnMoreAppsClicked(View v) 
	{
		try
		{
			// The store search starts only when the country is IL. Any exception from
			// startActivity, such as no app handling the URI, is caught and ignored.
			if (Locale.getDefault().getCountry().equals("IL"))
			{
				Intent goToMarket = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:\"Sample Studio\""));
				startActivity(goToMarket);
			}
		}
		catch(Exception e)
		{
		}
	}


	public void btnRateClicked(View v) 
	{
		// One listener serves both buttons and acts only on BUTTON_POSITIVE. Cancel simply lets
		// the AlertDialog close.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
    		    	// The store page for this app's own package opens; if no app can handle it,
    		    	// the exception is swallowed.
    		    	String myUrl = "market://details?id=" +getPackageName();     
    		    	Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
    		    	try
    		    	{
    		    		startActivity(i);
    		    	}
    		    	catch(Exception e)
    		    	{
    		    	}
		            break;
		        }
		    }
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("If you liked this application, we would be very happy if you will rate us at the market!").setPositiveButton("Rate", dialogClickListener)
		    .setNegativeButton("Cancel", dialogClickListener).show();	
	}


}
