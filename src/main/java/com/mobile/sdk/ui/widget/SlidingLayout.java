/*
 * Drives a swipe-to-reveal menu by scrolling the parent ViewGroup horizontally rather than this
 * view. A gesture is intercepted when it starts at raw X of 800 or less and then moves
 * horizontally past touch slop while staying within slop vertically. onTouchEvent then scrolls the
 * parent by each move delta. On release it chooses open, fling or close from the velocity and the
 * current scroll. Those three methods start the shared Scroller, and computeScroll applies its
 * offsets to the parent each frame. content and viewWidth are only set in onLayout, so a completed
 * layout must come before any touch or menu call.
 */
package com.mobile.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SlidingLayout extends RelativeLayout {

    /**
     * downX and downY are raw screen coordinates of the last down event; later moves are measured
     * against them for slop and direction.
     */
    public int downX;
    public int downY;
    public int pointerId;
    public VelocityTracker velocityTracker;
    public int maxFlingVelocity;
    public boolean isDragging;
    /**
     * Raw X of the previous event, kept so each move scrolls by the delta since the last move
     * rather than since the down event.
     */
    public int lastX;
    public int velocityX;
    public int touchSlop;
    public int viewWidth; //  滑动View的宽度
    public Scroller scroller; //  或者view滚动的对象
    public ViewGroup content; //   左滑动布局
    public boolean isOpen;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        /**  检测用户的滑动是否超过 所需要的最小距离*/
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        ViewConfiguration.get(context);
        maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity(); //  得到抛出速度的上限
    }



    /**
     * Obtains the tracker lazily on the first event of a gesture; recycleVelocityTracker on
     * ACTION_UP releases it, so the next gesture obtains a fresh one.
     */
    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();  //  跟踪事件的速率，如果没有实例化


        }
        velocityTracker.addMovement(event);  //  将事件movrment，按照顺序添加入list
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();  //  清除
            velocityTracker.recycle(); //  回收内存
            velocityTracker = null;
        }
    }

    /**
     * 在draw过程中调用的方法，可以用来进行滑动或者其他相关操作
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns true while an animation is running, including its final
        // step. postInvalidate schedules another draw so that this method runs again on the next
        // frame.
        if (scroller.computeScrollOffset()) {
            content.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // isOpen limits the callback to the end of openMenu or flingMenu animations; a closing
            // animation never notifies.
            if (scroller.isFinished() && listener != null && isOpen) {
                listener.onSlideComplete();
            }
        }
    }

    public interface OnSlidingListener {
        void onSlideComplete();
    }

    public OnSlidingListener listener;

    public void setOnSlidingListener(OnSlidingListener listener) {
        this.listener = listener;
    }

    /**
     * 布局时调用，布局变化时记录父布局和宽度
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The parent is what gets scrolled, so the menu is revealed by moving this layout's
            // parent. It is only refreshed when the bounds change.
            content = (ViewGroup) getParent();  //  父类的view
            viewWidth = getWidth();
            Log.i("QfqSlidingLayout", "viewWidth:" + viewWidth);

        }
    }

    /**
     * @param ev 父控件的方法返回true，则子控件的该事件取消，同时，父控件的onTouchEvent被调用
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:  //  按下
                lastX = downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX <= 800) { //  只处理左侧滑动事件
                    int moveX = (int) ev.getRawX();
                    int moveY = (int) ev.getRawY();
                    // Math.abs lets movement in either horizontal direction qualify. For example,
                    // a down at x=100 followed by a move to 100+touchSlop+1, with y within slop,
                    // intercepts the gesture.
                    if (Math.abs(moveX - downX) > touchSlop && Math.abs(moveY - downY) < touchSlop) {  //  如果我们滑动的距离大于我们所设置的最小距离
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 跟onInterceptTouchEvent 不同 当down事件时候 返还true后续事件才会被传递过来
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 只对左侧菜单进行处理
        if (downX > 800) {
            return super.onTouchEvent(event);
        }
        // Tracking happens before the switch, so the tracker is never null when ACTION_UP reads
        // and recycles it.
        trackVelocity(event);  //  添加   添加速度
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(0);  //  0索引  ，  用来区分不同的pointers 可能是多又多好多个
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                // A finger moving right by 20 px gives dX = -20. scrollBy(-20) then makes the
                // parent's scrollX more negative, which shifts its content right and exposes the
                // menu on the left.
                int dX = lastX - (int) rawX;
                int moveX = (int) event.getRawX();  //  移动过程中的坐标
                int moveY = (int) event.getRawY();
                // lastX is updated on every move, even when no scroll follows, so the next delta
                // starts from here.
                lastX = moveX;
                if (Math.abs(moveX - downX) > touchSlop && Math.abs(moveY - downY) < touchSlop) {
                    //  移动的距离大于拖动距离 ，并且Y方向没有发生    滑动冲突
                    isDragging = true;
                }
                // Scrolls only while the finger is at or right of where it went down. Velocity is
                // computed only here, so ACTION_UP reads the value from the last qualifying move.
                if (moveX - downX >= 0 && isDragging) { //  滑动的时候右边不能动  同时        菜单部分是在我们布局的左侧
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);  //  计算当期Momentum的速率 1000ms 内移动的pixel
                    content.scrollBy(dX, 0); // 像有内容的布局移动
                }
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                velocityX = (int) velocityTracker.getXVelocity(pointerId);
                // Releases faster than 300 px/s to the right fling open, and releases faster than
                // 300 px/s to the left close. Slower releases go by position: with viewWidth 600,
                // a scrollX of -350 (≤ -300) opens the menu and -200 closes it.
                if (velocityX > 300) { //  菜单的快速滑出
                    /** 向右滑动*/
                    flingMenu();
                } else if (velocityX < -300) {
                    closeMenu(); //  向左快速滑动
                } else {
                    if (content.getScrollX() <= (-viewWidth / 2)) {
                        openMenu(); //  向右滑动
                    } else {
                        closeMenu(); //  向左时候相对回弹
                    }
                }
                recycleVelocityTracker(); // 重置
                break;
        }
        return true; // 即时  event.action_move 没有进行处理也没有关系
    }

    public final void openMenu() {
        int duration;
        // The target scrollX is -viewWidth + 1. With viewWidth 600 and scrollX -350, dx = -249 and
        // the duration is 250 ms, which is one millisecond per pixel left to travel.
        int dx = -viewWidth - content.getScrollX() + 1;
        //获取Scroller实例
        if (scroller != null) {
            /**
             *平滑移动到左侧菜单完全显示的位置，
             *移动时间为到该位置的距离
             */
            duration = Math.abs(viewWidth + content.getScrollX());
            scroller.startScroll(content.getScrollX(), 0, dx, 0, duration);
            //刷新View，系统重新走绘制方法
            postInvalidate();
        }
        isOpen = true;
    }

    public final void closeMenu() {
        // Scrolls the parent back to 0. For example, scrollX -200 gives slide 200 over 200 ms.
        int slide = -content.getScrollX();
        int duration;
        if (scroller != null) {
            duration = Math.abs(slide);
            scroller.startScroll(content.getScrollX(), 0, slide, 0, duration);
            postInvalidate();
        }
        isOpen = false;
    }




    public final void flingMenu() {
        // Same target as openMenu, but over a fixed 200 ms whatever the distance.
        int dx = -viewWidth - content.getScrollX() + 1;
        if (scroller != null) {
            scroller.startScroll(content.getScrollX(), 0, dx, 0, 200);
            postInvalidate();
        }
        isOpen = true;
    }
}
