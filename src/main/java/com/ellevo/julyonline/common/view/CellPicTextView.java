/*
 * Renders user text as HTML in a text view and turns each {{url}} marker into an inline image
 * fetched with Universal Image Loader. setContentText escapes the raw text through replace, wraps
 * it in <pre> and passes Html.fromHtml a URLImageParser. For each img tag the parser returns an
 * empty URLDrawable at once and fills it when the bitmap arrives. It then sets bounds, re-sets the
 * text so the layout picks up the new size, and tells the optional listener the url. screenWidth
 * is written by setContentText and read in the loader callbacks, so setContentText must run before
 * any image loads.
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

public class CellPicTextView extends  AppCompatTextView {
    private String lastImage;
    /**
     * Optional. It gets one call for each image that loads, or a single call with an empty url
     * when the content has no images.
     */
    private OnLoadImageCompleteListener listener;

    public void setLastImage(String lastImage) {
        this.lastImage = lastImage;
    }

    public interface OnLoadImageCompleteListener{
        void onLoadImageComplete(String url);
    }

    /**
     * Read from the display metrics on each setContentText call. A bitmap that is wider than this
     * after doubling is shrunk.
     */
    private int screenWidth;

    private int textSize = 15;

    /**
     * Chains to the AttributeSet constructor with null, then makes the text selectable. Views
     * built through the AttributeSet constructor skip this step.
     */
    public CellPicTextView(Context context) {
        this(context,null);
        this.context = context;
        setTextIsSelectable(true);

    }

    public CellPicTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public void setTextColorMormal(){
        setTextColor(Color.parseColor("#333333"));
    }
    public void setTextColorSelected(){
        setTextColor(Color.parseColor("#0099FF"));
    }
    public void setTextColorComment(){
        setTextColor(Color.parseColor("#555555"));
    }

    public void setCustomTestColor(int color){
        setTextColor(color);
    }
    /**
     * Kept from construction because setContentText needs it to read the display metrics.
     */
    private Context context;
    /**
     * Every call re-applies letter spacing, line spacing, size and gravity, so styling set before
     * the call is overwritten. setLineSpacing(15, 1) adds 15 px per line with a multiplier of 1,
     * and setTextSize(15) is in sp.
     */
    public void setContentText(String html){
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setLetterSpacing(0.05f);
        }
        setLineSpacing(15,1);
        setTextSize(15);
        setGravity(Gravity.CENTER_VERTICAL);
        // replace runs before the wrapping, so the <pre> tags themselves are not escaped.
        html = "<pre>"+replace(html)+"</pre>";

        setText(Html.fromHtml(html, new URLImageParser(this), null));
        if(html.contains("/#")){
            getAllSpecialText(html);
        }
        // A literal "<img" typed by the user is escaped to "&lt;img", so only {{ markers count
        // here. With no images, the listener still gets one completion call with an empty url.
        if(!html.contains("<img") && listener != null){
            listener.onLoadImageComplete("");
        }
    }


    /**
     * The order matters. Angle brackets are escaped first, so the img tags added afterwards
     * survive. Example: "a b{{x.png}}" becomes "a&nbsp;b<img src=\"x.png\">". A space inside a
     * marker also turns into &nbsp; in the src.
     */
    public String replace(String content) {
        String detail = content;
        // Neither > nor < is special in a regex, so replaceAll acts here as a plain substitution.
        detail = detail.replaceAll(">", "&gt;");
        detail = detail.replaceAll("<", "&lt;");

        // Html.fromHtml collapses whitespace, so spaces become &nbsp; entities and newlines become
        // explicit <br/> tags.
        detail = detail.replaceAll(" ", "&nbsp;");
        detail = detail.replaceAll("\\}\\}", "\">");
        detail = detail.replaceAll("\\{\\{", "<img src=\"");
        detail = detail.replaceAll("\n", "<br/>");
        return detail;
    }



    public void setListener(OnLoadImageCompleteListener listener) {
        this.listener = listener;
    }

    public class URLImageParser implements Html.ImageGetter {
        /**
         * Holds the doubled copy of the most recent image. It is shared by every load this parser
         * starts.
         */
        private Bitmap bitmap2;
        TextView mTextView;
        public URLImageParser(TextView t) {
            mTextView = t;
        }

        /**
         * The returned drawable starts with empty bounds, so it takes no space in the text until
         * its bitmap is set.
         */
        public Drawable getDrawable(final String source) {
            final URLDrawable urlDrawable = new URLDrawable();

            // A failed load falls through to the empty defaults of SimpleImageLoadingListener, so
            // that image stays blank and the listener is not called for it.
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    //将获取的图片放大两倍处理
                    Matrix matrix = new Matrix();
                    matrix.postScale(2f,2f);
                    bitmap2 = Bitmap.createBitmap(loadedImage,0,0,loadedImage.getWidth(),loadedImage.getHeight(),matrix,true);
                    if(bitmap2.getWidth() > screenWidth){//当图片宽度大于屏幕宽度时进行处理
                        Matrix matrix1 = new Matrix();
                        // Example with screenWidth 1080: a 600 px image doubles to 1200, and the
                        // scale is 1080/1200 - 0.1 = 0.8, giving 960 px. A 400 px image doubles to
                        // 800 and is kept at that size.
                        float scale = ((float)screenWidth/bitmap2.getWidth()) - 0.1f;
                        matrix1.postScale(scale,scale);
                        Bitmap bitmap3 = Bitmap.createBitmap(bitmap2,0,0,bitmap2.getWidth(),bitmap2.getHeight(),matrix1,true);
                        urlDrawable.bitmap = bitmap3;
                    }else {
                        urlDrawable.bitmap = bitmap2;
                    }
                    // set the correct bound according to the loaded bitmap
                    urlDrawable.setBounds(0, 0, urlDrawable.bitmap.getWidth(), urlDrawable.bitmap.getHeight());

                    // redraw the image by invalidating the container
                    mTextView.invalidate();
                    // invalidate only redraws. Setting the same text again makes the TextView lay
                    // out again using the drawable's new bounds.
                    mTextView.setText(mTextView.getText());
                    if(listener != null){
                        listener.onLoadImageComplete(imageUri);

                    }
                }

            });

            // return reference to URLDrawable which will asynchronously load the image specified in the src tag

            return urlDrawable;
        }
    }


    /**
     * Draws its bitmap at the bounds' origin with the drawable's paint, and draws nothing until
     * the loader callback assigns the bitmap.
     */
    public class URLDrawable extends BitmapDrawable {
        // the loaded bitmap, drawn once available
        protected Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            if(bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    private int start;
    private int end;

    /**
     * 定位特殊符号/#和#/的位置
     * **/
    private void getAllSpecialText(String content) {
        if (!content.contains("#/")) return;
        start = content.indexOf("/#");
        end = content.indexOf("#/");
        if (start >= end) {
            return;
        }
    }
}
