/*
 * Shows a full-screen dialog with a centered black panel that holds a message and two buttons: one
 * opens this app's store page and the other closes the dialog. The constructor only stores the
 * text, games count and unit id, and onCreate reads them. onCreate builds every view in code and
 * sizes each one as a percentage of the shared Singletone's screenWidthPanel and
 * screenHeightPanel. Back presses are ignored, so the dialog closes only through its buttons.
 */
package com.cyritec.backgammon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

@SuppressLint("Instantiatable")
public class DialogNewGame extends Dialog{
	private static char[] temparr={'k','m','b','t'};
	char color;
	EditText etName;
	private String name;
	Typeface font;
	String txt="";
	/**
	 * Shared singleton that supplies the panel dimensions used for every size in onCreate.
	 */
	Singletone s1=Singletone.getClientInstance();
	boolean thereIsWinner=false;
	int gamesCount;
	private String my_INTERSTITIAL_UNIT_ID; 

	
	/**
	 * The full-screen no-title theme makes the dialog cover the whole screen. The arguments are
	 * only stored here and are first read in onCreate, so they are fixed by the time the dialog is
	 * shown.
	 */
	public DialogNewGame(Context context, String _txt,int _gamesCount, String _INTERSTITIAL_UNIT_ID) {
		super(context,   android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		txt=_txt;
		gamesCount=_gamesCount;
		my_INTERSTITIAL_UNIT_ID=_INTERSTITIAL_UNIT_ID;
	}
	
	/**
	 * The empty override swallows the back key, so dismissMe, called from either button, is the
	 * only way this dialog closes.
	 */
	public void onBackPressed()
    {
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// admobFunction runs only outside country IL and only after more than one game; for
		// example, a gamesCount of 1 skips it.
		if (!Locale.getDefault().getCountry().equals("IL")&&gamesCount>1)
		{
			admobFunction();
		}
		
		/////////Linear Layout Ver////////
		LinearLayout ln_ver=new LinearLayout(getContext());
		// The root fills the dialog and centers its one child, the fixed-size panel.
		ViewGroup.LayoutParams params2=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ln_ver.setLayoutParams(params2);
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setGravity(Gravity.CENTER);
		setContentView(ln_ver);

		
		/////////Buttons ////////
		Button btnRate=new Button(getContext());
		Button btnNewGame=new Button(getContext());
		btnRate.setText("RATE US !!!");
		btnNewGame.setText("OK");
	
		////////Text View ///////////
		TextView tv1 = new TextView(getContext());
		tv1.setText(txt);			
		tv1.setTextSize(20);		
		tv1.setTextColor(Color.WHITE);	
		tv1.setGravity(Gravity. CENTER);
		
		///////////////Linear Layout buttons///////
		LinearLayout lnButtons = new LinearLayout(getContext());
		lnButtons.setOrientation(LinearLayout.HORIZONTAL);
		lnButtons.setGravity(Gravity.CENTER);
		
		// Each button is 30% by 12% of the panel, so a 1000x600 panel gives 300x72 px per button.
		// The pair spans 60% of the width and fits inside the 65% panel.
		lnButtons.addView(btnRate,s1.screenWidthPanel*30/100,s1.screenHeightPanel*12/100);
		lnButtons.addView(btnNewGame,s1.screenWidthPanel*30/100,s1.screenHeightPanel*12/100);
		
		///////////Frame layout buttons////////
		FrameLayout fl_buttons = new FrameLayout(getContext());
		fl_buttons.addView(lnButtons);

		///////////new Linear Layout for textView and buttons
		LinearLayout ln_TV_and_Buttons = new LinearLayout(getContext());
		ln_TV_and_Buttons.setOrientation(LinearLayout.VERTICAL);
		ln_TV_and_Buttons.setGravity(Gravity.CENTER);
		//-----add text view
		ln_TV_and_Buttons.addView(tv1);
		//-----add space
		ln_TV_and_Buttons.addView(new TextView(getContext()),s1.screenWidthPanel*2/100,s1.screenHeightPanel*2/100);
		//-----add frame layout buttons
		ln_TV_and_Buttons.addView(fl_buttons);
		//----set background color
		ln_TV_and_Buttons.setBackgroundColor(Color.BLACK);
		
		FrameLayout fl_tv_and_btns=new FrameLayout(getContext());
		// The panel is 65% by 25%, so a 1000x600 panel gives 650x150 px. The same size is passed
		// again when the frame is added to the root, so the frame and its content match.
		fl_tv_and_btns.addView(ln_TV_and_Buttons,s1.screenWidthPanel*65/100,s1.screenHeightPanel*25/100);
		
		//////////add them to the vertical layout////////
		ln_ver.addView(fl_tv_and_btns,s1.screenWidthPanel*65/100,s1.screenHeightPanel*25/100);
		
		
		//////////Calls to click listeners//////////////
        btnRate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v){
				// The market: URI targets this app's own package. startActivity throws when no app
				// can handle it; the catch swallows that, so the dialog still closes.
				String myUrl = "market://details?id=" + getContext().getPackageName();     
		    	Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(myUrl));
		    	try
		    	{
		    		getContext().startActivity(i);
		    	}
		    	catch(Exception e)
		    	{
		    	}
				
				dismissMe();
			}
		});
        
        btnNewGame.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v){
				
				dismissMe();
			}
		});
	}
	
	private void dismissMe()
	{
		this.dismiss();
	}
	
	///////////admob functions/////////
	public interface ReadyListener {
		void ready(String consumerId);
	}
	
	public void loadInterstitial()
	{
		Settings.Secure.getString(getContext().getContentResolver(),
		        Settings.Secure.ANDROID_ID); 
	}
	
	private void admobFunction()
	{
	}


}
