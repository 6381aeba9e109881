// Stand-in for afinal's net.tsz.afinal.FinalBitmap (afinal is not served on Maven Central):
// shows an image from a URL by handing it on to Glide.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class FinalBitmap {

	private final Context context;

	private FinalBitmap(Context context) {
		this.context = context;
	}

	/**
	 * New object per call; afinal's create returns a singleton.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(ImageView imageView, String uri) {
		Glide.with(context).load(uri).into(imageView);
	}
}
