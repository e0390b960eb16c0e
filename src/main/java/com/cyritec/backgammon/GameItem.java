/*
 * Wraps one public ImageView, reached from GoOption through its Item field.
 */
package com.cyritec.backgammon;

import android.widget.ImageView;

public class GameItem {
	
	public ImageView Item;	
	
}
