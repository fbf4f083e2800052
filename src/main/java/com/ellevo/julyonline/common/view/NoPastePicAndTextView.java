/*
 * Renders one string as a vertical stack of text cells and GIF images, and tells an OnLoadListener
 * when loading has ended. setContentText drops the previous cells, views and URL map, and pads the
 * text with blanks if a tag is set. Text containing ".gif" or ".GIF" then goes to handleText,
 * which cuts it into text cells and Glide-loaded ImageViews. Any other text becomes one cell,
 * whose brace-wrapped URLs getAllImage records in map. The cell callbacks reach loadComplete in
 * one of three ways: once every recorded URL has loaded, directly, or after a delay on the GIF
 * path.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoPastePicAndTextView extends LinearLayout{
    private int length;
    private Context context;
    /**
     * Written by setTagText and read only by setContentText. When isHasFlag is true, flagText must
     * be non-null, because its length picks the padding.
     */
    private boolean isHasFlag;
    private String flagText;
    public NoPastePicAndTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.context = context;
    }
    public NoPastePicAndTextView(Context context){
        this(context,null);
    }
    /**
     * setContentText replaces the cells here. The colour and size setters only
     * reach cells already in this list, so call them after setContentText.
     */
    private List<CellNoPastePicTextView> viewList = new ArrayList<>();
    /**
     * Like every setter below, this forwards to each cell now in viewList and stores nothing, so
     * cells built by a later setContentText are not affected.
     */
    public void setUnselectedTextColor(){
        for(int i=0;i<viewList.size();i++){
            viewList.get(i).setTextColorMormal();
        }
    }
    public void setSelectedTextColor(){
        for(int i=0;i<viewList.size();i++){
            viewList.get(i).setTextColorSelected();
        }
    }
    public void setSelectedCorrectColor(){
        for(int i=0;i<viewList.size();i++){
            viewList.get(i).setCorrectTextColor();
        }
    }
    public void setSelectedErrorColor(){
        for(int i=0;i<viewList.size();i++){
            viewList.get(i).setErrorTextColor();
        }
    }
    public void setCommentTextColor(){
        for(int i=0;i<viewList.size();i++){
            viewList.get(i).setTextColorComment();
        }
    }
    public void setReadedTextColor(){
        for(int i=0;i<viewList.size();i++){
            viewList.get(i).setReadedTextColor();
        }
    }

    public void setTagText(boolean hasFlag,String text){
        this.isHasFlag = hasFlag;
        this.flagText = text;
    }

    public void setTextSize(int size){
        for(int i=0;i<viewList.size();i++){
            viewList.get(i).setTextSize(size);
        }
    }

    public void setContentText(String s){
        removeAllViews();
        viewList.clear();
        map.clear();
        if(isHasFlag){
            // leading blanks leave room for the tag drawn over the text
            int len = flagText.length();
            // "CV", "NLP" and "Java" each get a shorter run of blanks than other tags of the same
            // length. For example, "CV" gets five blanks and any other two-character tag gets
            // seven. Tag lengths other than 2 to 4, including an empty tag, fall through to
            // default.
            switch (len){
                case 2:
                    if(flagText.equals("CV")){
                        s = "     " + s;
                        break;
                    }
                    s = "       " + s;
                    break;
                case 3:
                    if(flagText.equals("NLP")){
                        s = "       " + s;
                        break;
                    }
                    s = "          " + s;
                    break;
                case 4:
                    if(flagText.equals("Java")){
                        s = "        " + s;
                        break;
                    }
                    s = "             " + s;
                    break;
                    default:
                        if(flagText.equals("Python") || flagText.equals("C/C++")){
                            s = "          " + s;
                        }else {
                            s = "                " + s;
                        }
            }
        }
        // Recorded after padding.
        this.length = s.length();
        if(s.contains(".gif") || s.contains(".GIF")){
            handleText(s);
        }else {
            final CellNoPastePicTextView view = new CellNoPastePicTextView(context);
            // The URLs are gathered before the cell gets its text, so every URL already sits in
            // map as false before any of them can be reported. A partial map could let isAllLoad
            // pass too early.
            getAllImage(s);
            view.setListener(new CellNoPastePicTextView.OnLoadImageCompleteListener() {
                @Override
                public void onLoadImageComplete(String url) {
                    if(listener != null){
                        if(!TextUtils.isEmpty(url)){
                            map.put(url,true);
                            if(isAllLoad()){
                                listener.loadComplete();
                            }
                        }else {
                            listener.loadComplete();
                        }
                    }
                }
            });
            view.setContentText(s);
            viewList.add(view);
            addView(view);
        }
    }

    /**
     * Maps URL to loaded flag. setContentText clears it, so only entries from the current content
     * count in isAllLoad.
     */
    HashMap<String,Boolean> map = new HashMap<>();
    private boolean isAllLoad(){
        for(Boolean isLoad : map.values()){
            if(!isLoad){
                return false;
            }
        }
        return true;
    }
    /**
     * Works from the end: it finds the last "}}", the nearest '{' before it and the text between
     * them, then recurses on everything before that "}}". For "a{{u1}}b{{u2}}": "}}" is at 12 and
     * '{' at 9, giving URL "u2". Then "a{{u1}}b{{u2" gives "}}" at 5 and '{' at 2, giving URL
     * "u1". "a{{u1" has no "}}", which ends the recursion. If no '{' is found, start stays 0, so
     * the URL begins at position 1.
     */
    private void getAllImage(String s){
        if(s.contains("}}")){
            int index = s.lastIndexOf("}}");
            int start = 0;
            for(int i=index;i>=0;i--){
                if(("" + s.charAt(i)).equals("{")){
                    start = i;
                    break;
                }
            }
            start = start + 1;
            String url = s.substring(start,index);
            map.put(url,false);
            if(index > 2){
                String str = s.substring(0,index);
                getAllImage(str);
            }
        }
    }
    /**
     * Splits at the first ".gif", or at ".GIF" if no lowercase one remains, into a text cell, a
     * GIF ImageView and a remainder handled recursively. For "ab{{x.gif}}cd": index is 5 and '{'
     * is at 3. The text cell is "ab" and the URL is "x.gif" (positions 4 to 9). The remainder "cd"
     * starts at 11 and becomes the final plain cell. These URLs never enter map.
     */
    private void handleText(String s){
        if(s.contains(".gif")){
            int index = s.indexOf(".gif");
            // Starting at 1 makes start1 - 1 zero when no '{' is found, which gives an empty text
            // cell.
            int start1 = 1;
            for(int i=index;i>=0;i--){
                String str = "" + s.charAt(i);
                if(("{").equals(str)){
                    start1 = i;
                    break;
                }
            }
            // Ends one character before the '{', which drops both braces of a "{{" pair.
            String str1 = s.substring(0,start1-1);
            final CellNoPastePicTextView view = new CellNoPastePicTextView(context);
            viewList.add(view);
            view.setListener(new CellNoPastePicTextView.OnLoadImageCompleteListener() {
                @Override
                public void onLoadImageComplete(String url) {
                    // The report becomes a loadComplete call 10000 ms later. listener is checked
                    // when the runnable runs, not when it is posted.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null){
                                listener.loadComplete();
                            }
                        }
                    },10000);

                }
            });
            view.setContentText(str1);
            addView(view);

            String url = s.substring(start1 + 1,index + 4);
            ImageView imageView = new ImageView(context);
            Glide.with(context).asGif().load(url).into(imageView);
            addView(imageView);
            // index + 6 lies past ".gif" and the two characters after it; a shorter string has no
            // remainder, so the recursion ends.
            if(s.length() < (index + 6)){

            }else {
                String lastStr = s.substring(index + 6);
                handleText(lastStr);
            }
        }else if(s.contains(".GIF")){
            int index = s.indexOf(".GIF");
            int start1 = 1;
            for(int i=index;i>=0;i--){
                String str = "" + s.charAt(i);
                if(("{").equals(str)){
                    start1 = i;
                    break;
                }
            }
            String str1 = s.substring(0,start1-1);
            CellNoPastePicTextView view = new CellNoPastePicTextView(context);
            view.setContentText(str1);
            viewList.add(view);
            addView(view);

            String url = s.substring(start1 + 1,index + 4);
            ImageView imageView = new ImageView(context);
            Glide.with(context).asGif().load(url).into(imageView);
            addView(imageView);
            if(s.length() < (index + 6)){

            }else {
                String lastStr = s.substring(index + 6);
                handleText(lastStr);
            }
        }else {
            CellNoPastePicTextView view = new CellNoPastePicTextView(context);
            view.setListener(new CellNoPastePicTextView.OnLoadImageCompleteListener() {
                @Override
                public void onLoadImageComplete(String url) {
                    if(listener != null){
                        listener.loadComplete();
                    }
                }
            });
            view.setContentText(s);
            viewList.add(view);
            addView(view);
        }

    }

    /**
     * Every callback checks listener when it runs, so it may be set after setContentText.
     */
    private OnLoadListener listener;

    public interface OnLoadListener{
        void loadComplete();
    }

    public void setListener(OnLoadListener listener){
        this.listener = listener;
    }
}
