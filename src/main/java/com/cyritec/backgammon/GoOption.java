/*
 * Holds a GameItem, from/to and index ints, a points score starting at 0, and a child list of
 * nested GoOption entries.
 */
package com.cyritec.backgammon;

import java.util.ArrayList;

public class GoOption {
	
	public GameItem Item;
	public int xFrom;
	public int xTo;
	public int index;
	int points=0;
	ArrayList<GoOption> subGoList;
	
	public GoOption()
	{
		subGoList=new ArrayList<GoOption>();
	}

}
