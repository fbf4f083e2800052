/*
 * Builds a shareable poster by stacking three layers in a RelativeLayout: a background image
 * filling the view, a QR code image and a header with the user's avatar and name. initView creates
 * the three children once. setData loads the background and a QR image whose URL uses courseId and
 * the user's uid, then sizes and places the QR code and header from the bean's fractional string
 * fields. setCourseId must run before setData, and setData needs the view already laid out, since
 * positions use getWidth and getHeight.
 */
package com.ellevo.julyonline.mvp.poster;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.PosterBean;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.MobileInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class PosterView extends RelativeLayout {
    private PostBgView postBgView;
    private ImageView scanCodeView;
    private View header;

    private RelativeLayout.LayoutParams scanCodeViewLayoutParams;

    private Context context;
    private int courseId;

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Added first, so it is drawn beneath the QR code and the header.
        postBgView = new PostBgView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(postBgView, layoutParams);

        scanCodeView = new ImageView(context);
        addView(scanCodeView);

        header = LayoutInflater.from(context).inflate(R.layout.header_poster, this, false);
        CircleImageView headerAvator = header.findViewById(R.id.header_avator);
        TextView headerName = header.findViewById(R.id.header_name);
        // Reads the current user from MyTokenKeeper when the view is built, so the header shows
        // whoever was signed in at that time.
        Glide.with(context).load(MyTokenKeeper.getUserInfoBean().getData().getAvatar_file())
                .dontAnimate()
                .into(headerAvator);
        headerName.setText("@"+MyTokenKeeper.getUserInfoBean().getData().getUser_name());
        addView(header,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    }

    public void setData(PosterBean poster) {
        Glide.with(context).load(poster.poster).into(postBgView);
        // The QR image URL ends with courseId and the user's uid, and courseId is 0 unless
        // setCourseId ran first.
        String url = RetrofitUtils.server("https://api.courses.example/dist/get_distcode_pic/") + courseId + "/" + MyTokenKeeper.getUserInfoBean().getData().getUid();

        scanCodeViewLayoutParams = (RelativeLayout.LayoutParams) scanCodeView.getLayoutParams();
        // qr_code_width is a fraction held as a string, and the side is half the screen width
        // times it; a 1080 px wide screen and "0.3" give 162 px for both width and height, so the
        // code stays square. Parsing throws if the string is not a number.
        scanCodeViewLayoutParams.width = (int) (0.5 * MobileInfo.getScreenWidth()*Double.parseDouble(poster.qr_code_width));
        scanCodeViewLayoutParams.height = (int) (0.5 * MobileInfo.getScreenWidth()*Double.parseDouble(poster.qr_code_width));

        scanCodeView.setLayoutParams(scanCodeViewLayoutParams);
        // Position uses the view's own size, not the screen's: a 720 px wide view and a qr_code_x
        // of "0.5" give an x of 360.
        scanCodeView.setX((int) (getWidth() * Double.parseDouble(poster.qr_code_x)));


        // When the screen height equals the real height, the QR code is moved 14 px further down;
        // otherwise y is just the view height times qr_code_y.
        if (MobileInfo.getScreenHeight() == MobileInfo.getRealHeight()) {
            scanCodeView.setY((int) (getHeight() * Double.parseDouble(poster.qr_code_y)) + 14);
        } else {
            scanCodeView.setY((int) (getHeight() * Double.parseDouble(poster.qr_code_y)));
        }

        Glide.with(context).load(url).into(scanCodeView);

        // The header's x uses half the view width, so a header_position_x of 1 puts its left edge
        // at the middle.
        header.setX((int) (getWidth()*0.5 * Double.parseDouble(poster.header_position_x)));
        header.setY((int) (getHeight() * Double.parseDouble(poster.header_position_y)));

    }

    @Override
    public void invalidate() {
        super.invalidate();
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        postBgView.setLayoutParams(layoutParams);
        postBgView.invalidate();
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;

    }
}
