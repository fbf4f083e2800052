/*
 * Shows text with inline images by turning {{url}} markers into HTML img tags, parsing them with
 * Html.fromHtml and supplying each image through URLImageParser. Each drawable starts empty and
 * Universal Image Loader fetches its bitmap; the bitmap is doubled, shrunk if wider than the
 * screen, given bounds, and the text is set again so the layout picks up the new size. An optional
 * listener hears of each finished image, or once with an empty string when the content holds no
 * image tag.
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

/**
 * 自定义TextView，显示带图片的文本内容
 */
public class PicAndTextView1 extends AppCompatTextView {

    private OnLoadImageCompleteListener listener;

    // 异步加载图片用的Drawable，图片加载完成前不绘制
    public class URLDrawable extends BitmapDrawable {
        /**
         * Null until loading completes; until then draw paints nothing.
         */
        protected Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    private String lastImage;

    public void setLastImage(String lastImage) {
        this.lastImage = lastImage;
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

    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView t) {
            mTextView = t;
        }

        @Override
        public Drawable getDrawable(String source) {

            // Returned at once so fromHtml can build its span; bounds and bitmap are filled in
            // later by the load callback.
            final URLDrawable urlDrawable = new URLDrawable();

            // 下载图片
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {

                    Matrix matrix = new Matrix();
                    matrix.postScale(2.0f, 2.0f);
                    // Every image is first doubled, e.g. 100x40 becomes 200x80.
                    loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);


                    if(loadedImage.getWidth() > screenWidth){
                        matrix = new Matrix();
                        // Example: screenWidth 1080 and a doubled width of 1200 give 1080/1200-0.1
                        // = 0.8, so the image becomes 960 wide.
                        float scale = screenWidth/(float)loadedImage.getWidth()-0.1f;
                        matrix.postScale(scale,scale);
                        loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                        urlDrawable.bitmap = loadedImage;
                    }else{
                        urlDrawable.bitmap = loadedImage;
                    }

                    // set bounds for out image drawable
                    urlDrawable.setBounds(0, 0, urlDrawable.bitmap.getWidth(),
                            urlDrawable.bitmap.getHeight());

                    // redraw
                    mTextView.invalidate();
                    // Setting the same text again forces a new layout so the span uses the updated
                    // bounds; invalidate alone only redraws.
                    mTextView.setText(mTextView.getText());

                    if(listener != null){
                        // Runs once per loaded image, so content with several images calls the
                        // listener several times.
                        listener.onLoadImageComplete(imageUri);
                    }
                }
            });

            return urlDrawable;
        }
    };

    public PicAndTextView1(Context context) {
        this(context, null);
        this.context = context;
    }

    public PicAndTextView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Zero until setContentText runs; it is read before fromHtml so the load callbacks scale
     * against the real width.
     */
    private int screenWidth ;

    /**
     * 解析内容，{{图片地址}} 显示为图片，其余显示为文本
     * @param htmlContent
     */
    public void setContentText(String htmlContent){

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            this.setLetterSpacing(0.05f);
        }

        setLineSpacing(2f,1.0f);
        setTextSize(15);
        setGravity(Gravity.CENTER_VERTICAL);
        String html = "<pre>"+ replace(htmlContent)+"</pre>";

        // A new URLImageParser is made per call, and fromHtml asks it for one drawable per img
        // tag.
        setText(Html.fromHtml(html, new URLImageParser(this), null));

        // Tested on the converted string, so any {{ marker counts as an image and suppresses this
        // empty-url call.
        if(!html.contains("<img") && listener != null){
            listener.onLoadImageComplete("");
        }
    }

    private Context context;

    /**
     * 转义HTML字符，并将 {{图片地址}} 转换为 img 标签
     * @param content
     * @return
     */
    public String replace(String content){
        // Spaces become &nbsp; before "{{" becomes "<img src=", so the space in the generated tag
        // survives. Angle brackets are escaped first, so the generated tag is not escaped.
        String s = content.replaceAll(">", "&gt;").replaceAll("<", "&lt;")
                .replaceAll(" ","&nbsp;")
                .replaceAll("\\}\\}","\">").replaceAll("\\{\\{","<img src=\"").replaceAll("\n","<br/>");
        // Example: "a<b {{u}}" becomes "a&lt;b&nbsp;<img src=\"u\">".
        return s;
    }

    public void setListener(OnLoadImageCompleteListener listener){
        this.listener = listener;
    }

    /**
     * Receives the image address on each completion, or "" when there is no image.
     */
    public interface OnLoadImageCompleteListener{
        void onLoadImageComplete(String imgUrl);
    }
}
