/*
 * Static helpers for loading images with Glide and sizing image views. setImageAnimation loads a
 * path, fades the view in through startAnimation on success, and on failure retries once through
 * the plain setImage. The getImagePath variants turn a relative server path into a full image URL
 * on one of ten numbered hosts, optionally swapping or adding a size suffix. The two height
 * helpers fit an ImageView to a share of the screen width.
 */
package kr.torrivex.yhnews.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class YNAImage {

    public static void startAnimation(View animView, Animation.AnimationListener lister) {
        if(animView == null) return;
        // Fades the view from fully transparent to opaque over 500 ms; a listener, when given,
        // receives the animation's start, end and repeat events.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f) ;
        anim.setDuration(500);

        if(lister != null) {
            anim.setAnimationListener(lister);
        }

        animView.startAnimation(anim);

    }

    public static void setImageAnimation(final Context context, final String path, final ImageView view) {

        if(view == null) return;

        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {

            // A Handler built with no arguments binds to the looper of the thread that calls
            // setImageAnimation, and the retry runs there.
            Handler handler = new Handler();

            @Override
            public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                //이미지 로드 실패, 애니메이션 없이 다시 시도
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setImage(context, path, view);
                    }
                });
                // Returning false lets Glide handle the failure on the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady( Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                //이미지 로드 성공, 에니메이션 적용
                startAnimation(view, null);
                return false;
            }


        }).into(view);


    }

    /**
     * Same flow as the Context overload; passing an Activity lets Glide tie the request to that
     * activity's lifecycle.
     */
    public static void setImageAnimation(final Activity context, final String path, final ImageView view) {

        if(view == null) return;

        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {

            Handler handler = new Handler();


            @Override
            public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                //이미지 로드 실패, 애니메이션 없이 다시 시도
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setImage(context, path, view);
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady( Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                //이미지 로드 성공, 에니메이션 적용
                startAnimation(view, null);
                return false;
            }

        }).into(view);


    }

    public static void setImage(Context context, String path, ImageView view) {
        if(view == null) return;
        Glide.with(context).load(path).into(view);
    }

    public static void setImage(Activity context, String path, ImageView view) {
        if(view == null) return;
        Glide.with(context).load(path).into(view);
    }

    public static String getImagePath(String path) {

        String strImgPath = "";

        if( path != null &&  path.length() > 0) {
            // Relative paths get a host prefix, and full URLs starting with http pass through
            // unchanged; null or empty input returns an empty string.
            if (!path.startsWith("http")) {
                // The path's hashCode modulo 10, made non-negative, picks one of ten hosts
                // numbered 0 to 9, so the same path always maps to the same host.
                strImgPath = "https://img"+Math.abs(path.hashCode() % 10) + ".yna.co.kr"+path;
            } else {
                strImgPath = path;
            }
        }

        return strImgPath;
    }
    public static String getImagePath(String path, String unionFlg)
    {
        String strImgPath = "";
        if (path != null &&  path.length() > 0) {

            // Size suffixes are tried in order, and _T2 comes before _T so that a _T2 path isn't
            // matched by the shorter _T first.
            String str[] = new String[]{"_C1", "_C2", "_R1", "_R2", "_R3", "_R4", "_T2", "_T", "_P1", "_P2", "_P4"};

            // 호스트 선택은 치환 전 원래 경로 기준
            String replacePath = path;
            for(int ii = 0; ii < str.length; ii++) {
                int idx = path.indexOf(str[ii]);
                // idx > 0 skips a suffix at the very start of the path. Only the first matching
                // suffix is used, but replace swaps every occurrence of it: /a/b_C1.jpg with _P2
                // becomes /a/b_P2.jpg.
                if(idx > 0) {
                    replacePath = path.replace(str[ii], unionFlg);
                    break;
                }
            }

            if (path != null && !path.startsWith("http")) { strImgPath = "https://img"+Math.abs(path.hashCode() % 10) + ".yna.co.kr"+replacePath; } else { strImgPath = replacePath; }

        }

        return strImgPath;
    }

    public static String getImageReplacePath(String path, String unionFlg)
    {
        String strImgPath = "";
        if (path != null &&  path.length() > 0) {
            boolean isCheck = false;
            String str[] = new String[]{"_C1", "_C2", "_R1", "_R2", "_R3", "_R4", "_T2", "_T", "_P1", "_P2", "_P4"};

            // 호스트 선택은 치환 전 원래 경로 기준
            String replacePath = path;
            for(int ii = 0; ii < str.length; ii++) {
                int idx = path.indexOf(str[ii]);
                if(idx > 0) {
                    isCheck = true;
                    replacePath = path.replace(str[ii], unionFlg);
                    break;
                }
            }

            // With no known suffix, unionFlg goes before every .jpg, so /a/b.jpg with _P2 becomes
            // /a/b_P2.jpg; other extensions stay unchanged.
            if(!isCheck) {
                replacePath = replacePath.replace(".jpg",  unionFlg + ".jpg");
            }

            if (path != null && !path.startsWith("http")) { strImgPath = "https://img"+Math.abs(path.hashCode() % 10) + ".yna.co.kr"+replacePath; } else { strImgPath = replacePath; }

        }

        return strImgPath;
    }

    public static void setDualImageViewHeight(Activity context, int marginW ,ImageView imageView){
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x; //생성하려는 가로값 설정 (여백을 빼든지해서)
        // Sizes two 16:9 views side by side: a screen width of 1080 and marginW of 40 give a width
        // of 520 and a height of 292 after integer division.
        int imageViewWidth = (width - marginW) / 2; //여백이 있으면 그 여백값을 빼주면 됨
        int imageViewHeight = imageViewWidth * 9/16;
        // Changing the layout params needs requestLayout for the new height to take effect.
        imageView.getLayoutParams().height = imageViewHeight;
        imageView.requestLayout();
    }

    public static void setSingleImageViewHeight(Activity context, ImageView imageView){
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x; //생성하려는 가로값 설정 (여백을 빼든지해서)
        // The height is half the screen width, a 2:1 box, so a 1080-pixel-wide screen gives 540.
        int imageViewHeight = width/2;
        imageView.getLayoutParams().height = imageViewHeight;
        imageView.requestLayout();
    }

}
