/*
 * Lets a plain ImageView play a Lottie animation. load sets an empty LottieDrawable on the view at
 * once and fills in the composition when fromRawRes delivers it, starting playback if asked.
 * loadFromAttributes takes the resource and flags from XML attributes, while setLottieResource
 * always plays and leaves the drawable's repeat count as it is.
 */
package valsavik.widgethelpers;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.R;

/** Shows a Lottie animation from a raw resource in a plain ImageView. */
public final class LottieImageHelper {

    private LottieImageHelper() {}

    /** Reads {@code lottie_rawRes}, {@code lottie_loop} and {@code lottie_autoPlay} from the view's attributes. */
    public static void loadFromAttributes(ImageView imageView, AttributeSet attrs) {
        TypedArray a = imageView.getContext().obtainStyledAttributes(attrs, R.styleable.LottieAnimationView);
        try {
            // A resource id of 0 means the attribute is absent, and the view then keeps its
            // current drawable.
            int resId = a.getResourceId(R.styleable.LottieAnimationView_lottie_rawRes, 0);
            if (resId != 0) {
                // When the attributes are absent, autoPlay defaults to true and loop defaults to
                // false, which gives a repeat count of 0.
                LottieDrawable drawable = load(imageView, resId, a.getBoolean(R.styleable.LottieAnimationView_lottie_autoPlay, true));
                drawable.setRepeatCount(a.getBoolean(R.styleable.LottieAnimationView_lottie_loop, false) ? LottieDrawable.INFINITE : 0);
            }
        } finally {
            // The recycle is in finally, so the TypedArray is returned even if loading throws.
            a.recycle();
        }
    }

    public static void setLottieResource(ImageView imageView, int resId) {
        load(imageView, resId, true);
    }

    private static LottieDrawable load(ImageView imageView, int resId, boolean play) {
        LottieDrawable drawable = new LottieDrawable();
        imageView.setImageDrawable(drawable);
        LottieCompositionFactory.fromRawRes(imageView.getContext(), resId).addListener(composition -> {
            drawable.setComposition(composition);
            if (play) {
                drawable.playAnimation();
            }
        });
        return drawable;
    }
}
