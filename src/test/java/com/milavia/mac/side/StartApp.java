package com.milavia.mac.side;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.milavia.mac.side.ui.activity.MainActivity;
import com.telledex.funchild.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the host does it here: the backend stand-in behind the proxy setting, a signed-in
 * user with a bound device, then MainActivity. Prints the texts on screen and writes
 * target/start.png. Run: mvn -q test -Dtest=StartApp (kept out of the default test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends WatchTest {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MapView map = (MapView) main.findViewById(R.id.map);
		idleUntil(() -> map.getChildCount() > 0); // the device's marker
		View screen = main.getWindow().getDecorView();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/start.png");
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
