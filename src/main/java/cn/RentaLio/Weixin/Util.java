package cn.RentaLio.Weixin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util
{
	/** The bitmap compressed to PNG; recycles the bitmap afterwards when asked. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle)
			bmp.recycle();
		return output.toByteArray();
	}
}
