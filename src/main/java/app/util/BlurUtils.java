/*
 * Blurs a bitmap with RenderScript's intrinsic blur on a copy scaled down by scaledScaled to cut
 * cost, returning null whenever the blur cannot be done.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public class BlurUtils {
    /**
     * 模糊图片的具体方法
     *
     * @param context 上下文对象
     * @param bitmap  需要模糊的图片
     * @return 模糊处理后的图片
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int scaledScaled, float radius) {
        // Clamps radius into 0 to 25; 25 is the largest value setRadius accepts.
        if (radius < 0) {
            radius = 0f;
        }
        if (radius > 25) {
            radius = 25f;
        }
        try {
            // Probes for the blur class; if it is missing, ClassNotFoundException lands in the
            // catch and null is returned.
            Class.forName("android.renderscript.ScriptIntrinsicBlur");
            // 计算图片缩小后的长宽
            int width = Math.round(bitmap.getWidth() / scaledScaled);
            int height = Math.round(bitmap.getHeight() / scaledScaled);
            if (width < 2 || height < 2) {
                return null;
            }
            // 将缩小后的图片做为预渲染的图片
            Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            // 创建一张渲染后的输出图片
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
            // 创建RenderScript内核对象
            RenderScript rs = RenderScript.create(context);
            // 创建一个模糊效果的RenderScript的工具对象
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // 用输入和输出图片创建Allocation
            Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);

            // 设定模糊度(注：Radius最大只能设置25.f)
            blurScript.setRadius(radius);
            // Perform the Renderscript
            blurScript.setInput(allIn);
            blurScript.forEach(allOut);
            // Copy the final bitmap created by the out Allocation to the outBitmap
            allOut.copyTo(outputBitmap);
            // Native allocations, script and context are released after the copy; the returned
            // bitmap keeps the scaled-down size.
            allIn.destroy();
            allOut.destroy();
            blurScript.destroy();
            rs.destroy();
            return outputBitmap;
        } catch (Exception e) {
            // Any exception, not only a missing class, ends here with the same log and a null
            // result.
            Log.e("Appdev_Error", "Android版本过低");
            return null;
        }

    }
}
