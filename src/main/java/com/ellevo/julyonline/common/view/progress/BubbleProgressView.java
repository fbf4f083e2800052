/*
 * Custom view that draws a horizontal progress bar with a speech bubble above its filled end,
 * showing a text label. onSizeChanged lays a straight line across the view and feeds it to a
 * PathMeasure. onDraw then strokes that line as the background, cuts the filled segment from it by
 * mProgress, and places a triangle-and-rounded-rectangle bubble at the point reached. mProgress is
 * a fraction of the line length. It is set directly by setProgress, or animated up from 0 by
 * setProgressWithAnim over two seconds.
 */
package com.ellevo.julyonline.common.view.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.DensityUtil;

/**
 * 气泡显示进度条
 */
public class BubbleProgressView extends View {

    // 进度条的画笔，用来绘制走了的部分与没走的部分
    private Paint mPaintProgress;
    //标签文字的颜色
    private int mColorProgressStr = Color.WHITE;
    // 标签的画笔，绘制标签的
    private Paint mPaintBubble;
    // 底部进度条路径
    private Path mPathSrc;
    // 已经走过的进度
    private Path mPathDst;
    // 气泡的路径
    private Path mPathBubble;
    /**
     * Holds the baseline set in onSizeChanged; both draw steps read its length and the points
     * along it.
     */
    private PathMeasure mPathMeasure;
    // 进度条背景颜色
    private int mColorProgressBg;
    // 已走进度的颜色
    private int mColorProgress;

    // 气泡中的文字的画笔
    private Paint mPaintProgressStr;
    // 对于文字计算中心点的值的时候需要用到
    private Paint.FontMetricsInt mFontMetricsInt;
    // 底部进度条的高度
    private float mProgressHeight = 12;
    // 进度百分比
    private float mProgress = 0;
    // 三角形的高度
    private float mBubbleTriangleHeight = 12;
    // 矩形的半径
    private float mBubbleRectRound = 12;
    // 气泡中的文字
    private String mProgressStr = "0%";

    // 气泡中百分比文字的大小
    private float mTextSize;
    /**
     * Extra height added to the measured text bounds when sizing the bubble rectangle; the next
     * field adds extra width the same way.
     */
    private float mProgressStrMargin = 25;
    private float mProgressStrMarginLeft = 5;
    /**
     * Like the other colour and radius setters, this only stores the value without invalidate, so
     * it takes effect at the next redraw.
     */
    public void setmColorProgressBg(int mColorProgressBg) {
        this.mColorProgressBg = mColorProgressBg;
    }

    public void setmBubbleRectRound(float mBubbleRectRound) {
        this.mBubbleRectRound = mBubbleRectRound;
    }

    public void setColorProgress(int mColorProgress) {
        this.mColorProgress = mColorProgress;
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Chains to the three-argument constructor, so init runs whichever constructor is used.
     */
    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mPaintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintProgress.setStrokeCap(Paint.Cap.ROUND);
        mPaintProgress.setStyle(Paint.Style.STROKE);
        // The stroke width is taken once here, so mProgressHeight also sets the bar thickness.
        mPaintProgress.setStrokeWidth(mProgressHeight);

        mPaintBubble = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBubble.setStrokeCap(Paint.Cap.ROUND);
        mPaintBubble.setStyle(Paint.Style.FILL);
        mPaintBubble.setStrokeJoin(Paint.Join.ROUND);

        mTextSize = DensityUtil.dp2px(getContext(),10);
        mPaintProgressStr = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaintProgressStr.setStrokeWidth(1);
        mPaintProgressStr.setStyle(Paint.Style.FILL);
        mPaintProgressStr.setColor(mColorProgressStr);
        mPaintProgressStr.setTextSize(mTextSize);
        mPaintProgressStr.setTextAlign(Paint.Align.CENTER);
        mPathSrc = new Path();
        mPathDst = new Path();
        mPathBubble = new Path();
        mPathMeasure = new PathMeasure();

        mColorProgressBg = Color.parseColor("#F6F7F8");
        mColorProgress = getResources().getColor(R.color.colorAccent);
        // The bubble fill is fixed to colorAccent here and does not follow setColorProgress.
        mPaintBubble.setColor(getResources().getColor(R.color.colorAccent));
        // Read after setTextSize so the metrics match the label size used for centring.
        mFontMetricsInt = mPaintProgressStr.getFontMetricsInt();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 画直线，就是进度条的底部画直线
        mPathSrc.reset();
        // Example: w=600 and h=100 give a line from (30,76) to (570,76) with length 540. The 30 px
        // inset keeps the round caps, which reach 6 px past each end, inside the view.
        mPathSrc.moveTo(30,h-mProgressHeight*2);
        mPathSrc.lineTo(w-30,h-mProgressHeight*2);
        mPathMeasure.setPath(mPathSrc,false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        drawBubble(canvas);
    }

    // 画气泡的部分
    private void drawBubble(Canvas canvas) {
        Rect rect = new Rect();
        //mPaintProgressStr(Paint)、mProgressStr(String)、0、mProgressStr.length()、rect(结果)、
        // 得到气泡中百分比数字的矩形变换
        mPaintProgressStr.getTextBounds(mProgressStr, 0, mProgressStr.length(), rect);
        //得到气泡中百分数字的矩形的宽度和高度，然后最后气泡的时候自动填充这边的数据
        int rectWidth = (int) (rect.width()+mProgressStrMarginLeft);
        int rectHeight = (int) (rect.height()+mProgressStrMargin);
        // 重置
        mPathBubble.reset();
        // x ，y 坐标
        float[] pos = new float[2];
        // 切线
        float[] tan = new float[2];
        // With the example line and mProgress 0.5, length is 270 and getPosTan sets pos to
        // (300,76).
        float length = mPathMeasure.getLength() * mProgress;
        mPathMeasure.getPosTan(length,pos,tan);
        //设置三角形的大小
        mPathBubble.moveTo(pos[0],pos[1]-mProgressHeight);
        mPathBubble.lineTo(pos[0]+mBubbleTriangleHeight,pos[1]-mBubbleTriangleHeight-mProgressHeight);
        mPathBubble.lineTo(pos[0]-mBubbleTriangleHeight,pos[1]-mBubbleTriangleHeight-mProgressHeight);
        mPathBubble.close();
        // 设置矩形的大小
        RectF rectF = new RectF(pos[0]-mBubbleTriangleHeight-mBubbleRectRound/2 - mProgress * rectWidth,
                pos[1]-mBubbleTriangleHeight-mProgressHeight-rectHeight,
                pos[0]+mBubbleTriangleHeight+mBubbleRectRound/2 + (1-mProgress) * rectWidth,
                pos[1]-mBubbleTriangleHeight-mProgressHeight);
        // 添加圆角矩形
        mPathBubble.addRoundRect(rectF,mBubbleRectRound,mBubbleRectRound, Path.Direction.CW);
        canvas.drawPath(mPathBubble, mPaintBubble);
        // 设置文字的中心点
        int baseLineHeight = (mFontMetricsInt.bottom - mFontMetricsInt.ascent)/2 - mFontMetricsInt.bottom;
        canvas.drawText(mProgressStr,rectF.centerX(),rectF.centerY()+baseLineHeight,mPaintProgressStr);
    }

    // 绘制底部进度条
    private void drawProgress(Canvas canvas) {
        // 重置
        mPathDst.reset();
        // 先画背景部分
        mPaintProgress.setColor(mColorProgressBg);
        // The full line is drawn first so the filled segment drawn next paints over it.
        canvas.drawPath(mPathSrc,mPaintProgress);
        // mPathSrc 最开始的直线，
        float length = mPathMeasure.getLength() * mProgress;
        // 截取已经走过的部分
        mPathMeasure.getSegment(0,length,mPathDst,true);
        mPaintProgress.setColor(mColorProgress);
        canvas.drawPath(mPathDst, mPaintProgress);
    }

    // 供属性动画调用
    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Stores the label without invalidate; it appears at the next redraw, such as the one
     * triggered by setProgress.
     */
    public void setBubbleText(String text) {
        //设置展示字体
        mProgressStr = text;
    }

    //android 调用动画
    public void setProgressWithAnim(float progress) {
        // Always animates up from 0 rather than from the current progress, calling setProgress on
        // each frame.
        ObjectAnimator.ofFloat(this, "progress", 0f, progress).setDuration(2000).start();
    }
}
