/*
 * Shows plain text in which {{url}} markers become inline images. setContentText escapes the text
 * to HTML and parses it with URLImageParser. The parser starts an ImageLoader request for each img
 * source and hands back an empty URLDrawable at once. When a bitmap arrives it is scaled and
 * stored in that drawable, and the text is set again so the layout makes room. The listener hears
 * once per loaded image, or once with an empty string when there are no images.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CellNoPastePicTextView extends AppCompatTextView {

    /**
     * Refreshed on each setContentText and read later by the image callbacks to cap image width.
     */
    private int screenWidth;
    private Context context;
    private String lastImage; //最后加载好的图片
    private OnLoadImageCompleteListener listener;


    public void setTextColorMormal(){
        setTextColor(Color.parseColor("#333333"));
    }

    public void setTextColorSelected(){
        setTextColor(Color.parseColor("#0099FF"));
    }
    public void setTextColorComment(){
        setTextColor(Color.parseColor("#555555"));
    }
    public void setCorrectTextColor(){
        setTextColor(Color.parseColor("#2ACBAD"));
    }

    public void setErrorTextColor(){
        setTextColor(Color.parseColor("#FF2121"));
    }
    public void setReadedTextColor(){
        setTextColor(Color.parseColor("#999999"));
    }

    public CellNoPastePicTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CellNoPastePicTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setContentText(final String content) {

        // Uses the context stored by the constructors, so they must have run first.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        //设置字母间距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Letter spacing needs API 21, so older devices keep the default spacing.
            setLetterSpacing(0.05f);
        }
        //设置行间距
        setLineSpacing(2f, 1.0f);
        //设置字体大小
        setTextSize(15);
        setGravity(Gravity.CENTER_VERTICAL);

        // <pre> keeps the layout of the escaped text, since spaces and newlines are already turned
        // into &nbsp; and <br/>.
        String string = "<pre>" + replace(content) + "</pre>";

        // Html.fromHtml calls the getter for each img tag during this call and takes the returned
        // placeholders as they are.
        setText(Html.fromHtml(string, new URLImageParser(this), null));

        //当他string不含有<img  这个代表他不需要加载图片  所以他一定没有监听图片加载的事件  这样回调的事件就会需要我们手动的调用这个图片加载完毕的事件
        if (!string.contains("<img") && listener != null) {
            // The empty string stands for completion with no image URI. Only {{ markers can
            // produce <img here, because replace escapes any literal <.
            listener.onLoadImageComplete("");
        }

    }

    /**
     * Escapes the text as HTML and turns {{url}} markers into img tags.
     */
    public String replace(String string) {
        // The order matters: angle brackets must be escaped before {{ and }} become tag text, or
        // the new img tags would be escaped too. Example: "1 < 2{{u}}" becomes
        // "1&nbsp;&lt;&nbsp;2<img src=\"u\">".
        return string.replaceAll(">", "&gt;").replaceAll("<", "&lt;").replaceAll(" ", "&nbsp;").
                replaceAll("\\}\\}", "\">").replaceAll("\\{\\{", "<img src=\"")
                .replaceAll("\n", "<br/>");


    }


    public void setLastImage(String lastImage) {
        this.lastImage = lastImage;
    }

    public void setListener(OnLoadImageCompleteListener listener) {
        this.listener = listener;
    }


    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView textView) {
            this.mTextView = textView;
        }

        @Override
        public Drawable getDrawable(final String source) {
            // The placeholder has no bitmap and zero bounds, so it takes no space and draws
            // nothing until loading completes.
            final URLDrawable urlDrawable = new URLDrawable();
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Matrix mMatrix = new Matrix();
                    // Doubles both dimensions; for example, a 300x100 image becomes 600x200.
                    mMatrix.postScale(2f, 2f); //长和宽放大缩小的比例


                    Bitmap newBitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), mMatrix, true);

                    if (newBitmap.getWidth() > screenWidth) {
                        Matrix mMatrix2 = new Matrix();
                        // An image wider than the screen is scaled to the screen ratio minus 0.1.
                        // Example: screen 1080 and width 1200 give 0.9-0.1 = 0.8, so the image
                        // ends up 960 pixels wide.
                        mMatrix2.postScale((screenWidth / (float) newBitmap.getWidth())-0.1f, (screenWidth / (float) newBitmap.getWidth())-0.1f);

                        Bitmap newBitmap2 = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(),
                                mMatrix2, true);


                        urlDrawable.bitmap = newBitmap2;
                    } else {
                        urlDrawable.bitmap = newBitmap;
                    }



                    // The bounds must match the final bitmap, or the span would keep its zero
                    // size.
                    urlDrawable.setBounds(0, 0, urlDrawable.bitmap.getWidth(), urlDrawable.bitmap.getHeight());
                    mTextView.invalidate();
                    // Setting the same text again makes the TextView measure the spans with their
                    // new bounds; invalidate alone only repaints the old layout.
                    mTextView.setText(mTextView.getText());
                    // Called once for each image that loads, with that image's URI.
                    if (listener != null)
                        listener.onLoadImageComplete(imageUri);



                }

            });
            return urlDrawable;
        }
    }

    /**
     * The drawable's content is filled in after it is returned; draw paints the bitmap at the
     * origin only once it is present.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Receives the URI of each loaded image, or an empty string when the content had no images.
     */
    public interface OnLoadImageCompleteListener {
        void onLoadImageComplete(String lastImage);
    }
}
