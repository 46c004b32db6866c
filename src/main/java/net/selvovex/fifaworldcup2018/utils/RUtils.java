package net.selvovex.fifaworldcup2018.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class RUtils {

	/**
	 * Draws the laid-out view into a bitmap of its own size.
	 */
	public static Bitmap makeScreenShot(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Saves the bitmap as a PNG in the cache, then offers it with the text to any app that shares
	 * images. The file goes out as a content Uri of the manifest's FileProvider, readable by the
	 * app that receives it.
	 */
	public static void shareBitmap(Context context, String text, Bitmap bitmap) {
		try {
			File file = new File(context.getCacheDir(), RConstants.SHARE_BITMAP_FILENAME);
			FileOutputStream outputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.close();
			Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/png");
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(Intent.createChooser(shareIntent, null));
		} catch (Throwable t) {
			RLogger.printException(t, "shareBitmap() RUtils", true);
		}
	}
}
