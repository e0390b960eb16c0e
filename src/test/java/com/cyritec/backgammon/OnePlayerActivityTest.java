/*
 * Drives the game screen from set positions. side builds one side's 26-slot array, and game starts
 * an activity, replaces its board and turn, and calls startTurn with fixed dice. tap clicks spots
 * by their Down-numbered tags, and moves lists the tree's first moves. The tests cover taps, bar
 * entry, bearing off, the rule to play as many dice as possible, the computer's choice, the beep,
 * the end-of-game dialog, two-player play and the slide. The computer acts on posted callbacks, so
 * some tests advance the main looper.
 */
package com.cyritec.backgammon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class OnePlayerActivityTest {
	Singletone s=Singletone.getClientInstance();

	/** A side's board from (point, count) pairs; the rest of its fifteen are off. */
	static int[] side(int... pairs)
	{
		// Example: side(4,1,2,1) puts one checker on 4 and one on 2, which leaves 13 borne off in
		// slot 0.
		int[] b=new int[26];
		b[0]=15;
		for (int i=0;i<pairs.length;i+=2)
		{
			b[pairs[i]]+=pairs[i+1];
			b[0]-=pairs[i+1];
		}
		return b;
	}

	static <T extends OnePlayerActivity> T game(Class<T> type,int turn,int[] down,int[] up,int die1,int die2)
	{
		T a=Robolectric.buildActivity(type).setup().get();
		a.board=new int[][]{down,up};
		a.turn=turn;
		// startTurn rebuilds dice and options for the new board, replacing the random opening roll
		// from setup, and posts the computer's move when Up is to play in OnePlayerActivity.
		a.startTurn(die1,die2);
		return a;
	}

	static void tap(OnePlayerActivity a,int... spots)
	{
		for (int q:spots)
		{
			a.boardView.findViewWithTag(q).performClick();
		}
	}

	/** The first moves the tree allows, as from-to/die. */
	static Set<String> moves(OnePlayerActivity a)
	{
		Set<String> set=new TreeSet<String>();
		for (GoOption o:a.options)
		{
			// o.index points into the dice list, so the die is read back from it: with 6 and 2 the
			// option 4-0 shows as 4-0/6.
			set.add(o.xFrom+"-"+o.xTo+"/"+a.dice.get(o.index));
		}
		return set;
	}

	@Test
	public void userMovesByATapPairAndOtherTapsMoveNothing()
	{
		OnePlayerActivity a=Robolectric.buildActivity(OnePlayerActivity.class).setup().get();
		// From the opening position, 8 then 5 plays the 3. The pair 24, 20 needs a 4 while only
		// the 1 is left, and 10 is an empty point, so neither of them moves anything.
		a.startTurn(3,1);
		tap(a,8);
		assertEquals(8,a.selected);
		tap(a,5);
		assertArrayEquals(side(24,2,13,5,8,2,6,5,5,1),a.board[0]);
		tap(a,24,20);
		tap(a,10);
		assertEquals(-1,a.selected);
		assertArrayEquals(side(24,2,13,5,8,2,6,5,5,1),a.board[0]);
		assertEquals("[1]",a.dice.toString());
	}

	@Test
	public void barEntersFirstOnAnOpenPointAndHitsABlot()
	{
		// Entering with the 3 would land on Down's 22, which is Up's 3 and made by two checkers.
		// Only the 5 enters, onto Down's 20, which is Up's blot on 5. While the bar is occupied no
		// other checker may move.
		OnePlayerActivity a=game(OnePlayerActivity.class,0,side(25,1,6,14),side(3,2,5,1),3,5);
		assertEquals(Set.of("25-20/5"),moves(a));
		tap(a,25,20);
		assertEquals(1,a.board[1][25]);
		assertEquals(0,a.board[1][5]);
	}

	@Test
	public void bearingOffNeedsAllHomeAndTheExactDieOrTheHighestPoint()
	{
		// With checkers on 4 and 2, the 6 bears off the 4 as the highest point. With a checker
		// still on 7 nothing may go off, and the 6 only reaches 1.
		assertEquals(Set.of("4-0/6","4-2/2","2-0/2"),moves(game(OnePlayerActivity.class,0,side(4,1,2,1),side(13,2),6,2)));
		assertEquals(Set.of("7-1/6","7-5/2"),moves(game(OnePlayerActivity.class,0,side(7,1,2,1),side(13,2),6,2)));
	}

	@Test
	public void asManyDiceAsCanBePlayedMustBePlayed()
	{
		// 13-12 with the 1 leaves the 6 blocked; 12-11 then 11-5 plays both.
		OnePlayerActivity a=game(OnePlayerActivity.class,0,side(13,1,12,1),side(18,2,19,2),6,1);
		assertEquals(Set.of("12-11/1"),moves(a));
		assertEquals(1,a.options.get(0).subGoList.size());
	}

	@Test
	public void computerAtLevelFivePlaysTheBestTurnThenTheUserRolls()
	{
		// Level 5 makes computerMove choose among 6-5=1 moves, the best one, so the result does
		// not depend on the random draw.
		s.gameLevel=5;
		// 10-5 hits Down's blot on its 20 and 10-9 does not; both end on 4.
		OnePlayerActivity a=game(OnePlayerActivity.class,1,side(20,1),side(10,1),5,1);
		// Two seconds cover the first post and both half-second slides, which leaves Down's hit
		// checker on its bar and Down to roll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertArrayEquals(side(4,1),a.board[1]);
		assertArrayEquals(side(25,1),a.board[0]);
		assertEquals(0,a.turn);
	}

	@Test
	public void aRollBeepsOnlyWithSoundOn()
	{
		s.isSoundOn=true;
		OnePlayerActivity a=Robolectric.buildActivity(OnePlayerActivity.class).setup().get();
		// Creating the activity rolls the opening dice, which beeps while sound is on.
		int played=ShadowToneGenerator.getPlayedTones().size();
		assertTrue(played>0);
		s.isSoundOn=false;
		// With sound off a fresh roll must add no tone to the shadow's record.
		a.startTurn(3,1);
		assertEquals(played,ShadowToneGenerator.getPlayedTones().size());
	}

	@Test
	public void theLastCheckerOffShowsTheDialogAndSetsUpANewGame()
	{
		// Down's last checker bears off with the 1 by tapping its point and then the off tray, tag
		// 0.
		OnePlayerActivity a=game(OnePlayerActivity.class,0,side(1,1),side(24,2),1,2);
		tap(a,1,0);
		DialogNewGame d=(DialogNewGame)ShadowDialog.getLatestDialog();
		assertEquals("You won!",d.txt);
		assertEquals(1,a.gamesCount);
		assertArrayEquals(side(24,2,13,5,8,3,6,5),a.board[1]);
		assertEquals(0,a.turn);
		// The test expects back to leave the dialog open, and its rate button to start the market
		// page and close it.
		d.onBackPressed();
		assertTrue(d.isShowing());
		ArrayList<View> found=new ArrayList<View>();
		d.getWindow().getDecorView().findViewsWithText(found,"RATE US !!!",View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		Intent i=shadowOf(a).getNextStartedActivity();
		assertEquals("market://details?id=com.cyritec.backgammon",i.getDataString());
		assertFalse(d.isShowing());
	}

	@Test
	public void twoPlayersMoveUpByTapsWithNoComputer()
	{
		// Up is to play, but in the two-player screen idling must not move anything.
		TwoPlayersActivity a=game(TwoPlayersActivity.class,1,side(24,2,13,5,8,3,6,5),side(24,2,13,5,8,3,6,5),3,1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertArrayEquals(side(24,2,13,5,8,3,6,5),a.board[1]);
		// Up's 8 and 5 are Down's 17 and 20.
		tap(a,17,20);
		assertArrayEquals(side(24,2,13,5,8,2,6,5,5,1),a.board[1]);
	}

	@Test
	public void aSlideOfUnderTenPixelsStillReachesItsTarget()
	{
		OnePlayerActivity a=Robolectric.buildActivity(OnePlayerActivity.class).setup().get();
		MyDrawing d=new MyDrawing(a,10,10);
		// The end point is 5 pixels away in x; after twenty onDraw calls the slide must sit
		// exactly on it.
		d.startMove('w',0,0,5,95);
		Canvas c=new Canvas(Bitmap.createBitmap(100,100,Bitmap.Config.ARGB_8888));
		for (int i=0;i<20;i++)
		{
			d.onDraw(c);
		}
		assertEquals(5,d.changingX,0);
		assertEquals(95,d.changingY,0);
	}
}
