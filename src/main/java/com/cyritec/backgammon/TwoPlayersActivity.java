package com.cyritec.backgammon;

/**
 * The same board with both sides moved by taps on one device; Up shows the computer's images.
 */
public class TwoPlayersActivity extends OnePlayerActivity {

	@Override
	boolean isComputer(int side)
	{
		return false;
	}

	@Override
	String winText()
	{
		return (turn==0 ? "Down" : "Up")+" won!";
	}
}
