/*
 * Runs the app's launcher activity under Robolectric and saves a PNG of its first screen. It takes
 * the launch intent from the package manager and loads the class named by that intent's component.
 * setup drives the activity through create, start and resume. The window's decor view is then
 * drawn into an ARGB bitmap and written out.
 */
package com.cyritec.backgammon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command: launches the app as a home screen does and saves its screen to target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context=RuntimeEnvironment.getApplication();
		Intent intent=context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The cast is unchecked because Class.forName returns an untyped class, hence the
		// suppression.
		Class<? extends Activity> type=(Class<? extends Activity>)Class.forName(intent.getComponent().getClassName());
		Activity activity=Robolectric.buildActivity(type,intent).setup().get();
		View root=activity.getWindow().getDecorView();
		Bitmap bitmap=Bitmap.createBitmap(root.getWidth(),root.getHeight(),Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must exist; PNG is
		// lossless and ignores the quality of 100.
		try (FileOutputStream out=new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG,100,out);
		}
		System.out.println("Started "+type.getName()+"; its screen is in target/main.png");
	}
}
