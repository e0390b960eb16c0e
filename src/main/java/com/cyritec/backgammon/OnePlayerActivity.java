package com.cyritec.backgammon;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A game of backgammon, Down (the user) against Up (the computer). board[side][p] counts the
 * checkers of a side on its own point p: 1..24 towards home, 25 its bar, 0 borne off. A side's
 * point p is the other side's 25-p. Side 0 is Down, side 1 is Up.
 */
public class OnePlayerActivity extends Activity implements View.OnClickListener {
	Singletone s=Singletone.getClientInstance();
	Random random=new Random();
	Handler handler=new Handler(Looper.getMainLooper());
	ToneGenerator tone=new ToneGenerator(AudioManager.STREAM_MUSIC,100);
	int[][] board;
	int turn;
	int selected=-1;
	int gamesCount=0;
	ArrayList<Integer> dice;
	ArrayList<GoOption> options;
	GameItem[][] items=new GameItem[2][15];
	FrameLayout boardView;
	TextView info;
	int w,h,cw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm=getResources().getDisplayMetrics();
		s.screenWidthPanel=w=dm.widthPixels;
		s.screenHeightPanel=h=dm.heightPixels;
		// 12 points, the bar in the middle and the off tray on the right.
		cw=w/14;
		boardView=new FrameLayout(this);
		boardView.setBackgroundColor(0xFF5C4033);
		// Spots are tagged with Down's numbering: 1..24 the points, 25 the bar, 0 the off tray.
		for (int q=0;q<26;q++)
		{
			View v=new View(this);
			v.setTag(q);
			v.setOnClickListener(this);
			v.setBackgroundColor(q%25==0 ? 0xFF3B2A20 : q%2==0 ? 0xFFFFF8DC : 0xFF708090);
			boardView.addView(v,cw,q%25==0 ? h : h*2/5);
			v.setX(col(q)*cw);
			v.setY(q>12&&q<25||q%25==0 ? 0 : h-h*2/5);
		}
		for (int side=0;side<2;side++)
		{
			for (int i=0;i<15;i++)
			{
				items[side][i]=new GameItem();
				items[side][i].Item=new ImageView(this);
				boardView.addView(items[side][i].Item,cw,cw);
			}
		}
		info=new TextView(this);
		info.setTextColor(Color.WHITE);
		info.setY(h*9/20);
		boardView.addView(info);
		setContentView(boardView);
		newGame();
	}

	boolean isComputer(int side)
	{
		return side==1;
	}

	String winText()
	{
		return turn==0 ? "You won!" : "The computer won!";
	}

	void newGame()
	{
		board=new int[2][26];
		for (int[] b:board)
		{
			b[24]=2; b[13]=5; b[8]=3; b[6]=5;
		}
		turn=0;
		roll();
	}

	void roll()
	{
		startTurn(random.nextInt(6)+1,random.nextInt(6)+1);
	}

	/**
	 * Starts the mover's turn with these dice: builds the tree of its moves, and passes the turn
	 * when there is none.
	 */
	void startTurn(int die1,int die2)
	{
		selected=-1;
		dice=new ArrayList<Integer>(die1==die2 ? List.of(die1,die1,die1,die1) : List.of(die1,die2));
		options=new ArrayList<GoOption>();
		buildTree(board,turn,dice,options);
		if (s.isSoundOn)
		{
			tone.startTone(ToneGenerator.TONE_PROP_BEEP,100);
		}
		if (options.isEmpty())
		{
			handler.postDelayed(this::nextTurn,1000);
		}
		else if (isComputer(turn))
		{
			handler.postDelayed(()->computerMove(6-s.gameLevel),500);
		}
		draw();
	}

	void nextTurn()
	{
		turn=1-turn;
		roll();
	}

	/**
	 * Fills list with every move of side that starts a longest sequence of moves with these dice,
	 * and returns that length.
	 */
	int buildTree(int[][] b,int side,List<Integer> dice,ArrayList<GoOption> list)
	{
		int best=0;
		for (int i=0;i<dice.size();i++)
		{
			if (dice.indexOf(dice.get(i))<i)
			{
				continue;
			}
			for (int p=25;p>0;p--)
			{
				int to=target(b,side,p,dice.get(i));
				if (to<0)
				{
					continue;
				}
				GoOption o=new GoOption();
				o.xFrom=p;
				o.xTo=to;
				o.index=i;
				int[][] c={b[0].clone(),b[1].clone()};
				move(c,side,p,to);
				ArrayList<Integer> rest=new ArrayList<Integer>(dice);
				rest.remove(i);
				int depth=1+buildTree(c,side,rest,o.subGoList);
				o.points=o.subGoList.isEmpty() ? value(c,side) : Integer.MIN_VALUE;
				for (GoOption sub:o.subGoList)
				{
					o.points=Math.max(o.points,sub.points);
				}
				if (depth>best)
				{
					best=depth;
					list.clear();
				}
				if (depth==best)
				{
					list.add(o);
				}
			}
		}
		return best;
	}

	/** The point side's checker on p reaches with die d, 0 for off, or -1 when it may not move. */
	int target(int[][] b,int side,int p,int d)
	{
		if (b[side][p]==0 || b[side][25]>0&&p!=25)
		{
			return -1;
		}
		int t=p-d;
		if (t>0)
		{
			return b[1-side][25-t]>1 ? -1 : t;
		}
		// Off only with all checkers home, and with a larger die only from the highest point.
		for (int q=p+1;q<26;q++)
		{
			if (b[side][q]>0 && (q>6 || t<0))
			{
				return -1;
			}
		}
		return 0;
	}

	void move(int[][] b,int side,int from,int to)
	{
		b[side][from]--;
		b[side][to]++;
		if (to>0 && b[1-side][25-to]==1)
		{
			b[1-side][25-to]=0;
			b[1-side][25]++;
		}
	}

	/** Pips the other side still has to go less side's own, with made points and blots counted. */
	int value(int[][] b,int side)
	{
		int v=0;
		for (int p=1;p<26;p++)
		{
			v+=(b[1-side][p]-b[side][p])*p;
			if (p<25)
			{
				v+=b[side][p]==1 ? -5 : b[side][p]>1 ? 3 : 0;
			}
		}
		return v;
	}

	/** Plays a move of the tree: the mover goes on with its subGoList. */
	void play(GoOption o)
	{
		move(board,turn,o.xFrom,o.xTo);
		dice.remove(o.index);
		options=o.subGoList;
		selected=-1;
		draw();
		if (board[turn][0]==15)
		{
			gamesCount++;
			new DialogNewGame(this,winText(),gamesCount,"").show();
			newGame();
		}
		else if (options.isEmpty())
		{
			nextTurn();
		}
		else if (isComputer(turn))
		{
			computerMove(1);
		}
	}

	/** Slides one of the n best moves to its target for half a second, then plays it. */
	void computerMove(int n)
	{
		ArrayList<GoOption> list=new ArrayList<GoOption>(options);
		list.sort((a,b)->b.points-a.points);
		GoOption o=list.get(random.nextInt(Math.min(n,list.size())));
		int k=board[turn][o.xFrom];
		int m=board[turn][o.xTo];
		MyDrawing d=new MyDrawing(this,cw,cw);
		d.startMove('w',x(turn,o.xFrom),y(turn,o.xFrom,k-1,k),x(turn,o.xTo),y(turn,o.xTo,m,m+1));
		boardView.addView(d);
		handler.postDelayed(()->{
			boardView.removeView(d);
			play(o);
		},500);
	}

	@Override
	public void onClick(View v)
	{
		if (isComputer(turn))
		{
			return;
		}
		int p=own(turn,(Integer)v.getTag());
		if (selected<0)
		{
			if (p>0 && board[turn][p]>0)
			{
				selected=p;
			}
			draw();
			return;
		}
		int from=selected;
		selected=-1;
		for (GoOption o:options)
		{
			if (o.xFrom==from && o.xTo==p)
			{
				play(o);
				return;
			}
		}
		draw();
	}

	/** Turns a spot of Down's numbering into side's own, and back. */
	static int own(int side,int q)
	{
		return side==0||q%25==0 ? q : 25-q;
	}

	/** The board column of a spot in Down's numbering. */
	static int col(int q)
	{
		return q==25 ? 6 : q==0 ? 13 : q<7 ? 13-q : q<13 ? 12-q : q<19 ? q-13 : q-12;
	}

	int x(int side,int p)
	{
		return col(own(side,p))*cw;
	}

	/** The top of the k-th checker in a stack of n on side's point p. */
	int y(int side,int p,int k,int n)
	{
		int q=own(side,p);
		int step=Math.min(cw,(h*2/5-cw)/Math.max(1,n-1));
		return (q%25==0 ? side==1 : q>12) ? k*step : h-cw-k*step;
	}

	void draw()
	{
		for (int side=0;side<2;side++)
		{
			int n=0;
			for (int p=0;p<26;p++)
			{
				for (int k=0;k<board[side][p];k++)
				{
					ImageView v=items[side][n++].Item;
					boolean king=side==turn && p==selected && k==board[side][p]-1;
					v.setImageResource(side==0 ? (king ? s.userImageKing : s.userImage) : (king ? s.computerImageKing : s.computerImage));
					v.setX(x(side,p));
					v.setY(y(side,p,k,board[side][p]));
				}
			}
		}
		info.setText((turn==0 ? "Down" : "Up")+" to play "+dice);
	}
}
