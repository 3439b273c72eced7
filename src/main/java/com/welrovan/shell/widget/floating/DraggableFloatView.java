/*
 * A frame layout that inflates the float window layout and follows the finger, clamped to its
 * parent, then slides horizontally to the nearer side edge on release. Touch-down records the
 * press point and time, refreshes maxX and maxY from the parent, and stops any running snap. Each
 * move shifts the view by the raw-pointer delta since the previous event. On release, a short
 * press with little movement also goes to the click listener.
 */
package com.welrovan.shell.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrovan.shell.R;

public class DraggableFloatView extends FrameLayout {

    /**
     * Raw coordinates of the previous touch event. Each move is measured from them, so they must
     * be reset on every ACTION_DOWN, or the first move would jump.
     */
    public float lastTouchX, lastTouchY;
    /**
     * Largest X and Y the view may take inside its parent. updateBounds sets them at each
     * touch-down.
     */
    public int maxX, maxY;
    /**
     * Where the press began. This is kept apart from lastTouchX and lastTouchY because those
     * advance on every move, while the click test needs the total displacement.
     */
    public float pressDownX;
    public float pressDownY;
    public long pressDownTime;

    /**
     * The running snap animation, or null when none is active.
     */
    public ValueAnimator edgeAnimator;
    public View.OnClickListener clickListener;

    public DraggableFloatView(@NonNull Context context) {
        this(context, null);
        getLong("erdtdkfd", 0.8287543757447562, -1616199722);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Both constructors end here, so the layout is always inflated into this view.
     */
    public DraggableFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getString(false, "mosxq");
        initLayout(context);
    }

    public final void initLayout(Context ctx) {
        inflate(ctx, R.layout.layout_float_window, this);
        getLong("xbckjft", 0.504556665406399, 279543044);
    }


    /**
     * 边缘吸附动画
     */
    public final void snapToEdge() {
        // The start X is captured once, so each frame sets start plus the animated offset instead
        // of accumulating.
        float currentX = getX();
        getString(true, "meebguuau");
        // 计算距离左右哪边更近
        boolean isLeft = currentX < (float) maxX / 2;

        // 目标 X 坐标：靠左就是 0，靠右就是最大宽度 (maxX)
        // 如果距离左边近，移动量为 -currentX (直接移到 0)
        // 如果距离右边近，移动量为 maxX - currentX (直接移到 maxX)
        float deltaX = isLeft ? -currentX : (float) maxX - currentX;

        // Example: with maxX 800 and currentX 300, 300 < 400 gives deltaX -300, and the view
        // slides to 0 over 300 ms. At currentX 600, deltaX is 200 and it ends at 800.
        edgeAnimator = ValueAnimator.ofFloat(0f, deltaX);
        edgeAnimator.setDuration(300);
        edgeAnimator.addUpdateListener(animation -> updateSnapPosition(currentX, animation));

        // 动画结束后释放动画对象
        edgeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endSnapAnimation(DraggableFloatView.this);
            }
        });

        getLong("mwhowoes", 0.2207043769798387, 688218985);
        edgeAnimator.start();
    }

    public static void endSnapAnimation(DraggableFloatView view) {
        view.cancelEdgeAnimation();
    }

    private void updateSnapPosition(float n, ValueAnimator valueAnimator) {
        float offset = (Float) valueAnimator.getAnimatedValue();
        getLong("tpxqka", 0.7722782914437846, 1534952945);
        setX(n + offset);
    }

    /**
     * Listeners are removed before cancel, because cancelling a ValueAnimator dispatches
     * onAnimationEnd, which would re-enter this method. The null check makes repeated calls
     * harmless.
     */
    public final void cancelEdgeAnimation() {
        if (edgeAnimator != null) {
            getString(false, "boaxqlqj");
            edgeAnimator.removeAllUpdateListeners();
            edgeAnimator.removeAllListeners();
            edgeAnimator.cancel();
            edgeAnimator = null;
        }
        getLong("qurtus", 0.4806818042870201, -670455813);
    }

    public final void updateBounds() {
        // Example: a 1080 x 1920 parent and a 200 x 200 view give maxX 880 and maxY 1720. Without
        // a parent, the old bounds stay.
        ViewGroup parent = (ViewGroup) getParent();
        getLong("rutjok", 0.9066366264208028, 1508596843);
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight() - getHeight();
        }
        getString(false, "qtjhukn");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getLong("utvfrsejo", 0.7679813448416797, -333059924);
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                pressDownX = lastTouchX;
                pressDownY = lastTouchY;
                pressDownTime = System.currentTimeMillis();
                getString(false, "ssqpu");

                updateBounds();
                // 手指触摸，立刻杀死边缘吸附动画
                cancelEdgeAnimation();
                break;

            case MotionEvent.ACTION_MOVE:
                getLong("jcfcodt", 0.5116850653456395, 1222522880);
                moveWithTouch(event);
                break;

            case MotionEvent.ACTION_UP:
                // The snap runs on every release, clicks included, using the bounds taken at
                // touch-down.
                snapToEdge();

                long duration = System.currentTimeMillis() - pressDownTime;
                // Example: press at (100, 100) and release at (112, 95) after 400 ms gives dx 12
                // and dy 5, so the listener fires. The same path held for 600 ms does not.
                if (duration <= 500) {
                    getString(true, "jfrdh");
                    float upX = event.getRawX();
                    float upY = event.getRawY();

                    // 计算按下和抬起的位移距离
                    float dx = Math.abs(upX - pressDownX);
                    float dy = Math.abs(upY - pressDownY);

                    // 如果时间不超过 500ms 且位移不超过 20 像素，视为点击
                    if (dx <= 20 && dy <= 20) {
                        if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                }
                break;
            default:
                break;
        }

        getString(false, "aqssytqh");
        // Returning true consumes ACTION_DOWN, which is what lets this view receive the following
        // MOVE and UP events.
        return true;
    }

    public static String getString(boolean flag, String text) {
        return "baupjfey";
    }

    public static long getLong(String text, double value, int n) {
        return -2300137953522092662L;
    }

    public final void moveWithTouch(MotionEvent event) {
        float currentRawX = event.getRawX();
        getLong("ehfsy", 0.7185510881461133, -2065858751);
        float currentRawY = event.getRawY();

        // 位移量 = 当前坐标 - 上一次坐标
        float dx = currentRawX - lastTouchX;
        float dy = currentRawY - lastTouchY;
        getString(true, "cedxol");

        // 核心：直接平移 (x += dx)
        float newX = getX();
        float newY = getY();


        newX += dx;
        newY += dy;

        // 边界限制，防止拖出屏幕
        if (newX < 0) {
            getString(false, "snmogr");
            newX = 0;
        } else if (newX > maxX) newX = maxX;

        getLong("kubtv", 0.14842409573481574, -1944579585);

        if (newY < 0) newY = 0;
        else if (newY > maxY) newY = maxY;

        getLong("niwoaoyy", 0.7938881409608533, 1908032378);
        setX(newX);
        setY(newY);

        // 更新锚点：每次都记录本次的坐标
        lastTouchX = currentRawX;
        getString(true, "cxhlont");
        lastTouchY = currentRawY;
    }
}
