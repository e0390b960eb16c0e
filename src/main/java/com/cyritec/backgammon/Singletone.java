package com.cyritec.backgammon;

import android.content.Context;

/**
 * The one shared instance of the settings and the panel size, used by every screen. The defaults
 * are the values a first start saves.
 */
public class Singletone {
	private static Singletone instance;
	public Context myContext;
	public boolean isSoundOn=true;
	public int gameLevel=3;
	public int computerImage=R.drawable.z_black;
	public int computerImageKing=R.drawable.z_black_clicked;
	public int userImage=R.drawable.z_red;
	public int userImageKing=R.drawable.z_red_clicked;
	public int screenWidthPanel;
	public int screenHeightPanel;

	public static Singletone getClientInstance()
	{
		if (instance==null)
		{
			instance=new Singletone();
		}
		return instance;
	}
}
