/*
 * Cuts a photo into one of six framed shapes. getBitmap turns a numeric shape code into a call to
 * one private crop method, stores that method's new ARGB_8888 bitmap in the static lastShape and
 * returns it. Each crop draws the photo region first and then the caller's paint or its colour,
 * which gives the frame. The circle and ovals take their size from the photo. The heart, star and
 * square use fixed path coordinates from 0 to 320. The static paints are replaced on every crop
 * call, so calls share them.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import org.json.JSONObject;

public class Constantss {
    public static String picturepathimage;
    public static JSONObject categoriesnames;
    /**
     * Holds the bitmap from the most recent crop that matched a shape code, and getBitmap returns
     * this same object.
     */
    private static Bitmap lastShape;
    /**
     * Both paints are reassigned inside every crop method, so after a call they hold only that
     * call's paints.
     */
    private static Paint overlayPaint, paint;
    private static Bitmap cropToCircle(Bitmap photo, Paint backgroundPainter) {
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        int radius;
        int centerX = photoWidth / 2;
        int centerY = photoHeight / 2;

        // The radius is half the smaller side. A 200 x 300 photo gives centre (100, 150) and
        // radius 100, so the photo disc has radius 91 and the caller's circle has radius 95.
        radius = Math.min(centerX, centerY);
        final Bitmap shaped = Bitmap.createBitmap(photoWidth, photoHeight, Bitmap.Config.ARGB_8888);
        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);

        Canvas canvas = new Canvas(shaped);
        // Pixels that no later draw reaches stay fully transparent, so everything outside the
        // shape is see-through.
        canvas.drawARGB(0, 0, 0, 0);

        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The shader has no matrix, so the disc shows the photo's own pixels at 1:1 and at the
        // same coordinates, that is, the photo's central region.
        final BitmapShader shader = new BitmapShader(photo,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        canvas.drawCircle(centerX, centerY, radius-9, paint);

        // The caller's paint is drawn last, 4 px wider than the photo disc, so whatever it paints
        // lies over the disc. Its style, colour and transfer mode decide how much of the photo
        // stays visible.
        overlayPaint = backgroundPainter;
        canvas.drawCircle(centerX, centerY, radius-5, overlayPaint);

        return shaped;
    }
    private static Bitmap cropToVerticalOval(Bitmap photo, Paint backgroundPainter)
    {
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        int radius;
        // Height is reduced by 40 before the centre is taken, and the output bitmap is 8 px larger
        // than the reduced size. A 300 x 400 photo gives a 308 x 368 bitmap with centre (150, 180)
        // and radius 150. The shape is a circle here; SpaceObject, the caller, scales the result to
        // a square, which stretches a circle in this wider-than-tall bitmap into a vertical oval.
        photoHeight = photoHeight-40;
        int centerX = photoWidth / 2;
        int centerY = photoHeight / 2;

        radius = Math.min(centerX, centerY);
        final Bitmap shaped = Bitmap.createBitmap(photoWidth+8, photoHeight+8, Bitmap.Config.ARGB_8888);
        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);

        Canvas canvas = new Canvas(shaped);
        canvas.drawARGB(0, 0, 0, 0);

        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        final BitmapShader shader = new BitmapShader(photo,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        // The shader is not shifted, so the disc centred at (150, 180) shows the photo's pixels
        // around (150, 180), not around its own centre (150, 200). Rows below 321 fall outside the
        // disc.
        canvas.drawCircle(centerX, centerY, radius-9, paint);
        overlayPaint = backgroundPainter;
        canvas.drawCircle(centerX, centerY, radius-5, overlayPaint);
        return shaped;
    }
    private static Bitmap cropToHorizontalOval(Bitmap photo, Paint backgroundPainter)
    {
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        int radius;
        // This mirrors the vertical case across the other axis. A 400 x 300 photo gives a 368 x
        // 308 bitmap with centre (180, 150) and radius 150, so the photo disc has radius 141.
        photoWidth = photoWidth-40;
        int centerX = photoWidth / 2;
        int centerY = photoHeight / 2;

        radius = Math.min(centerX, centerY);
        final Bitmap shaped = Bitmap.createBitmap(photoWidth+8, photoHeight+8, Bitmap.Config.ARGB_8888);
        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);

        Canvas canvas = new Canvas(shaped);
        canvas.drawARGB(0, 0, 0, 0);

        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        final BitmapShader shader = new BitmapShader(photo,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        canvas.drawCircle(centerX, centerY, radius-9, paint);
        overlayPaint = backgroundPainter;
        canvas.drawCircle(centerX, centerY, radius-5, overlayPaint);
        return shaped;
    }
    private static Bitmap cropToHeart(Bitmap photo,Paint backgroundPainter)
    {
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        final Bitmap shaped = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        Canvas canvas = new Canvas(shaped);
        canvas.drawARGB(0, 0, 0, 0);
        overlayPaint.setStyle(Paint.Style.FILL);
        Path aPath = new Path();
        Path bPath = new Path();
        // Both paths use fixed coordinates and ignore the photo's size. aPath is the outer heart,
        // spanning about 0 to 320 across and 5 to 300 down, with its notch at (160, 64). bPath
        // lies about 10 units inside it, from notch (160, 80) to tip (160, 290).
        bPath.moveTo(160, 80);
        aPath.moveTo(160, 64);
        bPath.cubicTo(120, 15, 95, 15, 60, 25);
        aPath.cubicTo(120, 5, 95, 5, 60, 15);
        bPath.cubicTo(32, 38, 16, 58, 18, 72);
        aPath.cubicTo(32, 28, 16, 48, 8, 72);
        bPath.cubicTo(10, 96, 15, 120, 15, 120);
        aPath.cubicTo(0, 96, 5, 120, 5, 120);
        bPath.cubicTo(23, 160, 85, 215, 115, 235);
        aPath.cubicTo(13, 160, 85, 225, 115, 245);
        bPath.cubicTo(135, 255, 152, 275, 160, 290);
        aPath.cubicTo(135, 265, 152, 285, 160, 300);
        bPath.cubicTo(158, 285, 175, 265, 195, 245);
        aPath.cubicTo(168, 285, 185, 265, 205, 245);
        bPath.cubicTo(225, 225, 297, 160, 305, 120);
        aPath.cubicTo(235, 225, 307, 160, 315, 120);
        bPath.cubicTo(305, 120, 310, 96, 302, 72);
        aPath.cubicTo(315, 120, 320, 96, 312, 72);
        bPath.cubicTo(294, 48, 288, 38, 260, 25);
        aPath.cubicTo(304, 48, 288, 28, 260, 15);
        bPath.cubicTo(225, 15, 200, 15, 160, 80);
        aPath.cubicTo(225, 5, 200, 5, 160, 64);
        canvas.clipPath(aPath);

        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        final BitmapShader shader = new BitmapShader(photo,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        canvas.clipPath(aPath);
        // The photo is first drawn unscaled inside the outer heart. A photo smaller than 320 cuts
        // the heart off at its own edges, and a larger one shows nothing past the shape.
        canvas.drawBitmap(photo, new Rect(0, 0, photoWidth, photoHeight), new
                Rect(0, 0, photoWidth, photoHeight), paint);
        // drawColor fills the whole current clip, the outer heart, on top of the photo just drawn.
        // With an opaque colour the earlier draw is hidden; only a translucent colour lets it show
        // through.
        canvas.drawColor(backgroundPainter.getColor());
        // clipPath intersects with the current clip, so from here only the inner heart can be
        // drawn. The strip between the two outlines keeps the background colour and becomes the
        // frame.
        canvas.clipPath(bPath);
        // Drawn with overlayPaint, whose SRC_IN mode keeps the photo only where the destination already
        // has alpha. Inside the clip that is the opaque background fill, so the photo replaces it
        // there.
        canvas.drawBitmap(photo, new Rect(0, 0, photoWidth, photoHeight), new
                Rect(0, 0, photoWidth, photoHeight), overlayPaint);
        return shaped;
    }
    private static Bitmap cropToStar(Bitmap photo, Paint backgroundPainter)
    {
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        final Bitmap shaped = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        Canvas canvas = new Canvas(shaped);
        canvas.drawARGB(0, 0, 0, 0);
        overlayPaint.setStyle(Paint.Style.FILL);
        Path aPath = new Path();
        Path bPath = new Path();
        // aPath is a ten-point star filling the 0 to 320 square, with its top point at (160, 0)
        // and bottom point at (160, 320). bPath is the same outline with each outer point moved
        // about 15 units inward, which leaves a frame of roughly that width.
        bPath.moveTo(160, 15);
        aPath.moveTo(160, 0);
        bPath.lineTo(100, 95);
        aPath.lineTo(100, 80);
        bPath.lineTo(15, 95);
        aPath.lineTo(0, 80);
        bPath.lineTo(65, 160);
        aPath.lineTo(50, 160);
        bPath.lineTo(15, 225);
        aPath.lineTo(0, 240);
        bPath.lineTo(100, 225);
        aPath.lineTo(100, 240);
        bPath.lineTo(160, 305);
        aPath.lineTo(160, 320);
        bPath.lineTo(220, 225);
        aPath.lineTo(220, 240);
        bPath.lineTo(305, 225);
        aPath.lineTo(320, 240);
        bPath.lineTo(255, 160);
        aPath.lineTo(270, 160);
        bPath.lineTo(305, 95);
        aPath.lineTo(320, 80);
        bPath.lineTo(220, 95);
        aPath.lineTo(220, 80);
        bPath.lineTo(160, 15);
        aPath.lineTo(160, 0);
        bPath.lineTo(160, 15);
        aPath.lineTo(160, 0);
        // The steps below follow the heart: photo inside the outer star, background colour over
        // it, then the clip narrows to the inner star.
        canvas.clipPath(aPath);

        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        final BitmapShader shader = new BitmapShader(photo,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        canvas.clipPath(aPath);
        canvas.drawBitmap(photo, new Rect(0, 0, photoWidth, photoHeight), new
                Rect(0, 0, photoWidth, photoHeight), paint);
        canvas.drawColor(backgroundPainter.getColor());
        canvas.clipPath(bPath);
        // As in the heart, SRC_IN puts the photo back only where the background fill gave the
        // destination alpha, that is, inside the inner star.
        canvas.drawBitmap(photo, new Rect(0, 0, photoWidth, photoHeight), new
                Rect(0, 0, photoWidth, photoHeight), overlayPaint);
        return shaped;
    }
    private static Bitmap cropToSquare(Bitmap photo, Paint backgroundPainter)
    {
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        final Bitmap shaped = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        Canvas canvas = new Canvas(shaped);
        canvas.drawARGB(0, 0, 0, 0);
        overlayPaint.setStyle(Paint.Style.FILL);
        Path aPath = new Path();
        Path bPath = new Path();
        // aPath is the square from 0 to 320, and bPath runs from 10 to 310, so the background
        // colour forms a 10-unit frame. Photo pixels beyond 320 in either direction are clipped
        // away.
        bPath.moveTo(10, 10);
        aPath.moveTo(0, 0);
        bPath.lineTo(10, 310);
        aPath.lineTo(0, 320);
        bPath.lineTo(310, 310);
        aPath.lineTo(320, 320);
        bPath.lineTo(310, 10);
        aPath.lineTo(320, 0);
        bPath.lineTo(10, 10);
        aPath.lineTo(0, 0);
        canvas.clipPath(aPath);

        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        final BitmapShader shader = new BitmapShader(photo,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        canvas.clipPath(aPath);
        canvas.drawBitmap(photo, new Rect(0, 0, photoWidth, photoHeight), new
                Rect(0, 0, photoWidth, photoHeight), paint);
        canvas.drawColor(backgroundPainter.getColor());
        // The clip narrows to the inner square, and the SRC_IN draw below brings the photo back
        // there over the background fill.
        canvas.clipPath(bPath);
        canvas.drawBitmap(photo, new Rect(0, 0, photoWidth, photoHeight), new
                Rect(0, 0, photoWidth, photoHeight), overlayPaint);
        return shaped;
    }
    /**
     * The bitmap and paint are passed unchanged to the chosen crop, where the paint serves as the
     * frame paint. Each matched call makes a new bitmap and drops the cache's reference to the
     * previous one.
     */
    public static Bitmap getBitmap(String shape, Bitmap bitmap, Paint paint)
    {
        // Throws NumberFormatException when shape is not a decimal integer. Codes 0 to 5 pick a
        // shape; any other code leaves lastShape unchanged, so the previous call's result is
        // returned, or null before any call.
        switch (Integer.parseInt(shape))
        {
            case 0:
                lastShape = cropToCircle(bitmap,paint);
                break;
            case 1:
                lastShape = cropToVerticalOval(bitmap,paint);
                break;
            case 2:
                lastShape = cropToHorizontalOval(bitmap,paint);
                break;
            case 3:
                lastShape = cropToHeart(bitmap,paint);
                break;
            case 4:
                lastShape = cropToStar(bitmap,paint);
                break;
            case 5:
                lastShape = cropToSquare(bitmap,paint);
                break;
        }
        // lastShape is static, so this returns whatever an earlier call stored whenever the switch
        // matched no case.
        if(lastShape != null)
        {
            return lastShape;
        }
        return null;
    }
}
